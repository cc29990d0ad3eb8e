package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stands in for the backend's saved-chart endpoints, each user's charts kept in the Store account:
 * save a chart (SAVE_CHART_URL, XML /product/{chartid,msgcode}, or the boy/girl pair of the
 * match-making screen as JSON), the user's charts by name (openchart-xml-v4.asp, read by
 * ChartXmlLoader) and the user's charts page by page (PROFILE_LIST_URL, read by ProfileDialogAct).
 */
final class Charts {

    /** Charts in one page of the saved-charts list. */
    private static final int PAGE = 10;

    private final Store store;

    private Charts(Store store) {
        this.store = store;
    }

    static void addTo(Server server) {
        Charts charts = new Charts(server.store);
        server.route("/as/xml/savechart-xml-v4.asp", charts::save);
        server.route("/as/xml/openchart-xml-v4.asp", charts::open);
        server.route("/as/saved-charts-list.asp", charts::list);
    }

    /**
     * Fields us, pw and the birth data (Name, Sex, Day, Month, Year, Hrs, Min, Sec, Place, LongDeg,
     * LongMin, LongEW, LatDeg, LatMin, LatNS, Ayanamsa, timezone, DST, kphn, ChartId to replace
     * a saved chart). msgcode 1 = saved, 3 = the same chart is saved already, 4 = not saved
     * (unknown user, wrong password or no name), 2 (plan 1) or 6 (plan 2) = refused, the plan's
     * chart limit is reached. The pair form (nameboy..., namegirl...) answers [{Result},
     * {ResultCode, OnlineChartId} of the boy, of the girl]: ResultCode 2 = saved, 5 = saved
     * already, 4 = refused at the limit.
     */
    private String save(Map<String, String> params) {
        Store.Account account = store.login(params.getOrDefault("us", ""), params.getOrDefault("pw", ""));
        if (params.containsKey("nameboy")) {
            return savePair(account, params);
        }
        if (account == null || params.getOrDefault("Name", "").trim().isEmpty()) {
            return "<product><chartid>-1</chartid><msgcode>4</msgcode></product>";
        }
        Map<String, String> chart = new LinkedHashMap<>();
        chart.put("PersonName", params.get("Name").trim());
        chart.put("Sex", params.getOrDefault("Sex", ""));
        chart.put("Day", params.getOrDefault("Day", ""));
        chart.put("Month", params.getOrDefault("Month", ""));
        chart.put("Year", params.getOrDefault("Year", ""));
        chart.put("HourOfBirth", params.getOrDefault("Hrs", ""));
        chart.put("MinsOfBirth", params.getOrDefault("Min", ""));
        chart.put("SecOfBirth", params.getOrDefault("Sec", ""));
        chart.put("Place", params.getOrDefault("Place", ""));
        chart.put("LatDeg", params.getOrDefault("LatDeg", ""));
        chart.put("LatMins", params.getOrDefault("LatMin", ""));
        chart.put("LatNS", params.getOrDefault("LatNS", ""));
        chart.put("LongDeg", params.getOrDefault("LongDeg", ""));
        chart.put("LongMins", params.getOrDefault("LongMin", ""));
        chart.put("LongEW", params.getOrDefault("LongEW", ""));
        chart.put("TimeZone", params.getOrDefault("timezone", ""));
        chart.put("Ayanamsa", params.getOrDefault("Ayanamsa", "0"));
        chart.put("Dst", params.getOrDefault("DST", "0"));
        chart.put("Kphn", params.getOrDefault("kphn", "0"));
        chart.put("ChartId", params.getOrDefault("ChartId", ""));
        String[] saved = store.saveChart(account, chart);
        return "<product><chartid>" + saved[0] + "</chartid><msgcode>"
                + (saved[1].equals("exists") ? "3" : saved[1].equals("limit") ? (account.planId.equals("2") ? "6" : "2") : "1")
                + "</msgcode></product>";
    }

    private String savePair(Store.Account account, Map<String, String> params) {
        List<Map<String, String>> answer = new ArrayList<>();
        answer.add(Map.of("Result", account == null ? "0" : "1"));
        for (String side : new String[]{"boy", "girl"}) {
            if (account == null) {
                answer.add(Map.of("ResultCode", "4", "OnlineChartId", ""));
                continue;
            }
            Map<String, String> chart = new LinkedHashMap<>();
            String[][] keys = {{"PersonName", "name"}, {"Sex", "sex"}, {"Day", "day"}, {"Month", "month"},
                    {"Year", "year"}, {"HourOfBirth", "hrs"}, {"MinsOfBirth", "min"}, {"SecOfBirth", "sec"},
                    {"Place", "place"}, {"LatDeg", "latdeg"}, {"LatMins", "latmin"}, {"LatNS", "latns"},
                    {"LongDeg", "longdeg"}, {"LongMins", "longmin"}, {"LongEW", "longew"},
                    {"TimeZone", "timezone"}, {"Ayanamsa", "ayanamsa"}, {"Dst", "dst"}, {"Kphn", "kphn"},
                    {"ChartId", "chartid"}};
            for (String[] key : keys) {
                chart.put(key[0], params.getOrDefault(key[1] + side, "").trim());
            }
            String[] saved = store.saveChart(account, chart);
            answer.add(Map.of("ResultCode", saved[1].equals("new") ? "2" : saved[1].equals("limit") ? "4" : "5",
                    "OnlineChartId", saved[0]));
        }
        return Server.json(answer);
    }

    /**
     * Fields us, pw, ChartName. The user's charts whose name holds ChartName (any case; all of
     * them for an empty one), flat under one /product: chartid, chartname, gender, dayofbirth ...
     * DST repeated for each chart; a time zone west of Greenwich starts with '$' for its minus.
     * An unknown user or a wrong password gets an empty /product.
     */
    private String open(Map<String, String> params) {
        Store.Account account = store.login(params.getOrDefault("us", ""), params.getOrDefault("pw", ""));
        String name = params.getOrDefault("ChartName", "").trim().toLowerCase(Locale.ROOT);
        StringBuilder xml = new StringBuilder("<product>");
        if (account != null) {
            for (Map<String, String> chart : account.charts) {
                if (!chart.get("PersonName").toLowerCase(Locale.ROOT).contains(name)) {
                    continue;
                }
                String zone = chart.get("TimeZone");
                String[][] fields = {{"chartid", chart.get("ChartId")}, {"chartname", chart.get("PersonName")},
                        {"gender", chart.get("Sex")}, {"dayofbirth", chart.get("Day")}, {"monthofbirth", chart.get("Month")},
                        {"yearofbirth", chart.get("Year")}, {"hourofbirth", chart.get("HourOfBirth")},
                        {"minuteofbirth", chart.get("MinsOfBirth")}, {"secondofbirth", chart.get("SecOfBirth")},
                        {"place_of_birth", chart.get("Place")}, {"longdeg", chart.get("LongDeg")},
                        {"longmin", chart.get("LongMins")}, {"longEW", chart.get("LongEW")},
                        {"latdeg", chart.get("LatDeg")}, {"latmin", chart.get("LatMins")}, {"latNS", chart.get("LatNS")},
                        {"timezone", zone.startsWith("-") ? "$" + zone.substring(1) : zone},
                        {"ayanamsa", chart.get("Ayanamsa")}, {"kphn", chart.get("Kphn")}, {"DST", chart.get("Dst")}};
                for (String[] field : fields) {
                    xml.append('<').append(field[0]).append("><![CDATA[").append(field[1]).append("]]></")
                            .append(field[0]).append('>');
                }
            }
        }
        return xml.append("</product>").toString();
    }

    /**
     * Fields us, pw, chartid (the last chart of the page before; none for the first page).
     * result 1 with chartdata, the next PAGE charts; 4 when no chart follows; 0 without us or pw;
     * 3 for an unknown user; 2 for a wrong password.
     */
    private String list(Map<String, String> params) {
        String userId = params.getOrDefault("us", "");
        String password = params.getOrDefault("pw", "");
        Map<String, Object> answer = new LinkedHashMap<>();
        if (userId.isEmpty() || password.isEmpty()) {
            answer.put("result", "0");
        } else if (!store.accounts.containsKey(userId)) {
            answer.put("result", "3");
        } else if (store.login(userId, password) == null) {
            answer.put("result", "2");
        } else {
            List<Map<String, String>> charts = store.accounts.get(userId).charts;
            String after = params.getOrDefault("chartid", "");
            int start = 0;
            for (int i = 0; i < charts.size() && !after.isEmpty(); i++) {
                if (charts.get(i).get("ChartId").equals(after)) {
                    start = i + 1;
                }
            }
            List<Map<String, String>> page = new ArrayList<>();
            for (int i = start; i < charts.size() && page.size() < PAGE; i++) {
                Map<String, String> chart = charts.get(i);
                Map<String, String> row = new LinkedHashMap<>();
                row.put("Day", chart.get("Day"));
                row.put("Month", chart.get("Month"));
                row.put("Year", chart.get("Year"));
                row.put("Hour", chart.get("HourOfBirth"));
                row.put("Min", chart.get("MinsOfBirth"));
                row.put("Sec", chart.get("SecOfBirth"));
                row.put("Place", chart.get("Place"));
                row.put("LatDeg", chart.get("LatDeg"));
                row.put("LatNS", chart.get("LatNS"));
                row.put("LatMin", chart.get("LatMins"));
                row.put("LongDeg", chart.get("LongDeg"));
                row.put("LongEW", chart.get("LongEW"));
                row.put("LongMin", chart.get("LongMins"));
                row.put("TimeZone", chart.get("TimeZone"));
                row.put("ChartId", chart.get("ChartId"));
                row.put("Name", chart.get("PersonName"));
                row.put("Sex", chart.get("Sex"));
                row.put("Ayanamsa", chart.get("Ayanamsa"));
                row.put("DST", chart.get("Dst"));
                row.put("kphn", chart.get("Kphn"));
                page.add(row);
            }
            answer.put("result", page.isEmpty() ? "4" : "1");
            if (!page.isEmpty()) {
                answer.put("chartdata", page);
            }
        }
        return Server.json(answer);
    }
}
