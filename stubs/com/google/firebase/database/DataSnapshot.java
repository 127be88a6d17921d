// Stand-in for Firebase Realtime Database (stubs/): one node of the JSON tree that
// DatabaseReference read.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

public class DataSnapshot {

	private final String key;
	private final Object value;

	DataSnapshot(String key, Object value) {
		this.key = key;
		this.value = value;
	}

	public String getKey() {
		return key;
	}

	/** The node's children, ordered by key as Firebase orders them. */
	public Iterable<DataSnapshot> getChildren() {
		ArrayList<DataSnapshot> children = new ArrayList<>();
		if (value instanceof Map) {
			for (Map.Entry<?, ?> child : new TreeMap<>((Map<?, ?>) value).entrySet()) {
				children.add(new DataSnapshot((String) child.getKey(), child.getValue()));
			}
		}
		return children;
	}

	@SuppressWarnings("unchecked")
	public <T> T getValue(GenericTypeIndicator<T> type) {
		return (T) value;
	}
}
