/*
 * Posts a form request for a user's saved charts, turns the XML reply into UserProfile2 records,
 * and reads a chart id and message code out of backend replies. fetchCharts queues a Volley POST;
 * when the reply arrives, its listener runs parseCharts, stores the list in the charts field and
 * hands it to whichever of four screen types the Context is. parseCharts and parseResultCodes both
 * read the XML with XPath on API levels above 9 and with tag-name lookup otherwise.
 * parseResultCodes can fall back to the caller's chartId when the reply carries no usable chartid.
 */
package com.zalratec.astrology.model;

import android.content.Context;
import android.os.Build;
import android.view.View;

import com.zalratec.astrology.R;
import com.zalratec.astrology.activity.HomeInputScreen;
import com.zalratec.astrology.activity.HomeMatchMakingInputScreen;
import com.zalratec.astrology.activity.MyKundliActivity;
import com.zalratec.astrology.activity.ProfileDialogAct;
import com.zalratec.astrology.adapter.ProfileAdapter;
import com.zalratec.astrology.util.AppUtils;
import com.zalratec.astrology.util.XmlUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Class to retrieve the user charts
 * returned as an UserProfile2 instance
 * encapsulating birth time in a BirthTime instance
 * and birth place in a Place instance
 */
public final class ChartXmlLoader {

    private Map<String, String> params;
    private String defaultId = "-1";
    private String defaultMode = "1";
    private String defaultFlag = "0";
    private String defaultStatus = "0";
    private String defaultText = "";
    /**
     * Used in parseResultCodes in place of a null chartId; it starts null, so a null chartId stays
     * null there.
     */
    private String fallbackCode = null;
    /**
     * Written by the response listener in fetchCharts and returned by fetchCharts.
     */
    ArrayList<UserProfile2> charts;

    public ChartXmlLoader() {

    }

    /**
     * Queues the request and returns at once; Volley delivers the reply later to the listener. The
     * returned value is therefore whatever an earlier reply left in charts, or null before any
     * reply. The new list reaches the screen only through onChartsLoaded or the ProfileDialogAct
     * adapter. chartName, userName, password, key and isApi travel as form fields in the POST
     * body.
     */
    public ArrayList<UserProfile2> fetchCharts(final Context context, final String chartName, final String userName, final String password, final String key, final String isApi) {
        try {
            // A new request queue is built on every call, using the network stack returned by
            // ServerRewriter.newStack().
            com.android.volley.RequestQueue queue = com.android.volley.toolbox.Volley.newRequestQueue(context, com.zalralor.android.network.ServerRewriter.newStack());
            String url = "https://api.chart-service.example/as/xml/openchart-xml-v4.asp";
            // Method 1 is Volley's POST, so the map from getParams below is sent as the
            // form-encoded body.
            com.android.volley.Request request = new com.android.volley.toolbox.StringRequest(1, url,
                    new com.android.volley.Response.Listener() {

                        @Override
                        public void onResponse(Object responce) {

                            String response = (String) responce;
                            // A record that fails to parse ends the list early instead of failing
                            // this callback, so charts can hold fewer entries than the reply.
                            charts = parseCharts(response.toString());

                            // Only the first matching screen type is served; any other Context
                            // gets no update, although charts is still stored.
                            if (context instanceof HomeMatchMakingInputScreen) {
                                HomeMatchMakingInputScreen act = (HomeMatchMakingInputScreen) context;
                                act.searchFragment.onChartsLoaded(charts);
                            } else if (context instanceof HomeInputScreen) {
                                HomeInputScreen act = (HomeInputScreen) context;
                                act.searchFragment.onChartsLoaded(charts);
                            } else if (context instanceof MyKundliActivity) {
                                MyKundliActivity act = (MyKundliActivity) context;
                                act.searchFragment.onChartsLoaded(charts);
                            } else if (context instanceof ProfileDialogAct) {
                                ProfileDialogAct act = (ProfileDialogAct) context;
                                if (charts.size() > 0) {
                                    act.progressBarLayout.setVisibility(View.GONE);
                                    act.profileRecyclerView.setVisibility(View.VISIBLE);
                                    ProfileAdapter adapter = act.adapter;
                                    // hasMore turns true once a reply holds 10 or more charts: 10
                                    // gives true, 9 gives false.
                                    adapter.hasMore = charts.size() >= 10;
                                    adapter.displayedProfiles = adapter.prepareList(charts);
                                    adapter.mode = act.sourceScreen;
                                    // notify the observers that the data set changed
                                    adapter.notifyDataSetChanged();
                                } else {
                                    // With no charts, the layout stays visible to show the
                                    // profile_not_found message while its progress bar is hidden
                                    // and the list is removed.
                                    act.progressBarLayout.setVisibility(View.VISIBLE);
                                    act.progressBar.setVisibility(View.GONE);
                                    act.messageText.setText(act.getResources().getString(R.string.profile_not_found));
                                    act.profileRecyclerView.setVisibility(View.GONE);
                                }
                            }
                        }
                    },

                    new com.android.volley.Response.ErrorListener() {

                        @Override
                        public void onErrorResponse(com.android.volley.VolleyError error) {
                            // Errors are only logged; no screen is updated, so a waiting
                            // ProfileDialogAct keeps whatever it showed before.
                            com.android.volley.VolleyLog.d("Error: " + error.getMessage());
                            if (error instanceof com.android.volley.TimeoutError) {
                                com.android.volley.VolleyLog.d("TimeoutError: " + error.getMessage());
                            } else if (error instanceof com.android.volley.NoConnectionError) {
                                com.android.volley.VolleyLog.d("NoConnectionError: " + error.getMessage());
                            } else if (error instanceof com.android.volley.AuthFailureError) {
                                com.android.volley.VolleyLog.d("AuthFailureError: " + error.getMessage());
                            } else if (error instanceof com.android.volley.ServerError) {
                                com.android.volley.VolleyLog.d("ServerError: " + error.getMessage());
                            } else if (error instanceof com.android.volley.NetworkError) {
                                com.android.volley.VolleyLog.d("NetworkError: " + error.getMessage());
                            } else if (error instanceof com.android.volley.ParseError) {
                                com.android.volley.VolleyLog.d("ParseError: " + error.getMessage());
                            }
                        }
                    }

            ) {

                @Override
                public Map<String, String> getParams() {
                    // This local map shadows the params field. The user name passes through
                    // AppUtils.formatUserName before it is sent; the other values go unchanged.
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("key", key);
                    params.put("us", AppUtils.formatUserName(userName));
                    params.put("pw", password);
                    params.put("isapi", isApi);
                    params.put("ChartName", chartName);
                    return params;
                }

                @Override
                public String getBodyContentType() {
                    // Declares the form encoding that matches the key=value body Volley builds
                    // from getParams.
                    return "application/x-www-form-urlencoded; charset=UTF-8";
                }

            };

            // DefaultRetryPolicy adds timeout × multiplier to the timeout on each retry. The
            // single retry therefore waits 20 s after the first 10 s attempt, about 30 s in all
            // before the error listener runs.
            int socketTimeout = 10000;//10 seconds
            com.android.volley.DefaultRetryPolicy policy = new com.android.volley.DefaultRetryPolicy(socketTimeout,
                    1,
                    1.0f);
            request.setRetryPolicy(policy);
            queue.add(request);
        } catch (Exception e) {
            throw e;

        }
        return charts;
    }

    /**
     * Retrives the user charts
     * Chart data is parsed using Xpath or
     * getElementsByTagName methods based on
     * the sdk version
     *
     * @param xmlString - XML just retrieved after the openchart api call
     * @return - the list of user charts an array of UserProfile2 instances
     */
    ArrayList<UserProfile2> parseCharts(String xmlString) {
        XPath xpath;
        // A record is appended only after all of its fields parse. The first missing or
        // non-numeric field stops parsing, and the records built so far are returned.
        ArrayList<UserProfile2> charts = new ArrayList<UserProfile2>();
        // CDATA markers and every '&' are removed before parsing, so CDATA text becomes ordinary
        // content and entity references lose their ampersand, e.g. "&amp;" turns into "amp;".
        xmlString = xmlString.replace("<![CDATA[", "");
        xmlString = xmlString.replace("]]>", "");
        xmlString = xmlString.replace("&","");

        Document doc = XmlUtils.parseXml(xmlString);

        params = new HashMap<String, String>();

        NodeList chartidList;
        NodeList charticList;
        NodeList genderList;
        NodeList dateofbirthdayList;
        NodeList dateofbirthmonthList;
        NodeList yearofbirthList;
        NodeList hourofbirthList;
        NodeList minuteofbirthList;
        NodeList secondofbirthList;
        NodeList place_of_birthList;
        NodeList longdegList;
        NodeList longminList;
        NodeList longewList;
        NodeList latdegList;
        NodeList latminList;
        NodeList latNSList;
        NodeList timezoneList;
        NodeList ayanamsaList;
        NodeList kphnList;
        NodeList dstList;

        try {
            // XPath is parsed for Android OS versions > 2.3
            // XPath is not parsed for Android OS versions <= 2.3
            if (Build.VERSION.SDK_INT > 9) {
                xpath = XPathFactory.newInstance().newXPath();
                //setting the nodelists for each parameter of the returned XML
                //used to construct charts
                chartidList = (NodeList) xpath.evaluate("/product/" + "chartid", doc, XPathConstants.NODESET);
                charticList = (NodeList) xpath.evaluate("/product/" + "chartname", doc, XPathConstants.NODESET);
                genderList = (NodeList) xpath.evaluate("/product/" + "gender", doc, XPathConstants.NODESET);
                dateofbirthdayList = (NodeList) xpath.evaluate("/product/" + "dayofbirth", doc, XPathConstants.NODESET);
                dateofbirthmonthList = (NodeList) xpath.evaluate("/product/" + "monthofbirth", doc, XPathConstants.NODESET);
                yearofbirthList = (NodeList) xpath.evaluate("/product/" + "yearofbirth", doc, XPathConstants.NODESET);
                hourofbirthList = (NodeList) xpath.evaluate("/product/" + "hourofbirth", doc, XPathConstants.NODESET);
                minuteofbirthList = (NodeList) xpath.evaluate("/product/" + "minuteofbirth", doc, XPathConstants.NODESET);
                secondofbirthList = (NodeList) xpath.evaluate("/product/" + "secondofbirth", doc, XPathConstants.NODESET);
                place_of_birthList = (NodeList) xpath.evaluate("/product/" + "place_of_birth", doc, XPathConstants.NODESET);
                longdegList = (NodeList) xpath.evaluate("/product/" + "longdeg", doc, XPathConstants.NODESET);
                longminList = (NodeList) xpath.evaluate("/product/" + "longmin", doc, XPathConstants.NODESET);
                longewList = (NodeList) xpath.evaluate("/product/" + "longEW", doc, XPathConstants.NODESET);
                latdegList = (NodeList) xpath.evaluate("/product/" + "latdeg", doc, XPathConstants.NODESET);
                latminList = (NodeList) xpath.evaluate("/product/" + "latmin", doc, XPathConstants.NODESET);
                latNSList = (NodeList) xpath.evaluate("/product/" + "latNS", doc, XPathConstants.NODESET);
                timezoneList = (NodeList) xpath.evaluate("/product/" + "timezone", doc, XPathConstants.NODESET);
                ayanamsaList = (NodeList) xpath.evaluate("/product/" + "ayanamsa", doc, XPathConstants.NODESET);
                kphnList = (NodeList) xpath.evaluate("/product/" + "kphn", doc, XPathConstants.NODESET);
                dstList = (NodeList) xpath.evaluate("/product/" + "DST", doc, XPathConstants.NODESET);

                //looping the XML data retrieved in the nodelists

                for (int i = 0; i < chartidList.getLength(); i++) {

                    // The twenty lists are read in parallel by index i, bounded by the chartid
                    // count. If any list is shorter, item(i) returns null, and the resulting
                    // exception ends parsing with the records already added.
                    UserProfile2 userProfile = new UserProfile2();
                    BirthTime birthTime = new BirthTime();
                    Place place = new Place();

                    // The chartname text goes to name and the chartid text to remark.
                    userProfile.name = (charticList.item(i).getTextContent());
                    userProfile.remark = (chartidList.item(i).getTextContent());
                    userProfile.gender = (genderList.item(i).getTextContent());
                    int day = Integer.parseInt(dateofbirthdayList.item(i).getTextContent());
                    birthTime.day= (day);
                    // monthofbirth is stored zero-based, so 3 becomes 2.
                    int month = Integer.parseInt(dateofbirthmonthList.item(i).getTextContent()) - 1;
                    birthTime.month = month;
                    int year = Integer.parseInt(yearofbirthList.item(i).getTextContent());
                    birthTime.year =year;
                    int hour = Integer.parseInt(hourofbirthList.item(i).getTextContent());
                    birthTime.hour= (hour);
                    int minute = Integer.parseInt(minuteofbirthList.item(i).getTextContent());
                    birthTime.minute= (minute);
                    int second = Integer.parseInt(secondofbirthList.item(i).getTextContent());
                    birthTime.second= (second);
                    userProfile.birthTime=(birthTime);
                    place.placeName=(place_of_birthList.item(i).getTextContent());
                    // region is a copy of placeName.
                    place.region=place.placeName;
                    place.longDeg=(longdegList.item(i).getTextContent());
                    place.longMin=(longminList.item(i).getTextContent());
                    place.longEW=(longewList.item(i).getTextContent());
                    place.latDeg=(latdegList.item(i).getTextContent());
                    place.latMin=(latminList.item(i).getTextContent());
                    place.latNS=(latNSList.item(i).getTextContent());
                    String timeZone = timezoneList.item(i).getTextContent();
                    // '$' is read as a minus sign: "$5.5" becomes "-5.5" and timeZone -5.5f. The
                    // replaced text is kept in timeZoneText. A value that still isn't a number
                    // ends parsing.
                    if (timeZone.contains("$")){
                        timeZone = timeZone.replace("$","-");
                        float tzone = Float.parseFloat(timeZone);
                        place.timeZoneText=timeZone;
                        place.timeZone=(tzone);
                    }else {
                        // Without '$' the text is used as is: "5.5" gives timeZoneText "5.5" and
                        // timeZone 5.5f; non-numeric text throws and ends parsing.
                        place.timeZoneText=timeZone;
                        float tzone = Float.parseFloat(timeZone);
                        place.timeZone=(tzone);
                    }
                    userProfile.location=(place);
                    // The ayanamsa text is kept as a string and is also parsed into aspectMode, so
                    // a non-integer ayanamsa ends parsing. kphn fills dashaMode and DST fills
                    // houseSystem.
                    userProfile.ayanamsa = (ayanamsaList.item(i).getTextContent());
                    int hn = Integer.parseInt(ayanamsaList.item(i).getTextContent());
                    userProfile.aspectMode=(hn);
                    int mn = Integer.parseInt(kphnList.item(i).getTextContent());
                    userProfile.dashaMode=(mn);
                    int dst = Integer.parseInt(dstList.item(i).getTextContent());
                    userProfile.houseSystem=(dst);
                    try {
                        charts.add(userProfile);
                    } catch (Exception e) {
                        return charts;
                    }
                }
            } else {

                // Runs at API level 9 and below. getElementsByTagName finds these names anywhere
                // in the document, so a nested element with one of them also joins its list.
                chartidList = doc.getElementsByTagName("chartid");
                charticList = doc.getElementsByTagName("chartname");
                genderList = doc.getElementsByTagName("gender");
                dateofbirthdayList = doc.getElementsByTagName("dayofbirth");
                dateofbirthmonthList = doc.getElementsByTagName("monthofbirth");
                yearofbirthList = doc.getElementsByTagName("yearofbirth");
                hourofbirthList = doc.getElementsByTagName("hourofbirth");
                minuteofbirthList = doc.getElementsByTagName("minuteofbirth");
                secondofbirthList = doc.getElementsByTagName("secondofbirth");
                place_of_birthList = doc.getElementsByTagName("place_of_birth");
                longdegList = doc.getElementsByTagName("longdeg");
                longminList = doc.getElementsByTagName("longmin");
                longewList = doc.getElementsByTagName("longEW");
                latdegList = doc.getElementsByTagName("latdeg");
                latminList = doc.getElementsByTagName("latmin");
                latNSList = doc.getElementsByTagName("latNS");
                timezoneList = doc.getElementsByTagName("timezone");
                ayanamsaList = doc.getElementsByTagName("ayanamsa");
                kphnList = doc.getElementsByTagName("kphn");
                dstList= doc.getElementsByTagName("DST");

                // The empty catch below absorbs any failure in this loop, so the method returns
                // the records built before the failing one.
                try {
                    //looping the XML data retrieved in the nodelists

                    for (int i = 0; i < chartidList.getLength(); i++) {

                        UserProfile2 userProfile = new UserProfile2();
                        BirthTime birthTime = new BirthTime();
                        Place place = new Place();

                        // XmlUtils.getElementValue receives each element together with its own tag
                        // name. The field mapping, month shift and '$' handling match the XPath
                        // loop above.
                        userProfile.remark = (XmlUtils.getElementValue((Element) chartidList.item(i), "chartid"));
                        userProfile.name=(XmlUtils.getElementValue((Element) charticList.item(i), "chartname"));
                        userProfile.gender=(XmlUtils.getElementValue((Element) genderList.item(i), "gender"));
                        int day = Integer.parseInt(XmlUtils.getElementValue((Element) dateofbirthdayList.item(i), "dayofbirth"));
                        birthTime.day= (day);
                        int month = Integer.parseInt(XmlUtils.getElementValue((Element) dateofbirthmonthList.item(i), "monthofbirth")) - 1;
                        birthTime.month=(month);
                        int year = Integer.parseInt(XmlUtils.getElementValue((Element) yearofbirthList.item(i), "yearofbirth"));
                        birthTime.year=(year);
                        int hour = Integer.parseInt(XmlUtils.getElementValue((Element) hourofbirthList.item(i), "hourofbirth"));
                        birthTime.hour=(hour);
                        int minute = Integer.parseInt(XmlUtils.getElementValue((Element) minuteofbirthList.item(i), "minuteofbirth"));
                        birthTime.minute=(minute);
                        int second = Integer.parseInt(XmlUtils.getElementValue((Element) secondofbirthList.item(i), "secondofbirth"));
                        birthTime.second=(second);
                        userProfile.birthTime=(birthTime);
                        place.placeName=(XmlUtils.getElementValue((Element) place_of_birthList.item(i), "place_of_birth"));
                        place.region=place.placeName;
                        place.longDeg=(XmlUtils.getElementValue((Element) longdegList.item(i), "longdeg"));
                        place.longMin=(XmlUtils.getElementValue((Element) longminList.item(i), "longmin"));
                        place.longEW=(XmlUtils.getElementValue((Element) longewList.item(i), "longEW"));
                        place.latDeg=(XmlUtils.getElementValue((Element) latdegList.item(i), "latdeg"));
                        place.latMin=(XmlUtils.getElementValue((Element) latminList.item(i), "latmin"));
                        place.latNS=(XmlUtils.getElementValue((Element) latNSList.item(i), "latNS"));
                        String timeZone = (XmlUtils.getElementValue((Element) timezoneList.item(i), "timezone"));
                        if (timeZone.contains("$")){
                            timeZone = timeZone.replace("$","-");
                            float tzone = Float.parseFloat(timeZone);
                            place.timeZoneText=(timeZone);
                            place.timeZone=(tzone);
                        }else {
                            place.timeZoneText=(timeZone);
                            float tzone = Float.parseFloat(timeZone);
                            place.timeZone=(tzone);
                        }
                        userProfile.location=(place);
                        userProfile.ayanamsa=(XmlUtils.getElementValue((Element) ayanamsaList.item(i), "ayanamsa"));
                        int hn = Integer.parseInt(XmlUtils.getElementValue((Element) ayanamsaList.item(i), "ayanamsa"));
                        userProfile.aspectMode=(hn);
                        int  mn = Integer.parseInt(XmlUtils.getElementValue((Element) kphnList.item(i), "kphn"));
                        userProfile.dashaMode=(mn);
                        int dst = Integer.parseInt(XmlUtils.getElementValue((Element) dstList.item(i), "DST"));
                        userProfile.houseSystem=(dst);

                        try {
                            charts.add(userProfile);
                        } catch (Exception e) {
                            return charts;
                        }
                    }
                } catch (Exception ex) {
                }
            }
        } catch (Exception e) {
            return charts;
        }
        return charts;
    }


    /**
     * Parses the chart id and the message code
     * returned by the backend
     *
     * @param xmlString - XML returned by the backend
     * @param chartId - chart id used for some message codes, the fallback code when null
     * @return - the chart id and the message code
     */
    public long[] parseResultCodes(String xmlString, String chartId) throws Exception {

        NodeList chartid;
        NodeList outcome;
        XPath xPath;
        NodeList productList;

        if (chartId == null) {
            chartId = fallbackCode;
        }

        // Slot 0 holds the chart id and slot 1 the message code; a slot not assigned stays 0.
        long[] resultCodeList = new long[2];

        try {

            Document doc = XmlUtils.parseXml(xmlString);

            // A document with no child nodes gives {-1, -1}.
            if (doc.getChildNodes().getLength() <= 0) {
                resultCodeList[0] = -1;
                resultCodeList[1] = -1;
            } else {
                // Parse with XPath on Android OS versions above 2.3
                if (Build.VERSION.SDK_INT > 9) {

                    Long parsedChartId = -1L;
                    // When both chartid and msgcode parse, the first node of each wins and the
                    // pair is returned at once, e.g. chartid 812 with msgcode 2 gives {812, 2}.
                    try {
                        xPath = XPathFactory.newInstance().newXPath();
                        chartid = (NodeList) xPath.evaluate("/product/" + "chartid", doc, XPathConstants.NODESET);
                        parsedChartId = Long.valueOf((chartid.item(0).getTextContent()));
                        chartid = (NodeList) xPath.evaluate("/product/" + "msgcode", doc, XPathConstants.NODESET);
                        Long msgCode = Long.valueOf((chartid.item(0).getTextContent()));
                        resultCodeList[0] = parsedChartId;
                        resultCodeList[1] = msgCode;
                        return resultCodeList;
                    } catch (Exception e) {
                        // fall back to reading only the message code
                    }


                    // Reached only after the first attempt threw. msgcode is read again, and if it
                    // is missing or not a number, the exception goes to the caller.
                    xPath = XPathFactory.newInstance().newXPath();
                    outcome = (NodeList) xPath.evaluate("/product/" + "msgcode", doc, XPathConstants.NODESET);
                    Long msgCode = Long.valueOf((outcome.item(0).getTextContent()));

                    // Codes 4 and 5, and 3 when chartId is set, take the caller's chartId: msgcode
                    // 4 with chartId "57" gives {57, 4}. Codes 0 and 2 take parsedChartId, which
                    // is -1 on this path. Any other code leaves slot 0 at 0, e.g. msgcode 7 gives
                    // {0, 7}. For 4 and 5, chartId must be numeric text, or Long.valueOf throws to
                    // the caller.
                    if ((chartId != null && msgCode == 3) || msgCode == 4 || msgCode == 5) {
                        resultCodeList[0] = Long.valueOf(chartId);
                    } else if (msgCode == 2 || msgCode == 0) {
                        resultCodeList[0] = parsedChartId;
                    }
                    resultCodeList[1] = msgCode;

                    // parses the result code when os version <= 2.3
                } else {

                    // Each loop below keeps the value from the last product element, so two
                    // products give the second one's chartid and msgcode. With no product element
                    // the try returns {-1, -1}.
                    productList = doc.getElementsByTagName("product");
                    Long parsedChartId = -1L;

                    try {

                        for (int i = 0; i < productList.getLength(); i++) {
                            parsedChartId = Long.valueOf(XmlUtils.getElementValue((Element) productList.item(i), "chartid"));
                        }
                        Long msgCode = -1L;
                        for (int i = 0; i < productList.getLength(); i++) {
                            msgCode = Long.valueOf(XmlUtils.getElementValue((Element) productList.item(i), "msgcode"));
                        }
                        resultCodeList[0] = parsedChartId;
                        resultCodeList[1] = msgCode;
                        return resultCodeList;
                    } catch (Exception ex) {
                        // fall back to reading only the message code
                    }

                    // Same fallback as the XPath branch, again keeping the msgcode of the last
                    // product.
                    Long msgCode = -1L;
                    for (int i = 0; i < productList.getLength(); i++) {
                        String xCode = XmlUtils.getElementValue((Element) productList.item(i), "msgcode");
                        msgCode = Long.valueOf(xCode);
                    }

                    // Same mapping as above. Here parsedChartId is -1 only if the first product's
                    // chartid failed; if a later product failed, it holds the previous product's
                    // chartid.
                    if ((chartId != null && msgCode == 3) || msgCode == 4 || msgCode == 5) {
                        resultCodeList[0] = Long.valueOf(chartId);
                    } else if (msgCode == 2 || msgCode == 0) {
                        resultCodeList[0] = parsedChartId;
                    }
                    resultCodeList[1] = msgCode;
                }

            }

        } catch (Exception e) {
            // Parse failures and a bad chartId reach the caller as the original exception.
            throw e;
        }
        return resultCodeList;

    }
}
