/*
 * First guide screen, where the user picks one of four car-buying states. Each click handler gives
 * the chosen label a white circle background, greys the other three, and opens
 * GuidePageTwoActivity with car_status 1 to 4, in the order prepare, already bought, transfer, no
 * intention. GuidePageFirstActivity_ViewBinding wires the text views and click targets. The
 * handlers are attached to the surrounding "_ly" views, not to the labels themselves.
 */
package com.zenralin.app.ui.guide;

import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenralin.app.R;
import com.zenralin.app.common.activity.BaseActivity;

public class GuidePageFirstActivity extends BaseActivity {
    /**
     * The four labels are required views; binding fails if the layout lacks any of them.
     */
    @BindView(R.id.guide_prepare_buycar)
    TextView guide_prepare_buycar;//准备购车
    @BindView(R.id.guide_already_buycar)
    TextView guide_already_buycar;//已购车
    @BindView(R.id.guide_transfer_car)
    TextView guide_transfer_car;//转让车辆
    @BindView(R.id.guide_no_will)
    TextView guide_no_will;//暂无意向


    /**
     * The layout resource this screen hands to its base activity.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_guide_first;
    }

    /**
     * Left empty: all behavior comes from the click bindings.
     */
    @Override
    protected void initParams() {

    }

    /**
     * All four labels keep the same text color, so only the background marks the choice.
     */
    @OnClick(R.id.guide_prepare_buycar_ly)
    public void PrepareBuyCar(){
        guide_prepare_buycar.setTextColor(getResources().getColor(R.color.sc_main_huise_90));
        guide_prepare_buycar.setBackground(getResources().getDrawable(R.drawable.common_circle_white));

        guide_already_buycar.setTextColor(getResources().getColor(R.color.sc_main_huise_90));
        guide_already_buycar.setBackground(getResources().getDrawable(R.drawable.shape_round_gray));

        guide_transfer_car.setTextColor(getResources().getColor(R.color.sc_main_huise_90));
        guide_transfer_car.setBackground(getResources().getDrawable(R.drawable.shape_round_gray));

        guide_no_will.setTextColor(getResources().getColor(R.color.sc_main_huise_90));
        guide_no_will.setBackground(getResources().getDrawable(R.drawable.shape_round_gray));

        // GuidePageTwoActivity reads this value from its extras under the key car_status.
        startActivity(new Intent(this,GuidePageTwoActivity.class).putExtra("car_status",1));
    }

    /**
     * Same pattern as PrepareBuyCar: it highlights the second label and sends car_status 2.
     */
    @OnClick(R.id.guide_already_buycar_ly)
    public void AlreadlyBuyCar(){
        guide_prepare_buycar.setTextColor(getResources().getColor(R.color.sc_main_huise_90));
        guide_prepare_buycar.setBackground(getResources().getDrawable(R.drawable.shape_round_gray));

        guide_already_buycar.setTextColor(getResources().getColor(R.color.sc_main_huise_90));
        guide_already_buycar.setBackground(getResources().getDrawable(R.drawable.common_circle_white));

        guide_transfer_car.setTextColor(getResources().getColor(R.color.sc_main_huise_90));
        guide_transfer_car.setBackground(getResources().getDrawable(R.drawable.shape_round_gray));

        guide_no_will.setTextColor(getResources().getColor(R.color.sc_main_huise_90));
        guide_no_will.setBackground(getResources().getDrawable(R.drawable.shape_round_gray));

        startActivity(new Intent(this,GuidePageTwoActivity.class).putExtra("car_status",2));

    }

    /**
     * Same pattern again: it highlights the third label and sends car_status 3.
     */
    @OnClick(R.id.guide_transfer_car_ly)
    public void TansferCar(){
        guide_prepare_buycar.setTextColor(getResources().getColor(R.color.sc_main_huise_90));
        guide_prepare_buycar.setBackground(getResources().getDrawable(R.drawable.shape_round_gray));

        guide_already_buycar.setTextColor(getResources().getColor(R.color.sc_main_huise_90));
        guide_already_buycar.setBackground(getResources().getDrawable(R.drawable.shape_round_gray));

        guide_transfer_car.setTextColor(getResources().getColor(R.color.sc_main_huise_90));
        guide_transfer_car.setBackground(getResources().getDrawable(R.drawable.common_circle_white));

        guide_no_will.setTextColor(getResources().getColor(R.color.sc_main_huise_90));
        guide_no_will.setBackground(getResources().getDrawable(R.drawable.shape_round_gray));


        startActivity(new Intent(this,GuidePageTwoActivity.class).putExtra("car_status",3));

    }

    /**
     * Highlights the fourth label and sends car_status 4.
     */
    @OnClick(R.id.guide_no_will_ly)
    public void NoWill(){
        guide_prepare_buycar.setTextColor(getResources().getColor(R.color.sc_main_huise_90));
        guide_prepare_buycar.setBackground(getResources().getDrawable(R.drawable.shape_round_gray));

        guide_already_buycar.setTextColor(getResources().getColor(R.color.sc_main_huise_90));
        guide_already_buycar.setBackground(getResources().getDrawable(R.drawable.shape_round_gray));

        guide_transfer_car.setTextColor(getResources().getColor(R.color.sc_main_huise_90));
        guide_transfer_car.setBackground(getResources().getDrawable(R.drawable.shape_round_gray));

        guide_no_will.setTextColor(getResources().getColor(R.color.sc_main_huise_90));
        guide_no_will.setBackground(getResources().getDrawable(R.drawable.common_circle_white));

        startActivity(new Intent(this,GuidePageTwoActivity.class).putExtra("car_status",4));

    }
}
