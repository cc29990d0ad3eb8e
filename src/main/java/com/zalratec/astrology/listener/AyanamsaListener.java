package com.zalratec.astrology.listener;

/**
 * Host of AyanamsaDialogFragment: told of the ayanamsa chosen (0 Lahiri, 1 KP new, 2 KP old,
 * 3 Raman, 4 KP Khullar, 5 Sayana).
 */
public interface AyanamsaListener {
    void onAyanamsaChanged(int ayanamsa);
}
