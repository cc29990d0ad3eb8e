/*
 * Acts as the entry screen: it either forwards a notification link or shows an intro pager. If the
 * launch extras carry a non-empty "link", onCreate stores a notification record, increments the
 * saved unread count, broadcasts "UpdateNotificationCount", opens the link and finishes. Otherwise
 * it inflates the intro layout and wires the pager, dots indicator and both buttons. It then sends
 * logged-in users to DashBoardActivity and returning users to LoginSignUpActivity. It also
 * connects to the Play install referrer service and saves the referrer URL under "referrerUrl".
 * Skip marks the app as started and opens login; Next moves one page forward.
 */
package com.zalratec.astrology.vartauser.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.zalratec.astrology.R;
import com.zalratec.astrology.activity.KundalisoftwareApplication;
import com.zalratec.astrology.vartauser.adapter.IntroPagerAdapter;
import com.zalratec.astrology.vartauser.database.NotificationDbHelper;
import com.zalratec.astrology.vartauser.model.NotificationDto;
import com.zalratec.astrology.vartauser.utils.AppConstants;
import com.zalratec.astrology.vartauser.utils.AppUtils;
import com.zalratec.astrology.vartauser.utils.FontUtils;
import com.tbuonomo.viewpagerdotsindicator.SpringDotsIndicator;

/**
 * The activity handles clicks for both buttons itself. The pager, adapter and buttons are bound
 * only on the non-redirect path of onCreate, and onClick and moveToNextPage depend on that setup.
 */
public class AppIntroActivity extends AppCompatActivity implements View.OnClickListener {
    private ViewPager viewPager;
    private IntroPagerAdapter pagerAdapter;
    private Button nextButton;
    Button skipButton;
    RelativeLayout indicatorLayout;
    private SpringDotsIndicator dotsIndicator;
    /**
     * This is a field so that the asynchronous setup callback can query the same client that
     * opened the connection.
     */
    InstallReferrerClient installReferrerClient;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any exception thrown while reading extras or storing the notification is swallowed, and
        // execution falls through to the normal intro layout.
        try {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                String link = bundle.getString("link");
                String title = bundle.getString("title");
                String msg = bundle.getString("message");
                // Title and message may be absent. Only a non-empty link selects the notification
                // path.
                if (!TextUtils.isEmpty(link)) {
                    KundalisoftwareApplication application = KundalisoftwareApplication.getInstance();
                    // When the application instance is null, nothing is stored or broadcast, but
                    // the link is still opened below.
                    if (application != null) {
                        NotificationDto notificationDto = new NotificationDto();
                        notificationDto.description = msg;
                        notificationDto.heading = title;
                        notificationDto.pageURL = link;
                        notificationDto.btnTxtOne = "";
                        notificationDto.btnTxtTwo = "";
                        notificationDto.btnTxtOneActionURL = "";
                        notificationDto.btnTxtTwoActionURL = "";
                        notificationDto.iconId = AppConstants.PRIMARY_ONE;
                        // The timestamp is stored as the current epoch milliseconds in decimal
                        // string form.
                        notificationDto.dateStr = "" + System.currentTimeMillis();
                        NotificationDbHelper db = new NotificationDbHelper(application);
                        db.addNotification(notificationDto);
                        // This reads, increments and writes the persisted unread counter, so a
                        // stored 3 becomes 4. The local broadcast then lets listeners registered
                        // for that action refresh their count.
                        int count = AppUtils.getDefaultInt
                                (application, AppConstants.NOTIFICATION_COUNT_KEY);
                        AppUtils.saveDefaultInt(application,
                                AppConstants.NOTIFICATION_COUNT_KEY, count + 1);
                        Intent intent1 = new Intent("UpdateNotificationCount");
                        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(application).sendBroadcast(intent1);
                    }

                    Intent intent = null;
                    // This is a substring test. Any link containing the Play Store prefix goes to
                    // an external viewer, and every other link is passed to DashBoardActivity as
                    // its data URI.
                    if (link.contains("https://play.google.com")) {
                        intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(link));
                    } else {
                        intent = new Intent(this, DashBoardActivity.class);
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(link));
                    }
                    startActivity(intent);
                    finish();
                    // Returning here skips the intro layout, the login redirects and the install
                    // referrer setup entirely.
                    return;
                }
            }
        } catch (Exception e) {
        }
        // Layout setup runs in every case but a redirect above.
        setContentView(R.layout.activity_app_intro);
        skipButton = (Button) findViewById(R.id.btnSkip);
        nextButton = (Button) findViewById(R.id.btnNext);
        indicatorLayout = findViewById(R.id.indecatorRL);
        pagerAdapter = new IntroPagerAdapter(this);
        viewPager = findViewById(R.id.viewpager);
        viewPager.setAdapter(pagerAdapter);
        dotsIndicator = findViewById(R.id.dots_indicator);
        dotsIndicator.setViewPager(viewPager);
        FontUtils.applyFont(AppIntroActivity.this, skipButton, "fonts/OpenSans-Semibold.ttf");
        FontUtils.applyFont(AppIntroActivity.this, nextButton, "fonts/OpenSans-Semibold.ttf");
        skipButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // The fifth page (index 4) and any later page hide the dots indicator and Skip.
                // Earlier pages show them again, which also covers swiping back.
                if (i >= 4) {
                    indicatorLayout.setVisibility(View.GONE);
                    skipButton.setVisibility(View.GONE);
                } else{
                    indicatorLayout.setVisibility(View.VISIBLE);
                    skipButton.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }

        });
        // The login check takes precedence over the started flag. These branches call finish
        // without returning, so the install referrer connection below is still started.
        if (AppUtils.isLoggedIn(AppIntroActivity.this)) {
            Intent intent = new Intent(AppIntroActivity.this, DashBoardActivity.class);
            startActivity(intent);
            finish();
        } else if (AppUtils.isAppStarted(AppIntroActivity.this)) {
            Intent intent = new Intent(AppIntroActivity.this, LoginSignUpActivity.class);
            startActivity(intent);
            finish();
        }

        //call install referrer api to get install referrer url.
        InstallReferrerClient.Builder builder = InstallReferrerClient.newBuilder(this);
        installReferrerClient = builder.build();
        installReferrerClient.startConnection(new InstallReferrerStateListener() {
            @Override
            public void onInstallReferrerSetupFinished(int i) {
                // 0 means the referrer service connected successfully
                if (i == 0) {
                    // Of the details read here, only the referrer URL string is persisted.
                    // Exceptions from the referrer call are swallowed.
                    try {
                        ReferrerDetails installReferrerResponse = installReferrerClient.getInstallReferrer();
                        String referrerUrl = installReferrerResponse.getInstallReferrer();
                        long referrerClickTime = installReferrerResponse.getReferrerClickTimestampSeconds();
                        long appInstallTime = installReferrerResponse.getInstallBeginTimestampSeconds();
                        boolean instantExperienceLaunched = installReferrerResponse.getGooglePlayInstantParam();
                        AppUtils.saveDefaultString(AppIntroActivity.this,
                                "referrerUrl", referrerUrl);
                    } catch (Exception e) {

                    }
                }
            }

            @Override
            public void onInstallReferrerServiceDisconnected() {
            }
        });
    }

    public final void goToLogin() {
        // Setting this flag makes later launches take the isAppStarted branch in onCreate and skip
        // the intro.
        AppUtils.markAppStarted(this);
        startActivity(new Intent(AppIntroActivity.this, LoginSignUpActivity.class));
        AppIntroActivity.this.finish();
    }

    public final void moveToNextPage() {
        // The index is bounded by the adapter's page count. With 5 pages, index 3 advances to 4,
        // while index 4 stays put, so Next does nothing on the last page.
        int totalPages = pagerAdapter.pages.length;
        if (viewPager.getCurrentItem() < totalPages - 1) {
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
        }
    }
    @Override
    public void onClick(View view) {
        // Clicks are routed by view ID, and clicks from any other view are ignored.
        switch (view.getId()) {
            case R.id.btnSkip:
                goToLogin();
                break;
            case R.id.btnNext:
                moveToNextPage();
                break;
        }
    }
}
