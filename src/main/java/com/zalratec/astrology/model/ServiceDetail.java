/*
 * Holds one service offer as Gson reads it from JSON: title, descriptions, images, delivery time,
 * languages, HTML content and prices in dollars and rupees, with original, saved and cloud-plan
 * variants. Every value is a string, numbers and flags included. Fields given an initial value
 * keep it when their key is missing, and the others stay null.
 */
package com.zalratec.astrology.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * ServiceDetail POJO
 */
public final class ServiceDetail implements Serializable {

    @Expose
    @SerializedName("ServiceId")
    public String serviceId;
    @Expose
    @SerializedName("Title")
    public String title;
    /**
     * Keys such as PriceInDollor and OriginalPriceInDollor are spelled as the data has them; any
     * other spelling would leave these fields null.
     */
    @Expose
    @SerializedName("PriceInDollor")
    public String priceInDollar;
    @Expose
    @SerializedName("PriceInRS")
    public String priceInRupees;
    @Expose
    @SerializedName("DeliveryTime")
    public String deliveryTime;
    @Expose
    @SerializedName("SmallDesc")
    public String smallDesc;
    @Expose
    @SerializedName("DetailDesc")
    public String detailDesc;
    @Expose
    @SerializedName("SmallImgURL")
    public String smallImgUrl;
    @Expose
    @SerializedName("LargeImgURL")
    public String largeImgUrl;
    @Expose
    @SerializedName("UrlText")
    public String urlText;
    @Expose
    @SerializedName("AstrologerImageURL")
    public String astrologerImageUrl;
    @Expose
    @SerializedName("OriginalPriceInDollor")
    public String originalPriceInDollar;
    @Expose
    @SerializedName("OriginalPriceInRS")
    public String originalPriceInRs;
    @Expose
    @SerializedName("SaveAmountInDollar")
    public String saveAmountInDollar;
    @Expose
    @SerializedName("SaveAmountInRs")
    public String saveAmountInRs;
    @Expose
    @SerializedName("SavePercentOfRs")
    public String savePercentOfRs;

    /**
     * Has no Expose or SerializedName; with a Gson that reads only exposed fields it is never
     * filled from JSON and stays empty until code sets it.
     */
    public String extraText = "";

    /**
     * These two flags are held as strings and default to "1" when the key is absent.
     */
    @Expose
    @SerializedName("IsShowProfileScreen")
    public String showProfileScreen = "1";

    @Expose
    @SerializedName("IsShowProblemField")
    public String showProblemField = "1";

    @Expose
    @SerializedName("HtmlContent")
    public String htmlContent = "";

    @Expose
    @SerializedName("HtmlContent1")
    public String htmlContent1 = "";

    @Expose
    @SerializedName("ReportAvailableInLang")
    public String reportLanguages = "";


    @Expose
    @SerializedName("HtmlContentImgURL")
    public String htmlContentImageUrl = "";

    @Expose
    @SerializedName("HtmlContentImgURL1")
    public String htmlContentImageUrl1 = "";


    /**
     * Private, with no accessor in this class; Gson still fills these two fields by reflection.
     */
    @Expose
    @SerializedName("UserPlanId")
    private String userPlanId = "";
    @Expose
    @SerializedName("UserCloudDiscount")
    private String userCloudDiscount = "";
    /**
     * The dollar and rupee prices before the cloud-plan discount; both default to empty strings.
     */
    @Expose
    @SerializedName("PriceInDollorBeforeCloudPlanDiscount")
    public String priceInDollarBeforeDiscount = "";
    @Expose
    @SerializedName("PriceInRSBeforeCloudPlanDiscount")
    public String priceInRsBeforeDiscount = "";
    @Expose
    @SerializedName("MessageOfCloudPlan1")
    public String messageCloudPlan1 = "";
    @Expose
    @SerializedName("MessageOfCloudPlan2")
    public String messageCloudPlan2 = "";

    /**
     * The prices for users without a cloud plan, empty when the key is absent.
     */
    @Expose
    @SerializedName("PriceInDollorNonCloudPlan")
    public String priceInDollarNonCloudPlan = "";

    @Expose
    @SerializedName("PriceInRSForNonCloudPlan")
    public String priceInRsNonCloudPlan = "";
}
