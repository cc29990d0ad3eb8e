/*
 * Builds the four-section varshfal menu model from Android resources and returns groups 0 to 3 in
 * order. Sections 0 and 1 list the names in varshfal_calculation_items and basic_prediction_items,
 * and each entry carries its icon resource id in width and light and dark palette codes in height
 * and depth. Section 2 has a single placeholder entry, and section 3 has one icon-only entry per
 * premium report. Section titles are read by index from kundli_basic_titles_list.
 */
package com.zalratec.astrology.menu;

import android.content.Context;
import android.content.res.TypedArray;

import com.zalratec.astrology.R;
import com.zalratec.astrology.model.Group;
import com.zalratec.astrology.model.Entry;

import java.util.ArrayList;

public final class VarshfalMenuFactory {


    /**
     * Builder-local palette; its codes are read directly through colorValue, and NO_COLOR is
     * unused.
     */
    enum ThemeColor {
        NO_COLOR(-1),
        DARK_PURPLE(0),
        DARK_SKY_BLUE(1),
        DARK_ORANGE(2),
        LIGHT_PURPLE(3),
        LIGHT_SKY_BLUE(4),
        LIGHT_ORANGE(5);
        private int colorValue;

        ThemeColor(int colorValues) {
            this.colorValue = colorValues;
        }
    }

    /**
     * The context's resources must supply every array referenced below, and at least four section
     * titles, or indexing groupNames throws. A new list is built on each call.
     */
    public static ArrayList<Group> buildVarshfalMenu(Context context) {
        ArrayList<Group> groups = new ArrayList<Group>();
        Group group;
        Entry entry;
        String[] groupNames;
        int[] color;
        String[] iconNames;
        TypedArray iconTypedArray;
        int[] icon;

        groupNames = context.getResources().getStringArray(R.array.kundli_basic_titles_list);
        group = new Group();
        group.groupId = 0;
        group.groupName = groupNames[0];
        group.entries = new ArrayList<Entry>();

        // Per-position dark codes cycle 1, 0, 2 (sky blue, purple, orange) across six slots. Names
        // beyond the sixth would index past the end of this array.
        int[] depth = {ThemeColor.DARK_SKY_BLUE.colorValue, ThemeColor.DARK_PURPLE.colorValue,
                ThemeColor.DARK_ORANGE.colorValue, ThemeColor.DARK_SKY_BLUE.colorValue,
                ThemeColor.DARK_PURPLE.colorValue, ThemeColor.DARK_ORANGE.colorValue
        };
        int[] height = {ThemeColor.LIGHT_SKY_BLUE.colorValue, ThemeColor.LIGHT_PURPLE.colorValue,
                ThemeColor.LIGHT_ORANGE.colorValue, ThemeColor.LIGHT_SKY_BLUE.colorValue,
                ThemeColor.LIGHT_PURPLE.colorValue, ThemeColor.LIGHT_ORANGE.colorValue
        };

        // Light codes supply the main color; position 1 gets LIGHT_PURPLE, 3, with depth
        // DARK_PURPLE, 0.
        color = height;
        iconNames = context.getResources().getStringArray(R.array.varshfal_calculation_items);
        iconTypedArray = context.getResources().obtainTypedArray(R.array.varshfal_calculation_items_icon);
        // The length follows the icon list but the index follows the names, so there must be at
        // least as many icons as names.
        icon = new int[iconTypedArray.length()];
        for (int i = 0; i < iconNames.length; i++) {
            String name = iconNames[i];
            // A slot without a resource yields 0 as the icon id.
            icon[i] = iconTypedArray.getResourceId(i, 0);

            entry = new Entry();
            entry.entryId = 0;
            entry.order = i;
            entry.title = name;
            // icon resource id
            entry.width = icon[i];
            // color
            entry.height = color[i];
            entry.depth = depth[i];
            group.entries.add(entry);
        }
        // The ids are already copied into entries, so the typed array can be recycled here and
        // must not be read again.
        iconTypedArray.recycle();

        groups.add(group);


        group = new Group();
        group.groupId = 1;
        group.groupName = groupNames[1];
        group.entries = new ArrayList<Entry>();
        depth = new int[]{ThemeColor.DARK_SKY_BLUE.colorValue, ThemeColor.DARK_PURPLE.colorValue,
                ThemeColor.DARK_ORANGE.colorValue, ThemeColor.DARK_SKY_BLUE.colorValue,
                ThemeColor.DARK_PURPLE.colorValue, ThemeColor.DARK_ORANGE.colorValue
        };
        height = new int[]{ThemeColor.LIGHT_SKY_BLUE.colorValue, ThemeColor.LIGHT_PURPLE.colorValue,
                ThemeColor.LIGHT_ORANGE.colorValue, ThemeColor.LIGHT_SKY_BLUE.colorValue,
                ThemeColor.LIGHT_PURPLE.colorValue, ThemeColor.LIGHT_ORANGE.colorValue
        };
        color = height;
        iconNames = context.getResources().getStringArray(R.array.basic_prediction_items);
        iconTypedArray = context.getResources().obtainTypedArray(R.array.basic_prediction_items_icon);
        icon = new int[iconTypedArray.length()];
        for (int i = 0; i < iconNames.length; i++) {
            String name = iconNames[i];
            icon[i] = iconTypedArray.getResourceId(i, 0);
            entry = new Entry();
            // The entry id mirrors the group id, 1 in this section.
            entry.entryId = 1;
            entry.order = i;
            entry.title = name;
            // icon resource id
            entry.width = icon[i];
            // color
            entry.height = color[i];
            entry.depth = depth[i];
            group.entries.add(entry);
        }

        // Adding the group before recycling has no effect on the result, since the group keeps no
        // reference to the typed array.
        groups.add(group);
        iconTypedArray.recycle();

        group = new Group();
        group.groupId = 2;
        group.groupName = groupNames[2];
        group.entries = new ArrayList<Entry>();

        // Section 2 gets a single entry, order 1, with an empty title and description.
        entry = new Entry();
        entry.entryId = 2;
        entry.order = 1;
        entry.title = "";
        entry.description = "";
        group.entries.add(entry);
        groups.add(group);

        group = new Group();
        group.groupId = 3;
        group.groupName = groupNames[3];
        group.entries = new ArrayList<Entry>();

        iconNames = context.getResources().getStringArray(R.array.premium_report_list);
        iconTypedArray = context.getResources().obtainTypedArray(R.array.premium_report_icon_list);
        icon = new int[iconTypedArray.length()];
        // Premium entries hold only an icon id; the title is empty and height and depth are left
        // unset.
        for (int i = 0; i < iconNames.length; i++) {
            icon[i] = iconTypedArray.getResourceId(i, 0);

            entry = new Entry();
            entry.entryId = 3;
            entry.order = i;
            entry.title = "";
            // icon resource id
            entry.width = icon[i];
            group.entries.add(entry);
        }
        iconTypedArray.recycle();
        groups.add(group);


        return groups;
    }
}
