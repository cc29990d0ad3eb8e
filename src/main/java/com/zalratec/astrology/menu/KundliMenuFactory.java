/*
 * Builds the kundli chart menu as four Group objects from Android resources: a dasha-calculation
 * grid, a basic-prediction grid, one placeholder entry and a premium-report grid. In both color
 * grids the i-th title, the i-th icon resource id in Entry.width and the i-th light and dark color
 * indices in height and depth are combined into one Entry. Each TypedArray is recycled directly
 * after its loop. Apart from the first section's resource arrays, the result is built the same way
 * as buildKpMenu's.
 */
package com.zalratec.astrology.menu;

import android.content.Context;
import android.content.res.TypedArray;

import com.zalratec.astrology.R;
import com.zalratec.astrology.model.Entry;
import com.zalratec.astrology.model.Group;

import java.util.ArrayList;

/**
 * Class responsible for creating menu item list
 *
 */
public final class KundliMenuFactory {
    /**
     * Creates a new grid
     *
     * @return list
     */
    public static ArrayList<Group> buildKundliMenu(Context context) {
        ArrayList<Group> list = new ArrayList<>();
        // Only indices 0 to 3 of this shared heading array are read, so it must hold at least four
        // items.
        String[] groupNames = context.getResources().getStringArray(R.array.kundli_basic_titles_list);
        //GROUP0--dasa calculation
        Group group1 = new Group();
        group1.groupId = 0;
        group1.groupName = groupNames[0];
        group1.entries = new ArrayList<>();

        int[] drawableCalculationColor = {KundliColor.DARK_SKY_BLUE.value, KundliColor.DARK_PURPLE.value, KundliColor.DARK_ORANGE.value,
                KundliColor.DARK_SKY_BLUE.value, KundliColor.DARK_PURPLE.value, KundliColor.DARK_ORANGE.value};
        // The name says dark, but the values are LIGHT ones and go to height, while
        // drawableCalculationColor supplies the DARK values for depth; six slots cap
        // dasha_calculation_items at six titles.
        int[] drawableCalculationDarkColor = {KundliColor.LIGHT_SKY_BLUE.value, KundliColor.LIGHT_PURPLE.value,
                KundliColor.LIGHT_ORANGE.value, KundliColor.LIGHT_SKY_BLUE.value, KundliColor.LIGHT_PURPLE.value,
                KundliColor.LIGHT_ORANGE.value};
        String[] basic_prediction_kundli_list = context.getResources().
                getStringArray(R.array.dasha_calculation_items);
        TypedArray iconsArray = context.getResources().obtainTypedArray(R.array.dasha_calculation_items_icon);
        // Icon ids are indexed by title position, so the icon array must be at least as long as
        // the title array.
        int[] iconsCalculationResId = new int[iconsArray.length()];

        for (int i = 0; i < basic_prediction_kundli_list.length; i++) {
            // A slot without a resource gives 0, not an exception.
            iconsCalculationResId[i] = iconsArray.getResourceId(i, 0);
            Entry entry = new Entry();
            entry.entryId = 0;
            entry.order = i;
            entry.title = basic_prediction_kundli_list[i];
            entry.width = iconsCalculationResId[i];
            entry.height = drawableCalculationDarkColor[i];
            entry.depth = drawableCalculationColor[i];
            group1.entries.add(entry);
        }
        // Recycled only after its loop ends, because any later call on the array would throw.
        iconsArray.recycle();

        //GROUP1!--Basic Prediction
        Group group2 = new Group();
        group2.groupId = 1;
        group2.groupName = groupNames[1];
        group2.entries = new ArrayList<>();
        int[] drawableBasicPredictionDarkColor = {KundliColor.DARK_SKY_BLUE.value, KundliColor.DARK_PURPLE.value, KundliColor.DARK_ORANGE.value,
                KundliColor.DARK_SKY_BLUE.value, KundliColor.DARK_PURPLE.value, KundliColor.DARK_ORANGE.value};
        // Six light colors matched by index with the dark table above, e.g. item 0 gets
        // LIGHT_SKY_BLUE (4) in height and DARK_SKY_BLUE (1) in depth.
        int[] drawableBasicPredictionLightColor = {KundliColor.LIGHT_SKY_BLUE.value, KundliColor.LIGHT_PURPLE.value,
                KundliColor.LIGHT_ORANGE.value, KundliColor.LIGHT_SKY_BLUE.value, KundliColor.LIGHT_PURPLE.value,
                KundliColor.LIGHT_ORANGE.value};
        String[] basic_kundli_list = context.getResources().
                getStringArray(R.array.basic_prediction_items);
        TypedArray iconsBasicKundliArray = context.getResources().obtainTypedArray(R.array.basic_prediction_items_icon);
        int[] iconsBasicKundliResId = new int[iconsBasicKundliArray.length()];

        for (int i = 0; i < basic_kundli_list.length; i++) {
            iconsBasicKundliResId[i] = iconsBasicKundliArray.getResourceId(i, 0);
            Entry entry = new Entry();
            entry.entryId = 1;
            entry.order = i;
            entry.title = basic_kundli_list[i];
            entry.width = iconsBasicKundliResId[i];
            entry.height = drawableBasicPredictionLightColor[i];
            entry.depth = drawableBasicPredictionDarkColor[i];
            group2.entries.add(entry);
        }
        iconsBasicKundliArray.recycle();

        //Group #2--single entry
        Group group3 = new Group();
        // A single entry with empty title and description; entryId 2 is all that identifies it.
        group3.groupId = 2;
        group3.groupName = groupNames[2];
        group3.entries = new ArrayList<>();

        Entry entryMatchMaking = new Entry();
        entryMatchMaking.entryId = 2;
        entryMatchMaking.order = 1;
        entryMatchMaking.title = "";
        entryMatchMaking.description = "";
        group3.entries.add(entryMatchMaking);

        //Group #3--Reports
        Group group4 = new Group();
        group4.groupId = 3;
        group4.groupName = groupNames[3];
        group4.entries = new ArrayList<>();

        String[] calculations_for_you_list2 = context.getResources().
                getStringArray(R.array.premium_report_list);
        TypedArray iconsCalculationArray2 = context.getResources().obtainTypedArray(R.array.premium_report_icon_list);
        int[] iconsCalculationResId2 = new int[iconsCalculationArray2.length()];

        for (int i = 0; i < calculations_for_you_list2.length; i++) {
            iconsCalculationResId2[i] = iconsCalculationArray2.getResourceId(i, 0);
            Entry entry = new Entry();
            entry.entryId = 3;//entry id for premium reports
            entry.order = i;
            // premium_report_list only decides how many entries are built; each one keeps an empty
            // title and just an icon id, with height and depth unassigned.
            entry.title = "";
            entry.width = iconsCalculationResId2[i];
            group4.entries.add(entry);
        }
        iconsCalculationArray2.recycle();

        // Added in groupId order, so each group's list index, groupId and entryId are all equal.
        list.add(group1);
        list.add(group2);
        list.add(group3);
        list.add(group4);

        return list;
    }


    /**
     * Index scale shared with the other menu enums: -1 none, 0 to 2 dark shades, 3 to 5 light
     * ones, a light value being its dark hue plus 3.
     */
    enum KundliColor {
        NO_COLOR(-1),
        DARK_PURPLE(0),
        DARK_SKY_BLUE(1),
        DARK_ORANGE(2),
        LIGHT_PURPLE(3),
        LIGHT_SKY_BLUE(4),
        LIGHT_ORANGE(5);

        private int value;

        KundliColor(int value) {
            this.value = value;
        }
    }
}
