/*
 * Shows a headline news item and a paged list of news items, each opening in ScH5 with its url and
 * title. initParams sets up the list, adapter and refresh handlers first. Then initData waits for
 * HttpUtil.judgeGuestToken to succeed and requests the headline and page 1, with each request
 * passing the stored guest_token. Fetched pages are appended into mList, which both the adapter
 * and the item click handler read. current_page and total_page from each response decide whether
 * load-more asks for another page, and pull-to-refresh clears mList and reloads from page 1.
 */
package com.zenralin.app.ui.home.letter;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zenralin.app.R;
import com.zenralin.app.application.MyApplication;
import com.zenralin.app.common.activity.BaseActivity;
import com.zenralin.app.common.network.bean.ResponseEntity;
import com.zenralin.app.common.network.retrofit.ExceptionHandle;
import com.zenralin.app.common.network.retrofit2.ResponseObserve;
import com.zenralin.app.common.network.retrofit2.RetrofitClient;
import com.zenralin.app.common.network.retrofit2.RxSchedulers;
import com.zenralin.app.common.network.utils.HttpUtil;
import com.zenralin.app.ui.home.adapter.LetterAdapter;
import com.zenralin.app.ui.main.bean.HomePageNewsBean;
import com.zenralin.app.ui.shop.activity.ScH5;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 送车快报界面
 */

public class LetterActivity extends BaseActivity {

    @BindView(R.id.iv_headline)
    ImageView ivHeadline;
    @BindView(R.id.tv_hot)
    TextView tvHot;
    @BindView(R.id.rv_new)
    RecyclerView rvNew;
    @BindView(R.id.rl_title_hot)
    RelativeLayout rlTitkleHot;
    @BindView(R.id.ll_hot_new)
    LinearLayout llHotNew;
    @BindView(R.id.iv_notice)
    ImageView ivNotice;
    @BindView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;
    /**
     * Grows by one fetched page at a time and is emptied on refresh; the item click handler reads
     * title and url from it by position.
     */
    private List<HomePageNewsBean> mList = new ArrayList<>();//存储快报数据
    private int start = 1;//列表请求页码
    private LetterAdapter letterAdapter;
    /**
     * Both page counters are copied from the latest list response and stay 0 until one arrives, so
     * load-more requests nothing before then.
     */
    private int current_page;//当前第几页
    private int total_page;//共多少页
    @Override
    protected int getLayoutId() {
        return R.layout.activity_letter;
    }

    @Override
    protected void initParams() {
        setHeaderCenterText("送车快报");
        setHeaderBackOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initView();
        initData();
    }
    private void initData() {
        HttpUtil.judgeGuestToken(new HttpUtil.CallBackListener() {
            @Override
            public void success() {
                //获取快报热点数据
                getFirstNews();
                //获取快报列表
                getLetterList(1);
            }
        });
    }
    private void getFirstNews() {
        // The loading dialog belongs to the headline request only; list requests show none.
        mLoading.show();
        RetrofitClient.getHomeApi()
                .getHomePageHotNews(MyApplication.sDataKeeper.get("guest_token",""))
                .compose(RxSchedulers.<ResponseEntity<List<HomePageNewsBean>>>applySchedulers())
                .subscribe(new ResponseObserve<List<HomePageNewsBean>>() {
                    @Override
                    public void onSuccess(ResponseEntity<List<HomePageNewsBean>> response) {
                        if(mLoading.isShowing()){
                            mLoading.dismiss();
                        }
                        List<HomePageNewsBean> data = response.getData();

                        // A missing or empty result hides the headline block; otherwise only the
                        // first item is used.
                        if (data!=null&&data.size()>0) {
                            rlTitkleHot.setVisibility(View.VISIBLE);
                            HomePageNewsBean HotBean = data.get(0);
                            setHotData(HotBean);
                        }else{
                            rlTitkleHot.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        if(mLoading.isShowing()){
                            mLoading.dismiss();
                        }
                        ExceptionHandle.handleException(e);
                    }
                });
    }
    private void getLetterList(final int start) {
        HttpUtil.judgeGuestToken(new HttpUtil.CallBackListener() {
            @Override
            public void success() {
                RetrofitClient.getHomeApi()
                    .getHomePageNews(MyApplication.sDataKeeper.get("guest_token",""),10,start)
                    .compose(RxSchedulers.<ResponseEntity<List<HomePageNewsBean>>>applySchedulers())
                    .subscribe(new ResponseObserve<List<HomePageNewsBean>>() {
                        @Override
                        public void onSuccess(ResponseEntity<List<HomePageNewsBean>> response) {
                            // Page numbers come from the server's response, not from the start
                            // field.
                            current_page = response.getCurrent_page();
                            total_page = response.getTotal_page();
                            List<HomePageNewsBean> data = response.getData();
                            // An empty page leaves the list unchanged, so a refresh that returns
                            // nothing ends with an empty list.
                            if (data!=null&&data.size()>0) {
                                mList.addAll(data);
                                letterAdapter.notifyDataSetChanged();
                            }
                        }

                        @Override
                        public void onFail(Throwable e) {
                            ExceptionHandle.handleException(e);
                        }
                    });
            }
        });
    }

    private void setHotData(final HomePageNewsBean hotBean) {
        if (StringUtils.isNotEmpty(hotBean.getHot_image())) {
            Glide.with(this).load(hotBean.getHot_image()).into(ivHeadline);
        }
        tvHot.setText(hotBean.getTitle());
        // Glide loads the notice icon through an android.resource URI built from the package name
        // and the drawable's numeric id.
        Glide.with(this).load("android.resource://com.zenralin.app/drawable/" + R.drawable.letter_notice).into(ivNotice);
        rlTitkleHot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(LetterActivity.this, ScH5.class);
                intent.putExtra("url",hotBean.getUrl());
                intent.putExtra("title",hotBean.getTitle());
                intent.putExtra("from","letter");
                startActivity(intent);
            }
        });
    }
    private void initView() {
        // Turning off vertical scrolling on the layout manager stops the RecyclerView from
        // scrolling by itself.
        rvNew.setLayoutManager(new LinearLayoutManager(this){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // Built once; the click callback receives an adapter position and uses it to index mList.
        if(letterAdapter == null){
            letterAdapter = new LetterAdapter(mList, new LetterAdapter.LetterItemListener() {
                @Override
                public void onletterItemCallBack(int position) {
                    Intent intent = new Intent(LetterActivity.this, ScH5.class);
                    intent.putExtra("title",mList.get(position).getTitle());
                    intent.putExtra("url",mList.get(position).getUrl());
                    intent.putExtra("from","letter");
                    startActivity(intent);
                }
            });
        }
        rvNew.setAdapter(letterAdapter);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Clearing before the fetch keeps page 1 from landing after stale rows, and
                // notifying at once keeps the adapter in step with the emptied list.
                start =1;
                mList.clear();
                letterAdapter.notifyDataSetChanged();
                getLetterList(start);
                // The refresh indicator closes after a 10 ms delay rather than when the request
                // returns.
                mRefreshLayout.finishRefresh(10);
            }
        });
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Example: at page 2 of 5 this requests page 3; at page 5 of 5 nothing is
                // requested, but the indicator still closes after 1000 ms.
                if (current_page<total_page) {
                    start = current_page + 1;
                    getLetterList(start);
                }
                mRefreshLayout.finishLoadmore(1000);
            }
        });
        setThemeColor(mRefreshLayout, R.color.colorPrimary,R.color.colorPrimaryDark);
    }
}
