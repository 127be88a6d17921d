/*
 * Robolectric tests of HomeActivity, the catalogue list screen: the error panel and retry when the
 * server can't be reached, no list after the screen is destroyed while asking for storage, the
 * menu toast, how rows are bound, and the category and type filters. Each test writes its
 * catalogue as JSON through TestSupport.catalogue, which sets the "firebase.dir" property. It
 * answers the connectivity check with a local HTTPS server only when the test needs one. tearDown
 * undoes both so later tests start clean.
 */
package com.DorsaRen.JavaGames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpsServer;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private HttpsServer server;

	/**
	 * The server is stopped only if this test started one. Clearing firebase.dir keeps the next
	 * test from reading this test's catalogue.
	 */
	@After
	public void tearDown() {
		if (server != null) {
			server.stop(0);
		}
		System.clearProperty("firebase.dir");
	}

	/**
	 * Granting storage first means HomeActivity never waits on a permission answer. The intent it
	 * starts with is the one the splash screen hands over, after that screen has seeded the
	 * preferences.
	 */
	private HomeActivity startHome() {
		TestSupport.grantStorage();
		return Robolectric.buildActivity(HomeActivity.class, TestSupport.startApp()).setup().get();
	}

	private static int visibility(Activity activity, int id) {
		return activity.findViewById(id).getVisibility();
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	@Test
	public void unreachableServerShowsTheErrorAndTryAgainAsksAgain() throws Exception {
		HomeActivity home = startHome();
		// No server is running here, so the connectivity check fails. The test waits up to ten
		// seconds for the error panel to appear.
		TestSupport.waitFor(() -> visibility(home, R.id.bg_error) == View.VISIBLE, 10000);
		assertEquals(View.GONE, visibility(home, R.id.listview));
		assertEquals(View.GONE, visibility(home, R.id.bg_loading));
		assertTrue(text(home.getWindow().getDecorView(), R.id.text_error).startsWith("Unable to connect to the server, "));
		assertEquals("TRY AGAIN", text(home.getWindow().getDecorView(), R.id.btn_try_again));

		// The server is started before the tap so that the retried check succeeds. The loading
		// panel must show at once on the click, before any answer arrives.
		server = TestSupport.serveConnectivityCheck();
		home.findViewById(R.id.btn_try_again).performClick();
		assertEquals(View.VISIBLE, visibility(home, R.id.bg_loading));
		assertEquals(View.GONE, visibility(home, R.id.bg_error));
		TestSupport.waitFor(() -> visibility(home, R.id.listview) == View.VISIBLE, 10000);
		assertEquals(View.GONE, visibility(home, R.id.bg_loading));
	}

	@Test
	public void closedWhileAskingForStorageBindsNoLaterCatalogue() {
		// Storage is not granted here, and the lifecycle is torn down right after resume. Idling
		// the main looper afterwards runs whatever the activity had posted, and the list must
		// still have no adapter.
		ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class, TestSupport.startApp()).create().start().postCreate(null).resume();
		home.pause().stop().destroy();
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(((ListView) home.get().findViewById(R.id.listview)).getAdapter());
	}

	@Test
	public void menuSaysComingSoon() {
		HomeActivity home = startHome();
		home.findViewById(R.id.ic_menu).performClick();
		assertEquals("Coming soon...", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void listShowsARowForEachEntry() throws Exception {
		// Gamma has no Star, so its star row must be hidden. Alpha's 2 and Beta's 5 must fill that
		// many of the five star images.
		TestSupport.catalogue(folder.getRoot(),
				TestSupport.entry("a", "Alpha", 3, 2, 2, "a.jar"),
				TestSupport.entry("b", "Beta", 10, 1, 5, "b.jar"),
				TestSupport.entry("c", "Gamma", 3, 2, null, "c.jar"));
		server = TestSupport.serveConnectivityCheck();
		HomeActivity home = startHome();
		TestSupport.waitFor(() -> visibility(home, R.id.listview) == View.VISIBLE, 10000);
		ListView list = home.findViewById(R.id.listview);
		assertEquals(3, list.getAdapter().getCount());

		View alpha = TestSupport.row(home, 0);
		assertEquals("Alpha", text(alpha, R.id.text_name));
		assertEquals("About Alpha", text(alpha, R.id.text_description));
		assertEquals("01/02/2020", text(alpha, R.id.text_date));
		assertEquals("READ MORE", text(alpha, R.id.btn_view));
		assertEquals(2, TestSupport.filledStars(alpha));
		assertEquals(5, TestSupport.filledStars(TestSupport.row(home, 1)));
		assertEquals(View.GONE, TestSupport.row(home, 2).findViewById(R.id.l_star).getVisibility());
	}

	@Test
	public void categoryAndTypeFiltersHideTheOtherRows() throws Exception {
		TestSupport.catalogue(folder.getRoot(),
				TestSupport.entry("a", "Alpha", 3, 2, 2, "a.jar"),
				TestSupport.entry("b", "Beta", 10, 1, 5, "b.jar"),
				TestSupport.entry("c", "Gamma", 3, 1, 4, "c.jar"));
		// No server runs in this test, so it waits for an adapter rather than for the list to
		// become visible.
		HomeActivity home = startHome();
		TestSupport.waitFor(() -> ((ListView) home.findViewById(R.id.listview)).getAdapter() != null, 10000);

		// Alpha and Gamma are category 3 and Beta is 10. After b4, only Beta's row collapses its
		// l1 layout, and the adapter keeps all three rows.
		home.findViewById(R.id.b4).performClick();
		TestSupport.waitFor(() -> TestSupport.row(home, 1).findViewById(R.id.l1).getVisibility() == View.GONE, 10000);
		assertEquals(View.VISIBLE, TestSupport.row(home, 0).findViewById(R.id.l1).getVisibility());
		assertEquals(View.VISIBLE, TestSupport.row(home, 2).findViewById(R.id.l1).getVisibility());

		// Tapping b1 must bring Beta's row back.
		home.findViewById(R.id.b1).performClick();
		TestSupport.waitFor(() -> TestSupport.row(home, 1).findViewById(R.id.l1).getVisibility() == View.VISIBLE, 10000);

		// The type filter is written straight to the preferences. commit finishes before the next
		// line, so the fresh HomeActivity reads "2" at start. Only Alpha has Tip 2.
		home.getSharedPreferences("JavaGames", Activity.MODE_PRIVATE).edit().putString("TIP", "2").commit();
		HomeActivity typed = Robolectric.buildActivity(HomeActivity.class).setup().get();
		TestSupport.waitFor(() -> ((ListView) typed.findViewById(R.id.listview)).getAdapter() != null, 10000);
		assertEquals(View.VISIBLE, TestSupport.row(typed, 0).findViewById(R.id.l1).getVisibility());
		assertEquals(View.GONE, TestSupport.row(typed, 1).findViewById(R.id.l1).getVisibility());
		assertEquals(View.GONE, TestSupport.row(typed, 2).findViewById(R.id.l1).getVisibility());
	}
}
