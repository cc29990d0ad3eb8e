package com.zalratec.astrology.misc;

import android.app.IntentService;
import android.content.Intent;

import com.zalratec.astrology.util.AppUtils;

/**
 * Started by the home screens at each start: when online, it refreshes in the background the
 * astro shop's catalogue and the shop's astrologers (AstroShopDataDownloadService,
 * AstrologerDownloadService), which the shop links opened from the home screens are looked up in.
 */
public class BackgroundSyncService extends IntentService {

    public BackgroundSyncService() {
        super(BackgroundSyncService.class.getName());
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (AppUtils.isNetworkAvailable(this)) {
            startService(new Intent(this, AstroShopDataDownloadService.class));
            startService(new Intent(this, AstrologerDownloadService.class));
        }
    }
}
