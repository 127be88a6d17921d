// Stand-in for Firebase Storage (stubs/): named by the code's upload listeners; nothing uploads.
package com.google.firebase.storage;

import android.net.Uri;

public abstract class UploadTask {

	public abstract static class TaskSnapshot {

		public abstract Uri getDownloadUrl();

		public abstract long getBytesTransferred();

		public abstract long getTotalByteCount();
	}
}
