/*
 * Turns a list of picture paths into cells, where positions below the list size show a
 * Glide-loaded picture with a cross. One extra position past the end shows the add icon. Every
 * cell is built in code from the same square frame, image and cross whatever the view type, so
 * binding sets scale type, picture and cross visibility for each position. Click handlers read the
 * holder's position when tapped, so they stay right after removals shift the items.
 */
package com.zenralin.app.ui.common.widget.imageSelectedView;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zenralin.app.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of picked pictures followed by an add cell while fewer than MAX_COUNT are picked. Each
 * picture has a small cross that removes it from the list; tapping a picture or the add cell
 * tells the caller. The list given to setList is used as it is, so removals show in the caller's
 * list too.
 */
public class ImageManagerAdapter extends RecyclerView.Adapter<ImageManagerAdapter.ViewHolder> {

    /**
     * Once the list holds 9 paths, getItemCount stops adding the add cell.
     */
    private static final int MAX_COUNT = 9;
    private static final int TYPE_PICTURE = 1;
    private static final int TYPE_ADD = 2;

    private Context mContext;
    /**
     * Starts empty so the counts work before setList is called.
     */
    private List<String> list = new ArrayList<String>();
    private onAddPicClickListener mOnAddPicClickListener;
    private OnItemClickListener mOnItemClickListener;

    public ImageManagerAdapter(Context context, onAddPicClickListener onAddPicClickListener, OnItemClickListener onItemClickListener) {
        mContext = context;
        mOnAddPicClickListener = onAddPicClickListener;
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * No refresh is made here, so the caller must notify the adapter after setting a new list.
     */
    public void setList(List<String> list) {
        this.list = list;
    }

    /**
     * The paths now in the grid, in order.
     */
    public List<String> getFinallyImagePath() {
        return list;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with 3 paths, positions 0 to 2 are pictures and position 3 is the add cell.
        return position < list.size() ? TYPE_PICTURE : TYPE_ADD;
    }

    @Override
    public int getItemCount() {
        // 3 paths give 4 cells; 9 paths give 9 cells and no add cell.
        return list.size() < MAX_COUNT ? list.size() + 1 : list.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // At density 2 this is 8 px of padding on each side of the cell.
        int padding = dp(4);
        // Square cell, so each row is as tall as a column is wide.
        FrameLayout cell = new SquareFrameLayout(mContext);
        cell.setPadding(padding, padding, padding, padding);
        cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        ImageView image = new ImageView(mContext);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        cell.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        ImageView delete = new ImageView(mContext);
        delete.setImageResource(R.drawable.icon_cha);
        // 20 dp cross pinned to the top corner on the end side, which also holds in right-to-left
        // layouts.
        cell.addView(delete, new FrameLayout.LayoutParams(dp(20), dp(20), Gravity.TOP | Gravity.END));
        return new ViewHolder(cell, image, delete);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Holders are reused across both kinds of cell, so each branch must reset what the other
        // branch set.
        if (getItemViewType(position) == TYPE_ADD) {
            holder.mImg.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            holder.mImg.setImageResource(R.drawable.shangchuan);
            holder.ivDelete.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnAddPicClickListener.onAddPicClick();
                }
            });
            return;
        }
        holder.mImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(mContext).load(list.get(position)).into(holder.mImg);
        holder.ivDelete.setVisibility(View.VISIBLE);
        holder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time because a removal shifts later items.
                // NO_POSITION and the add cell's index are both skipped.
                int index = holder.getAdapterPosition();
                if (index != RecyclerView.NO_POSITION && index < list.size()) {
                    list.remove(index);
                    // A full refresh matters here: removing one of 9 pictures keeps the count at 9
                    // but turns the last cell into the add cell, which this rebinds.
                    notifyDataSetChanged();
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = holder.getAdapterPosition();
                // The listener may be null. The index check keeps the add cell from being reported
                // as a picture.
                if (mOnItemClickListener != null && index != RecyclerView.NO_POSITION && index < list.size()) {
                    mOnItemClickListener.onItemClick(index, v, list.get(index));
                }
            }
        });
    }

    private int dp(float value) {
        // Rounds to the nearest pixel: 20 dp at density 1.5 gives 30.5, which is cast to 30.
        return (int) (value * mContext.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Cell as tall as it is wide, so every column holds a square picture.
     */
    static class SquareFrameLayout extends FrameLayout {
        SquareFrameLayout(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // The width spec is passed as the height spec, so the frame and its full-size children
            // come out square.
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImg;
        ImageView ivDelete;

        public ViewHolder(View itemView, ImageView img, ImageView delete) {
            super(itemView);
            mImg = img;
            ivDelete = delete;
        }
    }

    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View v, String path);
    }
}
