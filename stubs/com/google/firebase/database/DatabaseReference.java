// Stand-in for the Firebase Realtime Database client and server, on a JSON file (see Query).
package com.google.firebase.database;

public class DatabaseReference extends Query {

    DatabaseReference(DatabaseReference parent, String key) {
        super(parent, key);
    }

    public DatabaseReference child(String key) {
        return new DatabaseReference(this, key);
    }
}
