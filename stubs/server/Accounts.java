package server;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the backend's account endpoints (paths of util/AppConstants2 and
 * ActChangePassword): sign-in / sign-up, the chart-exists check after a login, forgot password and
 * reset password. Answers carry the keys that LoginActivity, LoginHomeActivity, RegisterActivity,
 * SignUpFragment, BirthDetailConfirmDialog, ActForgetPassword and ActChangePassword read.
 */
final class Accounts {

    private final Store store;

    private Accounts(Store store) {
        this.store = store;
    }

    static void addTo(Server server) {
        Accounts accounts = new Accounts(server.store);
        for (String path : new String[]{"/as/usersignupV2.asp", "/as/usersignupV3.asp", "/as/usersignupV4.asp"}) {
            server.route(path, accounts::signInOrUp);
        }
        for (String path : new String[]{"/as/userlogincheckV4.asp", "/as/userlogincheckV5.asp"}) {
            server.route(path, accounts::chartExists);
        }
        server.route("/forget-password.asp", accounts::forgotPassword);
        for (String path : new String[]{"/as/reset-password-v2.asp", "/as/reset-password-v5.asp"}) {
            server.route(path, accounts::resetPassword);
        }
    }

    /**
     * Fields us (login id), pw, name, logintype ("signup", "socialmedia", else a login). Answers
     * {msgcode, user fields}: 10 = account created, 1 = signed in, 2 = sign-up of an existing
     * id, 40 = unknown id, 30 = wrong password, 0 = no id sent. A social login needs no password:
     * it signs in to the account of that id, or creates one with the pw sent (the app sends none, so
     * the account has no password until the user sets one); the answer carries it in userpassword.
     *
     * The app sends the id twice: as typed in us, and in asus in the encoded form that its later
     * requests (chart check, forgot and reset password, profile) send as us. The account is kept
     * under both tokens as they come; nothing is decoded.
     */
    private String signInOrUp(Map<String, String> params) {
        String userId = params.getOrDefault("us", "");
        String password = params.getOrDefault("pw", "");
        String type = params.getOrDefault("logintype", "");
        String token = params.getOrDefault("asus", "");
        Store.Account account = store.accounts.get(userId);
        if (userId.isEmpty()) {
            return msgcode("0");
        }
        if (type.equals("signup") || (type.equals("socialmedia") && account == null)) {
            if (account != null) {
                return msgcode("2");
            }
            account = new Store.Account(userId, password, params.getOrDefault("name", ""));
            store.accounts.put(userId, account);
            if (!token.isEmpty()) {
                store.accounts.put(token, account);
            }
            return userAnswer("10", account);
        }
        if (account == null) {
            return msgcode("40");
        }
        if (!type.equals("socialmedia") && !account.password.equals(password)) {
            return msgcode("30");
        }
        if (!token.isEmpty()) {
            store.accounts.putIfAbsent(token, account);
        }
        return userAnswer("1", account);
    }

    /**
     * Fields us, pw. Answers [{"Result":"1", birth data of the user's last saved chart}], or
     * [{"Result":"0"}] when the credentials are wrong or the user has no chart.
     */
    private String chartExists(Map<String, String> params) {
        Store.Account account = store.login(params.getOrDefault("us", ""), params.getOrDefault("pw", ""));
        Map<String, String> answer = new LinkedHashMap<>();
        if (account == null || account.charts.isEmpty()) {
            answer.put("Result", "0");
        } else {
            answer.put("Result", "1");
            answer.putAll(account.charts.get(account.charts.size() - 1));
        }
        return Server.json(Collections.singletonList(answer));
    }

    /**
     * Field us. Answers [{"result":"1"}] (the mail with the password counts as sent) for a known
     * id, "0" for an unknown one, "2" when no id is sent.
     */
    private String forgotPassword(Map<String, String> params) {
        String userId = params.getOrDefault("us", "");
        String result = userId.isEmpty() ? "2" : store.accounts.containsKey(userId) ? "1" : "0";
        return Server.json(List.of(Map.of("result", result)));
    }

    /**
     * Fields us, opw, npw. Answers [{"Result":"1"}] after storing the new password, "0" for an
     * unknown id or an empty new password, "2" when the old password does not match.
     */
    private String resetPassword(Map<String, String> params) {
        Store.Account account = store.accounts.get(params.getOrDefault("us", ""));
        String newPassword = params.getOrDefault("npw", "");
        String result;
        if (account == null || newPassword.isEmpty()) {
            result = "0";
        } else if (!account.password.equals(params.getOrDefault("opw", ""))) {
            result = "2";
        } else {
            account.password = newPassword;
            result = "1";
        }
        return Server.json(List.of(Map.of("Result", result)));
    }

    static String msgcode(String code) {
        return Server.json(Map.of("msgcode", code));
    }

    static String userAnswer(String code, Store.Account account) {
        Map<String, String> answer = new LinkedHashMap<>();
        answer.put("msgcode", code);
        answer.put("userid", account.userId);
        answer.put("userpassword", account.password);
        answer.put("emailid", account.userId);
        answer.put("userfirstname", account.firstName);
        for (String field : new String[]{"mobile", "occupation", "maritalstatus", "companyName", "addressLine1", "addressLine2"}) {
            answer.put(field, account.details.getOrDefault(field, ""));
        }
        answer.put("userplanid", account.planId);
        answer.put("userplanexpirydate", account.planExpiryDate);
        answer.put("userplanpurchasedate", account.planPurchaseDate);
        return Server.json(answer);
    }
}
