/*
 * Connects AccountSetUpActivity to its inflated layout. The constructor looks up each required
 * view, stores the eight display views in the activity's fields and gives ten rows debounced click
 * listeners that call the matching handler. The clickable views are kept in fields so unbind can
 * detach their listeners later. unbind clears the activity fields, the listeners and its own
 * references, and can run only once: a second call throws IllegalStateException. The description
 * strings passed to Utils name the field or method in the error when a view is missing or has the
 * wrong type.
 */
package com.zenralin.app.ui.mine.setup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenralin.app.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 账户设置
 *
 */
public class AccountSetUpActivity_ViewBinding< T extends AccountSetUpActivity> implements Unbinder {

    /**
     * Becomes null at the end of unbind; unbind tests it to detect a repeated call.
     */
    protected T target;
    /**
     * Each of these holds one clickable row so that unbind can remove its listener.
     */
    private View view2131689648;
    private View view2131689651;
    private View view2131689654;
    private View view2131689656;
    private View view2131689659;
    private View view2131689662;
    private View view2131689668;
    private View view2131689665;
    private View view2131689671;
    private View view2131689674;

    @UiThread
    public AccountSetUpActivity_ViewBinding(T target, View view) {
        this.target = target;
        // Each view is found under the passed root view and cast to the field's type, so a missing
        // id or a wrong view type fails here, during binding, rather than later in a handler.
        target.mAvatar = Utils.findRequiredViewAsType(view, R.id.avatar, "field 'mAvatar'", CircleImageView.class);
        target.mRealName = Utils.findRequiredViewAsType(view, R.id.real_name, "field 'mRealName'", TextView.class);
        target.mNickName = Utils.findRequiredViewAsType(view, R.id.nick_name, "field 'mNickName'", TextView.class);
        target.mGender = Utils.findRequiredViewAsType(view, R.id.gender, "field 'mGender'", TextView.class);
        target.mBirthday = Utils.findRequiredViewAsType(view, R.id.birthday, "field 'mBirthday'", TextView.class);
        target.mAddress = Utils.findRequiredViewAsType(view, R.id.address, "field 'mAddress'", TextView.class);
        target.mCellphone = Utils.findRequiredViewAsType(view, R.id.cellphone, "field 'mCellphone'", TextView.class);
        target.mIdcard = Utils.findRequiredViewAsType(view, R.id.idcard, "field 'mIdcard'", TextView.class);
        view2131689648 = Utils.findRequiredView(view, R.id.rl_avatar, "method 'editAvatar'");
        // DebouncingOnClickListener ignores a further click that arrives before the previous one
        // has finished being dispatched, so a quick double tap triggers editAvatar once.
        view2131689648.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.editAvatar();
            }
        });
        view2131689651 = Utils.findRequiredView(view, R.id.rl_real_name, "method 'editRealName'");
        view2131689651.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.editRealName();
            }
        });
        view2131689654 = Utils.findRequiredView(view, R.id.ry_my_qrcode, "method 'MyQrCode'");
        view2131689654.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.MyQrCode();
            }
        });
        view2131689656 = Utils.findRequiredView(view, R.id.rl_nick_name, "method 'editNickName'");
        view2131689656.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.editNickName();
            }
        });
        view2131689659 = Utils.findRequiredView(view, R.id.rl_gender, "method 'editGender'");
        view2131689659.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.editGender();
            }
        });
        view2131689662 = Utils.findRequiredView(view, R.id.rl_birthday, "method 'editBirthday'");
        view2131689662.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.editBirthday();
            }
        });
        // The phone and region rows are bound in this order here, while unbind releases them in
        // the same order.
        view2131689668 = Utils.findRequiredView(view, R.id.rl_phone, "method 'changePhone'");
        view2131689668.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.changePhone();
            }
        });
        view2131689665 = Utils.findRequiredView(view, R.id.rl_region, "method 'changeRegion'");
        view2131689665.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.changeRegion();
            }
        });
        view2131689671 = Utils.findRequiredView(view, R.id.rl_idcard, "method 'addIdCard'");
        view2131689671.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.addIdCard();
            }
        });
        // The logout row only opens the confirmation dialog; the actual logout waits for
        // onButtonClicked.
        view2131689674 = Utils.findRequiredView(view, R.id.account_logout, "method 'accountLogout'");
        view2131689674.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.accountLogout();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // The local copy lets the check and the field clearing below work on one reference; a
        // second unbind finds it null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // After this point the activity's view fields are null, so setView, setUserInfo or any
        // pop-up callback that touches them must not run after unbind.
        target.mAvatar = null;
        target.mRealName = null;
        target.mNickName = null;
        target.mGender = null;
        target.mBirthday = null;
        target.mAddress = null;
        target.mCellphone = null;
        target.mIdcard = null;

        // Each listener is removed before its reference is dropped, so the view no longer holds a
        // callback into the activity.
        view2131689648.setOnClickListener(null);
        view2131689648 = null;
        view2131689651.setOnClickListener(null);
        view2131689651 = null;
        view2131689654.setOnClickListener(null);
        view2131689654 = null;
        view2131689656.setOnClickListener(null);
        view2131689656 = null;
        view2131689659.setOnClickListener(null);
        view2131689659 = null;
        view2131689662.setOnClickListener(null);
        view2131689662 = null;
        view2131689668.setOnClickListener(null);
        view2131689668 = null;
        view2131689665.setOnClickListener(null);
        view2131689665 = null;
        view2131689671.setOnClickListener(null);
        view2131689671 = null;
        view2131689674.setOnClickListener(null);
        view2131689674 = null;

        // Clearing target last is what makes any later unbind call fail the check at the top.
        this.target = null;
    }
}
