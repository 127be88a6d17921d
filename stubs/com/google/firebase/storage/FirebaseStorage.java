// Stand-in for Firebase Storage (stubs/): the stored objects are the files under storage/ in the
// folder named by the system property firebase.dir (default stubs/firebase), under their paths.
package com.google.firebase.storage;

import android.net.Uri;

import java.util.List;

public class FirebaseStorage {

	private static final FirebaseStorage INSTANCE = new FirebaseStorage();

	public static FirebaseStorage getInstance() {
		return INSTANCE;
	}

	public StorageReference getReference(String path) {
		return new StorageReference(path);
	}

	/**
	 * Takes gs://BUCKET/PATH or a download URL
	 * https://firebasestorage.googleapis.com/v0/b/BUCKET/o/ENCODED_PATH?...
	 */
	public StorageReference getReferenceFromUrl(String url) {
		Uri uri = Uri.parse(url);
		if ("gs".equals(uri.getScheme()) && uri.getAuthority() != null && uri.getPath() != null && uri.getPath().length() > 1) {
			return new StorageReference(uri.getPath().substring(1));
		}
		List<String> segments = uri.getPathSegments();
		if ("https".equals(uri.getScheme()) && "firebasestorage.googleapis.com".equals(uri.getHost())
				&& segments.size() == 5 && segments.get(0).equals("v0") && segments.get(1).equals("b") && segments.get(3).equals("o")) {
			return new StorageReference(segments.get(4));
		}
		throw new IllegalArgumentException("Not a Firebase Storage URL: " + url);
	}
}
