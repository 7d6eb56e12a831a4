/*
 * Collects a review for each goods item of one order and submits one request per item. initParams
 * reads the order ID, goods IDs and goods picture URLs from the intent extras and builds one
 * EvaBean per picture for the ListView. Each row's rating bars and text box write into maps keyed
 * by row position, and picked images go into that row's bean. The commit button checks the token,
 * then getPicIDs uploads image lists item by item and hands off to CommitData. CommitData's
 * success callback advances currentItem and starts the next upload round until every goods ID has
 * been sent.
 */
package com.zenralin.app.ui.mine.order;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.Toast;

import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.zenralin.app.R;
import com.zenralin.app.common.activity.ActivityManager;
import com.zenralin.app.common.activity.BaseActivity;
import com.zenralin.app.common.network.bean.ResponseEntity;
import com.zenralin.app.common.network.requeatParam.ParamBuilder;
import com.zenralin.app.common.network.requeatParam.RequestParam;
import com.zenralin.app.common.network.retrofit.ExceptionHandle;
import com.zenralin.app.common.network.retrofit2.ResponseObserve;
import com.zenralin.app.common.network.retrofit2.RetrofitClient;
import com.zenralin.app.common.network.retrofit2.RxSchedulers;
import com.zenralin.app.common.network.utils.HttpUtil;
import com.zenralin.app.common.utils.PhotoUploadingHelper;
import com.zenralin.app.common.utils.ToastUtil;
import com.zenralin.app.permission.Acp;
import com.zenralin.app.permission.AcpListener;
import com.zenralin.app.permission.AcpOptions;
import com.zenralin.app.ui.common.dialog.LoadingDialog;
import com.zenralin.app.ui.common.widget.imageSelectedView.FullyGridLayoutManager;
import com.zenralin.app.ui.common.widget.imageSelectedView.ImageManagerAdapter;
import com.zenralin.app.ui.shop.activity.MyAddressId;
import com.zenralin.app.user.CurrentUserManager;
import com.zenralin.app.user.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EvaluateActivity extends BaseActivity {

    /**
     * Shown while each commit request runs and dismissed on both success and failure.
     */
    private LoadingDialog mLoading;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_evaluate;
    }

    /**
     * Expects the extras to carry orderId, commodityIds and commodityPics. Rows are built from
     * commodityPics, but the commit loop walks commodityIds, so both lists need the same length
     * and order.
     */
    @Override
    protected void initParams() {
        setHeaderCenterText("评价");
        setHeaderBackOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mLoading = new LoadingDialog(this);
        currentUser = CurrentUserManager.getCurrentUser();
        Bundle bundle = getIntent().getExtras();
        orderId = bundle.getInt("orderId");
        commodityIds = bundle.getIntegerArrayList("commodityIds");
        commodityPics = bundle.getStringArrayList("commodityPics");
        lv_appraising = (ListView) findViewById(R.id.lv_appraising);
        // Each bean gets its own empty, mutable image list, which onActivityResult fills later for
        // the row the user picked.
        for (String picPath : commodityPics) {
            evaBeans.add(new EvaBean(picPath, new ArrayList<>()));
        }
        initList();
    }

    /**
     * Supplies the access token for every commit request.
     */
    UserInfo currentUser;

    /**
     * Replaced on every getView call, so it only refers to the grid of the row bound last.
     */
    private ImageManagerAdapter imageAdapter;
    /**
     * Indexed in parallel with evaBeans; its size decides when the commit loop stops.
     */
    private List<Integer> commodityIds = new ArrayList<>();
    private List<String> commodityPics = new ArrayList<>();
    /**
     * Keyed by row position. A key appears after that row's bar or text box has changed, or when
     * its bars are bound.
     */
    private Map<Integer, Integer> describe = new HashMap<>();
    /**
     * Same keying and filling as describe, for the service and logistics bars; etContent holds
     * each row's typed text.
     */
    private Map<Integer, Integer> service = new HashMap<>();
    private Map<Integer, Integer> logistics = new HashMap<>();
    private Map<Integer, String> etContent = new HashMap<>();
    private ArrayList<String> imagePath = new ArrayList<>();

    private ArrayList<EvaBean> evaBeans = new ArrayList<>();
    private int orderId;
    private ListView lv_appraising;
    /**
     * Gets one entry per processed item, either comma-joined image IDs or null; it is cleared on
     * each commit tap.
     */
    private ArrayList<String> uploadPicIDs = new ArrayList<>();
    /**
     * Index of the goods item being committed; reset to 0 on each tap and raised after each
     * successful request.
     */
    private int currentItem;
    /**
     * Row whose add-picture tile was tapped last, or -1 until one is tapped; onActivityResult uses
     * it to choose which bean receives the picked images.
     */
    private int currentSelected = -1;

    /**
     * Creates the adapter only once, then points it at evaBeans and attaches it to the list, so a
     * repeated call reuses the same adapter.
     */
    private void initList() {
        //刷新操作

        if (mAdapter == null) {
            mAdapter = new AppraiseAdapter(evaBeans);
        }
        mAdapter.refreshData(evaBeans);
        lv_appraising.setAdapter(mAdapter);

    }

    @OnClick(R.id.btn_commit)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_commit:
                // Each tap starts again at item 0 and drops IDs from an earlier attempt, so a
                // retry after a failure begins from scratch.
                currentItem = 0;
                uploadPicIDs.clear();
                // Upload and commit start only after the token check reports success.
                HttpUtil.judgeToken(new HttpUtil.CallBackListener() {
                    @Override
                    public void success() {
                        //提交的数据
                        getPicIDs(0);

                    }
                });
                break;
        }
    }

    /**
     * 先获取图片的上传后的ID
     * 再保存评论信息
     */
    private void getPicIDs(final int count) {

        // Uploads the images of item count and stores their IDs joined by commas as one entry of
        // uploadPicIDs; IDs a, b and c become "a,b,c". An item with no images adds a null entry,
        // so entry i always belongs to item i.
        List<String> list = evaBeans.get(count).getUploadImges();
        if (list == null || list.size() <= 0) {
            uploadPicIDs.add(null);
            // Recurses to the next item, or commits when this was the last one. With three items,
            // counts 0, 1 and 2 run in turn and count 2 calls CommitData; with a single item,
            // CommitData runs at once.
            if (count < evaBeans.size() - 1) {
                getPicIDs(count + 1);
            } else {
                CommitData(currentItem);
            }
            return;
        } else {
            PhotoUploadingHelper helper = new PhotoUploadingHelper();
            // The upload runs asynchronously and the next item waits for this callback, so items
            // are processed one at a time and their entries are added in item order.
            helper.with(this).setImageList(list).setNeedCompress(true).
                    setCallBack(new PhotoUploadingHelper.onCallBackListener() {
                        @Override
                        public void succ(List<String> mArrayList) {
                            // Builds the comma-joined string: for IDs a and b, i is 0 then 1,
                            // which gives "a," and then "a,b".
                            StringBuffer sb = new StringBuffer();
                            for (int i = 0; i < mArrayList.size(); i++) {
                                sb.append(mArrayList.get(i) + (i == mArrayList.size() - 1 ? "" : ","));
                            }
                            uploadPicIDs.add(sb.toString());
                            if (count < evaBeans.size() - 1) {
                                getPicIDs(count + 1);
                            } else {
                                CommitData(currentItem);
                            }
                        }

                        @Override
                        public void error(String errMsg) {
                            // On failure only a toast appears. Nothing recurses and no commit is
                            // sent, so the user has to tap commit again.
                            ToastUtil.show(EvaluateActivity.this, errMsg);
                        }
                    }).start();

        }

    }

    /**
     * Sends the evaluation for the goods at kPosition. Each score falls back to "5" when its map
     * has no entry for kPosition.
     */
    private void CommitData(final int kPosition) {
        mLoading.show();
        // One parameter set per goods item: the order ID, that item's goods ID, optional
        // attachments, the three scores and the text.
        RequestParam param = ParamBuilder.buildParam();
        param.append("order_id", orderId + "");
        param.append("goods_id", commodityIds.get(kPosition) + "");
        // An item without images sends no attachments field at all, because its entry is null.
        if (currentItem < uploadPicIDs.size() && uploadPicIDs.get(currentItem) != null) {
            param.append("attachments", uploadPicIDs.get(currentItem));
        }
        // The loop appends only the entry whose key equals kPosition. Map keys are unique, so at
        // most one service_score is sent; the same holds for the two score blocks below.
        if (service.containsKey(kPosition)) {
            for (Map.Entry entry : service.entrySet()) {
                if ((int) entry.getKey() == kPosition) {
                    param.append("service_score", entry.getValue() + "");
                }
            }
        } else {
            param.append("service_score", "5");
        }

        if (logistics.containsKey(kPosition)) {
            for (Map.Entry entry : logistics.entrySet()) {
                if ((int) entry.getKey() == kPosition) {
                    param.append("logistics_score", entry.getValue() + "");
                }
            }
        } else {
            param.append("logistics_score", "5");
        }

        if (describe.containsKey(kPosition)) {
            for (Map.Entry entry : describe.entrySet()) {
                if ((int) entry.getKey() == kPosition) {
                    param.append("describe_score", entry.getValue() + "");
                }
            }
        } else {
            param.append("describe_score", "5");
        }


        // For the text, an empty map sends an empty goods_body, and a map without this
        // position sends none.
        if (etContent.size() > 0) {
            // When other rows have text but this one was never typed in, no key matches and
            // goods_body is left out.
            for (Map.Entry entry : etContent.entrySet()) {
                if ((int) entry.getKey() == kPosition) {
                    param.append("goods_body", entry.getValue() + "");
                }
            }
        } else {
            param.append("goods_body", "");
        }

        RetrofitClient.getShoppingApi().commitEvaluate(currentUser.getAccess_token(), param.toHashMap())
                .compose(RxSchedulers.<String>applySchedulers())
                .subscribe(new ResponseObserve<String>() {
                    @Override
                    public void onSuccess(ResponseEntity<String> response) {
                        mLoading.dismiss();
                        // With three goods, the third success raises currentItem to 3, which
                        // equals commodityIds.size() and ends the loop.
                        currentItem++;
                        if (currentItem == commodityIds.size()) {
                            Toast.makeText(EvaluateActivity.this, "评价成功", Toast.LENGTH_SHORT).show();
                            // Sets the shared MyAddressId fields and asks ActivityManager to
                            // return to OrderActivity; statusOrder becomes FINISH only after that
                            // call.
                            MyAddressId.sorceId = 15;
                            ActivityManager.getInstance().finishToActivity(OrderActivity.class, true);
                            MyAddressId.statusOrder = "FINISH";
                        } else {
                            // Otherwise it checks the token again and calls getPicIDs from
                            // currentItem. That uploads the remaining items' images again and
                            // appends their entries after the existing ones, while CommitData
                            // reads index currentItem, which was filled during the first pass.
                            HttpUtil.judgeToken(new HttpUtil.CallBackListener() {
                                @Override
                                public void success() {
                                    getPicIDs(currentItem);
                                }
                            });
                        }
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        // currentItem keeps its value here, but the next commit tap resets it to
                        // 0.
                        mLoading.dismiss();
                        ExceptionHandle.handleException(throwable);
                        MyAddressId.statusOrder = "";
                    }
                });
    }

    /**
     * Asks for storage and camera permissions first. Once granted, it opens a multi-select gallery
     * of up to 9 compressed images under request code 9999, which onActivityResult matches.
     */
    public void addImage() {
        Acp.getInstance(this).request(new AcpOptions.Builder()
                .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA)
                .build(), new AcpListener() {
            @Override
            public void onGranted() {
                PictureSelector.create(EvaluateActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .maxSelectNum(9)// 最大图片选择数量 int
                        .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选 PictureConfig.MULTIPLE : PictureConfig.SINGLE
                        .compress(true)// 是否压缩 true or false
                        .forResult(9999);
            }

            @Override
            public void onDenied(List<String> permissions) {
                // The toast lists the permissions that were denied.
                ToastUtil.show(EvaluateActivity.this, "请打开" + permissions.toString() + "权限");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 9999:
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        // The new selection replaces the row's earlier picks instead of adding to
                        // them. The compressed path is stored, which matches the compress(true)
                        // set in addImage.
                        evaBeans.get(currentSelected).getUploadImges().clear();
                        List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                        for (LocalMedia media : selectList) {
                            evaBeans.get(currentSelected).getUploadImges().add(media.getCompressPath());
                        }
                        // Rebinding the rows pushes the updated list into that row's image grid.
                        mAdapter.notifyDataSetChanged();
                    }
                }
                break;
        }
    }

    private AppraiseAdapter mAdapter;

    /**
     * Shows one row per EvaBean. It keeps the list reference it is given, so changes made to
     * evaBeans appear after notifyDataSetChanged.
     */
    class AppraiseAdapter extends BaseAdapter {

        private List<EvaBean> data = new ArrayList<>();

        public AppraiseAdapter(List<EvaBean> data) {
            this.data = data;
        }

        public void refreshData(List<EvaBean> datas) {
            this.data = datas;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Reuses row views through ViewHolder, and every listener is attached again on each bind
         * so that it captures the current position.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = View.inflate(EvaluateActivity.this, R.layout.item_evaluate, null);
                holder = new ViewHolder();
                holder.rb_pics = (ImageView) convertView.findViewById(R.id.rb_pic);
                holder.ll_content = (LinearLayout) convertView.findViewById(R.id.pingjia_content);
                holder.rb_describe = (RatingBar) convertView.findViewById(R.id.rb_describe);
                holder.rb_service = (RatingBar) convertView.findViewById(R.id.rb_service);
                holder.rb_logistics = (RatingBar) convertView.findViewById(R.id.rb_logistics);
                holder.rv_upload_image = (RecyclerView) convertView.findViewById(R.id.rv_upload_image);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            final EditText mEditText = (EditText) convertView.findViewById(R.id.et_content_pingjia);
            Glide.with(EvaluateActivity.this).load(data.get(position).getGoodsPics()).into(holder.rb_pics);

            // The listeners are replaced before setRating below. A reused row's old listener would
            // otherwise write this row's restored value under the previous position's key.
            holder.rb_describe.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                @Override
                public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                    // Keeps whole stars only: a rating of 3.5 gives 350, and integer division by
                    // 100 gives 3.
                    describe.put(position, (int) (rating * 100) / 100);
                }
            });
            holder.rb_service.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                @Override
                public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                    service.put(position, (int) (rating * 100) / 100);
                }
            });
            holder.rb_logistics.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                @Override
                public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                    logistics.put(position, (int) (rating * 100) / 100);
                }
            });
            // Shows this position's stored scores, or the default of five when none is stored.
            holder.rb_describe.setRating(describe.containsKey(position) ? describe.get(position) : 5);
            holder.rb_service.setRating(service.containsKey(position) ? service.get(position) : 5);
            holder.rb_logistics.setRating(logistics.containsKey(position) ? logistics.get(position) : 5);

            // The previous watcher is removed before setText. Otherwise it would save this row's
            // restored text under the old position.
            if (holder.textWatcher != null) {
                mEditText.removeTextChangedListener(holder.textWatcher);
            }
            holder.textWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    etContent.put(position, s.toString());
                }
            };
            // Restores text typed earlier for this position when the row is rebound, or clears it.
            if (etContent.get(position) != null) {
                mEditText.setText(etContent.get(position));
            } else {
                mEditText.setText("");
            }
            // The watcher is added after setText, so restoring the text does not fire
            // afterTextChanged.
            mEditText.addTextChangedListener(holder.textWatcher);
            // A fresh grid adapter is created per bind. Tapping its add tile records this row
            // before asking for permissions, and tapping an image does nothing.
            imageAdapter = new ImageManagerAdapter(EvaluateActivity.this,
                    new ImageManagerAdapter.onAddPicClickListener() {
                        @Override
                        public void onAddPicClick() {
                            currentSelected = position;
                            addImage();
                        }
                    }, new ImageManagerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position, View v, String path) {
                }
            });
            // The upload grid is four columns wide.
            FullyGridLayoutManager manager = new FullyGridLayoutManager(EvaluateActivity.this, 4,
                    LinearLayoutManager.VERTICAL, false);
            holder.rv_upload_image.setLayoutManager(manager);
            holder.rv_upload_image.setAdapter(imageAdapter);
            // The grid uses the bean's own list, the same one onActivityResult clears and refills.
            imageAdapter.setList(evaBeans.get(position).getUploadImges());
            imageAdapter.notifyDataSetChanged();
            return convertView;
        }

        /**
         * Keeps textWatcher so the next bind of this view can remove it before adding a new one.
         */
        class ViewHolder {
            ImageView rb_pics;
            LinearLayout ll_content;
            RatingBar rb_describe;
            RatingBar rb_service;
            RatingBar rb_logistics;
            RecyclerView rv_upload_image;
            TextWatcher textWatcher;
        }
    }

    /**
     * Holds one goods picture URL and the local image paths picked for that goods. getView
     * displays the paths and getPicIDs uploads them.
     */
    public class EvaBean {

        String goodsPics;
        List<String> uploadImges;

        public EvaBean(String goodsPics, List<String> uploadImges) {
            this.goodsPics = goodsPics;
            this.uploadImges = uploadImges;
        }

        public String getGoodsPics() {
            return goodsPics;
        }

        public void setGoodsPics(String goodsPics) {
            this.goodsPics = goodsPics;
        }

        public List<String> getUploadImges() {
            return uploadImges;
        }

        public void setUploadImges(List<String> uploadImges) {
            this.uploadImges = uploadImges;
        }
    }
}
