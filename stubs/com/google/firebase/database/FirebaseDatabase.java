// Stand-in for Firebase Realtime Database (stubs/): the database is the JSON file
// database.json in the folder named by the system property firebase.dir (default stubs/firebase).
package com.google.firebase.database;

public class FirebaseDatabase {

	private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

	public static FirebaseDatabase getInstance() {
		return INSTANCE;
	}

	public DatabaseReference getReference(String path) {
		return new DatabaseReference(path);
	}
}
