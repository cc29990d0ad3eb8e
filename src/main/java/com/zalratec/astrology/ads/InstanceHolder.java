package com.zalratec.astrology.ads;

/**
 * Static holder for a shared Google Play services object.
 */

public final class InstanceHolder {

    /**
     * Shared by the whole process and null until some other code assigns it, so readers must check
     * for null.
     */
    public static com.google.android.gms.tagmanager.ContainerHolder instance;

}
