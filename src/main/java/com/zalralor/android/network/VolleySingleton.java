/*
 * Keeps one Volley request queue and one image loader for the process, created lazily by the first
 * getInstance call. The loader's cache is an in-memory LRU sized from the device's memory class
 * and measured in bitmap bytes.
 */
package com.zalralor.android.network;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;

import androidx.collection.LruCache;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

/**
 *  Singleton class for handling Volley
 */
public final class VolleySingleton {
    private static VolleySingleton instance = null;
    public RequestQueue requestQueue;
    public ImageLoader imageLoader;

    private VolleySingleton(Context context) {
        // The stack's rewriter sends every request to the server set in the "app.server" system
        // property, when it is set.
        requestQueue = Volley.newRequestQueue(context, ServerRewriter.newStack());
        imageLoader = new ImageLoader(requestQueue,
                new ImageLoader.ImageCache() {
                    int memoryClass = ((ActivityManager) context.getSystemService(
                            context.ACTIVITY_SERVICE)).getMemoryClass();
                    // The memory class is in megabytes, so this is one eighth of it in bytes. A
                    // class of 256 gives 256 × 1,048,576 / 8 = 33,554,432 bytes (32 MB).
                    int cacheSize = 1024 * 1024 * memoryClass / 8;
                    private final LruCache<String, Bitmap>
                            cache = new LruCache<String, Bitmap>(cacheSize) {
                                // Measures entries with getByteCount, so the limit above counts
                                // bytes, not entries.
                                @Override
                                protected int sizeOf(String key, Bitmap value) {
                                    return value.getByteCount();
                                }
                            };

                    @Override
                    public final Bitmap getBitmap(String url) {
                        // A miss returns null, which makes ImageLoader fetch the image over the
                        // network.
                        return cache.get(url);
                    }

                    @Override
                    public final void putBitmap(String url, Bitmap bitmap) {
                        cache.put(url, bitmap);
                    }
                });
    }

    /**
     * Only the first call builds the instance; later calls return it and ignore their context
     * argument.
     */
    public static VolleySingleton getInstance(Context context) {
        if (instance == null) {
            instance = new VolleySingleton(context);
        }
        return instance;
    }
}
