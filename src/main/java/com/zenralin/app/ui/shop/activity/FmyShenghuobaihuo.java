/*
 * Shows a two-pane shop screen, with a list of categories on the left and a grid of commodities
 * for the selected category on the right. After initParams confirms a guest token, getLeftData
 * loads the categories, builds both adapters and then calls getRightData, which requests the
 * commodities for industry_id and the category id at selectionPosition. selectionPosition is
 * shared state: the left adapter writes it when a row is tapped, and both its highlighting and
 * getRightData read it. Each request is issued again after the guest token is rechecked when the
 * network helper reports the failure as resendable.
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
import com.zenralin.app.entities.shop.ScOverseaPurchaseBean;
import com.zenralin.app.ui.common.dialog.LoadingDialog;
import com.zenralin.app.ui.main.LoginActivity;
import com.zenralin.app.user.CurrentUserManager;
import com.zenralin.app.user.UserInfo;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

/**
 * 生活百货
 */
public class FmyShenghuobaihuo extends BaseActivity implements IListener {
    @BindView(R.id.qiche_back)
    ImageView qiche_back;
    @BindView(R.id.qiche_gouwuche)
    ImageView qiche_gouwuche;
    @BindView(R.id.fmy_listview)
    ListView fmy_listview;
    @BindView(R.id.fmy_right_gridview)
    GridView fmy_right_gridview;
    @BindView(R.id.shangcheng_main_sousuo)
    TextView shangcheng_main_sousuo;
    @BindView(R.id.fmy_nav_title)
    TextView fmy_nav_title;
    private String searchText;
    /**
     * Defaults to 0 and is replaced only when the launching Intent has extras; its value is copied
     * into industry_id, which every commodity request sends.
     */
    private int id = 0;
    private String TOKEN;
    private LeftTitleAdapter leftTitleAdapter;//左侧标题适配器
    private ClassifyContentAdapter classifyContentAdapter;
    private int industry_id;
    /**
     * Index into title and title_id; it starts at 0, so the first commodity request after loading
     * uses title_id.get(0).
     */
    private int selectionPosition = 0;//默认   ListView的点击位置
    private List<String> title = new ArrayList<>();//标题
    /**
     * Parallel to title, so index i in both lists refers to the same category; the numeric id is
     * stored as text.
     */
    private List<String> title_id = new ArrayList<>();//标题对应的id
    /**
     * Passed to ClassifyContentAdapter by reference, so clearing and refilling this list changes
     * what the grid shows once notifyDataSetChanged runs.
     */
    private List<CommodityListBean> mDataList = new ArrayList<>();
    /**
     * Set in onResume, so it is re-read each time the screen returns to the foreground, for
     * example after the login screen opened by the cart button closes.
     */
    UserInfo userInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fmy_qichebaihuo;
    }

    @Override
    protected void initParams() {
        fmy_nav_title.setText("生活百货");
        mLoading = new LoadingDialog(this);
        // Registers this screen so that notifyAllActivity can be called on it; that callback has
        // an empty body here.
        ListenerManager.getInstance().registerListtener(this);
        // Without extras, industry_id keeps its default of 0.
        if (getIntent().getExtras() != null) {
            id = getIntent().getExtras().getInt("id");
            industry_id = id;
        }
        // Loading waits for the token check because every request below reads "guest_token" from
        // sDataKeeper.
        HttpUtil.judgeGuestToken(mCompositeSubscription, new HttpUtil.CallBackListener() {
            @Override
            public void success() {
                getLeftData();//左侧数据
                getMallKeyword();//搜索框文字
            }
        });
    }

    private void getMallKeyword() {
        Subscription rxSubscription2 = RetrofitHelper.getShoppingApi()
                .getMallKeyword(MyApplication.sDataKeeper.get("guest_token", ""))
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribe(new Action1<ResponseEntity<String>>() {
                    @Override
                    public void call(ResponseEntity<String> responseEntity) {
                        // The keyword from the response replaces the search box text; that text is
                        // later passed to the search screen when the box is tapped.
                        shangcheng_main_sousuo.setText(responseEntity.getData().toString().trim());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // On a resendable failure the token is checked again and the same request
                        // is reissued; other errors leave the search box as it was.
                        if (MyApplication.netResendUtils.isNeedResendToNet(throwable.getMessage())) {
                            HttpUtil.judgeGuestToken(mCompositeSubscription, new HttpUtil.CallBackListener() {
                                @Override
                                public void success() {
                                    getMallKeyword();//搜索框文字
                                }
                            });
                        }
                    }
                });
        addSubscribe(rxSubscription2);
    }

    /**
     * 获取右侧数据
     */
    private void getRightData() {
        // Requires title_id to hold an entry at selectionPosition, which is why it is called only
        // after getLeftData has filled that list.
        Subscription rxSubscription = RetrofitHelper.getShoppingApi()
                .getCommodityListByIC(MyApplication.sDataKeeper.get("guest_token", ""), industry_id, title_id.get(selectionPosition), 1)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribe(new Action1<ResponseEntity<List<CommodityListBean>>>() {
                    @Override
                    public void call(ResponseEntity<List<CommodityListBean>> responseEntity) {
                        // Both branches clear mDataList and refresh the grid, so an empty response
                        // leaves the grid empty instead of keeping the previous category's items.
                        if (responseEntity.getData().size() > 0) {
                            mDataList.clear();
                            mDataList.addAll(responseEntity.getData());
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
                                    getRightData();//获取右边数据
                                }
                            });
                        }
                    }
                });
        addSubscribe(rxSubscription);
    }

    /**
     * 获取左侧数据
     */
    private void getLeftData() {
        // The dialog is dismissed in both the success callback and the error callback.
        mLoading.show();
        Subscription rxSubscription2 = RetrofitHelper.getShoppingApi()
                .getCountryData(MyApplication.sDataKeeper.get("guest_token", ""))
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribe(new Action1<ResponseEntity<List<ScOverseaPurchaseBean>>>() {
                    @Override
                    public void call(ResponseEntity<List<ScOverseaPurchaseBean>> responseEntity) {
                        mLoading.dismiss();
                        // Clearing before refilling keeps title and title_id aligned when the
                        // categories are reloaded after a retry.
                        title.clear();
                        title_id.clear();
                        for (int i = 0; i < responseEntity.getData().size(); i++) {
                            title.add(responseEntity.getData().get(i).getName());
                            title_id.add(responseEntity.getData().get(i).getId() + "");
                        }
                        // Both adapters are built here, before the first getRightData call,
                        // because the right-side success callback calls
                        // classifyContentAdapter.updateDatas.
                        leftTitleAdapter = new LeftTitleAdapter(FmyShenghuobaihuo.this, title);
                        classifyContentAdapter = new ClassifyContentAdapter(FmyShenghuobaihuo.this, mDataList);
                        fmy_listview.setAdapter(leftTitleAdapter);
                        fmy_right_gridview.setAdapter(classifyContentAdapter);
                        fmy_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                // The selection is updated before the request so that getRightData
                                // reads the tapped row's id; tapping row 2 sends title_id.get(2)
                                // and highlights that row.
                                leftTitleAdapter.setSelectionPosition(i);
                                getRightData();//获取右边数据
                            }
                        });
                        // Loads the commodities for the default selection at position 0 as soon as
                        // the categories arrive.
                        getRightData();//获取右边数据
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mLoading.dismiss();
                        if (MyApplication.netResendUtils.isNeedResendToNet(throwable.getMessage())) {
                            HttpUtil.judgeGuestToken(mCompositeSubscription, new HttpUtil.CallBackListener() {
                                @Override
                                public void success() {
                                    getLeftData();//左侧数据
                                }
                            });
                        }
                    }
                });
        addSubscribe(rxSubscription2);
    }

    @OnClick({R.id.qiche_back, R.id.qiche_gouwuche, R.id.shangcheng_main_sousuo})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.qiche_back:
                finish();
                break;
            case R.id.qiche_gouwuche://购物车
                // Logged-in users go to the shopping cart, and everyone else is sent to the login
                // screen instead.
                if (userInfo.isLogined()) {
                    Intent mFenLei = new Intent();
                    mFenLei.setClass(this, ScShoppingTrolley.class);
                    startActivity(mFenLei);
                } else {
                    Intent mFenLei = new Intent();
                    mFenLei.setClass(this, LoginActivity.class);
                    startActivity(mFenLei);
                }
                break;
            case R.id.shangcheng_main_sousuo://搜索
                Intent intent = new Intent(this, ScSearchCommodity.class);
                // The current search box text, which getMallKeyword may have set, is passed on as
                // the initial keyword.
                intent.putExtra("mall_keyword", shangcheng_main_sousuo.getText().toString().trim());
                startActivity(intent);
                break;
        }
    }

    /**
     * Required by IListener; it does nothing on this screen.
     */
    @Override
    public void notifyAllActivity(String type, String data) {

    }

    /**
     * 左侧标题适配器
     */
    class LeftTitleAdapter extends BaseAdapter {
        private Context context;
        private List<String> list;

        public LeftTitleAdapter(Context context, List<String> list) {
            this.context = context;
            this.list = list;
        }

        /**
         * Stores the position in the activity's selectionPosition rather than in the adapter, so
         * the highlight and the next getRightData request share one value.
         */
        public void setSelectionPosition(int position) {
            //传过来一个position，然后把这个position赋给变量
            selectionPosition = position;
            //通知页面刷新数据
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
            // Rows are recycled: a new row is inflated only when convertView is null, and its
            // views are cached in a LeftViewHolder through setTag.
            LeftViewHolder holder = null;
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
            //判断position是否等于点击的属性，如果相等就改变背景
            if (position == selectionPosition) {
                // Both background colours are set on every call, in either branch, so a recycled
                // row never keeps the highlight of the row it showed before.
                holder.sc_classify_black.setBackgroundColor(context.getResources().getColor(R.color.black));
                holder.sc_classify_left_title_textView.setBackgroundColor(context.getResources().getColor(R.color.white));
            } else {
                holder.sc_classify_black.setBackgroundColor(context.getResources().getColor(R.color.sc_main_qianhui_10));
                holder.sc_classify_left_title_textView.setBackgroundColor(context.getResources().getColor(R.color.sc_main_qianhui_5));
            }
            //设置控件数据
            holder.sc_classify_left_title_textView.setText(list.get(position));
            return convertView;
        }

        class LeftViewHolder {
            //与布局一一对应
            TextView sc_classify_black;
            TextView sc_classify_left_title_textView;
            LinearLayout sc_classify_left_title_linelay;
        }
    }

    /**
     * 右侧内容适配器
     */
    class ClassifyContentAdapter extends BaseAdapter {
        private List<CommodityListBean> datas;
        private Context context;

        // 初始化生成ClassifyContentAdapter时,就把数据加载进来
        public ClassifyContentAdapter(Context c, List<CommodityListBean> datas) {
            this.context = c;
            this.datas = datas;
        }

        /**
         * Replaces the backing list and redraws, which has the same effect as updateDatas.
         */
        public void initList(List<CommodityListBean> datasList) {
            this.datas = datasList;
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
            RightViewHolder holder = null;
            if (convertView == null) {
                holder = new RightViewHolder();
                convertView = LayoutInflater.from(this.context).inflate(R.layout.sc_classify_frag_item, null);
                holder.sc_classify_frag_item_img_1 = (ImageView) convertView.findViewById(R.id.sc_classify_frag_item_img_1);
                holder.sc_classify_frag_item_tv_1 = (TextView) convertView.findViewById(R.id.sc_classify_frag_item_tv_1);
                convertView.setTag(holder);
            } else {
                holder = (RightViewHolder) convertView.getTag();
            }
            // Glide loads each item's thumbnail into the image view of the possibly recycled row.
            Glide.with(context).load(datas.get(position).getThumbnail()).into(holder.sc_classify_frag_item_img_1);
            holder.sc_classify_frag_item_tv_1.setText(datas.get(position).getName());
            // The listener is set again on every bind because a recycled row can show a different
            // position; a tap opens the search screen with "from" set to "ScClassify" and the
            // item's name as the keyword.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, ScSearchCommodity.class);
                    intent.putExtra("from", "ScClassify");
                    intent.putExtra("keyword", datas.get(position).getName());
                    context.startActivity(intent);
                }
            });
            return convertView;
        }

        /**
         * 数据刷新
         */
        public void updateDatas(List<CommodityListBean> mDatas) {
            // mDatas is normally mDataList itself, so the reassignment keeps the same list and the
            // redraw picks up its new contents.
            this.datas = mDatas;
            this.notifyDataSetChanged();
        }

        public class RightViewHolder {
            /**
             * 以下是一个 Item 的属性：图片、文字
             */
            ImageView sc_classify_frag_item_img_1;
            TextView sc_classify_frag_item_tv_1;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-read on each resume so that login changes made on other screens are seen by the cart
        // button.
        userInfo = CurrentUserManager.getCurrentUser();
    }
}
