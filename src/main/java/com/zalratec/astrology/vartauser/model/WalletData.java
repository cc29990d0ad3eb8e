package com.zalratec.astrology.vartauser.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The recharge offers of the wallet, as get-recharge-services answers them, with the GST percent
 * added on top of each price.
 */
public final class WalletData implements Serializable {
    public String gstPercent;
    public ArrayList<WalletEntry> entries;

    /**
     * One recharge offer: amount is the label of the offer, price the base price the GST is
     * reckoned on, totalAmount the price shown, payableAmount what the user pays (GST included) and
     * rechargeAmount what the wallet gets.
     */
    public static final class WalletEntry implements Serializable {
        public String serviceId;
        public String amount;
        public String ribbon = "";
        public String description;
        public String price;
        public String totalAmount;
        public String payableAmount;
        public String rechargeAmount;
    }
}
