package com.zenralin.app.entities.live;

/**
 * LiveSearchActivity keeps one instance and reads nothing from it.
 */
public class SearchRstBean {
}
