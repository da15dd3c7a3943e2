/*
 * Binds the side menu of goods categories. The selected entry gets a white background, dark bold
 * text and a visible indicator, while others get the bg colour, grey regular text and a hidden
 * indicator. Each row carries a red count badge that is built once in its own view holder and only
 * updated on each bind.
 */
package com.gardavan.jukemovice.ui.adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.entity.bean.GoodsSortBean;

import java.util.List;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

public class GoodsSortAdapter extends BaseQuickAdapter<GoodsSortBean.GoodsSortInfo, GoodsSortAdapter.GoodsSortViewHolder> {


	public GoodsSortAdapter(int layoutResId, List<GoodsSortBean.GoodsSortInfo> data) {
		super(layoutResId, data);
	}

	@Override
	protected void convert(GoodsSortViewHolder helper, GoodsSortBean.GoodsSortInfo item) {
		helper.menuTv.setText(item.category_name);
		View viewIndicator = helper.getView(R.id.view);
		// Both background views are set in each branch so a recycled row never keeps the other
		// state's colours.
		if (item.isSelect) {
			helper.setBackgroundRes(R.id.menu_tv, R.color.white);
			helper.setBackgroundRes(R.id.menu_layout, R.color.white);
			helper.menuTv.setTextColor(Color.parseColor("#393939"));
			helper.menuTv.setTextSize(14);
			helper.menuTv.setTypeface(Typeface.DEFAULT_BOLD);
			viewIndicator.setVisibility(View.VISIBLE);
		} else {
			helper.setBackgroundRes(R.id.menu_tv, R.color.bg);
			helper.setBackgroundRes(R.id.menu_layout, R.color.bg);
			helper.menuTv.setTextColor(Color.parseColor("#8b8b8b"));
			helper.menuTv.setTextSize(14);
			helper.menuTv.setTypeface(Typeface.DEFAULT);
			viewIndicator.setVisibility(View.INVISIBLE);
		}

		// Zero clears the badge text, counts above 99 show "99+" and the rest show the number,
		// e.g. 150 shows "99+" and 7 shows 7.
		if (item.number == 0) {
			helper.badge.setBadgeText(null);
		} else if (item.number > 99){
			helper.badge.setBadgeText("99+");
		} else {
			helper.badge.setBadgeNumber(item.number);
		}
	}

	/**
	 * Holds the menu text view and its badge so the badge is made once per holder instead of on
	 * every bind; as an inner class it uses the enclosing adapter's mContext.
	 */
	public class GoodsSortViewHolder extends BaseViewHolder {

		TextView menuTv;
		Badge badge;

		public GoodsSortViewHolder(View view) {
			super(view);
			menuTv = view.findViewById(R.id.menu_tv);
			// The badge is bound to the menu text and sits at its top end corner, offset slightly,
			// with no shadow.
			badge = new QBadgeView(mContext)
					.bindTarget(menuTv)
					.setBadgeGravity(Gravity.END | Gravity.TOP)
					.setBadgeBackgroundColor(Color.RED)
					.setBadgePadding(3, true)
					.setBadgeTextSize(11, true)
					.setGravityOffset(3 ,2, true)
					.setShowShadow(false);
		}
	}
}
