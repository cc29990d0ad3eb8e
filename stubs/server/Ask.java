package server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Stands in for the ask-a-question backend (paths ac/astrologerchat/... and the ask-a-question
 * service of ac/astroshop/): the price of a question (data/ask-services.json, less the user's plan
 * discount), the questions of each user (by user id "asus" when given, else by device "ma"), the
 * one free question a device is granted, the orders that pay for questions and the updates the app
 * sends once a payment ended. A question goes to the astrologers only once its order is paid: a
 * payment update with paymentstatus 1, a Play purchase whose data carry the payload the app sent,
 * or the device's free question. The astrologers' desk is not here: {@link #answer} stands for it.
 */
public final class Ask {

    private static final Map<Server, Ask> INSTANCES = new WeakHashMap<>();
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("dd-MM-yyyy HH:mm");
    private static final String ASK_SERVICE = "ask-a-question-android";

    /** A question and the answers given to it, keyed in {@link #chats} by its chat id. */
    static final class Chat {
        final String chatId, owner, question, date;
        final JsonObject details;
        final List<Map<String, String>> answers = new ArrayList<>();
        /** "0" until an order paid for it. */
        String orderId = "0";
        boolean active = true;

        Chat(String chatId, String owner, String question, JsonObject details) {
            this.chatId = chatId;
            this.owner = owner;
            this.question = question;
            this.details = details;
            this.date = LocalDateTime.now().format(TIME);
        }
    }

    /** An order for a question; paid says how (Free, Google, Paytm, RazorPay), "" while it is not. */
    static final class Order {
        final String orderId, owner, chatId, price, payMode;
        String paid = "", message = "";

        Order(String orderId, String owner, String chatId, String price, String payMode) {
            this.orderId = orderId;
            this.owner = owner;
            this.chatId = chatId;
            this.price = price;
            this.payMode = payMode;
        }
    }

    private final JsonObject catalog;
    private final Map<String, Chat> chats = new LinkedHashMap<>();
    private final Map<String, Order> orders = new HashMap<>();
    /** Free questions left per device; a device in here has had its one reward. */
    private final Map<String, Integer> freeQuestions = new HashMap<>();
    private int nextId = 5000;

    private Ask() {
        catalog = JsonParser.parseReader(new InputStreamReader(Ask.class.getResourceAsStream("data/ask-services.json"),
                StandardCharsets.UTF_8)).getAsJsonObject();
    }

    static void addTo(Server server) {
        Ask ask = new Ask();
        synchronized (INSTANCES) {
            INSTANCES.put(server, ask);
        }
        server.route("/ac/astrologerchat/reward-free-question-for-prashna-app.asp", ask::reward);
        server.route("/ac/astrologerchat/get-user-question-detailsv3.asp", ask::questionDetails);
        server.route("/ac/astrologerchat/register-chat-historyv6.asp", ask::registerChat);
        server.route("/ac/astrologerchat/deactivate-chat.asp", ask::deactivate);
        server.route("/ac/astroshop/service-list-customized-v3.asp", ask::price);
        server.route("/ac/astroshop/service-order.asp", ask::order);
        server.route("/ac/astrologerchat/order-paytm-paymentupdate-v3.asp", p -> ask.paymentUpdate(p, "Paytm"));
        server.route("/ac/astrologerchat/order-razorpay-paymentupdate-v2.asp", p -> ask.paymentUpdate(p, "RazorPay"));
        server.route("/ac/astroshop/service-bhpdf-deliver-paytm.asp", p -> ask.deliverReport(p, "Paytm"));
        server.route("/ac/astroshop/service-bhpdf-deliver-razorpay.asp", p -> ask.deliverReport(p, "RazorPay"));
    }

    /** The ask-a-question backend of a running server. */
    public static Ask of(Server server) {
        synchronized (INSTANCES) {
            return INSTANCES.get(server);
        }
    }

    /** An astrologer answers a paid question; false when there is no such paid, active question. */
    public synchronized boolean answer(String chatId, String astrologerName, String text) {
        Chat chat = chats.get(chatId);
        if (chat == null || !chat.active || chat.orderId.equals("0")) {
            return false;
        }
        Map<String, String> answer = new LinkedHashMap<>();
        answer.put("name", astrologerName);
        answer.put("text", text);
        answer.put("date", LocalDateTime.now().format(TIME));
        chat.answers.add(answer);
        return true;
    }

    /** The chat ids of a device's questions (encoded device id as the app sends it), oldest first. */
    public synchronized List<String> chatIds(String ma) {
        List<String> ids = new ArrayList<>();
        for (Chat chat : chats.values()) {
            if (chat.owner.equals("ma:" + ma) && chat.active) {
                ids.add(chat.chatId);
            }
        }
        return ids;
    }

    private static String result(String code) {
        return "[{\"Result\":\"" + code + "\"}]";
    }

    /** The questions are the user's when the app sends a user id, else the device's. */
    private static String owner(Map<String, String> p) {
        String asus = p.getOrDefault("asus", "");
        return asus.isEmpty() ? "ma:" + p.getOrDefault("ma", "") : "us:" + asus;
    }

    /** The one free question of a device ("ma"): granted ("1") the first time only, else "0". */
    synchronized String reward(Map<String, String> p) {
        String device = p.getOrDefault("ma", "");
        if (device.isEmpty() || freeQuestions.containsKey(device)) {
            return result("0");
        }
        freeQuestions.put(device, 1);
        return result("1");
    }

    private String history(String owner) {
        List<Map<String, Object>> messages = new ArrayList<>();
        for (Chat chat : chats.values()) {
            if (!chat.owner.equals(owner) || !chat.active) {
                continue;
            }
            Map<String, Object> question = new LinkedHashMap<>();
            question.put("Message", chat.question);
            question.put("MsgSentFrom", "User");
            question.put("MsgTitle", "Question");
            question.put("MsgDate", chat.date);
            question.put("OrderId", chat.orderId);
            question.put("ChatId", chat.chatId);
            question.put("attachment", chat.details);
            messages.add(question);
            for (Map<String, String> a : chat.answers) {
                Map<String, Object> answer = new LinkedHashMap<>();
                answer.put("Message", a.get("text"));
                answer.put("MsgSentFrom", "Astrologer");
                answer.put("MsgTitle", "Answer");
                answer.put("MsgDate", a.get("date"));
                answer.put("OrderId", chat.orderId);
                answer.put("ChatId", chat.chatId);
                answer.put("AstrologerName", a.get("name"));
                messages.add(answer);
            }
        }
        return Server.json(messages);
    }

    /** The user's questions with their answers, and the free questions the device has left. */
    synchronized String questionDetails(Map<String, String> p) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("Result", "1");
        answer.put("NoOfQuestionAvailable", String.valueOf(freeQuestions.getOrDefault(p.getOrDefault("ma", ""), 0)));
        answer.put("GotChatHistory", history(owner(p)));
        return Server.json(List.of(answer));
    }

    /**
     * A question (with its birth details, "userdetails") becomes a new chat of the user, not paid
     * yet; without a question only the chat so far is answered.
     */
    synchronized String registerChat(Map<String, String> p) {
        String owner = owner(p);
        String question = p.getOrDefault("question", "").trim();
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("Result", "1");
        if (!question.isEmpty()) {
            JsonObject details;
            try {
                details = JsonParser.parseString(p.getOrDefault("userdetails", "{}")).getAsJsonObject();
            } catch (RuntimeException e) {
                return result("0");
            }
            Chat chat = new Chat(String.valueOf(nextId++), owner, question, details);
            chats.put(chat.chatId, chat);
            answer.put("ChatId", chat.chatId);
        }
        answer.put("GotChatHistory", history(owner));
        return Server.json(List.of(answer));
    }

    /** "1" when the chat is deactivated now, "4" when it was already, "0" for no such chat. */
    synchronized String deactivate(Map<String, String> p) {
        Chat chat = chats.get(p.getOrDefault("chatid", ""));
        if (chat == null) {
            return result("0");
        }
        if (!chat.active) {
            return result("4");
        }
        chat.active = false;
        return result("1");
    }

    private static String decode(String value) {
        StringBuilder plain = new StringBuilder();
        for (char c : value.toCharArray()) {
            plain.append((char) (c - 1));
        }
        return plain.toString();
    }

    private JsonObject service(String type) {
        for (var element : catalog.getAsJsonArray("services")) {
            if (element.getAsJsonObject().get("service").getAsString().equals(type)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static String money(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    /**
     * The service's price (ServiceDetail[]): the service named by the encoded "servicetype" (or
     * the URL's "service"), its title in the language asked ("languageCode", 0 English, 1 Hindi),
     * the price less the discount of the user's plan ("asuserplanid").
     */
    synchronized String price(Map<String, String> p) {
        String type = p.containsKey("servicetype") ? decode(p.get("servicetype")) : p.getOrDefault("service", "");
        JsonObject service = service(type);
        if (service == null) {
            return "[]";
        }
        int language = p.getOrDefault("languageCode", "0").equals("1") ? 1 : 0;
        String plan = p.getOrDefault("asuserplanid", "1");
        JsonObject discounts = catalog.getAsJsonObject("planDiscountPercent");
        int discount = discounts.has(plan) ? discounts.get(plan).getAsInt() : 0;
        BigDecimal factor = BigDecimal.valueOf(100 - discount).movePointLeft(2);
        BigDecimal rupees = service.get("PriceInRS").getAsBigDecimal();
        BigDecimal dollars = service.get("PriceInDollor").getAsBigDecimal();
        Map<String, String> detail = new LinkedHashMap<>();
        detail.put("ServiceId", service.get("ServiceId").getAsString());
        detail.put("Title", service.getAsJsonArray("Title").get(language).getAsString());
        detail.put("SmallDesc", service.getAsJsonArray("SmallDesc").get(language).getAsString());
        detail.put("DeliveryTime", service.get("DeliveryTime").getAsString());
        detail.put("PriceInRS", money(rupees.multiply(factor)));
        detail.put("PriceInDollor", money(dollars.multiply(factor)));
        detail.put("PriceInRSBeforeCloudPlanDiscount", money(rupees));
        detail.put("PriceInDollorBeforeCloudPlanDiscount", money(dollars));
        detail.put("UserPlanId", plan);
        detail.put("UserCloudDiscount", String.valueOf(discount));
        return Server.json(List.of(detail));
    }

    /** The user's active question by chat id, else the newest one not paid yet with that text. */
    private Chat question(String owner, String chatId, String message) {
        Chat chat = chats.get(chatId);
        if (chat != null) {
            return chat.owner.equals(owner) && chat.active ? chat : null;
        }
        Chat found = null;
        for (Chat c : chats.values()) {
            if (c.owner.equals(owner) && c.active && c.orderId.equals("0") && c.question.equals(message)) {
                found = c;
            }
        }
        return found;
    }

    private String paidAnswer(Map<String, String> p, Order order, Chat chat) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("Result", "1");
        answer.put("OrderId", order.orderId);
        answer.put("ChatId", chat.chatId);
        answer.put("NoOfQuestionAvailable", String.valueOf(freeQuestions.getOrDefault(p.getOrDefault("ma", ""), 0)));
        answer.put("GotChatHistory", history(chat.owner));
        return Server.json(List.of(answer));
    }

    /**
     * An order for a question, or for another service at its price (the Brihat report). The free
     * question ("Order Free Question" or paymode Free) is paid at once while the device has it ("1";
     * "0" when it has none left or there is no such question).
     * A Play purchase (paymode Google) is paid when its purchase data are a purchased
     * ask_a_question carrying the developer payload sent ("1", else "0"). Any other order is placed
     * unpaid: "2" with its OrderId, to be paid through a payment update.
     */
    synchronized String order(Map<String, String> p) {
        String owner = owner(p);
        String device = p.getOrDefault("ma", "");
        String payMode = p.getOrDefault("paymode", "");
        boolean free = payMode.equals("Free") || p.getOrDefault("messageTitle", "").equals("Order Free Question");
        Chat chat = question(owner, p.getOrDefault("chatid", ""), p.getOrDefault("message", ""));
        JsonObject askService = service(ASK_SERVICE);
        String price = askService.get("PriceInRS").getAsString();
        if (free) {
            if (chat == null || !chat.orderId.equals("0") || freeQuestions.getOrDefault(device, 0) < 1) {
                return result("0");
            }
            freeQuestions.put(device, freeQuestions.get(device) - 1);
            Order order = new Order(String.valueOf(nextId++), owner, chat.chatId, "0", "Free");
            order.paid = "Free";
            orders.put(order.orderId, order);
            chat.orderId = order.orderId;
            return paidAnswer(p, order, chat);
        }
        if (payMode.equals("Google")) {
            JsonObject purchase;
            try {
                purchase = JsonParser.parseString(p.getOrDefault("purchasedata", "")).getAsJsonObject();
            } catch (RuntimeException e) {
                return result("0");
            }
            boolean purchased = purchase.has("productId") && purchase.get("productId").getAsString().equals("ask_a_question")
                    && purchase.has("purchaseState") && purchase.get("purchaseState").getAsInt() == 0
                    && purchase.has("developerPayload")
                    && purchase.get("developerPayload").getAsString().equals(p.getOrDefault("developerpayload", ""));
            if (!purchased || chat == null || !chat.orderId.equals("0")) {
                return result("0");
            }
            Order order = new Order(String.valueOf(nextId++), owner, chat.chatId, p.getOrDefault("price", price), "Google");
            order.paid = "Google";
            orders.put(order.orderId, order);
            chat.orderId = order.orderId;
            return paidAnswer(p, order, chat);
        }
        Order order = new Order(String.valueOf(nextId++), owner, chat == null ? "" : chat.chatId, p.getOrDefault("price", price), payMode);
        orders.put(order.orderId, order);
        Map<String, String> answer = new LinkedHashMap<>();
        answer.put("Result", "2");
        answer.put("OrderId", order.orderId);
        return Server.json(List.of(answer));
    }

    /**
     * How a gateway payment of an order ended ("paymentstatus" 1 paid, else not; Razorpay also
     * sends "paymentid" and "message"). A paid order puts its question to the astrologers. "1" when
     * the update was taken, "0" for an order of no one else.
     */
    synchronized String paymentUpdate(Map<String, String> p, String gateway) {
        Order order = orders.get(p.getOrDefault("orderid", ""));
        if (order == null || !order.owner.equals(owner(p))) {
            return result("0");
        }
        order.message = p.getOrDefault("message", "");
        if (p.getOrDefault("paymentstatus", "0").equals("1") && order.paid.isEmpty()) {
            order.paid = gateway;
            Chat chat = chats.get(order.chatId);
            if (chat != null && chat.orderId.equals("0")) {
                chat.orderId = order.orderId;
            }
        }
        return result("1");
    }

    /**
     * The Brihat report of a service order (service-bhpdf-deliver-paytm.asp / -razorpay.asp, sent by
     * BrihatActivity): the payment update, then "1" when the order is paid and its report goes out to
     * the e-mail of its birth details, else "0".
     */
    synchronized String deliverReport(Map<String, String> p, String gateway) {
        paymentUpdate(p, gateway);
        Order order = orders.get(p.getOrDefault("orderid", ""));
        return result(order != null && order.owner.equals(owner(p)) && !order.paid.isEmpty() ? "1" : "0");
    }

    /** How an order was paid (Free, Google, Paytm, RazorPay), "" while it is not, null for no such order. */
    public synchronized String orderPaid(String orderId) {
        Order order = orders.get(orderId);
        return order == null ? null : order.paid;
    }
}
