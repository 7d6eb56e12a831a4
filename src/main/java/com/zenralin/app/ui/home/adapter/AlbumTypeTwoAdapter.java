/*
 * Builds each grid cell in code: a square frame with 2 dp of padding on every side and a
 * center-cropped ImageView filling it, into which Glide loads the path. Neighbouring cells'
 * paddings add up, so the gap between thumbnails is twice the gap at the grid's edge. A tap
 * anywhere on the cell calls the callback with the position bound at that time.
 */
package com.zenralin.app.ui.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Album of a post with several pictures: square, cropped thumbnails filling the grid's columns
 * with a small gap. A tap reports the picture's index.
 */
public class AlbumTypeTwoAdapter extends RecyclerView.Adapter<AlbumTypeTwoAdapter.MyViewHolder> {

    private Context mContext;
    private List<String> mList;
    private TypeTwoCallBack mCallBack;

    public AlbumTypeTwoAdapter(Context context, List<String> list, TypeTwoCallBack callBack) {
        mContext = context;
        mList = list;
        mCallBack = callBack;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rounds 2 dp to whole pixels: at density 3 this is 6.5, which is cast to 6.
        int gap = (int) (2 * mContext.getResources().getDisplayMetrics().density + 0.5f);
        SquareLayout cell = new SquareLayout(mContext);
        cell.setPadding(gap, gap, gap, gap);
        // The width fills the grid column. The wrap_content height is ignored, because
        // SquareLayout measures its height from the width spec.
        cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        ImageView imageView = new ImageView(mContext);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        cell.addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return new MyViewHolder(cell, imageView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // The image fills the whole padded area of the cell.
        Glide.with(mContext).load(mList.get(position)).into(holder.ivPic);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position comes from bind time, so a change to the list without a notify call
                // leaves it out of date.
                mCallBack.typeItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Cell as tall as the column is wide.
     */
    static class SquareLayout extends FrameLayout {
        SquareLayout(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // The width spec is used for both dimensions, so a 360 px column makes a 360 px tall
            // cell with the padding included.
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        }
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView ivPic;

        public MyViewHolder(View itemView, ImageView ivPic) {
            super(itemView);
            this.ivPic = ivPic;
        }
    }

    public interface TypeTwoCallBack {
        void typeItemClick(int position);
    }
}
