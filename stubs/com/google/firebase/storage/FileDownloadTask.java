// Stand-in for Firebase Storage (stubs/): copies a stored object into a file in chunks off the
// main thread, and calls its listeners on the main thread.
package com.google.firebase.storage;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class FileDownloadTask {

	private static final int CHUNK = 4096;

	public static class TaskSnapshot {

		private final long bytesTransferred;
		private final long totalByteCount;

		TaskSnapshot(long bytesTransferred, long totalByteCount) {
			this.bytesTransferred = bytesTransferred;
			this.totalByteCount = totalByteCount;
		}

		public long getBytesTransferred() {
			return bytesTransferred;
		}

		public long getTotalByteCount() {
			return totalByteCount;
		}
	}

	// Listeners are added and called on the main thread only.
	private final ArrayList<OnSuccessListener<? super TaskSnapshot>> successListeners = new ArrayList<>();
	private final ArrayList<OnFailureListener> failureListeners = new ArrayList<>();
	private final ArrayList<OnProgressListener<? super TaskSnapshot>> progressListeners = new ArrayList<>();

	FileDownloadTask(final File source, final File destination) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				copy(source, destination);
			}
		}).start();
	}

	public FileDownloadTask addOnSuccessListener(OnSuccessListener<? super TaskSnapshot> listener) {
		successListeners.add(listener);
		return this;
	}

	public FileDownloadTask addOnFailureListener(OnFailureListener listener) {
		failureListeners.add(listener);
		return this;
	}

	public FileDownloadTask addOnProgressListener(OnProgressListener<? super TaskSnapshot> listener) {
		progressListeners.add(listener);
		return this;
	}

	private void copy(File source, File destination) {
		try (InputStream in = new FileInputStream(source)) {
			final long total = source.length();
			destination.getParentFile().mkdirs();
			try (OutputStream out = new FileOutputStream(destination)) {
				byte[] buffer = new byte[CHUNK];
				long done = 0;
				int read;
				while ((read = in.read(buffer)) != -1) {
					out.write(buffer, 0, read);
					done += read;
					final TaskSnapshot progress = new TaskSnapshot(done, total);
					post(new Runnable() {
						@Override
						public void run() {
							for (OnProgressListener<? super TaskSnapshot> listener : progressListeners) {
								listener.onProgress(progress);
							}
						}
					});
				}
			}
			post(new Runnable() {
				@Override
				public void run() {
					// Unlike Firebase, where a listener added to a finished task still gets the
					// result, a listener added after this runs is never called.
					for (OnSuccessListener<? super TaskSnapshot> listener : successListeners) {
						listener.onSuccess(new TaskSnapshot(total, total));
					}
				}
			});
		} catch (final Exception e) {
			post(new Runnable() {
				@Override
				public void run() {
					for (OnFailureListener listener : failureListeners) {
						// Listeners get the exception as thrown, such as FileNotFoundException for
						// a missing object, not a StorageException as Firebase gives.
						listener.onFailure(e);
					}
				}
			});
		}
	}

	private static void post(Runnable runnable) {
		new Handler(Looper.getMainLooper()).post(runnable);
	}
}
