/*
 * Shows a room and user profile card near the top of the screen, holding views for the room ID,
 * avatar, name, level, experience progress, sex, age and summary. onCreate moves the window to the
 * top, offsets it downward, inflates the layout at its natural size and binds the views. None of
 * these views is filled in by the code here.
 */
package com.zenralin.app.ui.live.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenralin.app.R;
import com.zenralin.app.common.utils.DmUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import me.zhouzhuo.zzhorizontalprogressbar.ZzHorizontalProgressBar;

public class LiveRoomHeadDialog extends Dialog {
    @BindView(R.id.tvRoomID)
    TextView tvRoomID;
    @BindView(R.id.ivUserIcon)
    CircleImageView ivUserIcon;
    @BindView(R.id.tvUserName)
    TextView tvUserName;
    @BindView(R.id.tvUserLevel)
    TextView tvUserLevel;
    @BindView(R.id.tvUserUpExp)
    TextView tvUserUpExp;
    @BindView(R.id.pbLevelProgressBar)
    ZzHorizontalProgressBar pbLevelProgressBar;
    @BindView(R.id.tvUserSex)
    TextView tvUserSex;
    @BindView(R.id.tvUserAge)
    TextView tvUserAge;
    @BindView(R.id.tvUserSummary)
    TextView tvUserSummary;

    private Context mContext;


    public LiveRoomHeadDialog(Context context) {
        super(context, R.style.FullWidthDialog);
        this.mContext = context;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Copying the current attributes first keeps width, flags and other settings, so only y
        // and gravity change.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = getWindow();
        lp.copyFrom(window.getAttributes());
        // With top gravity, y pushes the window down from the top edge by 126 dp, converted to
        // pixels through DmUtils.dpToPx.
        lp.y = DmUtils.dpToPx(mContext, 126);    //更新y值
        lp.gravity = Gravity.TOP;
        window.setAttributes(lp);
        // Both dimensions wrap content, so the card takes the layout's own size rather than a
        // share of the screen.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        LayoutInflater mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = mInflater.inflate(R.layout.dialog_live_room_head, null);
        setContentView(view, params);
        // Binding comes after setContentView so the annotated views can be found.
        ButterKnife.bind(this);
    }

    public void setInfo() {

    }
}
