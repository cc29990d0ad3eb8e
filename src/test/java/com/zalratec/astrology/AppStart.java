package com.zalratec.astrology;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the app the way its host does, under Robolectric, with the server stand-in: the
 * Application, then the manifest's launcher activity. The main looper runs through each screen's
 * delays, each activity that gets started is followed, and each screen's visible text is printed
 * and drawn to target/screens/N.png. -Dtaps="Aries;Yes" then taps, in turn, the views that show
 * those texts (or content descriptions); "#id" taps the view of that id, "#id=text" types the text
 * into it (a search view submits it; "<otp 91 5550100002>" is the OTP sent to that number; a picker's field turns the picker; an id not of the app's is the platform's), "#id>i>j" taps item j of the list in row i of the list of that id, "<back>" presses back
 * (or closes the dialog on top, or the screen outside the app on top), "<wait>" lets the screen
 * run on, "<allow>"/"<deny>" answer the pending permission request and "#id=4" sets a rating bar's stars.
 * Texts in lists are scrolled to, spinners' items picked, and in drop-down lists looked for too.
 * -Dactivity=class starts that activity instead of the launcher; -DdeviceLocation places the device.
 * A link that the app's own intent filters take (a banner's, say) opens in the app, as the host opens it.
 * The services the app starts are run too, and the notifications, the (latest) toast, the snackbars it shows and the text it reads aloud are printed. -Dkeepgoing=true prints a tap's crash and goes on.
 * Not part of the test suite: run it with mvn -q test -Dtest=AppStart.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = {com.zalratec.astrology.activity.ShadowCityGeocoder.class, AppStart.ShadowFusedLocation.class})
public class AppStart {
    private int screen;
    private final java.util.Deque<Activity> back = new java.util.ArrayDeque<>();
    /** The controller of each screen the harness started, which the host pauses, stops and resumes. */
    private final java.util.Map<Activity, org.robolectric.android.controller.ActivityController<?>> shown = new java.util.HashMap<>();
    private final java.util.Set<android.app.Notification> notified = new java.util.HashSet<>();
    private int toasts;
    /** A screen outside the app is on top (the next back closes it). */
    private boolean outside;
    /** The snackbar last printed. */
    private View snackbar;

    @Test
    public void start() throws Exception {
        server.Server backend = server.Server.start(0);
        System.setProperty("app.server", backend.baseUrl());
        answerGraphApi();
        // A spinner tells the app of the item picked after it is laid out, as on a device.
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        Application app = RuntimeEnvironment.getApplication();
        // The device's id, which the host gives every app.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5f1d2a0c9b7e4431");
        Intent launch = System.getProperty("activity") == null ? app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                : new Intent().setClassName(app, System.getProperty("activity"));
        placeDevice(app);
        Class<? extends Activity> launcher;
        try {
            launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new AssertionError("The launcher " + launch.getComponent().getClassName() + " is not in the build yet");
        }
        org.robolectric.android.controller.ActivityController<? extends Activity> first = Robolectric.buildActivity(launcher, launch);
        shown.put(first.get(), first);
        Activity activity = show(first.setup().windowFocusChanged(true).get());
        String taps = System.getProperty("taps", "");
        for (String text : taps.isEmpty() ? new String[0] : taps.split(";")) {
            Dialog dialog = dialogOf(activity);
            View root = dialog != null ? dialog.getWindow().getDecorView() : activity.getWindow().getDecorView();
            if (text.trim().equals("<wait>")) {
                activity = show(activity);
                continue;
            }
            if (text.trim().matches("<allow>|<deny>")) {
                // The user answers the pending permission request; the host grants, then tells the app.
                org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
                int[] results = new int[asked.requestedPermissions.length];
                java.util.Arrays.fill(results, text.trim().equals("<allow>") ? 0 : -1);
                if (results[0] == 0) {
                    shadowOf(app).grantPermissions(asked.requestedPermissions);
                }
                System.out.println("== permission " + text.trim());
                activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
                activity = show(activity);
                continue;
            }
            if (text.trim().equals("<back>") && outside) {
                System.out.println("== back from outside the app");
                outside = false;
                continue;
            }
            if (text.trim().equals("<back>")) {
                System.out.println("== back");
                if (root != activity.getWindow().getDecorView()) {
                    dialog.dismiss();
                } else {
                    activity.onBackPressed();
                }
                activity = show(activity);
                continue;
            }
            if (!text.trim().startsWith("#") && find(root, text.trim()) == null && pick(root, text.trim())) {
                // (before the lists are scrolled away from it)
                System.out.println("== picked \"" + text.trim() + "\"");
                activity = show(activity);
                continue;
            }
            String[] idText = text.trim().split("=", 2);
            String[] path = idText[0].split(">");
            // "#id" is an id of the app's, else of the platform's (a picker's "numberpicker_input").
            int id = activity.getResources().getIdentifier(path[0].substring(1), "id", activity.getPackageName());
            View view = text.trim().startsWith("#")
                    ? (id != 0 ? root.findViewById(id) : shown(root, activity.getResources().getIdentifier(path[0].substring(1), "id", "android")))
                    : findScrolling(root, text.trim(), 2);
            for (int i = 1; text.trim().startsWith("#") && i < path.length && view != null; i++) {
                // "#id>i>j": item j of the list in row i of the list of that id.
                androidx.recyclerview.widget.RecyclerView list = (androidx.recyclerview.widget.RecyclerView) view;
                int position = Integer.parseInt(path[i]);
                list.scrollToPosition(position);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                view = list.findViewHolderForAdapterPosition(position).itemView;
                if (i + 1 < path.length) {
                    java.util.List<androidx.recyclerview.widget.RecyclerView> inner = new java.util.ArrayList<>();
                    lists(view, inner, false);
                    view = inner.get(0);
                }
            }
            // Else in the pop-ups on top (drop-down lists).
            java.util.List<View> windows = android.view.WindowManagerGlobal.getInstance().getWindowViews();
            for (int i = windows.size() - 1; view == null && i >= 0; i--) {
                int type = ((android.view.WindowManager.LayoutParams) windows.get(i).getLayoutParams()).type;
                if (type >= android.view.WindowManager.LayoutParams.FIRST_SUB_WINDOW && type <= android.view.WindowManager.LayoutParams.LAST_SUB_WINDOW) {
                    view = find(windows.get(i), text.trim());
                }
            }
            if (view instanceof androidx.appcompat.widget.SearchView && idText.length == 2) {
                // "#id=text" on a search view submits the text as its query.
                ((androidx.appcompat.widget.SearchView) view).setQuery(idText[1], true);
                activity = show(activity);
                continue;
            }
            if (idText.length == 2 && idText[1].matches("<otp \\d+ \\d+>")) {
                // "#id=<otp 91 5550100002>" types the OTP that the SMS to that number carried.
                String[] number = idText[1].replaceAll("[<>]", "").split(" ");
                idText[1] = server.Consultation.of(backend).user(number[1], number[2]).otp();
            }
            if (view != null && view.getParent() instanceof android.widget.NumberPicker && idText.length == 2) {
                // A picker's wheel is turned to the value, as a finger turns it.
                org.robolectric.util.ReflectionHelpers.callInstanceMethod(view.getParent(), "setValueInternal",
                        org.robolectric.util.ReflectionHelpers.ClassParameter.from(int.class, Integer.parseInt(idText[1])),
                        org.robolectric.util.ReflectionHelpers.ClassParameter.from(boolean.class, true));
                continue;
            }
            if (view instanceof android.widget.RatingBar && idText.length == 2) {
                // "#id=4" gives a rating bar that many stars, as a finger sets them.
                ((android.widget.RatingBar) view).setRating(Float.parseFloat(idText[1]));
                continue;
            }
            if (view instanceof TextView && idText.length == 2) {
                // "#id=text" types the text into the view (a drop-down list then filters it).
                view.requestFocus();
                ((TextView) view).setText(idText[1]);
                for (int i = 0; i < 5; i++) {
                    Thread.sleep(100);
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
                }
                continue;
            }
            if (view == null) {
                throw new AssertionError("Nothing shows \"" + text + "\"");
            }
            System.out.println("== tap \"" + text.trim() + "\"");
            while (!view.isClickable() && view.getParent() instanceof View && !(view.getParent() instanceof android.widget.AdapterView)) {
                view = (View) view.getParent();
            }
            try {
                if (!view.isClickable() && view.getParent() instanceof android.widget.AdapterView) {
                    // A row of a list: the list takes the tap.
                    android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) view.getParent();
                    int position = list.getPositionForView(view);
                    list.performItemClick(view, position, list.getItemIdAtPosition(position));
                } else {
                    view.performClick();
                }
                activity = show(activity);
            } catch (RuntimeException e) {
                if (!Boolean.getBoolean("keepgoing")) {
                    throw e;
                }
                e.printStackTrace(System.out);
            }
        }
        backend.stop();
    }

    /** Runs the looper, follows started activities, and prints and draws the screen on top. */
    private Activity show(Activity activity) throws Exception {
        for (int i = 0; i < 5; i++) {
            // Real time too, for the server's answers to come in.
            Thread.sleep(200);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // A snackbar shows for a moment: its text is printed while it shows.
            View bar = activity.getWindow().getDecorView().findViewById(R.id.snackbar_text);
            if (bar != null && bar != snackbar) {
                snackbar = bar;
                System.out.println("== snackbar: " + ((TextView) bar).getText());
            }
        }
        Intent service;
        while ((service = shadowOf(activity.getApplication()).getNextStartedService()) != null) {
            // The host runs the services the app starts.
            if (service.getComponent() == null) {
                System.out.println("== outside service " + service);
                if ("com.android.vending.billing.InAppBillingService.BIND".equals(service.getAction())) {
                    // The Play store answers the billing binding with its stand-in, which finds nothing paid.
                    ((com.zalratec.astrology.activity.KundalisoftwareApplication) activity.getApplication()).billingConnection.onServiceConnected(
                            new android.content.ComponentName("com.android.vending", "InAppBillingService"),
                            com.android.vending.billing.IInAppBillingService.Stub.asInterface(null).asBinder());
                }
                continue;
            }
            Class<? extends android.app.Service> cls = Class.forName(service.getComponent().getClassName()).asSubclass(android.app.Service.class);
            Robolectric.buildService(cls, service).create().startCommand(0, 1);
            Thread.sleep(200);
            shadowOf(Looper.getMainLooper()).idle();
        }
        while (activity.isFinishing() && !back.isEmpty()) {
            Activity done = activity;
            activity = back.pop();
            org.robolectric.android.controller.ActivityController<?> below = shown.get(activity);
            if (below != null && !activity.isFinishing()) {
                // The host restarts the screen below, gives it the result, then resumes it.
                below.restart();
            }
            try {
                // The result of a screen started for one goes back to the screen that asked.
                shadowOf(activity).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
            } catch (RuntimeException notForResult) {
            }
            if (below != null && !activity.isFinishing()) {
                below.resume();
                // (and lays it out again, as its pages are made anew on resuming)
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            }
        }
        Intent next;
        while ((next = shadowOf(activity.getApplication()).getNextStartedActivity()) != null) {
            android.content.pm.ResolveInfo own = next.getComponent() == null && Intent.ACTION_VIEW.equals(next.getAction())
                    ? activity.getPackageManager().resolveActivity(next, 0) : null;
            if (own != null && own.activityInfo.packageName.equals(activity.getPackageName())) {
                // A link the app's manifest declares: the host opens it in the app.
                System.out.println("== the app's own link " + next.getData());
                next.setClassName(own.activityInfo.packageName, own.activityInfo.name);
            }
            if (next.getComponent() == null) {
                System.out.println("== outside intent " + next);
                // (a permission request waits for "<allow>" or "<deny>")
                outside = !"android.content.pm.action.REQUEST_PERMISSIONS".equals(next.getAction());
                continue;
            }
            if (next.getComponent().getClassName().equals("com.facebook.FacebookActivity")) {
                // Facebook's log-in page is the host's: it answers with a token of the user of -DfacebookAccount.
                System.out.println("== Facebook's log-in page answers");
                Object request = next.getBundleExtra("com.facebook.LoginFragment:Request").getParcelable("request");
                com.facebook.AccessToken token = new com.facebook.AccessToken("token", com.facebook.FacebookSdk.getApplicationId(), "10",
                        java.util.Arrays.asList("email", "public_profile"), null, null, com.facebook.AccessTokenSource.FACEBOOK_APPLICATION_WEB,
                        null, null, null);
                Object result = org.robolectric.util.ReflectionHelpers.callStaticMethod(Class.forName("com.facebook.login.LoginClient$Result"),
                        "createTokenResult", org.robolectric.util.ReflectionHelpers.ClassParameter.from(
                                Class.forName("com.facebook.login.LoginClient$Request"), request),
                        org.robolectric.util.ReflectionHelpers.ClassParameter.from(com.facebook.AccessToken.class, token));
                shadowOf(activity).receiveResult(next, Activity.RESULT_OK,
                        new Intent().putExtra("com.facebook.LoginFragment:Result", (android.os.Parcelable) result));
                return show(activity);
            }
            if (next.getComponent().getClassName().endsWith(".SignInHubActivity")) {
                // Google's account picker is the host's: it answers with the account of -DgoogleAccount ("e-mail:name").
                String[] account = System.getProperty("googleAccount", "ravi@mail.example:Ravi K").split(":", 2);
                System.out.println("== Google's account picker answers " + account[0]);
                org.json.JSONObject json = new org.json.JSONObject().put("id", "1").put("tokenId", "token").put("email", account[0])
                        .put("displayName", account[1]).put("expirationTime", "4102444800").put("obfuscatedIdentifier", "1")
                        .put("grantedScopes", new org.json.JSONArray());
                shadowOf(activity).receiveResult(next, Activity.RESULT_OK, new Intent()
                        .putExtra("googleSignInAccount", com.google.android.gms.auth.api.signin.GoogleSignInAccount.zaa(json.toString()))
                        .putExtra("googleSignInStatus", com.google.android.gms.common.api.Status.RESULT_SUCCESS));
                return show(activity);
            }
            Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            android.content.pm.ResolveInfo declared = activity.getPackageManager().resolveActivity(next, 0);
            boolean singleTop = (next.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0 || declared != null && declared.activityInfo.launchMode != 0;
            if ((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0 && back.stream().anyMatch(cls::isInstance) || singleTop && cls.isInstance(activity)) {
                // The host closes the screens above the one of that class in the stack; a singleTop one takes the intent, else it starts anew.
                Activity top = activity;
                while (!cls.isInstance(activity)) {
                    activity.finish();
                    activity = back.pop();
                }
                if (singleTop && shown.containsKey(activity)) {
                    System.out.println("== new intent to " + cls.getSimpleName());
                    if (activity != top) {
                        shown.get(activity).restart().resume();
                    }
                    shown.get(activity).newIntent(next);
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
                    continue;
                }
                activity.finish();
            }
            back.push(activity);
            if (shown.containsKey(activity) && !activity.isFinishing()) {
                // The host pauses and stops the screen the new one covers.
                shown.get(activity).pause().stop();
            }
            org.robolectric.android.controller.ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, next);
            if (startedForResult(next)) {
                // The screen knows who asked for its result.
                shadowOf(controller.get()).setCallingActivity(back.peek().getComponentName());
            }
            activity = controller.setup().windowFocusChanged(true).get();
            shown.put(activity, controller);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        }
        if (org.robolectric.shadows.ShadowToast.shownToastCount() > toasts) {
            toasts = org.robolectric.shadows.ShadowToast.shownToastCount();
            System.out.println("== toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        }
        android.speech.tts.TextToSpeech speech = org.robolectric.shadows.ShadowTextToSpeech.getLastTextToSpeechInstance();
        if (speech != null && shadowOf(speech).getLastSpokenText() != null) {
            // What the app reads aloud, once each time.
            System.out.println("== spoken: " + shadowOf(speech).getLastSpokenText());
            shadowOf(speech).clearLastSpokenText();
        }
        for (android.app.Notification posted : shadowOf(activity.getSystemService(android.app.NotificationManager.class)).getAllNotifications()) {
            // The notifications the app posts, once each.
            if (notified.add(posted)) {
                System.out.println("== notification: " + posted.extras.getCharSequence(android.app.Notification.EXTRA_TITLE)
                        + " / " + posted.extras.getCharSequence(android.app.Notification.EXTRA_TEXT));
            }
        }
        Dialog dialog = dialogOf(activity);
        View root = dialog != null ? dialog.getWindow().getDecorView() : activity.getWindow().getDecorView();
        StringBuilder text = new StringBuilder();
        collect(root, text);
        System.out.println("== screen " + screen + ": " + activity.getClass().getSimpleName()
                + (root == activity.getWindow().getDecorView() ? "" : " (dialog)") + "\n" + text);
        draw(root, new File("target/screens/" + screen++ + ".png"));
        return activity;
    }

    /**
     * The device's place, the host's: its location manager's last fix and the name its geocoder gives it,
     * from -DdeviceLocation ("latitude:longitude:city:state:country").
     */
    private static void placeDevice(Application app) {
        String[] place = System.getProperty("deviceLocation", "18.5204:73.8567:Pune:Maharashtra:India").split(":", 5);
        android.location.LocationManager manager = app.getSystemService(android.location.LocationManager.class);
        for (String provider : new String[]{android.location.LocationManager.GPS_PROVIDER, android.location.LocationManager.NETWORK_PROVIDER}) {
            android.location.Location fix = new android.location.Location(provider);
            fix.setLatitude(Double.parseDouble(place[0]));
            fix.setLongitude(Double.parseDouble(place[1]));
            shadowOf(manager).setProviderEnabled(provider, true);
            shadowOf(manager).setLastKnownLocation(provider, fix);
        }
        android.location.Address address = new android.location.Address(java.util.Locale.ENGLISH);
        address.setLocality(place[2]);
        address.setSubAdminArea(place[2]);
        address.setAdminArea(place[3]);
        address.setCountryName(place[4]);
        com.zalratec.astrology.activity.ShadowCityGeocoder.addresses.add(address);
    }

    /** Google Play services' fused location, the host's: each request gets the fix of the device's location manager. */
    @org.robolectric.annotation.Implements(com.google.android.gms.location.FusedLocationProviderClient.class)
    public static class ShadowFusedLocation {
        @org.robolectric.annotation.Implementation
        protected com.google.android.gms.tasks.Task<Void> requestLocationUpdates(com.google.android.gms.location.LocationRequest request,
                com.google.android.gms.location.LocationCallback callback, Looper looper) {
            android.location.Location fix = RuntimeEnvironment.getApplication().getSystemService(android.location.LocationManager.class)
                    .getLastKnownLocation(android.location.LocationManager.GPS_PROVIDER);
            System.out.println("== Play services' fused location answers " + fix.getLatitude() + ", " + fix.getLongitude());
            new android.os.Handler(looper).post(() -> callback.onLocationResult(com.google.android.gms.location.LocationResult.create(java.util.Collections.singletonList(fix))));
            return com.google.android.gms.tasks.Tasks.forResult(null);
        }

        @org.robolectric.annotation.Implementation
        protected com.google.android.gms.tasks.Task<Void> removeLocationUpdates(com.google.android.gms.location.LocationCallback callback) {
            return com.google.android.gms.tasks.Tasks.forResult(null);
        }
    }

    /** Whether the activity was started for a result. */
    private static boolean startedForResult(Intent intent) throws Exception {
        java.lang.reflect.Field field = org.robolectric.shadows.ShadowInstrumentation.class.getDeclaredField("startedActivitiesForResults");
        field.setAccessible(true);
        for (Object started : (java.util.List<?>) field.get(org.robolectric.shadow.api.Shadow.extract(
                org.robolectric.shadows.ShadowInstrumentation.getInstrumentation()))) {
            // (a plain start is kept there too, with request code -1)
            if (((org.robolectric.shadows.ShadowActivity.IntentForResult) started).intent == intent
                    && ((org.robolectric.shadows.ShadowActivity.IntentForResult) started).requestCode >= 0) {
                return true;
            }
        }
        return false;
    }

    /** The text, else scrolls the lists (and the lists in their rows) through their items for it. */
    private static View findScrolling(View root, String text, int depth) {
        View found = find(root, text);
        java.util.List<androidx.recyclerview.widget.RecyclerView> lists = new java.util.ArrayList<>();
        lists(root, lists, true);
        for (int l = 0; found == null && depth > 0 && l < lists.size(); l++) {
            androidx.recyclerview.widget.RecyclerView list = lists.get(l);
            for (int p = 0; found == null && list.getAdapter() != null && p < list.getAdapter().getItemCount(); p++) {
                list.scrollToPosition(p);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                found = findScrolling(list, text, depth - 1);
            }
        }
        return found;
    }

    private static void lists(View view, java.util.List<androidx.recyclerview.widget.RecyclerView> lists, boolean root) {
        if (!view.isShown()) {
            return;
        }
        if (!root && view instanceof androidx.recyclerview.widget.RecyclerView) {
            lists.add((androidx.recyclerview.widget.RecyclerView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                lists(((ViewGroup) view).getChildAt(i), lists, false);
            }
        }
    }

    /** The latest dialog showing over the given activity (a spinner's closed pop-up dialog aside). */
    private static Dialog dialogOf(Activity activity) {
        java.util.List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            android.content.Context context = dialogs.get(i).getContext();
            while (context instanceof android.content.ContextWrapper && !(context instanceof Activity)) {
                context = ((android.content.ContextWrapper) context).getBaseContext();
            }
            if (dialogs.get(i).isShowing() && context == activity) {
                return dialogs.get(i);
            }
        }
        return null;
    }

    /** Picks the item of the text in a spinner that shows, as a finger picks it in the spinner's pop-up. */
    private static boolean pick(View view, String text) {
        for (int p = 0; view.isShown() && view instanceof android.widget.Spinner && p < ((android.widget.Spinner) view).getCount(); p++) {
            if (names(((android.widget.Spinner) view).getAdapter().getDropDownView(p, null, (ViewGroup) view), text)) {
                ((android.widget.Spinner) view).setSelection(p);
                return true;
            }
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (pick(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /** Whether a view not on screen (a spinner's item) shows the text. */
    private static boolean names(View view, String text) {
        boolean named = view instanceof TextView && ((TextView) view).getText().toString().equalsIgnoreCase(text);
        for (int i = 0; !named && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            named = names(((ViewGroup) view).getChildAt(i), text);
        }
        return named;
    }

    private static void collect(View view, StringBuilder text) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text.append("  ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof android.webkit.WebView) {
            text.append("  [web page ").append(((android.webkit.WebView) view).getUrl()).append("]\n");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }

    /**
     * Facebook's Graph API is the host's: over https, graph.facebook.com answers "me" with the user
     * of -DfacebookAccount ("e-mail:first name:last name") and everything else with nothing; no
     * other https host is reached from here.
     */
    private static void answerGraphApi() {
        String[] user = System.getProperty("facebookAccount", "meera@mail.example:Meera:Iyer").split(":", 3);
        java.net.URL.setURLStreamHandlerFactory(protocol -> !"https".equals(protocol) ? null : new java.net.URLStreamHandler() {
            @Override
            protected java.net.URLConnection openConnection(java.net.URL url) throws java.io.IOException {
                if (!url.getHost().equals("graph.facebook.com")) {
                    throw new java.net.UnknownHostException(url.getHost());
                }
                String body = !url.getPath().endsWith("/me") ? "{}" : "{\"id\":\"10\",\"email\":\"" + user[0]
                        + "\",\"first_name\":\"" + user[1] + "\",\"last_name\":\"" + user[2] + "\"}";
                return new java.net.HttpURLConnection(url) {
                    @Override
                    public void connect() {
                    }

                    @Override
                    public int getResponseCode() {
                        return 200;
                    }

                    @Override
                    public java.io.InputStream getInputStream() {
                        System.out.println("== Facebook's Graph API answers " + url.getPath() + ": " + body);
                        return new java.io.ByteArrayInputStream(body.getBytes(java.nio.charset.StandardCharsets.UTF_8));
                    }

                    @Override
                    public void disconnect() {
                    }

                    @Override
                    public boolean usingProxy() {
                        return false;
                    }
                };
            }
        });
    }

    /** The view of the id that shows (a date picker hides the pickers of its other fields). */
    private static View shown(View view, int id) {
        if (view.getId() == id && view.isShown()) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = shown(((ViewGroup) view).getChildAt(i), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static View find(View view, String text) {
        if (view.isShown() && view instanceof TextView && ((TextView) view).getText().toString().equalsIgnoreCase(text)) {
            return view;
        }
        if (view.isShown() && view.getContentDescription() != null && view.getContentDescription().toString().equalsIgnoreCase(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void draw(View root, File file) throws Exception {
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
