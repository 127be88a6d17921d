package com.DorsaRen.JavaGames;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * Crash screen that SketchApplication schedules with the stack trace in the "error" extra.
 */
public class DebugActivity extends AppCompatActivity {
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		TextView text_error = new TextView(this);
		text_error.setText(getIntent().getStringExtra("error"));
		text_error.setTextIsSelectable(true);
		ScrollView vscroll = new ScrollView(this);
		vscroll.addView(text_error);
		setContentView(vscroll);
	}
}
