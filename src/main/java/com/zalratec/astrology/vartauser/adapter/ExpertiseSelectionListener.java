/*
 * Handles a pick in the expertise spinner as a toggle on a multi-select list. It copies all three
 * option lists to the fragment, flips the picked entry, keeps the first entry exclusive of the
 * others, and chooses the matching key. It then refilters and sizes the spinner's container and
 * count badge from the number of checked entries.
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

final class ExpertiseSelectionListener implements AdapterView.OnItemSelectedListener {
  
	final AstrologerListAdapter adapter;
  
	final FrameLayout container;
  
	final TextView countText;
  
	ExpertiseSelectionListener(AstrologerListAdapter paramAstrologerListAdapter, FrameLayout paramFrameLayout, TextView paramTextView) {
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
    if (expertiseItems != null) {
      // expertiseKeys must have an entry for every spinner position.
      astrologerListFragment.selectedExpertise = astrologerListFragment.expertiseKeys[paramInt];
      boolean enabled = expertiseItems.get(paramInt).enabled;
      expertiseItems.get(paramInt).enabled = !enabled;
      if (paramInt == 0 || paramInt == expertiseItems.size() - 1) {
        // The first and the "Clear All" entries reset the selection to the first entry
        for (int i = 0; i < expertiseItems.size(); i++) {
          if (i == 0) {
            expertiseItems.get(0).enabled = true;
          } else {
            expertiseItems.get(i).enabled = false;
          } 
        } 
      } else {
        // Example: picking Vedic at position 1 checks it and unchecks entry 0; picking the last
        // entry leaves only entry 0 checked.
        expertiseItems.get(0).enabled = false;
      } 
      // Falls back to the first key and re-checks entry 0 when nothing is left checked or the
      // picked key reads Clear All in any case.
      if (AstrologerListFragment.isNothingSelected(expertiseItems) || astrologerListFragment.selectedExpertise.equalsIgnoreCase("Clear All")) {
        astrologerListFragment.selectedExpertise = astrologerListFragment.expertiseKeys[0];
        expertiseItems.get(0).enabled = true;
      } 
      // Filtering waits until the fragment has its full list.
      if (astrologerListFragment.astrologerList != null) {
        astrologerListFragment.filteredList = astrologerListFragment.filterAstrologers(astrologerListFragment.selectedLanguage, astrologerListFragment.selectedExpertise);
        astrologerListFragment.astrologerListAdapter.replaceAstrologers(astrologerListFragment.filteredList, astrologerListFragment.filteredList.size());
      } 
    } 
    // Widths are in pixels: 300 with no badge, and 330 when the badge shows a count; for example,
    // two checked entries show 2.
    int selectedCount = AstrologerListAdapter.getSelectedCount(adapter.expertiseItems);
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
