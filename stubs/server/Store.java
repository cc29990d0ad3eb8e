package server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the backend's user database: what one stand-in server keeps, in memory, for as
 * long as it runs. User ids and other fields the app encodes before sending are kept and compared
 * exactly as they arrive.
 */
public final class Store {

    /** One user account, keyed in {@link #accounts} by its user id ("us"). */
    public static final class Account {
        public final String userId;
        public String password;
        public String firstName;
        public String planId = "1";
        public String planExpiryDate = "";
        public String planPurchaseDate = "";
        /** The account fields the profile screen edits (mobile, occupation, maritalstatus, ...). */
        public final Map<String, String> details = new HashMap<>();
        /**
         * The user's saved birth charts, oldest first, each under the keys the chart-exists
         * answer carries (Day, Month, Year, HourOfBirth, MinsOfBirth, SecOfBirth, Place, LatDeg,
         * LatNS, LatMins, LongDeg, LongEW, LongMins, TimeZone, ChartId, PersonName, Sex,
         * Ayanamsa, Dst, Kphn).
         */
        public final List<Map<String, String>> charts = new ArrayList<>();

        Account(String userId, String password, String firstName) {
            this.userId = userId;
            this.password = password;
            this.firstName = firstName;
        }
    }

    public final Map<String, Account> accounts = new HashMap<>();

    /** The account with this user id and password, or null. */
    public Account login(String userId, String password) {
        Account account = accounts.get(userId);
        return account != null && account.password.equals(password) ? account : null;
    }

    /** The birth data a chart is told apart by; two charts that agree on all of it are the same. */
    private static final String[] BIRTH_KEYS = {"PersonName", "Sex", "Day", "Month", "Year", "HourOfBirth",
            "MinsOfBirth", "SecOfBirth", "LatDeg", "LatMins", "LatNS", "LongDeg", "LongMins", "LongEW", "TimeZone",
            "Ayanamsa", "Dst", "Kphn"};

    /** Chart ids run on across all accounts; the first chart saved gets 101. */
    private long lastChartId = 100;

    /**
     * Keeps a chart in the account and answers {its ChartId, "new" | "updated" | "exists" | "limit"}:
     * the chart of the account with the ChartId the chart carries is replaced by it; else a chart
     * of the same birth data is kept already ("exists"); else it is added with a new id, unless
     * the plan's limit is reached ({-1, "limit"}).
     */
    public String[] saveChart(Account account, Map<String, String> chart) {
        String chartId = chart.getOrDefault("ChartId", "");
        for (int i = 0; i < account.charts.size(); i++) {
            if (!chartId.isEmpty() && account.charts.get(i).get("ChartId").equals(chartId)) {
                chart.putIfAbsent("Notes", account.charts.get(i).getOrDefault("Notes", ""));
                account.charts.set(i, chart);
                return new String[]{chartId, "updated"};
            }
        }
        for (Map<String, String> kept : account.charts) {
            boolean same = true;
            for (String key : BIRTH_KEYS) {
                same &= chart.getOrDefault(key, "").equals(kept.getOrDefault(key, ""));
            }
            if (same) {
                return new String[]{kept.get("ChartId"), "exists"};
            }
        }
        // The plan's cloud chart limit, as the backend keeps it: 10 charts on plan 1, 500 on plan 2.
        if (account.charts.size() >= (account.planId.equals("1") ? 10 : account.planId.equals("2") ? 500 : Integer.MAX_VALUE)) {
            return new String[]{"-1", "limit"};
        }
        chart.put("ChartId", String.valueOf(++lastChartId));
        account.charts.add(chart);
        return new String[]{chart.get("ChartId"), "new"};
    }
}
