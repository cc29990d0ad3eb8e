package com.zalratec.astrology.listener;

/**
 * Host of the share dialog of the chart screen: share the screen, or download the kundli as PDF.
 */
public interface ChartActionListener {
    void onShareScreen();

    void onPdfRequested();
}
