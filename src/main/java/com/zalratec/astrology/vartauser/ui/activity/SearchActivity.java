/*
 * Search overlay that suggests astrologers from the shared AppConstants.astrologerList as the user
 * types. onCreate focuses the input, forces the keyboard up and attaches an AutocompleteAdapter. A
 * text watcher filters the adapter and swaps the icon between search and clear, and onPause hides
 * the keyboard again.
 */
package com.zalratec.astrology.vartauser.ui.activity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.zalratec.astrology.R;
import com.zalratec.astrology.vartauser.adapter.AutocompleteAdapter;
import com.zalratec.astrology.vartauser.utils.AppConstants;
import com.zalratec.astrology.vartauser.utils.AppUtils;
import com.zalratec.astrology.vartauser.utils.FontUtils;

public class SearchActivity extends AppCompatActivity implements View.OnClickListener {
    AutoCompleteTextView searchInput;
    AutocompleteAdapter searchAdapter;
    ImageView searchIcon;
    FrameLayout bottomLayout;
    boolean searchActive=false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A transparent window background lets the screen behind show around this layout.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.activity_search);

        searchIcon = (ImageView) findViewById(R.id.iv_search_image);
        searchInput = (AutoCompleteTextView) findViewById(R.id.editTextSearchKundli);
        searchInput.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE); imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        bottomLayout=(FrameLayout)findViewById(R.id.bottom_layout);
        int size=0;

        size = AppConstants.astrologerList!=null?AppConstants.astrologerList.size():0;

        FontUtils.applyFont(SearchActivity.this, searchInput,
                "fonts/OpenSans-Semibold.ttf");
        searchAdapter = new AutocompleteAdapter(this, AppConstants.astrologerList);
        // Suggestions appear from the first typed character.
        searchInput.setThreshold(1);
        searchInput.setAdapter(searchAdapter);
        searchInput.setTextColor(getResources().getColor(R.color.LightBlack));
        searchInput.setDropDownBackgroundResource(R.drawable.bg_dialog);
        searchIcon.setOnClickListener(this);
        bottomLayout.setOnClickListener(this);
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (AppUtils.isNetworkAvailable(SearchActivity.this)) {
                    if(s.toString().isEmpty()){
                        searchActive=false;
                        searchIcon.setImageDrawable(getResources().getDrawable(R.drawable.icon_search));
                    }else{
                        searchActive=true;
                        searchIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_action_navigation_close));
                    }
                    if (searchAdapter != null) {
                        searchAdapter.getFilter().filter(s.toString());
                    }
                }
            }

        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.bottom_layout:
                finish();
                break;
            case R.id.iv_search_image:
                searchInput.setText("");
                searchIcon.setImageDrawable(getResources().getDrawable(R.drawable.icon_search));

                break;

        }
    }
    @Override
    public void onPause() {
        super.onPause();

        // Check if no view has focus:
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = this.getCurrentFocus();
        if (view == null) {
            view = new View(this);
        }
        inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }




}
