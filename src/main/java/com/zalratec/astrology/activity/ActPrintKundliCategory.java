package com.zalratec.astrology.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import com.zalratec.astrology.R;
import com.zalratec.astrology.fragment.CategoryListFragment;
import com.zalratec.astrology.fragment.PrintCategoryFragment;
import com.zalratec.astrology.misc.DownloadPdfService;
import com.zalratec.astrology.misc.MessageProgressDialog;
import com.zalratec.astrology.misc.PdfShareReceiver;
import com.zalratec.astrology.model.PredictionGroup;
import com.zalratec.astrology.model.PredictionList;
import com.zalratec.astrology.util.AppConstants;
import com.zalratec.astrology.util.AppUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Print kundli (the chart screen's print icon; extra "ChartStyle"): the page groups of the PDF
 * (CategoryListFragment) and the pages of the chosen group with check boxes
 * (PrintCategoryFragment); every page starts selected. Download or share asks the server for the
 * PDF of the selected pages ("pages" = group.page indexes), and for module 1 of the spinner also
 * the varshphal of yearCount years from startYear, through DownloadPdfService; PdfShareReceiver
 * opens or shares the file.
 */
public class ActPrintKundliCategory extends BaseActivity2 implements CategoryListFragment.CategoryClickListener {

    /**
     * Told by the page list when a page's box makes its group all selected or not; the group's
     * "all" box follows without selecting or clearing the other pages.
     */
    public interface SelectionHandler {
        void onSelectionChanged(boolean allSelected, boolean descriptionVisible);
    }

    public PredictionList categoryData = new PredictionList();
    public CheckBox selectAllCheckBox;
    /** The varshphal years: from startYear, yearCount years (set by the year slider). */
    public int startYear, yearCount = 5;
    PrintCategoryFragment pagesFragment;
    int chartStyle;
    int shownGroup;
    boolean pendingShare;
    Button downloadButton, shareButton;
    MessageProgressDialog progressDialog;

    public final SelectionHandler selectionHandler = new SelectionHandler() {
        @Override
        public void onSelectionChanged(boolean allSelected, boolean descriptionVisible) {
            // Setting the box to the state it has fires nothing, and the pending skip would then
            // swallow the next real tap.
            if (pagesFragment.selectAllBox.isChecked() != allSelected) {
                pagesFragment.setSelectAll(allSelected, !descriptionVisible);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        chartStyle = getIntent().getIntExtra("ChartStyle", 0);
        startYear = Calendar.getInstance().get(Calendar.YEAR);
        categoryData.predictions = loadGroups();
        categoryData.loaded = true;
        setContentView(R.layout.activity_print_kundli_category);
        setTitle(R.string.print_kundli);
        selectAllCheckBox = findViewById(R.id.cbSelectAllPages);
        downloadButton = findViewById(R.id.btnPrintDownload);
        shareButton = findViewById(R.id.btnPrintShare);
        selectAllCheckBox.setTypeface(regularTypeface);
        selectAllCheckBox.setChecked(true);
        // A click, not a check change: the box is also set from the pages' boxes, which must not
        // select or clear everything.
        selectAllCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (PredictionGroup group : categoryData.predictions) {
                    setGroupSelected(group, selectAllCheckBox.isChecked());
                }
                pagesFragment.categoryAdapter.notifyDataSetChanged();
                selectionHandler.onSelectionChanged(selectAllCheckBox.isChecked(), true);
            }
        });
        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                downloadPdf(false);
            }
        });
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                downloadPdf(true);
            }
        });

        ArrayList<String> titles = new ArrayList<>();
        for (PredictionGroup group : categoryData.predictions) {
            titles.add(group.title);
        }
        pagesFragment = PrintCategoryFragment.newInstance(categoryData.predictions.get(0));
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.print_pages_container, pagesFragment)
                .replace(R.id.print_category_container, CategoryListFragment.newInstance(titles))
                .commitNow();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The page list has its views now.
        showGroup(shownGroup);
    }

    /** The page groups and their pages from the resource arrays, every page selected. */
    ArrayList<PredictionGroup> loadGroups() {
        String[] titles = getResources().getStringArray(R.array.print_category_titles);
        TypedArray pages = getResources().obtainTypedArray(R.array.print_category_items);
        ArrayList<PredictionGroup> groups = new ArrayList<>();
        for (int g = 0; g < titles.length; g++) {
            PredictionGroup group = new PredictionGroup();
            group.title = titles[g];
            group.expanded = true;
            group.items = new ArrayList<>();
            for (String page : getResources().getStringArray(pages.getResourceId(g, 0))) {
                PredictionGroup.PredictionItem item = group.new PredictionItem();
                item.text = page;
                item.bookmarked = true;
                group.items.add(item);
            }
            groups.add(group);
        }
        pages.recycle();
        return groups;
    }

    @Override
    public void onCategoryClick(int pos, String s) {
        shownGroup = pos;
        // The first group is chosen while the page list is being created, before its views.
        if (pagesFragment.getView() != null) {
            showGroup(pos);
        }
    }

    void showGroup(int pos) {
        PredictionGroup group = categoryData.predictions.get(pos);
        pagesFragment.moduleIndex = pos;
        pagesFragment.setCategory(group);
        pagesFragment.selectAllBox.setText(pagesFragment.buildSelectAllTitle(group.title));
        selectionHandler.onSelectionChanged(isAllSelected(group.items), true);
    }

    /** The module spinner: 1 adds the varshphal years, chosen on the slider. */
    public void onModuleSelected(int module) {
        selectedModule = module;
        pagesFragment.updateSlider(module == 1);
        pagesFragment.selectAllBox.setText(pagesFragment.buildSelectAllTitle(categoryData.predictions.get(shownGroup).title));
    }

    /** The "all pages" box of the group at groupIndex was tapped. */
    public void onSelectAllChanged(int groupIndex, boolean isChecked) {
        setGroupSelected(categoryData.predictions.get(groupIndex), isChecked);
        pagesFragment.categoryAdapter.notifyDataSetChanged();
        selectAllCheckBox.setChecked(isAllGroupsSelected(categoryData.predictions));
    }

    static void setGroupSelected(PredictionGroup group, boolean selected) {
        group.expanded = selected;
        for (PredictionGroup.PredictionItem item : group.items) {
            item.bookmarked = selected;
        }
    }

    public static boolean isAllSelected(ArrayList<PredictionGroup.PredictionItem> items) {
        for (PredictionGroup.PredictionItem item : items) {
            if (!item.bookmarked) {
                return false;
            }
        }
        return true;
    }

    public static boolean isAllGroupsSelected(ArrayList<PredictionGroup> groups) {
        for (PredictionGroup group : groups) {
            if (!isAllSelected(group.items)) {
                return false;
            }
        }
        return true;
    }

    /** The selected pages as group.page indexes, e.g. "0.0,0.2,2.1". */
    String selectedPages() {
        StringBuilder pages = new StringBuilder();
        for (int g = 0; g < categoryData.predictions.size(); g++) {
            ArrayList<PredictionGroup.PredictionItem> items = categoryData.predictions.get(g).items;
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).bookmarked) {
                    pages.append(pages.length() == 0 ? "" : ",").append(g).append('.').append(i);
                }
            }
        }
        return pages.toString();
    }

    void downloadPdf(boolean isShare) {
        pendingShare = isShare;
        if (!AppUtils.hasStorageAccess(this)) {
            AppUtils.requestPermission(this, this, 2501);
            return;
        }
        progressDialog = new MessageProgressDialog(this, regularTypeface);
        progressDialog.setCancelable(false);
        progressDialog.show();
        String url = AppUtils.getPdfBaseUrl(this, languageCode) + "&pages=" + selectedPages()
                + "&module=" + selectedModule + "&startyear=" + startYear + "&years=" + yearCount
                + "&time=" + new Date().getTime();
        Intent intent = new Intent(this, DownloadPdfService.class);
        intent.putExtra(AppConstants.PDF_URL, url);
        intent.putExtra(AppConstants.MATCHING_TOPIC, isShare);
        intent.putExtra(AppConstants.IS_SOUTH_PDF, chartStyle == 0 || chartStyle == 2);
        intent.putExtra(AppConstants.DOWNLOAD_RECEIVER, new PdfShareReceiver(this, new Handler(), downloadButton));
        startService(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 2501 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            downloadPdf(pendingShare);
        }
    }

    /** The PDF has come (PdfShareReceiver): the screen is usable again. */
    public void refreshScreen() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
