package com.zenralin.app.ui.common.widget;

import java.util.List;

/**
 * Texts for a VerticalRollingTextView, one per item of a list.
 */
public abstract class DataSetAdapter<T> {

    private List<T> mData;

    public DataSetAdapter(List<T> data) {
        mData = data;
    }

    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    public T getItem(int position) {
        return mData.get(position);
    }

    protected abstract CharSequence text(T item);
}
