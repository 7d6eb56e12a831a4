/*
 * Shows a centred report dialog where the user picks one of six fixed categories from a two-column
 * grid and may add free text. On submit, both values go to the caller. The adapter reports each
 * pick through SelectListener, which records the chosen label in selectContent and asks the
 * adapter to refresh at that position. onCreate must run before any selection or submit, because
 * the list, adapter and bound views are created there. The context must be an Activity for the
 * screen-width lookup.
 */
package com.zenralin.app.ui.live.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenralin.app.R;
import com.zenralin.app.ui.live.adapter.LiveRoomReportAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播间举报弹窗
 */

public class LiveRoomReportDialog extends Dialog {
    private Context mContext;
    @BindView(R.id.recycleview_report)
    RecyclerView recycleviewReport;
    private LiveRoomReportAdapter liveRoomReportAdapter;
    /**
     * Holds the category labels shown in the grid, in display order; it is empty until onCreate
     * fills it.
     */
    private List<String> contents = new ArrayList<>();
    @BindView(R.id.et_other)
    EditText etOther;
    @BindView(R.id.btn_commit)
    Button btnCommit;
    private CommoitListener commitClick; 
    /**
     * Stays null until the user taps a category, so a submit without a pick passes null as the
     * selected content.
     */
    private String selectContent;

    public LiveRoomReportDialog(@NonNull Context context, CommoitListener commitClick) {
        super(context, R.style.FullWidthDialog);
        mContext = context;
        this.commitClick = commitClick;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window win = this.getWindow();
        win.setGravity(Gravity.CENTER);
        win.setWindowAnimations(R.style.dialogstyle);
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(dm);
        // 70% of the screen width; a 720-pixel-wide screen, for example, gives 504 pixels.
        int width = (int) (dm.widthPixels * 0.7);// 定义宽度

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        View view = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_liveroom_report, null);
        setContentView(view, params);
        ButterKnife.bind(this);

        // Labels are added in display order; with two columns the six entries fill three rows,
        // left to right.
        contents.add("非法政治");
        contents.add("色情低俗");
        contents.add("侮辱谩骂");
        contents.add("未成年人");
        contents.add("欺诈");
        contents.add("其他");

        // Each tap in the grid stores the tapped label and then forwards its position to refresh.
        liveRoomReportAdapter = new LiveRoomReportAdapter(contents, new LiveRoomReportAdapter.SelectListener() {
            @Override
            public void result(String content, int position) {
                selectContent = content;
                refresh(position);
            }
        });

        // Two spans with vertical orientation place the items two per row, scrolling downward.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2, LinearLayoutManager.VERTICAL, false);
        recycleviewReport.setLayoutManager(gridLayoutManager);
        recycleviewReport.setAdapter(liveRoomReportAdapter);

    }


    /**
     * Delegates to the adapter, which exists only after onCreate has run.
     */
    public void refresh(int position) {
        liveRoomReportAdapter.refresh(position);
    }


    @OnClick(R.id.iv_cancel)
    void ivCancel() {
        dismiss();
    }

    @OnClick(R.id.btn_commit)
    void btnCommit() {
        // Blank or whitespace-only text arrives as an empty string, not null.
        String otherContent = etOther.getText().toString().trim();
        // Both values go to the listener as they are, and the dialog then closes; the listener is
        // called directly, so it must be non-null.
        commitClick.result(otherContent, selectContent);
        dismiss();
    }


    /**
     * Receives the trimmed free text first and the chosen category label second.
     */
    public interface CommoitListener {
        void result(String otherContent, String selectContent);
    }


}
