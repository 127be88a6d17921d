package com.DorsaRen.JavaGames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.os.StrictMode;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileInputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.function.Supplier;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/** Starts the app as a user would and waits for what it does off the main thread. */
final class TestSupport {

	private TestSupport() {
	}

	/**
	 * Launches MainActivity, lets it seed the preferences, and returns the intent it starts after its timer.
	 * Like Android at an app's start, it first applies the file URI rule for the manifest's target.
	 */
	static Intent startApp() {
		applyTargetFileUriRule(RuntimeEnvironment.getApplication());
		MainActivity splash = Robolectric.buildActivity(MainActivity.class).setup().get();
		return waitFor(() -> shadowOf(splash).getNextStartedActivity(), 10000);
	}

	static void grantStorage() {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
	}

	/** Runs the main looper until the value is non-null and not false. */
	static <T> T waitFor(Supplier<T> value, long millis) {
		long end = System.currentTimeMillis() + millis;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			T result = value.get();
			if (result != null && !Boolean.FALSE.equals(result)) {
				return result;
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
		fail("timed out");
		return null;
	}

	/** Binds the list's row at this position, as the ListView does when it shows it. */
	static View row(HomeActivity home, int position) {
		ListView list = home.findViewById(R.id.listview);
		return list.getAdapter().getView(position, null, list);
	}

	/** How many of str1 ... str5 under this view show the filled star. */
	static int filledStars(View view) {
		int count = 0;
		for (int id : new int[] {R.id.str1, R.id.str2, R.id.str3, R.id.str4, R.id.str5}) {
			if (shadowOf(((ImageView) view.findViewById(id)).getDrawable()).getCreatedFromResId() == R.drawable.ic_star_white) {
				count++;
			}
		}
		return count;
	}

	/**
	 * Turns on, as Android does at start for apps that target 24 or more, the rule that
	 * refuses file:// URIs leaving the app; Robolectric leaves it off. The share buttons
	 * hand on file:// URIs, so they only work below that target.
	 */
	private static void applyTargetFileUriRule(Context context) {
		if (context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.N) {
			try {
				StrictMode.class.getMethod("enableDeathOnFileUriExposure").invoke(null);
			} catch (ReflectiveOperationException e) {
				throw new RuntimeException(e);
			}
		}
	}

	/** Checks a started chooser: its title, and an ACTION_SEND around the file. */
	static void assertShares(Intent chooser, String title, File file) {
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals(title, chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals(Uri.fromFile(file), send.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	/** Answers HomeActivity's connectivity check: HTTPS on 127.0.0.1:443, where the hosts file points it. */
	static HttpsServer serveConnectivityCheck() throws Exception {
		KeyStore keys = KeyStore.getInstance("PKCS12");
		char[] password = System.getProperty("javax.net.ssl.trustStorePassword").toCharArray();
		try (FileInputStream in = new FileInputStream(System.getProperty("javax.net.ssl.trustStore"))) {
			keys.load(in, password);
		}
		KeyManagerFactory managers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		managers.init(keys, password);
		SSLContext tls = SSLContext.getInstance("TLS");
		tls.init(managers.getKeyManagers(), null, null);
		HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
		server.setHttpsConfigurator(new HttpsConfigurator(tls));
		server.createContext("/", exchange -> {
			byte[] body = "OK".getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		return server;
	}

	/** Points the Firebase stand-ins at a folder holding this catalogue under "JavaGames". */
	static File catalogue(File dir, String... entries) throws Exception {
		Files.write(new File(dir, "database.json").toPath(), ("{\"JavaGames\": {" + String.join(",", entries) + "}}").getBytes(StandardCharsets.UTF_8));
		System.setProperty("firebase.dir", dir.getAbsolutePath());
		return dir;
	}

	/** One catalogue entry with every key the app reads; a null star leaves Star out. */
	static String entry(String key, String name, int categorie, int tip, Integer star, String object) {
		return "\"" + key + "\": {\"NameEN\": \"" + name + "\", \"NamePT\": \"PT " + name + "\", \"DescriptionEN\": \"About " + name
				+ "\", \"DescriptionPT\": \"Sobre " + name + "\", \"Developer\": \"Dev " + name + "\", \"Categorie\": " + categorie
				+ ", \"Tip\": " + tip + (star == null ? "" : ", \"Star\": " + star) + ", \"Date\": \"01/02/2020\", \"Link\": "
				+ "\"https://firebasestorage.googleapis.com/v0/b/test/o/JavaGames%2FJavas%2F" + object + "?alt=media\", \"Logo\": \"\", "
				+ "\"Screen1\": \"file:///screens/1.png\", \"Screen2\": \"\", \"Screen3\": \"\", \"Screen4\": \"\", \"Screen5\": \"\"}";
	}
}
