/*
 * Shows one page of consultation history (calls, chats or recharges) taken from the response the
 * host activity already holds. newInstance stores the page type in the arguments bundle.
 * onCreateView reads that type, picks the matching list from the activity's ResponseData, and
 * either binds an adapter to the RecyclerView or swaps in the empty-state layout. The fragment
 * expects its host activity to exist and hold the response by the time the view is built.
 */
package com.zalratec.astrology.vartauser.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalratec.astrology.R;
import com.zalratec.astrology.vartauser.adapter.CallHistoryAdapter;
import com.zalratec.astrology.vartauser.adapter.ChatHistoryAdapter;
import com.zalratec.astrology.vartauser.adapter.ConsultationAdapter;
import com.zalratec.astrology.vartauser.model.ConsultationItem;
import com.zalratec.astrology.vartauser.model.ResponseData;
import com.zalratec.astrology.vartauser.ui.activity.ConsultantHistoryActivity;

import java.util.ArrayList;

public final class ConsultantHistoryFragment extends androidx.fragment.app.Fragment {

    /**
     * Keeping the type in the arguments bundle, not a field, lets it survive the framework
     * recreating the fragment, since arguments are restored along with it.
     */
    public static ConsultantHistoryFragment newInstance(int historyType) {
        ConsultantHistoryFragment fragment = new ConsultantHistoryFragment();
        Bundle args = new Bundle();
        args.putInt("history_type", historyType);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * These views are assigned only in onCreateView, so showNoItems called before then throws
     * NullPointerException.
     */
    RecyclerView recyclerView;
    LinearLayout noItemLayout;
    TextView linkTextView;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                                   Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.recharge_history_frag_layout, container, false);

        noItemLayout = root.findViewById(R.id.no_item_available);
        linkTextView = root.findViewById(R.id.link_tv);
        recyclerView = root.findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // The cast needs getActivity() to return a ConsultantHistoryActivity; any other type throws
        // ClassCastException here.
        ConsultantHistoryActivity consultantHistoryActivity =
                (ConsultantHistoryActivity) getActivity();

        // historyResponse must already be set on the activity or this throws NullPointerException;
        // only its lists are null-checked. The page's "history_type" argument picks the list:
        // 0 calls, 1 chats, otherwise the recharges.
        ResponseData history = consultantHistoryActivity.historyResponse;
        // With no arguments or no key the type defaults to 2, which lands in the recharge branch.
        // For example, newInstance(1) gives the chat list and newInstance(5) gives recharges.
        int historyType = getArguments() != null ? getArguments().getInt("history_type", 2) : 2;
        // Read before the branch but only used when the type is neither 0 nor 1.
        ArrayList<ConsultationItem> consultItems = history.offers;
        if (historyType == 0) {
            if (history.reviews != null && history.reviews.size() > 0) {
                recyclerView.setAdapter(new CallHistoryAdapter(getActivity(), history.reviews));
            } else {
                // A null list and an empty list are treated alike and both show the empty-state
                // layout.
                showNoItems();
            }
        } else if (historyType == 1) {
            if (history.astrologers != null && history.astrologers.size() > 0) {
                recyclerView.setAdapter(new ChatHistoryAdapter(getActivity(), history.astrologers));
            } else {
                showNoItems();
            }
        } else if (consultItems != null && consultItems.size() > 0) {
            ConsultationAdapter mAdapter =
                    new ConsultationAdapter(getActivity(), consultItems);
            recyclerView.setAdapter(mAdapter);
        } else {
            showNoItems();
        }

        // The link finishes the whole host activity, not just this page, so every page of the
        // history screen closes together.
        linkTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        return root;
    }

    /**
     * Swaps the list for the empty-state layout; nothing in this class reverses it, so once shown
     * it stays for the life of this view.
     */
    public final void showNoItems() {
        noItemLayout.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }

}
