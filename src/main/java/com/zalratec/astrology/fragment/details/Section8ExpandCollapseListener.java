/*
 * Reacts to the section 8 toggle of DetailsFragment by showing or hiding sectionLayout8. The
 * checked state picks VISIBLE with upArrow; the unchecked state picks GONE, which drops the layout
 * from the flow, with downArrow.
 */
package com.zalratec.astrology.fragment.details;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ToggleButton;

final class Section8ExpandCollapseListener implements CompoundButton.OnCheckedChangeListener {
    final DetailsFragment detailsFragment;

    Section8ExpandCollapseListener(DetailsFragment detailsFragment) {
        this.detailsFragment = detailsFragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        ToggleButton toggleButton;
        Drawable drawable;
        if (isChecked) {
            this.detailsFragment.sectionLayout8.setVisibility(View.VISIBLE);
            toggleButton = this.detailsFragment.sectionToggle8;
            drawable = this.detailsFragment.upArrow;
        } else {
            this.detailsFragment.sectionLayout8.setVisibility(View.GONE);
            toggleButton = this.detailsFragment.sectionToggle8;
            drawable = this.detailsFragment.downArrow;
        }
        // Writes the chosen arrow into the right compound slot of the fragment's sectionToggle8 at
        // intrinsic size. The three null arguments clear any other compound drawables.
        toggleButton.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
    }
}
