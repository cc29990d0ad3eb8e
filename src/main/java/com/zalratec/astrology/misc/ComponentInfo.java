/*
 * Plain holder pairing a Class with a name list and an untyped item list; the no-argument
 * constructor leaves all three null.
 */
package com.zalratec.astrology.misc;

import java.util.ArrayList;

public final class ComponentInfo {
    public Class clazz;
    public ArrayList items;
    public ArrayList<String> names;

    public ComponentInfo(Class cls, ArrayList<String> arrayList, ArrayList arrayList2) {
        this.clazz = cls;
        this.names = arrayList;
        this.items = arrayList2;
    }

    public ComponentInfo() {
    }
}
