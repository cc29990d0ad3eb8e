/*
 * Switches the astrologer list between bookmarked-only and the normal filtered view when the
 * header's bookmark toggle changes. It reaches the data through the adapter's callListener, cast
 * to AstrologerListFragment, and hands the result to that fragment's adapter through
 * replaceAstrologers.
 */
package com.zalratec.astrology.vartauser.adapter;

import android.widget.CompoundButton;

import com.zalratec.astrology.vartauser.model.Astrologer;
import com.zalratec.astrology.vartauser.ui.fragments.AstrologerListFragment;

import java.util.ArrayList;

final class BookmarkToggleListener implements CompoundButton.OnCheckedChangeListener {
  
	final AstrologerListAdapter adapter;
  
	BookmarkToggleListener(AstrologerListAdapter paramAstrologerListAdapter) {
    adapter = paramAstrologerListAdapter;
  }
  
  @Override
  public final void onCheckedChanged(CompoundButton paramCompoundButton, boolean paramBoolean) {
    AstrologerListFragment astrologerListFragment = (AstrologerListFragment) adapter.callListener;
    // When checked, only bookmarked astrologers from the full list are shown.
    if (paramBoolean) {
      ArrayList<Astrologer> arrayList = new ArrayList<>();
      // Scans the fragment's full astrologerList, not the rows on screen, so the language and
      // expertise filters do not apply here.
      for (int i = 0; i < astrologerListFragment.astrologerList.size(); i++) {
        if (astrologerListFragment.astrologerList.get(i).bookmarked)
          arrayList.add(astrologerListFragment.astrologerList.get(i)); 
      } 
      astrologerListFragment.astrologerListAdapter.replaceAstrologers(arrayList, arrayList.size());
    } else {
      // Unchecking reapplies the language and expertise filter and stores the result as the
      // fragment's filteredList.
      astrologerListFragment.filteredList = astrologerListFragment.filterAstrologers(astrologerListFragment.selectedLanguage, astrologerListFragment.selectedExpertise);
      astrologerListFragment.astrologerListAdapter.replaceAstrologers(astrologerListFragment.filteredList, astrologerListFragment.filteredList.size());
    } 
  }
}
