/*
 * Handles a pick in the language spinner as a toggle on a multi-select list. It copies all three
 * option lists to the fragment, takes the picked key, flips the picked entry, and keeps the first
 * entry exclusive of the others. It then refilters through the fragment and sizes the container
 * and count badge from the number of checked languages.
 */
package com.zalratec.astrology.vartauser.adapter;

import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalratec.astrology.vartauser.model.Setting;
import com.zalratec.astrology.vartauser.ui.fragments.AstrologerListFragment;

import java.util.ArrayList;

final class LanguageSelectionListener implements AdapterView.OnItemSelectedListener {
  
	final AstrologerListAdapter adapter;
  
	final FrameLayout container;
  
	final TextView countText;
  
	LanguageSelectionListener(AstrologerListAdapter paramAstrologerListAdapter, FrameLayout paramFrameLayout, TextView paramTextView) {
    adapter = paramAstrologerListAdapter;
    container = paramFrameLayout;
    countText = paramTextView;
  }
  
  @Override
  public final void onItemSelected(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong) {
    AstrologerListFragment astrologerListFragment = (AstrologerListFragment) adapter.callListener;
    ArrayList<Setting> languageItems = adapter.languageItems;
    ArrayList<Setting> expertiseItems = adapter.expertiseItems;
    ArrayList<Setting> orderItems = adapter.orderItems;
    astrologerListFragment.languageSettings = languageItems;
    astrologerListFragment.expertiseSettings = expertiseItems;
    astrologerListFragment.orderSettings = orderItems;
    // languageKeys must have an entry for every spinner position; the picked key is kept even when
    // its entry was just toggled off, unless the fallback below applies.
    astrologerListFragment.selectedLanguage = astrologerListFragment.languageKeys[paramInt];
    boolean enabled = languageItems.get(paramInt).enabled;
    languageItems.get(paramInt).enabled = !enabled;
    if (paramInt == 0 || paramInt == languageItems.size() - 1) {
      // The first and the "Clear All" entries reset the selection to the first entry
      for (int i = 0; i < languageItems.size(); i++) {
        if (i == 0) {
          languageItems.get(0).enabled = true;
        } else {
          languageItems.get(i).enabled = false;
        } 
      } 
    } else {
      // Example: picking English checks it and unchecks entry 0; picking the last entry, Clear
      // All, leaves only entry 0 checked.
      languageItems.get(0).enabled = false;
    } 
    // Falls back to the first key when nothing stays checked or the picked key reads Clear All in
    // any case.
    if (AstrologerListFragment.isNothingSelected(languageItems) || astrologerListFragment.selectedLanguage.equalsIgnoreCase("Clear All"))
      astrologerListFragment.selectedLanguage = astrologerListFragment.languageKeys[0]; 
    if (astrologerListFragment.astrologerList != null) {
      astrologerListFragment.filteredList = astrologerListFragment.filterAstrologers(astrologerListFragment.selectedLanguage, astrologerListFragment.selectedExpertise);
      astrologerListFragment.astrologerListAdapter.replaceAstrologers(astrologerListFragment.filteredList, astrologerListFragment.filteredList.size());
    } 
    // The badge count is 0 while entry 0 is checked, which gives the narrow 300 pixel width and
    // hides the badge.
    int selectedCount = AstrologerListAdapter.getSelectedCount(adapter.languageItems);
    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) container.getLayoutParams();
    if (selectedCount == 0) {
      layoutParams.width = 300;
      countText.setVisibility(View.GONE);
    } else {
      layoutParams.width = 330;
      countText.setVisibility(View.VISIBLE);
      countText.setText(String.valueOf(selectedCount));
    } 
    container.setLayoutParams(layoutParams);
  }
  
  @Override
  public final void onNothingSelected(AdapterView<?> paramAdapterView) {}
}
