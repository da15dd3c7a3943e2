/*
 * Binds a mixed home-screen list into a RecyclerView, choosing each row's layout by the entity's
 * item type and filling every kind in one switch inside convert. Film rows and the banner's
 * feedback text register child views for clicks, so those taps reach whatever item-child click
 * listener the host sets on the adapter. Ad-slider taps are forwarded to the AdBannerListener
 * given through setAdBannerListener. Announcement taps are handled here, either opening a dialog
 * or starting an image screen. Banner rows build a fresh adapter and restart their banner on every
 * bind.
 */
package com.gardavan.jukemovice.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.entity.HotMoviesEntity;
import com.gardavan.jukemovice.entity.bean.AdSlidersBean;
import com.gardavan.jukemovice.entity.bean.AnnouncementListBean;
import com.gardavan.jukemovice.entity.info.BannerInfo;
import com.gardavan.jukemovice.ui.activity.ImageviewActivity;
import com.gardavan.jukemovice.ui.dialog.RemindDialog;
import com.gardavan.jukemovice.util.UIUtils;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class HotMoviesAdapter extends BaseMultiItemQuickAdapter<HotMoviesEntity, BaseViewHolder> {

    /**
     * Receives ad-slider taps from type 3 rows; until setAdBannerListener is called it is null and
     * those taps are ignored.
     */
    private AdBannerListener adBannerListener;

    public HotMoviesAdapter(List<HotMoviesEntity> data) {
        super(data);
        // item types: 0 banner, 1 hot film, 2 film count, 3 ad banner, 4 announcement
        addItemType(0, R.layout.item_banner);
        addItemType(1, R.layout.item_home_hot_movice);
        addItemType(2, R.layout.item_film_count);
        addItemType(3, R.layout.item_home_hot_convenient_image);
        addItemType(4, R.layout.item_home_announcement);
    }

    @Override
    protected void convert(BaseViewHolder helper, HotMoviesEntity item) {
        // The view type is the one registered through addItemType, which BaseMultiItemQuickAdapter
        // takes from each entity's getItemType; a type with no case below leaves the row unbound.
        int ITEM_TYPE = helper.getItemViewType();
        switch (ITEM_TYPE) {
            case 1:
                ImageView filmIv = helper.getView(R.id.filmIv);
                // Registers three child views separately so the host can tell a tap on the row,
                // the play icon and the buy button apart.
                helper.setText(R.id.filmName, item.getHotFilmInfo().name)
                        .setText(R.id.filmLabel, item.getHotFilmInfo().type)
                        .setText(R.id.filmTimeTv, item.getHotFilmInfo().country + "/" + item.getHotFilmInfo().duration + mContext.getString(R.string.minute))
                        .addOnClickListener(R.id.filmLayout).addOnClickListener(R.id.playIv).addOnClickListener(R.id.buyTicketBtn);

                // A null or empty director hides the line with setGone(false); otherwise the text
                // gets the localized label and a full-width colon, and the line is shown again,
                // which matters for recycled views.
                if (item.getHotFilmInfo().director == null || item.getHotFilmInfo().director.length() == 0) {
                    helper.setGone(R.id.filmDirector, false);
                } else {
                    helper.setText(R.id.filmDirector, mContext.getString(R.string.direct) + "：" + item.getHotFilmInfo().director);
                    helper.setGone(R.id.filmDirector, true);
                }

                if (item.getHotFilmInfo().leading_role == null || item.getHotFilmInfo().leading_role.length() == 0) {
                    helper.setGone(R.id.filmActors, false);
                } else {
                    // Unlike the director line, no colon is inserted between the actors label and
                    // the names.
                    helper.setText(R.id.filmActors, mContext.getString(R.string.actors) + item.getHotFilmInfo().leading_role);
                    helper.setGone(R.id.filmActors, true);
                }

                RelativeLayout.LayoutParams filmParams = (RelativeLayout.LayoutParams) filmIv.getLayoutParams();
                // The row at layout position 1 gets a 15dp top margin and every other film row
                // 10dp, with 12dp left and 15dp bottom; the margins are reset on each bind so a
                // recycled view never keeps another row's spacing.
                if (helper.getLayoutPosition() == 1) {
                    filmParams.setMargins(UIUtils.dip2px(mContext, 12), UIUtils.dip2px(mContext, 15), 0, UIUtils.dip2px(mContext, 15));
                } else {
                    filmParams.setMargins(UIUtils.dip2px(mContext, 12), UIUtils.dip2px(mContext, 10), 0, UIUtils.dip2px(mContext, 15));
                }
                filmIv.setLayoutParams(filmParams);

                // The cover value is a path fragment placed between a fixed host prefix and a size
                // suffix; the placeholder shape shows until the image arrives.
                Glide.with(mContext)
                        .load("https://gw.alicdn.com/tfscom/" + item.getHotFilmInfo().cover + "_500x500.jpg")
                        .placeholder(R.drawable.shape_image_default)
                        .centerCrop()
                        .into(filmIv);

                View divider = helper.getView(R.id.divider);
                // Only the row whose layout position equals the last index of mData hides its
                // divider.
                if (helper.getLayoutPosition() == mData.size() - 1) {
                    divider.setVisibility(View.GONE);
                } else {
                    divider.setVisibility(View.VISIBLE);
                }

                ImageView playIv = helper.getView(R.id.playIv);
                // The play icon is shown only when the trailer value is non-empty.
                if (item.getHotFilmInfo().trailer == null || item.getHotFilmInfo().trailer.length() == 0) {
                    playIv.setVisibility(View.GONE);
                } else {
                    playIv.setVisibility(View.VISIBLE);
                }

                TextView filmMarkTv = helper.getView(R.id.filmMarkTv);
                if (item.getHotFilmInfo().show_mark == null || item.getHotFilmInfo().show_mark.length() == 0) {
                    filmMarkTv.setVisibility(View.GONE);
                } else {
                    filmMarkTv.setText(item.getHotFilmInfo().show_mark);
                    filmMarkTv.setVisibility(View.VISIBLE);
                }

                TextView buyTicketBtn = helper.getView(R.id.buyTicketBtn);
                TextView dianYingTv = helper.getView(R.id.dianYingTv);
                // show_type 3 and 2 both get the advance-selling text, background and white text,
                // and only 3 also shows dianYingTv. Any other value gets the buy-ticket text,
                // background and black text. Every branch sets all four properties, so recycled
                // rows never carry over another row's styling.
                if (item.getHotFilmInfo().show_type == 3) {
                    buyTicketBtn.setText(mContext.getString(R.string.advance_selling));
                    buyTicketBtn.setBackgroundResource(R.drawable.shape_advance_sale_btn);
                    buyTicketBtn.setTextColor(Color.WHITE);
                    dianYingTv.setVisibility(View.VISIBLE);
                } else if (item.getHotFilmInfo().show_type == 2) {
                    buyTicketBtn.setText(mContext.getString(R.string.advance_selling));
                    buyTicketBtn.setBackgroundResource(R.drawable.shape_advance_sale_btn);
                    buyTicketBtn.setTextColor(Color.WHITE);
                    dianYingTv.setVisibility(View.GONE);
                } else {
                    buyTicketBtn.setText(mContext.getString(R.string.buy_ticket));
                    buyTicketBtn.setBackgroundResource(R.drawable.shape_buy_ticket_btn);
                    buyTicketBtn.setTextColor(Color.BLACK);
                    dianYingTv.setVisibility(View.GONE);
                }

                break;
            case 0:
                // Keeps a 16:9 shape using integer division before the multiply, so a 1080px
                // screen gives 1080 / 16 = 67, then 67 * 9 = 603px rather than 607.5.
                int bannerHeight = UIUtils.getScreenWidth(mContext) / 16 * 9;
                Banner banner = helper.getView(R.id.banner);
                banner.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, bannerHeight));
                List<String> urlList = new ArrayList<>();
                // A null banner list leaves urlList empty, but the banner is still given an
                // adapter and started.
                if (item.getBannerInfoList() != null) {
                    List<BannerInfo> bannerInfoList = item.getBannerInfoList();
                    for (int i = 0; i < bannerInfoList.size(); i++) {
                        // Each picture path is appended to a fixed host prefix.
                        urlList.add("https://images.example" + bannerInfoList.get(i).picture);
                    }
                }
                // A new adapter is created on every bind; each URL loads as a bitmap with Glide's
                // animation turned off.
                banner.setAdapter(new BannerImageAdapter<String>(urlList) {
                    @Override
                    public void onBindView(BannerImageHolder holder, String data, int position, int size) {
                        //图片加载自己实现
                        Glide.with(holder.imageView.getContext())
                                .asBitmap()
                                .load(data)
                                .dontAnimate()
                                .into(holder.imageView);
                    }
                });
                banner.start();

                // The feedback text is a child-click view, reported to the host like the film-row
                // buttons.
                helper.addOnClickListener(R.id.feekbackTv);
                break;
            case 2:
                // Shows the film count: all entries but the banner, the ad, this footer and, when
                // there is one, the announcement row at index 2.
                helper.setText(R.id.filmCountTv, "" + (mData.size() - (mData.get(2).getItemType() == 4 ? 4 : 3)));
                break;
            case 3:
                Banner bannerAd = helper.getView(R.id.banner_ad);
                Context context = helper.itemView.getContext();
                // The bundled drawable is decoded only to read its pixel size for the aspect
                // ratio.
                Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.home_hot_convenient_pay);
                // Width is the screen width minus 20dp, and height keeps the drawable's aspect
                // ratio in double arithmetic before the int casts truncate. For example, a width
                // of 1020px with a 690x200 drawable gives 1020 / 690 * 200 ≈ 295.65, so 295px.
                double width = UIUtils.getScreenWidth(context) - UIUtils.dip2px(context, 20);
                double height = width / bitmap.getWidth() * bitmap.getHeight();
                ViewGroup.LayoutParams layoutParams = bannerAd.getLayoutParams();
                layoutParams.width = (int) width;
                layoutParams.height = (int) height;
                bannerAd.setLayoutParams(layoutParams);
                List<String> urlLists = new ArrayList<>();
                // Each slider image is joined to a fixed host prefix; the for-each loop has no
                // null check, so getSliderList must not return null here.
                for (AdSlidersBean.Slider slider : item.getSliderList()) {
                    urlLists.add("http://cdn.example/" + slider.image);
                }
                bannerAd.setAdapter(new BannerImageAdapter<String>(urlLists) {
                    @Override
                    public void onBindView(BannerImageHolder holder, String data, int position, int size) {
                        //图片加载自己实现
                        Glide.with(holder.imageView.getContext())
                                .asBitmap()
                                .load(data)
                                .dontAnimate()
                                .into(holder.imageView);
                    }
                });
                bannerAd.start();
                bannerAd.setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(Object data, int position) {
                        // The click position indexes the item's slider list in the same order the
                        // URLs were added.
                        AdSlidersBean.Slider slider = item.getSliderList().get(position);
                        if (adBannerListener != null) {
                            adBannerListener.onBannerClick(slider);
                        }
                    }
                });
                break;
            case 4:
                Banner bannerAnnouncement = helper.getView(R.id.announcement_banner);
                ImageView img = helper.getView(R.id.img);
                // The leading icon comes from one fixed URL, the same for every announcement row.
                Glide.with(mContext).load("https://cdn.example/announcement.png").into(img);
                // Each announcement page is a single-line black TextView that fills the page, is
                // ellipsized at the end and shows only the title.
                bannerAnnouncement.setAdapter(new BannerAdapter<AnnouncementListBean.Announcement, AnnouncementViewHolder>(item.getAnnouncementList()) {
                    @Override
                    public AnnouncementViewHolder onCreateHolder(ViewGroup parent, int viewType) {
                        TextView textView = new TextView(mContext);
                        textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                        textView.setTextColor(mContext.getResources().getColor(R.color.black));
                        textView.setMaxLines(1);
                        textView.setEllipsize(TextUtils.TruncateAt.END);
                        return new AnnouncementViewHolder(textView);
                    }

                    @Override
                    public void onBindView(AnnouncementViewHolder holder, AnnouncementListBean.Announcement data, int position, int
                            size) {
                        TextView textView = (TextView) holder.itemView;
                        textView.setText(data.title);
                    }
                });
                bannerAnnouncement.setOnBannerListener((data, position) -> {
                    // An announcement with an empty image opens a reminder dialog showing its
                    // title under a fixed heading, and the dialog's click listener dismisses it.
                    // Otherwise ImageviewActivity starts with the image value under the "img"
                    // extra.
                    if (TextUtils.isEmpty(item.getAnnouncementList().get(position).image)) {
                        RemindDialog dialog = new RemindDialog(mContext);
                        dialog.show();
                        dialog.setRemindTv(item.getAnnouncementList().get(position).title);
                        dialog.setTitleText("公告");
                        dialog.setOnDialogClickListener(v -> dialog.dismiss());
                    } else {
                        Intent intent = new Intent(mContext, ImageviewActivity.class);
                        intent.putExtra("img", item.getAnnouncementList().get(position).image);
                        mContext.startActivity(intent);
                    }
                });
                break;
        }
    }

    /**
     * Callback for ad-slider taps that hands over the tapped slider bean rather than its position.
     */
    public interface AdBannerListener {
        void onBannerClick(AdSlidersBean.Slider slider);
    }

    public void setAdBannerListener(AdBannerListener adBannerListener) {
        this.adBannerListener = adBannerListener;
    }

    /**
     * Bare holder for the announcement TextView; onBindView casts itemView back to TextView.
     */
    public class AnnouncementViewHolder extends RecyclerView.ViewHolder {
        public AnnouncementViewHolder(View view) {
            super(view);
        }
    }
}
