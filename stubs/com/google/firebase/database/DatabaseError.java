// Stand-in for Firebase Realtime Database (stubs/): handed to onCancelled when a read fails.
package com.google.firebase.database;

public class DatabaseError {

	DatabaseError() {
	}
}
