/*
 * Receives the Tag Manager container holder and publishes it in the shared
 * InstanceHolder.instance. When the holder's status is a success, it registers the container with
 * AdConfigStore, attaches a new AdConfigStore as the container-available listener, and starts an
 * AdConfigFetchTask. That task reads InstanceHolder.instance back and reaches HomeActivity through
 * gtmLoadTask, so the holder must be stored before the task starts. Any exception in these steps
 * is swallowed.
 */
package com.zalratec.astrology.activity;

import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.tagmanager.Container;
import com.google.android.gms.tagmanager.ContainerHolder;
import com.zalratec.astrology.ads.AdConfigStore;
import com.zalratec.astrology.ads.InstanceHolder;

/**
 * Callback invoked once the Tag Manager container holder is available.
 * Stores the holder, registers the container and starts an {@link AdConfigFetchTask}.
 */
final class AdClientConnectionListener implements ResultCallback<ContainerHolder> {

    /**
     * Read by AdConfigFetchTask, which takes gtmLoadTask.homeActivity as the context it writes
     * preferences into.
     */
    final HomeActivity.GtmLoadTask gtmLoadTask;

    AdClientConnectionListener(HomeActivity.GtmLoadTask gtmLoadTask) {
        this.gtmLoadTask = gtmLoadTask;
    }

    @Override
    public final void onResult(ContainerHolder pendingResult) {
        ContainerHolder propertyArrayResult = pendingResult;
        try {
            // The holder is stored before the status check, so it stays in InstanceHolder.instance
            // even when the status is not a success.
            InstanceHolder.instance = propertyArrayResult;
            Container gtmPixelConfig = propertyArrayResult.getContainer();
            if (!propertyArrayResult.getStatus().isSuccess()) {
                return;
            }
            InstanceHolder.instance = propertyArrayResult;
            AdConfigStore.registerContainer(gtmPixelConfig);
            propertyArrayResult.setContainerAvailableListener(new AdConfigStore());
            new AdConfigFetchTask(this).execute(null, null, null);
        } catch (Exception e) {
        }
    }
}
