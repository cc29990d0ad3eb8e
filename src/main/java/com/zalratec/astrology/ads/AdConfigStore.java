package com.zalratec.astrology.ads;

import com.google.android.gms.tagmanager.Container;
import com.google.android.gms.tagmanager.ContainerHolder;

/**
 * Keeps the newest Tag Manager container (the app's remote configuration: ad unit ids, custom ad
 * banners, payment options), both when it is first loaded and each time the holder tells of a
 * newer one.
 */
public final class AdConfigStore implements ContainerHolder.ContainerAvailableListener {

    /** The newest container; null until one has loaded. */
    public static Container container;

    public static void registerContainer(Container loaded) {
        if (loaded != null) {
            container = loaded;
        }
    }

    @Override
    public void onContainerAvailable(ContainerHolder containerHolder, String containerVersion) {
        registerContainer(containerHolder.getContainer());
    }
}
