// Stand-in for the Firebase Realtime Database client and server, on a JSON file (see Query).
package com.google.firebase.database;

import org.json.JSONObject;

import java.lang.reflect.Method;

public class DataSnapshot {

    private final String key;
    private final Object value;

    DataSnapshot(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    Object value() {
        return value;
    }

    /** Builds the class through its no-arg constructor and sets each field through its setter. */
    public <T> T getValue(Class<T> valueType) {
        try {
            T object = valueType.getConstructor().newInstance();
            // Null data throws here; real Firebase returns null instead.
            JSONObject fields = (JSONObject) value;
            for (Method method : valueType.getMethods()) {
                String name = method.getName();
                if (name.length() > 3 && name.startsWith("set")) {
                    String field = Character.toLowerCase(name.charAt(3)) + name.substring(4);
                    if (fields.has(field)) {
                        method.invoke(object, fields.getString(field));
                    }
                }
            }
            return object;
        } catch (Exception e) {
            throw new DatabaseException("Can't convert " + key + ": " + e);
        }
    }
}
