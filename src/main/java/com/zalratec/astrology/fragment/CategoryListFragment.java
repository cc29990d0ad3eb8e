/*
 * Shows a vertical list of category names with a divider between rows and passes taps to the
 * hosting activity through CategoryClickListener. newInstance stores the list as a serializable
 * argument under "data", and onCreate reads it back and at once reports the first entry to the
 * listener as if it had been tapped. onAttach keeps the activity as a static listener, and
 * onCreateView hands that listener to the adapter, so onAttach must run before both. When
 * arguments are present the list needs at least one name, since get(0) on an empty list throws.
 */
package com.zalratec.astrology.fragment;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DefaultItemAnimator;

import com.zalratec.astrology.R;
import com.zalratec.astrology.adapter.CategoryAdapter;

import java.util.ArrayList;

public final class CategoryListFragment extends androidx.fragment.app.Fragment {

    /**
     * Filled from the arguments in onCreate and stays null when the fragment was created without
     * arguments.
     */
    public ArrayList<String> categoryNames;
    /**
     * Static, so every instance shares it and the most recently attached activity wins; onDetach
     * clears it only while it still points at this fragment's own activity.
     */
    static CategoryClickListener listener;


    public static CategoryListFragment newInstance(ArrayList<String> categoryName) {

        CategoryListFragment frag = new CategoryListFragment();
        Bundle bundle = new Bundle();
        // The key must match the one read in onCreate, or the list comes back null.
        bundle.putSerializable("data", categoryName);
        frag.setArguments(bundle);
        return frag;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.kundli_category_layout, container, false);


        RecyclerView categoryList = (RecyclerView) view.findViewById(com.zalratec.astrology.R.id.category_list);

        // Uses the listener stored in onAttach(Activity), so that call must come first.
        CategoryAdapter categoryAdapter = new CategoryAdapter(listener, categoryNames);
        RecyclerView.LayoutManager manager = new LinearLayoutManager(getContext());
        categoryList.setLayoutManager(manager);
        categoryList.setItemAnimator(new DefaultItemAnimator());
        // The divider drawable replaces the default divider of DividerItemDecoration; a missing
        // drawable stops view creation with an exception instead of drawing no divider.
        androidx.recyclerview.widget.DividerItemDecoration itemDecoration = new androidx.recyclerview.widget.DividerItemDecoration(getContext(), androidx.recyclerview.widget.DividerItemDecoration.VERTICAL);
        Drawable drawable = androidx.core.content.ContextCompat.getDrawable(getContext(), R.drawable.recycler_item_divider);
        if (drawable == null) {
            throw new IllegalArgumentException("Drawable cannot be null.");
        }
        itemDecoration.setDrawable(drawable);
        categoryList.addItemDecoration(itemDecoration);
        categoryList.setAdapter(categoryAdapter);

        return view;

    }


    public interface CategoryClickListener {
        void onCategoryClick(int pos, String s);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if the host activity does not implement
        // CategoryClickListener.
        listener = (CategoryClickListener) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Identity check: if another fragment's activity has replaced the shared listener since
        // this one attached, that newer reference is kept.
        if (listener == getActivity()) {
            listener = null;
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            categoryNames = (ArrayList<String>) getArguments().getSerializable("data");
            // Selects the first category before the view exists, so the host shows its content
            // without a tap; an empty list throws IndexOutOfBoundsException here.
            listener.onCategoryClick(0, categoryNames.get(0));
        }
    }

}
