/*
 * Wires BankCardActivity's annotated fields to the views inside a source view and attaches click
 * listeners that call addBank, bankcardNext, selectBank and bankCardOcr. The constructor looks up
 * each id with Utils' required lookups and casts it to the field's type; the label strings name
 * the field and method for the error raised when a lookup fails. The four clickable views are also
 * kept here so that unbind can detach their listeners. unbind clears every field and listener and
 * can run only once per binding.
 */
package com.zenralin.app.ui.mine.bankcard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenralin.app.R;

public class BankCardActivity_ViewBinding<T extends BankCardActivity> implements Unbinder {
    /**
     * Held until unbind; once it is set to null, the binding counts as cleared.
     */
    protected T target;

    /**
     * These four fields keep the clickable views so that unbind can remove their listeners; each
     * one matches one of the four click bindings below.
     */
    private View view2131689743;
    private View view2131689753;
    private View view2131689745;
    private View view2131689752;

    @UiThread
    public BankCardActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.ll_unbank = Utils.findRequiredViewAsType(source, R.id.header_right, "field 'll_unbank'", LinearLayout.class);
        View view;
        // The view is looked up once and used twice, for the field and for the click listener,
        // because this id has both a field and a method bound to it.
        view = Utils.findRequiredView(source, R.id.ll_add_bank, "field 'll_add_bank' and method 'addBank'");
        target.ll_add_bank = Utils.castView(view, R.id.ll_add_bank, "field 'll_add_bank'", LinearLayout.class);
        view2131689743 = view;
        // DebouncingOnClickListener ignores a further click that arrives before the previous one
        // has been handled, so a double tap does not open the bank picker twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.addBank();
            }
        });
        target.ll_has_bank = Utils.findRequiredViewAsType(source, R.id.ll_has_bank, "field 'll_has_bank'", LinearLayout.class);
        // The id bankcard_next is bound to the field btn_next_back.
        view = Utils.findRequiredView(source, R.id.bankcard_next, "field 'btn_next_back' and method 'bankcardNext'");
        target.btn_next_back = Utils.castView(view, R.id.bankcard_next, "field 'btn_next_back'", Button.class);
        view2131689753 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.bankcardNext();
            }
        });
        view = Utils.findRequiredView(source, R.id.select_bank, "field 'select_bank' and method 'selectBank'");
        target.select_bank = Utils.castView(view, R.id.select_bank, "field 'select_bank'", LinearLayout.class);
        view2131689745 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.selectBank();
            }
        });
        // Views that have no click method only need a plain typed lookup.
        target.et_card_number = Utils.findRequiredViewAsType(source, R.id.et_card_number, "field 'et_card_number'", EditText.class);
        target.iv_bank_header = Utils.findRequiredViewAsType(source, R.id.iv_bank_header, "field 'iv_bank_header'", ImageView.class);
        target.tv_bank_name = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tv_bank_name'", TextView.class);
        target.iv_end_picture = Utils.findRequiredViewAsType(source, R.id.iv_end_picture, "field 'iv_end_picture'", ImageView.class);
        target.tv_bank_name_1 = Utils.findRequiredViewAsType(source, R.id.tv_bank_name_1, "field 'tv_bank_name_1'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_bankCard_ocr, "field 'iv_bankCard_ocr' and method 'bankCardOcr'");
        target.iv_bankCard_ocr = Utils.castView(view, R.id.iv_bankCard_ocr, "field 'iv_bankCard_ocr'", ImageView.class);
        view2131689752 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.bankCardOcr();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target null and throws rather than clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Setting the activity's fields to null drops its references to the views.
        target.ll_unbank = null;
        target.ll_add_bank = null;
        target.ll_has_bank = null;
        target.btn_next_back = null;
        target.select_bank = null;
        target.et_card_number = null;
        target.iv_bank_header = null;
        target.tv_bank_name = null;
        target.iv_end_picture = null;
        target.tv_bank_name_1 = null;
        target.iv_bankCard_ocr = null;

        // Each listener is detached before its reference is dropped, so the views no longer call
        // back into the activity.
        view2131689743.setOnClickListener(null);
        view2131689743 = null;
        view2131689753.setOnClickListener(null);
        view2131689753 = null;
        view2131689745.setOnClickListener(null);
        view2131689745 = null;
        view2131689752.setOnClickListener(null);
        view2131689752 = null;

        this.target = null;
    }
}
