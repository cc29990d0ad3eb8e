/*
 * Sets the fragment's price order from the order spinner and refilters the list. Unlike the other
 * two spinners it is single-choice: each pick enables the entry at the chosen index and clears the
 * others. The language and expertise keys are left as they are.
 */
package com.zalratec.astrology.vartauser.adapter;

import android.view.View;
import android.widget.AdapterView;

import com.zalratec.astrology.vartauser.model.Astrologer;
import com.zalratec.astrology.vartauser.model.Setting;
import com.zalratec.astrology.vartauser.ui.fragments.AstrologerListFragment;

import java.util.ArrayList;

final class OrderSelectionListener implements AdapterView.OnItemSelectedListener {
  
	final AstrologerListAdapter adapter;
  
	OrderSelectionListener(AstrologerListAdapter paramAstrologerListAdapter) {
    adapter = paramAstrologerListAdapter;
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
    // Example: position 1 sets low to high and enables entry 1, and position 0 clears the order
    // and enables entry 0. Position 2 keeps the default index 2. Any other position enables entry
    // 0 and leaves priceOrder as it was.
    int selectedIndex = 2;
    if (paramInt == 0) {
      astrologerListFragment.priceOrder = null;
      selectedIndex = 0;
    } else if (paramInt == 1) {
      astrologerListFragment.priceOrder = Astrologer.PRICE_LOW_TO_HIGH;
      selectedIndex = 1;
    } else if (paramInt == 2) {
      astrologerListFragment.priceOrder = Astrologer.PRICE_HIGH_TO_LOW;
    } else {
      selectedIndex = 0;
    } 
    for (int i = 0; i < orderItems.size(); i++) {
      orderItems.get(i).enabled = i == selectedIndex;
    } 
    // priceOrder is set on the fragment before this refilter, which takes only the language and
    // expertise keys as arguments.
    if (astrologerListFragment.astrologerList != null) {
      astrologerListFragment.filteredList = astrologerListFragment.filterAstrologers(astrologerListFragment.selectedLanguage, astrologerListFragment.selectedExpertise);
      astrologerListFragment.astrologerListAdapter.replaceAstrologers(astrologerListFragment.filteredList, astrologerListFragment.filteredList.size());
    } 
  }
  
  @Override
  public final void onNothingSelected(AdapterView<?> paramAdapterView) {}
}
