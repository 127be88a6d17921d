package com.DorsaRen.JavaGames;

import android.os.Environment;

import java.io.File;

public class FileUtil {
	
	/**
	 * The external storage root, without a trailing separator. Callers append DOWNLOAD_PATH,
	 * which brings its own slashes.
	 */
	public static String getExternalStorageDir() {
		return Environment.getExternalStorageDirectory().getAbsolutePath();
	}
	
	public static boolean isExistFile(String _path) {
		return new File(_path).exists();
	}
	
	public static void deleteFile(String _path) {
		new File(_path).delete();
	}
}
