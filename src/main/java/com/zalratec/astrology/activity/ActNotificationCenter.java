package com.zalratec.astrology.activity;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zalratec.astrology.R;
import com.zalratec.astrology.vartauser.database.DataManager;
import com.zalratec.astrology.vartauser.utils.AppConstants;
import com.zalratec.astrology.vartauser.utils.AppUtils;
import com.zalratec.astrology.vartauser.utils.FontUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The notification centre: the stored notifications, newest first, each with its title, text and
 * age; a tap opens its link. Opening the centre marks everything seen, which clears the unread
 * badge ("UpdateNotificationCount" tells the badges to show the count again).
 */
public class ActNotificationCenter extends AppCompatActivity {
    private final List<String> links = new ArrayList<>();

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
        ListView listView = findViewById(R.id.notification_list);
        TextView emptyText = findViewById(R.id.no_notification_txt);
        titleText.setText(getResources().getString(R.string.notification_center));
        FontUtils.applyFont(this, titleText, "fonts/OpenSans-Semibold.ttf");
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        List<Map<String, String>> rows = readNotifications();
        listView.setAdapter(new SimpleAdapter(this, rows, R.layout.notification_list_item,
                new String[]{"title", "message", "time"},
                new int[]{R.id.title_text, R.id.message_text, R.id.time_text}));
        emptyText.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String link = links.get(position);
                if (link != null && link.length() > 0) {
                    AppUtils.openInChrome(ActNotificationCenter.this, Uri.parse(link));
                }
            }
        });
        markNotificationsSeen(this);
    }

    private List<Map<String, String>> readNotifications() {
        List<Map<String, String>> rows = new ArrayList<>();
        SQLiteDatabase database = new DataManager(this).dbHelper.getReadableDatabase();
        try {
            Cursor cursor = database.rawQuery("SELECT title, message, link, timestamp FROM NOTIFICATION ORDER BY id DESC", null);
            try {
                while (cursor.moveToNext()) {
                    Map<String, String> row = new HashMap<>();
                    row.put("title", cursor.getString(0));
                    row.put("message", cursor.getString(1));
                    String time = "";
                    try {
                        time = AppUtils.getRelativeTimeAgo(this, Long.parseLong(cursor.getString(3)));
                    } catch (NumberFormatException e) {
                        time = cursor.getString(3);
                    }
                    row.put("time", time);
                    rows.add(row);
                    links.add(cursor.getString(2));
                }
            } finally {
                cursor.close();
            }
        } finally {
            database.close();
        }
        return rows;
    }
}
