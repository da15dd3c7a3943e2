/*
 * Shows the user's collected cinemas as a vertical list and opens a cinema's detail screen when a
 * row is tapped. The MvpActivity hooks drive it: initView gives the RecyclerView an adapter built
 * on the presenter's cinemaList, and initData requests the list with the user's token and, when
 * known, the app-wide latitude and longitude. The adapter and the row click handler both read that
 * same presenter list. Rows appear when the success callback adds to the list and notifies the
 * adapter.
 */
package com.gardavan.jukemovice.ui.activity;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.base.App;
import com.gardavan.jukemovice.base.BaseObserver;
import com.gardavan.jukemovice.base.MvpActivity;
import com.gardavan.jukemovice.entity.bean.CollectionCinemaListBean;
import com.gardavan.jukemovice.entity.bean.ResultBean;
import com.gardavan.jukemovice.entity.vo.CollectionCinemaListVo;
import com.gardavan.jukemovice.presenter.CollectionCinemaListPresenter;
import com.gardavan.jukemovice.ui.adapter.CinemaAdapter;
import com.gardavan.jukemovice.util.ToastUtil;

/**
 * 我的-收藏-影院-列表
 */
public class CollectionCinemaListActivity extends MvpActivity<CollectionCinemaListPresenter> {

    /**
     * Status-bar placeholder view that initStatusBar hands to ImmersionBar.
     */
    @BindView(R.id.view)
    View view;

    @BindView(R.id.recycleCinema)
    RecyclerView recycleCinema;

    /**
     * Created in initRecycle on presenter.cinemaList; it must exist before the success callback in
     * getCollectionCinemaList calls notifyDataSetChanged on it.
     */
    private CinemaAdapter adapter;



    @Override
    public CollectionCinemaListPresenter initPresenter() {
        return new CollectionCinemaListPresenter();
    }

    @Override
    public int getLayout() {
        return R.layout.activity_collection_cinema_list;
    }

    @Override
    public void initStatusBar() {
        // Requests dark status-bar text and registers the placeholder view with ImmersionBar.
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 1.0f)
                .statusBarView(view).init();
    }

    @Override
    public void initView() {
        initRecycle();
    }

    @Override
    public void initData() {
        getCollectionCinemaList();
    }

    /**
     * Only the back control is bound here, and it just closes the screen.
     */
    @OnClick({R.id.back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }
    private void initRecycle() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recycleCinema.setLayoutManager(linearLayoutManager);
        // The adapter is given presenter.cinemaList, and the success callback adds to that same
        // list before calling notifyDataSetChanged.
        adapter = new CinemaAdapter(R.layout.item_home_cinema,presenter.cinemaList);
        recycleCinema.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(CollectionCinemaListActivity.this,CinemaDetailsActivity.class);
                // The position indexes presenter.cinemaList, the list the adapter was given, and
                // the id is passed to CinemaDetailsActivity under the key cinema_id.
                intent.putExtra("cinema_id",presenter.cinemaList.get(position).id);
                startActivity(intent);
            }
        });
    }
    private void getCollectionCinemaList() {
        CollectionCinemaListVo collectionCinemaListVo = new CollectionCinemaListVo();
        // Assumes getUserInfo() returns a value, because its token is read directly.
        collectionCinemaListVo.token = getUserInfo().token;
        // Coordinates are sent only when both App.lat and App.lng are set; otherwise the request
        // keeps its default lat and lng.
        if (App.lat != null && App.lng != null) {
            collectionCinemaListVo.lat = App.lat;
            collectionCinemaListVo.lng = App.lng;
        }
        presenter.getCollectionCinemaList(collectionCinemaListVo, new BaseObserver<ResultBean<CollectionCinemaListBean>>() {
            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(ResultBean<CollectionCinemaListBean> collectionCinemaListBeanResultBean) {
                // A successful result with a null cinema_list leaves the shown rows as they are.
                if (collectionCinemaListBeanResultBean.isSuccessful()) {
                    if (collectionCinemaListBeanResultBean.content.cinema_list != null) {
                        presenter.cinemaList.addAll(collectionCinemaListBeanResultBean.content.cinema_list);
                        adapter.notifyDataSetChanged();

                    }
                } else if (collectionCinemaListBeanResultBean.code == 50003){
                    // Result code 50003 is handled apart from other failures: the server message
                    // is shown, LoginActivity is opened and this screen finishes, so going back
                    // does not return here.
                    ToastUtil.showShortToast(CollectionCinemaListActivity.this,collectionCinemaListBeanResultBean.message);
                    Intent intent = new Intent(CollectionCinemaListActivity.this,LoginActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    // Any other failing result only shows the server's message.
                    ToastUtil.showShortToast(CollectionCinemaListActivity.this,collectionCinemaListBeanResultBean.message);
                }
            }

            @Override
            public void onError(String error) {
                // The error string passed in is not shown; the user sees the generic
                // R.string.error text.
                ToastUtil.showShortToast(CollectionCinemaListActivity.this,getString(R.string.error));
            }
        });
    }
}
