/*
 * Robolectric tests of ViewActivity, the detail screen opened from a HomeActivity row. They cover
 * the shown fields, the download and its progress text, a failing download, deletion, and the
 * share button. setUp stores 10000 bytes as racer.jar under storage/JavaGames/Javas in the
 * temporary folder, matching the object path in Racer's link. It never writes missing.jar. It then
 * opens HomeActivity with the server running and waits for the list. tearDown stops the server and
 * clears firebase.dir.
 */
package com.DorsaRen.JavaGames;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpsServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Random;

@RunWith(RobolectricTestRunner.class)
public class ViewActivityTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private HttpsServer server;
	private HomeActivity home;
	/**
	 * Random seeded with 1 fills this array with the same bytes on every run, so the downloaded
	 * file can be compared byte for byte.
	 */
	private byte[] stored = new byte[10000];

	@Before
	public void setUp() throws Exception {
		new Random(1).nextBytes(stored);
		File javas = new File(folder.getRoot(), "storage/JavaGames/Javas");
		javas.mkdirs();
		Files.write(new File(javas, "racer.jar").toPath(), stored);
		TestSupport.catalogue(folder.getRoot(),
				TestSupport.entry("a", "Racer", 10, 2, 3, "racer.jar"),
				TestSupport.entry("b", "Notes", 9, 1, 1, "missing.jar"));
		server = TestSupport.serveConnectivityCheck();
		TestSupport.grantStorage();
		home = Robolectric.buildActivity(HomeActivity.class, TestSupport.startApp()).setup().get();
		TestSupport.waitFor(() -> home.findViewById(R.id.listview).getVisibility() == View.VISIBLE, 10000);
	}

	@After
	public void tearDown() {
		server.stop(0);
		System.clearProperty("firebase.dir");
	}

	/** Taps READ MORE on a row and opens the screen that it starts. */
	private ViewActivity open(int position) {
		TestSupport.row(home, position).findViewById(R.id.btn_view).performClick();
		Intent detail = shadowOf(home).getNextStartedActivity();
		assertEquals(ViewActivity.class.getName(), detail.getComponent().getClassName());
		return Robolectric.buildActivity(ViewActivity.class, detail).setup().get();
	}

	private static String text(ViewActivity view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	/**
	 * "Download/" matches the default DOWNLOAD_PATH "/Download/" that the splash seeds.
	 */
	private static File downloaded(String name) {
		return new File(Environment.getExternalStorageDirectory(), "Download/" + name);
	}

	@Test
	public void readMoreShowsTheEntrysDetails() {
		ViewActivity view = open(0);
		assertEquals("Racer", text(view, R.id.text_app_namee));
		assertEquals("Developer by: Dev Racer", text(view, R.id.text_developer));
		// Racer has Tip 2 and category 10, which read "Game, Racing". Notes, with Tip 1 and
		// category 9, must read "Aplication, Puzzle & Logic". Only Screen1 is non-empty, so the
		// other screenshot layouts are hidden.
		assertEquals("01/02/2020 Game, Racing", text(view, R.id.text_date_tip_catego));
		assertEquals("About Racer", text(view, R.id.text_description));
		assertEquals(3, TestSupport.filledStars(view.getWindow().getDecorView()));
		assertEquals(View.VISIBLE, view.findViewById(R.id.l_screen1).getVisibility());
		assertEquals(View.GONE, view.findViewById(R.id.l_screen2).getVisibility());
		assertEquals(View.GONE, view.findViewById(R.id.l_screen5).getVisibility());

		assertEquals("01/02/2020 Aplication, Puzzle & Logic", text(open(1), R.id.text_date_tip_catego));
	}

	@Test
	public void downloadWritesTheFileAndReportsProgress() throws Exception {
		ViewActivity view = open(0);
		Button download = view.findViewById(R.id.button_download);
		assertEquals("DOWNLOAD", download.getText().toString());
		download.performClick();
		String progress = null;
		long end = System.currentTimeMillis() + 10000;
		// The download reports from another thread, so the loop sleeps while the main looper is
		// idle. It runs posted tasks one at a time so the first "Downloading N%..." text is caught
		// before a later update replaces it. The button must be disabled while that text shows.
		while (!"DOWNLOADED".equals(download.getText().toString()) && System.currentTimeMillis() < end) {
			if (shadowOf(Looper.getMainLooper()).isIdle()) {
				Thread.sleep(10);
			} else {
				shadowOf(Looper.getMainLooper()).runOneTask();
				if (download.getText().toString().startsWith("Downloading ") && progress == null) {
					progress = download.getText().toString();
					assertFalse(download.isEnabled());
				}
			}
		}
		assertTrue(progress, progress.matches("Downloading \\d+%\\.\\.\\."));
		assertEquals("DOWNLOADED", download.getText().toString());
		assertEquals("Download completed successfully.", ShadowToast.getTextOfLatestToast());
		assertEquals(View.VISIBLE, view.findViewById(R.id.button_delete).getVisibility());
		assertEquals("DELETE", text(view, R.id.button_delete));
		assertArrayEquals(stored, Files.readAllBytes(downloaded("racer.jar").toPath()));

		// Row 0 is bound again after the download. Its downloaded marker must now carry a green
		// 0xFF4CAF50 multiply filter.
		ImageView marker = TestSupport.row(home, 0).findViewById(R.id.ic_downloaded);
		assertEquals(new PorterDuffColorFilter(0xFF4CAF50, PorterDuff.Mode.MULTIPLY), marker.getColorFilter());
	}

	@Test
	public void missingObjectLeavesNoFileAndDownloadEnabledAndSaysWhy() throws Exception {
		ViewActivity view = open(1);
		view.findViewById(R.id.button_download).performClick();
		// missing.jar was never stored, so the download fails. The 300 ms sleep gives the worker
		// time to fail before the looper runs its answer.
		Thread.sleep(300);
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(downloaded("missing.jar").exists());
		assertTrue(view.findViewById(R.id.button_download).isEnabled());
		assertEquals("DOWNLOAD", text(view, R.id.button_download));
		assertTrue(ShadowToast.getTextOfLatestToast().contains("missing.jar"));
	}

	@Test
	public void deleteRemovesTheFile() throws Exception {
		// The file is written before the screen opens, so DELETE is shown from the start. Deleting
		// must remove the file and restore the download button.
		downloaded("racer.jar").getParentFile().mkdirs();
		Files.write(downloaded("racer.jar").toPath(), stored);
		ViewActivity view = open(0);
		assertEquals(View.VISIBLE, view.findViewById(R.id.button_delete).getVisibility());
		view.findViewById(R.id.button_delete).performClick();
		assertFalse(downloaded("racer.jar").exists());
		assertEquals(View.GONE, view.findViewById(R.id.button_delete).getVisibility());
		assertTrue(view.findViewById(R.id.button_download).isEnabled());
		assertEquals("DOWNLOAD", text(view, R.id.button_download));
	}

	@Test
	public void shareSendsTheDownloadedFileOnly() throws Exception {
		ViewActivity view = open(0);
		// With no downloaded file, sharing must start nothing. Once the file exists, the chooser
		// must be titled with the file name and send that file.
		view.findViewById(R.id.ic_share).performClick();
		assertNull(shadowOf(view).getNextStartedActivity());

		downloaded("racer.jar").getParentFile().mkdirs();
		Files.write(downloaded("racer.jar").toPath(), stored);
		view.findViewById(R.id.ic_share).performClick();
		TestSupport.assertShares(shadowOf(view).getNextStartedActivity(), "racer.jar", downloaded("racer.jar"));
	}
}
