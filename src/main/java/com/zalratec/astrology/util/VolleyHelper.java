/*
 * Lazily creates one process-wide Volley RequestQueue, built on the HTTP stack from
 * ServerRewriter.newStack(), and an ImageLoader that keeps decoded bitmaps in a memory LRU cache
 * sized from the device's memory class. Callers reach both through getInstance and the public
 * fields.
 */
package com.zalratec.astrology.util;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

public final class VolleyHelper {
    public RequestQueue requestQueue;
    public ImageLoader imageLoader;
    private static VolleyHelper instance;


    private VolleyHelper(Context context) {
        requestQueue = Volley.newRequestQueue(context, com.zalralor.android.network.ServerRewriter.newStack());
        imageLoader = new ImageLoader(requestQueue,
                new ImageLoader.ImageCache() {
                    int memoryClass = ((ActivityManager) context.getSystemService("activity")).getMemoryClass();
                    // an eighth of the app's memory class, in bytes
                    int cacheSize = memoryClass * 1048576 / 8;
                    private final LruCache<String, Bitmap>
                            cache = new LruCache<String, Bitmap>(cacheSize) {
                                @Override
                                protected int sizeOf(String key, Bitmap value) {
                                    // Sizing entries by byte count matches the unit of cacheSize;
                                    // without this override each bitmap would count as 1.
                                    return value.getByteCount();
                                }
                            };

                    @Override
                    public Bitmap getBitmap(final String url) {
                        return cache.get(url);
                    }

                    @Override
                    public void putBitmap(String url, Bitmap bitmap) {
                        cache.put(url, bitmap);
                    }
                });
    }


    /**
     * Only the first call's context builds the instance; later contexts are ignored.
     */
    public static VolleyHelper getInstance(Context context) {
        if(instance == null) {
            instance = new VolleyHelper(context);
        }
        return instance;
    }
}
