/*
 * Stores strings, serialized objects or raw bytes as one file per key under the app cache
 * directory. Every put ends in put(String, byte[]), and every read goes through getAsBinary, which
 * returns null for a missing file. The string and object forms only encode or decode around those
 * bytes. IOExceptions are printed and swallowed, so a failed read looks the same as a missing key.
 */
package com.zenralin.app.common.data;

import android.content.Context;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.nio.charset.Charset;

/**
 * 文件缓存：每个 key 一个文件，保存在应用缓存目录的 ACache 目录下
 */
public class ACache {
    /**
     * Strings are written and read back as UTF-8, so they round-trip the same whatever the
     * device's default charset is.
     */
    private static final Charset UTF8 = Charset.forName("UTF-8");
    private File cacheDir;

    private ACache(File cacheDir) {
        this.cacheDir = cacheDir;
        // This runs on every get(); when the directory already exists it changes nothing.
        cacheDir.mkdirs();
    }

    public static ACache get(Context context) {
        // The system may delete files under getCacheDir when storage runs low, so entries can
        // disappear without a remove call.
        return new ACache(new File(context.getCacheDir(), "ACache"));
    }

    public void put(String key, String value) {
        put(key, value.getBytes(UTF8));
    }

    public void put(String key, Serializable value) {
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(bos);
            oos.writeObject(value);
            // Closing flushes the object stream's buffered bytes into bos; reading toByteArray
            // before this could give a cut-off stream.
            oos.close();
            put(key, bos.toByteArray());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void put(String key, byte[] value) {
        try {
            // The file is opened without append, so an earlier file for the key is truncated and
            // the new value replaces the old one.
            FileOutputStream out = new FileOutputStream(file(key));
            try {
                out.write(value);
            } finally {
                // The finally block closes the file even when the write fails; that IOException
                // then reaches the catch below.
                out.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public String getAsString(String key) {
        byte[] data = getAsBinary(key);
        return data == null ? null : new String(data, UTF8);
    }

    public Object getAsObject(String key) {
        byte[] data = getAsBinary(key);
        if (data == null) {
            return null;
        }
        try {
            ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(data));
            try {
                // The stored object's class must be loadable and compatible, or this ends in the
                // catch and returns null.
                return ois.readObject();
            } finally {
                ois.close();
            }
        } catch (IOException | ClassNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    public byte[] getAsBinary(String key) {
        File file = file(key);
        if (!file.exists()) {
            return null;
        }
        try {
            FileInputStream in = new FileInputStream(file);
            try {
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                // Reads in 8192-byte chunks until read returns -1; for example, a 20000-byte file
                // arrives as 8192, 8192 and 3616 bytes.
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    bos.write(buffer, 0, n);
                }
                return bos.toByteArray();
            } finally {
                in.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public boolean containsKey(String key) {
        return file(key).exists();
    }

    public void remove(String key) {
        // The result of delete is ignored, so removing a key that has no file does nothing.
        file(key).delete();
    }

    public void clear() {
        // listFiles returns null when the directory cannot be listed. Only the entries directly
        // inside it are deleted.
        File[] files = cacheDir.listFiles();
        if (files != null) {
            for (File f : files) {
                f.delete();
            }
        }
    }

    private File file(String key) {
        // The file is named by the key's hash code; for example, key "a" has hashCode 97 and is
        // stored as ACache/97, while negative hashes give names starting with a minus sign.
        return new File(cacheDir, String.valueOf(key.hashCode()));
    }
}
