/*
 * Shows the gift ranking for one item, whose id comes from the "id" intent extra. A single request
 * fills two presenter lists. allList keeps every ranked entry and feeds the three top slots. list
 * holds entries from the fourth onward and backs the RecyclerView. Tapping a top slot or a row
 * opens that user's video screen when signed in, and the login screen otherwise.
 */
package com.gardavan.jukemovice.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.base.BaseObserver;
import com.gardavan.jukemovice.base.MvpActivity;
import com.gardavan.jukemovice.entity.bean.GiftRankBean;
import com.gardavan.jukemovice.entity.bean.ResultBean;
import com.gardavan.jukemovice.presenter.VideoGiftRankPresenter;
import com.gardavan.jukemovice.ui.adapter.VideoGiftRankAdapter;
import com.gardavan.jukemovice.util.ToastUtil;
import com.makeramen.roundedimageview.RoundedImageView;

public class VideoGiftRankActivity extends MvpActivity<VideoGiftRankPresenter> {

    @BindView(R.id.view)
    View view;
    @BindView(R.id.gift1)
    RoundedImageView gift1;
    @BindView(R.id.nameTv1)
    TextView nameTv1;
    @BindView(R.id.scoreTv1)
    TextView scoreTv1;
    @BindView(R.id.giftRankLayout1)
    RelativeLayout giftRankLayout1;
    @BindView(R.id.gift2)
    RoundedImageView gift2;
    @BindView(R.id.nameTv2)
    TextView nameTv2;
    @BindView(R.id.scoreTv2)
    TextView scoreTv2;
    @BindView(R.id.giftRankLayout2)
    RelativeLayout giftRankLayout2;
    @BindView(R.id.gift3)
    RoundedImageView gift3;
    @BindView(R.id.nameTv3)
    TextView nameTv3;
    @BindView(R.id.scoreTv3)
    TextView scoreTv3;
    @BindView(R.id.giftRankLayout3)
    RelativeLayout giftRankLayout3;
    @BindView(R.id.recycle)
    RecyclerView recycle;
    /**
     * Created in initRecycle over presenter.list, so later changes to that list need
     * notifyDataSetChanged to show.
     */
    private VideoGiftRankAdapter adapter;

    @Override
    public VideoGiftRankPresenter initPresenter() {
        return new VideoGiftRankPresenter();
    }

    @Override
    public int getLayout() {
        return R.layout.activity_video_gift;
    }

    @Override
    public void initStatusBar() {
        // Alpha 0 makes the status bar fully transparent over the page.
        ImmersionBar.with(this).statusBarAlpha(0).init();
    }

    @Override
    public void initView() {
        initRecycle();
    }

    @Override
    public void initData() {
        getGiftRank(getIntent().getStringExtra("id"));
    }

    /**
     * Slot n reads allList.get(n - 1). getGiftRank makes slot n visible when the response has an
     * entry at index n - 1.
     */
    @OnClick({R.id.back, R.id.giftRankLayout1, R.id.giftRankLayout2, R.id.giftRankLayout3})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.giftRankLayout1:
                if (isLogin()){
                    // Passes the ranked user's id as "userId", with "isMy" set to 1, to
                    // MyVideoActivity.
                    Intent intent = new Intent(this, MyVideoActivity.class);
                    intent.putExtra("userId",presenter.allList.get(0).user_id);
                    intent.putExtra("isMy",1);
                    startActivity(intent);
                }else{
                    startActivity(new Intent(this,LoginActivity.class));
                }
                break;

            case R.id.giftRankLayout2:
                if (isLogin()){
                    Intent intent = new Intent(this, MyVideoActivity.class);
                    intent.putExtra("userId",presenter.allList.get(1).user_id);
                    intent.putExtra("isMy",1);
                    startActivity(intent);
                }else{
                    startActivity(new Intent(this,LoginActivity.class));
                }
                break;

            case R.id.giftRankLayout3:
                if (isLogin()){
                    Intent intent = new Intent(this, MyVideoActivity.class);
                    intent.putExtra("userId",presenter.allList.get(2).user_id);
                    intent.putExtra("isMy",1);
                    startActivity(intent);
                }else{
                    startActivity(new Intent(this,LoginActivity.class));
                }
                break;

            case R.id.back:
                finish();
                break;
        }
    }

    private void initRecycle(){
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recycle.setLayoutManager(linearLayoutManager);
        recycle.setNestedScrollingEnabled(false);
        // The adapter shares presenter.list itself, which is why getGiftRank can fill that list
        // and just notify.
        adapter = new VideoGiftRankAdapter(R.layout.item_video_gift_rank,presenter.list);
        recycle.setAdapter(adapter);
        // Listens for child clicks, so only child views the adapter registers report taps.
        // position indexes presenter.list, which starts at the fourth-ranked entry, so position 0
        // is rank 4.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                if (isLogin()){
                    Intent intent = new Intent(VideoGiftRankActivity.this,MyVideoActivity.class);
                    intent.putExtra("userId",presenter.list.get(position).user_id);
                    intent.putExtra("isMy",1);
                    startActivity(intent);
                }else
                {
                    Intent intent = new Intent(VideoGiftRankActivity.this,LoginActivity.class);
                    startActivity(intent);
                }
            }
        });
    }


    /**
     * 获取礼物排行榜
     */
    private void getGiftRank(String postId){
        // Requests the ranking for postId with the signed-in user's token.
        presenter.getGiftRank(getUserInfo().token, postId, new BaseObserver<ResultBean<GiftRankBean>>() {
            @Override
            public void onSuccess(ResultBean<GiftRankBean> resultBean) {
                if (resultBean.isSuccessful()){

                    // Kept whole so the top-slot clicks can look up user ids by rank.
                    presenter.allList.addAll(resultBean.content.list);

                    // Only i = 0, 1 and 2 match a branch, so as many top slots are filled as there
                    // are entries, up to three. For example, two entries fill slots 1 and 2 and
                    // leave slot 3 untouched.
                    for (int i = 0; i < resultBean.content.list.size();i++){
                        if (i == 0){
                            giftRankLayout1.setVisibility(View.VISIBLE);
                            Glide.with(VideoGiftRankActivity.this)
                                    .load("https://oss.media-host.example" + resultBean.content.list.get(0).avatar)
                                    .placeholder(R.drawable.head_icon)
                                    .centerCrop()
                                    .into(gift1);
                            nameTv1.setText(resultBean.content.list.get(0).nickname);
                            scoreTv1.setText(resultBean.content.list.get(0).score_count);
                        }

                        if (i == 1){
                            giftRankLayout2.setVisibility(View.VISIBLE);
                            Glide.with(VideoGiftRankActivity.this)
                                    .load("https://oss.media-host.example" + resultBean.content.list.get(1).avatar)
                                    .placeholder(R.drawable.head_icon)
                                    .centerCrop()
                                    .into(gift2);
                            nameTv2.setText(resultBean.content.list.get(1).nickname);
                            scoreTv2.setText(resultBean.content.list.get(1).score_count);
                        }

                        if (i == 2){
                            giftRankLayout3.setVisibility(View.VISIBLE);
                            Glide.with(VideoGiftRankActivity.this)
                                    .load("https://oss.media-host.example" + resultBean.content.list.get(2).avatar)
                                    .placeholder(R.drawable.head_icon)
                                    .centerCrop()
                                    .into(gift3);
                            nameTv3.setText(resultBean.content.list.get(2).nickname);
                            scoreTv3.setText(resultBean.content.list.get(2).score_count);
                        }


                    }

                    // Rows past the top three go to the list. The whole response is copied and the
                    // first three are removed, each remove(0) shifting the rest left. With 5
                    // entries, list ends up holding ranks 4 and 5. With three or fewer, list is
                    // left as it was and no rows are added.
                    if (resultBean.content.list.size() > 3){

                        presenter.list.addAll(resultBean.content.list);
                        presenter.list.remove(0);
                        presenter.list.remove(0);
                        presenter.list.remove(0);
                        adapter.notifyDataSetChanged();

                    }

                }else{
                    // The server answered but flagged failure, so its message is shown.
                    ToastUtil.showShortToast(VideoGiftRankActivity.this,resultBean.message);
                }
            }

            @Override
            public void onError(String msg) {
                // Network or parsing failures show the generic error string instead of msg.
                ToastUtil.showShortToast(VideoGiftRankActivity.this,getString(R.string.error));
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
