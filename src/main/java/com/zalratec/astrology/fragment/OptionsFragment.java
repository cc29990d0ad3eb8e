package com.zalratec.astrology.fragment;

import androidx.fragment.app.Fragment;

/**
 * The options of the chart screen; its host (OutputMasterActivity) is told what was chosen.
 */
public class OptionsFragment extends Fragment {

    public interface Listener {
        void onAskQuestion(int category);

        void onEditKundliRequested();

        void onInputScreenRequested();

        void onLoginStateChanged(boolean status);

        void onNewKundliRequested();

        void onNotesRequested();

        void onPdfRequested();

        void onProfileLoaded(boolean isSelected);

        void onSaveRequested();

        void onShareScreen();
    }
}
