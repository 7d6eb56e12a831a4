/*
 * Renders a car-model message bubble in the chat list and opens the car selection screen when it
 * is tapped. The base holder inflates the content layout named by getContentResId, then
 * inflateContentView binds the views, and bindContentView fills them from the message's
 * CarMessageAttachment each time the holder shows a message.
 */
package com.zenralin.app.im.message;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.zenralin.app.R;
import com.zenralin.app.application.MyApplication;
import com.zenralin.app.ui.live.activity.LiveRoomSelectCarActivity;

/**
 * 车型自定义消息显示
 */

public class MsgViewHolderCarMessage extends MsgViewHolderBase {
    private ImageView ivIcon;
    private TextView tvTitle;
    private TextView tvPrice;
    private LinearLayout item;


    /**
     * Reassigned on every bind; the click listener reads this field when tapped, so it always uses
     * the attachment most recently bound to this holder.
     */
    private CarMessageAttachment attachment;

    public MsgViewHolderCarMessage(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    /**
     * 内容的布局资源
     *
     * @return
     */
    @Override
    protected int getContentResId() {
        return R.layout.car_msg_view_holder;
    }

    /**
     * 给自定义的内容布局下的控件定义
     */
    @Override
    protected void inflateContentView() {
        ivIcon = findViewById(R.id.iv_icon);
        tvTitle = findViewById(R.id.tv_car_name);
        tvPrice = findViewById(R.id.car_price);
        item = findViewById(R.id.item_car);
    }

    /**
     * 自定义的内容布局下的控件赋值
     */
    @Override
    protected void bindContentView() {
        // The message's attachment must be a CarMessageAttachment, or the cast throws.
        attachment = (CarMessageAttachment) message.getAttachment();
        tvTitle.setText(attachment.getCarName());
        // Loading through the application context ties the image request to the app, not to the
        // hosting screen's lifecycle.
        Glide.with(MyApplication.sContext).load(attachment.getCarThumbnail()).into(ivIcon);
        tvPrice.setText(attachment.getCarPrice());
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyApplication.sContext,LiveRoomSelectCarActivity.class);
                // Passes the attachment's ID as series_id and marks the launch as coming from IM.
                intent.putExtra("series_id",attachment.getID());
                intent.putExtra("from","IM");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);// started from the application context
                MyApplication.sContext.startActivity(intent);
            }
        });
    }

    @Override
    protected int rightBackground() {
        return R.drawable.nim_message_item_left_selector;
    }
}
