/*
 * Shows a home list of game entries read from the "JavaGames" node of a Firebase Realtime
 * Database, styled with colors kept in the "JavaGames" shared preferences. onCreate binds views
 * and listeners in initialize, then runs initializeLogic either directly or after the
 * storage-permission prompt; initializeLogic starts a load through _REFRESH and reads the tip,
 * category and star filters and the colors. Each load replaces ListJavaGames with one map per
 * child and installs a new ListviewAdapter, whose getView draws a row and collapses it when it
 * fails the filters held in CATEGORIE, TIP and Star. A GET request sent with every refresh decides
 * whether the list or the error panel is visible, and a row's button passes its map to _VIEW,
 * which opens ViewActivity with the entry's fields as string extras.
 */
package com.DorsaRen.JavaGames;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.GenericTypeIndicator;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Random;

public class HomeActivity extends AppCompatActivity {
	
	/**
	 * Active filters read by ListviewAdapter.getView, where 0 means the filter is off. They are
	 * doubles compared with == against entry values run through Double.parseDouble, so a stored 3
	 * or 3.0 both match CATEGORIE 3.
	 */
	private double CATEGORIE = 0;
	private double TIP = 0;
	private double Star = 0;
	
	/**
	 * Replaced with a new list on every load rather than cleared, so an adapter built earlier
	 * keeps reading the list it was given until a newer adapter is set.
	 */
	private ArrayList<HashMap<String, Object>> ListJavaGames = new ArrayList<>();
	/**
	 * One Intent reused for every detail launch; _VIEW writes every extra it uses on each call, so
	 * values left from a previous entry are overwritten before startActivity.
	 */
	private Intent LOAD_VIEW = new Intent();
	
	private LinearLayout bg;
	private LinearLayout headtop;
	private TextView text_download;
	private LinearLayout bg_loading;
	private LinearLayout bg_error;
	private ListView listview;
	private LinearLayout headbottom;
	private ImageView ic_menu;
	private TextView text_app_name;
	private ImageView ic_settings;
	private ProgressBar progressbar1;
	private TextView text_loading;
	private TextView text_error;
	private Button btn_try_again;
	private HorizontalScrollView hscroll1;
	private LinearLayout headbottom2;
	private LinearLayout b1;
	private LinearLayout b2;
	private LinearLayout b3;
	private LinearLayout b4;
	private LinearLayout b5;
	private LinearLayout b6;
	private LinearLayout b7;
	private LinearLayout b8;
	private LinearLayout b9;
	private LinearLayout b10;
	private LinearLayout b11;
	private LinearLayout b12;
	private LinearLayout b13;
	private LinearLayout b14;
	private ImageView imageview1;
	private TextView text_home;
	private ImageView imageview2;
	private TextView text1;
	private ImageView imageview3;
	private TextView text2;
	private ImageView imageview4;
	private TextView text3;
	private ImageView imageview5;
	private TextView text4;
	private ImageView imageview6;
	private TextView text5;
	private ImageView imageview7;
	private TextView text6;
	private ImageView imageview8;
	private TextView text7;
	private ImageView imageview9;
	private TextView text8;
	private ImageView imageview10;
	private TextView text9;
	private ImageView imageview11;
	private TextView text10;
	private ImageView imageview12;
	private TextView text11;
	private ImageView imageview13;
	private TextView text12;
	private ImageView imageview14;
	private TextView text13;
	
	/**
	 * Used only for the connectivity GET in _REFRESH; the listener built in initialize swaps the
	 * loading, error and list panels from its result.
	 */
	private RequestNetwork REQUEST_NETWORK;
	private RequestNetwork.RequestListener _REQUEST_NETWORK_request_listener;
	
	private FirebaseDatabase _firebase = FirebaseDatabase.getInstance();
	/**
	 * Shared by the child listener and _REFRESH; every load reads all children under this node,
	 * never just the one that changed.
	 */
	private DatabaseReference JavaGames = _firebase.getReference("JavaGames");
	private ChildEventListener _JavaGames_child_listener;
	
	/**
	 * Holds the filter values (CATEGORY, TIP, STAR), the color strings and DOWNLOAD_PATH; this
	 * screen only reads it.
	 */
	private SharedPreferences JavaGamesSave;
	
	private Intent INTENT_SETTINGS = new Intent();
	
	/**
	 * Views and listeners are bound before the permission check so initializeLogic, which styles
	 * those views, finds them set on both paths. While READ_EXTERNAL_STORAGE is denied,
	 * initializeLogic waits for onRequestPermissionsResult.
	 */
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.home);
		initialize(_savedInstanceState);
		// Request code 1000 must match the case in onRequestPermissionsResult, which is where
		// startup continues on this path.
		if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
			ActivityCompat.requestPermissions(HomeActivity.this, new String[] {Manifest.permission.READ_EXTERNAL_STORAGE}, 1000);
		}
		else {
			initializeLogic();
		}
	}
	
	@Override
	public void onRequestPermissionsResult(int _requestCode, String[] _permissions, int[] _grantResults) {
		super.onRequestPermissionsResult(_requestCode, _permissions, _grantResults);
		// Only code 1000 continues startup; the grant results are not inspected, so
		// initializeLogic runs once the prompt returns whether or not access was given.
		switch (_requestCode) {
			case 1000:
			initializeLogic();
			break;
			default:
			break;
		}
	}
	
	/**
	 * Binds every view from R.layout.home, creates the network helper, opens the preferences and
	 * installs all click and data listeners. Attaching the child listener here means database
	 * changes can rebuild the list independently of _REFRESH.
	 */
	private void initialize(Bundle _savedInstanceState) {
		bg = findViewById(R.id.bg);
		headtop = findViewById(R.id.headtop);
		text_download = findViewById(R.id.text_download);
		bg_loading = findViewById(R.id.bg_loading);
		bg_error = findViewById(R.id.bg_error);
		listview = findViewById(R.id.listview);
		headbottom = findViewById(R.id.headbottom);
		ic_menu = findViewById(R.id.ic_menu);
		text_app_name = findViewById(R.id.text_app_name);
		ic_settings = findViewById(R.id.ic_settings);
		progressbar1 = findViewById(R.id.progressbar1);
		text_loading = findViewById(R.id.text_loading);
		text_error = findViewById(R.id.text_error);
		btn_try_again = findViewById(R.id.btn_try_again);
		hscroll1 = findViewById(R.id.hscroll1);
		headbottom2 = findViewById(R.id.headbottom2);
		b1 = findViewById(R.id.b1);
		b2 = findViewById(R.id.b2);
		b3 = findViewById(R.id.b3);
		b4 = findViewById(R.id.b4);
		b5 = findViewById(R.id.b5);
		b6 = findViewById(R.id.b6);
		b7 = findViewById(R.id.b7);
		b8 = findViewById(R.id.b8);
		b9 = findViewById(R.id.b9);
		b10 = findViewById(R.id.b10);
		b11 = findViewById(R.id.b11);
		b12 = findViewById(R.id.b12);
		b13 = findViewById(R.id.b13);
		b14 = findViewById(R.id.b14);
		imageview1 = findViewById(R.id.imageview1);
		text_home = findViewById(R.id.text_home);
		imageview2 = findViewById(R.id.imageview2);
		text1 = findViewById(R.id.text1);
		imageview3 = findViewById(R.id.imageview3);
		text2 = findViewById(R.id.text2);
		imageview4 = findViewById(R.id.imageview4);
		text3 = findViewById(R.id.text3);
		imageview5 = findViewById(R.id.imageview5);
		text4 = findViewById(R.id.text4);
		imageview6 = findViewById(R.id.imageview6);
		text5 = findViewById(R.id.text5);
		imageview7 = findViewById(R.id.imageview7);
		text6 = findViewById(R.id.text6);
		imageview8 = findViewById(R.id.imageview8);
		text7 = findViewById(R.id.text7);
		imageview9 = findViewById(R.id.imageview9);
		text8 = findViewById(R.id.text8);
		imageview10 = findViewById(R.id.imageview10);
		text9 = findViewById(R.id.text9);
		imageview11 = findViewById(R.id.imageview11);
		text10 = findViewById(R.id.text10);
		imageview12 = findViewById(R.id.imageview12);
		text11 = findViewById(R.id.text11);
		imageview13 = findViewById(R.id.imageview13);
		text12 = findViewById(R.id.text12);
		imageview14 = findViewById(R.id.imageview14);
		text13 = findViewById(R.id.text13);
		// One helper, created with this activity as context, serves every refresh.
		REQUEST_NETWORK = new RequestNetwork(this);
		// Private preference file named "JavaGames"; every color and filter lookup in this class
		// goes through it.
		JavaGamesSave = getSharedPreferences("JavaGames", Activity.MODE_PRIVATE);
		
		// The menu icon only shows a localized placeholder message through SketchwareUtil.
		ic_menu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// getDisplayLanguage names the default locale's language in that same language, so
				// this string only matches when the device language is Portuguese; every other
				// language takes the English text.
				if (Locale.getDefault().getDisplayLanguage().equals("português")) {
					SketchwareUtil.showMessage(getApplicationContext(), "Em desenvolvimento...");
				}
				else {
					SketchwareUtil.showMessage(getApplicationContext(), "Coming soon...");
				}
			}
		});
		
		ic_settings.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				INTENT_SETTINGS.setClass(getApplicationContext(), SettingsActivity.class);
				startActivity(INTENT_SETTINGS);
			}
		});
		
		// Repeats the full reload and connectivity check, which first switches back to the loading
		// panel.
		btn_try_again.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				_REFRESH();
			}
		});
		
		b1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// b1 sets 0, which clears the category filter, and b2 to b14 select categories 1 to 13.
				CATEGORIE = 0;
				_REFRESH();
			}
		});
		
		b2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				CATEGORIE = 1;
				_REFRESH();
			}
		});
		
		b3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				CATEGORIE = 2;
				_REFRESH();
			}
		});
		
		b4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				CATEGORIE = 3;
				_REFRESH();
			}
		});
		
		b5.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				CATEGORIE = 4;
				_REFRESH();
			}
		});
		
		b6.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				CATEGORIE = 5;
				_REFRESH();
			}
		});
		
		b7.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				CATEGORIE = 6;
				_REFRESH();
			}
		});
		
		b8.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				CATEGORIE = 7;
				_REFRESH();
			}
		});
		
		b9.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				CATEGORIE = 8;
				_REFRESH();
			}
		});
		
		b10.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				CATEGORIE = 9;
				_REFRESH();
			}
		});
		
		b11.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				CATEGORIE = 10;
				_REFRESH();
			}
		});
		
		b12.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				CATEGORIE = 11;
				_REFRESH();
			}
		});
		
		b13.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				CATEGORIE = 12;
				_REFRESH();
			}
		});
		
		b14.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				CATEGORIE = 13;
				_REFRESH();
			}
		});
		
		// Each add, change, removal or cancellation rereads the whole node instead of applying the
		// single child in _snapshot, so the four handlers share one body that rebuilds
		// ListJavaGames and the adapter from scratch.
		_JavaGames_child_listener = new ChildEventListener() {
			@Override
			public void onChildAdded(DataSnapshot _snapshot, String _previousChildName) {
				// Firebase calls onChildAdded once for each existing child when the listener is
				// attached, so a node with N children triggers N full reads at startup, each
				// replacing the adapter again.
				JavaGames.addListenerForSingleValueEvent(new ValueEventListener() {
					@Override
					public void onDataChange(DataSnapshot _dataSnapshot) {
						// The new list is filled before any adapter sees it; the adapter currently
						// on screen keeps its own list until it is replaced below.
						ListJavaGames = new ArrayList<>();
						try {
							GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
							for (DataSnapshot _data : _dataSnapshot.getChildren()) {
								HashMap<String, Object> _map = _data.getValue(_ind);
								ListJavaGames.add(_map);
							}
						}
						catch (Exception _e) {
							// A child that cannot be read as a map ends the loop here, and the
							// entries gathered before it are still shown.
							_e.printStackTrace();
						}
						listview.setAdapter(new ListviewAdapter(ListJavaGames));
						((BaseAdapter)listview.getAdapter()).notifyDataSetChanged();
					}
					@Override
					public void onCancelled(DatabaseError _databaseError) {
					}
				});
			}
			
			@Override
			public void onChildChanged(DataSnapshot _snapshot, String _previousChildName) {
				// Same full reload as onChildAdded, so an edited entry is picked up by rereading
				// every child.
				JavaGames.addListenerForSingleValueEvent(new ValueEventListener() {
					@Override
					public void onDataChange(DataSnapshot _dataSnapshot) {
						ListJavaGames = new ArrayList<>();
						try {
							GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
							for (DataSnapshot _data : _dataSnapshot.getChildren()) {
								HashMap<String, Object> _map = _data.getValue(_ind);
								ListJavaGames.add(_map);
							}
						}
						catch (Exception _e) {
							_e.printStackTrace();
						}
						listview.setAdapter(new ListviewAdapter(ListJavaGames));
						((BaseAdapter)listview.getAdapter()).notifyDataSetChanged();
					}
					@Override
					public void onCancelled(DatabaseError _databaseError) {
					}
				});
			}
			
			// Reordering is ignored; rows keep the order from the last full read.
			@Override
			public void onChildMoved(DataSnapshot _snapshot, String _previousChildName) {
				
			}
			
			@Override
			public void onChildRemoved(DataSnapshot _snapshot) {
				// A removal also rereads the whole node, so the deleted entry drops out of the
				// rebuilt list.
				JavaGames.addListenerForSingleValueEvent(new ValueEventListener() {
					@Override
					public void onDataChange(DataSnapshot _dataSnapshot) {
						ListJavaGames = new ArrayList<>();
						try {
							GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
							for (DataSnapshot _data : _dataSnapshot.getChildren()) {
								HashMap<String, Object> _map = _data.getValue(_ind);
								ListJavaGames.add(_map);
							}
						}
						catch (Exception _e) {
							_e.printStackTrace();
						}
						listview.setAdapter(new ListviewAdapter(ListJavaGames));
						((BaseAdapter)listview.getAdapter()).notifyDataSetChanged();
					}
					@Override
					public void onCancelled(DatabaseError _databaseError) {
					}
				});
			}
			
			@Override
			public void onCancelled(DatabaseError databaseError) {
				JavaGames.addListenerForSingleValueEvent(new ValueEventListener() {
					@Override
					public void onDataChange(DataSnapshot _dataSnapshot) {
						ListJavaGames = new ArrayList<>();
						try {
							GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
							for (DataSnapshot _data : _dataSnapshot.getChildren()) {
								HashMap<String, Object> _map = _data.getValue(_ind);
								ListJavaGames.add(_map);
							}
						}
						catch (Exception _e) {
							_e.printStackTrace();
						}
						listview.setAdapter(new ListviewAdapter(ListJavaGames));
						((BaseAdapter)listview.getAdapter()).notifyDataSetChanged();
					}
					@Override
					public void onCancelled(DatabaseError _databaseError) {
					}
				});
			}
		};
		// Removed again in onDestroy; until then every change under the node rebuilds the adapter.
		JavaGames.addChildEventListener(_JavaGames_child_listener);
		
		// Outcome of the GET in _REFRESH: the response body is ignored, and only success or
		// failure picks which panel is visible.
		_REQUEST_NETWORK_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _tag, String _response) {
				// Success reveals the list independently of the database read, which sets the
				// adapter in its own callback.
				listview.setVisibility(View.VISIBLE);
				bg_loading.setVisibility(View.GONE);
				bg_error.setVisibility(View.GONE);
			}
			
			@Override
			public void onErrorResponse(String _tag, String _message) {
				// Failure hides the list and shows the panel whose button calls _REFRESH again.
				listview.setVisibility(View.GONE);
				bg_error.setVisibility(View.VISIBLE);
				bg_loading.setVisibility(View.GONE);
			}
		};
	}
	
	/**
	 * Runs once after the permission step. The filter values are loaded just after _REFRESH starts
	 * its asynchronous read and are used by every row drawn afterwards; the rest applies stored
	 * colors and the bundled font to the fixed views.
	 */
	private void initializeLogic() {
		_HorizontalScroll(hscroll1, false);
		_REFRESH();
		// CATEGORY, TIP and STAR must hold numeric text, since Double.parseDouble throws
		// NumberFormatException on anything else. A category button later changes CATEGORIE in
		// memory only; the stored value stays as it was.
		CATEGORIE = Double.parseDouble(JavaGamesSave.getString("CATEGORY", ""));
		TIP = Double.parseDouble(JavaGamesSave.getString("TIP", ""));
		Star = Double.parseDouble(JavaGamesSave.getString("STAR", ""));
		// Header gets a flat background (radius 0) with elevation 4, both in pixels because the
		// values reach setCornerRadius and setElevation unchanged.
		_SetRadiousElevation(headtop, JavaGamesSave.getString("HeadColor", ""), 0, 4);
		// Retry button: stored background color at rest and the fixed color when pressed, with a 2
		// px border that switches from the fixed color to the background color when pressed,
		// radius 5 and elevation 5.
		_CustomButtom(btn_try_again, JavaGamesSave.getString("BGColor", ""), "#B71C1C", "#B71C1C", JavaGamesSave.getString("BGColor", ""), 5, 2, 5);
		// The ripple replaces whatever background the icon had, and the color filter below tints
		// only the image, not the ripple.
		_ViewRippleDrawable(ic_menu, JavaGamesSave.getString("RippleDrawableColor", ""));
		_ViewRippleDrawable(ic_settings, JavaGamesSave.getString("RippleDrawableColor", ""));
		_ImageViewColorFilter(ic_menu, JavaGamesSave.getString("IconColor", ""));
		_ImageViewColorFilter(ic_settings, JavaGamesSave.getString("IconColor", ""));
		// Every color key read in this class must parse with Color.parseColor, such as "#RRGGBB"
		// or "#AARRGGBB", or styling stops with IllegalArgumentException.
		_setTextColor(text_app_name, JavaGamesSave.getString("TextAppNameColor", ""));
		_SetRadiousElevation(headbottom, JavaGamesSave.getString("DividerColor", ""), 0, 4);
		_setBackgroundColor(headbottom2, JavaGamesSave.getString("HeadColor", ""));
		_setBackgroundColor(bg, JavaGamesSave.getString("BGColor", ""));
		_setBackgroundColor(bg_loading, JavaGamesSave.getString("BGColor", ""));
		_setBackgroundColor(bg_error, JavaGamesSave.getString("BGColor", ""));
		// Each call builds a new RippleDrawable, so the fourteen category buttons do not share
		// drawable state.
		_ViewRippleDrawable(b1, JavaGamesSave.getString("RippleDrawableColor", ""));
		_ViewRippleDrawable(b2, JavaGamesSave.getString("RippleDrawableColor", ""));
		_ViewRippleDrawable(b3, JavaGamesSave.getString("RippleDrawableColor", ""));
		_ViewRippleDrawable(b4, JavaGamesSave.getString("RippleDrawableColor", ""));
		_ViewRippleDrawable(b5, JavaGamesSave.getString("RippleDrawableColor", ""));
		_ViewRippleDrawable(b6, JavaGamesSave.getString("RippleDrawableColor", ""));
		_ViewRippleDrawable(b7, JavaGamesSave.getString("RippleDrawableColor", ""));
		_ViewRippleDrawable(b8, JavaGamesSave.getString("RippleDrawableColor", ""));
		_ViewRippleDrawable(b9, JavaGamesSave.getString("RippleDrawableColor", ""));
		_ViewRippleDrawable(b10, JavaGamesSave.getString("RippleDrawableColor", ""));
		_ViewRippleDrawable(b11, JavaGamesSave.getString("RippleDrawableColor", ""));
		_ViewRippleDrawable(b12, JavaGamesSave.getString("RippleDrawableColor", ""));
		_ViewRippleDrawable(b13, JavaGamesSave.getString("RippleDrawableColor", ""));
		_ViewRippleDrawable(b14, JavaGamesSave.getString("RippleDrawableColor", ""));
		_setTextColor(text_loading, JavaGamesSave.getString("TextColor", ""));
		_setTextColor(text_home, JavaGamesSave.getString("TextColor", ""));
		_setTextColor(text1, JavaGamesSave.getString("TextColor", ""));
		_setTextColor(text2, JavaGamesSave.getString("TextColor", ""));
		_setTextColor(text3, JavaGamesSave.getString("TextColor", ""));
		_setTextColor(text4, JavaGamesSave.getString("TextColor", ""));
		_setTextColor(text5, JavaGamesSave.getString("TextColor", ""));
		_setTextColor(text6, JavaGamesSave.getString("TextColor", ""));
		_setTextColor(text7, JavaGamesSave.getString("TextColor", ""));
		_setTextColor(text8, JavaGamesSave.getString("TextColor", ""));
		_setTextColor(text9, JavaGamesSave.getString("TextColor", ""));
		_setTextColor(text10, JavaGamesSave.getString("TextColor", ""));
		_setTextColor(text11, JavaGamesSave.getString("TextColor", ""));
		_setTextColor(text12, JavaGamesSave.getString("TextColor", ""));
		_setTextColor(text13, JavaGamesSave.getString("TextColor", ""));
		_TextShadow(text_app_name);
		// Style 1 is Typeface.BOLD for the title and 0 is NORMAL for the other texts; each line
		// loads the asset font again through createFromAsset.
		text_app_name.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/javagames.ttf"), 1);
		text_home.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/javagames.ttf"), 0);
		text1.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/javagames.ttf"), 0);
		text2.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/javagames.ttf"), 0);
		text3.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/javagames.ttf"), 0);
		text4.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/javagames.ttf"), 0);
		text5.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/javagames.ttf"), 0);
		text6.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/javagames.ttf"), 0);
		text7.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/javagames.ttf"), 0);
		text8.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/javagames.ttf"), 0);
		text9.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/javagames.ttf"), 0);
		text10.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/javagames.ttf"), 0);
		text11.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/javagames.ttf"), 0);
		text12.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/javagames.ttf"), 0);
		text13.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/javagames.ttf"), 0);
		text_loading.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/javagames.ttf"), 0);
		text_error.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/javagames.ttf"), 0);
		btn_try_again.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/javagames.ttf"), 0);
	}
	
	@Override
	protected void onActivityResult(int _requestCode, int _resultCode, Intent _data) {
		super.onActivityResult(_requestCode, _resultCode, _data);
	}
	
	@Override
	public void onBackPressed() {
		// Back closes the activity with finish(); onDestroy then detaches the database listener.
		finish();
	}
	
	/**
	 * Detaches the child listener added in initialize, so a closed screen is no longer reloaded.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		JavaGames.removeEventListener(_JavaGames_child_listener);
	}
	/**
	 * Runs after onCreate, so the localized strings from _LANGUAGE land on views initialize has
	 * already bound, whether or not initializeLogic has run yet.
	 */
	@Override protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		_LANGUAGE();
	}
	/**
	 * Gives _view a solid GradientDrawable in _color. _radius and _elevation are cast to int and
	 * used as pixels: with 6 and 4 the corners round by 6 px and the view rises 4 px, not 4 dp.
	 */
	private void _SetRadiousElevation(final View _view, final String _color, final double _radius, final double _elevation) {
		android.graphics.drawable.GradientDrawable SD = new android.graphics.drawable.GradientDrawable();
		SD.setColor(Color.parseColor(_color));
		SD.setCornerRadius((int)_radius);
		_view.setBackground(SD);
		_view.setElevation((int)_elevation);
	}
	/**
	 * Builds one GradientDrawable whose fill and border each follow a two-entry ColorStateList.
	 * The not-pressed spec comes first and the pressed spec second; the first matching spec wins,
	 * so a pressed view takes the second color and any other state the first.
	 */
	private void _CustomButtom(final View _view, final String _color, final String _pressedColor, final String _strokeColor, final String _pressedStrokeColor, final double _radius, final double _borderSize, final double _elevation) {
		android.graphics.drawable.GradientDrawable GG = new android.graphics.drawable.GradientDrawable();
		GG.setColor(new android.content.res.ColorStateList(
		new int[][]{
			new int[]{-android.R.attr.state_pressed},
			new int[]{android.R.attr.state_pressed}
		},
		new int[]{Color.parseColor(_color), Color.parseColor(_pressedColor)}));
		GG.setCornerRadius((int)_radius);
		// Border width is _borderSize cast to int pixels, so 2 gives a 2 px stroke.
		GG.setStroke((int)_borderSize, new android.content.res.ColorStateList(
		new int[][]{
			new int[]{-android.R.attr.state_pressed},
			new int[]{android.R.attr.state_pressed}
		},
		new int[]{Color.parseColor(_strokeColor), Color.parseColor(_pressedStrokeColor)}));
		_view.setBackground(GG);
		_view.setElevation((int)_elevation);
	}
	private void _ViewRippleDrawable(final View _view, final String _color) {
		// A single empty state spec matches every state, so the ripple color is the same whether
		// pressed, focused or otherwise.
		android.content.res.ColorStateList colors = new android.content.res.ColorStateList(
		new int[][] { new int[] {} }, 
		new int[] { Color.parseColor(_color) });
		
		// With null content and a null mask nothing bounds the ripple, so it is not clipped to the
		// view and the view shows no resting background.
		android.graphics.drawable.RippleDrawable rpp = 
		new android.graphics.drawable.RippleDrawable(colors, null, null);
		
		_view.setBackground(rpp);
	}
	/**
	 * Copies the entry at _position into LOAD_VIEW as string extras and starts ViewActivity. Every
	 * key read here, including the name and description for the chosen language, must be present,
	 * since get returns null for a missing key and toString then throws.
	 */
	private void _VIEW(final double _position, final ArrayList<HashMap<String, Object>> _data) {
		// The link is set on text_download and read back as _link_ below, so that extra carries
		// exactly the text shown there.
		text_download.setText(_data.get((int)_position).get("Link").toString());
		LOAD_VIEW.putExtra("_logo_", _data.get((int)_position).get("Logo").toString());
		if (Locale.getDefault().getDisplayLanguage().equals("português")) {
			LOAD_VIEW.putExtra("_name_", _data.get((int)_position).get("NamePT").toString());
			LOAD_VIEW.putExtra("_description_", _data.get((int)_position).get("DescriptionPT").toString());
		}
		else {
			LOAD_VIEW.putExtra("_name_", _data.get((int)_position).get("NameEN").toString());
			LOAD_VIEW.putExtra("_description_", _data.get((int)_position).get("DescriptionEN").toString());
		}
		LOAD_VIEW.putExtra("_developer_", _data.get((int)_position).get("Developer").toString());
		// Numeric fields become whole-number strings: a stored 3 or 3.0 becomes "3" after
		// parseDouble and the long cast, and 4.7 would become "4".
		LOAD_VIEW.putExtra("_categorie_", String.valueOf((long)(Double.parseDouble(_data.get((int)_position).get("Categorie").toString()))));
		LOAD_VIEW.putExtra("_tip_", String.valueOf((long)(Double.parseDouble(_data.get((int)_position).get("Tip").toString()))));
		LOAD_VIEW.putExtra("_date_", _data.get((int)_position).get("Date").toString());
		LOAD_VIEW.putExtra("_star_", String.valueOf((long)(Double.parseDouble(_data.get((int)_position).get("Star").toString()))));
		LOAD_VIEW.putExtra("_link_", text_download.getText().toString());
		LOAD_VIEW.putExtra("_screen1_", _data.get((int)_position).get("Screen1").toString());
		LOAD_VIEW.putExtra("_screen2_", _data.get((int)_position).get("Screen2").toString());
		LOAD_VIEW.putExtra("_screen3_", _data.get((int)_position).get("Screen3").toString());
		LOAD_VIEW.putExtra("_screen4_", _data.get((int)_position).get("Screen4").toString());
		LOAD_VIEW.putExtra("_screen5_", _data.get((int)_position).get("Screen5").toString());
		// The target class is set on the shared Intent on every call, just before startActivity.
		LOAD_VIEW.setClass(getApplicationContext(), ViewActivity.class);
		startActivity(LOAD_VIEW);
	}
	
	
	/**
	 * Starts a fresh read of the whole node, then the connectivity GET, then shows the loading
	 * panel. The two finish separately: the GET decides which panel shows, and the read installs a
	 * new adapter with whatever it parsed. A cancelled read leaves the previous list in place.
	 */
	private void _REFRESH() {
		JavaGames.addListenerForSingleValueEvent(new ValueEventListener() {
			@Override
			public void onDataChange(DataSnapshot _dataSnapshot) {
				ListJavaGames = new ArrayList<>();
				try {
					GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
					// Without a query ordering, Firebase returns children in key order, which
					// becomes the row order.
					for (DataSnapshot _data : _dataSnapshot.getChildren()) {
						HashMap<String, Object> _map = _data.getValue(_ind);
						ListJavaGames.add(_map);
					}
				}
				catch (Exception _e) {
					_e.printStackTrace();
				}
				// A new adapter wraps the new list; rows are drawn and filtered only as getView
				// runs for each visible position.
				listview.setAdapter(new ListviewAdapter(ListJavaGames));
				((BaseAdapter)listview.getAdapter()).notifyDataSetChanged();
			}
			@Override
			public void onCancelled(DatabaseError _databaseError) {
			}
		});
		// Connectivity check: its response decides between the list and the error screen
		REQUEST_NETWORK.startRequestNetwork("GET", "https://www.google.com.br", "Google", _REQUEST_NETWORK_request_listener);
		// These run right after the request is started, so the loading panel shows until the
		// request listener replaces it with the list or the error panel.
		bg_loading.setVisibility(View.VISIBLE);
		bg_error.setVisibility(View.GONE);
		listview.setVisibility(View.GONE);
	}
	
	
	/**
	 * Sets the title, loading, error and retry texts in Portuguese or English using the same
	 * locale test as the rest of the screen; no other views are touched.
	 */
	private void _LANGUAGE() {
		if (Locale.getDefault().getDisplayLanguage().equals("português")) {
			text_app_name.setText("Jogos Java");
			text_loading.setText("Conectando-se com o servidor...");
			text_error.setText("Não foi possível conectar ao servidor, verifique sua conexão com a Internet e tente novamente.");
			btn_try_again.setText("TENTAR NOVAMENTE");
		}
		else {
			text_app_name.setText("Java Games");
			text_loading.setText("Connecting to the server...");
			text_error.setText("Unable to connect to the server, please check your internet connection and try again.");
			btn_try_again.setText("TRY AGAIN");
		}
	}
	
	
	private void _VerticalScroll(final View _view, final boolean _value) {
		_view.setVerticalScrollBarEnabled(_value);
	}
	
	
	/**
	 * Only toggles the scrollbar's visibility; with false the category strip still scrolls but
	 * draws no bar.
	 */
	private void _HorizontalScroll(final View _view, final boolean _value) {
		_view.setHorizontalScrollBarEnabled(_value);
	}
	
	
	/**
	 * ImageView.setColorFilter(int) uses SRC_ATOP, so the icon's visible pixels take _color
	 * regardless of their own colors.
	 */
	private void _ImageViewColorFilter(final ImageView _image, final String _color) {
		_image.setColorFilter(Color.parseColor(_color));
	}
	
	
	/**
	 * Unlike _SetRadiousElevation this leaves corners square and elevation unchanged.
	 */
	private void _setBackgroundColor(final View _view, final String _color) {
		_view.setBackgroundColor(Color.parseColor(_color));
	}
	
	
	private void _setTextColor(final TextView _tv, final String _color) {
		_tv.setTextColor(Color.parseColor(_color));
	}
	
	
	private void _TextShadow(final TextView _view) {
		// Black shadow with blur radius 3, offset 1 pixel right and 1 pixel down.
		_view.setShadowLayer(3.0f, 1.0f, 1.0f, Color.BLACK);
	}
	
	/**
	 * Inner adapter, so getView can read the filter fields, the preferences and _VIEW of the
	 * enclosing activity. It keeps the list passed to its constructor and never changes it.
	 */
	public class ListviewAdapter extends BaseAdapter {
		
		ArrayList<HashMap<String, Object>> _data;
		
		public ListviewAdapter(ArrayList<HashMap<String, Object>> _arr) {
			_data = _arr;
		}
		
		@Override
		public int getCount() {
			return _data.size();
		}
		
		@Override
		public HashMap<String, Object> getItem(int _index) {
			return _data.get(_index);
		}
		
		@Override
		public long getItemId(int _index) {
			// The position doubles as the id, so an id names a position, not an entry, and can
			// point elsewhere after a reload.
			return _index;
		}
		
		@Override
		public View getView(final int _position, View _v, ViewGroup _container) {
			LayoutInflater _inflater = (LayoutInflater) getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View _view = _v;
			if (_view == null) {
				// Inflated without a parent view, so the layout root's own layout parameters are
				// not applied from the list.
				_view = _inflater.inflate(R.layout.custom_roms, null);
			}
			
			final LinearLayout l1 = _view.findViewById(R.id.l1);
			final LinearLayout l_logo = _view.findViewById(R.id.l_logo);
			final LinearLayout linear1 = _view.findViewById(R.id.linear1);
			final ImageView logo = _view.findViewById(R.id.logo);
			final LinearLayout linear2 = _view.findViewById(R.id.linear2);
			final TextView text_description = _view.findViewById(R.id.text_description);
			final TextView text_date = _view.findViewById(R.id.text_date);
			final LinearLayout l_star = _view.findViewById(R.id.l_star);
			final Button btn_view = _view.findViewById(R.id.btn_view);
			final TextView text_name = _view.findViewById(R.id.text_name);
			final ImageView ic_downloaded = _view.findViewById(R.id.ic_downloaded);
			final ImageView str1 = _view.findViewById(R.id.str1);
			final ImageView str2 = _view.findViewById(R.id.str2);
			final ImageView str3 = _view.findViewById(R.id.str3);
			final ImageView str4 = _view.findViewById(R.id.str4);
			final ImageView str5 = _view.findViewById(R.id.str5);
			
			if (Locale.getDefault().getDisplayLanguage().equals("português")) {
				btn_view.setText("LER MAIS");
			}
			else {
				btn_view.setText("READ MORE");
			}
			
			if (_data.get(_position).containsKey("Date")) {
				text_date.setText(_data.get(_position).get("Date").toString());
			}
			
			// Glide loads the logo asynchronously from the Logo URI; an entry without that key
			// shows the error drawable instead.
			if (_data.get(_position).containsKey("Logo")) {
				Glide.with(getApplicationContext()).load(Uri.parse(_data.get(_position).get("Logo").toString())).into(logo);
			}
			else {
				logo.setImageResource(R.drawable.ic_error);
			}
			
			// NamePT gates both cases: when it exists, the English branch reads NameEN, which must
			// also exist or toString throws; without NamePT the row shows the literal text "Null"
			// in either language.
			if (_data.get(_position).containsKey("NamePT")) {
				if (Locale.getDefault().getDisplayLanguage().equals("português")) {
					text_name.setText(_data.get(_position).get("NamePT").toString());
				}
				else {
					text_name.setText(_data.get(_position).get("NameEN").toString());
				}
			}
			else {
				text_name.setText("Null");
			}
			
			// Same rule for descriptions: DescriptionPT gates the lookup and DescriptionEN must
			// accompany it.
			if (_data.get(_position).containsKey("DescriptionPT")) {
				if (Locale.getDefault().getDisplayLanguage().equals("português")) {
					text_description.setText(_data.get(_position).get("DescriptionPT").toString());
				}
				else {
					text_description.setText(_data.get(_position).get("DescriptionEN").toString());
				}
			}
			else {
				text_description.setText("Null");
			}
			
			// Without a Star key the whole star strip is hidden. With one, a value of 1 to 5 fills
			// that many of the five stars from the left and leaves the rest outlined, so 3 fills
			// str1 to str3; any other value, such as 0 or 2.5, leaves all five outlined.
			if (_data.get(_position).containsKey("Star")) {
				l_star.setVisibility(View.VISIBLE);
				if (Double.parseDouble(_data.get(_position).get("Star").toString()) == 1) {
					str1.setImageResource(R.drawable.ic_star_white);
					str2.setImageResource(R.drawable.ic_star_outline_white);
					str3.setImageResource(R.drawable.ic_star_outline_white);
					str4.setImageResource(R.drawable.ic_star_outline_white);
					str5.setImageResource(R.drawable.ic_star_outline_white);
				}
				else {
					if (Double.parseDouble(_data.get(_position).get("Star").toString()) == 2) {
						str1.setImageResource(R.drawable.ic_star_white);
						str2.setImageResource(R.drawable.ic_star_white);
						str3.setImageResource(R.drawable.ic_star_outline_white);
						str4.setImageResource(R.drawable.ic_star_outline_white);
						str5.setImageResource(R.drawable.ic_star_outline_white);
					}
					else {
						if (Double.parseDouble(_data.get(_position).get("Star").toString()) == 3) {
							str1.setImageResource(R.drawable.ic_star_white);
							str2.setImageResource(R.drawable.ic_star_white);
							str3.setImageResource(R.drawable.ic_star_white);
							str4.setImageResource(R.drawable.ic_star_outline_white);
							str5.setImageResource(R.drawable.ic_star_outline_white);
						}
						else {
							if (Double.parseDouble(_data.get(_position).get("Star").toString()) == 4) {
								str1.setImageResource(R.drawable.ic_star_white);
								str2.setImageResource(R.drawable.ic_star_white);
								str3.setImageResource(R.drawable.ic_star_white);
								str4.setImageResource(R.drawable.ic_star_white);
								str5.setImageResource(R.drawable.ic_star_outline_white);
							}
							else {
								if (Double.parseDouble(_data.get(_position).get("Star").toString()) == 5) {
									str1.setImageResource(R.drawable.ic_star_white);
									str2.setImageResource(R.drawable.ic_star_white);
									str3.setImageResource(R.drawable.ic_star_white);
									str4.setImageResource(R.drawable.ic_star_white);
									str5.setImageResource(R.drawable.ic_star_white);
								}
								else {
									str1.setImageResource(R.drawable.ic_star_outline_white);
									str2.setImageResource(R.drawable.ic_star_outline_white);
									str3.setImageResource(R.drawable.ic_star_outline_white);
									str4.setImageResource(R.drawable.ic_star_outline_white);
									str5.setImageResource(R.drawable.ic_star_outline_white);
								}
							}
						}
					}
				}
				// Filled and outlined stars get the same multiply tint, applied again on every
				// bind.
				str1.setColorFilter(0xFFFFC107, PorterDuff.Mode.MULTIPLY);
				str2.setColorFilter(0xFFFFC107, PorterDuff.Mode.MULTIPLY);
				str3.setColorFilter(0xFFFFC107, PorterDuff.Mode.MULTIPLY);
				str4.setColorFilter(0xFFFFC107, PorterDuff.Mode.MULTIPLY);
				str5.setColorFilter(0xFFFFC107, PorterDuff.Mode.MULTIPLY);
			}
			else {
				l_star.setVisibility(View.GONE);
			}
			
			// The listener captures _position and this adapter's own list, so a click opens the
			// entry the row showed even after ListJavaGames has been replaced.
			btn_view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View _view) {
					_VIEW(_position, _data);
				}
			});
			
			// Title text bold (1), the other texts normal (0), reapplied on every bind.
			text_name.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/javagames.ttf"), 1);
			btn_view.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/javagames.ttf"), 0);
			text_description.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/javagames.ttf"), 0);
			text_date.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/javagames.ttf"), 0);
			// Row button: HeadColor at rest and the fixed color when pressed, with a 2 px border
			// of that fixed color that turns BGColor when pressed.
			_CustomButtom(btn_view, JavaGamesSave.getString("HeadColor", ""), "#1A237E", "#1A237E", JavaGamesSave.getString("BGColor", ""), 5, 2, 5);
			// Marks the entry green when its file already exists in the download folder
			if (FileUtil.isExistFile(FileUtil.getExternalStorageDir().concat(JavaGamesSave.getString("DOWNLOAD_PATH", "").concat(Uri.parse(Uri.parse(_data.get(_position).get("Link").toString()).getLastPathSegment()).getLastPathSegment())))) {
				ic_downloaded.setColorFilter(0xFF4CAF50, PorterDuff.Mode.MULTIPLY);
			}
			else {
				ic_downloaded.setColorFilter(0xFF9E9E9E, PorterDuff.Mode.MULTIPLY);
			}
			// Title, description and date text each have their own color key.
			_setTextColor(text_name, JavaGamesSave.getString("TextTitleColor", ""));
			_setTextColor(text_description, JavaGamesSave.getString("TextDescriptionColor", ""));
			_setTextColor(text_date, JavaGamesSave.getString("TextDateColor", ""));
			// The row card uses HeadColor and the logo frame BGColor, both with 6 px corners and 4
			// px elevation.
			_SetRadiousElevation(l1, JavaGamesSave.getString("HeadColor", ""), 6, 4);
			_SetRadiousElevation(l_logo, JavaGamesSave.getString("BGColor", ""), 6, 4);
			
			// Row is shown only when it matches the tip, category and star filters (0 means no filter)
			if (TIP == 0) {
				// With TIP, CATEGORIE and Star all at 0, every row shows. Otherwise the category,
				// when chosen, must match, then the star. For example, TIP 0, CATEGORIE 3 and Star 0
				// shows every entry whose Categorie is 3, and CATEGORIE 0 with Star 4 every 4-star one.
				if (CATEGORIE == 0 && Star == 0) {
					l1.setVisibility(View.VISIBLE);
				}
				else {
					// Categorie and Star are read only while their filter is active; under that
					// filter every entry drawn must carry the key for the parse to succeed.
					if (CATEGORIE == 0 || Double.parseDouble(_data.get(_position).get("Categorie").toString()) == CATEGORIE) {
						if (Star == 0) {
							l1.setVisibility(View.VISIBLE);
						}
						else {
							if (Double.parseDouble(_data.get(_position).get("Star").toString()) == Star) {
								l1.setVisibility(View.VISIBLE);
							}
							else {
								l1.setVisibility(View.GONE);
							}
						}
					}
					else {
						l1.setVisibility(View.GONE);
					}
				}
			}
			else {
				// With a tip chosen, the entry's Tip must match first and the same
				// category-then-star chain follows. TIP 2 with CATEGORIE 0 and Star 0 shows all
				// tip-2 entries. Hidden rows collapse l1 but still count in getCount.
				if (Double.parseDouble(_data.get(_position).get("Tip").toString()) == TIP) {
					if (CATEGORIE == 0 && Star == 0) {
						l1.setVisibility(View.VISIBLE);
					}
					else {
						if (CATEGORIE == 0 || Double.parseDouble(_data.get(_position).get("Categorie").toString()) == CATEGORIE) {
							if (Star == 0) {
								l1.setVisibility(View.VISIBLE);
							}
							else {
								if (Double.parseDouble(_data.get(_position).get("Star").toString()) == Star) {
									l1.setVisibility(View.VISIBLE);
								}
								else {
									l1.setVisibility(View.GONE);
								}
							}
						}
						else {
							l1.setVisibility(View.GONE);
						}
					}
				}
				else {
					// A tip mismatch hides the row before category and star are considered.
					l1.setVisibility(View.GONE);
				}
			}
			
			return _view;
		}
	}
	
	/**
	 * Short toast shown with the application context.
	 */
	@Deprecated
	public void showMessage(String _s) {
		Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * X of the view's top-left corner within its window, from getLocationInWindow; getLocationY
	 * returns the Y from the same call.
	 */
	@Deprecated
	public int getLocationX(View _v) {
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
	
	/**
	 * Returns an integer in [_min, _max], both ends included: for 1 and 6, nextInt(6) gives 0 to 5
	 * and adding 1 gives 1 to 6. _max below _min makes the bound less than 1 and nextInt throws
	 * IllegalArgumentException; each call makes a new Random.
	 */
	@Deprecated
	public int getRandom(int _min, int _max) {
		Random random = new Random();
		return random.nextInt(_max - _min + 1) + _min;
	}
	
	/**
	 * Collects, as doubles, the positions whose checked flag is true; positions recorded as
	 * unchecked are skipped. The list needs a choice mode, since getCheckedItemPositions returns
	 * null without one.
	 */
	@Deprecated
	public ArrayList<Double> getCheckedItemPositionsToArray(ListView _list) {
		ArrayList<Double> _result = new ArrayList<Double>();
		SparseBooleanArray _arr = _list.getCheckedItemPositions();
		for (int _iIdx = 0; _iIdx < _arr.size(); _iIdx++) {
			if (_arr.valueAt(_iIdx))
			_result.add((double)_arr.keyAt(_iIdx));
		}
		return _result;
	}
	
	/**
	 * Converts dp to pixels with the current display density: 16 at density 2.0 gives 32.0.
	 */
	@Deprecated
	public float getDip(int _input){
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, _input, getResources().getDisplayMetrics());
	}
	
	/**
	 * Width in pixels from the resource display metrics; getDisplayHeightPixels reads the height
	 * from the same metrics.
	 */
	@Deprecated
	public int getDisplayWidthPixels(){
		return getResources().getDisplayMetrics().widthPixels;
	}
	
	@Deprecated
	public int getDisplayHeightPixels(){
		return getResources().getDisplayMetrics().heightPixels;
	}
	
}
