/*
 * Shows a bottom-sheet dialog where the user picks a product variant from up to two attribute
 * groups, sets a quantity and confirms. The constructor only stores the product bean and callback;
 * onCreate builds the views, fills one grid per attribute group and wires every listener. Picking
 * an option in one grid greys out options in the other grid that have no matching entry in the
 * combination list. Once both are chosen, that entry's id, price and stock replace the current
 * ones. The quantity, unit price, stock and running totals are fields shared by all listeners, and
 * confirming either opens ScAccountingCenter with them or passes them to the ConfirmListener.
 */
package com.zenralin.app.ui.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zenralin.app.R;
import com.zenralin.app.adapter.shop.ScAddintoTrolleyGridview1;
import com.zenralin.app.common.utils.ToastUtil;
import com.zenralin.app.entities.shop.ByCommodityIdDetailsBean;
import com.zenralin.app.ui.common.widget.NoScrollGridView;
import com.zenralin.app.ui.shop.activity.ScAccountingCenter;
import com.zenralin.app.user.CurrentUserManager;
import com.zenralin.app.user.UserInfo;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * The dialog's own onClick is empty; each button gets its own anonymous listener inside onCreate
 * instead.
 */
public class AddIntoTrolleyDialog extends Dialog implements
		android.view.View.OnClickListener {
	private ImageView trolleyCancle;
	private ImageView trolleyLogo;
	private TextView trolleyPrice;
	private TextView selected2;
	private TextView kucun2;
	private TextView countDel;
	private TextView count;
	private TextView countAdd;
	private Button trolleyOK;
	private RelativeLayout yanse_ry;
	private RelativeLayout chima_ry;
	private TextView yanseTv;
	private TextView chimaTv;

	private NoScrollGridView gridview1, gridview2;
	/**
	 * Both grids use the same adapter type: addAdapter1 holds the first attribute group's values
	 * and addAdapter2 the second's, each tracking one selected position and a set of unselectable
	 * positions.
	 */
	private ScAddintoTrolleyGridview1 addAdapter1, addAdapter2;
	/**
	 * Attribute groups from the bean, where index 0 feeds the first grid and index 1 the second.
	 */
	private List<ByCommodityIdDetailsBean.SkuBean> mySku = new ArrayList<>();
	/**
	 * Purchasable combinations; each entry's getSkus() holds the first-group value id at index 0
	 * and the second-group id at index 1, plus its own id, price and stock.
	 */
	private List<ByCommodityIdDetailsBean.SkuNumBean> mySkuNum = new ArrayList<>();
	private List<ByCommodityIdDetailsBean.SkuBean.ValuesBean> myAllColors = new ArrayList<>();
	private List<String> myColors = new ArrayList<>();
	private List<ByCommodityIdDetailsBean.SkuBean.ValuesBean> myAllSizes = new ArrayList<>();
	private List<String> mySizes = new ArrayList<>();
	/**
	 * Formats prices to two decimals, so 12.5 shows as "12.50".
	 */
	private DecimalFormat df = new DecimalFormat("0.00");
	/**
	 * mPrice is the unit price of the current selection; AllPrice and AllMaxGold are kept as
	 * commodity_num times mPrice and times max_gold, so 3 items at 12.5 give 37.5.
	 */
	private float mPrice = 0;
	private float AllPrice = 0;
	private int AllMaxGold = 0;
	private int commodity_num = 1;
	/**
	 * A value id of 0 is treated as "nothing chosen yet" by the click handlers.
	 */
	private int colorId, sizeId;
	private int mySkuId;
	boolean isClickBuy = false;
	private int SkuStock;
	/**
	 * Grid positions of the chosen options, -1 until the user taps; the confirm button checks
	 * them.
	 */
	private int ci1 = -1;
	private int si1 = -1;
    UserInfo userInfo;

	public interface ConfirmListener {
		void onClick(String commodity_id, String count, String commodity_sku_id);
	}

	/**
	 * Used only when isClickBuy is false; the buy path opens the checkout screen itself.
	 */
	private ConfirmListener mClick;
	private ByCommodityIdDetailsBean datas;
	private Context mContext;
	private int commodity_id;

	/**
	 * @param addIntoTrolleyBean :商品详情信息,用于初始化dailog视图,
	 * @param isClickBuy         :是否点击了 立即抢购按钮 false为没有点击
	 * @param confirmListener    :点击确定后的回调接口
	 */
	public AddIntoTrolleyDialog(Context context, int commodity_id, boolean isClickBuy, ByCommodityIdDetailsBean addIntoTrolleyBean, ConfirmListener confirmListener) {
		super(context, R.style.CommonDialog);
		mContext = context;
		this.commodity_id = commodity_id;
		this.isClickBuy = isClickBuy;
		datas = addIntoTrolleyBean;
		mClick = confirmListener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Window window = getWindow();
		window.setGravity(Gravity.BOTTOM);
		window.setWindowAnimations(R.style.dialogstyle);
		DisplayMetrics dm = new DisplayMetrics();
		((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(dm);

		int width = dm.widthPixels;
		// The content is laid out at the full screen width, and its height wraps the layout's
		// content.
		LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(width,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		setCancelable(true);
		setCanceledOnTouchOutside(true);

		LayoutInflater mLayoutInflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = mLayoutInflater.inflate(R.layout.sc_addinto_shop_trolley, null);
		setContentView(view, linearParams);

        userInfo= CurrentUserManager.getCurrentUser();

		trolleyCancle = (ImageView) view.findViewById(R.id.sc_commodity_add_trolley_diancha);
		trolleyLogo = (ImageView) view.findViewById(R.id.sc_commodity_add_trolley_pic);
		trolleyPrice = (TextView) view.findViewById(R.id.sc_commodity_add_trolley_jiage);
		kucun2 = (TextView) view.findViewById(R.id.sc_commodity_add_trolley_kucun_2);
		selected2 = (TextView) view.findViewById(R.id.sc_commodity_add_trolley_selected_2);
		yanse_ry = (RelativeLayout) view.findViewById(R.id.sc_commodity_add_trolley_yansefenlei_ry);
		chima_ry = (RelativeLayout) view.findViewById(R.id.sc_commodity_add_trolley_chima_ry);
		yanseTv = (TextView) view.findViewById(R.id.sc_commodity_add_trolley_yansefenlei);
		chimaTv = (TextView) view.findViewById(R.id.sc_commodity_add_trolley_chima);
		gridview1 = (NoScrollGridView) view.findViewById(R.id.sc_addinto_trolley_gridview_1);
		gridview2 = (NoScrollGridView) view.findViewById(R.id.sc_addinto_trolley_gridview_2);
		countDel = (TextView) view.findViewById(R.id.sc_commodity_add_trolley_jianshu_jian);
		count = (TextView) view.findViewById(R.id.sc_commodity_add_trolley_jianshu);
		countAdd = (TextView) view.findViewById(R.id.sc_commodity_add_trolley_jianshu_jia);
		trolleyOK = (Button) view.findViewById(R.id.sc_commodity_add_trolley_queding);

		//初始化dialog视图
		Glide.with(mContext).load(datas.getThumbnail()).into(trolleyLogo);
		trolleyCancle.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

		// An empty price leaves mPrice and AllPrice at 0; a price that fails to parse is printed
		// and also leaves the defaults, so "12.5" shows as "￥ 12.50" while "" shows nothing.
		try {
			if (!datas.getPrice().equals("")) {
				mPrice = Float.valueOf(datas.getPrice());
				AllPrice = Float.valueOf(datas.getPrice());
				AllMaxGold = datas.max_gold;
				trolleyPrice.setText("￥ " + df.format(Double.valueOf(datas.getPrice())));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		kucun2.setText(datas.getStock() + "件");
		// Until a variant is picked, the confirm button sends the first combination's id, or 0
		// when there are none.
		mySkuId = datas.getSku_num().size() > 0 ? datas.getSku_num().get(0).getId() : 0;
		SkuStock = Integer.valueOf(datas.getStock());
		// The attribute rows only appear when there is at least one attribute group and at least
		// one combination; otherwise both rows are hidden and only the quantity can change.
		if (datas != null && datas.getSku().size() > 0 && datas.getSku_num().size() > 0) {
			mySku = datas.getSku();
			mySkuNum = datas.getSku_num();
			if (mySku.size() > 0) {
				myAllColors = mySku.get(0).getValues();
				myColors.clear();
				for (int j = 0; j < myAllColors.size(); j++) {
					myColors.add(myAllColors.get(j).getValue());
				}
				addAdapter1 = new ScAddintoTrolleyGridview1(mContext, myColors);
				gridview1.setAdapter(addAdapter1);
			} else {
				yanse_ry.setVisibility(View.GONE);
				chima_ry.setVisibility(View.GONE);
			}
			if (mySku.size() > 1) {
				myAllSizes = mySku.get(1).getValues();
				mySizes.clear();
				for (int j = 0; j < myAllSizes.size(); j++) {
					mySizes.add(myAllSizes.get(j).getValue());
				}
				addAdapter2 = new ScAddintoTrolleyGridview1(mContext, mySizes);
				gridview2.setAdapter(addAdapter2);
			} else {
				chima_ry.setVisibility(View.GONE);
			}
			// The prompt names the groups still to choose, or asks only for a quantity when
			// neither has values.
			if (myAllColors.size() > 0 && myAllSizes.size() > 0) {
				selected2.setText("请选择 " + mySku.get(0).getTitle().toString() + mySku.get(1).getTitle().toString());
			} else if (myAllColors.size() > 0 && myAllSizes.size() <= 0) {
				selected2.setText("请选择 " + mySku.get(0).getTitle().toString());
			} else {
				selected2.setText("请修改数量");
			}
			// Only indices 0 and 1 have a case, so any attribute group past the second is never
			// shown.
			for (int i = 0; i < mySku.size(); i++) {
				switch (i) {
					case 0:
						if (myColors.size() == 0) {
							yanse_ry.setVisibility(View.GONE);
							yanseTv.setVisibility(View.GONE);
							gridview1.setVisibility(View.GONE);
						} else {
							yanse_ry.setVisibility(View.VISIBLE);
							yanseTv.setVisibility(View.VISIBLE);
							yanseTv.setText(mySku.get(0).getTitle());
							gridview1.setVisibility(View.VISIBLE);
							gridview1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
								@Override
								public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
									// colorId and ci1 are stored before any check, so later size
									// clicks see this choice even if no combination matches.
									colorId = myAllColors.get(position).getId();
									ci1 = position;
									if (myAllSizes.size() > 0) {
										// Marks from an earlier color tap are cleared first, so
										// greyed-out sizes always reflect only the latest color.
										addAdapter2.clearNoSelectPosition();
										// mark sizes that have no SKU combined with the chosen color
										List<ByCommodityIdDetailsBean.SkuBean.ValuesBean> currentSize = new ArrayList<>();
										// Starts from every size and removes each one that some
										// combination pairs with colorId; the sizes left over
										// cannot be bought with this color.
										currentSize.addAll(myAllSizes);
										for (int n = 0; n < mySkuNum.size(); n++) {
											if (mySkuNum.get(n).getSkus().get(0) == colorId) {
												for (int j = 0; j < currentSize.size(); j++) {
													if (currentSize.get(j).getId() == mySkuNum.get(n).getSkus().get(1)) {
														currentSize.remove(j);
													}
												}
											}
										}
										// Maps each leftover size back to its position in
										// myAllSizes and marks it unselectable, skipping the size
										// already chosen.
										for (int n = 0; n < currentSize.size(); n++) {
											for (int j = 0; j < myAllSizes.size(); j++) {
												if (currentSize.get(n).getValue() == myAllSizes.get(j).getValue() && myAllSizes.get(j).getId() != sizeId)
													addAdapter2.setNoSelectedPosition(j);
											}
										}
										// With no size chosen yet, the dialog only highlights the
										// color and prompts for a size; if no combination uses
										// this color, nothing is highlighted.
										if (sizeId == 0) {
											for (int n = 0; n < mySkuNum.size(); n++) {
												if (mySkuNum.get(n).getSkus().get(0) == colorId) {
													selected2.setText("请选择 " + mySku.get(1).getTitle().toString());
													addAdapter1.setSelectedPosition(position);
													return;
												}
											}
										} else {
											// With both chosen, the first combination matching the
											// pair supplies the variant id, price and stock; if
											// none matches, the earlier values stay.
											for (int n = 0; n < mySkuNum.size(); n++) {
												if (mySkuNum.get(n).getSkus().get(0) == colorId && mySkuNum.get(n).getSkus().get(1) == sizeId) {
													mySkuId = mySkuNum.get(n).getId();
													selected2.setText("已选：" + myColors.get(ci1).toString() + " " + mySizes.get(si1).toString());
													try {
														if (!mySkuNum.get(n).getPrice().equals("")) {
															mPrice = Float.valueOf(mySkuNum.get(n).getPrice());
															trolleyPrice.setText("￥ " + df.format(mPrice));
														}
													} catch (Exception e) {
														e.printStackTrace();
													}
													// Totals use the new unit price, and clampToStock
													// then lowers the count if the variant has fewer
													// items in stock than already requested.
													AllPrice = commodity_num * mPrice;
													AllMaxGold = commodity_num * datas.max_gold;
													kucun2.setText(mySkuNum.get(n).getStock() + "件");
													SkuStock = Integer.valueOf(mySkuNum.get(n).getStock());
													clampToStock();
													addAdapter1.setSelectedPosition(position);
													return;
												}
											}
										}
									} else {
										// With a single attribute group, the combination is looked
										// up by the color's grid position, so this needs sku_num
										// to list one entry per color in the same order.
										addAdapter1.setSelectedPosition(position);
										mySkuId = mySkuNum.get(ci1).getId();
										selected2.setText("已选: " + myColors.get(ci1).toString());
										try {
											if (!mySkuNum.get(ci1).getPrice().equals("")) {
												mPrice = Float.valueOf(mySkuNum.get(ci1).getPrice());
												trolleyPrice.setText("￥ " + df.format(mPrice));
											}
										} catch (Exception e) {
											e.printStackTrace();
										}
										AllPrice = commodity_num * mPrice;
										AllMaxGold = commodity_num * datas.max_gold;
										kucun2.setText(mySkuNum.get(ci1).getStock() + "件");
										SkuStock = Integer.valueOf(mySkuNum.get(ci1).getStock());
										clampToStock();
										addAdapter1.setSelectedPosition(position);
									}
								}
							});
						}
						break;
					case 1:
						if (mySizes.size() == 0) {
							chima_ry.setVisibility(View.GONE);
							chimaTv.setVisibility(View.GONE);
							gridview2.setVisibility(View.GONE);
						} else {
							chima_ry.setVisibility(View.VISIBLE);
							chimaTv.setVisibility(View.VISIBLE);
							chimaTv.setText(mySku.get(1).getTitle());
							gridview2.setVisibility(View.VISIBLE);
							gridview2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
								@Override
								public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
									// Mirror of the color handler with the roles swapped: it
									// stores the size, then greys out colors that no combination
									// pairs with this size.
									sizeId = myAllSizes.get(position).getId();
									si1 = position;
									addAdapter1.clearNoSelectPosition();
									// mark colors that have no SKU combined with the chosen size
									List<ByCommodityIdDetailsBean.SkuBean.ValuesBean> currentColors = new ArrayList<>();
									currentColors.addAll(myAllColors);
									for (int n = 0; n < mySkuNum.size(); n++) {
										if (mySkuNum.get(n).getSkus().get(1) == sizeId) {
											for (int j = 0; j < currentColors.size(); j++) {
												if (currentColors.get(j).getId() == mySkuNum.get(n).getSkus().get(0)) {
													currentColors.remove(j);
												}
											}
										}
									}
									for (int n = 0; n < currentColors.size(); n++) {
										for (int j = 0; j < myAllColors.size(); j++) {
											if (currentColors.get(n).getValue() == myAllColors.get(j).getValue()
													&& myAllColors.get(j).getId() != colorId) {
												addAdapter1.setNoSelectedPosition(j);
											}
										}
									}
									// With no color chosen, the dialog asks for one; the size is
									// highlighted only if some combination contains it.
									if (colorId == 0) {
										selected2.setText("请选择 " + mySku.get(0).getTitle().toString());
										for (int n = 0; n < mySkuNum.size(); n++) {
											if (mySkuNum.get(n).getSkus().get(1) == sizeId) {
												selected2.setText("请选择 " + mySku.get(0).getTitle().toString());
												addAdapter2.setSelectedPosition(position);
												return;
											}
										}
									} else {
										// Both chosen: same lookup as in the color handler, but
										// the size grid's selection is the one updated.
										for (int n = 0; n < mySkuNum.size(); n++) {
											if (mySkuNum.get(n).getSkus().get(0) == colorId && mySkuNum.get(n).getSkus().get(1) == sizeId) {
												mySkuId = mySkuNum.get(n).getId();
												selected2.setText("已选：" + myColors.get(ci1).toString() + " " + mySizes.get(si1).toString());
												try {
													if (!mySkuNum.get(n).getPrice().equals("")) {
														mPrice = Float.valueOf(mySkuNum.get(n).getPrice());
														trolleyPrice.setText("￥ " + df.format(mPrice));
													}
												} catch (Exception e) {
												}
												AllPrice = commodity_num * mPrice;
												AllMaxGold = commodity_num * datas.max_gold;
												kucun2.setText(mySkuNum.get(n).getStock() + "件");
												SkuStock = Integer.valueOf(mySkuNum.get(n).getStock());
												clampToStock();
												addAdapter2.setSelectedPosition(position);
												return;
											}
										}
									}
								}
							});
						}
						break;
				}
			}
		} else {
			yanse_ry.setVisibility(View.GONE);
			chima_ry.setVisibility(View.GONE);
		}
		// With no stock the quantity starts at 0, and the count shows the same value.
		if (SkuStock > 0) {
			count.setText("1");
		} else {
			commodity_num = 0;
			AllPrice = 0;
			AllMaxGold = 0;
			count.setText("0");
		}

		countDel.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Minus never takes the quantity below 1; at the bound the button disables itself and
				// plus re-enables it.
				if (commodity_num <= 1) {
					ToastUtil.showShort(mContext, "商品件数不能低于1件");
					countDel.setEnabled(false);
				} else {
					commodity_num--;
					count.setText("" + commodity_num);
				}
				countAdd.setEnabled(true);
				// Totals are recomputed even when the count did not change, which keeps them in
				// step after a blocked tap.
				AllPrice = commodity_num * mPrice;
				AllMaxGold = commodity_num * datas.max_gold;
			}
		});

		countAdd.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The count stops at the current stock, so with stock 5 and count 5 the tap only
				// shows a toast and disables plus; minus is re-enabled below.
				if (commodity_num >= SkuStock) {
					ToastUtil.showShort(mContext, "库存数量不足");
					countAdd.setEnabled(false);
				} else {
					commodity_num++;
					count.setText("" + commodity_num);
				}
				countDel.setEnabled(true);
				AllPrice = commodity_num * mPrice;
				AllMaxGold = commodity_num * datas.max_gold;
			}
		});

		trolleyOK.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
                // A choice is required in each group that is shown: a size once sizes exist, and a
                // color whenever any group exists.
                if (mySizes.size()>0){
                    if (si1 < 0) {
                        ToastUtil.showShort(mContext, "请选择商品属性");
                        return;
                    }
                }
                if (mySku.size()>0){
                    if(ci1 < 0){
                        ToastUtil.showShort(mContext, "请选择商品属性");
                        return;
                    }
                }

				// The buy path passes the precomputed totals, a float price and an int max_gold,
				// together with the count, variant id and whole bean to the checkout screen.
				if (isClickBuy) {
                    Intent intent = new Intent();
                    intent.setClass(mContext, ScAccountingCenter.class);
                    intent.putExtra("commodity_id", commodity_id);
                    intent.putExtra("commodity_price", AllPrice);
                    intent.putExtra("max_gold", AllMaxGold);
                    intent.putExtra("commodity_num", commodity_num);
                    intent.putExtra("commodity_sku_id", mySkuId);
                    intent.putExtra("commodity_data",datas);
                    intent.putExtra("source_class","ScCommodityDetailActivity");
                    mContext.startActivity(intent);
                    dismiss();
				} else {
					// The cart path sends the count as shown on screen, which every handler sets
					// whenever commodity_num changes, and ids as decimal strings.
					mClick.onClick(commodity_id + "", count.getText().toString(), mySkuId + "");
					dismiss();
				}
			}
		});
	}

	/** A count above the picked SKU's stock comes down to it, with its total. */
	private void clampToStock() {
		// For example, a count of 4 with 2 in stock becomes 2, and the totals are recomputed at 2
		// × mPrice.
		if (commodity_num > SkuStock) {
			commodity_num = SkuStock;
			count.setText("" + commodity_num);
			AllPrice = commodity_num * mPrice;
			AllMaxGold = commodity_num * datas.max_gold;
		}
	}

	@Override
	public void onClick(View v) {	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back dismisses the dialog and returns false without passing the key to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			dismiss();
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

}
