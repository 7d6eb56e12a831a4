/*
 * Wraps one named SharedPreferences file. Strings and longs go straight in, an int is widened to
 * long, and a Serializable is serialized and Base64-encoded into a string. get(key) reads the raw
 * stored value and, when it is a string with the serialized prefix, tries to turn it back into the
 * object. Every write uses apply.
 */
package com.zenralin.app.common.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * SharedPreferences 存储。对象以序列化后的 Base64 字符串保存，用 get(key) 取回
 */
public class DataKeeper {
    /** Base64 of the Java serialization stream header, which every stored object starts with. */
    private static final String SERIALIZED_PREFIX = "rO0AB";
    private SharedPreferences sp;

    public DataKeeper(Context context, String name) {
        sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public void put(String key, String value) {
        // apply changes the in-memory values at once, so reads in this process see the new value;
        // the disk write happens in the background with no result reported.
        sp.edit().putString(key, value).apply();
    }

    /**
     * int 按 long 保存，用 get(key, long) 读取
     */
    public void put(String key, int value) {
        // For example, put("n", 5) stores 5L, so get("n", 0L) returns 5.
        put(key, (long) value);
    }

    public void put(String key, long value) {
        sp.edit().putLong(key, value).apply();
    }

    public void put(String key, Serializable value) {
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(bos);
            oos.writeObject(value);
            oos.close();
            // NO_WRAP keeps the text on one line, matching the flag used when get decodes it.
            put(key, Base64.encodeToString(bos.toByteArray(), Base64.NO_WRAP));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public String get(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public long get(String key, long defValue) {
        return sp.getLong(key, defValue);
    }

    /**
     * 取回保存的值：对象、字符串或数字；没有时为 null
     */
    public Object get(String key) {
        // getAll returns values of any stored type, which is how this one method can hand back a
        // Long, a String or a deserialized object.
        Object value = sp.getAll().get(key);
        // Any plain string that happens to start with the prefix is also tried; when decoding
        // fails, the catch falls through and that string is returned unchanged.
        if (value instanceof String && ((String) value).startsWith(SERIALIZED_PREFIX)) {
            try {
                ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(Base64.decode((String) value, Base64.NO_WRAP)));
                try {
                    return ois.readObject();
                } finally {
                    ois.close();
                }
            } catch (IOException | ClassNotFoundException | IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        return value;
    }

    public boolean contains(String key) {
        return sp.contains(key);
    }

    public void remove(String key) {
        sp.edit().remove(key).apply();
    }

    public void clear() {
        // Clears every key in this one preferences file; other files opened by name are left as
        // they are.
        sp.edit().clear().apply();
    }
}
