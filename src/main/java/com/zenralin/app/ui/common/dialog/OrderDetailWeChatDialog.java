/*
 * Shows a centered popup with a seller's avatar, name and WeChat QR code, and lets the user save
 * the QR image to the device gallery. The seller passed to the constructor feeds onCreate, which
 * sizes the window, inflates the layout, loads both images with Glide and wires the close and save
 * buttons to onClick. Saving first asks for permission to write external storage through Acp. Only
 * when that is granted and the seller has a QR URL does saveQrImage render the drawable the QR
 * view currently shows into a bitmap and insert it into MediaStore.
 */
package com.zenralin.app.ui.common.dialog;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zenralin.app.R;
import com.zenralin.app.common.utils.JStringKit;
import com.zenralin.app.common.utils.ToastUtil;
import com.zenralin.app.entities.order.RefundDetail;
import com.zenralin.app.permission.Acp;
import com.zenralin.app.permission.AcpListener;
import com.zenralin.app.permission.AcpOptions;

import java.util.List;

public class OrderDetailWeChatDialog extends Dialog implements View.OnClickListener {

    /**
     * Must be an Activity, because onCreate casts it to read the display size.
     */
    private Context mContext;
    private ImageView wechat_seller_logo;
    private TextView wechat_seller_name;
    private ImageView wechat_qr_code;
    /**
     * Source of the avatar, name and QR URL; it is read in onCreate and again when saving, both
     * for the QR check and as the gallery title.
     */
    private RefundDetail.SellerBean seller;

    public OrderDetailWeChatDialog(Context context, RefundDetail.SellerBean seller) {
        super(context, R.style.CommonDialog);
        mContext = context;
        this.seller = seller;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setWindowAnimations(R.style.dialogstyle); // 添加动画

        DisplayMetrics d = new DisplayMetrics(); // 获取屏幕尺寸
        Activity activity = (Activity) mContext;
        activity.getWindowManager().getDefaultDisplay().getMetrics(d);
        // The dialog takes 80% of the screen width, so a 1080 px wide screen gives 864 px; the
        // height follows the content.
        int width = (int) (d.widthPixels * 0.8); // 设置宽度
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.activity_order_detail_wechat, null);
        setContentView(layout, lp);

        wechat_seller_logo = findViewById(R.id.wechat_seller_logo);
        wechat_seller_name = findViewById(R.id.wechat_seller_name);
        wechat_qr_code = findViewById(R.id.wechat_qr_code);

        Glide.with(mContext).load(seller.getAvatar()).into(wechat_seller_logo);
        wechat_seller_name.setText(seller.getName());
        // With no QR URL a bundled placeholder is shown, and the save path never writes it because
        // it checks the URL again.
        if (JStringKit.notBlank(seller.getQrcode())) {
            Glide.with(mContext).load(seller.getQrcode()).into(wechat_qr_code);
        } else {
            wechat_qr_code.setImageResource(R.drawable.wechat_default);
        }

        findViewById(R.id.wechat_cancle).setOnClickListener(this);
        findViewById(R.id.wechat_qr_btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.wechat_cancle:
                dismiss();
                break;
            case R.id.wechat_qr_btn:
                // The save runs only from the granted callback of this permission request.
                Acp.getInstance(mContext).request(new AcpOptions.Builder().setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .build(), new AcpListener() {
                    @Override
                    public void onGranted() {
                        // Without a QR URL there is nothing to save, so the user sees a failure
                        // toast instead.
                        if (JStringKit.notBlank(seller.getQrcode())) {
                            // A false result (no usable drawable, or the insert failed) gives the
                            // same failure toast as a missing URL.
                            if (!saveQrImage()) {
                                ToastUtil.show(mContext, "保存失败");
                            }
                        } else {
                            ToastUtil.show(mContext, "保存失败");
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions) {

                    }
                });
                break;
        }
    }

    /**
     * Renders the QR view's current drawable at its intrinsic size, not its on-screen size, and
     * returns false when there is no drawable or its intrinsic width or height is not positive,
     * since createBitmap cannot make an empty bitmap.
     */
    private boolean saveQrImage() {
        Drawable drawable = wechat_qr_code.getDrawable();
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return false;
        }
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        // The drawable is shared with the ImageView, so its bounds are saved and restored after
        // drawing; otherwise the on-screen image would keep the bitmap-sized bounds.
        Rect oldBounds = drawable.copyBounds();
        drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        drawable.draw(new Canvas(bitmap));
        drawable.setBounds(oldBounds);
        // insertImage returns the new image's URI string, or null when the insert fails, which
        // maps directly to the boolean result; the seller name becomes the image title.
        return MediaStore.Images.Media.insertImage(mContext.getContentResolver(), bitmap, seller.getName(), null) != null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // Back closes the dialog and returns false, so the key is reported as not handled.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dismiss();
            return false;
        }
        return super.onKeyDown(keyCode, keyEvent);
    }
}
