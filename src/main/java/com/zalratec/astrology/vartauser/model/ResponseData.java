/*
 * Groups a response message with lists of service items, consultation items and consultation
 * records; each list is null until assigned.
 */
package com.zalratec.astrology.vartauser.model;

import java.util.ArrayList;

public final class ResponseData {
    public String message;
    public ArrayList<ServiceItem> reviews;
    public ArrayList<ConsultationItem> offers;
    public ArrayList<ConsultationRecord> astrologers;
}
