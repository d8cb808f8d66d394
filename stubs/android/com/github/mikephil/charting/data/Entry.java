package com.github.mikephil.charting.data;

/**
 * Stand-in for MPAndroidChart's Entry: one value of a chart. No chart is drawn with it; it is
 * only named by OnChartValueSelectedListener.
 */
public class Entry {
}
