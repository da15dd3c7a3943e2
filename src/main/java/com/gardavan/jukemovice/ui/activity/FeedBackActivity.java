/*
 * Shows the current user's complaint list in a paginated pull-to-refresh list. initView sets up
 * the refresh layout and the RecyclerView, and initData starts an automatic refresh. The refresh
 * listener resets the presenter's page counter and asks for the first page, while load-more asks
 * for the next one. Both paths fill presenter.complaintlist, the list the adapter was built with,
 * so each change is shown with notifyDataSetChanged. Every row's avatar and name are overwritten
 * with the current user's. The feedback button posts a ChangeHomePageEvent on EventBus and then
 * closes the screen.
 */
package com.gardavan.jukemovice.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.base.BaseObserver;
import com.gardavan.jukemovice.base.MvpActivity;
import com.gardavan.jukemovice.entity.bean.ComplaintListBean;
import com.gardavan.jukemovice.entity.bean.ResultBean;
import com.gardavan.jukemovice.event.ChangeHomePageEvent;
import com.gardavan.jukemovice.presenter.FeedBackPresenter;
import com.gardavan.jukemovice.ui.adapter.FeedBackListAdapter;
import com.gardavan.jukemovice.util.ToastUtil;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.EventBus;

public class FeedBackActivity extends MvpActivity<FeedBackPresenter> {

    /**
     * FeedBackActivity_ViewBinding looks up each of these fields as a required view, so an id
     * missing from the layout fails at bind time.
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
     * Created in initRecycle around presenter.complaintlist, so the adapter shows whatever that
     * list holds after a notifyDataSetChanged.
     */
    private FeedBackListAdapter adapter;

    @Override
    public int getLayout() {
        return R.layout.activity_feedback;
    }

    @Override
    public FeedBackPresenter initPresenter() {
        return new FeedBackPresenter();
    }

    @Override
    public void initStatusBar() {
        // Asks for dark status-bar text and uses the bound view as the status-bar spacer.
        ImmersionBar.with(this).statusBarDarkFont(true,1F).statusBarView(view).init();
    }

    @Override
    public void initView() {

        initRefreshLayout();
        initRecycle();
    }

    @Override
    public void initData() {

        // Shows the refresh header and fires the onRefresh listener from initRefreshLayout, which
        // loads the first page.
        refreshLayout.autoRefresh();
    }

    @OnClick({R.id.back, R.id.feekBackBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:

                finish();

                break;
            case R.id.feekBackBtn:

                // The event is posted before finish() so that a subscriber can react while this
                // screen closes.
                EventBus.getDefault().post(new ChangeHomePageEvent(0, true));
                finish();

                break;
        }
    }

    private void initRefreshLayout(){

        refreshHeader.setColorSchemeResources(R.color.colorPrimary);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

                // Setting page to 0 marks a fresh load, and the success path below raises it to 1.
                presenter.page = 0;

                getFeekBackList();

            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

                // page is not reset here, so the request continues from the last successful load.
                getMoreFeekBackList();
            }
        });
    }

    private void initRecycle(){

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recycle.setLayoutManager(layoutManager);
        adapter = new FeedBackListAdapter(R.layout.item_feekback, presenter.complaintlist);
        recycle.setAdapter(adapter);
    }

    private void getFeekBackList(){

        presenter.getFeekBackList(getUserInfo().token, new BaseObserver<ResultBean<ComplaintListBean>>() {
            @Override
            public void onSuccess(ResultBean<ComplaintListBean> complaintListBeanResultBean) {

                if (complaintListBeanResultBean.isSuccessful()){

                    // A null list leaves both the current rows and the page counter unchanged.
                    if (complaintListBeanResultBean.content.list != null){

                        // Clearing first makes loop index i equal the position of the row just
                        // added, so get(i) reaches it. For example, with 3 items, rows 0, 1 and 2
                        // get the user's avatar and name.
                        presenter.complaintlist.clear();
                        for (int i = 0; i < complaintListBeanResultBean.content.list.size(); i++) {

                            presenter.complaintlist.add(complaintListBeanResultBean.content.list.get(i));
                            presenter.complaintlist.get(i).avatar = getUserInfo().avatar;
                            presenter.complaintlist.get(i).name = getUserInfo().name;
                        }
                        // After a refresh this moves page from 0 to 1.
                        presenter.page++;
                        adapter.notifyDataSetChanged();
                    }
                }else {

                    // A failed response keeps the old rows and shows the server's message.
                    ToastUtil.showShortToast(FeedBackActivity.this,complaintListBeanResultBean.message);
                }
            }

            @Override
            public void onError(String e) {

                // Stops the refresh header and shows the generic error text.
                refreshLayout.finishRefresh();
                ToastUtil.showShortToast(FeedBackActivity.this,getString(R.string.error));

            }

            @Override
            public void onFinish() {

                // Ends the refresh animation after a response, whatever the response held.
                refreshLayout.finishRefresh();
            }
        });
    }

    private void getMoreFeekBackList(){

        presenter.getFeekBackList(getUserInfo().token, new BaseObserver<ResultBean<ComplaintListBean>>() {
            @Override
            public void onSuccess(ResultBean<ComplaintListBean> complaintListBeanResultBean) {

                // A failed response or a null list ends the load with the failure flag and leaves
                // page as it is.
                if (complaintListBeanResultBean.isSuccessful() && complaintListBeanResultBean.content.list != null){

                    if (complaintListBeanResultBean.content.list.size() == 0){

                        // An empty page marks the list as having no more data to load.
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }else {

                        // For example, page is 1 after a refresh, and one load-more that returns
                        // rows makes it 2.
                        presenter.page++;
                        for (int i = 0; i < complaintListBeanResultBean.content.list.size(); i++) {

                            presenter.complaintlist.add(complaintListBeanResultBean.content.list.get(i));
                            // The list is not cleared here, so size() - 1 is the row just
                            // appended. With 10 rows and 5 new ones, rows 10 to 14 get the user's
                            // avatar and name.
                            presenter.complaintlist.get(presenter.complaintlist.size() - 1).avatar = getUserInfo().avatar;
                            presenter.complaintlist.get(presenter.complaintlist.size() - 1).name = getUserInfo().name;
                        }
                        adapter.notifyDataSetChanged();
                    }

                    // Reached after both the empty and the non-empty branch, so the footer stops
                    // in either case.
                    refreshLayout.finishLoadMore();
                }else {

                    refreshLayout.finishLoadMore(false);
                }
            }

            @Override
            public void onError(String e) {

                // A network error ends the load with the failure flag.
                refreshLayout.finishLoadMore(false);
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
