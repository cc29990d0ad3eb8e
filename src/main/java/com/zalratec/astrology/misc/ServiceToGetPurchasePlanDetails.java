package com.zalratec.astrology.misc;

import android.content.Intent;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.zalratec.astrology.model.UserPlan;

/**
 * Started once a plan has been bought: fetches the plan's details (what it gives) from the server
 * and keeps them, then tells the starting screen through the "messenger" extra, which refreshes
 * what depends on the plan.
 */
public class ServiceToGetPurchasePlanDetails extends UserPlanFetchService {
    private Messenger messenger;

    @Override
    protected void onHandleIntent(Intent intent) {
        messenger = intent == null ? null : (Messenger) intent.getParcelableExtra("messenger");
        super.onHandleIntent(intent);
    }

    @Override
    protected void onPlanReceived(UserPlan plan) {
        super.onPlanReceived(plan);
        if (messenger != null) {
            try {
                messenger.send(Message.obtain());
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }
}
