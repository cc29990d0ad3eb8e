/*
 * Keeps a search bar whose open state lives in isOpen. showSearch makes the layout visible, clears
 * the text and focuses it, while closeSearch hides it and drops focus and the keyboard; each tells
 * the SearchViewListener only when the state really changes. Every edit runs through one
 * TextWatcher, which filters the suggestion adapter, shows the list only when there is text and an
 * adapter, and pings the OnQueryTextListener. An editor action goes to submitQuery, which closes
 * the bar unless the listener claims the query.
 */
package com.zalratec.astrology.util;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.zalratec.astrology.R;
import com.zalratec.astrology.adapter.SuggestionAdapter;

import java.util.ArrayList;

/**
 * A search bar laid over the toolbar: the search menu item opens it, the text typed filters the
 * suggestions below it, and a tap on a suggestion or the search key acts on the text.
 */
public class MaterialSearchView extends FrameLayout {

    /**
     * Return true from onQueryTextSubmit to keep the bar open; false, or no listener at all,
     * closes it after the query. The result of onQueryTextChanged is never read.
     */
    public interface OnQueryTextListener {
        boolean onQueryTextSubmit(String query);

        boolean onQueryTextChanged();
    }

    public interface SearchViewListener {
        void onSearchViewShown();

        void onSearchViewClosed();
    }

    /**
     * Set only by showSearch and closeSearch; writing it directly would make showSearch return
     * early or skip the closed callback.
     */
    public boolean isOpen;
    private final View searchLayout;
    private final View tintView;
    private final EditText searchText;
    private final ListView suggestionList;
    private SuggestionAdapter adapter;
    private OnQueryTextListener queryTextListener;
    private SearchViewListener searchViewListener;
    /**
     * Read only when setSuggestions builds an adapter, so it must be set before the suggestions
     * are.
     */
    private boolean ellipsize;

    public MaterialSearchView(Context context) {
        this(context, null);
    }

    public MaterialSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflated with attach true into this FrameLayout, so the findViewById calls below find
        // the children of material_search_view.
        LayoutInflater.from(context).inflate(R.layout.material_search_view, this, true);
        searchLayout = findViewById(R.id.search_layout);
        tintView = findViewById(R.id.transparent_view);
        searchText = (EditText) findViewById(R.id.searchTextView);
        suggestionList = (ListView) findViewById(R.id.suggestion_list);
        ImageButton backButton = (ImageButton) findViewById(R.id.action_up_btn);
        ImageButton clearButton = (ImageButton) findViewById(R.id.action_empty_btn);
        backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeSearch();
            }
        });
        clearButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text goes through the TextWatcher, which hides the suggestion list
                // and tells the query listener.
                searchText.setText(null);
            }
        });
        // A tap on the shade below the bar closes the search, the same as the back button.
        tintView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeSearch();
            }
        });
        searchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Calls the one-argument helper below, not itself: the overload that takes only
                // the text is picked.
                onTextChanged(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

            // Runs on every edit, including the clears made by showSearch and the clear button.
            // With text "ra" and an adapter set, the list is filtered and shown; with empty text
            // or no adapter it is gone.
            private void onTextChanged(CharSequence text) {
                if (adapter != null) {
                    adapter.getFilter().filter(text);
                }
                suggestionList.setVisibility(text.length() > 0 && adapter != null ? VISIBLE : GONE);
                if (queryTextListener != null) {
                    queryTextListener.onQueryTextChanged();
                }
            }
        });
        // Every editor action submits, not only the search key; returning true marks the action as
        // handled.
        searchText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                submitQuery();
                return true;
            }
        });
        searchText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
    }

    /** The search menu item opens the bar. */
    public void setMenuItem(MenuItem menuItem) {
        menuItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                showSearch();
                return true;
            }
        });
    }

    public void showSearch() {
        // A second call while open does nothing, so the text already typed is kept and the shown
        // callback fires only once.
        if (isOpen) {
            return;
        }
        // Cleared before isOpen turns true, so the TextWatcher hides any suggestions left from the
        // last search.
        searchText.setText(null);
        searchLayout.setVisibility(VISIBLE);
        searchText.requestFocus();
        isOpen = true;
        if (searchViewListener != null) {
            searchViewListener.onSearchViewShown();
        }
    }

    /**
     * Hides the views on every call, even when the bar is already closed, but calls
     * onSearchViewClosed only when it was open.
     */
    public void closeSearch() {
        searchLayout.setVisibility(GONE);
        suggestionList.setVisibility(GONE);
        clearFocus();
        if (isOpen) {
            isOpen = false;
            if (searchViewListener != null) {
                searchViewListener.onSearchViewClosed();
            }
        }
    }

    /** Hands the text typed to the listener; the bar closes unless the listener handled it. */
    void submitQuery() {
        CharSequence query = searchText.getText();
        // Empty text does nothing: the bar stays open and the listener is not called.
        if (query != null && query.length() > 0) {
            // Short-circuit: with no listener the bar closes; with one, it closes only when
            // onQueryTextSubmit returns false.
            if (queryTextListener == null || !queryTextListener.onQueryTextSubmit(query.toString())) {
                closeSearch();
            }
        }
    }

    /** The names offered below the bar, filtered by the text typed. */
    public void setSuggestions(Context context, ArrayList<String> suggestions) {
        // Each call builds a new adapter that replaces the old one and takes the current ellipsize
        // value; the third argument is passed as null.
        adapter = new SuggestionAdapter(context, suggestions, null, ellipsize);
        suggestionList.setAdapter(adapter);
    }

    @Override
    public void clearFocus() {
        searchText.clearFocus();
        // The keyboard is hidden through the search field's window token, with flags 0.
        InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(searchText.getWindowToken(), 0);
        }
        // The layout's own focus is cleared after the field's, so closeSearch leaves nothing in
        // the bar focused.
        super.clearFocus();
    }

    public void setOnQueryTextListener(OnQueryTextListener listener) {
        queryTextListener = listener;
    }

    public void setOnSearchViewListener(SearchViewListener listener) {
        searchViewListener = listener;
    }

    /** Shows or hides the shade over the screen below the bar. */
    public void setTintVisibility(boolean visible) {
        tintView.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setHint(CharSequence hint) {
        searchText.setHint(hint);
    }

    public void setHintTextColor(int color) {
        searchText.setHintTextColor(color);
    }

    /** Suggestions on a single line, cut with an ellipsis; applies to the suggestions set after. */
    public void setEllipsize(boolean ellipsize) {
        this.ellipsize = ellipsize;
    }

    /** This bar has no voice input, which its callers turn off. */
    public void setVoiceSearch(boolean voiceSearch) {
    }

    /** This bar opens and closes without animation, which its callers turn off. */
    public void setAnimationEnabled(boolean animationEnabled) {
    }
}
