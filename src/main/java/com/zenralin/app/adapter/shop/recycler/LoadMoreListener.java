/*
 * Single-method callback interface whose onLoadMore takes no arguments and returns nothing.
 */
package com.zenralin.app.adapter.shop.recycler;

public interface LoadMoreListener {
    void onLoadMore();
}
