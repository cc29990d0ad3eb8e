/*
 * Shows a list of muhurat strings in a vertical RecyclerView through MuhuratAdapter, with a note
 * styled in the host's typefaces. Below it, a horizontal premium report list is keyed on the
 * application's language value. The strings always come from the "items" arguments set by
 * newInstance, so a recreated fragment shows the same list. The host must be a BaseActivity2 and
 * its application a KundalisoftwareApplication, as the casts require.
 */
package com.zalratec.astrology.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalratec.astrology.R;
import com.zalratec.astrology.activity.BaseActivity2;
import com.zalratec.astrology.activity.KundalisoftwareApplication;
import com.zalratec.astrology.adapter.MuhuratAdapter;
import com.zalratec.astrology.adapter.PremiumReportAdapter;
import com.zalratec.astrology.util.TypefaceUtils;

import java.util.Arrays;
import java.util.List;

public final class MuhuratFragment extends androidx.fragment.app.Fragment {
    /**
     * Set by the private constructor, then overwritten in onCreateView from the arguments; after
     * that it is a fixed-size list backed by the argument array.
     */
    public List<String> items;
    MuhuratAdapter muhuratAdapter;
    RecyclerView recyclerView;
    View view;
    TextView muhuratNote, noteTitle, premiumTitle;
    private Context context;
    private Activity activity;
    RecyclerView pdfRecycler;
    PremiumReportAdapter pdfAdapter;
    int appVersion;

    /**
     * A fragment made with this constructor, when the system makes it again, takes items from its
     * arguments.
     */
    public MuhuratFragment() {
    }

    /**
     * Used only by newInstance, which also stores the same array in the arguments.
     */
    private MuhuratFragment(String[] muhuratArray) {
        items = Arrays.asList(muhuratArray);
    }

    /**
     * The array is stored under "items", the key onCreateView reads back.
     */
    public static MuhuratFragment newInstance(String[] muhuratArray) {
        MuhuratFragment fragment = new MuhuratFragment(muhuratArray);
        Bundle arguments = new Bundle();
        arguments.putStringArray("items", muhuratArray);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                                   Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_muhurat, container, false);
        context = getActivity();
        activity = getActivity();
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        muhuratNote = (TextView) view.findViewById(R.id.muhurat_note);
        noteTitle = (TextView) view.findViewById(R.id.note_title);
        // The host's text typeface goes on the note body and its heading typeface on the title.
        muhuratNote.setTypeface(((BaseActivity2)getActivity()).textTypeface);
        noteTitle.setTypeface(((BaseActivity2)getActivity()).headingTypeface);

        // requireArguments throws if the fragment has no arguments, so the fragment must be made
        // through newInstance to show a list.
        items = Arrays.asList(requireArguments().getStringArray("items"));
        muhuratAdapter = new MuhuratAdapter(context, items);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(
                new DefaultItemAnimator());
        recyclerView.setAdapter(muhuratAdapter);
        recyclerView.setNestedScrollingEnabled(false);

        // The application's language value is passed to PremiumReportAdapter, in the same way
        // MonthViewFragment passes its language code.
        appVersion = ((KundalisoftwareApplication) getActivity().getApplication()).language;
        premiumTitle = (TextView)view.findViewById(R.id.premium_title_text);
        TypefaceUtils.applyTextViewTypeface(
                getActivity(), premiumTitle, "fonts/Raleway-Bold.ttf");
        pdfRecycler = (RecyclerView) view.findViewById(R.id.recyclerview_pdf);
        pdfRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        pdfAdapter = new PremiumReportAdapter(getActivity(), appVersion);
        pdfRecycler.setAdapter(pdfAdapter);
        return view;
    }
}
