package com.zalratec.astrology.listener;

/**
 * Host of ChartStyleDialogFragment: told of the chart style chosen (0 north, 1 south, 2 east).
 */
public interface ChartStyleListener {
    void onChartStyleChanged(int style);
}
