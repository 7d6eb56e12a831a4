/*
 * A home screen fragment that switches between a content layout and a no-network panel based on
 * the static `MyAddressId.netIsOk` flag. It makes this check both in `onResume` and in
 * `onHiddenChanged` when the fragment becomes visible. When the network is available it reloads
 * the car and letter lists only if they are empty, and it always refreshes the sign status. A
 * card-panel listener reacts to swiped and tapped car cards using `dataList`. Header taps and
 * shortcut-tile taps start other activities. The views and click methods are wired by
 * `HomeOldFragment_ViewBinding`.
 */
package com.zenralin.app.ui.main.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenralin.app.R;
import com.zenralin.app.common.cache.GlobalSystemManager;
import com.zenralin.app.common.cache.SystemEnty;
import com.zenralin.app.common.fragment.BaseFragment;
import com.zenralin.app.common.network.utils.HttpUtil;
import com.zenralin.app.entities.LetterBean;
import com.zenralin.app.entities.RecommendCarBean;
import com.zenralin.app.ui.common.dialog.ActivityDialog;
import com.zenralin.app.ui.common.dialog.GuideDialog;
import com.zenralin.app.ui.common.dialog.IntentionDialog;
import com.zenralin.app.ui.common.dialog.SignSuccDialog;
import com.zenralin.app.ui.common.widget.CardSlidePanel;
import com.zenralin.app.ui.common.widget.DataSetAdapter;
import com.zenralin.app.ui.common.widget.VerticalRollingTextView;
import com.zenralin.app.ui.home.calculation.CalculationActivity;
import com.zenralin.app.ui.home.letter.LetterActivity;
import com.zenralin.app.ui.home.lotteryQuery.LotteryQuery;
import com.zenralin.app.ui.home.merchant.CarDetailActivity;
import com.zenralin.app.ui.home.merchant.DealerAndServiceActivity;
import com.zenralin.app.ui.live.activity.LiveHomeActivity;
import com.zenralin.app.ui.main.LoginActivity;
import com.zenralin.app.ui.shop.activity.MyAddressId;
import com.zenralin.app.ui.shop.activity.ScH5;
import com.zenralin.app.user.UserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页
 */

public class HomeOldFragment extends BaseFragment implements VerticalRollingTextView.OnItemClickListener {

    @BindView(R.id.header)
    public LinearLayout mHeader;
    @BindView(R.id.header_left)
    LinearLayout mLetter;
    @BindView(R.id.header_right_ly)
    LinearLayout mSign;
    @BindView(R.id.header_right_txt)
    TextView mSignTextView;
    @BindView(R.id.header_center_txt)
    VerticalRollingTextView rollingTextView;
    /**
     * `letterList` holds strings and `letterData` holds the beans. `onItemClick` looks up
     * `letterData` by the rolling text's position.
     */
    List<String> letterList = new ArrayList<String>();
    List<LetterBean> letterData = new ArrayList<LetterBean>();
    @BindView(R.id.image_slide_panel)
    CardSlidePanel slidePanel;
    @BindView(R.id.card_left_btn)
    ImageView leftbtn;
    @BindView(R.id.card_right_btn)
    ImageView rightbtn;

    @BindView(R.id.pub_no_net)
    RelativeLayout pubNoNet;
    @BindView(R.id.mall_net_layout)
    RelativeLayout mallNetLayout;
    @BindView(R.id.no_net_refreash)
    Button noNetRefreash;
    private DataSetAdapter hotLetterAdapter;
    private UserInfo mCurrentUser;
    private SignSuccDialog signSuccDialog;
    private CardSlidePanel.CardSwitchListener cardSwitchListener;
    private List<RecommendCarBean> dataList = new ArrayList<RecommendCarBean>();
    private boolean versionShow = true;
    /**
     * Id of the car on the last card swiped with type 1. It is set before the login check.
     */
    private int car_id = 0; //点击进入详情页面ID
    /**
     * Shows the content layout and removes the no-network panel from the layout.
     */
    public void haveNet(){
        mallNetLayout.setVisibility(View.VISIBLE);
        pubNoNet.setVisibility(View.GONE);
    }
    public void NoNet(){
        // INVISIBLE keeps the content's space in the layout, while the panel is made VISIBLE over
        // it.
        mallNetLayout.setVisibility(View.INVISIBLE);
        pubNoNet.setVisibility(View.VISIBLE);
        // The refresh button gets its listener only here, and each call replaces the previous one.
        // The binding class attaches no click to this button.
        noNetRefreash.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                // Only the success path is handled. It restores the content layout and reloads
                // both lists, whether or not they already hold data.
                HttpUtil.judgeGuestToken(new HttpUtil.CallBackListener() {
                    @Override
                    public void success() {
                        haveNet();
                        getLetterList();
                        prepareDataList();
                    }
                });
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.main_fragment_home;
    }

    @Override
    protected void initParams() {
        // The content layout is shown first, and `onResume` then corrects it from the network
        // flag.
        haveNet();
        // Reads the system settings, sets the first-install flag to false, and stores the settings
        // back through `setCurrentSystem`.
        if (GlobalSystemManager.getCurrentSystem().isFirstInstallApk()) {
            SystemEnty.GlobalSystemBean gsb = GlobalSystemManager.getCurrentSystem();
            gsb.setFirstInstallApk(false);
            GlobalSystemManager.setCurrentSystem(gsb);
        }
    }
    public boolean isFirstInCome = true;
    private void showGuideDialog() {
        GuideDialog guideDialog = new GuideDialog(getActivity(), new GuideDialog.OnClickListener() {
            @Override
            public void OnClick() {
                onResume();
            }
        });
        guideDialog.show();
    }

    @Override
    public void onResume() {
        super.onResume();

        // `MyAddressId.netIsOk` is a static flag set outside this class. It alone decides which
        // layout is shown here.
        if(!MyAddressId.netIsOk){
            NoNet();
        }
        else{
            haveNet();
            pageOnResume();
        }
    }
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Fragments that are shown or hidden through transactions do not get `onResume`, so the
        // same network check runs when the fragment becomes visible. Hiding it does nothing.
        if (!hidden) {
            if(!MyAddressId.netIsOk){
                NoNet();
            }
            else{
                haveNet();
                pageOnResume();
            }
        }
    }

    private void pageOnResume() {
        // Lists are fetched only when empty, so returning to the tab does not reload them. For
        // example, with 5 cards in `dataList`, `prepareDataList` is skipped.
        if (dataList.size() <= 0) {
            prepareDataList();
        }
        if (letterData.size() <= 0) {
            getLetterList();
        }
        // The sign status is refreshed on every resume, unlike the lists.
        getSignStatus();
    }


    private void setCardView() {
        // The listener reads `dataList` at the moment of each callback, so indexes refer to the
        // current list.
        cardSwitchListener = new CardSlidePanel.CardSwitchListener() {
            @Override
            public void onShow(int index) {

            }

            @Override
            public void onCardVanish(int index, int type) {
                // Indexes past the end of the list are ignored.
                if (index < dataList.size()) {
                    // Only a vanish of type 1 runs the login and collection logic. Other types go
                    // straight to the last-card check.
                    if (type == 1) {
                        car_id = dataList.get(index).getId();
                        if (UserInfo.isLogined()) {
                            AddIntoCollection();
                            // A dialog appears only when the car has a surprise. Type 1 shows
                            // `ActivityDialog`, type 2 shows `IntentionDialog`, and any other type
                            // shows nothing.
                            if (dataList.get(index).getSurprise() != null) {
                                switch (dataList.get(index).getType()) {
                                    case 1:
                                        ActivityDialog dialog = new ActivityDialog(getActivity(), dataList.get(index));
                                        dialog.show();
                                        break;
                                    case 2:
                                        IntentionDialog intention = new IntentionDialog(getActivity(), dataList.get(index));
                                        intention.show();
                                        break;
                                }
                            }
                        } else {
                            // A logged-out user is sent to login, and the `return` skips the
                            // last-card reload for this swipe.
                            startActivity(new Intent(getActivity(), LoginActivity.class));
                            return;
                        }

                    }

                    // the last card vanished, load the next batch
                    if (index == dataList.size() - 1) {
                        // With 10 cards, the vanish at index 9 triggers this reload. If index 9
                        // hit the login redirect above, it does not.
                        prepareDataList();
                    }
                }
            }

            @Override
            public void onItemClick(View cardView, int index) {
                //点击进入车辆详情页面
                if (index < dataList.size()) {
                    Intent car = new Intent(getActivity(), CarDetailActivity.class);
                    // The detail screen receives the card's id under the extra key "car_id". The
                    // `car_id` field is not used here.
                    car.putExtra("car_id", dataList.get(index).getId());
                    startActivity(car);
                }
            }
        };
    }

    private void prepareDataList() {
    }

    private void getSignStatus() {
    }

    private void AddIntoCollection() {
    }
    private void getLetterList() {
        letterList.clear();
    }

    @OnClick(R.id.header_left)
    public void getLetter() {
        startActivity(new Intent(getActivity(), LetterActivity.class));
    }

    @OnClick(R.id.header_right_ly)
    public void sign() {
        if (!UserInfo.isLogined()) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
        }
    }

    @OnClick(R.id.home_tailor)
    public void tailor() {
        startActivity(new Intent(getActivity(), LiveHomeActivity.class));
    }

    @OnClick(R.id.home_calculation)
    public void calculation() {
        startActivity(new Intent(getActivity(), CalculationActivity.class));
    }

    @OnClick(R.id.home_merchant)
    public void merchant() {
        Intent intent = new Intent(getActivity(), DealerAndServiceActivity.class);
        // The extra `from` = "home" tells the dealer screen where it was opened from.
        intent.putExtra("from", "home");
        startActivity(intent);
    }

    @OnClick(R.id.home_lottery_query)
    public void lotteryQuery() {
        startActivity(new Intent(getActivity(), LotteryQuery.class));
    }

    @Override
    public void onItemClick(VerticalRollingTextView view, int position) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), ScH5.class);
        intent.putExtra("url", letterData.get(position).getUrl());
        intent.putExtra("title", letterData.get(position).getTitle());
        startActivity(intent);
    }

    private void getBanner() {
    }

    private void getSCZG() {

    }

}
