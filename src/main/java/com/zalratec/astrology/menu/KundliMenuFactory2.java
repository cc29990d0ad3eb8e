/*
 * Builds the four-section kundli menu model from Android string and typed-array resources,
 * returning groups 0 to 3 in that order. Sections 0 and 1 list the names from
 * lal_kitab_calculation_items and basic_prediction_items, and each entry stores its icon resource
 * id in width and two palette codes in height and depth. Section 2 holds a single placeholder
 * entry, and section 3 has one icon-only entry per premium report. Section titles are taken by
 * index from kundli_basic_titles_list.
 */
package com.zalratec.astrology.menu;

import android.content.Context;
import android.content.res.TypedArray;

import com.zalratec.astrology.R;
import com.zalratec.astrology.model.Group;
import com.zalratec.astrology.model.Entry;

import java.util.ArrayList;

public final class KundliMenuFactory2 {

    /**
     * Local palette whose codes the builder reads directly through colorValue; NO_COLOR is never
     * used here.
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
     * The context's resources must define every array read below, and kundli_basic_titles_list
     * needs at least four titles or indexing groupNames throws. A new list is returned on each
     * call.
     */
    public static ArrayList<Group> buildKundliMenu(Context context) {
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

        // Dark codes by item position cycle sky blue, purple, orange, so positions 0 to 5 get 1,
        // 0, 2, 1, 0, 2. With only six values, a section with more than six names would index past
        // the end.
        int[] depth = {ThemeColor.DARK_SKY_BLUE.colorValue, ThemeColor.DARK_PURPLE.colorValue,
                ThemeColor.DARK_ORANGE.colorValue, ThemeColor.DARK_SKY_BLUE.colorValue,
                ThemeColor.DARK_PURPLE.colorValue, ThemeColor.DARK_ORANGE.colorValue
        };
        int[] height = {ThemeColor.LIGHT_SKY_BLUE.colorValue, ThemeColor.LIGHT_PURPLE.colorValue,
                ThemeColor.LIGHT_ORANGE.colorValue, ThemeColor.LIGHT_SKY_BLUE.colorValue,
                ThemeColor.LIGHT_PURPLE.colorValue, ThemeColor.LIGHT_ORANGE.colorValue
        };

        // The light codes become each item's main color; position 2 gets LIGHT_ORANGE, 5, paired
        // with depth DARK_ORANGE, 2.
        color = height;
        iconNames = context.getResources().getStringArray(R.array.lal_kitab_calculation_items);
        iconTypedArray = context.getResources().obtainTypedArray(R.array.lal_kitab_calculation_items_icon);
        // The array is sized from the icon list but indexed by name position, so the icon list
        // needs at least as many items as the name list.
        icon = new int[iconTypedArray.length()];
        for (int i = 0; i < iconNames.length; i++) {
            String name = iconNames[i];
            // getResourceId returns 0 when the slot holds no resource.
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

        // Releases the typed array once its ids have been copied out; it must not be read after
        // this.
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
            // The entryId always equals the group id, here 1.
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

        iconTypedArray.recycle();
        groups.add(group);

        group = new Group();
        group.groupId = 2;
        group.groupName = groupNames[2];
        group.entries = new ArrayList<Entry>();

        // The third section gets exactly one entry, with order 1 and an empty title and
        // description, rather than one entry per resource item.
        entry = new Entry();
        entry.entryId = 2;
        entry.order = 1;
        entry.title ="";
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
        // Premium entries carry only an icon: the title is empty, and height and depth are left
        // unset.
        for (int i = 0; i < iconNames.length; i++) {
            icon[i] = iconTypedArray.getResourceId(i, 0);

            entry = new Entry();
            entry.entryId = 3;
            entry.order =  i;
            entry.title ="";
            // icon resource id
            entry.width = icon[i];
            group.entries.add(entry);
        }
        iconTypedArray.recycle();
        groups.add(group);


        return groups;
    }
}
