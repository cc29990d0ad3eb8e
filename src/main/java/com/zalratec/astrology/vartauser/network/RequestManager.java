/*
 * Holds one process-wide Volley request queue and an image loader built on it. Both are created on
 * the first getInstance call and reused afterwards. The loader keeps decoded bitmaps in a memory
 * cache sized from the device's per-app memory class, so repeated image loads can skip the
 * network.
 */
package com.zalratec.astrology.vartauser.network;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;

import androidx.collection.LruCache;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

public final class RequestManager {
    private static RequestManager instance;
    public ImageLoader imageLoader;
    public RequestQueue requestQueue;

    private RequestManager(Context context) {
        // The queue uses the HTTP stack returned by ServerRewriter.newStack instead of Volley's
        // default stack.
        requestQueue = Volley.newRequestQueue(context, com.zalralor.android.network.ServerRewriter.newStack());

        imageLoader = new ImageLoader(requestQueue,
                new ImageLoader.ImageCache() {
                    // Memory class of the application in megabytes.
                    // Use 1/8th of it, converted to bytes, as the cache size.
                    final int memoryClass = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryClass();
                    // Worked example: a memory class of 128 gives 1024 * 1024 * 128 / 8 = 16777216
                    // bytes, a 16 MiB cache.
                    final int cacheSize = 1024 * 1024 * memoryClass / 8;
                    // Image cache
                    private final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(cacheSize) {
                        @Override
                        protected int sizeOf(String key, Bitmap value) {
                            // Sizing entries by byte count turns the LruCache limit into a byte
                            // budget. Once the total exceeds it, the least recently used bitmaps
                            // are evicted.
                            return value.getByteCount();
                        }
                    };

                    @Override
                    public Bitmap getBitmap(String url) {
                        // Keys come from ImageLoader. A miss returns null and makes the loader
                        // fetch and decode the image, then store it through putBitmap.
                        return cache.get(url);
                    }

                    @Override
                    public void putBitmap(String url, Bitmap bitmap) {
                        cache.put(url, bitmap);
                    }
                });
    }

    public static RequestManager getInstance(Context context) {
        if (instance == null) {
            // Only the first caller's context builds the queue; contexts passed later are ignored.
            instance = new RequestManager(context);
        }
        return instance;
    }
}
