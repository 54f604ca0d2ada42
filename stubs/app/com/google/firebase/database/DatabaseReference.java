// Stand-in for Firebase Realtime Database's DatabaseReference (firebase-database, not served): the
// root of the JSON document in the file the system property "remoteconfig.file" names.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonParser;

import java.io.FileReader;
import java.io.Reader;

public class DatabaseReference {
    private final String file;

    DatabaseReference(String file) {
        this.file = file;
    }

    /** Reads the document and hands its root to the listener on the main thread, once. */
    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            DataSnapshot root;
            try (Reader reader = new FileReader(file)) {
                root = new DataSnapshot(JsonParser.parseReader(reader));
            } catch (Exception e) {
                listener.onCancelled(new DatabaseError("Cannot read remoteconfig.file " + file + ": " + e));
                return;
            }
            listener.onDataChange(root);
        });
    }
}
