/*
 * Builds the home dashboard menu as a list of twelve Group objects, each filled with Entry items
 * taken from Android string and icon resource arrays plus fixed color tables. buildHomeMenu reads
 * the section headings once. Most sections then loop over a title array and pair the i-th title
 * with the i-th icon resource id, stored in Entry.width, and the i-th color index from a ColorKind
 * table, stored in height. Where a section sets depth, it holds a second color or a progress
 * value. The sign icon for the second horoscope item comes from the shared AppSession position.
 * Every TypedArray is recycled only after all sections are built, and groups are appended so each
 * list index equals its groupId.
 */
package com.zalratec.astrology.menu;

import android.content.Context;
import android.content.res.TypedArray;

import com.zalratec.astrology.R;
import com.zalratec.astrology.model.Entry;
import com.zalratec.astrology.model.Group;
import com.zalratec.astrology.util.AppConstants;
import com.zalratec.astrology.util.AppSession;

import java.util.ArrayList;

/**
 * Class responsible for creating menu item list
 *
 */
public final class HomeMenuFactory {

    /**
     * Creates a new grid
     *
     * @return list
     */
    public static ArrayList<Group> buildHomeMenu(Context context) {
        // Groups are appended at the end in groupId order, so index n holds the group whose
        // groupId is n.
        ArrayList<Group> list = new ArrayList<>();
        // Section headings; indices up to 8 are read below, so this resource array needs at least
        // nine items or an ArrayIndexOutOfBoundsException is thrown.
        String[] groupName = context.getResources().getStringArray(R.array.dashboard_home_titles_list);

        // Group 0 has no heading and holds a single advertisement entry; as in every group here,
        // entryId equals groupId.
        Group group1 = new Group();
        group1.groupId = 0;
        group1.groupName = "";
        group1.entries = new ArrayList<>();

        //Advertisement
        Entry entryAdvertisement = new Entry();
        entryAdvertisement.entryId = 0;
        entryAdvertisement.order = 1;
        entryAdvertisement.title = "advertisment";
        entryAdvertisement.description = "";
        // height is NO_COLOR (-1), so this entry carries no color index; width and depth are not
        // assigned.
        entryAdvertisement.height = ColorKind.NO_COLOR.value;
        group1.entries.add(entryAdvertisement);

        //Group #1--Horoscope for you
        Group group2 = new Group();
        // Horoscope section: only height gets a color here, and depth is never assigned.
        group2.groupId = 1;
        group2.groupName = groupName[0];
        group2.entries = new ArrayList<>();
        // Five colors matched to items by position, so horoscope_for_you_list may hold at most
        // five titles before drawableColor[i] throws.
        int[] drawableColor = {ColorKind.DARK_PURPLE.value, ColorKind.DARK_SKY_BLUE.value, ColorKind.DARK_ORANGE.value, ColorKind.DARK_PURPLE.value, ColorKind.DARK_SKY_BLUE.value};
        String[] habit_list = context.getResources().
                getStringArray(R.array.horoscope_for_you_list);
        TypedArray iconsArray = context.getResources().obtainTypedArray(R.array.horoscope_for_you_icon_list);
        // Sized by the icon array rather than the title array, so the icon array needs at least as
        // many items as there are titles.
        int[] iconsResId = new int[iconsArray.length()];

        for (int i = 0; i < habit_list.length; i++) {
            // getResourceId returns the default 0 when a slot holds no resource, so a missing icon
            // gives 0 instead of an exception.
            iconsResId[i] = iconsArray.getResourceId(i, 0);
            Entry entry = new Entry();
            entry.entryId = 1;//entry id for Horoscope of you group (group id: 1)
            entry.order = i;
            entry.title = habit_list[i];
            // the second item shows the icon of the sign (30 degrees each) when a position is known
            entry.width = i==1 && AppSession.getInstance().position!=null?AppConstants.SIGN_ICONS[(int)AppSession.getInstance().position.longitude/30]:iconsResId[i];
            entry.height = drawableColor[i];
            group2.entries.add(entry);
        }

        //Group #2--Calculations for you
        Group group3 = new Group();
        // Calculations section: each entry gets an icon, a dark color in height and a progress
        // value in depth.
        group3.groupId = 2;
        group3.groupName = groupName[1];
        group3.entries = new ArrayList<>();

        // Seven dark colors cycling orange, purple, sky blue, matched to items by index.
        int[] drawableCalculationColor = {ColorKind.DARK_ORANGE.value, ColorKind.DARK_PURPLE.value, ColorKind.DARK_SKY_BLUE.value,
                ColorKind.DARK_ORANGE.value, ColorKind.DARK_PURPLE.value, ColorKind.DARK_SKY_BLUE.value, ColorKind.DARK_ORANGE.value};
        // Stored in depth; seven slots like the color table, so both tables must cover every item
        // the loop builds.
        int[] headerProgressValues = {6, 7, 8, 6, 7, 8, 6};
        String[] calculations_for_you_list = context.getResources().
                getStringArray(R.array.calculations_for_you_list);
        TypedArray iconsCalculationArray = context.getResources().obtainTypedArray(R.array.calculations_for_you_icon_list);
        int[] iconsCalculationResId = new int[iconsCalculationArray.length()];

        // With an eight-item title array this runs i = 0 to 6, building seven entries and filling
        // exactly the seven color and progress slots.
        for (int i = 0; i < calculations_for_you_list.length - 1; i++) {//the last item is left out
            iconsCalculationResId[i] = iconsCalculationArray.getResourceId(i, 0);
            Entry entry = new Entry();
            entry.entryId = 2;//entry id for calculations for you group (group id: 2)
            entry.order = i;
            entry.title = calculations_for_you_list[i];
            entry.width = iconsCalculationResId[i];
            entry.height = drawableCalculationColor[i];
            // Here depth carries the progress number, not a color index.
            entry.depth = headerProgressValues[i];
            group3.entries.add(entry);
        }

        //Group #3--Reports for You
        Group group4 = new Group();
        // Reports section: each item gets a light color in height and the dark color of the same
        // hue in depth.
        group4.groupId = 3;
        group4.groupName = groupName[2];
        group4.entries = new ArrayList<>();

        // Paired by index: item 1 gets LIGHT_PURPLE (3) in height and DARK_PURPLE (0) in depth;
        // three slots cap reports_for_you_list at three titles.
        int[] drawableCalculationLightColor = {ColorKind.LIGHT_ORANGE.value, ColorKind.LIGHT_PURPLE.value, ColorKind.LIGHT_SKY_BLUE.value};
        int[] drawableCalculationDarkColor = {ColorKind.DARK_ORANGE.value, ColorKind.DARK_PURPLE.value, ColorKind.DARK_SKY_BLUE.value};
        String[] reports_for_you_list = context.getResources().
                getStringArray(R.array.reports_for_you_list);
        TypedArray iconsReportsArray = context.getResources().obtainTypedArray(R.array.reports_for_you_icon_list);
        int[] iconsReportResId = new int[iconsReportsArray.length()];

        for (int i = 0; i < reports_for_you_list.length; i++) {
            iconsReportResId[i] = iconsReportsArray.getResourceId(i, 0);
            Entry entry = new Entry();
            entry.entryId = 3;
            entry.order = i;
            entry.title = reports_for_you_list[i];
            entry.width = iconsReportResId[i];
            entry.height = drawableCalculationLightColor[i];
            entry.depth = drawableCalculationDarkColor[i];
            group4.entries.add(entry);
        }

        //Group #3--Reports for You 2
        Group group5 = new Group();
        // Group 4 has no heading and builds more report items from a second pair of resource
        // arrays, using the same three light/dark pairs.
        group5.groupId = 4;
        group5.groupName = "";
        group5.entries = new ArrayList<>();

        int[] drawableCalculationLightColor2 = {ColorKind.LIGHT_ORANGE.value, ColorKind.LIGHT_PURPLE.value, ColorKind.LIGHT_SKY_BLUE.value};
        int[] drawableCalculationDarkColor2 = {ColorKind.DARK_ORANGE.value, ColorKind.DARK_PURPLE.value, ColorKind.DARK_SKY_BLUE.value};
        String[] reports_for_you_list2 = context.getResources().
                getStringArray(R.array.reports_for_you_list_2);
        TypedArray iconsReportsArray2 = context.getResources().obtainTypedArray(R.array.reports_for_you_icon_list_2);
        int[] iconsReportResId2 = new int[iconsReportsArray2.length()];

        for (int i = 0; i < reports_for_you_list2.length; i++) {
            iconsReportResId2[i] = iconsReportsArray2.getResourceId(i, 0);
            Entry entry = new Entry();
            entry.entryId = 4;
            entry.order = i;
            entry.title = reports_for_you_list2[i];
            entry.width = iconsReportResId2[i];
            entry.height = drawableCalculationLightColor2[i];
            entry.depth = drawableCalculationDarkColor2[i];
            group5.entries.add(entry);
        }


        //Group #4--panchang, festivals and fasts
        Group group6 = new Group();
        // Panchang section: height is NO_COLOR for every item, and depth holds a dark color.
        group6.groupId = 5;
        group6.groupName = groupName[3];
        group6.entries = new ArrayList<>();
        // Five NO_COLOR (-1) slots, so these icons get no color index in height.
        int[] rasiIconsColors = {ColorKind.NO_COLOR.value, ColorKind.NO_COLOR.value, ColorKind.NO_COLOR.value,
                ColorKind.NO_COLOR.value, ColorKind.NO_COLOR.value};

        int[] drawableRasiColor = {ColorKind.DARK_ORANGE.value, ColorKind.DARK_PURPLE.value, ColorKind.DARK_SKY_BLUE.value, ColorKind.DARK_ORANGE.value, ColorKind.DARK_PURPLE.value};
        String[] rasi_list = context.getResources().
                getStringArray(R.array.panchang_festival_fasts_list);
        TypedArray iconsRasiArray = context.getResources().obtainTypedArray(R.array.panchang_festival_fasts_icon_list);
        int[] iconsRasiResId = new int[iconsRasiArray.length()];

        // Five color slots with the last title skipped allow at most six titles; six titles give i
        // = 0 to 4 and five entries.
        for (int i = 0; i < rasi_list.length - 1; i++) {//the last item is left out
            iconsRasiResId[i] = iconsRasiArray.getResourceId(i, 0);
            Entry entry = new Entry();
            entry.entryId = 5;//entry Id for festivals
            entry.order = i;
            entry.title = rasi_list[i];
            entry.width = iconsRasiResId[i];
            entry.height = rasiIconsColors[i];
            entry.depth = drawableRasiColor[i];
            group6.entries.add(entry);
        }
        //Group #5--Muhurta
        Group group7 = new Group();
        // Muhurta section: each item gets a light color in height and the dark color of the same
        // hue in depth.
        group7.groupId = 6;
        group7.groupName = groupName[4];
        group7.entries = new ArrayList<>();

        String[] muhurta_list = context.getResources().
                getStringArray(R.array.muhurta_list);
        TypedArray iconsMuhurtaArray = context.getResources().obtainTypedArray(R.array.muhurta_icon_list);
        int[] iconsMuhurtaResId = new int[iconsMuhurtaArray.length()];
        // Seven light values in sky blue, purple, orange order, paired by index with the dark
        // table below; muhurta_list may hold at most seven titles.
        int[] drawableMuhurtaLightColor = {ColorKind.LIGHT_SKY_BLUE.value, ColorKind.LIGHT_PURPLE.value, ColorKind.LIGHT_ORANGE.value, ColorKind.LIGHT_SKY_BLUE.value, ColorKind.LIGHT_PURPLE.value, ColorKind.LIGHT_ORANGE.value, ColorKind.LIGHT_SKY_BLUE.value};
        int[] drawableMuhurtaDarkColor = {ColorKind.DARK_SKY_BLUE.value, ColorKind.DARK_PURPLE.value, ColorKind.DARK_ORANGE.value, ColorKind.DARK_SKY_BLUE.value, ColorKind.DARK_PURPLE.value, ColorKind.DARK_ORANGE.value, ColorKind.DARK_SKY_BLUE.value};

        for (int i = 0; i < muhurta_list.length; i++) {
            iconsMuhurtaResId[i] = iconsMuhurtaArray.getResourceId(i, 0);
            Entry entry = new Entry();
            entry.entryId = 6;//entry Id for muhurat
            entry.order = i;
            entry.title = muhurta_list[i];
            entry.width = iconsMuhurtaResId[i];
            entry.height = drawableMuhurtaLightColor[i];
            entry.depth = drawableMuhurtaDarkColor[i];
            group7.entries.add(entry);
        }

        //Group #--Muhurta 2
        Group group8 = new Group();
        // Group 7 has no heading and continues the muhurta items from a second pair of resource
        // arrays.
        group8.groupId = 7;
        group8.groupName = "";
        group8.entries = new ArrayList<>();

        String[] muhurta_list2 = context.getResources().
                getStringArray(R.array.muhurta_list_2);
        TypedArray iconsMuhurtaArray2 = context.getResources().obtainTypedArray(R.array.muhurta_icon_list_2);
        int[] iconsMuhurtaResId2 = new int[iconsMuhurtaArray2.length()];
        // These integers equal LIGHT_SKY_BLUE (4), LIGHT_PURPLE (3) and LIGHT_ORANGE (5) in
        // ColorKind, repeated to fill twelve slots, each matching the dark color of the same hue
        // at the same index below.
        int[] drawableMuhurtaColor2 = {4, 3, 5, 4, 3, 5,4, 3, 5,4, 3, 5};
        int[] drawableMuhurtaDarkColor2 = {ColorKind.DARK_SKY_BLUE.value, ColorKind.DARK_PURPLE.value, ColorKind.DARK_ORANGE.value, ColorKind.DARK_SKY_BLUE.value, ColorKind.DARK_PURPLE.value, ColorKind.DARK_ORANGE.value, ColorKind.DARK_SKY_BLUE.value, ColorKind.DARK_PURPLE.value, ColorKind.DARK_ORANGE.value, ColorKind.DARK_SKY_BLUE.value, ColorKind.DARK_PURPLE.value, ColorKind.DARK_ORANGE.value};

        for (int i = 0; i < muhurta_list2.length; i++) {
            iconsMuhurtaResId2[i] = iconsMuhurtaArray2.getResourceId(i, 0);
            Entry entry = new Entry();
            entry.entryId = 7;//entry Id for muhurat
            entry.order = i;
            entry.title = muhurta_list2[i];
            entry.width = iconsMuhurtaResId2[i];
            entry.height = drawableMuhurtaColor2[i];
            entry.depth = drawableMuhurtaDarkColor2[i];
            group8.entries.add(entry);
        }



        //Group #6--Match Making
        Group group9 = new Group();
        // Match-making section, with no heading.
        group9.groupId = 8;
        group9.groupName = "";
        group9.entries = new ArrayList<>();

        String[] match_making_list = context.getResources().
                getStringArray(R.array.match_making_list);
        TypedArray iconsMatchMakingArray = context.getResources().obtainTypedArray(R.array.match_making_icon_list);
        int[] iconsMatchMakingResId = new int[iconsMuhurtaArray2.length()];
        // One-slot tables: the first item gets NO_COLOR in height and DARK_ORANGE in depth, and a
        // second title would index past them.
        int[] drawableMatchMaking = {ColorKind.NO_COLOR.value};
        int[] drawableMatchMakingDarkColor = {ColorKind.DARK_ORANGE.value};

        for (int i = 0; i < match_making_list.length; i++) {
            iconsMatchMakingResId[i] = iconsMatchMakingArray.getResourceId(i, 0);
            Entry entry = new Entry();
            entry.entryId = 8;//entry Id for match making
            entry.order = i;
            entry.title = match_making_list[i];
            entry.width = iconsMatchMakingResId[i];
            entry.height = drawableMatchMaking[i];
            entry.depth = drawableMatchMakingDarkColor[i];
            group9.entries.add(entry);
        }

        //Group #7--single entry
        Group group10 = new Group();
        // Group 9 holds one entry with empty title and description, so only its entryId and order
        // set it apart.
        group10.groupId = 9;
        group10.groupName = groupName[6];
        group10.entries = new ArrayList<>();
        
        Entry entryMatchMaking = new Entry();
        entryMatchMaking.entryId = 9;
        entryMatchMaking.order = 1;
        entryMatchMaking.title = "";
        entryMatchMaking.description = "";
        group10.entries.add(entryMatchMaking);

        //Group #8--Premium reports
        Group group11 = new Group();
        // Premium reports section: entries carry only an icon id and an order.
        group11.groupId = 10;
        group11.groupName = groupName[7];
        group11.entries = new ArrayList<>();

        String[] calculations_for_you_list2 = context.getResources().
                getStringArray(R.array.premium_report_list);
        TypedArray iconsCalculationArray2 = context.getResources().obtainTypedArray(R.array.premium_report_icon_list);
        int[] iconsCalculationResId2 = new int[iconsCalculationArray2.length()];

        for (int i = 0; i < calculations_for_you_list2.length; i++) {
            iconsCalculationResId2[i] = iconsCalculationArray2.getResourceId(i, 0);
            Entry entry = new Entry();
            entry.entryId = 10;//entry id for premium reports
            entry.order = i;
            // The title stays empty; premium_report_list is read only for its length, which sets
            // how many icon entries are built, and height and depth are left unassigned.
            entry.title = "";
            entry.width = iconsCalculationResId2[i];
            group11.entries.add(entry);
        }

        //Group #9--Other
        Group group12 = new Group();
        // Other section: light color in height and dark color of the same hue in depth, as in the
        // reports groups.
        group12.groupId = 11;
        group12.groupName = groupName[8];
        group12.entries = new ArrayList<>();

        // Seven light/dark pairs cycling orange, purple, sky blue; other_list may hold at most
        // seven titles.
        int[] drawableCalculationColor2 = {ColorKind.LIGHT_ORANGE.value, ColorKind.LIGHT_PURPLE.value, ColorKind.LIGHT_SKY_BLUE.value,
                ColorKind.LIGHT_ORANGE.value, ColorKind.LIGHT_PURPLE.value, ColorKind.LIGHT_SKY_BLUE.value, ColorKind.LIGHT_ORANGE.value};
        int[] drawableOtherDarkColor = {ColorKind.DARK_ORANGE.value, ColorKind.DARK_PURPLE.value, ColorKind.DARK_SKY_BLUE.value,
                ColorKind.DARK_ORANGE.value, ColorKind.DARK_PURPLE.value, ColorKind.DARK_SKY_BLUE.value, ColorKind.DARK_ORANGE.value};
        String[] calculations_for_you_list3 = context.getResources().
                getStringArray(R.array.other_list);
        TypedArray iconsOtherArray = context.getResources().obtainTypedArray(R.array.other_icon_list);
        int[] iconsOtherResId = new int[iconsOtherArray.length()];

        for (int i = 0; i < calculations_for_you_list3.length; i++) {
            iconsOtherResId[i] = iconsOtherArray.getResourceId(i, 0);
            Entry entry = new Entry();
            entry.entryId = 11;
            entry.order = i;
            entry.title = calculations_for_you_list3[i];
            entry.width = iconsOtherResId[i];
            entry.height = drawableCalculationColor2[i];
            entry.depth = drawableOtherDarkColor[i];
            group12.entries.add(entry);
        }

        // Each TypedArray is recycled only after all loops, because calls on an array after
        // recycle() throw, so every getResourceId read must come first.
        iconsArray.recycle();
        iconsCalculationArray.recycle();
        iconsReportsArray.recycle();
        iconsReportsArray2.recycle();
        iconsRasiArray.recycle();
        iconsMuhurtaArray.recycle();
        iconsMuhurtaArray2.recycle();
        iconsMatchMakingArray.recycle();
        iconsCalculationArray2.recycle();
        iconsOtherArray.recycle();

        // The add order fixes the list order and keeps each group's index equal to its groupId.
        list.add(group1);
        list.add(group2);
        list.add(group3);
        list.add(group4);
        list.add(group5);
        list.add(group6);
        list.add(group7);
        list.add(group8);
        list.add(group9);
        list.add(group10);
        list.add(group11);
        list.add(group12);
        return list;
    }

    /**
     * Color indices stored in Entry.height and depth: -1 means none, 0 to 2 are dark shades and 3
     * to 5 light ones, each light value being its dark partner of the same hue plus 3.
     */
    enum ColorKind {
        NO_COLOR(-1),
        DARK_PURPLE(0),
        DARK_SKY_BLUE(1),
        DARK_ORANGE(2),
        LIGHT_PURPLE(3),
        LIGHT_SKY_BLUE(4),
        LIGHT_ORANGE(5);

        /**
         * Read as ColorKind.X.value by the enclosing class, which Java allows for a nested type's
         * private field.
         */
        private int value;

        ColorKind(int value) {
            this.value = value;
        }
    }

}
