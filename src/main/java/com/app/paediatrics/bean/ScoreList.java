/*
 * Immutable title of one score, built by ScoreListParser from a reply row and shown by
 * ScoreListAdapter.
 */
package com.app.paediatrics.bean;

/**
 * One entry of the score list.
 */
public class ScoreList {

    private final String title;

    public ScoreList(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
