/*
 * Shows a searchable list of banks and hands the one the user taps back to the calling activity.
 * initParams sets up a vertical RecyclerView whose adapter shares mList with the activity, and a
 * search box whose every text change requests the list again. onResume also requests it, but only
 * after HttpUtil.judgeToken reports success. getBankList sends the current user's access token and
 * the search text, replaces mList's contents in place, and notifies the adapter. Tapping a row
 * returns the bank's name, id, icon and thumbnail with result code 100 and finishes.
 */
package com.zenralin.app.ui.mine.bankcard;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.zenralin.app.R;
import com.zenralin.app.common.activity.BaseActivity;
import com.zenralin.app.common.network.bean.ResponseEntity;
import com.zenralin.app.common.network.retrofit.ExceptionHandle;
import com.zenralin.app.common.network.retrofit2.ResponseObserve;
import com.zenralin.app.common.network.retrofit2.RetrofitClient;
import com.zenralin.app.common.network.retrofit2.RxSchedulers;
import com.zenralin.app.common.network.utils.HttpUtil;
import com.zenralin.app.common.utils.ImageLoader;
import com.zenralin.app.common.utils.Tools;
import com.zenralin.app.entities.Bank;
import com.zenralin.app.user.CurrentUserManager;
import com.zenralin.app.user.UserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Desc: 选取银行列表
 */
public class BankListActivity extends BaseActivity {
  @BindView(R.id.bank_list)
  public RecyclerView mBankList;
  @BindView(R.id.search)
  public EditText mSearch;

  /**
   * getBankList reads its access token, so this must be set in initParams before any request is
   * sent.
   */
  UserInfo mCurrentUser;

  /**
   * The adapter keeps this same list object, so getBankList changes its contents in place;
   * assigning a new list here would leave the adapter showing the old one.
   */
  private List<Bank> mList = new ArrayList<Bank>();
  private RecyclerViewAdapter adapter;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_bank_list;
  }

  @Override
  protected void initParams() {
    mCurrentUser = CurrentUserManager.getCurrentUser();
    setHeaderCenterText("选择银行");
    setHeaderBackOnclick(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        finish();
      }
    });
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
    linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    mBankList.setLayoutManager(linearLayoutManager);
    // The adapter gets mList itself, not a copy, so updates to mList reach it through
    // notifyDataSetChanged.
    adapter = new RecyclerViewAdapter(this, mList);

    mBankList.setAdapter(adapter);

    mSearch.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        // Each text change sends its own request, and only a response for the current search text
        // fills the list.
        getBankList(Tools.getTextValue(mSearch));
      }
    });

  }

  @Override
  protected void onResume() {
    super.onResume();
    // The list for the current search text is loaded on every resume, and only after judgeToken
    // reports success.
    HttpUtil.judgeToken(new HttpUtil.CallBackListener() {
      @Override
      public void success() {
        getBankList(Tools.getTextValue(mSearch));
      }
    });
  }

  /**
   * 获取银行列表
   */
  private void getBankList(final String search) {
    // The search argument is final so that the callback can compare it with the box's text when
    // the response arrives.
    RetrofitClient.getRequestApi().getBankList(mCurrentUser.getAccess_token(), search)
        .compose(RxSchedulers.<List<Bank>>applySchedulers())
        .subscribe(new ResponseObserve<List<Bank>>() {
          @Override
          public void onSuccess(ResponseEntity<List<Bank>> response) {
            // The loading dialog is dismissed before the staleness check, so an out-of-date
            // response still closes it.
            mLoading.dismiss();
            // For example, typing "ab" then "abc" sends two requests. If the "ab" response arrives
            // while the box reads "abc", it is dropped, so a slow older reply cannot overwrite
            // newer results.
            if (!search.equals(Tools.getTextValue(mSearch))) {
              return;
            }
            // Clearing before adding replaces the whole list; the search result is not merged with
            // earlier rows.
            mList.clear();
            mList.addAll(response.getData());
            adapter.notifyDataSetChanged();
          }

          @Override
          public void onFail(Throwable e) {
            mLoading.dismiss();
            ExceptionHandle.handleException(e);
          }
        });
  }

  public class RecyclerViewAdapter extends
      RecyclerView.Adapter<RecyclerViewAdapter.ViewHolder> {
    private LayoutInflater mInflater;
    private List<Bank> mDatas;
    private Context mContext;

    public RecyclerViewAdapter(Context context, List<Bank> data) {
      mInflater = LayoutInflater.from(context);
      mDatas = data;
      mContext = context;
    }

    @Override
    public RecyclerViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      // The last argument is false because RecyclerView attaches the row itself, while the parent
      // still supplies layout params.
      View view = mInflater
          .inflate(R.layout.item_bank, parent, false);
      ViewHolder viewHolder = new ViewHolder(view);
      // The child views are found once per holder and cached in its fields, so binding a recycled
      // row needs no further lookups.
      viewHolder.ivLogo = (ImageView) view
          .findViewById(R.id.iv_logo);
      viewHolder.tvName = (TextView) view
          .findViewById(R.id.tv_name);
      viewHolder.rlBank = (RelativeLayout) view
          .findViewById(R.id.rl_bank);
      return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerViewAdapter.ViewHolder holder, final int position) {
      holder.tvName.setText(mDatas.get(position).getName());
      // An icon equal to "" shows the bundled morencard drawable through Glide; any other value is
      // passed to ImageLoader as the image source.
      if (mDatas.get(position).getIcon().equals("")) {
        Glide.with(mContext).load(R.drawable.morencard).into(holder.ivLogo);
      } else {
        ImageLoader.load(mContext, mDatas.get(position).getIcon(), holder.ivLogo);
      }
      // The listener is set again on every bind because holders are recycled; it reads mDatas at
      // the captured position when the row is clicked.
      holder.rlBank.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          Intent intent = new Intent();
          Bundle bundle = new Bundle();
          bundle.putString("edit_real_name", mDatas.get(position).getName());
          // The id is turned into a String by concatenation, so the caller receives every value in
          // the Bundle as a String.
          bundle.putString("bank_id", (mDatas.get(position).getId()) + "");
          bundle.putString("header", mDatas.get(position).getIcon());
          bundle.putString("end", mDatas.get(position).getThumbnail());

          intent.putExtras(bundle);
          // Result code 100 is what the caller's onActivityResult has to check for to receive this
          // Bundle.
          setResult(100, intent);
          finish();
        }
      });
    }


    @Override
    public int getItemCount() {
      // Always the current size of the shared list, so it follows whatever getBankList last
      // stored.
      return mDatas.size();
    }


    /**
     * The constructor stores only the row view; onCreateViewHolder fills the three fields right
     * after creating the holder.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
      public ImageView ivLogo;
      public TextView tvName;
      public RelativeLayout rlBank;

      public ViewHolder(View arg0) {
        super(arg0);
      }
    }

  }

}
