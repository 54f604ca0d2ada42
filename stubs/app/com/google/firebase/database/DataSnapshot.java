// Stand-in for Firebase Realtime Database's DataSnapshot (firebase-database, not served): a node of
// the JSON document; getValue maps it with Gson (String, Long, Boolean, or a plain class's fields).
package com.google.firebase.database;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataSnapshot {
    private static final Gson GSON = new Gson();
    private final JsonElement value;

    DataSnapshot(JsonElement value) {
        this.value = value;
    }

    public boolean exists() {
        return value != null && !value.isJsonNull();
    }

    public DataSnapshot child(String key) {
        return new DataSnapshot(value != null && value.isJsonObject() ? value.getAsJsonObject().get(key) : null);
    }

    /** The values of an object's keys, or an array's elements, in document order. */
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value != null && value.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : value.getAsJsonObject().entrySet()) {
                children.add(new DataSnapshot(entry.getValue()));
            }
        } else if (value != null && value.isJsonArray()) {
            for (JsonElement element : (JsonArray) value) {
                children.add(new DataSnapshot(element));
            }
        }
        return children;
    }

    public <T> T getValue(Class<T> valueType) {
        return exists() ? GSON.fromJson(value, valueType) : null;
    }
}
