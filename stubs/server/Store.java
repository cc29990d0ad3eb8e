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
}
