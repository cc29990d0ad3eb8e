package com.zalratec.astrology.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalralor.android.model.NotificationItem;
import com.zalratec.astrology.R;
import com.zalratec.astrology.adapter.NotificationAdapter;
import com.zalratec.astrology.fragment.NotificationCategoryFragment;
import com.zalratec.astrology.listener.NotificationClickListener;
import com.zalratec.astrology.vartauser.database.NotificationDbHelper;
import com.zalratec.astrology.vartauser.utils.AppConstants;
import com.zalratec.astrology.vartauser.utils.AppUtils;
import com.zalratec.astrology.vartauser.utils.FontUtils;

import java.util.List;

/**
 * The notification centre: the stored notifications (NotificationDbHelper), newest first, each
 * with its title, text and time; a tap opens its link, the arrow shows the whole text, and the
 * settings icon opens the daily rashi notification choice (NotificationCategoryFragment). Opening
 * the centre marks everything seen, which clears the unread badge ("UpdateNotificationCount" tells
 * the badges to show the count again).
 */
public class ActNotificationCenter extends BaseActivity2 implements NotificationClickListener {
    private List<NotificationItem> notifications;

    /** Tells the badges of a starting screen to show the stored unread count. */
    public static void init(Context context) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("UpdateNotificationCount"));
    }

    /** No notification is unread any more. */
    public static void markNotificationsSeen(Context context) {
        AppUtils.saveDefaultInt(context, AppConstants.NOTIFICATION_COUNT_KEY, 0);
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("UpdateNotificationCount"));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_notification_center);
        TextView titleText = findViewById(R.id.tvTitle);
        ImageView backImage = findViewById(R.id.ivBack);
        ImageView settingsImage = findViewById(R.id.ivSettings);
        RecyclerView listView = findViewById(R.id.notification_list);
        TextView emptyText = findViewById(R.id.no_notification_txt);
        titleText.setText(getResources().getString(R.string.notification_center));
        FontUtils.applyFont(this, titleText, "fonts/OpenSans-Semibold.ttf");
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        settingsImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new NotificationCategoryFragment().show(getSupportFragmentManager(), "NOTIFICATION_CATEGORY");
            }
        });
        notifications = new NotificationDbHelper(this).getNotifications();
        NotificationAdapter adapter = new NotificationAdapter(this, notifications);
        adapter.listener = this;
        listView.setLayoutManager(new LinearLayoutManager(this));
        listView.setAdapter(adapter);
        emptyText.setVisibility(notifications.isEmpty() ? View.VISIBLE : View.GONE);
        markNotificationsSeen(this);
    }

    @Override
    public void onNotificationClick(int position) {
        String link = notifications.get(position).link;
        if (!TextUtils.isEmpty(link)) {
            AppUtils.openInChrome(this, Uri.parse(link));
        }
    }
}
