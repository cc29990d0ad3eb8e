/*
 * Builds a dialog that shows one muhurat period from strings packed into its arguments.
 * newInstance stores them in a Bundle, and onCreateView reads them back into the layout's text
 * views. Its OK button dismisses it.
 */
package com.zalratec.astrology.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.zalratec.astrology.R;

/**
 * The details of a period of a day's muhurat table, shown over AstrologerMuhuratHomeActivity when
 * its row is tapped: name, what it is good for, the part of the day and up to three more lines.
 */
public class MuhuratInputFragment extends DialogFragment {

    /**
     * Keeping the values in the arguments Bundle instead of fields lets the framework restore them
     * when the dialog is recreated. Callers must use this factory, because onCreateView reads the
     * Bundle without a null check.
     */
    public static MuhuratInputFragment newInstance(String name, String description, String period, String type,
                                                   String firstDetail, String secondDetail, String thirdDetail) {
        MuhuratInputFragment fragment = new MuhuratInputFragment();
        Bundle args = new Bundle();
        args.putString("name", name);
        args.putString("description", description);
        args.putString("period", period);
        args.putString("type", type);
        // The three optional lines travel as one array so onCreateView can loop over them. Any of
        // them may be null or empty.
        args.putStringArray("details", new String[]{firstDetail, secondDetail, thirdDetail});
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.muhurat_detail_dialog, container, false);
        Bundle args = getArguments();
        ((TextView) view.findViewById(R.id.tvMuhuratName)).setText(args.getString("name"));
        ((TextView) view.findViewById(R.id.tvMuhuratQuality)).setText(args.getString("description"));
        ((TextView) view.findViewById(R.id.tvMuhuratPeriod)).setText(args.getString("period"));
        StringBuilder details = new StringBuilder();
        // Null or empty lines are skipped, and a newline goes only between kept lines. For
        // example, "a", null, "c" gives "a\nc", and three empty lines give an empty text.
        for (String detail : args.getStringArray("details")) {
            if (!TextUtils.isEmpty(detail)) {
                details.append(details.length() > 0 ? "\n" : "").append(detail);
            }
        }
        ((TextView) view.findViewById(R.id.tvMuhuratDetails)).setText(details);
        view.findViewById(R.id.btnMuhuratOk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }
}
