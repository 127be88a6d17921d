// Stand-in for Firebase Storage (stubs/): named by the code's upload listeners; nothing uploads.
package com.google.firebase.storage;

public abstract class UploadTask {

	public abstract static class TaskSnapshot {
	}
}
