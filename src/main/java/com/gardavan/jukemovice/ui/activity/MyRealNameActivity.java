/*
 * Shows the signed-in user's real-name entries as a paged, pull-to-refresh list and lets the user
 * add, edit and delete entries. Each action is a presenter call whose BaseObserver callback
 * updates the UI. The rows live in presenter.realNameList, which the adapter is built on, so every
 * change edits that list in place and then notifies the adapter. presenter.page is reset to 0 on
 * refresh and increased after each loaded page, while the calls here pass no page argument. Adding
 * reloads from the first page, editing patches one row, and deleting removes the row by id.
 */
package com.gardavan.jukemovice.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.base.BaseObserver;
import com.gardavan.jukemovice.base.MvpActivity;
import com.gardavan.jukemovice.entity.bean.IsOkBean;
import com.gardavan.jukemovice.entity.bean.RealNameBean;
import com.gardavan.jukemovice.entity.bean.ResultBean;
import com.gardavan.jukemovice.presenter.MyRealNamePresenter;
import com.gardavan.jukemovice.ui.adapter.MyRealNameAdapter;
import com.gardavan.jukemovice.ui.dialog.CommonDialog;
import com.gardavan.jukemovice.ui.dialog.CreateRealNameDialog;
import com.gardavan.jukemovice.util.ToastUtil;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Desc  实名制信息界面
 */
public class MyRealNameActivity extends MvpActivity<MyRealNamePresenter> {
    /**
     * Spacer view that ImmersionBar sizes to the status bar in initStatusBar.
     */
    @BindView(R.id.view)
    View view;
    @BindView(R.id.recycle)
    RecyclerView recycle;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.refreshHeader)
    MaterialHeader refreshHeader;
    /**
     * Shown while a delete request runs and hidden again in both of that request's callbacks.
     */
    @BindView(R.id.loadingLayout)
    RelativeLayout loadingLayout;
    /**
     * Holds a reference to presenter.realNameList, so that list must be mutated, never replaced,
     * for the adapter to see changes.
     */
    private MyRealNameAdapter adapter;

    @Override
    public int getLayout() {
        return R.layout.activity_my_real_name;
    }

    @Override
    public MyRealNamePresenter initPresenter() {
        return new MyRealNamePresenter();
    }

    @Override
    public void initStatusBar() {
        // Dark status-bar text, with the bound spacer view standing in for the status-bar height.
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 1)
                .statusBarView(view)
                .init();
    }

    @Override
    public void initView() {

        // The refresh listeners and the adapter must exist before initData calls autoRefresh,
        // which fires the refresh listener.
        initRefreshLayout();
        initRecycle();
    }

    @Override
    public void initData() {
        // Triggers the same onRefresh listener as a pull-down, so the first load and later
        // refreshes share one path.
        refreshLayout.autoRefresh();

    }

    /**
     * Clicks reach here through the view binder, which attaches a listener to each of these two
     * ids.
     */
    @OnClick({R.id.back, R.id.createBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            default:
                break;
            case R.id.back:
                finish();
                break;
            case R.id.createBtn:
                showCreateRealNameDialog();
                break;
        }

    }

    //初始化刷新界面
    private void initRefreshLayout() {
        refreshHeader.setColorSchemeResources(R.color.colorPrimary);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Page goes back to 0 before reloading, so the success path's increment leaves it
                // at 1 after the first page.
                presenter.page = 0;
                getRealNameList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more keeps the current page value; only a refresh resets it.
                getMoreRealNameList();
            }
        });
    }

    //初始化recycle
    private void initRecycle() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recycle.setLayoutManager(manager);

        // The adapter shares the presenter's list, so the list callbacks below only need notify
        // calls after editing it.
        adapter = new MyRealNameAdapter(R.layout.item_my_real_name, presenter.realNameList);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                switch (view.getId()) {
                    default:
                        break;
                    case R.id.deleteBtn:
                        final CommonDialog dialog = new CommonDialog(MyRealNameActivity.this);
                        dialog.setOnDialogClickListener(new CommonDialog.OnDialogClickListener() {
                            @Override
                            public void OnDialogClick(View view) {
                                switch (view.getId()) {
                                    default:
                                        break;
                                    case R.id.cancelExit:
                                        dialog.dismiss();
                                        break;
                                    case R.id.confirmExit:
                                        // Passes both the id and the position; the delete callback
                                        // finds the row to remove by id.
                                        deleteRealNameInfo(presenter.realNameList.get(position).id, position);

                                        dialog.dismiss();
                                        break;
                                }
                            }
                        });
                        dialog.show();
                        // The prompt text is set only after show(), the same order
                        // changeRealNameDialog uses for its setters.
                        dialog.setRemindTv(getString(R.string.delete_real_name));
                        break;
                    case R.id.changeInfoBtn:
                        // Hands over the row's own object so the dialog can prefill its fields
                        // from it.
                        changeRealNameDialog(presenter.realNameList.get(position), position);
                        break;
                }
            }
        });
        recycle.setAdapter(adapter);
    }

    /**
     * 获取实名制信息
     */
    private void getRealNameList() {
        presenter.getRealNameList(getUserInfo().token, new BaseObserver<ResultBean<RealNameBean>>() {
            @Override
            public void onSuccess(ResultBean<RealNameBean> bean) {
                // A successful refresh replaces the whole list with the returned page and moves
                // page from 0 to 1.
                if (bean.isSuccessful()) {
                    presenter.realNameList.clear();
                    presenter.realNameList.addAll(bean.content.realNameList);
                    presenter.page++;

                    adapter.notifyDataSetChanged();
                } else {
                    ToastUtil.showShortToast(MyRealNameActivity.this, bean.message);
                }

                // Stops the refresh spinner whether or not the server reported success.
                refreshLayout.finishRefresh();
            }

            @Override
            public void onError(String message) {
                // The error text passed in is not shown; the user gets a fixed string.
                ToastUtil.showShortToast(MyRealNameActivity.this, getString(R.string.get_error));

                refreshLayout.finishRefresh();
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 获取实名制信息
     */
    private void getMoreRealNameList() {
        presenter.getRealNameList(getUserInfo().token, new BaseObserver<ResultBean<RealNameBean>>() {
            @Override
            public void onSuccess(ResultBean<RealNameBean> bean) {
                if (bean.isSuccessful()) {
                    // An empty page means the end of the data: page is not increased and further
                    // load-more is turned off.
                    if (bean.content.realNameList.size() == 0) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        // For example, after the first page page is 1; appending a second page
                        // makes it 2.
                        presenter.page++;

                        presenter.realNameList.addAll(bean.content.realNameList);

                        adapter.notifyDataSetChanged();
                    }

                    // Runs on every successful response, including the empty-page case.
                    refreshLayout.finishLoadMore();
                } else {
                    // An unsuccessful response marks the load as failed without showing a toast.
                    refreshLayout.finishLoadMore(false);
                }
            }

            @Override
            public void onError(String message) {
                ToastUtil.showShortToast(MyRealNameActivity.this, getString(R.string.get_error));

                refreshLayout.finishLoadMore(false);
            }

            @Override
            public void onFinish() {

            }
        });
    }


    /**
     * 创建实名制的
     */
    private void createRealName(final CreateRealNameDialog dialog, String name, String code, String phone, int type) {
        // type is passed as the int read from the dialog.
        presenter.createRealName(getUserInfo().token, name, code, phone, type, new BaseObserver<ResultBean<IsOkBean>>() {
            @Override
            public void onSuccess(ResultBean<IsOkBean> bean) {
                // Both the response flag and is_ok must be true; anything else shows the server's
                // message.
                if (bean.isSuccessful() && bean.content.is_ok) {

                    ToastUtil.showShortToast(MyRealNameActivity.this, getString(R.string.add_success));
                    // Reloads from page 0 instead of inserting the new entry locally.
                    refreshLayout.autoRefresh();

                    // The dialog closes only on success, so after a failure the user can correct
                    // the input and retry.
                    dialog.dismiss();
                } else {
                    ToastUtil.showShortToast(MyRealNameActivity.this, bean.message);
                }

                // Clears the loading state on success and on rejection alike.
                dialog.setVisibleLoading(false);
            }

            @Override
            public void onError(String message) {
                ToastUtil.showShortToast(MyRealNameActivity.this, getString(R.string.add_fail));

                // The dialog stays open after an error, with only its loading state cleared.
                dialog.setVisibleLoading(false);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 显示创建弹出框
     */
    private void showCreateRealNameDialog() {
        // A fresh dialog is created on every click, so no input carries over from an earlier one.
        final CreateRealNameDialog dialog = new CreateRealNameDialog(this);
        dialog.setOnDialogClickListener(new CreateRealNameDialog.OnDialogClickListener() {
            @Override
            public void OnDialogClick(View view) {
                switch (view.getId()) {
                    default:
                        break;
                    case R.id.createBtn:
                        // Loading is shown before the request; createRealName turns it off in both
                        // callbacks.
                        dialog.setVisibleLoading(true);
                        // The field values are read when the button is clicked and passed on as
                        // plain values.
                        createRealName(dialog, dialog.getName(), dialog.getCode(), dialog.getPhone(), dialog.getType());
                        break;
                }
            }
        });
        dialog.show();
    }


    /**
     * 显示更改弹出框
     */
    private void changeRealNameDialog(final RealNameBean.RealNameInfo realNameInfo, final int position) {
        // Reuses the create dialog, prefilled with the row's values and given a different title.
        final CreateRealNameDialog dialog = new CreateRealNameDialog(this);
        dialog.setOnDialogClickListener(new CreateRealNameDialog.OnDialogClickListener() {
            @Override
            public void OnDialogClick(View view) {
                switch (view.getId()) {
                    default:
                        break;
                    case R.id.createBtn:
                        dialog.setVisibleLoading(true);
                        // The id comes from the original row; position is used to patch that row
                        // after success.
                        changeRealNameInfo(dialog, realNameInfo.id, dialog.getName(), dialog.getCode(), dialog.getPhone(), dialog.getType(), position);
                        break;
                }
            }
        });
        dialog.show();
        // Prefill and title are applied after show(), the same order as the delete prompt.
        dialog.setRealName(realNameInfo);
        dialog.setTitleTv(getString(R.string.change_real_name));
    }

    /**
     * 更改实名制信息
     */
    private void changeRealNameInfo(final CreateRealNameDialog dialog, String id, final String name, final String code, final String phone, final int type, final int position) {
        presenter.changeRealNameInfo(getUserInfo().token, id, name, code, phone, type, new BaseObserver<ResultBean<IsOkBean>>() {
            @Override
            public void onSuccess(ResultBean<IsOkBean> bean) {
                // Same success test as create: the response flag and is_ok must both be true.
                if (bean.isSuccessful() && bean.content.is_ok) {
                    // Copies the submitted values into the existing row so no reload is needed,
                    // then redraws only that row.
                    presenter.realNameList.get(position).type = type;
                    presenter.realNameList.get(position).name = name;
                    presenter.realNameList.get(position).phone = phone;
                    presenter.realNameList.get(position).code = code;

                    adapter.notifyItemChanged(position);

                    ToastUtil.showShortToast(MyRealNameActivity.this, getString(R.string.change_success));
                } else {
                    ToastUtil.showShortToast(MyRealNameActivity.this, bean.message);
                }
                // Unlike create, the dialog closes whatever the outcome, so its loading state is
                // never reset.
                dialog.dismiss();
            }

            @Override
            public void onError(String message) {
                ToastUtil.showShortToast(MyRealNameActivity.this, getString(R.string.change_fail));
                // On error the dialog also closes, and the row keeps its old values.
                dialog.dismiss();
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 删除实名制信息
     */
    private void deleteRealNameInfo(final String id, final int position) {
        // Shown before the request starts; both callbacks hide it again.
        loadingLayout.setVisibility(View.VISIBLE);

        presenter.deleteRealNameInfo(getUserInfo().token, id, new BaseObserver<ResultBean<IsOkBean>>() {
            @Override
            public void onSuccess(ResultBean<IsOkBean> bean) {
                if (bean.isSuccessful() && bean.content.is_ok) {

                    ToastUtil.showShortToast(MyRealNameActivity.this, getString(R.string.delete_success));
                    // Removes the entry whose id was deleted, wherever it now sits in the list.
                    for (int i = 0; i < presenter.realNameList.size(); i++) {
                        if (TextUtils.equals(id, presenter.realNameList.get(i).id)) {
                            presenter.realNameList.remove(i);
                            break;
                        }
                    }
                    // A full notify is used because a row was removed; the position argument plays
                    // no part here.
                    adapter.notifyDataSetChanged();

                } else {
                    ToastUtil.showShortToast(MyRealNameActivity.this, bean.message);
                }

                // Hidden after both accepted and rejected responses.
                loadingLayout.setVisibility(View.GONE);
            }

            @Override
            public void onError(String message) {
                ToastUtil.showShortToast(MyRealNameActivity.this, getString(R.string.delete_fail));

                loadingLayout.setVisibility(View.GONE);
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
