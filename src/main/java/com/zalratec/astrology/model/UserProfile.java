/*
 * A plain holder of account fields, public and mutable, with setters for ten of them; no setter
 * checks its argument, so each stores what it is given, null included, and fields never set keep
 * the Java defaults (null for text, 0 for numbers).
 */
package com.zalratec.astrology.model;

/**
 * The signed-in user's account: what the login and sign-up answers carry (id, name, e-mail,
 * mobile, occupation, marital status, company and address) and what sign-out clears.
 */
public class UserProfile {

    public String userId;
    public String userName;
    public String name;
    public String firstName;
    public String displayName;
    /**
     * Several fields hold overlapping data (email and emailId; mobile, phone and phoneNumber), and
     * each setter below writes only one of them, so the others keep their earlier values.
     */
    public String email;
    public String emailId;
    public String mobile;
    public String phone;
    public String phoneNumber;
    public String countryCode;
    public int occupation;
    public int maritalStatus;
    public String companyName;
    public String addressLine1;
    public String addressLine2;
    public String city;
    public String state;
    public String country;
    public int gender;
    public int age;
    public String imageUrl;
    public int userType;
    public int status;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    /**
     * Writes mobile only; phone and phoneNumber are not touched.
     */
    public void setMobileNumber(String mobile) {
        this.mobile = mobile;
    }

    public void setOccupation(int occupation) {
        this.occupation = occupation;
    }

    public void setMaritalStatus(int maritalStatus) {
        this.maritalStatus = maritalStatus;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setAddressLine1(String addressLine1) {
        this.addressLine1 = addressLine1;
    }

    public void setAddressLine2(String addressLine2) {
        this.addressLine2 = addressLine2;
    }
}
