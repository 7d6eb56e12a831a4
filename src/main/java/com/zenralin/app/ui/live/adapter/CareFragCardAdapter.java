/*
 * Builds cards from video entries, each showing nickname, address, title, a viewer count with 人在看
 * appended, a status image picked by is_live, and a thumbnail and avatar loaded with Glide. Each
 * card has two click targets: the frame reports position, live flag and video id to
 * setOnItemClickListener, and the avatar reports position and anchor id to
 * setOnPortraitClickListener. The callback interface's set-prefixed methods are event callbacks,
 * not setters. Holders are excluded from recycling, so each bound card keeps its own views and
 * listeners.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zenralin.app.R;
import com.zenralin.app.common.view.RoundedImageView;
import com.zenralin.app.entities.live.LiveHomeAttentionAnchorBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class CareFragCardAdapter extends RecyclerView.Adapter<CareFragCardAdapter.ViewHolder> {

    /**
     * Created once from the constructor's context and reused for every row inflation.
     */
    private  LayoutInflater mInflater;
    private List<LiveHomeAttentionAnchorBean.VideoBean> videos;
    private Context mContext;
    private CarFragItemClick carFragItemClick;

    public CareFragCardAdapter(Context context, List<LiveHomeAttentionAnchorBean.VideoBean> list,CarFragItemClick carFragItemClick){
        mInflater = LayoutInflater.from(context);
        mContext = context;
        videos = list;
        this.carFragItemClick=carFragItemClick;
    }

    @Override
    public int getItemCount() {
        // videos is held by reference and must be non-null whenever the list is measured.
        return videos.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The parent gives the card RecyclerView layout params while attachToRoot false leaves
        // adding it to RecyclerView.
        View convertView = mInflater.inflate(R.layout.item_care_frag_card, viewGroup, false);
        ViewHolder holder = new ViewHolder(convertView);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Keeps this holder out of the recycle pool, so it is not reused for another position.
        holder.setIsRecyclable(false);
        holder.tvCardName.setText(videos.get(position).getNickname());
        holder.tvCardAddress.setText(videos.get(position).getAddress());
        holder.tvCardDescribe.setText(videos.get(position).getTitle());
        // The value is concatenated as text; a reader count of 12 shows as "12人在看".
        holder.tvCardPerson.setText(videos.get(position).getReader() + "人在看");
        // Only is_live equal to 1 gets the tv_card_status_seed drawable; 0 or any other value gets
        // tv_card_status_back.
        if (videos.get(position).getIs_live() == 1) {
            holder.tvCardStatus.setBackground(mContext.getResources().getDrawable(R.drawable.tv_card_status_seed));
        } else {
            holder.tvCardStatus.setBackground(mContext.getResources().getDrawable(R.drawable.tv_card_status_back));
        }
        // Thumbnail and avatar URLs go straight to Glide without the empty check the prize list
        // uses for avatars.
        Glide.with(mContext).load(videos.get(position).getThumbnail()).into(holder.ivCardBg);
        Glide.with(mContext).load(videos.get(position).getAvatar()).into(holder.ivCardLogo);
        holder.flLive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Position is captured at bind time, but the live flag and id are read from the
                // list when the click happens.
                carFragItemClick.setOnItemClickListener(position, videos.get(position).getIs_live(), videos.get(position).getId());
            }
        });
        holder.ivCardLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the anchor id, not the video id passed by the frame click.
                carFragItemClick.setOnPortraitClickListener(position,videos.get(position).getAnchor_id());
            }
        });
    }

    /**
     * Fields are not private so the ButterKnife ViewBinding class can assign and clear them
     * directly.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_card_bg)
        RoundedImageView ivCardBg;
        @BindView(R.id.tv_card_status)
        ImageView tvCardStatus;
        @BindView(R.id.tv_card_person)
        TextView tvCardPerson;
        @BindView(R.id.iv_card_logo)
        CircleImageView ivCardLogo;
        @BindView(R.id.tv_card_name)
        TextView tvCardName;
        @BindView(R.id.iv_card_honor)
        ImageView ivCardHonor;
        @BindView(R.id.tv_card_address)
        TextView tvCardAddress;
        @BindView(R.id.tv_card_describe)
        TextView tvCardDescribe;
        @BindView(R.id.fl_live)
        FrameLayout flLive;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface CarFragItemClick {
        /**
         * isLive carries the raw is_live value and id the video id, both taken from the entry at
         * position.
         */
        void setOnItemClickListener(int position, int isLive, int id);

        /**
         * id here is the anchor id of the card's avatar.
         */
        void setOnPortraitClickListener(int position,int id);
    }
}
