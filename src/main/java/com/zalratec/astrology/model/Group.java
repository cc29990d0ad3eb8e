/*
 * Named group with an id and its Entry list; entries starts null.
 */
package com.zalratec.astrology.model;

import java.util.ArrayList;

public final class Group {

    public int groupId;
    public String groupName;
    public ArrayList<Entry> entries;
}
