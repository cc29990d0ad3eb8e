package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Stands in for the consultation backend (the talk-to-astrologer service of vartauser/utils/AppConstants,
 * paths /api/...): phone and OTP login, the astrologers (data/consultation-astrologers.json) with their reviews,
 * the wallet (recharge offers, orders, coupons, balance) and the chats and calls that spend it. A chat or call
 * starts only when the wallet covers the astrologer's minimum balance and is charged per started minute at the
 * astrologer's rate when it ends. The payment gateways and the telephone network are not here: a recharge is
 * credited when the app reports its payment (wallet-recharge, status 1), and a call ends through
 * {@link #completeCall}, which stands for the telephone network.
 */
public final class Consultation {

    private static final Map<Server, Consultation> INSTANCES = new WeakHashMap<>();
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final int PAGE_SIZE = 10, REVIEW_PAGE_SIZE = 5;

    /** A user of the consultation, keyed by country code and phone number ("91-5550123456"). */
    public static final class User {
        final String countryCode, phone;
        String otp = "", password = "", name = "", email = "", city = "";
        boolean verified;
        double balance;
        final List<Map<String, String>> calls = new ArrayList<>();
        final List<Map<String, String>> chats = new ArrayList<>();
        final List<Map<String, String>> recharges = new ArrayList<>();

        User(String countryCode, String phone) {
            this.countryCode = countryCode;
            this.phone = phone;
        }

        public String otp() {
            return otp;
        }

        public double balance() {
            return balance;
        }
    }

    /**
     * A chat or call: "initiated" when asked for; a chat is "ongoing" once the user takes it; then
     * "ended-completed" (charged) or "ended-" and the reason it ended unpaid.
     */
    static final class Session {
        final String id, mode;
        final User user;
        final JsonObject astrologer;
        final int talkSeconds;
        String state = "initiated";
        int seconds;
        double amount;

        Session(String id, String mode, User user, JsonObject astrologer, int talkSeconds) {
            this.id = id;
            this.mode = mode;
            this.user = user;
            this.astrologer = astrologer;
            this.talkSeconds = talkSeconds;
        }
    }

    /** An order of a wallet recharge; paid once the app reports the payment. */
    static final class Order {
        final User user;
        final JsonObject offer;
        final double rechargeAmount;
        boolean paid;

        Order(User user, JsonObject offer, double rechargeAmount) {
            this.user = user;
            this.offer = offer;
            this.rechargeAmount = rechargeAmount;
        }
    }

    private final SecureRandom random = new SecureRandom();
    private final JsonArray astrologers;
    private final JsonObject catalog;
    private final Map<String, User> users = new HashMap<>();
    private final Map<String, Session> sessions = new LinkedHashMap<>();
    private final Map<String, Order> orders = new HashMap<>();
    private int nextId = 1000;

    private Consultation() {
        astrologers = JsonParser.parseReader(read("data/consultation-astrologers.json")).getAsJsonArray();
        catalog = JsonParser.parseReader(read("data/consultation-catalog.json")).getAsJsonObject();
    }

    private static InputStreamReader read(String name) {
        return new InputStreamReader(Consultation.class.getResourceAsStream(name), StandardCharsets.UTF_8);
    }

    static void addTo(Server server) {
        Consultation c = new Consultation();
        synchronized (INSTANCES) {
            INSTANCES.put(server, c);
        }
        server.route("/api/getcountrylist", p -> Server.json(Map.of("countries", c.catalog.get("countries"))));
        server.route("/api/register", c::register);
        server.route("/api/send-otp-via-call", c::sendOtpViaCall);
        server.route("/api/submit-otp", c::submitOtp);
        server.route("/api/userlogin", c::userLogin);
        server.route("/api/astrologers-list", c::astrologersList);
        server.route("/api/astrologer-details", c::astrologerDetails);
        server.route("/api/loadmorefeedback", c::loadMoreFeedback);
        server.route("/api/get-banner-v3", p -> Server.json(Map.of("banners", c.catalog.get("banners"))));
        server.route("/api/refresh-user-profile", p -> c.profile(p, false));
        server.route("/api/update-user-profile", p -> c.profile(p, true));
        server.route("/api/get-wallet-balance", c::walletBalance);
        server.route("/api/get-recharge-services", c::rechargeServices);
        server.route("/api/validate-coupon-code", c::validateCoupon);
        server.route("/ac/shop/service-order-paytm-v6.asp", c::createOrder);
        server.route("/api/wallet-recharge", c::walletRecharge);
        server.route("/api/connect-chat", p -> c.connect(p, "chat"));
        server.route("/api/connect-call", p -> c.connect(p, "call"));
        server.route("/api/user-chat-accept", c::acceptChat);
        server.route("/api/endchat", c::endChat);
        server.route("/api/check-call-status", c::checkCallStatus);
        server.route("/api/consultation-history", c::history);
        server.route("/api/submit-feedback", c::submitFeedback);
        server.route("/paytmCheckSumGeneratorv2.jsp", Consultation::paytmChecksum);
    }

    /** The consultation backend of a running stand-in server. */
    public static Consultation of(Server server) {
        synchronized (INSTANCES) {
            return INSTANCES.get(server);
        }
    }

    /** The user of this number, or null. */
    public User user(String countryCode, String phone) {
        return users.get(countryCode + "-" + phone);
    }

    // ---- login

    /** Fields countrycode, phoneno: makes the user if new and a fresh OTP for the number. */
    private String register(Map<String, String> p) {
        String phone = p.getOrDefault("phoneno", "");
        String code = p.getOrDefault("countrycode", "");
        if (!phone.matches("[0-9]{6,15}") || code.isEmpty()) {
            return status("0", "Please enter a valid phone number");
        }
        User user = users.computeIfAbsent(code + "-" + phone, k -> new User(code, phone));
        user.otp = String.format("%06d", random.nextInt(1_000_000));
        // The SMS to the phone: printed, as no gateway sends it here.
        System.out.println("== SMS to +" + code + " " + phone + ": " + user.otp + " is your OTP");
        return status("1", "We sent an OTP to +" + code + " " + phone);
    }

    /** Fields countrycode, phoneno: the OTP made by register, told again on a call. */
    private String sendOtpViaCall(Map<String, String> p) {
        User user = user(p);
        if (user == null || user.otp.isEmpty()) {
            return status("0", "Please ask for an OTP first");
        }
        return status("1", "You will get a call with your OTP on +" + user.countryCode + " " + user.phone);
    }

    /** Fields countrycode, phoneno, otp: logs in and hands out the password of the background login. */
    private String submitOtp(Map<String, String> p) {
        User user = user(p);
        if (user == null || user.otp.isEmpty() || !user.otp.equals(p.getOrDefault("otp", ""))) {
            return status("0", "The OTP is not right");
        }
        user.otp = "";
        user.verified = true;
        if (user.password.isEmpty()) {
            user.password = Long.toHexString(random.nextLong());
        }
        Map<String, Object> answer = answer("1", "You are logged in");
        answer.put("password", user.password);
        answer.put("userbalancce", money(user.balance));
        answer.put("eligibleforsignupbonus", "0");
        return Server.json(answer);
    }

    /** Fields countrycode, phoneno, pw: "1" while the login the app keeps is still good. */
    private String userLogin(Map<String, String> p) {
        User user = user(p);
        boolean good = user != null && user.verified && user.password.equals(p.getOrDefault("pw", ""));
        return status(good ? "1" : "0", good ? "Logged in" : "Please log in again");
    }

    // ---- astrologers

    /** Field page (from 1): ten astrologers a page, busy while in a chat or call. */
    private String astrologersList(Map<String, String> p) {
        int page = Math.max(1, number(p.get("page"), 1));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(astrologers.size(), page * PAGE_SIZE); i++) {
            list.add(card(astrologers.get(i).getAsJsonObject()));
        }
        Map<String, Object> answer = answer("1", "");
        answer.put("totalrecords", astrologers.size());
        answer.put("astrologers", list);
        return Server.json(answer);
    }

    /** The astrologer as the list shows it: without bio and reviews, with busy and the rating of the reviews. */
    private JsonObject card(JsonObject astrologer) {
        JsonObject card = astrologer.deepCopy();
        card.remove("bio");
        card.remove("reviews");
        card.addProperty("busy", String.valueOf(isBusy(astrologer)));
        JsonArray reviews = astrologer.getAsJsonArray("reviews");
        double sum = 0;
        for (JsonElement review : reviews) {
            sum += review.getAsJsonObject().get("rating").getAsDouble();
        }
        card.addProperty("rating", reviews.size() == 0 ? "0.0" : String.valueOf(Math.round(sum / reviews.size() * 10) / 10.0));
        card.addProperty("ratingCount", String.valueOf(reviews.size()));
        return card;
    }

    /** Field urltext: the profile with the bio, the first reviews (newest first) and their count. */
    private String astrologerDetails(Map<String, String> p) {
        JsonObject astrologer = astrologer(p.get("urltext"));
        if (astrologer == null) {
            return status("0", "No such astrologer");
        }
        JsonObject details = card(astrologer);
        details.add("bio", astrologer.get("bio"));
        details.add("reviews", reviewPage(astrologer, 1));
        details.addProperty("totalreviews", astrologer.getAsJsonArray("reviews").size());
        Map<String, Object> answer = answer("1", "");
        answer.put("astrologer", details);
        return Server.json(answer);
    }

    /** Fields urltext, page: the reviews of that page and their count. */
    private String loadMoreFeedback(Map<String, String> p) {
        JsonObject astrologer = astrologer(p.get("urltext"));
        if (astrologer == null) {
            return status("0", "No such astrologer");
        }
        Map<String, Object> answer = answer("1", "");
        answer.put("reviews", reviewPage(astrologer, Math.max(1, number(p.get("page"), 1))));
        answer.put("totalreviews", astrologer.getAsJsonArray("reviews").size());
        return Server.json(answer);
    }

    private static JsonArray reviewPage(JsonObject astrologer, int page) {
        JsonArray reviews = astrologer.getAsJsonArray("reviews");
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * REVIEW_PAGE_SIZE; i < Math.min(reviews.size(), page * REVIEW_PAGE_SIZE); i++) {
            list.add(reviews.get(i));
        }
        return list;
    }

    /** Fields userphoneno, astrologerid (its id or url text), star (1 to 5), feedback: a new review, listed first. */
    private String submitFeedback(Map<String, String> p) {
        User user = user(p);
        JsonObject astrologer = astrologer(p.get("astrologerid"));
        int star = number(p.get("star"), 0);
        if (user == null || astrologer == null || star < 1 || star > 5) {
            return status("0", "The feedback could not be saved");
        }
        JsonObject review = new JsonObject();
        review.addProperty("userName", user.phone.substring(0, 2) + "xxxxx" + user.phone.substring(user.phone.length() - 3));
        review.addProperty("displayName", user.name);
        review.addProperty("date", LocalDateTime.now().toLocalDate().toString());
        review.addProperty("rating", String.valueOf(star));
        review.addProperty("review", p.getOrDefault("feedback", ""));
        JsonArray reviews = astrologer.getAsJsonArray("reviews");
        JsonArray updated = new JsonArray();
        updated.add(review);
        updated.addAll(reviews);
        astrologer.add("reviews", updated);
        return status("1", "Thank you for your feedback");
    }

    // ---- profile and wallet

    /** Fields userphoneno, countrycode (and name, email, city when saving): the profile as kept. */
    private String profile(Map<String, String> p, boolean save) {
        User user = user(p);
        if (user == null || !user.verified) {
            return status("0", "Please log in again");
        }
        if (save) {
            String email = p.getOrDefault("email", "");
            if (p.getOrDefault("name", "").isEmpty() || !(email.isEmpty() || email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+"))) {
                return status("0", "Please check your name and email");
            }
            user.name = p.get("name");
            user.email = email;
            user.city = p.getOrDefault("city", "");
        }
        Map<String, Object> answer = answer("1", save ? "Your profile is saved" : "");
        answer.put("name", user.name);
        answer.put("email", user.email);
        answer.put("city", user.city);
        answer.put("userbalancce", money(user.balance));
        return Server.json(answer);
    }

    private String walletBalance(Map<String, String> p) {
        User user = user(p);
        if (user == null) {
            return status("0", "Please log in again");
        }
        Map<String, Object> answer = answer("1", "");
        answer.put("userbalancce", money(user.balance));
        return Server.json(answer);
    }

    /** The recharge offers, each with the GST added: price, totalAmount (shown) and payableAmount. */
    private String rechargeServices(Map<String, String> p) {
        double gst = Double.parseDouble(catalog.get("gstPercent").getAsString());
        JsonArray entries = new JsonArray();
        for (JsonElement element : catalog.getAsJsonArray("recharges")) {
            JsonObject entry = element.getAsJsonObject().deepCopy();
            double price = entry.get("price").getAsDouble();
            entry.addProperty("totalAmount", money(price));
            entry.addProperty("payableAmount", money(price + price * gst / 100));
            entries.add(entry);
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("gstPercent", catalog.get("gstPercent").getAsString());
        answer.put("entries", entries);
        return Server.json(answer);
    }

    private JsonObject coupon(String code) {
        for (JsonElement element : catalog.getAsJsonArray("coupons")) {
            if (element.getAsJsonObject().get("code").getAsString().equalsIgnoreCase(code == null ? "" : code.trim())) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** Fields couponCode, serviceId: whether the coupon is good, and what it gives. */
    private String validateCoupon(Map<String, String> p) {
        JsonObject coupon = coupon(p.get("couponCode"));
        return coupon == null ? status("0", "This coupon code is not valid")
                : status("1", coupon.get("msg").getAsString());
    }

    /**
     * Fields regName ("countrycode-phone"), serviceId, couponcode: an order for the recharge offer, whose
     * recharge amount a good coupon raises. Answers [{"OrderId": ...}].
     */
    private String createOrder(Map<String, String> p) {
        String[] reg = p.getOrDefault("regName", "").split("-", 2);
        User user = reg.length == 2 ? user(reg[0], reg[1]) : null;
        JsonObject offer = null;
        for (JsonElement element : catalog.getAsJsonArray("recharges")) {
            if (element.getAsJsonObject().get("serviceId").getAsString().equals(p.get("serviceId"))) {
                offer = element.getAsJsonObject();
            }
        }
        if (user == null || offer == null) {
            return Server.json(List.of(Map.of("OrderId", "", "msg", "The order could not be placed")));
        }
        double amount = offer.get("rechargeAmount").getAsDouble();
        JsonObject coupon = coupon(p.get("couponcode"));
        if (coupon != null) {
            amount += offer.get("price").getAsDouble() * coupon.get("extraPercent").getAsInt() / 100;
        }
        String orderId = "VO" + (nextId++);
        orders.put(orderId, new Order(user, offer, amount));
        return Server.json(List.of(Map.of("OrderId", orderId)));
    }

    /**
     * Fields userphoneno, countrycode, orderid, status: status "1" reports the order as paid and credits the
     * wallet (once); status "0" asks whether it was paid. Answers {status, msg, userbalancce}.
     */
    private String walletRecharge(Map<String, String> p) {
        User user = user(p);
        Order order = orders.get(p.getOrDefault("orderid", ""));
        if (user == null || order == null || order.user != user) {
            return status("0", "No such order");
        }
        if ("1".equals(p.get("status")) && !order.paid) {
            order.paid = true;
            user.balance += order.rechargeAmount;
            Map<String, String> item = new LinkedHashMap<>();
            item.put("itemTitle", order.offer.get("description").getAsString());
            item.put("itemDescription", now());
            item.put("price", money(order.offer.get("price").getAsDouble()));
            item.put("duration", money(order.rechargeAmount));
            user.recharges.add(0, item);
        }
        Map<String, Object> answer = answer(order.paid ? "1" : "0",
                order.paid ? "Your wallet is recharged" : "The payment for this order was not received");
        answer.put("userbalancce", money(user.balance));
        return Server.json(answer);
    }

    // ---- chats and calls

    /**
     * Fields userphoneno, countrycode, urltext: starts a chat or call when the astrologer takes one and the
     * wallet covers the astrologer's minimum balance. Status 1 {callsid, talktime "MM:SS" the balance pays for,
     * exophone}; 2 {astrologername, userbalance, minbalance}; 0 {msg: why not}.
     */
    private String connect(Map<String, String> p, String mode) {
        User user = user(p);
        JsonObject astrologer = astrologer(p.get("urltext"));
        if (user == null || !user.verified) {
            return status("0", "USER_BLOCKED");
        }
        if (astrologer == null || !astrologer.get(mode + "Available").getAsString().equals("true")) {
            return status("0", "ASTROLOGER_STATUS_OFFLINE");
        }
        if (isBusy(astrologer)) {
            return status("0", "ASTROLOGER_STATUS_BUSY");
        }
        for (Session session : sessions.values()) {
            if (session.user == user && session.state.equals("ongoing")) {
                return status("0", "USER_IN_ANOTHER_CALL");
            }
        }
        double minBalance = astrologer.get("minBalance").getAsDouble();
        if (user.balance < minBalance) {
            Map<String, Object> answer = answer("2", "Insufficient balance");
            answer.put("astrologername", astrologer.get("name").getAsString());
            answer.put("userbalance", money(user.balance));
            answer.put("minbalance", money(minBalance));
            return Server.json(answer);
        }
        int minutes = (int) (user.balance / rate(astrologer));
        String id = (mode.equals("chat") ? "CH" : "CA") + (nextId++);
        sessions.put(id, new Session(id, mode, user, astrologer, minutes * 60));
        Map<String, Object> answer = answer("1", mode.equals("chat") ? "Chat request sent" : "Call placed");
        answer.put("callsid", id);
        answer.put("talktime", String.format("%02d:00", minutes));
        answer.put("exophone", catalog.get("exophone").getAsString());
        return Server.json(answer);
    }

    /** Field channelid: the user takes the chat the astrologer accepted; it runs from now. */
    private String acceptChat(Map<String, String> p) {
        Session session = sessions.get(p.getOrDefault("channelid", ""));
        if (session == null || !session.state.equals("initiated")) {
            return status("0", "This chat request is over");
        }
        session.state = "ongoing";
        return status("1", "Chat started");
    }

    /**
     * Fields channelid, status, chatduration (seconds): a completed chat is charged per started minute at the
     * astrologer's rate (at most the talk time it was given); any other status ends it unpaid.
     */
    private String endChat(Map<String, String> p) {
        Session session = sessions.get(p.getOrDefault("channelid", ""));
        if (session == null || session.state.startsWith("ended")) {
            return status("0", "This chat is already over");
        }
        if ("completed".equals(p.get("status")) && session.state.equals("ongoing")) {
            end(session, number(p.get("chatduration"), 0));
        } else {
            session.state = "ended-" + p.getOrDefault("status", "");
        }
        Map<String, Object> answer = answer("1", "Chat ended");
        answer.put("userbalancce", money(session.user.balance));
        return Server.json(answer);
    }

    /** Stands for the telephone network: the call was talked for this many seconds and has ended. */
    public void completeCall(String callsId, int seconds) {
        Session session = sessions.get(callsId);
        if (session != null && session.mode.equals("call") && session.state.equals("initiated")) {
            end(session, seconds);
        }
    }

    private void end(Session session, int seconds) {
        session.seconds = Math.max(0, Math.min(seconds, session.talkSeconds));
        session.amount = Math.ceil(session.seconds / 60.0) * rate(session.astrologer);
        session.user.balance = Math.max(0, session.user.balance - session.amount);
        session.state = "ended-completed";
        Map<String, String> record = new LinkedHashMap<>();
        record.put("urlText", session.astrologer.get("urlText").getAsString());
        record.put("astrologerName", session.astrologer.get("name").getAsString());
        record.put("astrologerImageFile", session.astrologer.get("imageUrl").getAsString());
        record.put("astrologerServiceRs", session.astrologer.get("questionPrice").getAsString());
        record.put("consultationTime", now());
        record.put("callDuration", String.valueOf(session.seconds));
        record.put("callAmount", money(session.amount));
        if (session.mode.equals("chat")) {
            record.put("callChatId", session.id);
            record.put("consultationMode", "chat");
            session.user.chats.add(0, record);
        } else {
            record.put("phoneNumber", session.astrologer.get("phoneNumber").getAsString());
            session.user.calls.add(0, record);
        }
    }

    /** Field callsid: {callstatus initiated|completed|ended-..., duration, amount, userbalancce}. */
    private String checkCallStatus(Map<String, String> p) {
        Session session = sessions.get(p.getOrDefault("callsid", ""));
        if (session == null) {
            return status("0", "No such call");
        }
        Map<String, Object> answer = answer("1", "");
        answer.put("callstatus", session.state.equals("ended-completed") ? "completed" : session.state);
        answer.put("duration", String.valueOf(session.seconds));
        answer.put("amount", money(session.amount));
        answer.put("userbalancce", money(session.user.balance));
        return Server.json(answer);
    }

    /** The user's calls (reviews), chats (astrologers) and recharges (offers), newest first. */
    private String history(Map<String, String> p) {
        User user = user(p);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("message", user == null ? "Please log in again" : "");
        answer.put("reviews", user == null ? Collections.emptyList() : user.calls);
        answer.put("astrologers", user == null ? Collections.emptyList() : user.chats);
        answer.put("offers", user == null ? Collections.emptyList() : user.recharges);
        return Server.json(answer);
    }

    /**
     * The Paytm order fields (ORDER_ID, TXN_AMOUNT, MID...): {CHECKSUMHASH}, an HMAC-SHA256 of the fields in name
     * order under the merchant key, as the payment page checks it.
     */
    private static String paytmChecksum(Map<String, String> p) {
        if (p.getOrDefault("ORDER_ID", "").isEmpty() || p.getOrDefault("TXN_AMOUNT", "").isEmpty()) {
            return Server.json(Map.of("CHECKSUMHASH", ""));
        }
        StringBuilder fields = new StringBuilder();
        new java.util.TreeMap<>(p).forEach((name, value) -> fields.append(name).append('=').append(value).append('|'));
        try {
            javax.crypto.Mac mac = javax.crypto.Mac.getInstance("HmacSHA256");
            mac.init(new javax.crypto.spec.SecretKeySpec("stand-in-merchant-key".getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            return Server.json(Map.of("CHECKSUMHASH",
                    java.util.Base64.getEncoder().encodeToString(mac.doFinal(fields.toString().getBytes(StandardCharsets.UTF_8)))));
        } catch (java.security.GeneralSecurityException e) {
            return Server.json(Map.of("CHECKSUMHASH", ""));
        }
    }

    // ---- helpers

    private boolean isBusy(JsonObject astrologer) {
        for (Session session : sessions.values()) {
            if (session.astrologer == astrologer && session.state.equals("ongoing")) {
                return true;
            }
        }
        return false;
    }

    private JsonObject astrologer(String idOrUrlText) {
        for (JsonElement element : astrologers) {
            JsonObject astrologer = element.getAsJsonObject();
            if (astrologer.get("urlText").getAsString().equals(idOrUrlText)
                    || astrologer.get("astrologerId").getAsString().equals(idOrUrlText)) {
                return astrologer;
            }
        }
        return null;
    }

    private static double rate(JsonObject astrologer) {
        return astrologer.get("questionPrice").getAsDouble();
    }

    private User user(Map<String, String> p) {
        String phone = p.containsKey("userphoneno") ? p.get("userphoneno") : p.getOrDefault("phoneno", "");
        return user(p.getOrDefault("countrycode", ""), phone);
    }

    private static int number(String text, int fallback) {
        try {
            return Integer.parseInt(text.trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    private static String money(double amount) {
        return String.valueOf(Math.round(amount * 100) / 100.0);
    }

    private static String now() {
        return LocalDateTime.now().format(TIME);
    }

    private static Map<String, Object> answer(String status, String msg) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", status);
        answer.put("msg", msg);
        return answer;
    }

    private static String status(String status, String msg) {
        return Server.json(answer(status, msg));
    }
}
