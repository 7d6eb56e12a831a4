/*
 * Binds recommended-live beans to cards. Text comes straight from the bean, and a status image is
 * picked from is_living. The thumbnail and the anchor avatar load through Glide. There are two
 * touch targets: the frame layout sends the position, live flag and live id to the callback, and
 * the avatar sends the position and anchor id. The adapter does no navigation itself, and it reads
 * the caller's list as passed, so the caller changes it and then notifies the adapter.
 */
package com.zenralin.app.ui.live.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zenralin.app.R;
import com.zenralin.app.common.view.RoundedImageView;
import com.zenralin.app.entities.live.RecommendLiveBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * Cards of recommended lives; tapping the card opens the live and tapping the avatar opens the
 * anchor.
 */
public class HotFragCardAdapter extends RecyclerView.Adapter<HotFragCardAdapter.ViewHolder> {

    /**
     * Created once from the constructor context and reused for every row.
     */
    private LayoutInflater mInflater;
    private List<RecommendLiveBean> lives;
    private Context mContext;
    /**
     * Required: both click handlers call it without a null check.
     */
    private HotFragCallBack callBack;

    public HotFragCardAdapter(Context context, List<RecommendLiveBean> list, HotFragCallBack callBack) {
        mInflater = LayoutInflater.from(context);
        mContext = context;
        lives = list;
        this.callBack = callBack;
    }

    @Override
    public int getItemCount() {
        return lives.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View convertView = mInflater.inflate(R.layout.item_care_frag_card, viewGroup, false);
        return new ViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Final so the anonymous listeners below can use it. Each rebind sets new listeners, so
        // they always match the bean last bound to this holder.
        final RecommendLiveBean bean = lives.get(position);
        holder.tvCardName.setText(bean.getAnchor_nickname());
        holder.tvCardAddress.setText(bean.getCity());
        holder.tvCardDescribe.setText(bean.getLive_title());
        // A reader count of 25 shows as 25人在看.
        holder.tvCardPerson.setText(bean.getLive_reader() + "人在看");
        // Only is_living 1 counts as live; every other value shows the replay status image.
        if (bean.getIs_living() == 1) {
            holder.tvCardStatus.setBackground(mContext.getResources().getDrawable(R.drawable.tv_card_status_seed));
        } else {
            holder.tvCardStatus.setBackground(mContext.getResources().getDrawable(R.drawable.tv_card_status_back));
        }
        // Glide loads asynchronously into the holder's views; a later load into the same view
        // replaces the earlier request.
        Glide.with(mContext).load(bean.getLive_thumbnail()).into(holder.ivCardBg);
        Glide.with(mContext).load(bean.getAnchor_avatar()).into(holder.ivCardLogo);
        holder.flLive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // is_living is passed raw, so the callback sees the same value that picked the
                // status image above.
                callBack.setOnCallBack(position, bean.getIs_living(), bean.getLive_id());
            }
        });
        holder.ivCardLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the anchor id and position are passed; the live id is not.
                callBack.setOnPortraitCallBack(position, bean.getAnchor_id());
            }
        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        RoundedImageView ivCardBg;
        ImageView tvCardStatus;
        TextView tvCardPerson;
        CircleImageView ivCardLogo;
        TextView tvCardName;
        TextView tvCardAddress;
        TextView tvCardDescribe;
        FrameLayout flLive;

        /**
         * Every child view is looked up once per holder, so binding only sets values.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            ivCardBg = (RoundedImageView) itemView.findViewById(R.id.iv_card_bg);
            // Despite the tv prefix, this view is an ImageView and is given a background, not
            // text.
            tvCardStatus = (ImageView) itemView.findViewById(R.id.tv_card_status);
            tvCardPerson = (TextView) itemView.findViewById(R.id.tv_card_person);
            ivCardLogo = (CircleImageView) itemView.findViewById(R.id.iv_card_logo);
            tvCardName = (TextView) itemView.findViewById(R.id.tv_card_name);
            tvCardAddress = (TextView) itemView.findViewById(R.id.tv_card_address);
            tvCardDescribe = (TextView) itemView.findViewById(R.id.tv_card_describe);
            flLive = (FrameLayout) itemView.findViewById(R.id.fl_live);
        }
    }

    /**
     * Card click passes the live flag and the live id; portrait click passes the anchor id.
     */
    public interface HotFragCallBack {
        /**
         * position is the adapter position at bind time.
         */
        void setOnCallBack(int position, int is_living, int live_id);

        void setOnPortraitCallBack(int position, int anchor_id);
    }
}
