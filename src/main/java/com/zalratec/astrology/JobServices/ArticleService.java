/*
 * Decides, inside a background job, whether to run a direct notification check or to schedule a
 * blog notification. It builds a RequestConfig from the trimmed blog URL and the blog id, and does
 * nothing when the stored status is 0. Otherwise the config's maxRetries picks the path: 1 with
 * blogs enabled runs the hour-window logic, and other values use
 * BlogNotifier.checkNotificationSchedule. In the hour-window logic, each case clears the static
 * BlogState fields and refills them before BlogScheduler.scheduleNotification is called, so those
 * fields hold this run's values at that call.
 */
package com.zalratec.astrology.JobServices;

import android.os.AsyncTask;

import com.firebase.jobdispatcher.JobParameters;
import com.firebase.jobdispatcher.JobService;
import com.zalralor.android.utils.AppInfo;
import com.zalralor.android.common.BlogState;
import com.zalralor.android.network.BlogNotifier;
import com.zalralor.android.network.BlogScheduler;
import com.zalralor.android.network.RequestConfig;
import com.zalratec.astrology.util.AppConstants;
import com.zalratec.astrology.util.AppUtils;

import org.json.JSONObject;

/**
 * Runs the blog notification check off the main thread. onStartJob returns at once while the work carries
 * on, and jobFinished receives the same job after the work ends.
 */
public class ArticleService extends JobService {
    @Override
    public final boolean onStartJob(final JobParameters job) {

        new AsyncTask<JobParameters, Void, JobParameters>() {
            @Override
            protected JobParameters doInBackground(JobParameters... params) {

                // Trimming keeps whitespace around the URL constant out of the request config.
                RequestConfig requestConfig = new RequestConfig(ArticleService.this, AppConstants.blogUrl.trim(),
                        AppUtils.getBlogId(ArticleService.this));

                // Status is read here only for the outer gate; the scheduler branch reads it again
                // to pick its case.
                int blogStatus = AppInfo.getBlogStatus(requestConfig.context);
                // Status 0 skips all work, but the job still reaches onPostExecute and jobFinished.
                if (blogStatus != 0) {
                    // maxRetries 0 goes straight to the direct check, and 1 goes through the
                    // scheduler. Any other value falls back to the same direct check in the last
                    // else.
                    if (requestConfig.maxRetries == 0) {
                        BlogNotifier blogNotifier =
                                new BlogNotifier(requestConfig.context, requestConfig.timeoutMs, requestConfig.url);
                        blogNotifier.checkNotificationSchedule();
                    } else if (requestConfig.maxRetries == 1) {
                        // Only cases 1 and 3 set this flag; case 2 keeps its own pair of flags.
                        boolean schedule = false;
                        if (AppInfo.isBlogEnabled()) {
                            BlogScheduler blogScheduler = new BlogScheduler(requestConfig.context, requestConfig.timeoutMs,
                                    requestConfig.url);
                            // With no blog set, nothing is scheduled and no fallback check runs.
                            if (AppInfo.isBlogSet(blogScheduler.context)) {
                                // A status other than 1, 2 or 3 matches no case, so nothing is
                                // scheduled.
                                int blogStatus1 = AppInfo.getBlogStatus(blogScheduler.context);
                                // Notifications are only sent in the 9-11 and 17-19 hour windows
                                switch (blogStatus1) {
                                    case 1:
                                        // Each case clears the shared BlogState first, so an hour
                                        // outside both windows leaves flags 0 and empty strings
                                        // rather than values from an earlier run.
                                        BlogState.blogFlag = 0;
                                        BlogState.roundFlag = 0;
                                        BlogState.today = "";
                                        BlogState.blogId = "";
                                        // Hours 9 to 11 inclusive form the first round and leave
                                        // roundFlag 0; hourOfDay 12, for example, matches neither
                                        // window and leaves schedule false.
                                        if (blogScheduler.hourOfDay >= 9 &&
                                                blogScheduler.hourOfDay <= 11) {
                                            schedule = true;
                                            BlogState.blogFlag = 1;
                                            BlogState.today = AppInfo.getToday();
                                            // A null result means no stored record, so schedule
                                            // stays true.
                                            JSONObject jsonObject = AppInfo.getBlogJson(blogScheduler.context);
                                            if (jsonObject != null) {
                                                String today = "";
                                                // A missing "today" key leaves the local today
                                                // empty, and a missing "blogid" key leaves blogId as
                                                // the empty string set above. The exception is
                                                // printed and the run carries on.
                                                try {
                                                    today = jsonObject.getString("today");
                                                    BlogState.blogId = jsonObject.getString("blogid");
                                                } catch (Exception ex) {
                                                    ex.printStackTrace();
                                                }
                                                // The match is case-insensitive and ignores rounds.
                                                // If the stored day equals getToday(), both the
                                                // morning and the evening window skip that day.
                                                if (BlogState.today.equalsIgnoreCase(today)) {
                                                    schedule = false;
                                                }
                                            }
                                        } else if (blogScheduler.hourOfDay >= 17 &&
                                                blogScheduler.hourOfDay <= 19) {
                                            schedule = true;
                                            BlogState.blogFlag = 1;
                                            // roundFlag 1 marks the evening round; otherwise this
                                            // branch repeats the morning logic.
                                            BlogState.roundFlag = 1;
                                            BlogState.today = AppInfo.getToday();
                                            JSONObject jsonObject = AppInfo.getBlogJson(blogScheduler.context);
                                            if (jsonObject != null) {
                                                String today = "";
                                                try {
                                                    today = jsonObject.getString("today");
                                                    BlogState.blogId = jsonObject.getString("blogid");
                                                } catch (Exception ex) {
                                                    ex.printStackTrace();
                                                }
                                                if (BlogState.today.equalsIgnoreCase(today)) {
                                                    schedule = false;
                                                }
                                            }
                                        }
                                        if (schedule)
                                            blogScheduler.scheduleNotification();
                                        break;
                                    // Unlike case 1, each round is checked on its own through the
                                    // round_first and round_second values. An evening notice can
                                    // go out on a day whose morning round is already recorded.
                                    case 2:
                                        BlogState.blogFlag = 0;
                                        BlogState.roundFlag = 0;
                                        BlogState.today = "";
                                        BlogState.blogId = "";
                                        // scheduleBlog covers the morning window and
                                        // scheduleFeastival the evening one. The hour ranges don't
                                        // overlap, so at most one becomes true in a run.
                                        boolean scheduleBlog = false;
                                        boolean scheduleFeastival = false;
                                        if (blogScheduler.hourOfDay >= 9 && blogScheduler.hourOfDay <= 11) {
                                            BlogState.blogFlag = 1;
                                            BlogState.today = AppInfo.getToday();
                                            JSONObject jsonObject = AppInfo.getBlogJson(blogScheduler.context);
                                            if (jsonObject != null) {
                                                String today = "";
                                                int round_first = 0;
                                                try {
                                                    today = jsonObject.getString("today");
                                                    // If "today" fails, the later reads are skipped. A
                                                    // missing round_first leaves it at 0, which forces
                                                    // scheduling below.
                                                    round_first = jsonObject.getInt("round_first");
                                                    BlogState.blogId = jsonObject.getString("blogid");
                                                } catch (Exception ex) {
                                                    ex.printStackTrace();
                                                }
                                                // Schedule unless the first round already ran today
                                                if (!BlogState.today.equalsIgnoreCase(today) ||
                                                        round_first == 0) {
                                                    scheduleBlog = true;
                                                }
                                            } else {
                                                // No stored JSON counts as no record, so the morning
                                                // round is scheduled.
                                                scheduleBlog = true;
                                            }
                                        }
                                        // A separate if rather than else-if behaves the same,
                                        // since 17 to 19 never overlaps 9 to 11.
                                        if (blogScheduler.hourOfDay >= 17 && blogScheduler.hourOfDay <= 19) {
                                            BlogState.blogFlag = 1;
                                            BlogState.roundFlag = 1;
                                            BlogState.today = AppInfo.getToday();
                                            JSONObject jsonObject = AppInfo.getBlogJson(blogScheduler.context);
                                            if (jsonObject != null) {
                                                String today = "";
                                                int round_second = 0;
                                                // A failure here prints nothing and leaves
                                                // round_second at 0, so the evening round is
                                                // scheduled.
                                                try {
                                                    today = jsonObject.getString("today");
                                                    round_second = jsonObject.getInt("round_second");
                                                    BlogState.blogId = jsonObject.getString("blogid");
                                                } catch (Exception ex) {
                                                }
                                                // Schedule unless the second round already ran today
                                                if (!BlogState.today.equalsIgnoreCase(today) ||
                                                        round_second == 0) {
                                                    scheduleFeastival = true;
                                                }
                                            } else {
                                                scheduleFeastival = true;
                                            }
                                        }
                                        // scheduleNotification is called once even though two
                                        // flags feed it.
                                        if (scheduleBlog || scheduleFeastival) {
                                            blogScheduler.scheduleNotification();
                                        }
                                        break;
                                    // Case 3 never compares the stored day. Every run inside a
                                    // window calls scheduleNotification, and the JSON supplies
                                    // only blogId.
                                    case 3:
                                        BlogState.blogFlag = 0;
                                        BlogState.roundFlag = 0;
                                        BlogState.today = "";
                                        BlogState.blogId = "";
                                        if (blogScheduler.hourOfDay >= 9 && blogScheduler.hourOfDay <= 11) {
                                            schedule = true;
                                            BlogState.blogFlag = 1;
                                            BlogState.today = AppInfo.getToday();
                                            JSONObject jsonObject = AppInfo.getBlogJson(blogScheduler.context);
                                            if (jsonObject != null) {
                                                try {
                                                    BlogState.blogId = jsonObject.getString("blogid");
                                                } catch (Exception ex) {
                                                    ex.printStackTrace();
                                                }
                                            }
                                        } else if (blogScheduler.hourOfDay >= 17 &&
                                                blogScheduler.hourOfDay <= 19) {
                                            schedule = true;
                                            BlogState.blogFlag = 1;
                                            BlogState.roundFlag = 1;
                                            BlogState.today = AppInfo.getToday();
                                            JSONObject jsonObject = AppInfo.getBlogJson(blogScheduler.context);
                                            if (jsonObject != null) {
                                                try {
                                                    BlogState.blogId = jsonObject.getString("blogid");
                                                } catch (Exception ex) {
                                                    ex.printStackTrace();
                                                }
                                            }
                                        }
                                        if (schedule)
                                            blogScheduler.scheduleNotification();
                                        break;
                                }
                            }
                        } else {
                            // Blogs disabled: same direct check as the maxRetries 0 path.
                            BlogNotifier blogNotifier =
                                    new BlogNotifier(requestConfig.context, requestConfig.timeoutMs, requestConfig.url);
                            blogNotifier.checkNotificationSchedule();
                        }
                    } else {
                        // Reached for any maxRetries other than 0 or 1, such as 2 or -1.
                        BlogNotifier blogNotifier =
                                new BlogNotifier(requestConfig.context, requestConfig.timeoutMs, requestConfig.url);
                        blogNotifier.checkNotificationSchedule();
                    }
                }
                // params[0] is the job passed to execute, handed on unchanged to onPostExecute.
                return params[0];
            }

            @Override
            protected void onPostExecute(JobParameters jobParameters) {
                super.onPostExecute(jobParameters);
                // Any exception from jobFinished is swallowed so it cannot surface on the main thread, where
                // onPostExecute runs.
                try {
                    // false asks the dispatcher not to reschedule this run, whatever the work did.
                    jobFinished(jobParameters, false);
                } catch (Exception e) {
                }
            }
        }.execute(job);
        // true keeps the job open until onPostExecute calls jobFinished.
        return true;
    }
}
