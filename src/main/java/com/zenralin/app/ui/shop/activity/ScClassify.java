/*
 * Shows the mall's category browser: a left column of top-level category names, a header with the
 * selected category's icon and name, and a grid of that category's children. After the guest token
 * check succeeds, getDatas loads the category tree and fills mDataList and leftlist in the same
 * order, so one position indexes both. It then shows the first category by default. Tapping a left
 * row swaps the header and the grid's data. Tapping a grid cell opens ScSearchCommodity with the
 * child's name as the keyword, and the bottom buttons lead to the cart or login screen, to search,
 * or simply close this screen.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.zenralin.app.R;
import com.zenralin.app.application.MyApplication;
import com.zenralin.app.common.activity.BaseActivity;
import com.zenralin.app.common.network.bean.ResponseEntity;
import com.zenralin.app.common.network.retrofit.ExceptionHandle;
import com.zenralin.app.common.network.retrofit2.ResponseObserve;
import com.zenralin.app.common.network.retrofit2.RetrofitClient;
import com.zenralin.app.common.network.retrofit2.RxSchedulers;
import com.zenralin.app.common.network.utils.HttpUtil;
import com.zenralin.app.entities.MallConditionListBean;
import com.zenralin.app.ui.common.dialog.LoadingDialog;
import com.zenralin.app.ui.common.widget.NoScrollListView;
import com.zenralin.app.ui.main.LoginActivity;
import com.zenralin.app.user.CurrentUserManager;
import com.zenralin.app.user.UserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部分类
 */

public class ScClassify extends BaseActivity {

    /**
     * Left column of category names; its adapter is set in init before any data arrives.
     */
    @BindView(R.id.sc_classify_leftListView)
    NoScrollListView leftListView;// 左侧菜单

    @BindView(R.id.sc_classify_linelay)
    LinearLayout sc_classify_linelay;// 小标题

    @BindView(R.id.sc_content_gridview)
    GridView sc_content_gridview;// 内容

    @BindView(R.id.sc_classify_img)
    ImageView sc_classify_img;// 小标题图标

    @BindView(R.id.sc_classify_frag_lv)
    TextView sc_classify_frag_lv;// 小标题内容

    UserInfo userInfo = CurrentUserManager.getCurrentUser();

    private LeftTitleAdapter leftTitleAdapter;// 左侧菜单适配器
    /**
     * Created only in onSuccess when at least one category came back, so it stays null if the
     * response list is empty.
     */
    private ClassifyContentAdapter classifyContentAdapter;// 分类内容适配器
    /**
     * Holds the first category's children only; later selections hand their lists straight to the
     * grid adapter and leave this field unchanged.
     */
    private List<MallConditionListBean.ChildrenBean> contentList = new ArrayList<>();// 分类内容list
    /**
     * The same list object is given to LeftTitleAdapter, so names added here show up in the
     * adapter once it is notified.
     */
    private ArrayList<String> leftlist = new ArrayList<>();// 左侧分类标题
    /**
     * Top-level categories from the server; index i here matches index i in leftlist and in the
     * left list view.
     */
    private List<MallConditionListBean> mDataList = new ArrayList<>();
    LoadingDialog mLoading;

    @Override
    protected int getLayoutId() {
        return R.layout.sc_classify;
    }

    @Override
    protected void initParams() {
        // Created before the token check because getDatas shows it as soon as the check succeeds.
        mLoading = new LoadingDialog(this);
        // Runs before the request so the left list view already has an adapter wrapping the
        // still-empty leftlist.
        init();
        // The category request waits for the guest token, which getDatas then reads from
        // sDataKeeper under "guest_token".
        HttpUtil.judgeGuestToken(new HttpUtil.CallBackListener() {
            @Override
            public void success() {
                getDatas();
            }
        });
    }

    public void init() {
        // 设置侧拉菜单适配器
        if (leftTitleAdapter == null) {
            leftTitleAdapter = new LeftTitleAdapter(leftlist);
        }
        leftListView.setAdapter(leftTitleAdapter);
        // 设置侧拉菜单点击数据
        leftListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Stores the tapped row as selected and redraws so only that row gets the black
                // marker.
                leftTitleAdapter.setSelectionPosition(position);
                Glide.with(ScClassify.this).load(mDataList.get(position).getIcon()).into(sc_classify_img);
                sc_classify_frag_lv.setText(mDataList.get(position).getName());
                // The position doubles as an mDataList index because the titles were added in the
                // same order as the categories.
                classifyContentAdapter.updateDatas(mDataList.get(position).getChildren());
            }
        });
    }

    private void getDatas() {
        // Dismissed in both onSuccess and onFail.
        mLoading.show();
        // Titles are cleared so they are rebuilt from the response.
        leftlist.clear();
        RetrofitClient.getShoppingApi().getMallConditionList(MyApplication.sDataKeeper.get("guest_token", ""))
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ResponseObserve<List<MallConditionListBean>>() {
                    @Override
                    public void onSuccess(ResponseEntity<List<MallConditionListBean>> response) {
                        mLoading.dismiss();
                        mDataList.addAll(response.getData());
                        // Appends one name per category, e.g. categories A, B, C give titles A, B,
                        // C at positions 0, 1, 2.
                        for (int i = 0; i < mDataList.size(); i++) {
                            leftlist.add(mDataList.get(i).getName());
                        }
                        // With no categories only the empty title list is refreshed; the header
                        // keeps its layout defaults and no grid adapter is made.
                        if (mDataList.isEmpty()) {
                            leftTitleAdapter.initListView(leftlist);
                            return;
                        }
                        // Index 0 is shown first, matching LeftTitleAdapter's initial
                        // selectionPosition of 0.
                        Glide.with(ScClassify.this).load(mDataList.get(0).getIcon()).into(sc_classify_img);
                        sc_classify_frag_lv.setText(mDataList.get(0).getName());
                        contentList = mDataList.get(0).getChildren();
                        classifyContentAdapter = new ClassifyContentAdapter(ScClassify.this, contentList);
                        sc_content_gridview.setAdapter(classifyContentAdapter);

                        // Passes the same leftlist back in, which only triggers a redraw with the
                        // new names.
                        leftTitleAdapter.initListView(leftlist);
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        mLoading.dismiss();
                        // Views keep whatever they showed before; the error goes to
                        // ExceptionHandle.
                        ExceptionHandle.handleException(throwable);
                    }
                });
    }


    /**
     * 侧拉菜单适配器
     */
    class LeftTitleAdapter extends BaseAdapter {
        /**
         * Holds a row's child views in its tag so recycled rows skip the findViewById lookups.
         */
        class ViewHolder {
            LinearLayout sc_classify_left_title_linelay;
            TextView sc_classify_black;
            TextView sc_classify_left_title_textView;
        }
        /**
         * Row drawn with the black marker; starts at 0, the category getDatas shows first.
         */
        private int selectionPosition = 0;
        private List<String> list;

        public LeftTitleAdapter(List<String> list) {
            this.list = list;
        }

        /**
         * Replaces the list and redraws; getDatas passes the same leftlist, so in practice it just
         * refreshes.
         */
        public void initListView(List<String> list) {
            this.list = list;
            notifyDataSetChanged();
        }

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
            ViewHolder viewHolder;
            // A row is inflated only when the list view offers no recycled view.
            if (null == convertView) {
                convertView = View.inflate(ScClassify.this,R.layout.sc_classify_left_listview_item,null);
                viewHolder = new ViewHolder();
                viewHolder.sc_classify_left_title_linelay = (LinearLayout) convertView
                        .findViewById(R.id.sc_classify_left_title_linelay);
                viewHolder.sc_classify_black = (TextView) convertView
                        .findViewById(R.id.sc_classify_black);
                viewHolder.sc_classify_left_title_textView = (TextView) convertView.findViewById(R.id.sc_classify_left_title_textView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // Every bind sets the colour because a recycled row may still carry the old highlight;
            // with selectionPosition 2, row 2 is black and the rest use sc_classify's light grey.
            if (position == selectionPosition) {
                viewHolder.sc_classify_black.setBackgroundColor(getResources().getColor(R.color.black));
            } else {
                viewHolder.sc_classify_black.setBackgroundColor(getResources().getColor(R.color.sc_main_qianhui_10));
            }
            viewHolder.sc_classify_left_title_textView.setText(list.get(position));
            return convertView;
        }
    }

    /**
     * List 条目
     */
    class ClassifyContentAdapter extends BaseAdapter {
        /**
         * Holds a grid cell's icon and caption views in the cell's tag.
         */
        public class ViewHolder {
            ImageView sc_classify_frag_item_img_1;
            TextView sc_classify_frag_item_tv_1;
        }

        private Context context;//上下文
        /**
         * Children of the selected category; swapped whole by updateDatas or initList, never
         * edited in place.
         */
        private List<MallConditionListBean.ChildrenBean> datas;//数据源

        // 构造函数
        public ClassifyContentAdapter(Context c, List<MallConditionListBean.ChildrenBean> datas) {
            this.context = c;
            this.datas = datas;
        }



        /**
         * Same effect as updateDatas: swap the list reference and redraw.
         */
        public void initList(List<MallConditionListBean.ChildrenBean> datas) {
            this.datas = datas;
            notifyDataSetChanged();
        };

        // 返回列表中条目总数
        @Override
        public int getCount() {
            return datas.size();
        }

        // 返回数据源中该位置的条目
        @Override
        public Object getItem(int position) {
            return datas.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        // 返回每一项Item的布局视图
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            if (null == convertView) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.sc_classify_frag_item,null);
                viewHolder.sc_classify_frag_item_img_1 = (ImageView) convertView.findViewById(R.id.sc_classify_frag_item_img_1);
                viewHolder.sc_classify_frag_item_tv_1 = (TextView) convertView.findViewById(R.id.sc_classify_frag_item_tv_1);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // The icon is loaded through Glide on each bind, so a recycled cell gets the current
            // child's image.
            Glide.with(context).load(datas.get(position).getIcon()).into(viewHolder.sc_classify_frag_item_img_1);
            viewHolder.sc_classify_frag_item_tv_1.setText(datas.get(position).getName());
            // The listener is set again on every bind so a recycled cell opens the search for its
            // current child, sending "from" = "ScClassify" and the child name as "keyword".
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(ScClassify.this,ScSearchCommodity.class);
                    intent.putExtra("from","ScClassify");
                    intent.putExtra("keyword",datas.get(position).getName());
                    startActivity(intent);
                }
            });
            return convertView;
        }

        /**
         * Called from the left-list tap with the tapped category's children.
         */
        public void updateDatas(List<MallConditionListBean.ChildrenBean> mDatas) {
            this.datas = mDatas;
            notifyDataSetChanged();
        }

    }



    /**
     * Bound through ScClassify_ViewBinding; every branch closes this screen.
     */
    @OnClick({R.id.shangcheng_gouwuche, R.id.shangcheng_fenlei, R.id.shangcheng_sousuo})
    public void OnClick(View v) {
        switch (v.getId()) {
            // 购物车
            case R.id.shangcheng_gouwuche:
                // The cart needs a logged-in user; otherwise the login screen opens in its place.
                if (UserInfo.isLogined()){
                    startActivity(new Intent(this, ScShoppingTrolley.class));
                    finish();
                }else {
                    startActivity(new Intent(this, LoginActivity.class));
                    finish();
                }
                break;
            // 搜索
            case R.id.shangcheng_sousuo:
                startActivity(new Intent(this, ScSearchCommodity.class));
                finish();
                break;
            // 分类
            case R.id.shangcheng_fenlei:
                // The category button only closes this screen.
                finish();
                break;
        }
    }
}
