package com.zalratec.astrology.fragment;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.c_2;

import com.zalratec.astrology.R;
import com.zalratec.astrology.adapter.CategoryAdapter;

import java.util.ArrayList;

/**
 * Lists category names and reports clicks to the host through a static listener.
 */
public final class CategoryListFragment extends androidx.fragment.app.d_2 {

    public ArrayList<String> categoryNames;
    /**
     * Static, so it is shared by all instances and holds whichever activity attached last.
     */
    static CategoryClickListener listener;


    public static CategoryListFragment newInstance(ArrayList<String> categoryName) {

        CategoryListFragment frag = new CategoryListFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", categoryName);
        frag.e(bundle);
        return frag;

    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.kundli_category_layout, container, false);


        RecyclerView categoryList = (RecyclerView) view.findViewById(com.zalratec.astrology.R.id.category_list);

        // Uses the listener stored in a(Activity), so that call must come first.
        CategoryAdapter categoryAdapter = new CategoryAdapter(listener, categoryNames);
        RecyclerView.LayoutManager manager = new LinearLayoutManager();
        categoryList.setLayoutManager(manager);
        categoryList.setItemAnimator(new c_2());
        androidx.recyclerview.widget.d_2 itemDecoration = new androidx.recyclerview.widget.d_2(n());
        Drawable drawable = androidx.core.content.a_2.a(n(), R.drawable.recycler_item_divider);
        // Fails fast instead of adding a divider decoration with no drawable.
        if (drawable == null) {
            throw new IllegalArgumentException("Drawable cannot be null.");
        }
        itemDecoration.a = drawable;
        categoryList.addItemDecoration(itemDecoration);
        categoryList.setAdapter(categoryAdapter);

        return view;

    }


    public interface CategoryClickListener {
        void onCategoryClick(int pos, String s);
    }

    @Override
    public void a(Activity activity) {
        super.a(activity);
        // The host activity must implement CategoryClickListener, or this cast throws.
        listener = (CategoryClickListener) activity;
    }


    @Override
    public void a(Bundle savedInstanceState) {
        super.a(savedInstanceState);
        if (p_2 != null) {
            categoryNames = (ArrayList<String>) p_2.getSerializable("data");
            // Selects the first category at once. An empty list throws IndexOutOfBoundsException,
            // and a null list throws NullPointerException.
            listener.onCategoryClick(0, categoryNames.get(0));
        }
    }

}
