// Stand-in for Firebase Realtime Database (stubs/): reads firebase.dir/database.json at each
// request and answers on the main thread after the call has returned, as Firebase does.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class DatabaseReference {

	private final String path;

	/** The child listeners attached and not yet removed; used on the main thread only. */
	private final Set<ChildEventListener> childListeners = new HashSet<>();

	DatabaseReference(String path) {
		this.path = path;
	}

	public void addListenerForSingleValueEvent(final ValueEventListener listener) {
		try {
			final DataSnapshot snapshot = read();
			post(new Runnable() {
				@Override
				public void run() {
					listener.onDataChange(snapshot);
				}
			});
		} catch (Exception e) {
			cancel(listener, null);
		}
	}

	/** Calls onChildAdded once for each child that is there when the listener attaches. */
	public ChildEventListener addChildEventListener(final ChildEventListener listener) {
		childListeners.add(listener);
		try {
			final DataSnapshot snapshot = read();
			post(new Runnable() {
				@Override
				public void run() {
					String previous = null;
					for (DataSnapshot child : snapshot.getChildren()) {
						if (!childListeners.contains(listener)) {
							return;
						}
						listener.onChildAdded(child, previous);
						previous = child.getKey();
					}
				}
			});
		} catch (Exception e) {
			cancel(null, listener);
		}
		return listener;
	}

	/** No further events reach the listener, including those already on their way. */
	public void removeEventListener(ChildEventListener listener) {
		childListeners.remove(listener);
	}

	private void cancel(final ValueEventListener value, final ChildEventListener child) {
		final DatabaseError error = new DatabaseError();
		post(new Runnable() {
			@Override
			public void run() {
				if (value != null) {
					value.onCancelled(error);
				} else if (childListeners.contains(child)) {
					child.onCancelled(error);
				}
			}
		});
	}

	private DataSnapshot read() throws Exception {
		File file = new File(System.getProperty("firebase.dir", "stubs/firebase"), "database.json");
		Object value = toValue(new JSONTokener(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).nextValue());
		String key = null;
		for (String segment : path.split("/")) {
			if (!segment.isEmpty()) {
				key = segment;
				value = value instanceof Map ? ((Map<?, ?>) value).get(segment) : null;
			}
		}
		return new DataSnapshot(key, value);
	}

	/** Objects become HashMaps, whole numbers Longs and other numbers Doubles, as Firebase gives them. */
	private static Object toValue(Object json) throws Exception {
		if (json instanceof JSONObject) {
			HashMap<String, Object> map = new HashMap<>();
			for (Iterator<String> keys = ((JSONObject) json).keys(); keys.hasNext(); ) {
				String key = keys.next();
				map.put(key, toValue(((JSONObject) json).get(key)));
			}
			return map;
		}
		if (json instanceof JSONArray) {
			ArrayList<Object> list = new ArrayList<>();
			for (int i = 0; i < ((JSONArray) json).length(); i++) {
				list.add(toValue(((JSONArray) json).get(i)));
			}
			return list;
		}
		if (json instanceof Integer || json instanceof Long) {
			return ((Number) json).longValue();
		}
		if (json instanceof Number) {
			return ((Number) json).doubleValue();
		}
		return json == JSONObject.NULL ? null : json;
	}

	private static void post(Runnable runnable) {
		new Handler(Looper.getMainLooper()).post(runnable);
	}
}
