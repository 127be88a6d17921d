/*
 * Checks that DebugActivity shows the text passed in its "error" extra, using a sample stack trace
 * and reading back the one text view it lays out.
 */
package com.DorsaRen.JavaGames;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DebugActivityTest {

	@Test
	public void crashScreenShowsTheStackTrace() {
		Intent crash = new Intent(RuntimeEnvironment.getApplication(), DebugActivity.class).putExtra("error", "java.lang.RuntimeException: boom\n\tat Somewhere");
		DebugActivity debug = Robolectric.buildActivity(DebugActivity.class, crash).setup().get();
		View view = debug.findViewById(android.R.id.content);
		// DebugActivity gives its views no ids, so the test walks down first children from the
		// content frame, through the ScrollView, until it reaches the TextView.
		while (view instanceof ViewGroup) {
			view = ((ViewGroup) view).getChildAt(0);
		}
		assertEquals("java.lang.RuntimeException: boom\n\tat Somewhere", ((TextView) view).getText().toString());
	}
}
