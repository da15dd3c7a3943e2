/*
 * Shows a paged, searchable list of the user's followed friends. Pull-to-refresh, which initData
 * starts automatically, and the search button both call getFriendList. It restarts the page count
 * and replaces presenter.followList, the list the adapter draws from. Load-more calls
 * getMoreFriendList, which appends the next page for the keyword on screen.
 * presenter.oldFollowList is refilled only by responses with an empty keyword, and emptying the
 * search box puts it and its page count back on screen.
 */
package com.gardavan.jukemovice.ui.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.base.BaseObserver;
import com.gardavan.jukemovice.base.MvpActivity;
import com.gardavan.jukemovice.entity.bean.FriendBean;
import com.gardavan.jukemovice.entity.bean.ResultBean;
import com.gardavan.jukemovice.presenter.FindFriendPresenter;
import com.gardavan.jukemovice.ui.adapter.FriendListAdapter;
import com.gardavan.jukemovice.util.ToastUtil;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class FindFriendActivity extends MvpActivity<FindFriendPresenter> {
    @BindView(R.id.view)
    View view;
    @BindView(R.id.recycle)
    RecyclerView recycle;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.refreshHeader)
    MaterialHeader refreshHeader;
    @BindView(R.id.search_edt)
    EditText searchEdt;
    @BindView(R.id.cancel_btn)
    ImageView cancelBtn;

    private FriendListAdapter adapter;
    private LinearLayoutManager manager;
    /** Keyword of the list on screen, its page count, and the page count of oldFollowList. */
    private String shownKeyword = "";
    private int shownPage;
    private int oldPage;

    @Override
    public FindFriendPresenter initPresenter() {
        return new FindFriendPresenter();
    }

    @Override
    public int getLayout() {
        return R.layout.activity_find_friend;
    }

    @Override
    public void initStatusBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 1f)
                .statusBarView(view)
                .init();
    }

    @Override
    public void initView() {
        initRefreshLayout(); // init SmartRefreshLayout
        initRecycle(); // init RecyclerView
        editListener(); // init edittext listener
    }

    /**
     * autoRefresh fires the onRefresh listener below, so the first data is the unfiltered friend
     * list.
     */
    @Override
    public void initData() {
        // auto refresh
        refreshLayout.autoRefresh();
    }

    @OnClick({R.id.back, R.id.cancel_btn, R.id.searchTv})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.cancel_btn:
                // Emptying the text fires onTextChanged with length 0, which restores the
                // unfiltered list.
                searchEdt.setText("");
                break;
            case R.id.searchTv:
                // A search replaces followList only; oldFollowList keeps the unfiltered list
                // that clearing the box shows again.
                getFriendList(searchEdt.getText().toString());
                break;
        }
    }
    /**
     * set up refresh and load-more listeners for the friend list
     */
    private void initRefreshLayout() {
        refreshHeader.setColorSchemeResources(R.color.colorPrimary);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                presenter.page = 0;
                // Refresh always asks for the unfiltered list, whatever the search box holds, so a
                // success also refills oldFollowList.
                getFriendList("");
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more sends the keyword of the list on screen.
                getMoreFriendList(shownKeyword);
            }
        });
    }

    private void initRecycle() {
        manager = new LinearLayoutManager(this);
        recycle.setLayoutManager(manager);
        // The adapter uses presenter.followList itself, so changing that list and then calling
        // notifyDataSetChanged is how the screen updates.
        adapter = new FriendListAdapter(R.layout.item_friend, presenter.followList);
        recycle.setAdapter(adapter);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.layout:
                        Intent intent = new Intent(FindFriendActivity.this, MyVideoActivity.class);
                        // position indexes presenter.followList, which is the adapter's own data,
                        // so the tapped row and the user_id match.
                        intent.putExtra("userId", presenter.followList.get(position).user_id);
                        intent.putExtra("isMy", 1);
                        startActivity(intent);
                        break;
                }
            }
        });
    }

    /**
     * get follow friend list
     */
    private void getFriendList(final String keyword) {
        // The page restarts at zero and becomes 1 only after a successful response; a failed call
        // leaves the old items on screen and puts their page count back.
        presenter.page = 0;
        presenter.getFriendList(getUserInfo().token, keyword, new BaseObserver<ResultBean<FriendBean>>() {
            @Override
            public void onSuccess(ResultBean<FriendBean> bean) {
                if (bean.isSuccessful()) {
                    presenter.followList.clear();
                    presenter.followList.addAll(bean.content.friendList);
                    // After clear and addAll this is always 1, because page was reset to 0 before
                    // the call.
                    presenter.page++;
                    shownKeyword = keyword;
                    shownPage = presenter.page;
                    // oldFollowList keeps the unfiltered copy that is shown again when the search
                    // text is emptied.
                    if (keyword.isEmpty()) {
                        presenter.oldFollowList.clear();
                        presenter.oldFollowList.addAll(bean.content.friendList);
                        oldPage = presenter.page;
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    ToastUtil.showShortToast(FindFriendActivity.this, bean.message);
                    // Failure puts the page count back to that of the list still on screen. For
                    // example, after two loaded pages it returns to 2, so load-more keeps going
                    // from there.
                    presenter.page = shownPage;
                }
                // finish refresh
                refreshLayout.finishRefresh();
            }

            @Override
            public void onError(String message) {
                ToastUtil.showShortToast(FindFriendActivity.this, getString(R.string.error));
                presenter.page = shownPage;
                // finish refresh
                refreshLayout.finishRefresh();
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * get more follow friend list
     */
    private void getMoreFriendList(final String keyword) {
        // Unlike getFriendList, page is not changed before the call. A failed load-more leaves the
        // page count as it was, and the same page can be asked for again.
        presenter.getFriendList(getUserInfo().token, keyword, new BaseObserver<ResultBean<FriendBean>>() {
            @Override
            public void onSuccess(ResultBean<FriendBean> bean) {
                if (bean.isSuccessful()) {
                    // An empty page marks the list as finished and does not advance the page
                    // count. Further load-more stays off until a refresh resets the layout.
                    if (bean.content.friendList.size() == 0) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        // For example, after a refresh page is 1, and a non-empty load-more raises
                        // it to 2.
                        presenter.page++;
                        shownPage = presenter.page;
                        // followList grows, and so does oldFollowList while the unfiltered list is
                        // on screen.
                        presenter.followList.addAll(bean.content.friendList);
                        if (keyword.isEmpty()) {
                            presenter.oldFollowList.addAll(bean.content.friendList);
                            oldPage = presenter.page;
                        }
                        adapter.notifyDataSetChanged();
                    }
                    // finish Load
                    refreshLayout.finishLoadMore();
                } else {
                    // finish Load
                    refreshLayout.finishLoadMore(false);
                }
            }

            @Override
            public void onError(String message) {
                ToastUtil.showShortToast(FindFriendActivity.this, getString(R.string.error));
                // finish Load
                refreshLayout.finishLoadMore(false);
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * search text change listener
     */
    public void editListener(){
        searchEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Emptying the box swaps in the unfiltered list and its page count oldPage.
                // Load-more then continues the unfiltered list rather than the last search.
                if (s.length() == 0){
                    cancelBtn.setVisibility(View.INVISIBLE);
                    presenter.followList.clear();
                    presenter.followList.addAll(presenter.oldFollowList);
                    shownKeyword = "";
                    presenter.page = oldPage;
                    shownPage = oldPage;
                }else {
                    cancelBtn.setVisibility(View.VISIBLE);
                }
                // This runs on every text change, including those that leave the list the same.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }
}
