/*
 * Lists products as rows of thumbnail, title and price, one row per CommodityListBean, in a
 * BaseAdapter whose data can be swapped through initList. getView recycles rows by caching the
 * image view and two text views in a ViewHolder kept as the view's tag. It then binds the current
 * item's fields on every call.
 */
package com.zenralin.app.adapter.shop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zenralin.app.R;
import com.zenralin.app.entities.shop.CommodityListBean;

import java.text.DecimalFormat;
import java.util.List;

public class ScXiHuAdapter extends BaseAdapter {
    private Context context;
    private List<CommodityListBean> datas;
    private DecimalFormat df=new DecimalFormat("0.00");
    public  ScXiHuAdapter(Context context, List<CommodityListBean> datas) {
        this.context=context;
        this.datas=datas;
    }

    /**
     * Stores the new list reference and triggers a redraw; getCount and getView read that list
     * from then on.
     */
    public void initList(List<CommodityListBean> datas) {
        this.datas=datas;
        this.notifyDataSetChanged();

    }


    public int getCount() {

        return datas.size();
    }

    public Object getItem(int i) {

        return datas.get(i);
    }

    public long getItemId(int i) {

        return i;
    }

    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder=null;
        // A new row is inflated only when no recycled view is passed in. Otherwise the holder
        // saved in its tag is reused, which avoids repeating the findViewById lookups.
        if (view==null) {
            viewHolder=new ViewHolder();
            view= LayoutInflater.from(context).inflate(R.layout.sc_qiche_xihu_item,null);
            viewHolder.sc_qc_xh_item_img_1= (ImageView) view.findViewById(R.id.sc_qc_xh_item_img_1);
            viewHolder.sc_qc_xh_item_tv_1_1= (TextView) view.findViewById(R.id.sc_qc_xh_item_tv_1_1);
            viewHolder.sc_qc_xh_item_tv_1_2= (TextView) view.findViewById(R.id.sc_qc_xh_item_tv_1_2);
            view.setTag(viewHolder);
        }else{
            viewHolder= (ViewHolder) view.getTag();
        }
        // Title and price are always bound; the image is loaded only when the thumbnail is not the
        // empty string, and is cleared otherwise.
        viewHolder.sc_qc_xh_item_tv_1_1.setText(datas.get(i).getTitle());
        // The price is numeric and formatted to two decimals; for example, 19.9 is shown as ¥
        // 19.90.
        viewHolder.sc_qc_xh_item_tv_1_2.setText("¥ "+df.format(datas.get(i).getPrice()));
        // The thumbnail must be non-null, because equals is called on it.
        if (!datas.get(i).getThumbnail().equals("")) {
            Glide.with(context).load(datas.get(i).getThumbnail()).into(viewHolder.sc_qc_xh_item_img_1);
        } else {
            // The cast selects the String overload of load so the call is not ambiguous. Calling
            // into on the same view also cancels any earlier Glide request still pending for it.
            Glide.with(context).load((String) null).into(viewHolder.sc_qc_xh_item_img_1);
        }

        return view;
    }
    public class ViewHolder{
        ImageView sc_qc_xh_item_img_1;
        TextView sc_qc_xh_item_tv_1_1;
        TextView sc_qc_xh_item_tv_1_2;
    }
}
