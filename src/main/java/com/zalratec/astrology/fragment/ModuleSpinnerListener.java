/*
 * Forwards module spinner selections from a PrintCategoryFragment to its host, which must be an
 * ActPrintKundliCategory. The chosen position is first stored in the fragment's selectedModule.
 * When nothing is selected, the last stored value is sent again.
 */
package com.zalratec.astrology.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.zalratec.astrology.activity.ActPrintKundliCategory;

final class ModuleSpinnerListener implements AdapterView.OnItemSelectedListener {
    final PrintCategoryFragment fragment;

    ModuleSpinnerListener(PrintCategoryFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Stored before the call, so the host and the fragment agree on the selected position.
        fragment.selectedModule = position;
        ((ActPrintKundliCategory) fragment.getActivity()).onModuleSelected(fragment.selectedModule);
    }


    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        ((ActPrintKundliCategory) fragment.getActivity()).onModuleSelected(fragment.selectedModule);
    }
}
