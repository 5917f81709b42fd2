// Stand-in for the Firebase Realtime Database client and server, on a JSON file (see Query).
package com.google.firebase.database;

/**
 * The real interface also has changed, removed and moved callbacks.
 */
public interface ChildEventListener {

    void onChildAdded(DataSnapshot snapshot, String previousChildName);

    void onCancelled(DatabaseError error);
}
