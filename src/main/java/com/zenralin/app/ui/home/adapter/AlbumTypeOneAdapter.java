/*
 * Creates one ImageView per path in code, with no layout file, and has Glide load the path into
 * it. With adjustViewBounds and equal maximum width and height, the view shrinks to the picture's
 * proportions inside a square bound. A tap calls the callback with the position bound at that
 * time.
 */
package com.zenralin.app.ui.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Album of a post with a single picture: the picture is shown large, at most two thirds of the
 * screen width wide and keeping its proportions. A tap reports the picture's index.
 */
public class AlbumTypeOneAdapter extends RecyclerView.Adapter<AlbumTypeOneAdapter.MyViewHolder> {

    private Context mContext;
    private List<String> mList;
    private TypeOneCallBack mCallBack;

    public AlbumTypeOneAdapter(Context context, List<String> list, TypeOneCallBack callBack) {
        mContext = context;
        mList = list;
        mCallBack = callBack;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // On a 1080 px wide screen the bound is 720 px on each side, so a wide picture is 720 px
        // wide and a tall one is 720 px tall.
        int maxSize = mContext.getResources().getDisplayMetrics().widthPixels * 2 / 3;
        ImageView imageView = new ImageView(mContext);
        imageView.setAdjustViewBounds(true);
        imageView.setMaxWidth(maxSize);
        imageView.setMaxHeight(maxSize);
        // Pins the picture to the top-start corner of its view.
        imageView.setScaleType(ImageView.ScaleType.FIT_START);
        imageView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new MyViewHolder(imageView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        Glide.with(mContext).load(mList.get(position)).into(holder.ivPic);
        holder.ivPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured at bind, so the callback passed to the constructor
                // must be non-null.
                mCallBack.typeOneItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView ivPic;

        public MyViewHolder(View itemView) {
            super(itemView);
            // The item view is the ImageView itself, so the cast always matches the view built in
            // onCreateViewHolder.
            ivPic = (ImageView) itemView;
        }
    }

    public interface TypeOneCallBack {
        void typeOneItemClick(int position);
    }
}
