/*
 * Lets the user rate and review either a cinema or a film, chosen by the int extra commentType (0
 * for a cinema, 1 for a film). A touch listener turns the five-star bar into a 0 to 10 score shown
 * in markTv, and a text watcher shows the typed length. On confirm, submitComment checks the
 * trimmed text, reads the score back from markTv and hands both to the presenter with the cinemaId
 * or movie_id extra. The observer closes the screen on success, and a film review also posts a
 * CommentEvent so the pending-review list can drop the entry.
 */
package com.gardavan.jukemovice.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.base.BaseObserver;
import com.gardavan.jukemovice.base.MvpActivity;
import com.gardavan.jukemovice.entity.bean.IsOkBean;
import com.gardavan.jukemovice.entity.bean.ResultBean;
import com.gardavan.jukemovice.event.CommentEvent;
import com.gardavan.jukemovice.presenter.FilmTicketAndCinemaCommentPresenter;
import com.gardavan.jukemovice.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public class FilmTicketAndCinemaCommentActivity extends MvpActivity<FilmTicketAndCinemaCommentPresenter> {
    @BindView(R.id.view)
    View view;
    @BindView(R.id.commentRb)
    RatingBar commentRb;
    @BindView(R.id.markTv)
    TextView markTv;
    @BindView(R.id.commentEdt)
    EditText commentEdt;
    @BindView(R.id.commentNumberTv)
    TextView commentNumberTv;
    @BindView(R.id.loadingLayout)
    RelativeLayout loadingLayout;
    @BindView(R.id.titleCenter)
    TextView titleCenter;

    @Override
    public void initData() {

    }


    @Override
    public void initStatusBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 1.0f)
                .statusBarView(view)
                .init();
    }

    @Override
    public FilmTicketAndCinemaCommentPresenter initPresenter() {
        return new FilmTicketAndCinemaCommentPresenter();
    }

    @Override
    public void initView() {
        initRatingBar();
        initEditText();
        // -1 is the default when the extra is absent; any value other than 0 or 1 leaves the title
        // text untouched.
        int commentType = getIntent().getIntExtra("commentType", -1);
        if (commentType == 0) {
            titleCenter.setText(getIntent().getStringExtra("cinemaName"));
        } else if (commentType == 1) {
            titleCenter.setText(getString(R.string.film_comment));
        }
    }

    @OnClick({R.id.back, R.id.confirmBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.confirmBtn:
                submitComment();
                break;

        }
    }

    /**
     * 初始化评分
     */
    private void initRatingBar() {
        commentRb.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The score is the star rating doubled. 5 and 0 are written as "10" and "0", but
                // other ratings go through float concatenation, so 3.5 stars shows "7.0" and 2
                // stars shows "4.0".
                if (commentRb.getRating() == 5) {
                    markTv.setText("10");
                } else if (commentRb.getRating() == 0) {
                    markTv.setText("0");
                } else {
                    markTv.setText(((commentRb.getRating()) * 2) + "");
                }
                // Returning false leaves the event unconsumed, so the RatingBar still handles the
                // touch and moves its stars.
                return false;
            }
        });
    }

    /**
     * 初始化评论输入框
     */
    private void initEditText() {
        commentEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Shows the raw length including spaces, while submitComment checks the trimmed
                // length, so the two can differ.
                commentNumberTv.setText(charSequence.length() + "");
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }


    /**
     * 提交评论信息
     */
    private void submitComment() {
        String commentText = commentEdt.getText().toString().trim();
        // The checks run in order on the trimmed text: empty, shorter than 6, then longer than
        // 100. For example "  abc  " trims to 3 characters and gets the six-character hint. Each
        // failure returns before the loading overlay appears.
        if ("".equals(commentText)) {
            ToastUtil.showShortToast(FilmTicketAndCinemaCommentActivity.this,
                    getString(R.string.comment_not_empty));
            return;
        }
        if (commentText.length() < 6) {
            ToastUtil.showShortToast(FilmTicketAndCinemaCommentActivity.this,
                    getString(R.string.comment_six));
            return;
        }
        if (commentText.length() > 100) {
            ToastUtil.showShortToast(FilmTicketAndCinemaCommentActivity.this,
                    getString(R.string.comment_hundred));
            return;
        }
        // The score sent is whatever text markTv holds, so it reflects the last touch on the
        // rating bar.
        String mark = markTv.getText().toString();
        // The overlay stays visible until one of the observer callbacks hides it.
        loadingLayout.setVisibility(View.VISIBLE);
        int commentType = getIntent().getIntExtra("commentType", -1);
        if (commentType != -1) {
            switch (commentType) {
                case 0:
                    makeCinemaComment(getIntent().getStringExtra("cinemaId"), mark, commentText);
                    break;
                case 1:
                    makeFilmComment(getIntent().getStringExtra("movie_id"), mark, commentText);
                    break;
            }
        }
    }


    /**
     * 发表影院评论
     */
    private void makeCinemaComment(String id, String score, String content) {
        // A successful result shows a success toast and finishes. An unsuccessful result shows the
        // server's message and keeps the screen open for another try. Both paths, and onError,
        // hide the loading overlay.
        presenter.makeCinemaComment(getUserInfo().token,
                id, score, content, new BaseObserver<ResultBean<IsOkBean>>() {
                    @Override
                    public void onSuccess(ResultBean<IsOkBean> bean) {
                        if (bean.isSuccessful()) {
                            ToastUtil.showShortToast(FilmTicketAndCinemaCommentActivity.this,
                                    getString(R.string.comment_success));
                            finish();
                        } else {
                            ToastUtil.showShortToast(FilmTicketAndCinemaCommentActivity.this, bean.message);
                        }
                        loadingLayout.setVisibility(View.GONE);
                    }

                    // Nothing to do here, because onSuccess and onError each hide the overlay
                    // themselves.
                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onError(String msg) {
                        loadingLayout.setVisibility(View.GONE);
                        ToastUtil.showShortToast(FilmTicketAndCinemaCommentActivity.this,
                                getString(R.string.error));
                    }
                });
    }

    /**
     * 发表影片评论
     */
    private void makeFilmComment(String id, String score, String content) {
        presenter.makeFilmComment(getUserInfo().token,
                id, score, content, new BaseObserver<ResultBean<IsOkBean>>() {
                    @Override
                    public void onSuccess(ResultBean<IsOkBean> bean) {
                        if (bean.isSuccessful()) {
                            ToastUtil.showShortToast(FilmTicketAndCinemaCommentActivity.this,
                                    getString(R.string.comment_success));
                            // Posted before finish so the pending-review list, which subscribes to
                            // CommentEvent, removes the item the user opened this screen from.
                            EventBus.getDefault().post(new CommentEvent(true));
                            finish();
                        } else {
                            ToastUtil.showShortToast(FilmTicketAndCinemaCommentActivity.this, bean.message);
                        }
                        loadingLayout.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onError(String msg) {
                        loadingLayout.setVisibility(View.GONE);
                        ToastUtil.showShortToast(FilmTicketAndCinemaCommentActivity.this,
                                getString(R.string.error));
                    }
                });
    }

    @Override
    public int getLayout() {
        return R.layout.activity_film_ticket_and_cinema_comment;
    }
}
