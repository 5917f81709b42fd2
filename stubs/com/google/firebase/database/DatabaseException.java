// Stand-in for the Firebase Realtime Database client and server, on a JSON file (see Query).
package com.google.firebase.database;

public class DatabaseException extends RuntimeException {

    DatabaseException(String message) {
        super(message);
    }
}
