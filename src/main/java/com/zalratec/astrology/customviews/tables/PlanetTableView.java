/*
 * Builds a scrollable table of planetary data out of Android views. The constructor stores the
 * labels, tags and sign names it is given, reads two text colors from the ChartLayout paints and
 * the typefaces from AppUtils, then calls buildLayout once. buildLayout stacks these inside one
 * vertical LinearLayout: a one-cell heading table, one small table for each of the first nine
 * sections, and a note table. Each section table gets four single-cell rows, whose strings come
 * from buildPrimaryText, buildSecondaryText, buildTertiaryText and buildQuaternaryText; createCell
 * turns each string into a styled TextView. The four text builders all read fields set in the
 * constructor, so those fields must be assigned before buildLayout runs.
 */
package com.zalratec.astrology.customviews.tables;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.zalratec.astrology.R;
import com.zalratec.astrology.util.AppConstants;
import com.zalratec.astrology.util.AppUtils;
import com.zalratec.astrology.util.ChartLayout;
import com.zalratec.astrology.PlanetDetail;
import com.zalratec.astrology.PlanetSection;
import com.zalratec.astrology.PlanetSubDetail;

/**
 * Scrollable view showing the planetary data table.
 */
public final class PlanetTableView extends ScrollView {

    /**
     * Text color of the first row in each section.
     */
    int primaryColor = 0;

    /**
     * Text color of the remaining rows and of the note.
     */
    int secondaryColor = 0;

    /**
     * Sections of the planetary data table.
     */
    PlanetSection[] sections;

    /**
     * The parent layout.
     */
    LinearLayout content;

    /**
     * The context.
     */
    Context context;

    /**
     * The table holding the heading.
     */
    TableLayout table;

    /**
     * Language Id.
     */
    int languageId;

    /**
     * The width of the heading text.
     */
    int columnWidth;

    /**
     * Flag, false by default.
     */
    boolean hasExtras = false;

    /**
     * Sign names array.
     */
    String[] signNames;

    /**
     * The opening tag used to display extra information.
     */
    String openTag;

    /**
     * Closing string of the extra data tag.
     */
    String closeTag;

    /**
     * Text used to show house number.
     */
    String houseLabel;

    /**
     * Text used to seperate data.
     */
    String valueSeparator;

    /**
     * Text used for showing aspects.
     */
    String aspectLabel;

    /**
     * Text used for showing sub data.
     */
    String subLabel;

    /**
     * Text used for showing other data.
     */
    String unitLabel;

    /**
     * String used to join two items in planet table.
     */
    String joinSeparator;

    /**
     * The note texts.
     */
    String[] noteTexts = null;

    /**
     * The label one.
     */
    String labelOne;

    /**
     * The label two.
     */
    String labelTwo;

    /**
     * The label three.
     */
    String labelThree;

    /**
     * The typeface used for the heading.
     */
    Typeface headingTypeface = null;

    /**
     * The typeface used for the table cells.
     */
    Typeface bodyTypeface = null;

    /**
     * The chart layout providing the text colors.
     */
    ChartLayout chartLayout;

    /**
     * The table params.
     */
    TableLayout.LayoutParams tableParams;

    /**
     * This constructor is used to create object for this class.
     *
     * @param context       The context.
     * @param sections      Sections of the planetary data table.
     * @param signNames     Sign names array.
     * @param openTag       The opening tag used to display extra information.
     * @param closeTag      Closing string of the extra data tag.
     * @param houseLabel    Text used to show house number.
     * @param valueSeparator Text used to seperate data.
     * @param aspectLabel   Text used for showing aspects.
     * @param subLabel      Text used for showing sub data.
     * @param otherLabel      Text used for showing other data.
     * @param joinSeparator String used to join two items in planet table.
     * @param noteTexts     The note texts.
     * @param labelOne      The label one.
     * @param labelTwo      The label two.
     * @param labelThree    The label three.
     * @param chartLayout      The chart layout providing the text colors.
     * @param languageId    LanguageId selected by User.
     */
    public PlanetTableView(Context context, PlanetSection[] sections,
                           String[] signNames, String openTag, String closeTag, String houseLabel, String valueSeparator,
                           String aspectLabel, String subLabel, String otherLabel, String joinSeparator, String[] noteTexts,
                           String labelOne, String labelTwo, String labelThree, ChartLayout chartLayout, int languageId) {

        super(context);

        // Kept because every helper below creates its views from this stored context rather than
        // from getContext().
        this.context = context;

        this.sections = sections;
        this.signNames = signNames;

        this.openTag = openTag;
        this.closeTag = closeTag;

        this.houseLabel = houseLabel;
        this.valueSeparator = valueSeparator;

        this.aspectLabel = aspectLabel;
        this.subLabel = subLabel;

        // The parameter named otherLabel is stored as unitLabel, which the text builders place
        // inside the tag pair that follows a positive count.
        this.unitLabel = otherLabel;
        this.joinSeparator = joinSeparator;

        // Only index 0 of this array is read, by getTableForNote.
        this.noteTexts = noteTexts;

        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;

        this.languageId = languageId;

        // Typefaces are fetched once here; the heading TextView uses headingTypeface and every
        // cell from createCell uses bodyTypeface.
        headingTypeface = AppUtils.getHeadingTypeface(context);
        bodyTypeface = AppUtils.getBodyTypeface(context);

        // Colors are copied out of the chart's paints before buildLayout runs, because createCell
        // reads primaryColor and secondaryColor while rows are made; the first row of a section
        // uses the stroke paint's color, while the other rows and the note use the text paint's
        // color.
        primaryColor = chartLayout.blackStrokePaint.getColor();
        secondaryColor = chartLayout.blackTextPaint.getColor();
        this.chartLayout = chartLayout;
        // The heading table must exist before buildLayout, which adds the heading row to it and
        // places it first in the content layout.
        table = new TableLayout(context);

        // Builds the whole view tree right away, so a constructed instance already holds every
        // section and the note; this call must stay last, after every field it reads is set.
        buildLayout();
    }

    /**
     * This method is used to create table cell.
      */
    private TextView createCell(int color, String text, boolean isTableNote) {
        // Each call makes a new TextView that the caller adds to exactly one row, since a view can
        // have only one parent.
        TextView cellView = new TextView(context);
        cellView.setMaxLines(2);
        // Padding is in pixels: 3 on the left and right, 5 on the top and bottom.
        cellView.setPadding(3, 5, 3, 5);
        cellView.setSingleLine(false);
        cellView.setTextColor(color);
        // Note text uses size 12 and table text uses 16; setTextSize with one argument takes
        // scaled pixels.
        cellView.setTextSize(isTableNote ? 12.0F : 16.0F);
        // Width 0 with weight 1 and height WRAP_CONTENT (-2), so the cell's width is meant to come
        // from its weight in the row rather than from its text.
        cellView.setLayoutParams(new TableRow.LayoutParams(0, -2, 1F));
        cellView.setText(text);
        cellView.setTypeface(bodyTypeface);
        return cellView;
    }

    /**
     * This method is used to create primary text string.
     *
     * @param d The detail object.
     * @return The value after parsing.
     */
    private String buildPrimaryText(PlanetDetail d) {
        // Builds the first row's text for a section. A non-detailed entry stops after the sign
        // name, while a detailed one goes on to values, count, aspects, sub values and sub
        // details, each piece led by AppConstants.ITEM_SEPARATOR (SEP below).
        StringBuilder builder = new StringBuilder();

        int languageCode = languageId;
        // Only this row starts with the fixed prefix "1."; the other three builders start with
        // labelOne, labelTwo or labelThree.
        builder.append("1.");

        // After the sign name, a detailed entry gets joinSeparator if it is joined and "." if not;
        // a non-detailed entry gets nothing. In every branch getSignIndex must be a valid index
        // into signNames.
        if (d.isDetailed()) {
            if (d.isJoined()) {
                builder.append(signNames[d.getSignIndex()] + joinSeparator);
            } else {
                builder.append(signNames[d.getSignIndex()] + ".");
            }
        } else {
            builder.append(signNames[d.getSignIndex()]);
        }

        builder.append(valueSeparator);
        // Non-detailed entries end here: with signIndex 4 the result is "1." + signNames[4] +
        // valueSeparator, and the rest of the detail is never read.
        if (!d.isDetailed()) {
            return builder.toString();
        }

        // A null values array skips both the values and the extra detail, because the extra block
        // is nested inside this check.
        if (d.getValues() != null) {
            int size = d.getValues().length;
            for (int i = 0; i < size; i += 1) {
                builder.append(AppConstants.ITEM_SEPARATOR + d.getValues()[i]);
            }

            // Only sign indexes 7 and 8 add the extra detail. getExtraDetail must then be
            // non-null, since its values are read without a null check; null values inside it skip
            // the block.
            if (d.getSignIndex() == 7 || d.getSignIndex() == 8) {
                PlanetSubDetail ex = d.getExtraDetail();
                if (ex.getValues() != null) {
                    // The extra block is written as SEP, openTag, SEP and the extra sign name,
                    // then its values, and closeTag ends it.
                    builder.append(AppConstants.ITEM_SEPARATOR + openTag + AppConstants.ITEM_SEPARATOR
                            + signNames[ex.getSignIndex()]);

                    for (int i = 0; i < ex.getValues().length; i += 1) {
                        builder.append(AppConstants.ITEM_SEPARATOR + ex.getValues()[i]);
                    }

                    builder.append(closeTag);
                }
            }
        }

        // Worked example: a detailed, joined entry with signIndex 3, values v0 and v1 and count 2
        // has so far produced "1." + signNames[3] + joinSeparator + valueSeparator + SEP + v0 +
        // SEP + v1. This step adds SEP + "2" + openTag + unitLabel + closeTag. A count of zero or
        // less adds nothing.
        if (d.getCount() > 0) {
            builder.append(AppConstants.ITEM_SEPARATOR + d.getCount() + openTag + unitLabel + closeTag);
        }

        // getAspects must not return null, because size() is called on it; an empty list adds
        // nothing.
        if (d.getAspects().size() > 0) {

            for (PlanetSubDetail sd : d.getAspects()) {

                // An aspect with null values is skipped whole. Every other aspect opens one tag
                // with aspectLabel and its sign name, and the closeTag after the nested block ends
                // it.
                if (sd.getValues() != null) {
                    builder.append(AppConstants.ITEM_SEPARATOR + openTag + aspectLabel
                            + AppConstants.ITEM_SEPARATOR + signNames[sd.getSignIndex()]);

                    for (int i = 0; i < sd.getValues().length; i += 1) {
                        builder.append(AppConstants.ITEM_SEPARATOR + sd.getValues()[i]);
                    }

                    // For sign index 7 or 8, a second sign and its values are nested in their own
                    // openTag/closeTag pair inside the aspect's pair, so such an aspect ends with
                    // two closeTags.
                    if (sd.getSignIndex() == 7 || sd.getSignIndex() == 8) {
                        if (sd.getSecondValues() != null) {
                            builder.append(AppConstants.ITEM_SEPARATOR + openTag
                                    + signNames[sd.getSecondSignIndex()]);

                            for (int i = 0; i < sd.getSecondValues().length; i += 1) {
                                builder.append(
                                        AppConstants.ITEM_SEPARATOR + sd.getSecondValues()[i]);
                            }

                            builder.append(closeTag);
                        }
                    }

                    builder.append(closeTag);
                }
            }
        }

        // Sub values come after the aspects, as openTag + subLabel followed by each value, and one
        // closeTag ends them. This check holds for every entry that reaches it, since non-detailed
        // entries returned earlier.
        if (d.isDetailed()) {
            if (d.getSubValues() != null) {
                builder.append(AppConstants.ITEM_SEPARATOR + openTag + subLabel);
                for (int i = 0; i < d.getSubValues().length; i += 1) {
                    builder.append(AppConstants.ITEM_SEPARATOR + d.getSubValues()[i]);
                }

                builder.append(closeTag);
            }
        }

        // Sub details come last. Each is written like an aspect but led by subLabel, and
        // getSubDetails must not return null.
        if (d.getSubDetails().size() > 0) {
            for (PlanetSubDetail sd : d.getSubDetails()) {

                if (sd.getValues() != null) {
                    builder.append(AppConstants.ITEM_SEPARATOR + openTag + subLabel
                            + AppConstants.ITEM_SEPARATOR + signNames[sd.getSignIndex()]);

                    for (int i = 0; i < sd.getValues().length; i += 1) {
                        builder.append(AppConstants.ITEM_SEPARATOR + sd.getValues()[i]);
                    }

                    // Here the second sign and values for sign index 7 or 8 get no tag pair of
                    // their own, so only the single closeTag below ends the sub detail.
                    if (sd.getSignIndex() == 7 || sd.getSignIndex() == 8) {
                        if (sd.getSecondValues() != null) {
                            builder.append(AppConstants.ITEM_SEPARATOR
                                    + signNames[sd.getSecondSignIndex()]);

                            for (int i = 0; i < sd.getSecondValues().length; i += 1) {
                                builder.append(
                                        AppConstants.ITEM_SEPARATOR + sd.getSecondValues()[i]);
                            }
                        }
                    }

                    builder.append(closeTag);
                }
            }
        }

        // The tags are left in the string as given; createCell sets the whole string as the cell's
        // text.
        return builder.toString();
    }

    /**
     * This method is used to build the heading and the rows for every section of the table.
     */
    private void buildLayout() {
        // ScrollView accepts only one direct child, so earlier content is removed before the new
        // content is added at the end. Any exception from the removal is ignored.
        try {
            // Clean out any children from previous call to buildLayout()
            this.removeAllViews();
        } catch (Exception ignored) {
        }

        // The heading table is given this params object, while each section table and the note
        // table get their own. LinearLayout keeps a child's params when they are already
        // LinearLayout.LayoutParams, so a margin set through a table's getLayoutParams() changes
        // only that table's instance.
        tableParams = new TableLayout.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,
                TableRow.LayoutParams.WRAP_CONTENT);
        // content is the ScrollView's single child. It is MATCH_PARENT (-1) wide and WRAP_CONTENT
        // (-2) high, so its height can grow past the screen and be scrolled.
        content = new LinearLayout(context);
        content.setLayoutParams(
                new FrameLayout.LayoutParams(-1, -2));

        content.setOrientation(LinearLayout.VERTICAL);
        // The heading table stretches all of its columns, so its one heading cell can span the
        // full width.
        table.setLayoutParams(tableParams);
        table.setStretchAllColumns(true);

        TableLayout column1 = table;
        TableRow row3 = new TableRow(context);
        // The heading text comes from string resources. This local shadows the houseLabel field
        // inside this method; the field itself is not changed.
        String houseLabel = getResources().getString(R.string.four_step_top_heading);

        TextView texview = new TextView(context);
        texview.setTextColor(getResources().getColor(R.color.black));
        texview.setText(houseLabel);
        texview.setPadding(2, 2, 2, 2);
        texview.setWidth(columnWidth);
        texview.setSingleLine(false);
        texview.setTextSize(18F);
        texview.setTypeface(headingTypeface);
        row3.addView(texview);

        // The heading table is added first, so it stays at the top of the vertical content.
        column1.addView(row3);
        content.addView(table);

        // After addView, the table's params are read back and changed in place; the top margin is
        // ChartLayout.topMargin passed through ChartLayout.dpToPx with this context.
        LinearLayout.LayoutParams layoutParams =
                (LinearLayout.LayoutParams) table.getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.topMargin = ChartLayout.dpToPx(ChartLayout.topMargin, context);

        // Only the first nine sections are shown. sections must hold at least nine entries or
        // sections[i] throws ArrayIndexOutOfBoundsException; entries beyond nine are not drawn.
        for (int i = 0; i < 9; i++) {
            PlanetSection section = sections[i];
            TableLayout tableColumn = new TableLayout(context);
            tableColumn.setColumnStretchable(1, true);
            tableColumn.setPadding(10, 10, 10, 10);
            tableColumn.setLayoutParams(new TableLayout.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,
                    TableRow.LayoutParams.WRAP_CONTENT));

            // Each section table gets four rows in a fixed order, built from the primary,
            // secondary, tertiary and quaternary details. Each detail must be non-null, because
            // its builder reads it at once.
            PlanetDetail d = section.getPrimaryDetail();
            TableRow contentRow = new TableRow(context);
            contentRow.setLayoutParams(
                    new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            // Only the primary row uses primaryColor; the three rows after it use secondaryColor.
            TextView contentTextView = createCell(primaryColor, buildPrimaryText(d), false);
            contentRow.addView(contentTextView);
            tableColumn.addView(contentRow);

            d = section.getSecondaryDetail();
            contentRow = new TableRow(context);
            contentRow.setLayoutParams(
                    new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            contentTextView = createCell(secondaryColor, buildSecondaryText(d), false);
            contentRow.addView(contentTextView);
            tableColumn.addView(contentRow);

            d = section.getTertiaryDetail();
            contentRow = new TableRow(context);
            contentRow.setLayoutParams(
                    new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            contentTextView = createCell(secondaryColor, buildTertiaryText(d), false);
            contentRow.addView(contentTextView);
            tableColumn.addView(contentRow);

            d = section.getQuaternaryDetail();
            contentRow = new TableRow(context);
            contentRow.setLayoutParams(
                    new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            contentTextView = createCell(secondaryColor, buildQuaternaryText(d), false);
            contentRow.addView(contentTextView);
            tableColumn.addView(contentRow);

            // Each section table is added below the previous one. Its params are then read back,
            // adjusted and set again, so the layout picks up the change.
            content.addView(tableColumn);
            layoutParams = (LinearLayout.LayoutParams) tableColumn.getLayoutParams();
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            // Only on the first pass is a top margin of ChartLayout.iconGap - 1 dp set, converted
            // to pixels. This margin reaches only the first section table.
            if (i == 0)
                layoutParams.topMargin = ChartLayout
                        .dpToPx(ChartLayout.iconGap - 1, context);
            tableColumn.setLayoutParams(layoutParams);
        }

        // Create the table for notes
        LinearLayout layout = getTableForNote();
        // The note table goes last, below the ninth section table.
        content.addView(layout);
        // content is attached as the ScrollView's one child only after it has been fully filled.
        addView(content);
    }

    /**
     * This method is used to build secondary string.
     *
     * @param d The detail object.
     * @return The value after parsing.
     */
    private String buildSecondaryText(PlanetDetail d) {
        // Builds the second row's text. Unlike the primary text it has no isDetailed or isJoined
        // checks, so it always goes on past the sign name through values, count, aspects, sub
        // values and sub details.
        StringBuilder builder = new StringBuilder();
        // Worked example: with signIndex 2, null values and sub values, count 0 and empty lists,
        // the result is labelOne + SEP + signNames[2] + valueSeparator, where SEP is
        // AppConstants.ITEM_SEPARATOR.
        builder.append(labelOne + AppConstants.ITEM_SEPARATOR + signNames[d.getSignIndex()] + valueSeparator);

        if (d.getValues() != null) {
            int size = d.getValues().length;
            for (int i = 0; i < size; i += 1) {
                builder.append(AppConstants.ITEM_SEPARATOR + d.getValues()[i]);
            }

            // As in the primary text, sign index 7 or 8 with non-null values needs a non-null
            // extra detail, whose block is wrapped in openTag and closeTag.
            if (d.getSignIndex() == 7 || d.getSignIndex() == 8) {
                PlanetSubDetail ex = d.getExtraDetail();
                if (ex.getValues() != null) {
                    builder.append(AppConstants.ITEM_SEPARATOR + openTag + AppConstants.ITEM_SEPARATOR
                            + signNames[ex.getSignIndex()]);

                    for (int i = 0; i < ex.getValues().length; i += 1) {
                        builder.append(AppConstants.ITEM_SEPARATOR + ex.getValues()[i]);
                    }

                    builder.append(closeTag);
                }
            }
        }

        if (d.getCount() > 0) {
            builder.append(AppConstants.ITEM_SEPARATOR + d.getCount() + openTag + unitLabel + closeTag);
        }

        // getAspects and getSubDetails must not return null; empty lists add nothing.
        if (d.getAspects().size() > 0) {

            for (PlanetSubDetail sd : d.getAspects()) {

                if (sd.getValues() != null) {
                    builder.append(AppConstants.ITEM_SEPARATOR + openTag + aspectLabel
                            + AppConstants.ITEM_SEPARATOR + signNames[sd.getSignIndex()]);

                    for (int i = 0; i < sd.getValues().length; i += 1) {
                        builder.append(AppConstants.ITEM_SEPARATOR + sd.getValues()[i]);
                    }

                    // For sign index 7 or 8, the second sign and values are nested in their own
                    // tag pair, so such an aspect ends with two closeTags.
                    if (sd.getSignIndex() == 7 || sd.getSignIndex() == 8) {
                        if (sd.getSecondValues() != null) {
                            builder.append(AppConstants.ITEM_SEPARATOR + openTag + AppConstants.ITEM_SEPARATOR
                                    + signNames[sd.getSecondSignIndex()]);

                            for (int i = 0; i < sd.getSecondValues().length; i += 1) {
                                builder.append(
                                        AppConstants.ITEM_SEPARATOR + sd.getSecondValues()[i]);
                            }

                            builder.append(closeTag);
                        }
                    }

                    builder.append(closeTag);
                }
            }
        }

        // Sub values are added for every entry here, not only detailed ones as in the primary row.
        if (d.getSubValues() != null) {
            builder.append(AppConstants.ITEM_SEPARATOR + openTag + subLabel);
            for (int i = 0; i < d.getSubValues().length; i += 1) {
                builder.append(AppConstants.ITEM_SEPARATOR + d.getSubValues()[i]);
            }

            builder.append(closeTag);
        }

        if (d.getSubDetails().size() > 0) {
            for (PlanetSubDetail sd : d.getSubDetails()) {

                if (sd.getValues() != null) {
                    builder.append(AppConstants.ITEM_SEPARATOR + openTag + subLabel
                            + AppConstants.ITEM_SEPARATOR + signNames[sd.getSignIndex()]);

                    for (int i = 0; i < sd.getValues().length; i += 1) {
                        builder.append(AppConstants.ITEM_SEPARATOR + sd.getValues()[i]);
                    }

                    if (sd.getSignIndex() == 7 || sd.getSignIndex() == 8) {
                        if (sd.getSecondValues() != null) {
                            // In this row the nested block of a sub detail gets its own tag pair,
                            // which the primary row's sub details do not.
                            builder.append(AppConstants.ITEM_SEPARATOR + openTag
                                    + signNames[sd.getSecondSignIndex()]);

                            for (int i = 0; i < sd.getSecondValues().length; i += 1) {
                                builder.append(
                                        AppConstants.ITEM_SEPARATOR + sd.getSecondValues()[i]);
                            }

                            builder.append(closeTag);
                        }
                    }

                    builder.append(closeTag);
                }
            }
        }

        return builder.toString();
    }

    /**
     * This method is used to create tertiary text.
     *
     * @param d The detail object.
     * @return The value after parsing.
     */
    private String buildTertiaryText(PlanetDetail d) {
        // Builds the third row's text with the same steps and checks as buildSecondaryText, led by
        // labelTwo. Each aspect here has an extra SEP between openTag and aspectLabel, and the
        // nested block of a sub detail has a SEP after openTag.
        StringBuilder builder = new StringBuilder();
        builder.append(labelTwo + AppConstants.ITEM_SEPARATOR + signNames[d.getSignIndex()] + valueSeparator);

        if (d.getValues() != null) {
            int size = d.getValues().length;
            for (int i = 0; i < size; i += 1) {
                builder.append(AppConstants.ITEM_SEPARATOR + d.getValues()[i]);
            }

            // Sign index 7 or 8 again requires a non-null extra detail when values are present.
            if (d.getSignIndex() == 7 || d.getSignIndex() == 8) {
                PlanetSubDetail ex = d.getExtraDetail();
                if (ex.getValues() != null) {
                    builder.append(AppConstants.ITEM_SEPARATOR + openTag + AppConstants.ITEM_SEPARATOR
                            + signNames[ex.getSignIndex()]);

                    for (int i = 0; i < ex.getValues().length; i += 1) {
                        builder.append(AppConstants.ITEM_SEPARATOR + ex.getValues()[i]);
                    }

                    builder.append(closeTag);
                }
            }
        }

        if (d.getCount() > 0) {
            builder.append(AppConstants.ITEM_SEPARATOR + d.getCount() + openTag + unitLabel + closeTag);
        }

        // Each aspect with values opens one tag; for sign index 7 or 8 a second nested tag pair
        // follows, so such an aspect closes with two closeTags.
        if (d.getAspects().size() > 0) {

            for (PlanetSubDetail sd : d.getAspects()) {

                if (sd.getValues() != null) {
                    builder.append(AppConstants.ITEM_SEPARATOR + openTag + AppConstants.ITEM_SEPARATOR
                            + aspectLabel + AppConstants.ITEM_SEPARATOR + signNames[sd.getSignIndex()]);

                    for (int i = 0; i < sd.getValues().length; i += 1) {
                        builder.append(AppConstants.ITEM_SEPARATOR + sd.getValues()[i]);
                    }

                    if (sd.getSignIndex() == 7 || sd.getSignIndex() == 8) {
                        if (sd.getSecondValues() != null) {
                            builder.append(AppConstants.ITEM_SEPARATOR + openTag + AppConstants.ITEM_SEPARATOR
                                    + signNames[sd.getSecondSignIndex()]);

                            for (int i = 0; i < sd.getSecondValues().length; i += 1) {
                                builder.append(
                                        AppConstants.ITEM_SEPARATOR + sd.getSecondValues()[i]);
                            }

                            builder.append(closeTag);
                        }
                    }

                    builder.append(closeTag);
                }
            }
        }

        // Sub values follow the aspects whether or not the entry is detailed.
        if (d.getSubValues() != null) {
            builder.append(AppConstants.ITEM_SEPARATOR + openTag + subLabel);
            for (int i = 0; i < d.getSubValues().length; i += 1) {
                builder.append(AppConstants.ITEM_SEPARATOR + d.getSubValues()[i]);
            }

            builder.append(closeTag);
        }

        // Sub details end the text; one with null values is skipped entirely.
        if (d.getSubDetails().size() > 0) {
            for (PlanetSubDetail sd : d.getSubDetails()) {

                if (sd.getValues() != null) {
                    builder.append(AppConstants.ITEM_SEPARATOR + openTag + subLabel
                            + AppConstants.ITEM_SEPARATOR + signNames[sd.getSignIndex()]);

                    for (int i = 0; i < sd.getValues().length; i += 1) {
                        builder.append(AppConstants.ITEM_SEPARATOR + sd.getValues()[i]);
                    }

                    if (sd.getSignIndex() == 7 || sd.getSignIndex() == 8) {
                        if (sd.getSecondValues() != null) {
                            builder.append(AppConstants.ITEM_SEPARATOR + openTag + AppConstants.ITEM_SEPARATOR
                                    + signNames[sd.getSecondSignIndex()]);

                            for (int i = 0; i < sd.getSecondValues().length; i += 1) {
                                builder.append(
                                        AppConstants.ITEM_SEPARATOR + sd.getSecondValues()[i]);
                            }

                            builder.append(closeTag);
                        }
                    }

                    builder.append(closeTag);
                }
            }
        }

        return builder.toString();
    }

    /**
     * This method is used to create quartenary text.
     *
     * @param d The detail object.
     * @return The value after parsing.
     */
    private String buildQuaternaryText(PlanetDetail d) {
        // Builds the fourth row's text, led by labelThree. Its aspects are written as in
        // buildSecondaryText, while its sub details use the tertiary form, with SEP after openTag
        // in the nested block.
        StringBuilder builder = new StringBuilder();
        // Example: signIndex 0 with values v0, count 0, null sub values and empty lists gives
        // labelThree + SEP + signNames[0] + valueSeparator + SEP + v0.
        builder.append(labelThree + AppConstants.ITEM_SEPARATOR + signNames[d.getSignIndex()] + valueSeparator);

        if (d.getValues() != null) {
            int size = d.getValues().length;
            for (int i = 0; i < size; i += 1) {
                builder.append(AppConstants.ITEM_SEPARATOR + d.getValues()[i]);
            }

            // Sign index 7 or 8 needs a non-null extra detail when values are present.
            if (d.getSignIndex() == 7 || d.getSignIndex() == 8) {
                PlanetSubDetail ex = d.getExtraDetail();
                if (ex.getValues() != null) {
                    builder.append(AppConstants.ITEM_SEPARATOR + openTag + AppConstants.ITEM_SEPARATOR
                            + signNames[ex.getSignIndex()]);

                    for (int i = 0; i < ex.getValues().length; i += 1) {
                        builder.append(AppConstants.ITEM_SEPARATOR + ex.getValues()[i]);
                    }

                    builder.append(closeTag);
                }
            }
        }

        // A positive count, say 3, adds SEP + "3" + openTag + unitLabel + closeTag; zero or less
        // adds nothing.
        if (d.getCount() > 0) {
            builder.append(AppConstants.ITEM_SEPARATOR + d.getCount() + openTag + unitLabel + closeTag);
        }

        // getAspects and getSubDetails must be non-null lists.
        if (d.getAspects().size() > 0) {

            for (PlanetSubDetail sd : d.getAspects()) {

                if (sd.getValues() != null) {
                    builder.append(AppConstants.ITEM_SEPARATOR + openTag + aspectLabel
                            + AppConstants.ITEM_SEPARATOR + signNames[sd.getSignIndex()]);

                    for (int i = 0; i < sd.getValues().length; i += 1) {
                        builder.append(AppConstants.ITEM_SEPARATOR + sd.getValues()[i]);
                    }

                    if (sd.getSignIndex() == 7 || sd.getSignIndex() == 8) {
                        if (sd.getSecondValues() != null) {
                            builder.append(AppConstants.ITEM_SEPARATOR + openTag + AppConstants.ITEM_SEPARATOR
                                    + signNames[sd.getSecondSignIndex()]);

                            for (int i = 0; i < sd.getSecondValues().length; i += 1) {
                                builder.append(
                                        AppConstants.ITEM_SEPARATOR + sd.getSecondValues()[i]);
                            }

                            builder.append(closeTag);
                        }
                    }

                    builder.append(closeTag);
                }
            }
        }

        // Sub values sit between the aspects and the sub details in the text.
        if (d.getSubValues() != null) {
            builder.append(AppConstants.ITEM_SEPARATOR + openTag + subLabel);
            for (int i = 0; i < d.getSubValues().length; i += 1) {
                builder.append(AppConstants.ITEM_SEPARATOR + d.getSubValues()[i]);
            }

            builder.append(closeTag);
        }

        if (d.getSubDetails().size() > 0) {
            for (PlanetSubDetail sd : d.getSubDetails()) {

                if (sd.getValues() != null) {
                    builder.append(AppConstants.ITEM_SEPARATOR + openTag + subLabel
                            + AppConstants.ITEM_SEPARATOR + signNames[sd.getSignIndex()]);

                    for (int i = 0; i < sd.getValues().length; i += 1) {
                        builder.append(AppConstants.ITEM_SEPARATOR + sd.getValues()[i]);
                    }

                    if (sd.getSignIndex() == 7 || sd.getSignIndex() == 8) {
                        if (sd.getSecondValues() != null) {
                            builder.append(AppConstants.ITEM_SEPARATOR + openTag + AppConstants.ITEM_SEPARATOR
                                    + signNames[sd.getSecondSignIndex()]);

                            for (int i = 0; i < sd.getSecondValues().length; i += 1) {
                                builder.append(
                                        AppConstants.ITEM_SEPARATOR + sd.getSecondValues()[i]);
                            }

                            builder.append(closeTag);
                        }
                    }

                    builder.append(closeTag);
                }
            }
        }

        return builder.toString();
    }

    /**
     * This method is to create separator view to separate the data.
     *
     * @return The view.
     */
    private View getSeparatorView() {
        // Builds a thin full-width bar: -1 is MATCH_PARENT for the width and 2 is the height in
        // pixels, colored from the theme_brown color resource.
        View v = new View(context);
        v.setLayoutParams(new FrameLayout.LayoutParams(-1, 2));
        v.setBackgroundColor(getResources().getColor(R.color.theme_brown));
        return v;
    }

    /**
     * This method is used to get the note table.
     *
     * @return The layout containing the note table.
     */
    private LinearLayout getTableForNote() {
        // Wraps a one-row table in a LinearLayout. Only noteTexts[0] is read, so noteTexts must be
        // non-null and hold at least one entry.
        LinearLayout layout = new LinearLayout(context);
        // The wrapper is MATCH_PARENT (-1) wide and WRAP_CONTENT (-2) high, with 2 pixels of
        // padding on each side.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -2);
        layout.setLayoutParams(layoutParams);

        layout.setPadding(2, 2, 2, 2);
        TableLayout tl = new TableLayout(context);
        tl.setColumnStretchable(1, true);
        tl.setPadding(2, 0, 2, 0);
        tl.setLayoutParams(new TableLayout.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,
                TableRow.LayoutParams.WRAP_CONTENT));

        // Single row holding the first note text
        TableRow contentRow = new TableRow(context);
        contentRow.setLayoutParams(
                new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        // The note cell uses secondaryColor and the smaller note text size that createCell picks
        // when isTableNote is true.
        TextView contentTextView = createCell(secondaryColor, noteTexts[0], true);

        contentRow.addView(contentTextView);
        tl.addView(contentRow);
        layout.addView(tl);
        // buildLayout adds this layout to content after the nine section tables.
        return layout;
    }
}
