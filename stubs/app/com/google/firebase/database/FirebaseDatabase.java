// Stand-in for Firebase Realtime Database's FirebaseDatabase (firebase-database, not served): the
// remote config is a local JSON document, named by the system property "remoteconfig.file".
package com.google.firebase.database;

public class FirebaseDatabase {
    private static FirebaseDatabase instance;

    private FirebaseDatabase() {
    }

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(System.getProperty("remoteconfig.file"));
    }
}
