/*
 * Builds each dialog's view tree in code: a white rounded vertical panel holding an optional
 * title, the body and a row of equal-width buttons. The public methods fill the panel and hand it
 * to show, which applies the cancel policy, hooks the cancel callback, displays the dialog and
 * sizes it. The alert dialog reports button taps to the DialogCallBack by index. The pay-reminder
 * and protocol dialogs pass taps to a View.OnClickListener that tells the views apart by view id.
 */
package com.zenralin.app.common.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenralin.app.R;
import com.zenralin.app.ui.main.adapter.RemindPayAdapter;
import com.zenralin.app.ui.main.bean.AgreeProtocolBean;
import com.zenralin.app.ui.main.bean.RemindPayBean;

import java.util.List;

/**
 * Builds and shows the app's common dialogs: alert, wait, pay reminder and protocol notice. Each
 * one is shown before it is returned. Cancelling (back key or outside touch, where allowed) is
 * reported to the DialogCallBack with the caller's tag.
 */
public class DialogMaker {

    /**
     * Receives the button and cancel events of a dialog made here.
     */
    public interface DialogCallBack {
        /**
         * position is the index of the tapped button in the array given when showing.
         */
        void onButtonClicked(Dialog dialog, int position, Object tag);

        /**
         * Receives the same tag object that was passed when the dialog was shown.
         */
        void onCancelDialog(Dialog dialog, Object tag);
    }

    /** Ids of the protocol links, in the order of the protocol ids 0, 1 and 2. */
    private static final int[] PROTOCOL_LINK_IDS = {R.id.id_tv_agree_protocol_service,
            R.id.id_tv_agree_protocol_duty, R.id.id_tv_agree_protocol_maintain};

    /**
     * Title (left out when empty), message and one button per entry of btns, side by side. A tap
     * reports the button's index and, if isDismissAfterClickBtn, closes the dialog.
     */
    public static Dialog showCommonAlertDialog(Context context, String title, String msg, String[] btns,
                                               final DialogCallBack callBack, boolean isCanCancelabel,
                                               final boolean isDismissAfterClickBtn, final Object tag) {
        // Final so the button listeners below can close this same dialog.
        final Dialog dialog = new Dialog(context, R.style.CommonDialog);
        LinearLayout content = createPanel(context);
        addTitle(content, title);
        // A null or empty message leaves only the title and the buttons.
        if (!TextUtils.isEmpty(msg)) {
            TextView message = createText(context, msg, 15, Color.parseColor("#333333"));
            message.setGravity(Gravity.CENTER);
            content.addView(message);
        }
        LinearLayout buttons = createButtonRow(context);
        // btns must not be null; an empty array leaves an empty button row.
        for (int i = 0; i < btns.length; i++) {
            // Each listener captures its own copy of the index, so the second of three buttons
            // reports 1.
            final int position = i;
            // Only the last button gets the accent colour, so a lone button is emphasised.
            TextView button = createButton(context, btns[i], i == btns.length - 1);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A null callBack is allowed; the button then only closes the dialog when
                    // isDismissAfterClickBtn is set.
                    if (callBack != null) {
                        // The callback runs first, while the dialog is still showing.
                        callBack.onButtonClicked(dialog, position, tag);
                    }
                    if (isDismissAfterClickBtn) {
                        dialog.dismiss();
                    }
                }
            });
            buttons.addView(button);
        }
        content.addView(buttons);
        return show(dialog, content, callBack, isCanCancelabel, tag);
    }

    /**
     * A spinner with the message under it.
     */
    public static Dialog showCommenWaitDialog(Context context, String msg, DialogCallBack callBack,
                                              boolean isCanCancelabel, Object tag) {
        // This dialog has no buttons, so with isCanCancelabel false only code can close it.
        Dialog dialog = new Dialog(context, R.style.CommonDialog);
        LinearLayout content = createPanel(context);
        // Centres the spinner and the message across the panel's width.
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        content.addView(new ProgressBar(context));
        if (!TextUtils.isEmpty(msg)) {
            content.addView(createText(context, msg, 15, Color.parseColor("#333333")));
        }
        return show(dialog, content, callBack, isCanCancelabel, tag);
    }

    /**
     * Two titles, the list of reminder items, and the buttons: btns[0] gets the id
     * id_tv_remind_pay_no and btns[1] id_tv_remind_pay_yes. Taps go to onClickListener, which
     * decides what each button does.
     */
    public static Dialog showRemindPayDialog(Context context, String title1, String title2,
                                             List<RemindPayBean.ItemsBean> msg, String[] btns,
                                             DialogCallBack callBack, boolean isCanCancelabel,
                                             final boolean isDismissAfterClickBtn, Object tag,
                                             final View.OnClickListener onClickListener) {
        final Dialog dialog = new Dialog(context, R.style.CommonDialog);
        LinearLayout content = createPanel(context);
        addTitle(content, title1);
        // title2 is optional and is drawn smaller and greyer than the title.
        if (!TextUtils.isEmpty(title2)) {
            content.addView(createText(context, title2, 14, Color.parseColor("#666666")));
        }
        // msg is handed to RemindPayAdapter, and the list spans the panel's width.
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(new RemindPayAdapter(context, msg));
        content.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        int[] ids = {R.id.id_tv_remind_pay_no, R.id.id_tv_remind_pay_yes};
        LinearLayout buttons = createButtonRow(context);
        // At most two buttons are made. With three labels only the first two appear, and because
        // the last index is 2, neither is emphasised.
        for (int i = 0; i < btns.length && i < ids.length; i++) {
            TextView button = createButton(context, btns[i], i == btns.length - 1);
            // The id lets onClickListener tell the two buttons apart through v.getId().
            button.setId(ids[i]);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The caller's listener runs first and may already close the dialog, hence the
                    // isShowing check below.
                    if (onClickListener != null) {
                        onClickListener.onClick(v);
                    }
                    if (isDismissAfterClickBtn && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
            });
            buttons.addView(button);
        }
        content.addView(buttons);
        return show(dialog, content, callBack, isCanCancelabel, tag);
    }

    /**
     * The title, one link per protocol (named by getName, in the order of getId, which also picks
     * the link's view id), and the buttons, of which the first gets the id
     * id_tv_agree_protocol_agree. Taps on links and buttons go to onClickListener.
     */
    public static Dialog showAgreeProtocolDialog(Context context, String title, List<AgreeProtocolBean> protocols,
                                                 String[] btns, DialogCallBack callBack, boolean isCanCancelabel,
                                                 final boolean isDismissAfterClickBtn, Object tag,
                                                 final View.OnClickListener onClickListener) {
        final Dialog dialog = new Dialog(context, R.style.CommonDialog);
        LinearLayout content = createPanel(context);
        addTitle(content, title);
        // Indexed by protocol id, so links appear in id order 0, 1, 2 whatever the list's order. A
        // later protocol with a repeated id replaces the earlier link.
        TextView[] links = new TextView[PROTOCOL_LINK_IDS.length];
        for (AgreeProtocolBean protocol : protocols) {
            int id = protocol.getId();
            // Ids outside 0 to 2 have no link view id and are skipped.
            if (id < 0 || id >= PROTOCOL_LINK_IDS.length) {
                continue;
            }
            TextView link = createText(context, protocol.getName(), 15, Color.parseColor("#509CFA"));
            link.setId(PROTOCOL_LINK_IDS[id]);
            // Link taps go straight to onClickListener and never close the dialog.
            link.setOnClickListener(onClickListener);
            links[id] = link;
        }
        // A null entry marks an id that no protocol supplied.
        for (TextView link : links) {
            if (link != null) {
                content.addView(link);
            }
        }
        LinearLayout buttons = createButtonRow(context);
        for (int i = 0; i < btns.length; i++) {
            TextView button = createButton(context, btns[i], i == btns.length - 1);
            // Only the first button gets an id. The others keep View.NO_ID, so onClickListener
            // sees -1 for them.
            if (i == 0) {
                button.setId(R.id.id_tv_agree_protocol_agree);
            }
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClickListener != null) {
                        onClickListener.onClick(v);
                    }
                    if (isDismissAfterClickBtn && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
            });
            buttons.addView(button);
        }
        content.addView(buttons);
        return show(dialog, content, callBack, isCanCancelabel, tag);
    }

    private static Dialog show(final Dialog dialog, View content, final DialogCallBack callBack,
                               boolean isCanCancelabel, final Object tag) {
        dialog.setContentView(content);
        // One flag governs both the back key and a touch outside the panel.
        dialog.setCancelable(isCanCancelabel);
        dialog.setCanceledOnTouchOutside(isCanCancelabel);
        // Fires for back-key and outside-touch cancels and for cancel() from code, but not for
        // dismiss().
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                if (callBack != null) {
                    callBack.onCancelDialog(dialog, tag);
                }
            }
        });
        // The width is set on the window after show(). On a 1080-pixel-wide screen, 1080 × 0.8
        // gives 864 pixels. A null window leaves the width unchanged.
        dialog.show();
        // 80% of the screen width.
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = (int) (dialog.getContext().getResources().getDisplayMetrics().widthPixels * 0.8f);
            window.setAttributes(params);
        }
        return dialog;
    }

    /**
     * Sides and top get 16 dp of padding and the bottom 8 dp. The button row adds its own 8 dp
     * above itself.
     */
    private static LinearLayout createPanel(Context context) {
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        int padding = dp(context, 16);
        panel.setPadding(padding, padding, padding, dp(context, 8));
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(dp(context, 8));
        panel.setBackground(background);
        return panel;
    }

    /**
     * A null or empty title adds nothing, so the panel starts with the body.
     */
    private static void addTitle(LinearLayout panel, String title) {
        if (!TextUtils.isEmpty(title)) {
            TextView titleView = createText(panel.getContext(), title, 17, Color.BLACK);
            titleView.setTypeface(Typeface.DEFAULT_BOLD);
            titleView.setGravity(Gravity.CENTER);
            panel.addView(titleView);
        }
    }

    /**
     * Size is in sp, so it follows the user's font scale, with 6 dp of padding above and below.
     */
    private static TextView createText(Context context, String text, int sp, int color) {
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        textView.setTextColor(color);
        int padding = dp(context, 6);
        textView.setPadding(0, padding, 0, padding);
        return textView;
    }

    private static LinearLayout createButtonRow(Context context) {
        LinearLayout row = new LinearLayout(context);
        // Buttons sit side by side, with 8 dp of space between the row and the content above.
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setPadding(0, dp(context, 8), 0, 0);
        return row;
    }

    /**
     * The last button is the emphasised one.
     */
    private static TextView createButton(Context context, String text, boolean emphasised) {
        // Accent blue for the emphasised button, grey for the rest.
        TextView button = createText(context, text, 16,
                emphasised ? Color.parseColor("#509CFA") : Color.parseColor("#666666"));
        button.setGravity(Gravity.CENTER);
        int padding = dp(context, 10);
        // Replaces createText's 6 dp vertical padding with 10 dp.
        button.setPadding(0, padding, 0, padding);
        // Width 0 with weight 1 splits the row's width equally, so two buttons get half each.
        button.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return button;
    }

    private static int dp(Context context, int dp) {
        // Rounds to the nearest pixel: 5 dp at density 1.5 is 7.5, and adding 0.5 gives 8.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
