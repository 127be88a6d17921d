// Stand-in for Firebase Realtime Database (stubs/): names the type that getValue returns.
package com.google.firebase.database;

public abstract class GenericTypeIndicator<T> {
}
