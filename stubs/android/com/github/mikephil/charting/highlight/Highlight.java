package com.github.mikephil.charting.highlight;

/**
 * Stand-in for MPAndroidChart's Highlight: the highlighted place of a selected value. Only named
 * by OnChartValueSelectedListener.
 */
public class Highlight {
}
