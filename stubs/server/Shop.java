package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stands in for the backend's astro shop endpoints, over the catalogue of data/shop-products.json:
 * <ul>
 * <li>the products by category (product-listv5.asp, util.AppConstants.ASTROSHOP_DATA_URL, kept by
 * AstroShopDataDownloadService and read by ShopActivity): [{ProductsCategoryName:[...]},
 * {category name: [products]}...], each product at its price for the user's plan
 * (asuserplanid): the product's own discount plus the plan's;</li>
 * <li>the Brihat report's product (Brihat-horoscope-service-product-desc-v3.asp, read by
 * BrihatActivity), priced the same way;</li>
 * <li>the shop sign-in (user-login.asp, ASTROSHOP_LOGIN_URL, read by EmailLoginFragment): fields ma
 * (the encoded e-mail) and pw. A new e-mail makes a shop user (Result 3); a known one answers
 * Result 1 with its address when pw is its password (or it has none yet), else Result 0;</li>
 * <li>the order of the cart (product-cart-order-v6.asp, AppConstants2.ProductCartOrderUrl, sent by
 * ShippingAddressFragment): the products (productids) at their prices, the address (kept as the
 * user's address), the payment mode; the payment is the gateway's, so the order is kept as
 * "Payment pending";</li>
 * <li>how a Razorpay payment of an order ended (product-razorpay-paymentupdate.asp, sent by
 * CheckoutActivity): orderid, paymentstatus ("1" paid, with its paymentid); a paid order is
 * "Paid". Answers [{Result:"1"}] when the order is paid, else [{Result:"0"}];</li>
 * <li>Paytm's status of a transaction (TXNSTATUS, read by CheckoutActivity; JsonData {MID, ORDERID}):
 * the stand-in gateway completes no transaction, so {ORDERID, STATUS:"TXN_FAILURE"};</li>
 * <li>the user's orders (order-history.asp, ORDER_HISTORY_URL, read by OrderHistoryActivity):
 * [{Result:"1"}, one entry per ordered product, newest order first], or [{Result:"0"}] when
 * the user has none;</li>
 * <li>an order's shipment scans (order-tracking.asp, AppConstants.ORDER_TRACKING_URL, read by
 * OrderTrackingActivity): {status, response:{scan:[{time, status_detail, location}]}}.</li>
 * </ul>
 */
final class Shop {

    private static final String[] ADDRESS_FIELDS = {"Name", "Mobile", "Address", "City", "State", "Pincode", "Country"};
    private static final DateTimeFormatter ORDER_DATE = DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.US);
    private static final DateTimeFormatter SCAN_TIME = DateTimeFormatter.ofPattern("HH:mm", Locale.US);

    /** A shop user, by the encoded e-mail the app sends as "ma". */
    static final class ShopUser {
        String password;
        Map<String, String> address = new LinkedHashMap<>();
    }

    /** A placed order: its products as they were priced then. */
    static final class Order {
        String orderId;
        String owner;
        LocalDateTime placed;
        String status;
        String payMode;
        Map<String, String> address;
        List<Map<String, String>> products = new ArrayList<>();
    }

    private final JsonObject catalogue;
    final Map<String, ShopUser> users = new LinkedHashMap<>();
    final List<Order> orders = new ArrayList<>();
    private long nextOrderId = 5001;

    private Shop() {
        catalogue = JsonParser.parseReader(new InputStreamReader(
                Shop.class.getResourceAsStream("data/shop-products.json"), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    static void addTo(Server server) {
        Shop shop = new Shop();
        server.route("/ac/astroshop/product-listv5.asp", shop::productList);
        server.route("/ac/astroshop/Brihat-horoscope-service-product-desc-v3.asp", shop::brihat);
        server.route("/ac/astroshop/user-login.asp", shop::login);
        server.route("/ac/astroshop/product-cart-order-v6.asp", shop::order);
        server.route("/ac/astroshop/order-history.asp", shop::history);
        server.route("/ac/astroshop/order-tracking.asp", shop::tracking);
        server.route("/ac/astroshop/product-razorpay-paymentupdate.asp", shop::razorpayUpdate);
        server.route("/oltp/HANDLER_INTERNAL/TXNSTATUS", shop::paytmStatus);
    }

    private int planDiscount(Map<String, String> p) {
        JsonObject discounts = catalogue.getAsJsonObject("planDiscountPercent");
        String plan = p.getOrDefault("asuserplanid", "1");
        return discounts.has(plan) ? discounts.get(plan).getAsInt() : 0;
    }

    /** A product of the catalogue in the app's Product2 keys, priced for the plan's discount. */
    private Map<String, Object> product(JsonObject item, int planDiscount) {
        int save = item.get("save").getAsInt() + planDiscount;
        BigDecimal rs = item.get("rs").getAsBigDecimal();
        BigDecimal usd = item.get("usd").getAsBigDecimal();
        BigDecimal priceRs = percentOf(rs, 100 - save);
        BigDecimal priceUsd = percentOf(usd, 100 - save);
        Map<String, Object> product = new LinkedHashMap<>();
        product.put("P_Id", item.get("id").getAsString());
        product.put("P_CatId", item.get("cat").getAsString());
        product.put("P_Name", item.get("name").getAsString());
        product.put("P_VirtualName", item.get("name").getAsString());
        product.put("P_SmallDesc", item.get("desc").getAsString());
        product.put("P_PriceInRs", priceRs.toPlainString());
        product.put("P_PriceInDoller", priceUsd.toPlainString());
        product.put("P_OriginalPriceInRs", rs.toPlainString());
        product.put("P_OriginalPriceInDollar", usd.toPlainString());
        product.put("P_SavePercentOfRs", String.valueOf(save));
        product.put("P_SaveAmountInRs", rs.subtract(priceRs).toPlainString());
        product.put("P_SaveAmountInDollar", usd.subtract(priceUsd).toPlainString());
        product.put("P_OutOfStock", String.valueOf(!item.get("stock").getAsBoolean()));
        product.put("P_ParentId", item.has("parent") ? item.get("parent").getAsString() : "");
        product.put("IsDefault", String.valueOf(!item.has("parent")));
        product.put("haschild", String.valueOf(item.has("child")));
        product.put("P_url_text", item.get("url").getAsString());
        List<String> images = new ArrayList<>();
        item.getAsJsonArray("images").forEach(image -> images.add(image.getAsString()));
        product.put("P_ImgUrl", images.get(0));
        product.put("P_LargeImgUrl", images.get(0));
        product.put("largeImage", images);
        if (planDiscount > 0) {
            product.put("MessageOfCloudPlan1", "Includes your plan's extra " + planDiscount + "% off");
        } else {
            product.put("MessageOfCloudPlan2", "Get up to " + maxPlanDiscount() + "% more off with a paid plan");
        }
        return product;
    }

    private int maxPlanDiscount() {
        int max = 0;
        for (Map.Entry<String, JsonElement> plan : catalogue.getAsJsonObject("planDiscountPercent").entrySet()) {
            max = Math.max(max, plan.getValue().getAsInt());
        }
        return max;
    }

    private static BigDecimal percentOf(BigDecimal value, int percent) {
        return value.multiply(BigDecimal.valueOf(percent)).divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP)
                .stripTrailingZeros();
    }

    private String productList(Map<String, String> p) {
        int discount = planDiscount(p);
        List<Object> answer = new ArrayList<>();
        List<Map<String, String>> names = new ArrayList<>();
        answer.add(Map.of("ProductsCategoryName", names));
        for (JsonElement element : catalogue.getAsJsonArray("categories")) {
            JsonObject category = element.getAsJsonObject();
            Map<String, String> name = new LinkedHashMap<>();
            name.put("CategoryFullName", category.get("name").getAsString());
            name.put("CategoryUrl", category.get("url").getAsString());
            name.put("CategorySmallDescription", category.get("desc").getAsString());
            names.add(name);
            List<Map<String, Object>> products = new ArrayList<>();
            for (JsonElement item : catalogue.getAsJsonArray("products")) {
                if (item.getAsJsonObject().get("cat").getAsString().equals(category.get("url").getAsString())) {
                    products.add(product(item.getAsJsonObject(), discount));
                }
            }
            answer.add(Map.of(category.get("name").getAsString(), products));
        }
        return Server.json(answer);
    }

    private String brihat(Map<String, String> p) {
        return Server.json(List.of(product(catalogue.getAsJsonObject("brihat"), planDiscount(p))));
    }

    private JsonObject catalogueItem(String id) {
        if (catalogue.getAsJsonObject("brihat").get("id").getAsString().equals(id)) {
            return catalogue.getAsJsonObject("brihat");
        }
        for (JsonElement item : catalogue.getAsJsonArray("products")) {
            if (item.getAsJsonObject().get("id").getAsString().equals(id)) {
                return item.getAsJsonObject();
            }
        }
        return null;
    }

    private String login(Map<String, String> p) {
        String email = p.getOrDefault("ma", "");
        String password = p.getOrDefault("pw", "");
        Map<String, Object> answer = new LinkedHashMap<>();
        ShopUser user = users.get(email);
        if (email.isEmpty()) {
            answer.put("Result", "0");
            answer.put("FullAddress", Map.of());
        } else if (user == null) {
            user = new ShopUser();
            user.password = password;
            users.put(email, user);
            answer.put("Result", "3");
            answer.put("FullAddress", user.address);
        } else if (user.password.isEmpty() || user.password.equals(password)) {
            user.password = password;
            answer.put("Result", "1");
            answer.put("FullAddress", user.address);
        } else {
            answer.put("Result", "0");
            answer.put("FullAddress", Map.of());
        }
        return Server.json(answer);
    }

    /**
     * An order needs a signed-in shop user (ma), known products and every address field; the
     * address becomes the user's address. Answers [{Result:"1", OrderId, AmountInRs,
     * AmountInDollar}], or [{Result:"0"}].
     */
    private String order(Map<String, String> p) {
        ShopUser user = users.get(p.getOrDefault("ma", ""));
        String ids = p.getOrDefault("productids", "");
        if (user == null || ids.isEmpty()) {
            return Server.json(List.of(Map.of("Result", "0")));
        }
        Map<String, String> address = new LinkedHashMap<>();
        for (String field : ADDRESS_FIELDS) {
            String value = p.getOrDefault(field, "").trim();
            if (value.isEmpty()) {
                return Server.json(List.of(Map.of("Result", "0")));
            }
            address.put(field, value);
        }
        Order order = new Order();
        int discount = planDiscount(p);
        BigDecimal totalRs = BigDecimal.ZERO;
        BigDecimal totalUsd = BigDecimal.ZERO;
        for (String id : ids.split(",")) {
            JsonObject item = catalogueItem(id.trim());
            if (item == null || !item.get("stock").getAsBoolean()) {
                return Server.json(List.of(Map.of("Result", "0")));
            }
            Map<String, Object> priced = product(item, discount);
            Map<String, String> line = new LinkedHashMap<>();
            for (String key : new String[]{"P_Id", "P_Name", "P_ImgUrl", "P_PriceInRs", "P_PriceInDoller"}) {
                line.put(key, (String) priced.get(key));
            }
            totalRs = totalRs.add(new BigDecimal(line.get("P_PriceInRs")));
            totalUsd = totalUsd.add(new BigDecimal(line.get("P_PriceInDoller")));
            order.products.add(line);
        }
        user.address = address;
        order.orderId = String.valueOf(nextOrderId++);
        order.owner = p.get("ma");
        order.placed = LocalDateTime.now();
        order.payMode = p.getOrDefault("paymode", "");
        order.status = "Payment pending";
        order.address = address;
        orders.add(order);
        Map<String, String> answer = new LinkedHashMap<>();
        answer.put("Result", "1");
        answer.put("OrderId", order.orderId);
        answer.put("AmountInRs", totalRs.stripTrailingZeros().toPlainString());
        answer.put("AmountInDollar", totalUsd.stripTrailingZeros().toPlainString());
        return Server.json(List.of(answer));
    }

    private String razorpayUpdate(Map<String, String> p) {
        for (Order order : orders) {
            if (order.orderId.equals(p.getOrDefault("orderid", "")) && p.getOrDefault("paymentstatus", "0").equals("1")
                    && !p.getOrDefault("paymentid", "").isEmpty()) {
                order.status = "Paid";
                return Server.json(List.of(Map.of("Result", "1")));
            }
        }
        return Server.json(List.of(Map.of("Result", "0")));
    }

    private String paytmStatus(Map<String, String> p) {
        JsonObject query = JsonParser.parseString(p.getOrDefault("JsonData", "{}")).getAsJsonObject();
        String orderId = query.has("ORDERID") ? query.get("ORDERID").getAsString() : "";
        return Server.json(Map.of("ORDERID", orderId, "STATUS", "TXN_FAILURE", "RESPMSG", "Transaction not completed"));
    }

    private String history(Map<String, String> p) {
        String owner = p.getOrDefault("ma", "");
        List<Map<String, String>> answer = new ArrayList<>();
        answer.add(Map.of("Result", "1"));
        for (int i = orders.size() - 1; i >= 0; i--) {
            Order order = orders.get(i);
            if (!order.owner.equals(owner)) {
                continue;
            }
            for (Map<String, String> line : order.products) {
                Map<String, String> entry = new LinkedHashMap<>(line);
                entry.put("O_Id", order.orderId);
                entry.put("O_Date", order.placed.format(ORDER_DATE));
                entry.put("P_Status", order.status);
                answer.add(entry);
            }
        }
        if (answer.size() == 1) {
            return Server.json(List.of(Map.of("Result", "0")));
        }
        return Server.json(answer);
    }

    /** The scans of the user's order: placed, at the shipping address; none for another's order. */
    private String tracking(Map<String, String> p) {
        for (Order order : orders) {
            if (order.orderId.equals(p.getOrDefault("orderid", "")) && order.owner.equals(p.getOrDefault("ma", ""))) {
                Map<String, String> scan = new LinkedHashMap<>();
                scan.put("time", order.placed.format(SCAN_TIME));
                scan.put("status_detail", "Order placed on " + order.placed.format(ORDER_DATE) + ": " + order.status);
                scan.put("location", order.address.get("City") + ", " + order.address.get("Country"));
                return Server.json(Map.of("status", "Success", "response", Map.of("scan", List.of(scan))));
            }
        }
        return Server.json(Map.of("status", "Failed"));
    }
}
