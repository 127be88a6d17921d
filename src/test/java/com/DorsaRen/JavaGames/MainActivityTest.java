/*
 * Robolectric tests of the splash screen. A first launch must write the default preferences,
 * ignore Back, then start HomeActivity after its timer and finish. A splash destroyed before its
 * timer fires must start nothing.
 */
package com.DorsaRen.JavaGames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void freshInstallSeedsDefaultsAndHandsOverToHomeAfterFiveSeconds() {
		MainActivity splash = Robolectric.buildActivity(MainActivity.class).setup().get();
		SharedPreferences prefs = splash.getSharedPreferences("JavaGames", Activity.MODE_PRIVATE);
		assertEquals("/Download/", prefs.getString("DOWNLOAD_PATH", ""));
		assertEquals("0", prefs.getString("CATEGORY", ""));
		assertEquals("0", prefs.getString("TIP", ""));
		assertEquals("0", prefs.getString("STAR", ""));
		assertEquals("0", prefs.getString("Theme", ""));
		assertEquals("#FAFAFA", prefs.getString("BGColor", ""));
		assertEquals("#F5F5F5", prefs.getString("HeadColor", ""));
		assertEquals("Java Games", ((TextView) splash.findViewById(R.id.text_app_name)).getText().toString());
		assertEquals("Loading...", ((TextView) splash.findViewById(R.id.text_loading)).getText().toString());

		// Back during the splash must neither finish it nor start another screen early.
		splash.onBackPressed();
		assertFalse(splash.isFinishing());
		assertNull(shadowOf(splash).getNextStartedActivity());

		// The test polls for up to ten seconds, which leaves room for the five-second timer.
		Intent home = TestSupport.waitFor(() -> shadowOf(splash).getNextStartedActivity(), 10000);
		assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void splashClosedBeforeItsTimerStartsNothing() throws Exception {
		// Sleeping 5.5 seconds passes the five-second delay. Idling the looper then runs anything
		// still posted, and none of it may start HomeActivity.
		ActivityController<MainActivity> splash = Robolectric.buildActivity(MainActivity.class).setup();
		splash.pause().stop().destroy();
		Thread.sleep(5500);
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(splash.get()).getNextStartedActivity());
	}
}
