/*
 * Immutable title of one chart, built by ChartListParser from a reply row and shown by
 * ChartListAdapter.
 */
package com.app.paediatrics.bean;

/**
 * One entry of the chart list.
 */
public class ChartList {

    private final String title;

    public ChartList(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
