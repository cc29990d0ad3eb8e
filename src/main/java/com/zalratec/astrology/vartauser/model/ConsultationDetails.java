/*
 * Holds one consultation: user, astrologer, rates, scheduled start, duration, status and amount.
 * It is Serializable so it can be passed whole. Public fields sit alongside getters and setters
 * that read and write the same fields without checks, so both access styles see the same values.
 * Rates and free minutes default to the string "0" and the start hour and minute to "00"; other
 * strings start as null and numbers as zero.
 */
package com.zalratec.astrology.vartauser.model;

import java.io.Serializable;

public final class ConsultationDetails implements Serializable {
    /**
     * Both ids are ints and default to 0 when unset.
     */
    public int userId;
    public String userName;
    public String mobile;
    public String email;
    public String city;
    public String language;
    /**
     * Creation time is held as an unparsed string and is null until set.
     */
    public String createdAt;
    public int astrologerId;
    public String astrologerName;
    /**
     * Rates are strings defaulting to "0", so callers must parse them before arithmetic.
     */
    public String callRate = "0";
    public String chatRate = "0";
    public String videoRate = "0";
    public String freeMinutes = "0";
    public String consultationDate;
    /**
     * The start time is split into two strings that default to "00" and "00" rather than null.
     */
    public String startHour = "00";
    public String startMinute = "00";
    /**
     * Duration in whole minutes; 0 when unset.
     */
    public int durationMinutes;
    public String status;
    public String remarks;
    /**
     * Amount is a float and is 0 until set.
     */
    public float amount;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public int getAstrologerId() {
        return astrologerId;
    }

    public void setAstrologerId(int astrologerId) {
        this.astrologerId = astrologerId;
    }

    public String getAstrologerName() {
        return astrologerName;
    }

    public void setAstrologerName(String astrologerName) {
        this.astrologerName = astrologerName;
    }

    public String getCallRate() {
        return callRate;
    }

    /**
     * Any string is accepted here, including null, which replaces the "0" default.
     */
    public void setCallRate(String callRate) {
        this.callRate = callRate;
    }

    public String getChatRate() {
        return chatRate;
    }

    public void setChatRate(String chatRate) {
        this.chatRate = chatRate;
    }

    public String getVideoRate() {
        return videoRate;
    }

    public void setVideoRate(String videoRate) {
        this.videoRate = videoRate;
    }

    public String getFreeMinutes() {
        return freeMinutes;
    }

    public void setFreeMinutes(String freeMinutes) {
        this.freeMinutes = freeMinutes;
    }

    public String getConsultationDate() {
        return consultationDate;
    }

    public void setConsultationDate(String consultationDate) {
        this.consultationDate = consultationDate;
    }

    public String getStartHour() {
        return startHour;
    }

    /**
     * Stores the value exactly as given; no zero padding or range check is applied.
     */
    public void setStartHour(String startHour) {
        this.startHour = startHour;
    }

    public String getStartMinute() {
        return startMinute;
    }

    public void setStartMinute(String startMinute) {
        this.startMinute = startMinute;
    }

    public int getDurationMinutes() {
        return durationMinutes;
    }

    public void setDurationMinutes(int durationMinutes) {
        this.durationMinutes = durationMinutes;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public float getAmount() {
        return amount;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }
}
