/*
 * Lists the user evaluations of one commodity, whose id comes from the launching intent's
 * "commodity_id" extra. Pages load through getData after the guest token check, with start as the
 * page number. A pull-down resets start to 1, which clears datas, and a pull-up advances start
 * only while hasMore holds. Every successful page is appended to datas, which the adapter shares.
 * onJudgeEvaluate then shows either the list or the empty notice, and completeRefresh closes any
 * pull indicator.
 */
package com.zenralin.app.ui.shop.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenralin.app.R;
import com.zenralin.app.adapter.shop.ScCommodityEvaluateAdapter;
import com.zenralin.app.application.MyApplication;
import com.zenralin.app.common.activity.BaseActivity;
import com.zenralin.app.common.network.bean.ResponseEntity;
import com.zenralin.app.common.network.retrofit.ExceptionHandle;
import com.zenralin.app.common.network.retrofit2.ResponseObserve;
import com.zenralin.app.common.network.retrofit2.RetrofitClient;
import com.zenralin.app.common.network.retrofit2.RxSchedulers;
import com.zenralin.app.common.network.utils.HttpUtil;
import com.zenralin.app.entities.shop.ScCommodityEvaluateBean;
import com.zenralin.app.ui.common.dialog.LoadingDialog;
import com.zenralin.app.ui.common.widget.NoScrollListView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler2;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品用户评价类
 */

public class ScCommodityUserEvaluate extends BaseActivity {
  @BindView(R.id.fragment_rotate_header_with_view_group_frame_pingjia)
  PtrClassicFrameLayout ptrFrame;//Pull-To-Refresh Layout

  @BindView(R.id.shangpin_pingjia_back_img)
  ImageView back;

  @BindView(R.id.no_data_pingjia)//空页面
  LinearLayout shangpin_pingjia_no_data_ly;

  @BindView(R.id.list_pingjia)//展示评价的List
  NoScrollListView listView;
  // 加载动画
  private LoadingDialog mLoading;

  private ScCommodityEvaluateAdapter mAdapter;

  private List<ScCommodityEvaluateBean> datas = new ArrayList<>();
  /**
   * 1-based page sent to the server: set to 1 on refresh, raised by load-more, and stepped back
   * when a later page fails.
   */
  private int start = 1;
  /**
   * Gates pull-up loading; it is recomputed only from non-empty pages.
   */
  private boolean hasMore;
  private int commodity_id;


  @Override
  protected int getLayoutId() {
    return R.layout.sc_shangpin_pingjia;
  }

  @Override
  protected void initParams() {
    mLoading = new LoadingDialog(this);
    // Read once; every later page request reuses this id.
    commodity_id = getIntent().getExtras().getInt("commodity_id");
    // 获取游客token
    HttpUtil.judgeGuestToken(new HttpUtil.CallBackListener() {
      @Override
      public void success() {
        getData();
      }
    });
    initList();
    initPtr();
  }

  private void getData() {
    // 刷新的时候请求第一页的数据，加载更多的时候请求下一页的数据
    if (start == 1) {
      // Clearing up front means a refresh empties the list while page 1 is loading.
      datas.clear();
      // The first load runs from initParams before initList creates the adapter.
      if (mAdapter != null) mAdapter.notifyDataSetChanged();
    }
    RetrofitClient.getShoppingApi()
        .getCommodityEvalusteList(commodity_id,MyApplication.sDataKeeper.get("guest_token", ""),start)
        .compose(RxSchedulers.applySchedulers())
        .subscribe(new ResponseObserve<List<ScCommodityEvaluateBean>>(){

          @Override
          public void onSuccess(ResponseEntity<List<ScCommodityEvaluateBean>> responseEntity) {
            // An empty page leaves datas and hasMore unchanged; the views then show the empty
            // notice only if no evaluation is loaded. The refresh indicator is still closed.
            if (responseEntity.getData().size()>0) {
              datas.addAll(responseEntity.getData());
              // For example, current_page 2 of total_page 3 gives true; page 3 of 3 gives false,
              // and pull-up stops.
              hasMore = responseEntity.getCurrent_page() < responseEntity.getTotal_page();
            }
            onJudgeEvaluate();
            completeRefresh();
          }

          @Override
          public void onFail(Throwable throwable) {
            // A failed page 3 puts start back to 2, so the next pull-up asks for page 3 again;
            // page 1 is never lowered.
            if (start > 1) {
              start--;
            }
            completeRefresh();
            ExceptionHandle.handleException(throwable);
          }
        });
  }

  // 判断当前页面是否是有评价的
  private void onJudgeEvaluate() {
    // Decided from everything loaded so far, not from the latest page alone.
    if (datas.size()<=0){// 没有评价
      shangpin_pingjia_no_data_ly.setVisibility(View.VISIBLE);
      listView.setVisibility(View.GONE);
    }else {// 有评价
      shangpin_pingjia_no_data_ly.setVisibility(View.GONE);
      listView.setVisibility(View.VISIBLE);
      // Hands the adapter the same datas list it was built with, which mostly serves to redraw it.
      mAdapter.updateDatas(datas);
    }
  }

  private void initList() {
    if (mAdapter == null)
      mAdapter = new ScCommodityEvaluateAdapter(this, datas);
    listView.setAdapter(mAdapter);
  }

  private void initPtr() {
    ptrFrame.setPtrHandler(new PtrHandler2() {

      @Override
      public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
        // When no pages remain, pull-up is refused without checking the content's scroll position.
        return hasMore ? PtrDefaultHandler2.checkContentCanBePulledUp(frame, content, footer) : false;
      }

      @Override
      public void onLoadMoreBegin(PtrFrameLayout frame) {
        if (hasMore) {
          // Raised before the request; onFail rolls it back if the page fails.
          start += 1;
          HttpUtil.judgeGuestToken(new HttpUtil.CallBackListener() {
            @Override
            public void success() {
              getData();
            }
          });
        } else {
          // No page is requested, but the indicator still has to be closed.
          completeRefresh();
        }
      }

      @Override
      public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler2.checkContentCanBePulledDown(frame, content, header);
      }

      @Override
      public void onRefreshBegin(PtrFrameLayout frame) {
        // Page 1 makes getData clear datas before the request.
        start = 1;
        HttpUtil.judgeGuestToken(new HttpUtil.CallBackListener() {
          @Override
          public void success() {
            getData();
          }
        });
      }
    });
  }

  public void completeRefresh() {
    // refreshComplete is called only while the frame is refreshing.
    if (ptrFrame.isRefreshing()) {
      ptrFrame.refreshComplete();
    }
  }


  @OnClick({R.id.shangpin_pingjia_back_img})
  public void OnClick(View v) {
    switch (v.getId()) {
      case R.id.shangpin_pingjia_back_img:// 返回
        finish();
        break;

    }
  }

  /**
   * 手动设置 ListView 高度为所有子项高度与分隔符高度之和
   */
  private void setPullLvHeight(ListView pull,BaseAdapter adapter){
    // Sums each row's height to size a ListView to its whole content, e.g. 3 rows of 100 px with a
    // 2 px divider give 300 + 2 × 2 = 304 px.
    int totalHeight = 0;//总高度
    int len = adapter.getCount();//list的长度
    for (int listItem = 0; listItem < len; listItem++) { // listAdapter.getCount()返回数据项的数目
      View temp = adapter.getView(listItem, null, pull);// 获取子项 view
      // measure(0, 0) measures with both specs unspecified, so each row reports its natural
      // height.
      temp.measure(0, 0);  //计算子项View 的宽高
      totalHeight += temp.getMeasuredHeight();  // 统计所有子项的总高度
    }

    ViewGroup.LayoutParams params = pull.getLayoutParams();
    // There is one divider between each pair of rows, hence count minus one.
    params.height = totalHeight
        +(pull.getDividerHeight() * (pull.getCount()-1));//listView.getDividerHeight()获取子项间分隔符占用的高度

    // 设置 list 中内部的高度
    pull.setLayoutParams(params);
  }

}
