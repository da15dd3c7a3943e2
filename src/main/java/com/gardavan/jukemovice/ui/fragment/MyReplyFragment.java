/*
 * Shows the signed-in user's review records in a paged list with pull-to-refresh and load-more,
 * and lets the user answer one record through an inline reply panel. The presenter holds the
 * shared state: the record list the adapter shows, the page counter and the index of the record
 * being answered. Tapping an item's reply button stores that index and shows the panel. The send
 * button then picks a reply request by the record's type and hides the panel. Refresh and
 * load-more call the same presenter request; they differ in whether the page counter is reset
 * first and whether results replace or extend the list.
 */
package com.gardavan.jukemovice.ui.fragment;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.base.BaseObserver;
import com.gardavan.jukemovice.base.MvpFragment;
import com.gardavan.jukemovice.entity.bean.CinemaReplyBean;
import com.gardavan.jukemovice.entity.bean.IsOkBean;
import com.gardavan.jukemovice.entity.bean.ResultBean;
import com.gardavan.jukemovice.entity.vo.ReplyVo;
import com.gardavan.jukemovice.presenter.MyReplyPresenter;
import com.gardavan.jukemovice.ui.activity.LoginActivity;
import com.gardavan.jukemovice.ui.activity.ReplyListActivity;
import com.gardavan.jukemovice.ui.adapter.CinemaReplyAdapter;
import com.gardavan.jukemovice.util.ToastUtil;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class MyReplyFragment extends MvpFragment<MyReplyPresenter> {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.refreshHeader)
    MaterialHeader refreshHeader;

    @BindView(R.id.recycleCinemaReply)
    RecyclerView recycleCinemaReply;
    @BindView(R.id.replyLayout)
    RelativeLayout replyLayout;
    @BindView(R.id.contentEdt)
    EditText contentEdt;
    @BindView(R.id.sendBtn)
    Button sendBtn;
    @BindView(R.id.noDataLayout)
    RelativeLayout noDataLayout;

    /**
     * The adapter is given the presenter's list; the callbacks below change that list in place and
     * then call notifyDataSetChanged so the rows follow.
     */
    private CinemaReplyAdapter adapter;
    /**
     * Page number saved when a refresh starts, so a failed refresh can put it back instead of
     * leaving the counter at zero.
     */
    private int pageBeforeRefresh;

    @Override
    public MyReplyPresenter initPresenter() {
        return new MyReplyPresenter();
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_my_reply;
    }

    @Override
    public void initView() {
        initRefreshLayout();
        initRecycle();
        initEditText();
    }

    @Override
    public void initData() {

        // The refresh listener set in initRefreshLayout handles this first load, so it also resets
        // the page to zero before the request.
        refreshLayout.autoRefresh();//第一次进入触发自动刷新

    }

    @OnClick({R.id.replyLayout, R.id.sendBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            // Tapping the panel's own layout dismisses it without sending anything.
            case R.id.replyLayout:
                replyLayout.setVisibility(View.GONE);
                break;
            case R.id.sendBtn:
                // The request is chosen by the type of the record at presenter.position, stored
                // when its reply button was tapped. Types 1, 3 and 5 each have their own request;
                // 2 and any other type send nothing.
                switch (presenter.cinemaReplyList.get(presenter.position).type) {
                    case 1:
                        moviceReply();
                        break;
                    case 2:
                        break;
                    case 3:
                        goodsReply();
                        break;
                    case 5:
                        videoReply();
                        break;
                }
                // The panel is hidden whether or not a request was sent; the typed text is cleared
                // only by a successful reply callback.
                replyLayout.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 初始化刷新布局
     */
    private void initRefreshLayout() {
        refreshHeader.setColorSchemeResources(R.color.colorPrimary);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Example: with page 3, a refresh saves 3 and sets page to 0; a successful load
                // then sets it to 1, while a failure puts 3 back.
                pageBeforeRefresh = presenter.page;
                presenter.page = 0;
                getCinemaRepltList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more does not touch the page counter; only a non-empty result advances it.
                getMoreCinemaRepltList();
            }
        });
    }

    private void initRecycle() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        recycleCinemaReply.setLayoutManager(manager);

        adapter = new CinemaReplyAdapter(R.layout.item_my_reply, presenter.cinemaReplyList);
        recycleCinemaReply.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.replyBtn:
                        // Remembering the tapped position here is what tells onClick which record
                        // the send button answers.
                        replyLayout.setVisibility(View.VISIBLE);
                        presenter.position = position;
                        break;
                    // The same id also names a view inside each row; tapping it opens that
                    // record's reply list, passing its type and sid as extras.
                    case R.id.replyLayout:
                        // 类型4没有回复列表
                        if (presenter.cinemaReplyList.get(position).type != 4) {
                            Intent intent = new Intent(getActivity(), ReplyListActivity.class);
                            intent.putExtra("type", presenter.cinemaReplyList.get(position).type);
                            intent.putExtra("sid", presenter.cinemaReplyList.get(position).sid);
                            getActivity().startActivity(intent);
                        }
                        break;
                }
            }
        });
    }

    private void initEditText() {
        contentEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //输入内容不少于6个字符时才可发送
                if (s.length() >= 6) {
                    // Enabled state and background are switched together, so the button's look
                    // matches whether it accepts taps.
                    sendBtn.setEnabled(true);
                    sendBtn.setBackgroundResource(R.drawable.shape_send_btn_press);
                } else {
                    sendBtn.setEnabled(false);
                    sendBtn.setBackgroundResource(R.drawable.shape_send_btn_normal);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 获取点评记录
     */
    private void getCinemaRepltList() {

        // Loads the first page for the refresh path. On success with a non-null list it advances
        // the page, replaces all rows and toggles the empty-state layout. A null list leaves the
        // old rows and page as they were. Every outcome, success or error, ends the refresh
        // spinner.
        presenter.getCinemaRepltList(getUserInfo().token, new BaseObserver<ResultBean<CinemaReplyBean>>() {
            @Override
            public void onSuccess(ResultBean<CinemaReplyBean> bean) {
                if (bean.isSuccessful()) {
                    if (bean.content.cinemaReplyList != null) {
                        presenter.page += 1;
                        presenter.cinemaReplyList.clear();
                        presenter.cinemaReplyList.addAll(bean.content.cinemaReplyList);
                        adapter.notifyDataSetChanged();
                        // Decided after the replacement, so the empty-state layout appears when a
                        // refresh returns an empty list and hides again once rows come back.
                        if (presenter.cinemaReplyList.size() == 0){
                            noDataLayout.setVisibility(View.VISIBLE);
                        } else {
                            noDataLayout.setVisibility(View.GONE);
                        }
                    }
                } else {
                    // A rejected refresh restores the page saved in onRefresh. Code 50003 also
                    // shows the message, opens the login screen and finishes the host activity.
                    presenter.page = pageBeforeRefresh;
                    // 登录失效，跳转登录页
                    if (bean.code == 50003) {
                        ToastUtil.showShortToast(getActivity(), bean.message);
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent);
                        getActivity().finish();
                    } else {
                        ToastUtil.showShortToast(getActivity(), bean.message);
                    }
                }
                refreshLayout.finishRefresh();
            }

            @Override
            public void onError(String message) {
                ToastUtil.showShortToast(getActivity(), getActivity().getString(R.string.error));
                // A request error also restores the saved page, so a later load-more does not
                // continue from page 0.
                presenter.page = pageBeforeRefresh;
                refreshLayout.finishRefresh();
            }

            @Override
            public void onFinish() {

            }
        });
    }

    private void getMoreCinemaRepltList() {
        // Appends the next page. A null or empty result marks the layout as having no more data
        // and leaves the page unchanged; a non-empty one advances the page and appends. Failures
        // end the load with finishLoadMore(false) and leave the list untouched.
        presenter.getCinemaRepltList(getUserInfo().token, new BaseObserver<ResultBean<CinemaReplyBean>>() {
            @Override
            public void onSuccess(ResultBean<CinemaReplyBean> bean) {
                if (bean.isSuccessful()) {
                    if (bean.content.cinemaReplyList == null || bean.content.cinemaReplyList.size() == 0) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        presenter.page += 1;
                        presenter.cinemaReplyList.addAll(bean.content.cinemaReplyList);
                        adapter.notifyDataSetChanged();
                    }
                    // This still runs after finishLoadMoreWithNoMoreData, so both calls reach the
                    // layout when a page comes back empty.
                    refreshLayout.finishLoadMore();
                } else {
                    refreshLayout.finishLoadMore(false);
                }
            }

            @Override
            public void onError(String message) {
                refreshLayout.finishLoadMore(false);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Sends a reply for a type 3 record, taking sid and reply_id from the record at
     * presenter.position. The typed text is cleared only when the response reports is_ok.
     */
    private void goodsReply() {
        ReplyVo vo = new ReplyVo();
        vo.token = getUserInfo().token;
        vo.content = contentEdt.getText().toString();
        vo.sid = presenter.cinemaReplyList.get(presenter.position).sid;
        vo.rid = presenter.cinemaReplyList.get(presenter.position).reply_id;
        presenter.goodsReply(vo, new BaseObserver<ResultBean<IsOkBean>>() {
            @Override
            public void onSuccess(ResultBean<IsOkBean> bean) {
                if (bean.isSuccessful()) {
                    // A successful response with is_ok false shows the same message as a rejected
                    // response.
                    if (bean.content.is_ok) {
                        contentEdt.setText("");
                        ToastUtil.showShortToast(getActivity(), getActivity().getString(R.string.reply_success));
                    } else {
                        ToastUtil.showShortToast(getActivity(), getActivity().getString(R.string.reply_error));
                    }

                } else {
                    ToastUtil.showShortToast(getActivity(), getActivity().getString(R.string.reply_error));
                }
            }

            @Override
            public void onError(String message) {
                ToastUtil.showShortToast(getActivity(), getActivity().getString(R.string.error));
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Same flow as goodsReply, but for type 1 records, through presenter.moviceReply.
     */
    private void moviceReply() {
        ReplyVo vo = new ReplyVo();
        vo.token = getUserInfo().token;
        vo.content = contentEdt.getText().toString();
        vo.sid = presenter.cinemaReplyList.get(presenter.position).sid;
        vo.rid = presenter.cinemaReplyList.get(presenter.position).reply_id;
        presenter.moviceReply(vo, new BaseObserver<ResultBean<IsOkBean>>() {
            @Override
            public void onSuccess(ResultBean<IsOkBean> bean) {
                if (bean.isSuccessful()) {
                    if (bean.content.is_ok) {
                        contentEdt.setText("");
                        ToastUtil.showShortToast(getActivity(), getActivity().getString(R.string.reply_success));
                    } else {
                        ToastUtil.showShortToast(getActivity(), getActivity().getString(R.string.reply_error));
                    }

                } else {
                    ToastUtil.showShortToast(getActivity(), getActivity().getString(R.string.reply_error));
                }
            }

            @Override
            public void onError(String message) {
                ToastUtil.showShortToast(getActivity(), getActivity().getString(R.string.error));
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Same flow as goodsReply, but for type 5 records, through presenter.videoReply.
     */
    private void videoReply() {
        ReplyVo vo = new ReplyVo();
        vo.token = getUserInfo().token;
        vo.content = contentEdt.getText().toString();
        vo.sid = presenter.cinemaReplyList.get(presenter.position).sid;
        vo.rid = presenter.cinemaReplyList.get(presenter.position).reply_id;
        presenter.videoReply(vo, new BaseObserver<ResultBean<IsOkBean>>() {
            @Override
            public void onSuccess(ResultBean<IsOkBean> bean) {
                if (bean.isSuccessful()) {
                    if (bean.content.is_ok) {
                        contentEdt.setText("");
                        ToastUtil.showShortToast(getActivity(), getActivity().getString(R.string.reply_success));
                    } else {
                        ToastUtil.showShortToast(getActivity(), getActivity().getString(R.string.reply_error));
                    }

                } else {
                    ToastUtil.showShortToast(getActivity(), getActivity().getString(R.string.reply_error));
                }
            }

            @Override
            public void onError(String message) {
                ToastUtil.showShortToast(getActivity(), getActivity().getString(R.string.error));
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
