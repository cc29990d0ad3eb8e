package server;

import java.util.Map;

/**
 * Stands in for the backend's profile update, which EditProfileActivity sends to
 * AppConstants.UPDATE_PROFILE_URL: the signed-in user's name, mobile, occupation, marital status,
 * company and address, and a new password. What it stores comes back in later sign-in answers.
 */
final class Profile {

    private static final String[] FIELDS = {"mobile", "occupation", "maritalstatus", "companyName", "addressLine1", "addressLine2"};

    private final Store store;

    private Profile(Store store) {
        this.store = store;
    }

    static void addTo(Server server) {
        server.route("/as/update-user-profile.asp", new Profile(server.store)::update);
    }

    /**
     * Fields us (the id in the encoded form the account was signed up with), pw, npw (a new
     * password, or none), name and FIELDS. Answers {msgcode, user fields}: 1 = stored, 40 =
     * unknown id, 30 = wrong password.
     */
    private String update(Map<String, String> params) {
        Store.Account account = store.accounts.get(params.getOrDefault("us", ""));
        if (account == null) {
            return Accounts.msgcode("40");
        }
        if (!account.password.equals(params.getOrDefault("pw", ""))) {
            return Accounts.msgcode("30");
        }
        account.firstName = params.getOrDefault("name", account.firstName);
        for (String field : FIELDS) {
            if (params.containsKey(field)) {
                account.details.put(field, params.get(field));
            }
        }
        String newPassword = params.getOrDefault("npw", "");
        if (!newPassword.isEmpty()) {
            account.password = newPassword;
        }
        return Accounts.userAnswer("1", account);
    }
}
