/*
 * Shows a splash screen for a fixed delay and then opens HomeActivity. onCreate binds the views,
 * writes default settings on first run and schedules a one-shot timer task that starts the home
 * screen and finishes this activity. onPostCreate then sets the labels by device language, writes
 * the chosen theme's colour palette into the shared preferences, applies some of those colours and
 * sets the fonts. The preferences file is shared state: colours written in _Themes are read back
 * at once to paint the views. Back presses are ignored, so only the timer moves the app on.
 */
package com.DorsaRen.JavaGames;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends AppCompatActivity {
	
	
	/**
	 * Runs the scheduled task on its own background thread; cancelled in onDestroy.
	 */
	private Timer _timer = new Timer();
	
	/**
	 * Private preferences file holding settings and theme colours, all as strings.
	 */
	private SharedPreferences JavaGames;
	
	private LinearLayout bg;
	private LinearLayout d1;
	private ImageView ic_app_logo;
	private TextView text_app_name;
	private LinearLayout d2;
	private TextView text_copyright;
	private TextView text_right;
	private TextView text_loading;
	
	/**
	 * Reused intent whose target class is set only when the timer fires.
	 */
	private Intent LOAD_HOME_SCREEN = new Intent();
	private TimerTask TIMER_LOAD_HOME;
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.main);
		// Must come before initializeLogic, which reads the preferences field that stays null
		// until initialize assigns it.
		initialize(_savedInstanceState);
		initializeLogic();
	}
	
	private void initialize(Bundle _savedInstanceState) {
		bg = findViewById(R.id.bg);
		d1 = findViewById(R.id.d1);
		ic_app_logo = findViewById(R.id.ic_app_logo);
		text_app_name = findViewById(R.id.text_app_name);
		d2 = findViewById(R.id.d2);
		text_copyright = findViewById(R.id.text_copyright);
		text_right = findViewById(R.id.text_right);
		text_loading = findViewById(R.id.text_loading);
		JavaGames = getSharedPreferences("JavaGames", Activity.MODE_PRIVATE);
	}
	
	private void initializeLogic() {
		// A default is written only when the key is absent or holds an empty string, since both
		// read back as "", so values set elsewhere survive later launches.
		if (JavaGames.getString("DOWNLOAD_PATH", "").equals("")) {
			JavaGames.edit().putString("DOWNLOAD_PATH", "/Download/").commit();
		}
		if (JavaGames.getString("CATEGORY", "").equals("")) {
			JavaGames.edit().putString("CATEGORY", "0").commit();
		}
		if (JavaGames.getString("TIP", "").equals("")) {
			JavaGames.edit().putString("TIP", "0").commit();
		}
		if (JavaGames.getString("STAR", "").equals("")) {
			JavaGames.edit().putString("STAR", "0").commit();
		}
		// The task runs on the Timer's thread, so the activity switch is posted to the main thread
		// with runOnUiThread.
		TIMER_LOAD_HOME = new TimerTask() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						TIMER_LOAD_HOME.cancel();
						LOAD_HOME_SCREEN.setClass(getApplicationContext(), HomeActivity.class);
						startActivity(LOAD_HOME_SCREEN);
						// Finishing removes the splash from the back stack, so backing out of the
						// home screen does not return here.
						finish();
					}
				});
			}
		};
		// Delay in milliseconds: five seconds.
		_timer.schedule(TIMER_LOAD_HOME, 5000);
		
		// Black shadow with radius 3 px, offset 1 px right and 1 px down.
		_TextShadow(text_app_name);
	}
	
	@Override
	protected void onActivityResult(int _requestCode, int _resultCode, Intent _data) {
		super.onActivityResult(_requestCode, _resultCode, _data);
	}
	
	/**
	 * Empty body swallows the back key so the splash cannot be left before the timer fires.
	 */
	@Override
	public void onBackPressed() {
	}
	
	/**
	 * Cancels the timer, so a splash that is closed or recreated before it fires starts nothing.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		_timer.cancel();
	}
	
	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Runs after onCreate, so the views and preferences are already bound; _Themes needs both.
		_LANGUAGE();
		_Themes();
		_Fonts();
	}
	
	private void _Fonts () {
		// The style argument is 1 for bold on the app name and 0 for normal elsewhere; each call
		// loads the font from assets anew.
		text_app_name.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/javagames.ttf"), 1);
		text_copyright.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/javagames.ttf"), 0);
		text_right.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/javagames.ttf"), 0);
		text_loading.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/javagames.ttf"), 0);
	}
	
	private void _LANGUAGE () {
		// Exact match on the language's display name in the default locale; any other value,
		// including other spellings, falls back to English.
		if (Locale.getDefault().getDisplayLanguage().equals("português")) {
			text_app_name.setText("Jogos Java");
			text_copyright.setText("©2020 - Example Studio");
			text_right.setText("Todos os direitos reservados.");
			text_loading.setText("Carregando...");
		} else {
			text_app_name.setText("Java Games");
			text_copyright.setText("©2020 - Example Studio");
			text_right.setText("All rights reserved.");
			text_loading.setText("Loading...");
		}
	}
	
	private void _Themes() {
		if (JavaGames.getString("Theme", "").equals("")) {
			JavaGames.edit().putString("Theme", "0").commit();
		}
		// The stored string is parsed as a double, so "0" and "0.0" both select the light palette
		// and "1" the dark one; a non-numeric value throws NumberFormatException. Any other number
		// writes nothing and keeps whatever colours were stored before.
		if (Double.parseDouble(JavaGames.getString("Theme", "")) == 0) {
			// Each put opens its own editor and commits synchronously, so the reads at the end of
			// the method see the new values.
			JavaGames.edit().putString("BGColor", "#FAFAFA").commit();
			JavaGames.edit().putString("HeadColor", "#F5F5F5").commit();
			JavaGames.edit().putString("IconColor", "#212121").commit();
			JavaGames.edit().putString("RippleDrawableColor", "#9E9E9E").commit();
			JavaGames.edit().putString("TextAppNameColor", "#212121").commit();
			JavaGames.edit().putString("DividerColor", "#424242").commit();
			JavaGames.edit().putString("TextTitleColor", "#212121").commit();
			JavaGames.edit().putString("TextDescriptionColor", "#9E9E9E").commit();
			JavaGames.edit().putString("TextDeveloperColor", "#009688").commit();
			JavaGames.edit().putString("TextDateColor", "#616161").commit();
			JavaGames.edit().putString("TextColor", "#424242").commit();
		} else if (Double.parseDouble(JavaGames.getString("Theme", "")) == 1) {
			JavaGames.edit().putString("BGColor", "#424242").commit();
			JavaGames.edit().putString("HeadColor", "#212121").commit();
			JavaGames.edit().putString("IconColor", "#FAFAFA").commit();
			JavaGames.edit().putString("RippleDrawableColor", "#FAFAFA").commit();
			JavaGames.edit().putString("TextAppNameColor", "#FAFAFA").commit();
			JavaGames.edit().putString("DividerColor", "#757575").commit();
			JavaGames.edit().putString("TextTitleColor", "#FAFAFA").commit();
			JavaGames.edit().putString("TextDescriptionColor", "#9E9E9E").commit();
			JavaGames.edit().putString("TextDeveloperColor", "#009688").commit();
			JavaGames.edit().putString("TextDateColor", "#616161").commit();
			JavaGames.edit().putString("TextColor", "#FAFAFA").commit();
		}
		// The splash background takes HeadColor rather than BGColor. If no palette was ever
		// written, these reads return "" and Color.parseColor throws.
		_setBackgroundColor(bg, JavaGames.getString("HeadColor", ""));
		_setTextColor(text_app_name, JavaGames.getString("TextAppNameColor", ""));
		_setTextColor(text_copyright, JavaGames.getString("TextDateColor", ""));
		_setTextColor(text_right, JavaGames.getString("TextDescriptionColor", ""));
		_setTextColor(text_loading, JavaGames.getString("TextColor", ""));
	}
	
	
	private void _setBackgroundColor(final View _v, final String _color) {
		// Color.parseColor accepts forms such as #RRGGBB or #AARRGGBB and throws
		// IllegalArgumentException on an unknown string.
		_v.setBackgroundColor(Color.parseColor(_color));
	}
	
	
	private void _setTextColor(final TextView _v, final String _color) {
		_v.setTextColor(Color.parseColor(_color));
	}
	
	
	private void _TextShadow(final TextView _v) {
		_v.setShadowLayer(3, 1, 1, Color.BLACK);
	}
	
	
	@Deprecated
	public void showMessage(String _s) {
		Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
	}
	
	@Deprecated
	public int getLocationX(View _v) {
		// getLocationInWindow fills index 0 with x and index 1 with y, relative to the window.
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[0];
	}
	
	@Deprecated
	public int getLocationY(View _v) {
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[1];
	}
	
	@Deprecated
	public int getRandom(int _min, int _max) {
		Random random = new Random();
		// Bounds are inclusive: with min 1 and max 6, nextInt(6) yields 0 to 5, shifted to 1 to 6.
		// If max is below min the bound is not positive and nextInt throws.
		return random.nextInt(_max - _min + 1) + _min;
	}
	
	@Deprecated
	public ArrayList<Double> getCheckedItemPositionsToArray(ListView _list) {
		ArrayList<Double> _result = new ArrayList<Double>();
		SparseBooleanArray _arr = _list.getCheckedItemPositions();
		// The sparse array can hold false entries for unchecked rows, so only keys with a true
		// value are added, in ascending position order.
		for (int _iIdx = 0; _iIdx < _arr.size(); _iIdx++) {
			if (_arr.valueAt(_iIdx))
			_result.add((double)_arr.keyAt(_iIdx));
		}
		return _result;
	}
	
	@Deprecated
	public float getDip(int _input){
		// Converts density-independent pixels to pixels: 16 dp at density 2.0 gives 32.0.
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, _input, getResources().getDisplayMetrics());
	}
	
	@Deprecated
	public int getDisplayWidthPixels(){
		return getResources().getDisplayMetrics().widthPixels;
	}
	
	@Deprecated
	public int getDisplayHeightPixels(){
		return getResources().getDisplayMetrics().heightPixels;
	}
	
}
