/*
 * Shows one game or app whose details arrive as Intent string extras, and lets the user download
 * its file from Firebase Storage to external storage, share it, or delete it. onCreate binds views
 * and builds the click and task listeners in initialize, then asks for storage permissions.
 * initializeLogic runs either directly or after the permission answer, and styles every view from
 * color strings kept in the JavaGames SharedPreferences. onPostCreate turns the extras into the
 * rating stars, the category and type labels, and the texts set by _LANGUAGE. Every file operation
 * works out the same local path from the link held in text_download, and _CHECK_DOWNLOAD maps
 * whether that file exists onto the state of the two buttons.
 */
package com.DorsaRen.JavaGames;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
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
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.storage.FileDownloadTask;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.OnProgressListener;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Random;

public class ViewActivity extends AppCompatActivity {
	
	private LinearLayout bg;
	private LinearLayout headtop;
	private ScrollView vscroll1;
	private ImageView ic_back;
	private TextView text_app_name;
	private ImageView ic_share;
	private LinearLayout linear1;
	private TextView text_download;
	private LinearLayout l_bg_logo;
	private TextView text_app_namee;
	private TextView text_developer;
	private TextView text_date_tip_catego;
	private TextView text_description;
	private LinearLayout l_star;
	private TextView text_screenshots;
	private LinearLayout l_screenshots;
	private Button button_download;
	private Button button_delete;
	private ImageView logo;
	private ImageView str1;
	private ImageView str2;
	private ImageView str3;
	private ImageView str4;
	private ImageView str5;
	private HorizontalScrollView hscroll1;
	private LinearLayout linear4;
	private LinearLayout l_screen1;
	private LinearLayout l_screen2;
	private LinearLayout l_screen3;
	private LinearLayout l_screen4;
	private LinearLayout l_screen5;
	private ImageView screen1;
	private ImageView screen2;
	private ImageView screen3;
	private ImageView screen4;
	private ImageView screen5;
	
	/**
	 * Private preferences file holding the theme color strings read in initializeLogic and the
	 * DOWNLOAD_PATH folder prefix used to build the local file path.
	 */
	private SharedPreferences JavaGames;
	private FirebaseStorage _firebase_storage = FirebaseStorage.getInstance();
	
	/**
	 * Localized category and type labels. onPostCreate fills them, and _LANGUAGE joins them into
	 * text_date_tip_catego, so they must be set before _LANGUAGE runs.
	 */
	private String TEXT_CATEGORIE = "";
	private String TEXT_TIP = "";
	/**
	 * Full local path and bare file name of the downloaded file, written by the share click just
	 * before they go into the chooser Intent.
	 */
	private String Path = "";
	private String Name = "";
	private StorageReference Javas = _firebase_storage.getReference("JavaGames/Javas");
	private OnProgressListener _Javas_upload_progress_listener;
	private OnProgressListener _Javas_download_progress_listener;
	private OnSuccessListener<UploadTask.TaskSnapshot> _Javas_upload_success_listener;
	private OnSuccessListener<FileDownloadTask.TaskSnapshot> _Javas_download_success_listener;
	private OnSuccessListener _Javas_delete_success_listener;
	private OnFailureListener _Javas_failure_listener;
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		// The order matters: initialize has to bind the views and create the listeners before
		// initializeLogic uses them. If either storage permission is missing, styling waits for
		// onRequestPermissionsResult.
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.view);
		initialize(_savedInstanceState);
		if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
			ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1000);
		}
		else {
			initializeLogic();
		}
	}
	
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Any result for request 1000 goes on to initializeLogic; grantResults are not read here.
		switch (requestCode) {
			case 1000:
			initializeLogic();
			break;
			default:
			break;
		}
	}
	
	private void initialize(Bundle _savedInstanceState) {
		bg = (LinearLayout) findViewById(R.id.bg);
		headtop = (LinearLayout) findViewById(R.id.headtop);
		vscroll1 = (ScrollView) findViewById(R.id.vscroll1);
		ic_back = (ImageView) findViewById(R.id.ic_back);
		text_app_name = (TextView) findViewById(R.id.text_app_name);
		ic_share = (ImageView) findViewById(R.id.ic_share);
		linear1 = (LinearLayout) findViewById(R.id.linear1);
		text_download = (TextView) findViewById(R.id.text_download);
		l_bg_logo = (LinearLayout) findViewById(R.id.l_bg_logo);
		text_app_namee = (TextView) findViewById(R.id.text_app_namee);
		text_developer = (TextView) findViewById(R.id.text_developer);
		text_date_tip_catego = (TextView) findViewById(R.id.text_date_tip_catego);
		text_description = (TextView) findViewById(R.id.text_description);
		l_star = (LinearLayout) findViewById(R.id.l_star);
		text_screenshots = (TextView) findViewById(R.id.text_screenshots);
		l_screenshots = (LinearLayout) findViewById(R.id.l_screenshots);
		button_download = (Button) findViewById(R.id.button_download);
		button_delete = (Button) findViewById(R.id.button_delete);
		logo = (ImageView) findViewById(R.id.logo);
		str1 = (ImageView) findViewById(R.id.str1);
		str2 = (ImageView) findViewById(R.id.str2);
		str3 = (ImageView) findViewById(R.id.str3);
		str4 = (ImageView) findViewById(R.id.str4);
		str5 = (ImageView) findViewById(R.id.str5);
		hscroll1 = (HorizontalScrollView) findViewById(R.id.hscroll1);
		linear4 = (LinearLayout) findViewById(R.id.linear4);
		l_screen1 = (LinearLayout) findViewById(R.id.l_screen1);
		l_screen2 = (LinearLayout) findViewById(R.id.l_screen2);
		l_screen3 = (LinearLayout) findViewById(R.id.l_screen3);
		l_screen4 = (LinearLayout) findViewById(R.id.l_screen4);
		l_screen5 = (LinearLayout) findViewById(R.id.l_screen5);
		screen1 = (ImageView) findViewById(R.id.screen1);
		screen2 = (ImageView) findViewById(R.id.screen2);
		screen3 = (ImageView) findViewById(R.id.screen3);
		screen4 = (ImageView) findViewById(R.id.screen4);
		screen5 = (ImageView) findViewById(R.id.screen5);
		// Shared by every handler below: DOWNLOAD_PATH supplies the folder part of each local
		// path.
		JavaGames = getSharedPreferences("JavaGames", MODE_PRIVATE);
		
		ic_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				finish();
			}
		});
		
		ic_share.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Sharing happens only when the file is already on disk; otherwise the click does
				// nothing. The name comes from two parses: for a link whose last encoded segment
				// is JavaGames%2FJavas%2Fgame.jar, the first getLastPathSegment decodes it to
				// JavaGames/Javas/game.jar, and the second keeps game.jar. concat inserts no
				// separator, so DOWNLOAD_PATH has to carry its own slashes.
				if (FileUtil.isExistFile(FileUtil.getExternalStorageDir().concat(JavaGames.getString("DOWNLOAD_PATH", "").concat(Uri.parse(Uri.parse(text_download.getText().toString()).getLastPathSegment()).getLastPathSegment())))) {
					Intent it = new Intent(Intent.ACTION_SEND);
					Name = Uri.parse(Uri.parse(text_download.getText().toString()).getLastPathSegment()).getLastPathSegment();
					Path = FileUtil.getExternalStorageDir().concat(JavaGames.getString("DOWNLOAD_PATH", "").concat(Uri.parse(Uri.parse(text_download.getText().toString()).getLastPathSegment()).getLastPathSegment()));
					it.setType("*/*");
					it.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(Path)));
					startActivity(Intent.createChooser(it, Name));
				}
			}
		});
		
		button_download.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Resolves the storage link in text_download to a reference and writes the file
				// straight to the same local path that _CHECK_DOWNLOAD tests. Attaching the
				// success, failure and progress listeners here is what drives the button text and
				// lets _CHECK_DOWNLOAD run again once the task ends.
				_firebase_storage.getReferenceFromUrl(text_download.getText().toString()).getFile(new File(FileUtil.getExternalStorageDir().concat(JavaGames.getString("DOWNLOAD_PATH", "").concat(Uri.parse(Uri.parse(text_download.getText().toString()).getLastPathSegment()).getLastPathSegment())))).addOnSuccessListener(_Javas_download_success_listener).addOnFailureListener(_Javas_failure_listener).addOnProgressListener(_Javas_download_progress_listener);
			}
		});
		
		button_delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Deletes only when the file exists, then calls _CHECK_DOWNLOAD either way. This
				// hides the delete button and enables download again once the file is gone.
				if (FileUtil.isExistFile(FileUtil.getExternalStorageDir().concat(JavaGames.getString("DOWNLOAD_PATH", "").concat(Uri.parse(Uri.parse(text_download.getText().toString()).getLastPathSegment()).getLastPathSegment())))) {
					FileUtil.deleteFile(FileUtil.getExternalStorageDir().concat(JavaGames.getString("DOWNLOAD_PATH", "").concat(Uri.parse(Uri.parse(text_download.getText().toString()).getLastPathSegment()).getLastPathSegment())));
				}
				_CHECK_DOWNLOAD();
			}
		});
		
		_Javas_upload_progress_listener = new OnProgressListener<UploadTask.TaskSnapshot>() {
			@Override
			public void onProgress(UploadTask.TaskSnapshot _taskSnapshot) {
			}
		};
		
		_Javas_download_progress_listener = new OnProgressListener<FileDownloadTask.TaskSnapshot>() {
			@Override
			public void onProgress(FileDownloadTask.TaskSnapshot _taskSnapshot) {
				// Percent of bytes received. For example, 512 of 2048 bytes gives 25.0, shown as
				// "Downloading 25%...". The cast to long truncates, so 99.9 shows as 99.
				double _progressValue = 100.0 * _taskSnapshot.getBytesTransferred() / _taskSnapshot.getTotalByteCount();
				// getDisplayLanguage names the language in the default locale itself, so this test
				// is true only when the device is set to Portuguese. The same test picks the
				// strings everywhere else.
				if (Locale.getDefault().getDisplayLanguage().equals("português")) {
					button_download.setText("Baixando ".concat(String.valueOf((long)(_progressValue)).concat("%...")));
				}
				else {
					button_download.setText("Downloading ".concat(String.valueOf((long)(_progressValue)).concat("%...")));
				}
				// The button stays disabled while bytes arrive. The success and failure listeners
				// call _CHECK_DOWNLOAD, which is what sets its state again.
				button_download.setEnabled(false);
				button_download.setAlpha(0.5f);
			}
		};
		
		_Javas_upload_success_listener = new OnSuccessListener<UploadTask.TaskSnapshot>() {
			@Override
			public void onSuccess(UploadTask.TaskSnapshot _taskSnapshot) {
			}
		};
		
		_Javas_download_success_listener = new OnSuccessListener<FileDownloadTask.TaskSnapshot>() {
			@Override
			public void onSuccess(FileDownloadTask.TaskSnapshot _taskSnapshot) {
				// Checking the disk first switches the buttons to the downloaded state; only then
				// is the success message shown.
				_CHECK_DOWNLOAD();
				if (Locale.getDefault().getDisplayLanguage().equals("português")) {
					SketchwareUtil.showMessage(getApplicationContext(), "Download concluído com sucesso.");
				}
				else {
					SketchwareUtil.showMessage(getApplicationContext(), "Download completed successfully.");
				}
			}
		};
		
		_Javas_delete_success_listener = new OnSuccessListener<Object>() {
			@Override
			public void onSuccess(Object _result) {
				
			}
		};
		
		_Javas_failure_listener = new OnFailureListener() {
			@Override
			public void onFailure(Exception _exception) {
				// The message is taken from the exception before the button state is reset.
				final String _message = _exception.getMessage();
				// Sets the buttons from the disk again, so download can be retried, and says why.
				_CHECK_DOWNLOAD();
				SketchwareUtil.showMessage(getApplicationContext(), _message);
			}
		};
	}
	
	private void initializeLogic() {
		// Button state is set from the disk before any styling, so buttons are never left in their
		// layout defaults.
		_CHECK_DOWNLOAD();
		_VerticalScroll(vscroll1, false);
		_HorizontalScroll(hscroll1, false);
		_FONTS();
		// Loads the images now, so the logo and screenshots appear as soon as styling is applied.
		_Screenshots();
		TEXT_CATEGORIE = "";
		TEXT_TIP = "";
		// Radius 0 and elevation 4.
		_SetRadiousElevation(headtop, JavaGames.getString("HeadColor", ""), 0, 4);
		// Each color preference must hold a string that Color.parseColor accepts, such as #RRGGBB
		// or #AARRGGBB; otherwise these helpers throw when styling.
		_ViewRippleDrawable(ic_back, JavaGames.getString("RippleDrawableColor", ""));
		_ViewRippleDrawable(ic_share, JavaGames.getString("RippleDrawableColor", ""));
		_ImageViewColorFilter(ic_back, JavaGames.getString("IconColor", ""));
		_ImageViewColorFilter(ic_share, JavaGames.getString("IconColor", ""));
		_setBackgroundColor(bg, JavaGames.getString("BGColor", ""));
		_setTextColor(text_app_name, JavaGames.getString("TextAppNameColor", ""));
		// The logo frame and the five screenshot frames get the header color, with radius 6 and
		// elevation 6, in raw pixels.
		_SetRadiousElevation(l_bg_logo, JavaGames.getString("HeadColor", ""), 6, 6);
		_SetRadiousElevation(l_screen1, JavaGames.getString("HeadColor", ""), 6, 6);
		_SetRadiousElevation(l_screen2, JavaGames.getString("HeadColor", ""), 6, 6);
		_SetRadiousElevation(l_screen3, JavaGames.getString("HeadColor", ""), 6, 6);
		_SetRadiousElevation(l_screen4, JavaGames.getString("HeadColor", ""), 6, 6);
		_SetRadiousElevation(l_screen5, JavaGames.getString("HeadColor", ""), 6, 6);
		// The fill and stroke colors are swapped between states: at rest the download button is
		// filled with BGColor and outlined in the fixed color, and when pressed it is filled with
		// the fixed color and outlined in BGColor. Radius 5, stroke 2, elevation 5. The delete
		// button follows the same pattern with its own fixed color.
		_CustomButtom(button_download, JavaGames.getString("BGColor", ""), "#1B5E20", "#1B5E20", JavaGames.getString("BGColor", ""), 5, 2, 5);
		_CustomButtom(button_delete, JavaGames.getString("BGColor", ""), "#B71C1C", "#B71C1C", JavaGames.getString("BGColor", ""), 5, 2, 5);
		_setTextColor(text_app_namee, JavaGames.getString("TextTitleColor", ""));
		_setTextColor(text_developer, JavaGames.getString("TextDeveloperColor", ""));
		_setTextColor(text_date_tip_catego, JavaGames.getString("TextDateColor", ""));
		_setTextColor(text_description, JavaGames.getString("TextDescriptionColor", ""));
		_setTextColor(text_screenshots, JavaGames.getString("TextTitleColor", ""));
		// Adds a shadow to the header title so it stays readable whatever TextAppNameColor is.
		_TextShadow(text_app_name);
	}
	
	@Override
	protected void onActivityResult(int _requestCode, int _resultCode, Intent _data) {
		super.onActivityResult(_requestCode, _resultCode, _data);
		
		switch (_requestCode) {
			
			default:
			break;
		}
	}
	
	@Override
	public void onBackPressed() {
		// Back behaves the same as the back icon: it closes this screen without passing any
		// result.
		finish();
	}
	@Override
	protected void  onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// onPostCreate runs after onCreate whether or not initializeLogic has run yet, so images
		// and stars appear even while the permission dialog is open.
		_Screenshots();
		_CHECK_DOWNLOAD();
		_Stars();
		if (Locale.getDefault().getDisplayLanguage().equals("português")) {
			// Maps the numeric _categorie_ extra, parsed as a double, to a label; values 1 to 13
			// each have one. Any other value leaves TEXT_CATEGORIE as it was, which is empty after
			// initializeLogic. The extra must be present and numeric, or parseDouble throws.
			if (Double.parseDouble(getIntent().getStringExtra("_categorie_")) == 1) {
				TEXT_CATEGORIE = "Ação e Tiro";
			}
			else {
				if (Double.parseDouble(getIntent().getStringExtra("_categorie_")) == 2) {
					TEXT_CATEGORIE = "Aventura";
				}
				else {
					if (Double.parseDouble(getIntent().getStringExtra("_categorie_")) == 3) {
						TEXT_CATEGORIE = "Arcade";
					}
					else {
						if (Double.parseDouble(getIntent().getStringExtra("_categorie_")) == 4) {
							TEXT_CATEGORIE = "Board";
						}
						else {
							if (Double.parseDouble(getIntent().getStringExtra("_categorie_")) == 5) {
								TEXT_CATEGORIE = "Cartão";
							}
							else {
								if (Double.parseDouble(getIntent().getStringExtra("_categorie_")) == 6) {
									TEXT_CATEGORIE = "Casino";
								}
								else {
									if (Double.parseDouble(getIntent().getStringExtra("_categorie_")) == 7) {
										TEXT_CATEGORIE = "Crianças";
									}
									else {
										if (Double.parseDouble(getIntent().getStringExtra("_categorie_")) == 8) {
											TEXT_CATEGORIE = "Memória e Reação";
										}
										else {
											if (Double.parseDouble(getIntent().getStringExtra("_categorie_")) == 9) {
												TEXT_CATEGORIE = "Quebra-cabeça e Lógica";
											}
											else {
												if (Double.parseDouble(getIntent().getStringExtra("_categorie_")) == 10) {
													TEXT_CATEGORIE = "Corrida";
												}
												else {
													if (Double.parseDouble(getIntent().getStringExtra("_categorie_")) == 11) {
														TEXT_CATEGORIE = "Jogos de papéis";
													}
													else {
														if (Double.parseDouble(getIntent().getStringExtra("_categorie_")) == 12) {
															TEXT_CATEGORIE = "Simulações";
														}
														else {
															if (Double.parseDouble(getIntent().getStringExtra("_categorie_")) == 13) {
																TEXT_CATEGORIE = "Esporte";
															}
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
			// A _tip_ of 1 marks an application, and any other number a game.
			if (Double.parseDouble(getIntent().getStringExtra("_tip_")) == 1) {
				TEXT_TIP = "Aplicativo";
			}
			else {
				TEXT_TIP = "Jogo";
			}
		}
		else {
			// This is the English table, with the same numbering as the Portuguese one above.
			if (Double.parseDouble(getIntent().getStringExtra("_categorie_")) == 1) {
				TEXT_CATEGORIE = "Action & Shooting";
			}
			else {
				if (Double.parseDouble(getIntent().getStringExtra("_categorie_")) == 2) {
					TEXT_CATEGORIE = "Adventure";
				}
				else {
					if (Double.parseDouble(getIntent().getStringExtra("_categorie_")) == 3) {
						TEXT_CATEGORIE = "Arcade";
					}
					else {
						if (Double.parseDouble(getIntent().getStringExtra("_categorie_")) == 4) {
							TEXT_CATEGORIE = "Board";
						}
						else {
							if (Double.parseDouble(getIntent().getStringExtra("_categorie_")) == 5) {
								TEXT_CATEGORIE = "Card";
							}
							else {
								if (Double.parseDouble(getIntent().getStringExtra("_categorie_")) == 6) {
									TEXT_CATEGORIE = "Casino";
								}
								else {
									if (Double.parseDouble(getIntent().getStringExtra("_categorie_")) == 7) {
										TEXT_CATEGORIE = "Kids";
									}
									else {
										if (Double.parseDouble(getIntent().getStringExtra("_categorie_")) == 8) {
											TEXT_CATEGORIE = "Memory & Reaction";
										}
										else {
											if (Double.parseDouble(getIntent().getStringExtra("_categorie_")) == 9) {
												TEXT_CATEGORIE = "Puzzle & Logic";
											}
											else {
												if (Double.parseDouble(getIntent().getStringExtra("_categorie_")) == 10) {
													TEXT_CATEGORIE = "Racing";
												}
												else {
													if (Double.parseDouble(getIntent().getStringExtra("_categorie_")) == 11) {
														TEXT_CATEGORIE = "Role games";
													}
													else {
														if (Double.parseDouble(getIntent().getStringExtra("_categorie_")) == 12) {
															TEXT_CATEGORIE = "Simulations";
														}
														else {
															if (Double.parseDouble(getIntent().getStringExtra("_categorie_")) == 13) {
																TEXT_CATEGORIE = "Sport";
															}
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
			if (Double.parseDouble(getIntent().getStringExtra("_tip_")) == 1) {
				TEXT_TIP = "Aplication";
			}
			else {
				TEXT_TIP = "Game";
			}
		}
		// Runs last, because it reads TEXT_TIP and TEXT_CATEGORIE, which were just filled in.
		_LANGUAGE();
	}
	@Override
	public void onResume() {
		super.onResume();
		// onResume comes after onPostCreate, so this is the first check made once _LANGUAGE has
		// put the link into text_download. It also refreshes the buttons when the user comes back
		// to this screen.
		_CHECK_DOWNLOAD();
	}
	private void _LANGUAGE() {
		// text_download holds the storage link, and every path calculation and the download click
		// read it from here, so it must be set before they run.
		text_download.setText(getIntent().getStringExtra("_link_"));
		text_app_name.setText(getIntent().getStringExtra("_name_"));
		text_app_namee.setText(getIntent().getStringExtra("_name_"));
		text_description.setText(getIntent().getStringExtra("_description_"));
		// Builds the subtitle as date, space, type, comma, category. For example, with _tip_ 2 and
		// _categorie_ 10 on an English device it reads "<date> Game, Racing".
		text_date_tip_catego.setText(getIntent().getStringExtra("_date_").concat(" ".concat(TEXT_TIP.concat(", ".concat(TEXT_CATEGORIE)))));
		if (Locale.getDefault().getDisplayLanguage().equals("português")) {
			text_developer.setText("Desenvolvido por: ".concat(getIntent().getStringExtra("_developer_")));
			text_screenshots.setText("Capturas de Tela:");
			button_download.setText("BAIXAR");
			button_delete.setText("EXCLUIR");
		}
		else {
			text_developer.setText("Developer by: ".concat(getIntent().getStringExtra("_developer_")));
			text_screenshots.setText("Screenshots:");
			button_download.setText("DOWNLOAD");
			button_delete.setText("DELETE");
		}
	}
	
	
	/**
	 * Sets a flat rounded background of one color plus an elevation. Both numbers are cast to int
	 * and used as raw pixels, with no dp conversion.
	 */
	private void _SetRadiousElevation(final View _view, final String _color, final double _radius, final double _elevation) {
		android.graphics.drawable.GradientDrawable drawablebg  = new android.graphics.drawable.GradientDrawable();
		drawablebg.setColor(Color.parseColor(_color));
		drawablebg.setCornerRadius((int)_radius);
		_view.setBackground(drawablebg);
		_view.setElevation((int)_elevation);
	}
	
	
	/**
	 * Builds a background that changes when pressed. _color and _strokeColor are the resting fill
	 * and stroke; _pressedColor and _pressedStrokeColor are the pressed ones.
	 */
	private void _CustomButtom(final View _view, final String _color, final String _pressedColor, final String _strokeColor, final String _pressedStrokeColor, final double _radius, final double _strokesize, final double _elevation) {
		android.graphics.drawable.GradientDrawable bda = new android.graphics.drawable.GradientDrawable();
		// ColorStateList picks the first row that matches the current state. The "not pressed" row
		// comes first, so the second row applies only while the view is pressed.
		int[][] states = new int[][] {
			new int[] {-android.R.attr.state_pressed},
			new int[] {android.R.attr.state_pressed},
		};
		int[] colors = new int[] {
			Color.parseColor(_color),
			Color.parseColor(_pressedColor)
		};
		ColorStateList csl = new ColorStateList(states, colors);
		bda.setColor(csl);
		
		// The corner radius, stroke width and elevation are all truncated to int pixels.
		bda.setCornerRadius((int)_radius); 
		
		{
			int[][] statessw = new int[][] {
				new int[] {-android.R.attr.state_pressed},
				new int[] {android.R.attr.state_pressed}
			};
			int[] colorssw = new int[] {
				Color.parseColor(_strokeColor),
				Color.parseColor(_pressedStrokeColor)
			};
			ColorStateList cslsw = new ColorStateList(statessw, colorssw);
			// The stroke gets its own two-state list, so its color changes on press just as the
			// fill does.
			bda.setStroke((int)_strokesize, cslsw);
			
		}
		_view.setBackground(bda);
		_view.setElevation((int)_elevation);
	}
	
	
	/**
	 * Glide loads the logo and up to five screenshots from the URI strings in the extras. Any
	 * screenshot extra that is empty hides its whole frame, so the horizontal strip closes up
	 * around the missing images. Each extra must be present, since equals is called on it.
	 */
	private void _Screenshots() {
		Glide.with(getApplicationContext()).load(Uri.parse(getIntent().getStringExtra("_logo_"))).into(logo);
		Glide.with(getApplicationContext()).load(Uri.parse(getIntent().getStringExtra("_screen1_"))).into(screen1);
		Glide.with(getApplicationContext()).load(Uri.parse(getIntent().getStringExtra("_screen2_"))).into(screen2);
		Glide.with(getApplicationContext()).load(Uri.parse(getIntent().getStringExtra("_screen3_"))).into(screen3);
		Glide.with(getApplicationContext()).load(Uri.parse(getIntent().getStringExtra("_screen4_"))).into(screen4);
		Glide.with(getApplicationContext()).load(Uri.parse(getIntent().getStringExtra("_screen5_"))).into(screen5);
		if (getIntent().getStringExtra("_screen1_").equals("")) {
			l_screen1.setVisibility(View.GONE);
		}
		else {
			l_screen1.setVisibility(View.VISIBLE);
		}
		if (getIntent().getStringExtra("_screen2_").equals("")) {
			l_screen2.setVisibility(View.GONE);
		}
		else {
			l_screen2.setVisibility(View.VISIBLE);
		}
		if (getIntent().getStringExtra("_screen3_").equals("")) {
			l_screen3.setVisibility(View.GONE);
		}
		else {
			l_screen3.setVisibility(View.VISIBLE);
		}
		if (getIntent().getStringExtra("_screen4_").equals("")) {
			l_screen4.setVisibility(View.GONE);
		}
		else {
			l_screen4.setVisibility(View.VISIBLE);
		}
		if (getIntent().getStringExtra("_screen5_").equals("")) {
			l_screen5.setVisibility(View.GONE);
		}
		else {
			l_screen5.setVisibility(View.VISIBLE);
		}
	}
	
	
	/**
	 * This is the only place that decides button state from the disk. If the derived file exists,
	 * delete is shown and download is disabled, dimmed and labelled as done; otherwise delete is
	 * hidden and download is restored at full opacity. Startup, onResume, the delete click and
	 * both download outcomes all come back here.
	 */
	private void _CHECK_DOWNLOAD() {
		if (FileUtil.isExistFile(FileUtil.getExternalStorageDir().concat(JavaGames.getString("DOWNLOAD_PATH", "").concat(Uri.parse(Uri.parse(text_download.getText().toString()).getLastPathSegment()).getLastPathSegment())))) {
			button_delete.setEnabled(true);
			button_delete.setVisibility(View.VISIBLE);
			button_download.setEnabled(false);
			button_download.setAlpha(0.5f);
			if (Locale.getDefault().getDisplayLanguage().equals("português")) {
				button_download.setText("BAIXADO");
			}
			else {
				button_download.setText("DOWNLOADED");
			}
		}
		else {
			button_delete.setEnabled(false);
			button_delete.setVisibility(View.GONE);
			button_download.setEnabled(true);
			// Restores the full opacity that the progress listener and the downloaded branch lower
			// to 0.5.
			button_download.setAlpha(1);
			if (Locale.getDefault().getDisplayLanguage().equals("português")) {
				button_download.setText("BAIXAR");
			}
			else {
				button_download.setText("DOWNLOAD");
			}
		}
	}
	
	
	/**
	 * Every text view and both buttons use the bundled font asset. The style argument picks bold
	 * or normal for each one.
	 */
	private void _FONTS() {
		text_app_name.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/javagames.ttf"), Typeface.BOLD);
		text_download.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/javagames.ttf"), Typeface.NORMAL);
		text_app_namee.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/javagames.ttf"), Typeface.BOLD);
		text_developer.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/javagames.ttf"), Typeface.NORMAL);
		text_date_tip_catego.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/javagames.ttf"), Typeface.NORMAL);
		text_description.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/javagames.ttf"), Typeface.NORMAL);
		text_screenshots.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/javagames.ttf"), Typeface.BOLD);
		button_download.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/javagames.ttf"), Typeface.NORMAL);
		button_delete.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/javagames.ttf"), Typeface.NORMAL);
	}
	
	
	/**
	 * The color list has a single empty state set, which matches every state, so the ripple always
	 * uses _color. With no content and no mask, the ripple is drawn unbounded instead of clipped
	 * to the icon.
	 */
	private void _ViewRippleDrawable(final View _view, final String _color) {
		android.content.res.ColorStateList rpdColor =  new android.content.res.ColorStateList(
		new int[][]{new int[]{}},
		new int[]{Color.parseColor(_color)});
		
		android.graphics.drawable.RippleDrawable rpd = new android.graphics.drawable.RippleDrawable(
		rpdColor,
		null,
		null);
		
		_view.setBackground(rpd);
	}
	
	
	/**
	 * Hides or shows only the scroll bar indicator; scrolling itself is unaffected.
	 */
	private void _VerticalScroll(final View _view, final boolean _boolean) {
		_view.setVerticalScrollBarEnabled(_boolean);
	}
	
	
	private void _HorizontalScroll(final View _view, final boolean _boolean) {
		_view.setHorizontalScrollBarEnabled(_boolean);
	}
	
	
	/**
	 * Fills as many stars as the _star_ value when it is exactly 1 to 5; any other value, such as
	 * 0, 6 or 2.5, shows all five as outlines.
	 */
	private void _Stars() {
		if (Double.parseDouble(getIntent().getStringExtra("_star_")) == 1) {
			str1.setImageResource(R.drawable.ic_star_white);
			str2.setImageResource(R.drawable.ic_star_outline_white);
			str3.setImageResource(R.drawable.ic_star_outline_white);
			str4.setImageResource(R.drawable.ic_star_outline_white);
			str5.setImageResource(R.drawable.ic_star_outline_white);
		}
		else {
			if (Double.parseDouble(getIntent().getStringExtra("_star_")) == 2) {
				str1.setImageResource(R.drawable.ic_star_white);
				str2.setImageResource(R.drawable.ic_star_white);
				str3.setImageResource(R.drawable.ic_star_outline_white);
				str4.setImageResource(R.drawable.ic_star_outline_white);
				str5.setImageResource(R.drawable.ic_star_outline_white);
			}
			else {
				if (Double.parseDouble(getIntent().getStringExtra("_star_")) == 3) {
					str1.setImageResource(R.drawable.ic_star_white);
					str2.setImageResource(R.drawable.ic_star_white);
					str3.setImageResource(R.drawable.ic_star_white);
					str4.setImageResource(R.drawable.ic_star_outline_white);
					str5.setImageResource(R.drawable.ic_star_outline_white);
				}
				else {
					if (Double.parseDouble(getIntent().getStringExtra("_star_")) == 4) {
						str1.setImageResource(R.drawable.ic_star_white);
						str2.setImageResource(R.drawable.ic_star_white);
						str3.setImageResource(R.drawable.ic_star_white);
						str4.setImageResource(R.drawable.ic_star_white);
						str5.setImageResource(R.drawable.ic_star_outline_white);
					}
					else {
						if (Double.parseDouble(getIntent().getStringExtra("_star_")) == 5) {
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
		// MULTIPLY tints the white star drawables with the fixed color while keeping their
		// transparent areas.
		str1.setColorFilter(0xFFFFC107, PorterDuff.Mode.MULTIPLY);
		str2.setColorFilter(0xFFFFC107, PorterDuff.Mode.MULTIPLY);
		str3.setColorFilter(0xFFFFC107, PorterDuff.Mode.MULTIPLY);
		str4.setColorFilter(0xFFFFC107, PorterDuff.Mode.MULTIPLY);
		str5.setColorFilter(0xFFFFC107, PorterDuff.Mode.MULTIPLY);
	}
	
	private void _setBackgroundColor(final View _view, final String _color) {
		_view.setBackgroundColor(Color.parseColor(_color));
	}
	
	
	private void _setTextColor(final TextView _textview, final String _color) {
		_textview.setTextColor(Color.parseColor(_color));
	}
	
	
	private void _ImageViewColorFilter(final ImageView _imageview, final String _color) {
		_imageview.setColorFilter(Color.parseColor(_color));
	}
	
	
	private void _TextShadow(final TextView _textview) {
		// Shadow radius 3, offset one pixel right and one pixel down, in black.
		_textview.setShadowLayer(3, 1, 1, Color.BLACK);
	}
	
	
	@Deprecated
	public void showMessage(String _s) {
		// Shows a short toast built on the application context.
		Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
	}
	
	@Deprecated
	public int getLocationX(View _v) {
		// getLocationInWindow fills index 0 with x and index 1 with y, in window coordinates
		// rather than screen coordinates.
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
		// Both bounds are inclusive: for min 1 and max 6, nextInt(6) gives 0 to 5, and adding 1
		// gives 1 to 6. _max must be at least _min.
		return random.nextInt(_max - _min + 1) + _min;
	}
	
	@Deprecated
	public ArrayList<Double> getCheckedItemPositionsToArray(ListView _list) {
		ArrayList<Double> _result = new ArrayList<Double>();
		SparseBooleanArray _arr = _list.getCheckedItemPositions();
		// The sparse array can also hold positions whose value is false, so only the true entries
		// are copied, as doubles.
		for (int _iIdx = 0; _iIdx < _arr.size(); _iIdx++) {
			if (_arr.valueAt(_iIdx))
			_result.add((double)_arr.keyAt(_iIdx));
		}
		return _result;
	}
	
	@Deprecated
	public float getDip(int _input){
		// Converts dp to pixels for the current display; for example, 8 dp at density 2.0 gives
		// 16.0.
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, _input, getResources().getDisplayMetrics());
	}
	
	@Deprecated
	public int getDisplayWidthPixels(){
		// Width of the current display metrics in pixels, which changes with orientation.
		return getResources().getDisplayMetrics().widthPixels;
	}
	
	@Deprecated
	public int getDisplayHeightPixels(){
		return getResources().getDisplayMetrics().heightPixels;
	}
}
