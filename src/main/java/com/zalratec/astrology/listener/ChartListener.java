package com.zalratec.astrology.listener;

/**
 * A chart's house store (ChartHouses): what a label chart is drawn from. It asks nothing of its
 * implementers.
 */
public interface ChartListener {
}
