/*
 * Holds one offer's price, duration, title and description as strings, null until set.
 */
package com.zalratec.astrology.vartauser.model;

public final class ConsultationItem{
    public String price;
    public String duration;
    public String itemTitle;
    public String itemDescription;

    public ConsultationItem() {

    }
}
