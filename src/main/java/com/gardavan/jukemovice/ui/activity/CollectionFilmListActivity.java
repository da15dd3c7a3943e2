/*
 * Lists the user's collected films with pull-to-refresh and a manage mode for removing several at
 * once. The presenter holds the shared state: filmEnitiyList, which the adapter is built on,
 * isShow for manage mode, and checkCount for how many rows are ticked. The manage button toggles
 * isShow, shows the bottom bar and passes the new state to presenter.showCheckBox. While manage
 * mode is on, row taps and check-all change the selection, and delete sends
 * presenter.deleteArray()'s string to the server, then calls presenter.removeData() once the
 * server confirms. After each change to the list or the selection, the adapter is notified.
 */
package com.gardavan.jukemovice.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.base.BaseObserver;
import com.gardavan.jukemovice.base.MvpActivity;
import com.gardavan.jukemovice.entity.bean.CollectionFilmListBean;
import com.gardavan.jukemovice.entity.bean.IsOkBean;
import com.gardavan.jukemovice.entity.bean.ResultBean;
import com.gardavan.jukemovice.presenter.CollectionFilmListPresenter;
import com.gardavan.jukemovice.ui.adapter.CollectionFilmAdapter;
import com.gardavan.jukemovice.util.ToastUtil;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * 我的-收藏-电影-列表
 */
public class CollectionFilmListActivity extends MvpActivity<CollectionFilmListPresenter> {

    @BindView(R.id.view)
    View view;

    @BindView(R.id.recycleFilm)
    RecyclerView recycleFilm;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.refreshHeader)
    MaterialHeader refreshHeader;

    /**
     * Holds the check-all and delete controls and is visible only while manage mode is on.
     */
    @BindView(R.id.bottom_layout)
    RelativeLayout bottomLayout;

    /**
     * The check-all state shown to the user; onClick and the row listener set it to match the
     * selection.
     */
    @BindView(R.id.check_btn)
    CheckBox checkBtn;

    /**
     * The label switches between manager_tv and complete_tv as manage mode turns off and on.
     */
    @BindView(R.id.managerBtn)
    TextView managerBtn;

    private CollectionFilmAdapter adapter;



    @Override
    public CollectionFilmListPresenter initPresenter() {
        return new CollectionFilmListPresenter();
    }

    @Override
    public int getLayout() {
        return R.layout.activity_collection_film_list;
    }

    @Override
    public void initStatusBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 1.0f)
                .statusBarView(view).init();
    }

    @Override
    public void initView() {
        initRefreshLayout();
        initRecycle();
    }

    @Override
    public void initData() {
        getCollectionFilmList();
    }

    @OnClick({R.id.back, R.id.managerBtn, R.id.check_all, R.id.deleteBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.managerBtn:
                // Leaving manage mode re-enables refresh, hides the bottom bar and unticks the
                // check-all box.
                if (presenter.isShow) {
                    refreshLayout.setEnabled(true);
                    presenter.isShow = false;
                    bottomLayout.setVisibility(View.GONE);
                    managerBtn.setText(getString(R.string.manager_tv));
                    checkBtn.setChecked(false);
                    presenter.showCheckBox(presenter.isShow);
                    adapter.notifyDataSetChanged();
                } else {
                    // Refresh is disabled while managing, because a refresh clears filmEnitiyList
                    // and reloads it under the user's current selection.
                    refreshLayout.setEnabled(false);
                    presenter.isShow = true;
                    bottomLayout.setVisibility(View.VISIBLE);
                    managerBtn.setText(getString(R.string.complete_tv));
                    presenter.showCheckBox(presenter.isShow);
                    adapter.notifyDataSetChanged();
                }
                break;
            case R.id.check_all:
                // The click flips checkBtn in code and hands the new state to presenter.checkAll,
                // then redraws every row.
                if (checkBtn.isChecked()) {
                    checkBtn.setChecked(false);
                    presenter.checkAll(false);
                    adapter.notifyDataSetChanged();
                } else {
                    checkBtn.setChecked(true);
                    presenter.checkAll(true);
                    adapter.notifyDataSetChanged();
                }
                break;
            case R.id.deleteBtn:
                // When presenter.deleteArray() returns an empty string, no request is sent.
                String deleteArrays = presenter.deleteArray();
                if (!deleteArrays.equals("")) {
                    deleteCollectionFilm(deleteArrays);
                }
                break;
        }
    }
    private void initRefreshLayout() {
        refreshHeader.setColorSchemeResources(R.color.colorPrimary);
        // Load-more is off because the request carries only the token and no page, so only
        // pull-to-refresh is offered.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout1) {
                getCollectionFilmList();
            }
        });
    }
    private void initRecycle() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recycleFilm.setLayoutManager(linearLayoutManager);
        adapter = new CollectionFilmAdapter(R.layout.item_collection_film,presenter.filmEnitiyList);
        recycleFilm.setAdapter(adapter);
        ((DefaultItemAnimator)recycleFilm.getItemAnimator()).setSupportsChangeAnimations(false);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Outside manage mode a row tap does nothing.
                if (presenter.isShow) {
                    if (presenter.filmEnitiyList.get(position).isCheck()) {
                        presenter.filmEnitiyList.get(position).setCheck(false);
                        // checkCount moves up or down with each toggle so it follows the number of
                        // ticked rows.
                        presenter.checkCount--;
                    } else {
                        presenter.filmEnitiyList.get(position).setCheck(true);
                        presenter.checkCount++;
                    }
                    // Check-all is ticked only when every row is ticked and the list is not empty.
                    // For example, with 3 films and 2 ticked, ticking the third raises checkCount
                    // to 3, which equals the size, so checkBtn becomes checked.
                    if (presenter.checkCount == presenter.filmEnitiyList.size() && presenter.filmEnitiyList.size() != 0 ) {
                        checkBtn.setChecked(true);
                    } else {
                        checkBtn.setChecked(false);
                    }
                    // Only the tapped row is rebound.
                    adapter.notifyItemChanged(position);
                }
            }
        });
    }
    private void getCollectionFilmList() {
        String token = getUserInfo().token;
        presenter.getCollectionFilmList(token, new BaseObserver<ResultBean<CollectionFilmListBean>>() {

            @Override
            public void onFinish() {
                // Stops the pull-to-refresh spinner when the request completes.
                refreshLayout.finishRefresh();
            }

            @Override
            public void onSuccess(ResultBean<CollectionFilmListBean> collectionFilmListBeanResultBean) {
                if (collectionFilmListBeanResultBean.isSuccessful()) {
                    if (collectionFilmListBeanResultBean.content.filmList != null) {
                        // The list is cleared before changeData refills it, so a refresh replaces
                        // rows instead of adding to them; a null filmList keeps the old rows.
                        presenter.filmEnitiyList.clear();
                        presenter.changeData(collectionFilmListBeanResultBean.content.filmList);
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    ToastUtil.showShortToast(CollectionFilmListActivity.this, collectionFilmListBeanResultBean.message);
                }
            }

            @Override
            public void onError(String error) {
                // Stops the spinner here as well, so the refresh also ends on error.
                refreshLayout.finishRefresh();
                ToastUtil.showShortToast(CollectionFilmListActivity.this, getString(R.string.error));
            }
        });
    }

    private void deleteCollectionFilm(String deleteArrays) {
        String token = getUserInfo().token;
        presenter.deleteCollectionFilm(token, deleteArrays, new BaseObserver<ResultBean<IsOkBean>>() {
            @Override
            public void onSuccess(ResultBean<IsOkBean> isOkBeanResultBean) {
                if (isOkBeanResultBean.isSuccessful()) {
                    // Once the server confirms, removeData updates the local list and checkCount
                    // goes back to 0, so the next selection counts from zero without fetching the
                    // list again.
                    presenter.removeData();
                    adapter.notifyDataSetChanged();
                    presenter.checkCount = 0;
                    ToastUtil.showShortToast(CollectionFilmListActivity.this, getString(R.string.cancel_collection_success));
                    // Check-all is unticked here only when no films are left; otherwise it keeps
                    // its state.
                    if (presenter.filmEnitiyList.size() == 0) {
                        checkBtn.setChecked(false);
                    }
                } else {
                    // A failing result leaves the list and the selection as they were.
                    ToastUtil.showShortToast(CollectionFilmListActivity.this, getString(R.string.cancel_collection_fail));
                }
            }

            @Override
            public void onError(String error) {
                ToastUtil.showShortToast(CollectionFilmListActivity.this, getString(R.string.cancel_collection_fail));
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
