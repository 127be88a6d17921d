// Stand-in for Firebase Storage (stubs/): one stored object, firebase.dir/storage/PATH.
package com.google.firebase.storage;

import java.io.File;

public class StorageReference {

	private final String path;

	StorageReference(String path) {
		this.path = path;
	}

	/** Copies the stored object into the file, making its folder. */
	public FileDownloadTask getFile(File destination) {
		File storage = new File(System.getProperty("firebase.dir", "stubs/firebase"), "storage");
		return new FileDownloadTask(new File(storage, path), destination);
	}
}
