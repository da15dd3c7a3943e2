/*
 * Shows one comment in a header (avatar, name, text, date) with its replies in a list below, and
 * lets the user reply either to the comment or to one of the replies. The intent extras "type" and
 * "sid" decide which presenter calls run: the comment detail loads for every type, but replies
 * load and can be sent only for types 1, 3 and 5. The presenter owns both the reply list the
 * adapter draws and `position`, the index of the reply being answered. Reply buttons set
 * `position`, and the send button reads it to choose the reply id.
 */
package com.gardavan.jukemovice.ui.activity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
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
import com.gardavan.jukemovice.entity.bean.CinemaReplyBean;
import com.gardavan.jukemovice.entity.bean.IsOkBean;
import com.gardavan.jukemovice.entity.bean.ResultBean;
import com.gardavan.jukemovice.entity.bean.VideoReplyBean;
import com.gardavan.jukemovice.entity.vo.ReplyVo;
import com.gardavan.jukemovice.presenter.ReplyListPresenter;
import com.gardavan.jukemovice.ui.adapter.ReplyListAdapter;
import com.gardavan.jukemovice.util.DateUtil;
import com.gardavan.jukemovice.util.ToastUtil;
import com.makeramen.roundedimageview.RoundedImageView;

public class ReplyListActivity extends MvpActivity<ReplyListPresenter> {

    @BindView(R.id.view)
    View view;
    @BindView(R.id.cinemaIv)
    RoundedImageView cinemaIv;
    @BindView(R.id.nameTv)
    TextView nameTv;
    @BindView(R.id.replyContent)
    TextView replyContent;
    @BindView(R.id.dateTv)
    TextView dateTv;
    @BindView(R.id.contentEdt)
    EditText contentEdt;
    @BindView(R.id.recycle)
    RecyclerView recycle;
    
    /**
     * Shares presenter.replyList, so appending to that list and calling notifyDataSetChanged is
     * all it takes to refresh the screen.
     */
    private ReplyListAdapter adapter;

    @Override
    public int getLayout() {
        return R.layout.activity_reply_list;
    }

    @Override
    public ReplyListPresenter initPresenter() {
        return new ReplyListPresenter();
    }

    @Override
    public void initStatusBar() {
        ImmersionBar.with(this).statusBarDarkFont(true, 1.0f).statusBarView(view).init();
    }

    @Override
    public void initView() {
        initRecycle();
    }

    @Override
    public void initData() {
        // Both requests start at once and each fills its own part of the screen, so they may
        // finish in either order.
        getCommentDetail();
        getReplyList(getIntent().getIntExtra("type",0),getIntent().getStringExtra("sid"));
    }
    
    

    @OnClick({R.id.back, R.id.sendBtn, R.id.replyBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.replyBtn:
                // -1 means replying to the comment itself rather than to a reply
                presenter.position = -1;
                // Focuses the input and opens the keyboard; the typed text is sent later by
                // sendBtn.
                showSoftInputFromWindow(contentEdt);
                break;
            case R.id.sendBtn:
                // Only an empty field is rejected, so text made only of spaces is still sent.
                if (contentEdt.getText().toString().length() == 0) {
                    return;
                } else {
                    // The type picks the endpoint; for any other type the tap does nothing and the
                    // text stays in the field.
                    switch (getIntent().getIntExtra("type", 0)) {
                        case 1:
                            moviceReply();
                            break;
                        case 3:
                            goodsReply();
                            break;
                        case 5:
                            videoReply();
                            break;
                    }
                }
                break;
        }
    }

    private void initRecycle() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recycle.setLayoutManager(manager);
        // The adapter receives the presenter's list object itself rather than a copy made here.
        adapter = new ReplyListAdapter(R.layout.item_reply,presenter.replyList);
        recycle.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    case R.id.replyBtn:
                        // Stores the tapped row's index into replyList; it is not reset after a
                        // send, so later sends go to the same reply until another reply button is
                        // pressed.
                        presenter.position = position;
                        showSoftInputFromWindow(contentEdt);
                        break;
                }
            }
        });
    }

    private void getCommentDetail() {
        presenter.getCommentDetail(getUserInfo().token, getIntent().getIntExtra("type", 0), getIntent().getStringExtra("sid"), new BaseObserver<ResultBean<CinemaReplyBean.CinemaReplyInfo>>() {
            @Override
            public void onSuccess(ResultBean<CinemaReplyBean.CinemaReplyInfo> bean) {
                // On an unsuccessful result the header keeps its layout defaults, and errors are
                // ignored.
                if (bean.isSuccessful()) {
                    // The avatar field is a path that is appended to the image host; the
                    // placeholder shows until the image loads.
                    Glide.with(ReplyListActivity.this).load("https://oss.movie-app.example" + bean.content.avatar).placeholder(R.drawable.shape_image_default).into(cinemaIv);
                    nameTv.setText(bean.content.nickname);
                    replyContent.setText(bean.content.content);
                    // created_time is multiplied into milliseconds with a long literal, so the
                    // product is computed as a long; for example 3,000,000 × 1000 = 3,000,000,000,
                    // which would not fit in an int (maximum 2,147,483,647).
                    dateTv.setText(DateUtil.stampToDate(bean.content.created_time*1000L,"yyyy-MM-dd"));
                }
            }

            @Override
            public void onError(String error) {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Types 2 and 4 load no replies, so the list stays empty for them.
     */
    private void getReplyList(int type, String sid){
        switch (type){
            case 1:
                getMoviceReplyList(sid);
                break;
            case 2:

                break;
            case 3:
                getGoodsReplyList(sid);
                break;
            case 4:

                break;
            case 5:
                getVideoReplyList(sid);
                break;
        }
    }

    private void getMoviceReplyList(String sid) {
        presenter.getMoviceReplyList(sid, getUserInfo().token, 0, new BaseObserver<ResultBean<VideoReplyBean>>() {
            @Override
            public void onSuccess(ResultBean<VideoReplyBean> bean) {
                if (bean.isSuccessful()) {
                    // Appends to the list rather than replacing it; it is loaded once, from
                    // initData.
                    presenter.replyList.addAll(bean.content.videoReplyList);
                    adapter.notifyDataSetChanged();
                } else {
                    // On a failed result the server's own message is shown as a toast.
                    ToastUtil.showShortToast(ReplyListActivity.this, bean.message);
                }
            }

            @Override
            public void onError(String error) {
                ToastUtil.showShortToast(ReplyListActivity.this, getString(R.string.error));
            }

            @Override
            public void onFinish() {

            }
        });
    }

    private void getGoodsReplyList(String sid) {

        presenter.getGoodsReplyList(sid, getUserInfo().token, 0, new BaseObserver<ResultBean<VideoReplyBean>>() {
            @Override
            public void onSuccess(ResultBean<VideoReplyBean> bean) {
                if (bean.isSuccessful()) {
                    presenter.replyList.addAll(bean.content.videoReplyList);
                    adapter.notifyDataSetChanged();
                } else {
                    ToastUtil.showShortToast(ReplyListActivity.this, bean.message);
                }
            }

            @Override
            public void onError(String error) {
                ToastUtil.showShortToast(ReplyListActivity.this, getString(R.string.error));
            }

            @Override
            public void onFinish() {

            }
        });
    }

    private void getVideoReplyList(String sid) {
        presenter.getVideoReplyList(sid, getUserInfo().token, 0, new BaseObserver<ResultBean<VideoReplyBean>>() {
            @Override
            public void onSuccess(ResultBean<VideoReplyBean> bean) {
                if (bean.isSuccessful()) {
                    presenter.replyList.addAll(bean.content.videoReplyList);
                    adapter.notifyDataSetChanged();
                } else {
                    ToastUtil.showShortToast(ReplyListActivity.this, bean.message);
                }
            }

            @Override
            public void onError(String error) {
                ToastUtil.showShortToast(ReplyListActivity.this, getString(R.string.error));
            }

            @Override
            public void onFinish() {

            }
        });
    }

    private void goodsReply(){
        ReplyVo replyVo = new ReplyVo();
        replyVo.token = getUserInfo().token;
        replyVo.content = contentEdt.getText().toString();
        replyVo.sid = getIntent().getStringExtra("sid");
        // With position -1 rid is left unset, so the reply goes to the comment itself; otherwise,
        // for example, position 2 sends replyList.get(2).reply_id as the target.
        if (presenter.position != -1)
            replyVo.rid = presenter.replyList.get(presenter.position).reply_id;

        presenter.goodsReply(replyVo, new BaseObserver<ResultBean<IsOkBean>>() {
            @Override
            public void onSuccess(ResultBean<IsOkBean> bean) {
                // Success needs both a successful result and is_ok; only then is the input
                // cleared, so text from a failed reply stays for a retry. The reply list is not
                // reloaded here.
                if (bean.isSuccessful() && bean.content.is_ok) {
                    contentEdt.setText("");
                    ToastUtil.showShortToast(ReplyListActivity.this,getString(R.string.reply_success));
                } else {
                    ToastUtil.showShortToast(ReplyListActivity.this,getString(R.string.reply_error));
                }
            }

            @Override
            public void onError(String error) {
                ToastUtil.showShortToast(ReplyListActivity.this, getString(R.string.error));
            }

            @Override
            public void onFinish() {

            }
        });
    }


    private void moviceReply() {
        ReplyVo replyVo = new ReplyVo();
        replyVo.token = getUserInfo().token;
        replyVo.content = contentEdt.getText().toString();
        replyVo.sid = getIntent().getStringExtra("sid");
        // Same target rule as in goodsReply: -1 means the comment, any other value is an index
        // into replyList.
        if (presenter.position != -1)
            replyVo.rid = presenter.replyList.get(presenter.position).reply_id;

        presenter.moviceReply(replyVo, new BaseObserver<ResultBean<IsOkBean>>() {
            @Override
            public void onSuccess(ResultBean<IsOkBean> bean) {
                if (bean.isSuccessful() && bean.content.is_ok) {
                    contentEdt.setText("");
                    ToastUtil.showShortToast(ReplyListActivity.this,getString(R.string.reply_success));
                } else {
                    ToastUtil.showShortToast(ReplyListActivity.this,getString(R.string.reply_error));
                }
            }

            @Override
            public void onError(String error) {
                ToastUtil.showShortToast(ReplyListActivity.this, getString(R.string.error));
            }

            @Override
            public void onFinish() {

            }
        });
    }

    private void videoReply() {
        ReplyVo replyVo = new ReplyVo();
        replyVo.token = getUserInfo().token;
        replyVo.content = contentEdt.getText().toString();
        replyVo.sid = getIntent().getStringExtra("sid");
        // Same rid choice as the other reply methods, read from the shared presenter state.
        if (presenter.position != -1)
            replyVo.rid = presenter.replyList.get(presenter.position).reply_id;

        presenter.videoReply(replyVo, new BaseObserver<ResultBean<IsOkBean>>() {
            @Override
            public void onSuccess(ResultBean<IsOkBean> bean) {
                if (bean.isSuccessful() && bean.content.is_ok) {
                    contentEdt.setText("");
                    ToastUtil.showShortToast(ReplyListActivity.this,getString(R.string.reply_success));
                } else {
                    ToastUtil.showShortToast(ReplyListActivity.this,getString(R.string.reply_error));
                }
            }

            @Override
            public void onError(String error) {
                ToastUtil.showShortToast(ReplyListActivity.this, getString(R.string.error));
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Makes the field focusable before requesting focus, because requestFocus does nothing on a
     * view that cannot take focus, then asks the input method service to show the keyboard for it.
     */
    public static void showSoftInputFromWindow(EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, 0);
    }
}
