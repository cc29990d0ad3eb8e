package com.zalratec.astrology.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's plan as the server tells of it: its id (1 basic, 2 silver, 3 gold, 4 platinum) and
 * name, the dates it was bought and runs out (MM/dd/yyyy, empty for the basic plan) and what it
 * gives.
 */
public class UserPlan {
    public int planType = 1;
    public String planName = "";
    public String purchaseDate = "";
    public String expiryDate = "";
    public List<String> features = new ArrayList<>();
}
