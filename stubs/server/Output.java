package server;

import java.util.Map;

/**
 * Stands in for the backend's chart notes endpoints (the chart screen's Notes): the notes are kept
 * with the saved chart of the user's account (Store), under "Notes".
 */
final class Output {

    private final Store store;

    private Output(Store store) {
        this.store = store;
    }

    static void addTo(Server server) {
        Output output = new Output(server.store);
        server.route("/as/chart-notes.asp", output::notes);
        server.route("/as/save-chart-notes.asp", output::saveNotes);
    }

    /** Fields us, pw, chartid. Answers {msgcode 1, notes}, or {msgcode 4} for an unknown user or chart. */
    private String notes(Map<String, String> params) {
        Map<String, String> chart = chart(params);
        if (chart == null) {
            return Accounts.msgcode("4");
        }
        return Server.json(Map.of("msgcode", "1", "notes", chart.getOrDefault("Notes", "")));
    }

    /** Fields us, pw, chartid, notes. Keeps the notes with the chart: {msgcode 1}, or {msgcode 4}. */
    private String saveNotes(Map<String, String> params) {
        Map<String, String> chart = chart(params);
        if (chart == null) {
            return Accounts.msgcode("4");
        }
        chart.put("Notes", params.getOrDefault("notes", ""));
        return Accounts.msgcode("1");
    }

    /** The saved chart of the signed-in user with the request's chartid, or null. */
    private Map<String, String> chart(Map<String, String> params) {
        Store.Account account = store.login(params.getOrDefault("us", ""), params.getOrDefault("pw", ""));
        if (account == null) {
            return null;
        }
        for (Map<String, String> chart : account.charts) {
            if (chart.get("ChartId").equals(params.getOrDefault("chartid", ""))) {
                return chart;
            }
        }
        return null;
    }
}
