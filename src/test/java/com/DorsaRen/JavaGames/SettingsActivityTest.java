/*
 * Robolectric tests of SettingsActivity. They cover saving the download path, the theme spinner
 * with its restart dialog, the stored filter choices, sharing the app's own package file, and the
 * Portuguese texts. Each test first runs the splash through TestSupport.startApp so the defaults
 * exist. It then builds Settings directly and reads the same "JavaGames" preferences the screen
 * writes.
 */
package com.DorsaRen.JavaGames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

	/**
	 * Set by reopen. It points at the preferences file that both the app and the assertions use.
	 */
	private SharedPreferences prefs;

	/** Lets MainActivity seed the preferences, then opens Settings as HomeActivity's icon does. */
	private SettingsActivity open() {
		TestSupport.startApp();
		return reopen();
	}

	private SettingsActivity reopen() {
		SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		// Idling runs the selection callbacks that the spinners post during setup, so each test
		// starts after the screen has settled.
		shadowOf(Looper.getMainLooper()).idle();
		prefs = settings.getSharedPreferences("JavaGames", Activity.MODE_PRIVATE);
		return settings;
	}

	/**
	 * A spinner reports a new selection on a later looper turn, so the looper is idled right after
	 * setSelection.
	 */
	private static void choose(Spinner spinner, int position) {
		spinner.setSelection(position);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void savingTheDownloadPath() {
		SettingsActivity settings = open();
		EditText path = settings.findViewById(R.id.edit_download_path);
		assertEquals("/Download/", path.getText().toString());
		settings.findViewById(R.id.ic_save_path).performClick();
		// Saving a path equal to the stored "/Download/" only shows this toast. The toast text is
		// trimmed because it carries surrounding whitespace.
		assertEquals("The download path is already being used.", ShadowToast.getTextOfLatestToast().trim());

		path.setText("/Games/");
		settings.findViewById(R.id.ic_save_path).performClick();
		assertEquals("/Games/", prefs.getString("DOWNLOAD_PATH", ""));
		assertEquals("Download path saved successfully.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void choosingAnotherThemeOffersARestart() {
		SettingsActivity settings = open();
		Spinner themes = settings.findViewById(R.id.spinner_themes);
		// Restoring the saved theme on open must not offer a restart.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		// Choosing Night stores Theme "1" at once. "Not now" only closes the dialog, with no
		// finish and no restart.
		choose(themes, 1);
		assertEquals("1", prefs.getString("Theme", ""));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Not now", ((TextView) dialog.findViewById(R.id.no)).getText().toString());
		dialog.findViewById(R.id.no).performClick();
		assertFalse(dialog.isShowing());
		assertFalse(settings.isFinishing());
		assertNull(shadowOf(settings).getNextStartedActivity());

		// Position 0 is chosen first because selecting the position that is already selected
		// reports nothing, so choosing 1 again would show no new dialog.
		choose(themes, 0);
		assertEquals("0", prefs.getString("Theme", ""));
		ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.no).performClick();
		choose(themes, 1);
		dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Restart now", ((TextView) dialog.findViewById(R.id.yes)).getText().toString());
		// "Restart now" finishes Settings and starts MainActivity. Running that splash with Theme
		// "1" must write BGColor "#424242". Waiting for its hand-over lets its timer run out
		// inside the test.
		dialog.findViewById(R.id.yes).performClick();
		assertTrue(settings.isFinishing());
		Intent restart = shadowOf(settings).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
		MainActivity splash = Robolectric.buildActivity(MainActivity.class, restart).setup().get();
		assertEquals("#424242", prefs.getString("BGColor", ""));
		TestSupport.waitFor(() -> shadowOf(splash).getNextStartedActivity(), 10000);
	}

	@Test
	public void chosenFiltersAreStoredAndShownAgain() {
		SettingsActivity settings = open();
		// Each filter is stored as its position in string form. After reopening, the spinners must
		// show those positions again, and category 3 reads "Arcade" in the default locale.
		choose(settings.findViewById(R.id.spinner_tip), 2);
		choose(settings.findViewById(R.id.spinner_category), 3);
		choose(settings.findViewById(R.id.spinner_stars), 4);
		assertEquals("2", prefs.getString("TIP", ""));
		assertEquals("3", prefs.getString("CATEGORY", ""));
		assertEquals("4", prefs.getString("STAR", ""));

		settings = reopen();
		assertEquals(2, ((Spinner) settings.findViewById(R.id.spinner_tip)).getSelectedItemPosition());
		assertEquals(3, ((Spinner) settings.findViewById(R.id.spinner_category)).getSelectedItemPosition());
		assertEquals(4, ((Spinner) settings.findViewById(R.id.spinner_stars)).getSelectedItemPosition());
		assertEquals("Arcade", ((Spinner) settings.findViewById(R.id.spinner_category)).getSelectedItem());
	}

	@Test
	public void shareSendsTheAppsPackageFile() throws Exception {
		SettingsActivity settings = open();
		settings.findViewById(R.id.ic_share).performClick();
		// The share must attach the installed package file itself, found through the package
		// manager's publicSourceDir.
		File apk = new File(settings.getPackageManager().getPackageInfo("com.DorsaRen.JavaGames", 0).applicationInfo.publicSourceDir);
		assertTrue(apk.isFile());
		TestSupport.assertShares(shadowOf(settings).getNextStartedActivity(), "JavaGames", apk);
	}

	@Test
	@Config(qualifiers = "pt-rBR")
	public void portugueseLocaleShowsPortugueseTexts() {
		SettingsActivity settings = open();
		assertEquals("Configurações", text(settings, R.id.text_app_name));
		assertEquals("Caminho do Download:", text(settings, R.id.text_t_download_path));
		assertEquals("Noite", ((Spinner) settings.findViewById(R.id.spinner_themes)).getItemAtPosition(1));
		assertEquals("Aplicativos", ((Spinner) settings.findViewById(R.id.spinner_tip)).getItemAtPosition(1));
		assertEquals("Esporte", ((Spinner) settings.findViewById(R.id.spinner_category)).getItemAtPosition(13));
		assertEquals("5 Estrelas", ((Spinner) settings.findViewById(R.id.spinner_stars)).getItemAtPosition(5));
	}
}
