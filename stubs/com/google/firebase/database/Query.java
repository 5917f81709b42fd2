// Stand-in for the Firebase Realtime Database client and server. The database is the JSON file
// that the system property "database" names (by default the sample stubs/database.json), read
// anew whenever a node is listened to.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class Query {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /**
     * Nine digits at most: ten-digit keys within int range sort as text here, but as integers in
     * Firebase.
     */
    private static final String INTEGER = "0|-?[1-9]\\d{0,8}";

    private final DatabaseReference parent;
    private final String key;

    Query(DatabaseReference parent, String key) {
        this.parent = parent;
        this.key = key;
    }

    /** Each child reaches the listener later on the main thread, in key order, with the key before it. */
    public ChildEventListener addChildEventListener(ChildEventListener listener) {
        // Delivers once; real listeners also fire on every later change.
        MAIN.postDelayed(() -> {
            try {
                String previous = null;
                for (DataSnapshot child : children(read())) {
                    listener.onChildAdded(child, previous);
                    previous = child.getKey();
                }
            } catch (IOException | JSONException e) {
                listener.onCancelled(new DatabaseError(e.toString()));
            }
        }, listener, 0);
        return listener;
    }

    /** The node reaches the listener later on the main thread. */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        MAIN.postDelayed(() -> {
            try {
                listener.onDataChange(read());
            } catch (IOException | JSONException e) {
                listener.onCancelled(new DatabaseError(e.toString()));
            }
        }, listener, 0);
        return listener;
    }

    /** Drops a pending delivery. */
    public void removeEventListener(ChildEventListener listener) {
        MAIN.removeCallbacksAndMessages(listener);
    }

    public void removeEventListener(ValueEventListener listener) {
        MAIN.removeCallbacksAndMessages(listener);
    }

    /** Reads this node from the database file as it is now. */
    DataSnapshot read() throws IOException, JSONException {
        if (parent == null) {
            String file = System.getProperty("database", "stubs/database.json");
            return new DataSnapshot(null, new JSONObject(new String(Files.readAllBytes(Paths.get(file)), "UTF-8")));
        }
        Object parentValue = parent.read().value();
        return new DataSnapshot(key, parentValue instanceof JSONObject ? ((JSONObject) parentValue).opt(key) : null);
    }

    /** The children in the database's key order: integer keys first, by value, then the rest. */
    private static List<DataSnapshot> children(DataSnapshot node) {
        List<DataSnapshot> children = new ArrayList<>();
        if (node.value() instanceof JSONObject) {
            JSONObject value = (JSONObject) node.value();
            List<String> keys = new ArrayList<>();
            for (Iterator<String> names = value.keys(); names.hasNext(); ) {
                keys.add(names.next());
            }
            keys.sort(Query::compareKeys);
            for (String name : keys) {
                children.add(new DataSnapshot(name, value.opt(name)));
            }
        }
        return children;
    }

    private static int compareKeys(String a, String b) {
        boolean aInteger = a.matches(INTEGER);
        boolean bInteger = b.matches(INTEGER);
        if (aInteger && bInteger) {
            return Integer.compare(Integer.parseInt(a), Integer.parseInt(b));
        }
        return aInteger != bInteger ? (aInteger ? -1 : 1) : a.compareTo(b);
    }
}
