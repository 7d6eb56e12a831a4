/*
 * Builds the rule dialog in code: a white padded column with a header, made of a centred title and
 * a close icon pinned to the end, above a ScrollView holding the text given to the constructor.
 * onCreate sets this as the window content at 80% of screen width and then binds; setIvCancel only
 * dismisses.
 */
package com.zenralin.app.ui.live.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenralin.app.R;

/**
 * Shows the room's booking rules as text, scrolling when long; the close icon (iv_cancel) closes
 * it.
 */
public class LiveRoomRuleDialog extends Dialog {

    private Context mContext;
    /**
     * Read only in onCreate, when it becomes the body text; a null shows an empty body.
     */
    private String content;

    public LiveRoomRuleDialog(Context context, String content) {
        super(context, R.style.CommonDialog);
        mContext = context;
        this.content = content;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        int padding = dp(16);

        LinearLayout layout = new LinearLayout(mContext);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        // Top padding is half the side and bottom padding: 8 dp against 16 dp.
        layout.setPadding(padding, padding / 2, padding, padding);

        // A FrameLayout lets the title stay centred across the full width while the icon overlaps
        // it at the end, instead of the two sharing a row.
        FrameLayout header = new FrameLayout(mContext);
        layout.addView(header, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView title = new TextView(mContext);
        title.setText("预订规则");
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        title.setTextColor(Color.parseColor("#333333"));
        header.addView(title, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        ImageView ivCancel = new ImageView(mContext);
        ivCancel.setId(R.id.iv_cancel);
        ivCancel.setImageResource(R.drawable.icon_cha);
        // With 8 dp of padding on each side, the glyph sits in the middle 20 dp of its 36 dp box,
        // while the whole box still takes taps.
        ivCancel.setPadding(padding / 2, padding / 2, padding / 2, padding / 2);
        header.addView(ivCancel, new FrameLayout.LayoutParams(dp(36), dp(36), Gravity.END | Gravity.CENTER_VERTICAL));

        ScrollView scrollView = new ScrollView(mContext);
        TextView tvContent = new TextView(mContext);
        tvContent.setText(content);
        tvContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tvContent.setTextColor(Color.parseColor("#666666"));
        tvContent.setLineSpacing(0, 1.3f);
        // ScrollView accepts a single child, so the text goes in alone.
        scrollView.addView(tvContent);
        LinearLayout.LayoutParams scrollLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Leaves an 8 dp gap between the header and the text.
        scrollLp.topMargin = padding / 2;
        layout.addView(scrollView, scrollLp);

        // 80% of the screen width; text taller than the window scrolls.
        setContentView(layout, new LinearLayout.LayoutParams((int) (dm.widthPixels * 0.8f),
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // Binding follows setContentView so that iv_cancel is already in the window when it is
        // looked up.
        ButterKnife.bind(this);
    }

    void setIvCancel() {
        dismiss();
    }

    /**
     * Same dp rounding as the other dialogs: 16 dp at density 2.625 is 42.0, plus 0.5 gives 42.5,
     * truncated to 42.
     */
    private int dp(float value) {
        return (int) (value * mContext.getResources().getDisplayMetrics().density + 0.5f);
    }
}
