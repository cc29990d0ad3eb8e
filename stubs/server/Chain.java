package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the backend's endpoints of the start chain's other screens:
 * <ul>
 * <li>the premium reports (service-list-v9.asp, ASTRO_SERVICE_URL, read by PremiumFragment) of
 * data/chain-services.json in the language asked for, at the price of the user's plan;</li>
 * <li>the shop's astrologers (astrologer-list.asp, ASTROLOGER_LIST_URL) of
 * data/chain-astrologers.json.</li>
 * </ul>
 */
final class Chain {

    private final JsonObject services;
    private final JsonArray astrologers;

    private Chain() {
        services = read("data/chain-services.json").getAsJsonObject();
        astrologers = read("data/chain-astrologers.json").getAsJsonArray();
    }

    private static JsonElement read(String file) {
        return JsonParser.parseReader(new InputStreamReader(Chain.class.getResourceAsStream(file), StandardCharsets.UTF_8));
    }

    static void addTo(Server server) {
        Chain chain = new Chain();
        server.route("/ac/astroshop/service-list-v9.asp", chain::serviceList);
        server.route("/ac/astroshop/astrologer-list.asp", p -> Server.json(chain.astrologers));
    }

    /** Language 1 is Hindi; every other language gets the English texts. */
    private static int language(String code) {
        return "1".equals(code) ? 1 : 0;
    }

    /**
     * Fields langcode and asuserplanid: the reports with their texts in the language and their
     * prices less the plan's discount.
     */
    private String serviceList(Map<String, String> params) {
        int language = language(params.get("langcode"));
        JsonObject discounts = services.getAsJsonObject("planDiscountPercent");
        String plan = params.getOrDefault("asuserplanid", "1");
        BigDecimal factor = BigDecimal.valueOf(100 - (discounts.has(plan) ? discounts.get(plan).getAsInt() : 0)).movePointLeft(2);
        List<Map<String, String>> list = new ArrayList<>();
        for (JsonElement element : services.getAsJsonArray("services")) {
            JsonObject service = element.getAsJsonObject();
            Map<String, String> detail = new LinkedHashMap<>();
            detail.put("ServiceId", service.get("ServiceId").getAsString());
            detail.put("Title", service.getAsJsonArray("Title").get(language).getAsString());
            detail.put("SmallDesc", service.getAsJsonArray("SmallDesc").get(language).getAsString());
            detail.put("DetailDesc", service.getAsJsonArray("DetailDesc").get(language).getAsString());
            detail.put("DeliveryTime", service.get("DeliveryTime").getAsString());
            detail.put("PriceInRS", money(service.get("PriceInRS").getAsBigDecimal().multiply(factor)));
            detail.put("PriceInDollor", money(service.get("PriceInDollor").getAsBigDecimal().multiply(factor)));
            detail.put("OriginalPriceInRS", money(service.get("PriceInRS").getAsBigDecimal()));
            detail.put("OriginalPriceInDollor", money(service.get("PriceInDollor").getAsBigDecimal()));
            detail.put("UrlText", "https://www.starseer.example/services/" + service.get("UrlText").getAsString());
            list.add(detail);
        }
        return Server.json(list);
    }

    private static String money(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }
}
