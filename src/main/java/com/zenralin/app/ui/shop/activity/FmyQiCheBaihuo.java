/*
 * Shows a two-pane browser: a list of titles on the left and a grid of items for the selected
 * title on the right. Both are fetched with the stored "guest_token", and only after
 * HttpUtil.judgeGuestToken reports success. Loading the titles fills the parallel lists title and
 * title_id, builds both adapters, and fetches the grid for the current selectionPosition. That
 * index is written by LeftTitleAdapter and read by getRightData. When a request fails and
 * netResendUtils asks for a resend, each request checks the token again and calls itself once
 * more. Clicks cover back, the gouwuche icon (ScShoppingTrolley or LoginActivity, depending on
 * login state) and the search bar (ScSearchCommodity).
 */
package com.zenralin.app.ui.shop.activity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.zenralin.app.R;
import com.zenralin.app.application.MyApplication;
import com.zenralin.app.common.activity.BaseActivity;
import com.zenralin.app.common.network.utils.HttpUtil;
import com.zenralin.app.common.network.bean.ResponseEntity;
import com.zenralin.app.common.network2.RetrofitHelper;
import com.zenralin.app.common.utils.IListener;
import com.zenralin.app.common.utils.ListenerManager;
import com.zenralin.app.common.network.retrofit.RxUtil;
import com.zenralin.app.entities.shop.CommodityListBean;
import com.zenralin.app.entities.shop.ScCarTitlesEntity;
import com.zenralin.app.ui.common.dialog.LoadingDialog;
import com.zenralin.app.ui.main.LoginActivity;
import com.zenralin.app.user.CurrentUserManager;
import com.zenralin.app.user.UserInfo;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

/**
 * IListener lets this activity register with ListenerManager in initParams.
 */
public class FmyQiCheBaihuo extends BaseActivity implements IListener {

    @BindView(R.id.fmy_listview)
    ListView fmy_listview;

    @BindView(R.id.fmy_right_gridview)
    GridView fmy_right_gridview;
    @BindView(R.id.qiche_gouwuche)
    ImageView qiche_gouwuche;
    private String TOKEN;
    private ClassifyContentAdapter classifyContentAdapter;
    private LeftTitleAdapter leftTitleAdapter;
    /**
     * Read from the "id" extra; stays 0 when the intent has no extras. It is sent as the second
     * argument of getCommodityListByIC. Note that the id parameter of onItemClick below shadows
     * this field.
     */
    private int id = 0;
    /**
     * Shared with LeftTitleAdapter: setSelectionPosition writes it, and getView reads it for
     * highlighting. getRightData uses it as an index into title_id, so at least one title has to
     * be loaded before any grid fetch.
     */
    private int selectionPosition = 0;        //listView当前位置
    /**
     * title and title_id are filled together in one loop, so index i gives both the name shown on
     * the left and the id sent for the grid.
     */
    private List<String> title = new ArrayList<>();        //标题数据
    private List<String> title_id = new ArrayList<>();        //标题ID
    /**
     * ClassifyContentAdapter is given this same list object. Clearing or refilling it here changes
     * what the grid shows, and updateDatas then triggers the redraw.
     */
    private List<CommodityListBean> mDataList = new ArrayList<>();        //数据源
    private String searchText;
    private int industry_id;
    @BindView(R.id.qiche_back)
    ImageView qiche_back;
    @BindView(R.id.shangcheng_main_sousuo)
    TextView shangcheng_main_sousuo;
    /**
     * Refreshed in every onResume.
     */
    UserInfo userInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fmy_qichebaihuo;
    }

    @Override
    protected void initParams() {

        // Created here because getLeftData shows this dialog as soon as the token check succeeds.
        mLoading = new LoadingDialog(this);

        ListenerManager.getInstance().registerListtener(this);
        // Without extras, getExtras returns null, so the guard keeps id at 0 instead of throwing.
        if (getIntent().getExtras() != null) {
            id = getIntent().getExtras().getInt("id");
        }

        // Both requests start only from the success callback, and both read "guest_token" from
        // sDataKeeper at the moment they are called.
        HttpUtil.judgeGuestToken(mCompositeSubscription, new HttpUtil.CallBackListener() {
            @Override
            public void success() {
                //获取左侧listView的title栏
                getLeftData();
                //获取搜索关键字
                getMallKeyword();
            }
        });

    }

    /**
     * Puts the trimmed keyword from the server into the search bar's text; a tap on the bar later
     * forwards that text. A failure marked for resend checks the token again and repeats this same
     * request. Nothing in this method limits how many times that happens.
     */
    private void getMallKeyword() {
        Subscription rxSubscription2 = RetrofitHelper.getShoppingApi()
                .getMallKeyword(MyApplication.sDataKeeper.get("guest_token", ""))
                .compose(RxUtil.<ResponseEntity<String>>rxSchedulerHelper())
                .compose(RxUtil.<String>handleResult())
                .subscribe(new Action1<ResponseEntity<String>>() {
                    @Override
                    public void call(ResponseEntity<String> responseEntity) {
                        shangcheng_main_sousuo.setText(responseEntity.getData().toString().trim());

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (MyApplication.netResendUtils.isNeedResendToNet(throwable.getMessage())) {
                            HttpUtil.judgeGuestToken(mCompositeSubscription, new HttpUtil.CallBackListener() {
                                @Override
                                public void success() {
                                    getMallKeyword();
                                }
                            });
                        }

                    }
                });
        addSubscribe(rxSubscription2);
    }

    /**
     * 刷新右侧数据
     */
    private void getRightData() {
        // Sends the guest token, the extra-derived id, the id of the selected title and the
        // constant 1. The reply replaces the grid's contents.
        Subscription rxSubscription = RetrofitHelper.getShoppingApi()
                .getCommodityListByIC(MyApplication.sDataKeeper.get("guest_token", ""), id, title_id.get(selectionPosition), 1)
                .compose(RxUtil.<ResponseEntity<List<CommodityListBean>>>rxSchedulerHelper())
                .compose(RxUtil.<List<CommodityListBean>>handleResult())
                .subscribe(new Action1<ResponseEntity<List<CommodityListBean>>>() {
                    @Override
                    public void call(ResponseEntity<List<CommodityListBean>> responseEntity) {
                        // Both branches clear the list, so a title with no items shows an empty
                        // grid instead of the previous title's items. For example, moving from a
                        // title with 5 items to one with 0 leaves 0 cells.
                        if (responseEntity.getData().size() > 0) {
                            mDataList.clear();
                            mDataList.addAll(responseEntity.getData());
                            // Passes the list the adapter already holds; the call mostly serves to
                            // trigger notifyDataSetChanged.
                            classifyContentAdapter.updateDatas(mDataList);
                        } else {
                            mDataList.clear();
                            classifyContentAdapter.updateDatas(mDataList);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (MyApplication.netResendUtils.isNeedResendToNet(throwable.getMessage())) {
                            HttpUtil.judgeGuestToken(mCompositeSubscription, new HttpUtil.CallBackListener() {
                                @Override
                                public void success() {
                                    getRightData();
                                }
                            });
                        }

                    }
                });
        addSubscribe(rxSubscription);
    }

    /**
     * Shows the loading dialog and then requests the titles with the constant argument 2. Nothing
     * below runs until that reply arrives.
     */
    private void getLeftData() {
        mLoading.show();
        //获取左侧listView数据
        Subscription rxSubscription2 = RetrofitHelper.getShoppingApi()
                .getTabTitles(MyApplication.sDataKeeper.get("guest_token", ""), 2)
                .compose(RxUtil.<ResponseEntity<List<ScCarTitlesEntity>>>rxSchedulerHelper())
                .compose(RxUtil.<List<ScCarTitlesEntity>>handleResult())
                .subscribe(new Action1<ResponseEntity<List<ScCarTitlesEntity>>>() {
                    @Override
                    public void call(ResponseEntity<List<ScCarTitlesEntity>> responseEntity) {
                        // Only a status equal to "succ" rebuilds the lists and adapters.
                        if (responseEntity.getStatus().equals("succ")) {
                            mLoading.dismiss();
                            // Both lists are cleared before the loop, so a repeated load replaces
                            // the titles instead of appending duplicates.
                            title.clear();
                            title_id.clear();
                            for (int i = 0; i < responseEntity.getData().size(); i++) {
                                title.add(responseEntity.getData().get(i).getName());
                                title_id.add(responseEntity.getData().get(i).getId());
                            }
                            // New adapters are made on every successful load. The grid adapter
                            // wraps mDataList itself, so later updates go through that shared
                            // list.
                            leftTitleAdapter = new LeftTitleAdapter(FmyQiCheBaihuo.this, title);
                            classifyContentAdapter = new ClassifyContentAdapter(FmyQiCheBaihuo.this, mDataList);
                            fmy_listview.setAdapter(leftTitleAdapter);
                            fmy_right_gridview.setAdapter(classifyContentAdapter);
                            fmy_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    // Records the tapped index and redraws the highlight first, so
                                    // getRightData reads the new index. The lambda's id parameter
                                    // is not used; getRightData sends the field id.
                                    leftTitleAdapter.setSelectionPosition(position);
                                    getRightData();
                                }
                            });
                            // Fetches the grid for the current selectionPosition, which is 0 on
                            // the first load and the last tapped index if the titles are loaded
                            // again.
                            getRightData();
                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // The dialog is dismissed whatever the error; if a resend follows,
                        // getLeftData shows it again.
                        mLoading.dismiss();
                        if (MyApplication.netResendUtils.isNeedResendToNet(throwable.getMessage())) {
                            HttpUtil.judgeGuestToken(mCompositeSubscription, new HttpUtil.CallBackListener() {
                                @Override
                                public void success() {
                                    getLeftData();
                                }
                            });
                        }
                    }
                });

        addSubscribe(rxSubscription2);
    }

    /**
     * Butterknife binds this to the three ids listed, so the switch covers every view that can
     * call it.
     */
    @OnClick({R.id.qiche_back, R.id.qiche_gouwuche, R.id.shangcheng_main_sousuo})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.qiche_back:
                finish();
                break;
            case R.id.qiche_gouwuche:
                // Checks login through the static UserInfo.isLogined, not through the userInfo
                // field set in onResume.
                if(UserInfo.isLogined()){
                    Intent mFenLei = new Intent();
                    mFenLei.setClass(FmyQiCheBaihuo.this, ScShoppingTrolley.class);
                    startActivity(mFenLei);
                }else{
                    Intent mFenLei = new Intent();
                    mFenLei.setClass(FmyQiCheBaihuo.this, LoginActivity.class);
                    startActivity(mFenLei);
                }
                break;
            //搜索栏
            case R.id.shangcheng_main_sousuo:
                Intent intent = new Intent(FmyQiCheBaihuo.this, ScSearchCommodity.class);
                // Forwards whatever text the bar holds when tapped: the fetched keyword if it has
                // arrived, otherwise the text the layout started with.
                intent.putExtra("mall_keyword", shangcheng_main_sousuo.getText().toString().trim());
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read again on every resume, so a login made on another screen shows up when this one
        // returns.
        userInfo = CurrentUserManager.getCurrentUser();
    }

    @Override
    public void notifyAllActivity(String action, String data) {

    }

    /**
     * 右侧数据Adapter
     */
    class ClassifyContentAdapter extends BaseAdapter {
        private Context context;
        private List<CommodityListBean> datas;

        public ClassifyContentAdapter(Context context, List<CommodityListBean> datas) {
            this.context = context;
            this.datas = datas;
        }

        public void initList(List<CommodityListBean> datas) {
            this.datas = datas;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return datas.size();
        }

        @Override
        public Object getItem(int position) {
            return datas.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            RightViewHolder holder;
            // A view holder is created and stored as the tag only when no recycled view is given.
            // Recycled views reuse the holder and skip the findViewById calls.
            if (convertView == null) {
                holder = new RightViewHolder();
                // Inflating with a null parent means the layout params on the item layout's root
                // element are not applied.
                convertView = LayoutInflater.from(context).inflate(R.layout.sc_classify_frag_item, null);
                holder.sc_classify_frag_item_img_1 = (ImageView) convertView.findViewById(R.id.sc_classify_frag_item_img_1);
                holder.sc_classify_frag_item_tv_1 = (TextView) convertView.findViewById(R.id.sc_classify_frag_item_tv_1);
                convertView.setTag(holder);
            } else {
                holder = (RightViewHolder) convertView.getTag();
            }
            // 设置数据
            Glide.with(context).load(datas.get(position).getThumbnail()).into(holder.sc_classify_frag_item_img_1);
            holder.sc_classify_frag_item_tv_1.setText(datas.get(position).getName());
            // A new listener is set on every bind. It captures the position and reads datas at
            // click time, so it opens ScSearchCommodity with the current item's name as "keyword"
            // and "from" set to "ScClassify".
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, ScSearchCommodity.class);
                    intent.putExtra("from", "ScClassify");
                    intent.putExtra("keyword", datas.get(position).getName());
                    context.startActivity(intent);
                }
            });
            return convertView;
        }

        public void updateDatas(List<CommodityListBean> mDatas) {
            this.datas = mDatas;
            notifyDataSetChanged();
        }

        public class RightViewHolder {
            ImageView sc_classify_frag_item_img_1;
            TextView sc_classify_frag_item_tv_1;
        }
    }

    /**
     * 左侧title数据Adapter
     */
    class LeftTitleAdapter extends BaseAdapter {

        private Context context;
        private List<String> list;

        public LeftTitleAdapter(Context context, List<String> list) {
            this.context = context;
            this.list = list;
        }

        /**
         * Writes the activity's field, which decides both which row is highlighted and which title
         * id getRightData sends.
         */
        public void setSelectionPosition(int position) {
            selectionPosition = position;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            LeftViewHolder holder;
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.sc_classify_left_listview_item, null);
                holder = new LeftViewHolder();
                holder.sc_classify_left_title_linelay = (LinearLayout) convertView.findViewById(R.id.sc_classify_left_title_linelay);
                holder.sc_classify_black = (TextView) convertView.findViewById(R.id.sc_classify_black);
                holder.sc_classify_left_title_textView = (TextView) convertView.findViewById(R.id.sc_classify_left_title_textView);
                convertView.setTag(holder);
            } else {
                holder = (LeftViewHolder) convertView.getTag();
            }

            //设置选中的title菜单样式
            if (position == selectionPosition) {
                holder.sc_classify_black.setBackgroundColor(context.getResources().getColor(R.color.black));
                holder.sc_classify_left_title_textView.setBackgroundColor(context.getResources().getColor(R.color.white));
            } else {
                holder.sc_classify_black.setBackgroundColor(context.getResources().getColor(R.color.sc_main_qianhui_10));
                holder.sc_classify_left_title_textView.setBackgroundColor(context.getResources().getColor(R.color.sc_main_qianhui_5));
            }
            // 设置数据
            holder.sc_classify_left_title_textView.setText(list.get(position));
            return convertView;
        }

        class LeftViewHolder {
            LinearLayout sc_classify_left_title_linelay;
            TextView sc_classify_left_title_textView;
            TextView sc_classify_black;
        }
    }
}
