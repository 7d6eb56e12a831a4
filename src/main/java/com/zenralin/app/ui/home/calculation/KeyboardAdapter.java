/*
 * Gives a RecyclerView one cell per string in a key array, showing each label in the tv_keyboard
 * text view and reporting the tapped position to a listener. Register the listener before the
 * cells bind. onBindViewHolder attaches click handlers only when a listener is present.
 */
package com.zenralin.app.ui.home.calculation;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenralin.app.R;

public class KeyboardAdapter extends RecyclerView.Adapter<KeyboardAdapter.KeyboardViewHolder>{
    private Context mContext;
    private String[] mKeyboard;

    /**
     * Null until setOnItemTouchListener is called; taps on cells bound while it was null do
     * nothing until those cells are bound again.
     */
    private OnItemTouchListener mOnItemTouchListener;

    public KeyboardAdapter(Context mContext, String[] mKeyboard) {
        this.mContext = mContext;
        this.mKeyboard = mKeyboard;
    }

    public void setOnItemTouchListener(OnItemTouchListener onItemTouchListener) {
        this.mOnItemTouchListener = onItemTouchListener;
    }

    @Override
    public KeyboardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        KeyboardViewHolder viewHolder = new KeyboardViewHolder(
                LayoutInflater.from(mContext).inflate(R.layout.item_keyboard, parent, false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(KeyboardViewHolder holder, final int position) {
        holder.textViewKeyboard.setText(mKeyboard[position]);
        if (mOnItemTouchListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the position captured at bind time, so a tap on position 3 refers to
                    // the fourth string in mKeyboard.
                    mOnItemTouchListener.onTouch(position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // The array length fixes the cell count; an empty array shows no keys.
        return mKeyboard.length;
    }

    public class KeyboardViewHolder extends RecyclerView.ViewHolder {
        TextView textViewKeyboard;

        public KeyboardViewHolder(View itemView) {
            super(itemView);
            textViewKeyboard = (TextView) itemView.findViewById(R.id.tv_keyboard);
        }
    }

    public interface OnItemTouchListener {
        void onTouch(int position);
    }

}
