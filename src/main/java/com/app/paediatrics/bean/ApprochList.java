/*
 * Immutable title of one approach, built by ApprochListParser from a reply row and shown by
 * ApprochListAdapter.
 */
package com.app.paediatrics.bean;

/**
 * One entry of the approach list.
 */
public class ApprochList {

    private final String title;

    public ApprochList(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
