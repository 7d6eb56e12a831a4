/*
 * Loads the detail images of one car for one category and shows their thumbnails in a three-column
 * grid; tapping a thumbnail opens PhotoViewActivity on the full-size images at the same position.
 * initParams reads car_id and type from the fragment arguments, gives the adapter the two lists
 * this fragment owns, and calls getData after the guest-token check. getData fetches every image
 * group for the car, keeps only the groups whose type matches, and refills those same lists.
 */
package com.zenralin.app.ui.home.merchant;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.zenralin.app.R;
import com.zenralin.app.application.MyApplication;
import com.zenralin.app.common.fragment.BaseFragment;
import com.zenralin.app.common.network.bean.ResponseEntity;
import com.zenralin.app.common.network.retrofit.ExceptionHandle;
import com.zenralin.app.common.network.retrofit2.ResponseObserve;
import com.zenralin.app.common.network.retrofit2.RetrofitClient;
import com.zenralin.app.common.network.retrofit2.RxSchedulers;
import com.zenralin.app.common.network.utils.HttpUtil;
import com.zenralin.app.entities.CarDetailImageBean;
import com.zenralin.app.ui.common.dialog.LoadingDialog;
import com.zenralin.app.ui.common.widget.MarginDecoration;
import com.zenralin.app.ui.main.PhotoViewActivity;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler2;

import java.util.ArrayList;
import java.util.List;

public class DetailImgFragment extends BaseFragment {
    private RecyclerViewAdapter adapter;
    private boolean hasMore = false;
    private int count = 10;
    private int start = 1;
    @BindView(R.id.img_list)
    public RecyclerView mImgList;

    @BindView(R.id.fragment_rotate_header_with_view_group_frame)
    PtrClassicFrameLayout ptrFrame;

    @BindView(R.id.no_img)
    public RelativeLayout mNoImg;

    /**
     * Each fragment has its own dialog, shown when getData starts and dismissed on both success
     * and failure.
     */
    LoadingDialog mLoading;
    private int car_id;
    private int type;
    /**
     * Full-size URLs go in imgList and thumbnails in thumbnailList; the adapter holds these same
     * instances, so refilling them and calling notifyDataSetChanged updates the grid without a new
     * adapter.
     */
    private ArrayList<String> imgList = new ArrayList<>();
    private ArrayList<String> thumbnailList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_detail_img;
    }

    @Override
    protected void initParams() {
        car_id = getArguments().getInt("car_id");
        type = getArguments().getInt("type");
        mLoading = new LoadingDialog(getActivity());
        GridLayoutManager imgManager = new GridLayoutManager(getActivity(), 3);
        mImgList.addItemDecoration(new MarginDecoration(4));
        mImgList.setLayoutManager(imgManager);
        adapter = new RecyclerViewAdapter(getActivity(), imgList, thumbnailList);
        mImgList.setAdapter(adapter);
        // getData reads the guest token, so it waits for judgeGuestToken's success callback.
        HttpUtil.judgeGuestToken(new HttpUtil.CallBackListener() {
            @Override
            public void success() {
                getData();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    // 加载当前分类的详情图列表
    public void getData() {
        mLoading.show();
        imgList.clear();
        thumbnailList.clear();
        RetrofitClient.getShoppingApi().getCarImageDetail(car_id, MyApplication.sDataKeeper.get("guest_token", ""))
                .compose(RxSchedulers.<ResponseEntity<List<CarDetailImageBean>>>applySchedulers())
                .subscribe(new ResponseObserve<List<CarDetailImageBean>>() {
                    @Override
                    public void onSuccess(ResponseEntity<List<CarDetailImageBean>> responseEntity) {
                        mLoading.dismiss();
                        // Only groups whose type equals this fragment's type are added. With
                        // groups of types 1, 3 and 2 and a fragment type of 3, only the second
                        // group's items and thumbnails are appended.
                        for (int i =0 ; i < responseEntity.getData().size(); i++) {
                            if (responseEntity.getData().get(i).getType() == type) {
                                imgList.addAll(responseEntity.getData().get(i).getItems());
                                thumbnailList.addAll(responseEntity.getData().get(i).getThumbnail());
                            }
                        }
                        // A single refresh after the loop redraws the grid once with all matching
                        // images.
                        adapter.notifyDataSetChanged();
                    }
                    @Override
                    public void onFail(Throwable throwable) {
                        mLoading.dismiss();
                        ExceptionHandle.handleException(throwable);
                    }
                });
    }

    private void initPtr() {
        // Both check methods return false, so this handler never lets the frame start a
        // pull-to-refresh or a load-more, and the begin callbacks stay empty.
        ptrFrame.setPtrHandler(new PtrHandler2() {
            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                return false;
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return false;
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {

            }
        });
    }

    public void completeRefresh() {
        // refreshComplete is called only while a refresh is running, so calling this method at
        // other times changes nothing.
        if (ptrFrame.isRefreshing()) {
            ptrFrame.refreshComplete();
        }
    }

    // 显示缩略图，点击后查看原图
    public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.ViewHolder> {
        private LayoutInflater mInflater;
        /**
         * mData1 holds the full-size images and mData2 the thumbnails.
         */
        private ArrayList<String> mData1;
        private ArrayList<String> mData2;
        private Context mContext;

        public RecyclerViewAdapter(Context context, ArrayList<String> data1, ArrayList<String> data2) {
            mInflater = LayoutInflater.from(context);
            mData1 = data1;
            mData2 = data2;
            mContext = context;
        }

        @Override
        public int getItemCount() {
            // The grid has one cell per thumbnail.
            return mData2.size();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            View view = mInflater.inflate(R.layout.item_detail_img, viewGroup, false);
            ViewHolder viewHolder = new ViewHolder(view);
            // The image view is looked up once when the holder is created and kept on it, so each
            // later bind reuses it.
            viewHolder.detail_img = (ImageView) view.findViewById(R.id.detail_img);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
            // Glide loads the thumbnail URL into the cell's image view.
            Glide.with(mContext).load(mData2.get(position)).into(viewHolder.detail_img);
            viewHolder.detail_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getActivity(), PhotoViewActivity.class);
                    // The whole full-size list goes to PhotoViewActivity with the tapped position,
                    // so the viewer can page through every image. Because that position indexes
                    // the full-size list, the two lists need the same order and length for the
                    // tapped picture to open.
                    intent.putStringArrayListExtra("image_path_list", mData1);
                    intent.putExtra("position", position);
                    startActivity(intent);
                }
            });
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            ImageView detail_img;

            public ViewHolder(View itemView) {
                super(itemView);
            }
        }
    }

}
