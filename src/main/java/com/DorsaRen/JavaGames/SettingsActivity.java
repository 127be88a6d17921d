/*
 * Builds a settings screen that reads and writes user choices in the private "JavaGames"
 * SharedPreferences and colors its widgets with color strings kept in the same store. onCreate
 * binds the views and attaches every listener in initialize, then initializeLogic fills the theme
 * spinner and applies colors, shapes and shadows. onPostCreate then sets the localized labels, the
 * fonts and the tip, star and category spinners. Each spinner saves its selected position as a
 * decimal string under its own key, and that string is parsed back on the next launch to preselect
 * the spinner. Picking a different theme opens a dialog that can restart MainActivity so the theme
 * takes effect.
 */
package com.DorsaRen.JavaGames;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Random;

/**
 * Labels switch to Portuguese when the default locale's display language equals "português" and
 * fall back to English otherwise; that same comparison is repeated at every place where text is
 * chosen.
 */
public class SettingsActivity extends AppCompatActivity {
	/**
	 * Name and Package are assigned only inside the share handler, right before the chooser is
	 * built.
	 */
	private String Name = "";
	private String Package = "";

	/**
	 * Filled by _DIALOG_THEME each time the dialog opens, from the HeadColor, TextTitleColor and
	 * TextDescriptionColor keys.
	 */
	private String BGDialogColor = "";
	private String TextTitleColor = "";
	private String TextDescriptionColor = "";
	/**
	 * These lists back the spinner adapters, and an entry's position is the number saved to
	 * preferences, so reordering entries changes what existing stored values mean.
	 */
	private ArrayList<String> THEMES_LIST = new ArrayList<>();
	private ArrayList<String> CATEGORY = new ArrayList<>();
	private ArrayList<String> TIP = new ArrayList<>();
	private ArrayList<String> STAR = new ArrayList<>();

	private LinearLayout bg;
	private LinearLayout headtop;
	private ScrollView vscroll1;
	private ImageView ic_back;
	private TextView text_app_name;
	private ImageView ic_share;
	private LinearLayout linear5;
	private TextView text_general;
	private LinearLayout l1;
	private LinearLayout l2;
	private TextView text_views;
	private LinearLayout l3;
	private TextView text_t_download_path;
	private LinearLayout linear6;
	private EditText edit_download_path;
	private ImageView ic_save_path;
	private TextView text_t_themes;
	private Spinner spinner_themes;
	private TextView text_t_tip;
	private Spinner spinner_tip;
	private TextView text_t_category;
	private Spinner spinner_category;
	private TextView text_t_star;
	private Spinner spinner_stars;

	/**
	 * One Intent reused for every restart request; its target class is set again on each press of
	 * the dialog's confirm button.
	 */
	private Intent RESTART_NOW = new Intent();
	/**
	 * The single store shared by the listeners, the styling code and the spinner setup; it is
	 * assigned in initialize, so nothing may read it before that runs.
	 */
	private SharedPreferences JavaGamesSave;

	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		// Layout first, then initialize, then initializeLogic, because initializeLogic styles the
		// views and reads the store that initialize looks up.
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.settings);
		initialize(_savedInstanceState);
		initializeLogic();
	}

	private void initialize(Bundle _savedInstanceState) {
		bg = (LinearLayout) findViewById(R.id.bg);
		headtop = (LinearLayout) findViewById(R.id.headtop);
		vscroll1 = (ScrollView) findViewById(R.id.vscroll1);
		ic_back = (ImageView) findViewById(R.id.ic_back);
		text_app_name = (TextView) findViewById(R.id.text_app_name);
		ic_share = (ImageView) findViewById(R.id.ic_share);
		linear5 = (LinearLayout) findViewById(R.id.linear5);
		text_general = (TextView) findViewById(R.id.text_general);
		l1 = (LinearLayout) findViewById(R.id.l1);
		l2 = (LinearLayout) findViewById(R.id.l2);
		text_views = (TextView) findViewById(R.id.text_views);
		l3 = (LinearLayout) findViewById(R.id.l3);
		text_t_download_path = (TextView) findViewById(R.id.text_t_download_path);
		linear6 = (LinearLayout) findViewById(R.id.linear6);
		edit_download_path = (EditText) findViewById(R.id.edit_download_path);
		ic_save_path = (ImageView) findViewById(R.id.ic_save_path);
		text_t_themes = (TextView) findViewById(R.id.text_t_themes);
		spinner_themes = (Spinner) findViewById(R.id.spinner_themes);
		text_t_tip = (TextView) findViewById(R.id.text_t_tip);
		spinner_tip = (Spinner) findViewById(R.id.spinner_tip);
		text_t_category = (TextView) findViewById(R.id.text_t_category);
		spinner_category = (Spinner) findViewById(R.id.spinner_category);
		text_t_star = (TextView) findViewById(R.id.text_t_star);
		spinner_stars = (Spinner) findViewById(R.id.spinner_stars);
		JavaGamesSave = getSharedPreferences("JavaGames", Activity.MODE_PRIVATE);

		// The back icon closes only this screen, the same as the system back button.
		ic_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				finish();
			}
		});

		ic_share.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				Name = "JavaGames";
				Package = "com.DorsaRen.JavaGames";

				String path = "";
				try {
					// Looks up the installed package file of this app's own package name;
					// publicSourceDir is the path to that package file.
					path = getPackageManager().getPackageInfo(Package, PackageManager.GET_ACTIVITIES).applicationInfo.publicSourceDir;
				}
				catch (Exception e) {
					// On failure the exception text is shown and path stays empty, but the share
					// intent below is still built and sent.
					showMessage(e.toString());
				}
				Intent send = new Intent(Intent.ACTION_SEND);
				// The wildcard type lets any app that accepts a stream show up in the chooser,
				// which is titled with Name.
				send.setType("*/*");
				send.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
				startActivity(Intent.createChooser(send, Name));
			}
		});

		ic_save_path.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Writes only when the typed text differs from the stored path; an identical value
				// just shows a notice. A missing key reads as "", so an empty field counts as
				// already in use in that case.
				if (JavaGamesSave.getString("DOWNLOAD_PATH", "").equals(edit_download_path.getText().toString())) {
					if (Locale.getDefault().getDisplayLanguage().equals("português")) {
						SketchwareUtil.showMessage(getApplicationContext(), "O caminho do download já está sendo usado.");
					}
					else {
						SketchwareUtil.showMessage(getApplicationContext(), "\nThe download path is already being used.");
					}
				}
				else {
					// commit writes synchronously, so the new path is stored before the
					// confirmation message is shown.
					JavaGamesSave.edit().putString("DOWNLOAD_PATH", edit_download_path.getText().toString()).commit();
					if (Locale.getDefault().getDisplayLanguage().equals("português")) {
						SketchwareUtil.showMessage(getApplicationContext(), "Caminho do download salvo com sucesso.");
					}
					else {
						SketchwareUtil.showMessage(getApplicationContext(), "Download path saved successfully.");
					}
				}
			}
		});

		spinner_themes.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> _parent, View _view, int _position, long _id) {
				// theme stored before this selection, used to decide whether a restart is needed
				final String _previousTheme = JavaGamesSave.getString("Theme", "");
				// The dialog opens only when the stored theme differs from the picked one. For
				// example, with "1" stored, picking position 0 gives 1.0 != 0 and shows it, while
				// re-reporting the current theme, as when the spinner first announces its preset
				// selection, shows nothing.
				if (_position == 0) {
					JavaGamesSave.edit().putString("Theme", "0").commit();
					spinner_themes.setSelection(0);
					// Double.parseDouble requires the previous Theme value to be a numeric string;
					// a missing key yields "", and parsing that throws.
					if (Double.parseDouble(_previousTheme) != 0) {
						if (Locale.getDefault().getDisplayLanguage().equals("português")) {
							_DIALOG_THEME("Reiniciar o Java Games", "O tema será aplicado na próxima vez que você reiniciar o Java Games, deseja reiniciar agora?", "Reiniciar agora", "Agora não");
						}
						else {
							_DIALOG_THEME("Restart Java Games", "The theme will be applied the next time you restart Java Games, do you want to restart now?", "Restart now", "Not now");
						}
					}
				}
				// Position 1 mirrors the branch above with "1"; no other position is handled,
				// matching the two entries _Spinner puts in THEMES_LIST.
				if (_position == 1) {
					JavaGamesSave.edit().putString("Theme", "1").commit();
					spinner_themes.setSelection(1);
					if (Double.parseDouble(_previousTheme) != 1) {
						if (Locale.getDefault().getDisplayLanguage().equals("português")) {
							_DIALOG_THEME("Reiniciar o Java Games", "O tema será aplicado na próxima vez que você reiniciar o Java Games, deseja reiniciar agora?", "Reiniciar agora", "Agora não");
						}
						else {
							_DIALOG_THEME("Restart Java Games", "The theme will be applied the next time you restart Java Games, do you want to restart now?", "Restart now", "Not now");
						}
					}
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> _parent) {

			}
		});

		spinner_tip.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> _parent, View _view, int _position, long _id) {
				// TIP stores "0", "1" or "2", one per entry _SPINNERS adds; setSelection targets
				// the position the user just chose, so the spinner stays where it is.
				if (_position == 0) {
					JavaGamesSave.edit().putString("TIP", "0").commit();
					spinner_tip.setSelection(0);
				}
				if (_position == 1) {
					JavaGamesSave.edit().putString("TIP", "1").commit();
					spinner_tip.setSelection(1);
				}
				if (_position == 2) {
					JavaGamesSave.edit().putString("TIP", "2").commit();
					spinner_tip.setSelection(2);
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> _parent) {

			}
		});

		spinner_category.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> _parent, View _view, int _position, long _id) {
				// Each position from 0 through 13 is written as its own decimal string under
				// CATEGORY, for example position 7 stores "7", one per CATEGORY entry; any higher
				// position would store nothing.
				if (_position == 0) {
					JavaGamesSave.edit().putString("CATEGORY", "0").commit();
					spinner_category.setSelection(0);
				}
				 if (_position == 1) {
					JavaGamesSave.edit().putString("CATEGORY", "1").commit();
					spinner_category.setSelection(1);
				}
				 if (_position == 2) {
					JavaGamesSave.edit().putString("CATEGORY", "2").commit();
					spinner_category.setSelection(2);
				}
				 if (_position == 3) {
					JavaGamesSave.edit().putString("CATEGORY", "3").commit();
					spinner_category.setSelection(3);
				}
				 if (_position == 4) {
					JavaGamesSave.edit().putString("CATEGORY", "4").commit();
					spinner_category.setSelection(4);
				}
				 if (_position == 5) {
					JavaGamesSave.edit().putString("CATEGORY", "5").commit();
					spinner_category.setSelection(5);
				}
				 if (_position == 6) {
					JavaGamesSave.edit().putString("CATEGORY", "6").commit();
					spinner_category.setSelection(6);
				}
				 if (_position == 7) {
					JavaGamesSave.edit().putString("CATEGORY", "7").commit();
					spinner_category.setSelection(7);
				}
				 if (_position == 8) {
					JavaGamesSave.edit().putString("CATEGORY", "8").commit();
					spinner_category.setSelection(8);
				}
				 if (_position == 9) {
					JavaGamesSave.edit().putString("CATEGORY", "9").commit();
					spinner_category.setSelection(9);
				}
				 if (_position == 10) {
					JavaGamesSave.edit().putString("CATEGORY", "10").commit();
					spinner_category.setSelection(10);
				}
				 if (_position == 11) {
					JavaGamesSave.edit().putString("CATEGORY", "11").commit();
					spinner_category.setSelection(11);
				}
				 if (_position == 12) {
					JavaGamesSave.edit().putString("CATEGORY", "12").commit();
					spinner_category.setSelection(12);
				}
				 if (_position == 13) {
					JavaGamesSave.edit().putString("CATEGORY", "13").commit();
					spinner_category.setSelection(13);
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> _parent) {

			}
		});

		spinner_stars.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> _parent, View _view, int _position, long _id) {
				// STAR stores "0" through "5": position 0 is the show-all entry and positions 1 to
				// 5 line up with the star counts shown in the list.
				if (_position == 0) {
					JavaGamesSave.edit().putString("STAR", "0").commit();
					spinner_stars.setSelection(0);
				}
				if (_position == 1) {
					JavaGamesSave.edit().putString("STAR", "1").commit();
					spinner_stars.setSelection(1);
				}
				if (_position == 2) {
					JavaGamesSave.edit().putString("STAR", "2").commit();
					spinner_stars.setSelection(2);
				}
				if (_position == 3) {
					JavaGamesSave.edit().putString("STAR", "3").commit();
					spinner_stars.setSelection(3);
				}
				if (_position == 4) {
					JavaGamesSave.edit().putString("STAR", "4").commit();
					spinner_stars.setSelection(4);
				}
				if (_position == 5) {
					JavaGamesSave.edit().putString("STAR", "5").commit();
					spinner_stars.setSelection(5);
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> _parent) {

			}
		});
	}

	/**
	 * Runs before onPostCreate, so only the theme spinner gets an adapter here. Every color read
	 * below must be a string that Color.parseColor accepts, such as "#FFFFFF"; a missing key
	 * returns "", which fails to parse, so these keys have to be stored before this screen opens.
	 */
	private void initializeLogic() {
		_Spinner();
		_VerticalScroll(vscroll1, false);
		// The header gets a HeadColor fill with square corners and elevation 4 px, while the three
		// cards further down use radius 6 and elevation 3.
		_SetRadiousElevation(headtop, JavaGamesSave.getString("HeadColor", ""), 0, 4);
		// Each ripple becomes the icon's background, and the color filter applied afterwards tints
		// only the image drawn on top, so the two calls do not overwrite each other.
		_ViewRippleDrawable(ic_back, JavaGamesSave.getString("RippleDrawableColor", ""));
		_ViewRippleDrawable(ic_share, JavaGamesSave.getString("RippleDrawableColor", ""));
		_ViewRippleDrawable(ic_save_path, JavaGamesSave.getString("RippleDrawableColor", ""));
		_ImageViewColorFilter(ic_back, JavaGamesSave.getString("IconColor", ""));
		_ImageViewColorFilter(ic_share, JavaGamesSave.getString("IconColor", ""));
		_ImageViewColorFilter(ic_save_path, JavaGamesSave.getString("IconColor", ""));
		_setBackgroundColor(bg, JavaGamesSave.getString("BGColor", ""));
		_setTextColor(text_app_name, JavaGamesSave.getString("TextAppNameColor", ""));
		_SetRadiousElevation(l1, JavaGamesSave.getString("HeadColor", ""), 6, 3);
		_SetRadiousElevation(l2, JavaGamesSave.getString("HeadColor", ""), 6, 3);
		_SetRadiousElevation(l3, JavaGamesSave.getString("HeadColor", ""), 6, 3);
		_setTextColor(text_general, JavaGamesSave.getString("TextDeveloperColor", ""));
		_setTextColor(text_t_download_path, JavaGamesSave.getString("TextTitleColor", ""));
		_setTextColor(edit_download_path, JavaGamesSave.getString("TextColor", ""));
		_setTextColor(text_t_themes, JavaGamesSave.getString("TextTitleColor", ""));
		_setTextColor(text_views, JavaGamesSave.getString("TextDeveloperColor", ""));
		_setTextColor(text_t_category, JavaGamesSave.getString("TextTitleColor", ""));
		_setTextColor(text_t_tip, JavaGamesSave.getString("TextTitleColor", ""));
		_setTextColor(text_t_star, JavaGamesSave.getString("TextTitleColor", ""));
		// The shadow goes on the title and the two section headers only.
		_TextShadow(text_app_name);
		_TextShadow(text_general);
		_TextShadow(text_views);
	}

	@Override
	protected void onActivityResult(int _requestCode, int _resultCode, Intent _data) {
		// Only forwards to the superclass; this screen starts no activity for a result.
		super.onActivityResult(_requestCode, _resultCode, _data);
	}

	@Override
	public void onBackPressed() {
		// Closes the screen directly, matching the back icon.
		finish();
	}

	@Override
	protected void onPostCreate(Bundle _savedInstanceState) {
		// onPostCreate runs after onCreate has returned, so the views and JavaGamesSave are ready
		// and the spinners filled here already have their listeners from initialize.
		super.onPostCreate(_savedInstanceState);
		_LANGUAGE();
		_FONTS();
		_SPINNERS();
	}

	@Deprecated
	public void showMessage(String _s) {
		// Short toast using the application context.
		Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
	}

	@Deprecated
	public int getLocationX(View _v) {
		int _location[] = new int[2];
		// getLocationInWindow fills the array as [x, y] relative to the window, not the screen.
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
		// Both bounds are inclusive: min 2 and max 5 call nextInt(4), giving 0 to 3 and so 2 to 5.
		// nextInt throws when the bound is not positive, so max must be at least min.
		return random.nextInt(_max - _min + 1) + _min;
	}

	@Deprecated
	public ArrayList<Double> getCheckedItemPositionsToArray(ListView _list) {
		ArrayList<Double> _result = new ArrayList<Double>();
		// The sparse array can hold entries whose value is false, for positions that were checked
		// and then cleared, so only true entries are copied, as doubles.
		SparseBooleanArray _arr = _list.getCheckedItemPositions();
		for (int _iIdx = 0; _iIdx < _arr.size(); _iIdx++) {
			if (_arr.valueAt(_iIdx))
			_result.add((double)_arr.keyAt(_iIdx));
		}
		return _result;
	}

	@Deprecated
	public float getDip(int _input){
		// Converts density-independent pixels to pixels; for example 8 dp at density 2.0 gives
		// 16.0 px.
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

	/**
	 * Builds a solid rounded background; radius and elevation are in pixels and truncated to int,
	 * so 6.7 becomes 6.
	 */
	private void _SetRadiousElevation(final View _view, final String _color1, final double _radious, final double _elevation) {
		android.graphics.drawable.GradientDrawable g = new android.graphics.drawable.GradientDrawable();
		g.setColor(Color.parseColor(_color1));
		g.setCornerRadius((int) _radious);
		_view.setBackground(g);
		_view.setElevation((int)(_elevation));
	}


	/**
	 * A ColorStateList picks the first state spec that matches, so the not-pressed spec supplies
	 * color1 and stroke_color1, and the pressed spec supplies color2 and stroke_color2.
	 */
	private void _CustomButtom(final View _view, final String _color1, final String _color2, final String _stroke_color1, final String _stroke_color2, final double _radious, final double _stroke, final double _elevation) {
		android.graphics.drawable.GradientDrawable gd = new android.graphics.drawable.GradientDrawable();
		int[] _color = new int[] { Color.parseColor(_color1), Color.parseColor(_color2) };
		int[][] _states = new int[][]{new int[]{-android.R.attr.state_pressed}, new int[]{android.R.attr.state_pressed}};
		gd.setColor(new ColorStateList(_states, _color));
		gd.setCornerRadius((int)(_radious));
		int[] _stroke_color = new int[] { Color.parseColor(_stroke_color1), Color.parseColor(_stroke_color2) };
		int[][] _stroke_states = new int[][]{new int[]{-android.R.attr.state_pressed}, new int[]{android.R.attr.state_pressed}};
		gd.setStroke((int)(_stroke), new ColorStateList(_stroke_states, _stroke_color));
		_view.setBackground(gd);
		_view.setElevation((int)(_elevation));
	}


	private void _setTextColor(final TextView _textview, final String _color_hex) {
		// Color.parseColor throws IllegalArgumentException for a string it cannot read, such as an
		// empty one.
		_textview.setTextColor(Color.parseColor(_color_hex));
	}


	private void _setBackgroundColor(final View _view, final String _color_hex) {
		_view.setBackgroundColor(Color.parseColor(_color_hex));
	}


	private void _VerticalScroll(final View _view, final boolean _show) {
		// Passing false only hides the scrollbar; scrolling itself still works.
		_view.setVerticalScrollBarEnabled(_show);
	}


	private void _ImageViewColorFilter(final ImageView _view, final String _color_hex) {
		// setColorFilter with a plain color tints in SRC_ATOP mode, so the icon keeps its shape
		// and alpha but takes on the given color.
		_view.setColorFilter(Color.parseColor(_color_hex));
	}


	private void _ViewRippleDrawable(final View _view, final String _color) {
		// A single empty state set matches every state, so the ripple always uses this one color;
		// with no content and no mask layer, only the touch ripple itself is drawn.
		ColorStateList _clr = new ColorStateList(new int[][]{new int[]{}}, new int[]{Color.parseColor(_color)});
		RippleDrawable _rpp = new RippleDrawable(_clr,null,null);
		_view.setBackground(_rpp);
	}


	private void _LANGUAGE() {
		// The stored path is used as both text and hint, so clearing the field still shows the
		// current path.
		edit_download_path.setText(JavaGamesSave.getString("DOWNLOAD_PATH", ""));
		edit_download_path.setHint(JavaGamesSave.getString("DOWNLOAD_PATH", ""));
		if (Locale.getDefault().getDisplayLanguage().equals("português")) {
			text_app_name.setText("Configurações");
			text_t_download_path.setText("Caminho do Download:");
			text_t_themes.setText("Temas:");
			text_general.setText("GERAL");
			text_views.setText("VISUALIZAÇÃO");
			text_t_tip.setText("Tipo:");
			text_t_star.setText("Estrela:");
			text_t_category.setText("Categoria:");
		}
		else {
			text_app_name.setText("Settings");
			text_t_download_path.setText("Download Path:");
			text_t_themes.setText("Themes:");
			text_general.setText("GENERAL");
			text_views.setText("VISUALIZATION");
			text_t_tip.setText("Type:");
			text_t_star.setText("Star:");
			text_t_category.setText("Category:");
		}
	}


	private void _FONTS() {
		// Style 1 is bold and 0 is normal; only the edit field stays normal. Each call loads the
		// font again from the same asset.
		text_app_name.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/javagames.ttf"), 1);
		text_t_download_path.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/javagames.ttf"), 1);
		edit_download_path.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/javagames.ttf"), 0);
		text_t_themes.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/javagames.ttf"), 1);
		text_general.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/javagames.ttf"), 1);
		text_views.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/javagames.ttf"), 1);
		text_t_category.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/javagames.ttf"), 1);
		text_t_tip.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/javagames.ttf"), 1);
		text_t_star.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/javagames.ttf"), 1);
	}


	private void _Spinner() {
		// THEMES_LIST is only appended to and never cleared; this runs once per activity instance
		// from initializeLogic.
		if (Locale.getDefault().getDisplayLanguage().equals("português")) {
			THEMES_LIST.add("Dia");
			THEMES_LIST.add("Noite");
		}
		else {
			THEMES_LIST.add("Day");
			THEMES_LIST.add("Night");
		}
		// The adapter is set before the saved index is applied, so the selection refers to an
		// entry that already exists.
		spinner_themes.setAdapter(new ArrayAdapter<String>(getBaseContext(), android.R.layout.simple_spinner_dropdown_item, THEMES_LIST));
		((ArrayAdapter)spinner_themes.getAdapter()).notifyDataSetChanged();
		// The stored "0" or "1" is parsed as a double and truncated: "1" becomes 1.0 and then 1,
		// selecting Night or Noite. An absent Theme key gives "", which throws.
		spinner_themes.setSelection((int)(Double.parseDouble(JavaGamesSave.getString("Theme", ""))));
	}


	private void _DIALOG_THEME(final String _text1, final String _text2, final String _yes, final String _no) {
		// The dialog uses a custom layout; the local l1 below is the dialog's own card, not the
		// settings card field with the same name.
		final AlertDialog Theme = new AlertDialog.Builder(this).create();
		View inflate = getLayoutInflater().inflate(R.layout.dialog_theme,null);
		Theme.setView(inflate);
		
		final LinearLayout l1 = (LinearLayout)inflate.findViewById(R.id.l1);
		final TextView text1 = (TextView)inflate.findViewById(R.id.text1);
		final TextView text = (TextView)inflate.findViewById(R.id.text);
		final Button yes = (Button)inflate.findViewById(R.id.yes);
		final Button no = (Button)inflate.findViewById(R.id.no);
		
		text1.setText(_text1);
		text.setText(_text2);
		yes.setText(_yes);
		no.setText(_no);
		
		yes.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v){
				// Opens MainActivity and then finishes this activity, so back navigation does not
				// return to the old settings screen; the dialog is dismissed last.
				RESTART_NOW.setClass(getApplicationContext(), MainActivity.class);
				startActivity(RESTART_NOW);
				finish();
				Theme.dismiss();
			}
		});
		
		no.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v){
				// Declining only closes the dialog; the new theme is already saved and applies on
				// a later start.
				Theme.dismiss();
			}
		});
		
		text1.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/javagames.ttf"), 1);
		text.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/javagames.ttf"), 0);
		yes.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/javagames.ttf"), 0);
		no.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/javagames.ttf"), 0);
		// The card color comes from HeadColor, the same key used for the settings header and
		// cards.
		BGDialogColor = JavaGamesSave.getString("HeadColor", "");
		
		android.graphics.drawable.GradientDrawable g = new android.graphics.drawable.GradientDrawable();
		g.setColor(Color.parseColor(BGDialogColor));
		g.setCornerRadius(6);
		l1.setBackground(g);
		l1.setElevation(6);
		
		GradientDrawable gd = new GradientDrawable();
		// The confirm button is green and darker while pressed, and its stroke colors are the
		// reverse pair; the cancel button below follows the same pattern in red.
		int[] _color = new int[] { Color.parseColor("#4CAF50"), Color.parseColor("#2E7D32") };
		int[][] _states = new int[][]{new int[]{-android.R.attr.state_pressed}, new int[]{android.R.attr.state_pressed}};
		gd.setColor(new ColorStateList(_states, _color));
		gd.setCornerRadius(6);
		int[] _stroke_color = new int[] { Color.parseColor("#2E7D32"), Color.parseColor("#4CAF50") };
		int[][] _stroke_states = new int[][]{new int[]{-android.R.attr.state_pressed}, new int[]{android.R.attr.state_pressed}};
		gd.setStroke(2, new ColorStateList(_stroke_states, _stroke_color));
		yes.setBackground(gd);
		yes.setElevation(6);
		
		GradientDrawable gd2 = new GradientDrawable();
		int[] _color2 = new int[] { Color.parseColor("#F44336"), Color.parseColor("#D32F2F") };
		int[][] _states2 = new int[][]{new int[]{-android.R.attr.state_pressed}, new int[]{android.R.attr.state_pressed}};
		gd2.setColor(new ColorStateList(_states2, _color2));
		gd2.setCornerRadius(6);
		int[] _stroke_color2 = new int[] { Color.parseColor("#D32F2F"), Color.parseColor("#F44336") };
		int[][] _stroke_states2 = new int[][]{new int[]{-android.R.attr.state_pressed}, new int[]{android.R.attr.state_pressed}};
		gd2.setStroke(2, new ColorStateList(_stroke_states2, _stroke_color2));
		no.setBackground(gd2);
		no.setElevation(6);
		// Both text colors must be parseable strings in the store, as with the other colors on
		// this screen.
		TextTitleColor = JavaGamesSave.getString("TextTitleColor", "");
		TextDescriptionColor = JavaGamesSave.getString("TextDescriptionColor", "");
		text1.setTextColor(Color.parseColor(TextTitleColor));
		text.setTextColor(Color.parseColor(TextDescriptionColor));
		// A transparent window background leaves only the rounded card visible instead of the
		// default dialog frame.
		Theme.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// The dialog cannot be cancelled, so back presses and taps outside it are ignored; only
		// the two buttons close it.
		Theme.setCancelable(false);
		Theme.show();
	}


	private void _TextShadow(final TextView _view) {
		// Black shadow with radius 3, shifted 1 px right and 1 px down.
		_view.setShadowLayer(3, 1, 1, Color.BLACK);
	}


	private void _SPINNERS() {
		 // Tip, star and category are set up in turn, and each list is filled and given to its
		 // adapter before the stored index is applied to its spinner.
		 if (Locale.getDefault().getDisplayLanguage().equals("português")) {
			TIP.add("Monstrar Todos");
			TIP.add("Aplicativos");
			TIP.add("Jogos");
		}
		else {
			TIP.add("Show All");
			TIP.add("Aplications");
			TIP.add("Games");
		}
		spinner_tip.setAdapter(new ArrayAdapter<String>(getBaseContext(), android.R.layout.simple_spinner_dropdown_item, TIP));
		((ArrayAdapter)spinner_tip.getAdapter()).notifyDataSetChanged();
		// TIP must hold "0", "1" or "2"; an absent key gives "", which cannot be parsed.
		spinner_tip.setSelection((int)(Double.parseDouble(JavaGamesSave.getString("TIP", ""))));
		if (Locale.getDefault().getDisplayLanguage().equals("português")) {
			STAR.add("Mostrar Todos");
			STAR.add("1 Estrela");
			STAR.add("2 Estrelas");
			STAR.add("3 Estrelas");
			STAR.add("4 Estrelas");
			STAR.add("5 Estrelas");
		}
		else {
			STAR.add("Show All");
			STAR.add("1 Star");
			STAR.add("2 Stars");
			STAR.add("3 Stars");
			STAR.add("4 Stars");
			STAR.add("5 Stars");
		}
		spinner_stars.setAdapter(new ArrayAdapter<String>(getBaseContext(), android.R.layout.simple_spinner_dropdown_item, STAR));
		((ArrayAdapter)spinner_stars.getAdapter()).notifyDataSetChanged();
		// STAR must hold a value from "0" to "5", matching the six entries added above.
		spinner_stars.setSelection((int)(Double.parseDouble(JavaGamesSave.getString("STAR", ""))));
		if (Locale.getDefault().getDisplayLanguage().equals("português")) {
			CATEGORY.add("Monstrar Todos");
			CATEGORY.add("Ação & Tiro");
			CATEGORY.add("Aventura");
			CATEGORY.add("Arcade");
			CATEGORY.add("Pranchas");
			CATEGORY.add("Cartas");
			CATEGORY.add("Casino");
			CATEGORY.add("Crianças");
			CATEGORY.add("Memória & Reação");
			CATEGORY.add("Enigma & Lógica");
			CATEGORY.add("Corrida");
			CATEGORY.add("Jogos de Papéis");
			CATEGORY.add("Simulações");
			CATEGORY.add("Esporte");
		}
		else {
			CATEGORY.add("Show All");
			CATEGORY.add("Action & Shooting");
			CATEGORY.add("Adventure");
			CATEGORY.add("Arcade");
			CATEGORY.add("Board");
			CATEGORY.add("Card");
			CATEGORY.add("Casino");
			CATEGORY.add("Kids");
			CATEGORY.add("Memory & Reaction");
			CATEGORY.add("Puzzle & Logic");
			CATEGORY.add("Racing");
			CATEGORY.add("Role games");
			CATEGORY.add("Simulations");
			CATEGORY.add("Sport");
		}
		spinner_category.setAdapter(new ArrayAdapter<String>(getBaseContext(), android.R.layout.simple_spinner_dropdown_item, CATEGORY));
		((ArrayAdapter)spinner_category.getAdapter()).notifyDataSetChanged();
		// CATEGORY must hold a value from "0" to "13"; for example "12" selects Simulations or
		// Simulações.
		spinner_category.setSelection((int)(Double.parseDouble(JavaGamesSave.getString("CATEGORY", ""))));
	}
}
