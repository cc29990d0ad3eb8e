package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stands in for the backend's endpoints of the notifications and the plans: the blog's post feed
 * the blog notifications read (feeds/posts/summary, RSS whose items carry the post id in their
 * guid; the posts of data/content-blog.json), the signed-in user's plan
 * (as/user-plan-details.asp, from the account's stored plan) and the verification of a plan bought
 * through Play billing (as/verify-plan-purchase.asp, which stores the plan in the account). The
 * plans and their subscriptions are in data/notifications-plans.json. The yearly horoscope the
 * app prefetches is Horoscope's feed.
 */
final class Notifications {

    private static final DateTimeFormatter PUB_DATE =
            DateTimeFormatter.ofPattern("EEE, dd MMM yyyy HH:mm:ss Z", Locale.US).withZone(ZoneOffset.UTC);
    /** The plan dates as the app keeps them. */
    private static final DateTimeFormatter PLAN_DATE = DateTimeFormatter.ofPattern("MM/dd/yyyy", Locale.US);

    private final Store store;
    private final JsonObject blog;
    private final JsonObject plans;

    private Notifications(Store store) {
        this.store = store;
        blog = read("data/content-blog.json");
        plans = read("data/notifications-plans.json");
    }

    private static JsonObject read(String file) {
        return JsonParser.parseReader(new InputStreamReader(
                Notifications.class.getResourceAsStream(file), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    static void addTo(Server server) {
        Notifications notifications = new Notifications(server.store);
        server.route("/feeds/posts/summary", notifications::postFeed);
        server.route("/as/user-plan-details.asp", notifications::userPlan);
        server.route("/as/verify-plan-purchase.asp", notifications::verifyPurchase);
    }

    /**
     * The blog's posts, newest first, as RSS items of guid (tag:blogger.com,1999:blog-BLOG.post-ID,
     * BLOG from the blog's link, ID the post's time in seconds), title, link, pubDate and
     * description (the summary).
     */
    private String postFeed(Map<String, String> params) {
        List<JsonObject> posts = new ArrayList<>();
        blog.getAsJsonArray("posts").forEach(post -> posts.add(post.getAsJsonObject()));
        posts.sort(Comparator.comparing((JsonObject post) -> Instant.parse(post.get("date").getAsString())).reversed());
        long blogId = Math.abs((long) blog.get("link").getAsString().hashCode());
        StringBuilder rss = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><rss version=\"2.0\"><channel>");
        rss.append("<title>").append(escape(blog.get("title").getAsString())).append("</title>");
        for (JsonObject post : posts) {
            Instant date = Instant.parse(post.get("date").getAsString());
            rss.append("<item><guid isPermaLink=\"false\">tag:blogger.com,1999:blog-").append(blogId)
                    .append(".post-").append(date.getEpochSecond()).append("</guid>")
                    .append("<title>").append(escape(post.get("title").getAsString())).append("</title>")
                    .append("<link>").append(escape(post.get("link").getAsString())).append("</link>")
                    .append("<pubDate>").append(PUB_DATE.format(date)).append("</pubDate>")
                    .append("<description>").append(escape(post.get("summary").getAsString())).append("</description></item>");
        }
        return rss.append("</channel></rss>").toString();
    }

    /**
     * Fields us, pw. Answers {msgcode "1", the plan}: the account's plan while its expiry date has
     * not passed, else the basic plan (id 1); msgcode "0" for wrong credentials.
     */
    private String userPlan(Map<String, String> params) {
        Store.Account account = store.login(params.getOrDefault("us", ""), params.getOrDefault("pw", ""));
        if (account == null) {
            return Accounts.msgcode("0");
        }
        return planAnswer("1", account);
    }

    /**
     * Fields us, pw, plan (the SKU bought), signature, purchasedata (the purchase JSON of Play
     * billing) and developerpayload. A purchase of a known subscription, completed (purchaseState
     * 0), signed, and carrying the payload and SKU the app sent, stores the SKU's plan in the account
     * from today for its months: msgcode "22" and the plan. Any other purchase changes nothing:
     * msgcode "23"; wrong credentials: "0".
     */
    private String verifyPurchase(Map<String, String> params) {
        Store.Account account = store.login(params.getOrDefault("us", ""), params.getOrDefault("pw", ""));
        if (account == null) {
            return Accounts.msgcode("0");
        }
        String sku = params.getOrDefault("plan", "");
        JsonObject subscription = plans.getAsJsonObject("skus").getAsJsonObject(sku);
        JsonObject purchase;
        try {
            purchase = JsonParser.parseString(params.getOrDefault("purchasedata", "")).getAsJsonObject();
        } catch (RuntimeException e) {
            purchase = new JsonObject();
        }
        boolean valid = subscription != null
                && !params.getOrDefault("signature", "").isEmpty()
                && sku.equals(text(purchase, "productId"))
                && params.getOrDefault("developerpayload", "").equals(text(purchase, "developerPayload"))
                && "0".equals(text(purchase, "purchaseState"));
        if (!valid) {
            return Accounts.msgcode("23");
        }
        LocalDate today = LocalDate.now(ZoneOffset.UTC);
        account.planId = subscription.get("plan").getAsString();
        account.planPurchaseDate = PLAN_DATE.format(today);
        account.planExpiryDate = PLAN_DATE.format(today.plusMonths(subscription.get("months").getAsInt()));
        return planAnswer("22", account);
    }

    private String planAnswer(String code, Store.Account account) {
        String planId = account.planId;
        try {
            if (!account.planExpiryDate.isEmpty()
                    && LocalDate.parse(account.planExpiryDate, PLAN_DATE).isBefore(LocalDate.now(ZoneOffset.UTC))) {
                planId = "1";
            }
        } catch (DateTimeParseException e) {
            planId = "1";
        }
        JsonObject plan = plans.getAsJsonObject("plans").getAsJsonObject(planId);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("msgcode", code);
        answer.put("userplanid", planId);
        answer.put("planname", plan.get("name").getAsString());
        answer.put("userplanpurchasedate", planId.equals("1") ? "" : account.planPurchaseDate);
        answer.put("userplanexpirydate", planId.equals("1") ? "" : account.planExpiryDate);
        List<String> features = new ArrayList<>();
        for (JsonElement feature : plan.getAsJsonArray("features")) {
            features.add(feature.getAsString());
        }
        answer.put("features", features);
        return Server.json(answer);
    }

    private static String text(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
