package com.daltedex.stepup.cache;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Keeps downloaded images as files in the app's cache folder, one file per key (the user id).
 */
public class DiskImageCache {
    private static DiskImageCache instance;
    private final File dir;

    private DiskImageCache(File dir) {
        this.dir = dir;
    }

    public static synchronized DiskImageCache getImageCache(Context context) {
        if (instance == null) instance = new DiskImageCache(new File(context.getCacheDir(), "images"));
        return instance;
    }

    /** The stored image for key, or null when none is stored. */
    public InputStream get(String key) throws IOException {
        File file = new File(dir, key);
        return file.isFile() ? new FileInputStream(file) : null;
    }

    /** Stores what the stream holds under key and returns a stream over the stored copy. */
    public InputStream interceptAndPut(String key, InputStream in) throws IOException {
        dir.mkdirs();
        File file = new File(dir, key);
        try (InputStream source = in; OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = source.read(buffer)) > 0; ) out.write(buffer, 0, n);
        } catch (IOException e) {
            file.delete();
            throw e;
        }
        return new FileInputStream(file);
    }
}
