package com.zalratec.astrology.vartauser.network;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;

import androidx.b.e;

import com.android.volley.o;
import com.android.volley.toolbox.k;
import com.android.volley.toolbox.r;

/**
 * Holds one request queue and one image cache for the whole process.
 */
public final class RequestManager {
    private static RequestManager instance;
    public k imageLoader;
    public o requestQueue;

    private RequestManager(Context context) {
        requestQueue = r.a(context, null);

        imageLoader = new k(requestQueue,
                new k.b_2() {
                    // Memory class of the application in megabytes.
                    // Use 1/8th of it, converted to bytes, as the cache size.
                    final int memoryClass = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryClass();
                    // E.g. a memory class of 128 gives 1024 * 1024 * 128 / 8 = 16777216 bytes, 16
                    // MB.
                    final int cacheSize = 1024 * 1024 * memoryClass / 8;
                    // Image cache
                    private final e<String, Bitmap> cache = new e<String, Bitmap>(cacheSize);

                    @Override
                    public Bitmap a(String url) {
                        return cache.a(url);
                    }

                    @Override
                    public void a(String url, Bitmap bitmap) {
                        cache.a(url, bitmap);
                    }
                });
    }

    /**
     * Only the first call's context builds the instance; contexts passed later are ignored, and
     * the image cache keeps using the first one.
     */
    public static RequestManager getInstance(Context context) {
        if (instance == null) {
            instance = new RequestManager(context);
        }
        return instance;
    }
}
