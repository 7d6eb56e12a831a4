/*
 * Binds the nine views of a video card holder: background and status images, viewer text, circular
 * logo, name, honor image, address, description and the clickable frame. The constructor looks up
 * each id in the item view and casts it, throwing if a view is missing or has the wrong type.
 * unbind nulls every field on the holder and then its own target, so each instance can be unbound
 * once.
 */
package com.zenralin.app.ui.live.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenralin.app.R;
import com.zenralin.app.common.view.RoundedImageView;

import de.hdodenhof.circleimageview.CircleImageView;

public class CareFragCardAdapter$ViewHolder_ViewBinding<T extends CareFragCardAdapter.ViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public CareFragCardAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // The quoted field name is used in the exception message if this lookup fails, pointing at
        // the holder field that could not be bound.
        target.ivCardBg = Utils.findRequiredViewAsType(source, R.id.iv_card_bg, "field 'ivCardBg'", RoundedImageView.class);
        // Bound as an ImageView despite the tv prefix; the adapter only sets its background
        // drawable.
        target.tvCardStatus = Utils.findRequiredViewAsType(source, R.id.tv_card_status, "field 'tvCardStatus'", ImageView.class);
        target.tvCardPerson = Utils.findRequiredViewAsType(source, R.id.tv_card_person, "field 'tvCardPerson'", TextView.class);
        target.ivCardLogo = Utils.findRequiredViewAsType(source, R.id.iv_card_logo, "field 'ivCardLogo'", CircleImageView.class);
        target.tvCardName = Utils.findRequiredViewAsType(source, R.id.tv_card_name, "field 'tvCardName'", TextView.class);
        target.ivCardHonor = Utils.findRequiredViewAsType(source, R.id.iv_card_honor, "field 'ivCardHonor'", ImageView.class);
        target.tvCardAddress = Utils.findRequiredViewAsType(source, R.id.tv_card_address, "field 'tvCardAddress'", TextView.class);
        target.tvCardDescribe = Utils.findRequiredViewAsType(source, R.id.tv_card_describe, "field 'tvCardDescribe'", TextView.class);
        target.flLive = Utils.findRequiredViewAsType(source, R.id.fl_live, "field 'flLive'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A repeat unbind reaches this with target already null and throws rather than nulling
        // fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivCardBg = null;
        target.tvCardStatus = null;
        target.tvCardPerson = null;
        target.ivCardLogo = null;
        target.tvCardName = null;
        target.ivCardHonor = null;
        target.tvCardAddress = null;
        target.tvCardDescribe = null;
        target.flLive = null;

        // Dropping the reference lets the holder be collected independently of this binding
        // object.
        this.target = null;
    }
}
