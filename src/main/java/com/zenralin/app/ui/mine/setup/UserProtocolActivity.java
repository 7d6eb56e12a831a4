/*
 * Shows the current user's agreement list in a RecyclerView that cannot scroll and opens fixed
 * policy pages in ScH5. initParams starts the network check, sets the header, reads an optional
 * from extra and installs an adapter over rDatas. checkProtocal waits for HttpUtil.judgeToken and
 * then fetches the list with the user's access token. It refreshes the adapter with the result
 * and, for each item, downloads the item's url in the background and saves it as a file named
 * after the item with a .pdf suffix. Each policy row opens its page through toWebView.
 */
package com.zenralin.app.ui.mine.setup;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenralin.app.R;
import com.zenralin.app.adapter.Mine.setup.UserProtocalAdapter;
import com.zenralin.app.common.activity.BaseActivity;
import com.zenralin.app.common.network.bean.ResponseEntity;
import com.zenralin.app.common.network.retrofit.ExceptionHandle;
import com.zenralin.app.common.network.retrofit2.ResponseObserve;
import com.zenralin.app.common.network.retrofit2.RetrofitClient;
import com.zenralin.app.common.network.retrofit2.RxSchedulers;
import com.zenralin.app.common.network.utils.HttpUtil;
import com.zenralin.app.common.utils.ByteUtil;
import com.zenralin.app.common.utils.FileUtil;
import com.zenralin.app.common.utils.PathUtil;
import com.zenralin.app.entities.mine.setup.UserProtocalBean;
import com.zenralin.app.ui.shop.activity.ScH5;
import com.zenralin.app.user.CurrentUserManager;

import java.util.ArrayList;
import java.util.List;

public class UserProtocolActivity extends BaseActivity {

  @BindView(R.id.recycleview) RecyclerView recycleview;
  @BindView(R.id.ry_seller_exception) RelativeLayout rySellerException;
  @BindView(R.id.ry_customer_exception) RelativeLayout ryCustomerException;
  private UserProtocalAdapter mAdapter;
  /**
   * Replaced wholesale by the response list when that list is non-empty; the adapter is then given
   * the new list through refreashView.
   */
  private List<UserProtocalBean> rDatas = new ArrayList<>();
  /**
   * Keeps its empty default when the intent has no extras or no from key.
   */
  private String from = "";

  @Override protected int getLayoutId() {
    return R.layout.activity_user_protocol;
  }

  @Override protected void initParams() {
    // mAdapter is only assigned further down in this method, and onSuccess calls it.
    checkProtocal();
    setHeaderCenterText("用户协议");
    setHeaderBackOnclick(new View.OnClickListener() {
      @Override public void onClick(View v) {
        finish();
      }
    });
    Bundle bundle = getIntent().getExtras();
    if (bundle != null && bundle.containsKey("from")) {
      from = bundle.getString("from");

    }
    // Vertical scrolling is switched off, so the RecyclerView cannot scroll by itself.
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this) {
      //禁止RecyclerView滚动
      @Override public boolean canScrollVertically() {
        return false;
      }
    };
    linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    recycleview.setLayoutManager(linearLayoutManager);
    mAdapter = new UserProtocalAdapter(this, rDatas);
    recycleview.setAdapter(mAdapter);
  }

  @OnClick(R.id.ry_exception) public void Exception() {
    toWebView("免责条款", "https://m.carshop.example/rules/exemption");
  }

  @OnClick(R.id.ry_seller_exception) public void sellerException() {
    toWebView("示例车行经销商政策", "https://m.carshop.example/rules/agency");
  }

  @OnClick(R.id.ry_customer_exception) public void customerException() {
    toWebView("示例车行客户政策", "https://m.carshop.example/rules/customer");
  }

  @OnClick(R.id.ry_customer_service) public void customerService() {

    toWebView("客户服务政策", "https://m.carshop.example/rules/protocol");
  }

  @OnClick(R.id.ry_car_maintain) public void carMaintain() {

    toWebView("示例车行保养手册", "https://m.carshop.example/rules/maintain");
  }

  /**
   * Every policy page opens in ScH5 with from set to UserProtocolActivity, along with the title
   * and url to show.
   */
  private void toWebView(String title, String url) {
    Intent web = new Intent(UserProtocolActivity.this, ScH5.class);
    web.putExtra("from", "UserProtocolActivity");
    web.putExtra("title", title);

    web.putExtra("url", url);
    startActivity(web);
  }

  private void checkProtocal() {
    // The dialog is dismissed in both onSuccess and onFail, but it is shown before judgeToken, so
    // it stays up until one of them runs.
    mLoading.show();
    HttpUtil.judgeToken(new HttpUtil.CallBackListener() {
      @Override public void success() {

        RetrofitClient.getMineApi()
            .checkProtocal(CurrentUserManager.getCurrentUser().getAccess_token())
            .compose(RxSchedulers.<ResponseEntity<List<UserProtocalBean>>>applySchedulers())
            .subscribe(new ResponseObserve<List<UserProtocalBean>>() {
              @Override public void onSuccess(ResponseEntity<List<UserProtocalBean>> response) {
                mLoading.dismiss();
                // An empty list leaves the current rDatas and the adapter unchanged and downloads
                // nothing.
                if (response.getData().size() > 0) {
                  rDatas = response.getData();
                  mAdapter.refreashView(rDatas);
                  // Each item starts its own AsyncTask; with execute() these run one after another
                  // on AsyncTask's default serial executor.
                  for (int i = 0; i < response.getData().size(); i++) {
                    cacheImg(response.getData().get(i).getName(), response.getData().get(i).getUrl());
                  }
                }
              }

              @Override public void onFail(Throwable throwable) {
                mLoading.dismiss();
                ExceptionHandle.handleException(throwable);
              }
            });
      }
    });
  }

  /**
   * Reads the url's bytes off the main thread, then writes them on the main thread to a file named
   * title plus .pdf, e.g. title A gives A.pdf; a null or empty result writes nothing.
   */
  private void cacheImg(final String title, final String url) {
    new AsyncTask<Void, Void, byte[]>() {
      @Override protected byte[] doInBackground(Void... params) {
        return ByteUtil.getFileByteFromUrl(url);
      }

      @Override protected void onPostExecute(byte[] filebyte) {
        if (filebyte != null && filebyte.length > 0) {
          FileUtil.byte2File(filebyte, PathUtil.getFileString(), title + ".pdf");
        }
      }
    }.execute();
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ButterKnife.bind(this);
  }
}
