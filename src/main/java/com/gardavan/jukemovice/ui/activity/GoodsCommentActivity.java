/*
 * Lets the user rate and review one purchased goods item, then submits the review and closes. The
 * item arrives as a serialized intent extra and is kept on the presenter. The presenter also holds
 * the three ratings and the chosen type, and it sends the request. The rating bars and the radio
 * group write into presenter fields as the user changes them, and the confirm button reads them
 * back, checks the text and sends everything with the user's token. A successful submit posts a
 * CommentEvent on the default EventBus and then finishes.
 */
package com.gardavan.jukemovice.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.base.BaseObserver;
import com.gardavan.jukemovice.base.MvpActivity;
import com.gardavan.jukemovice.entity.bean.GoodsCommentBean;
import com.gardavan.jukemovice.entity.bean.IsOkBean;
import com.gardavan.jukemovice.entity.bean.ResultBean;
import com.gardavan.jukemovice.event.CommentEvent;
import com.gardavan.jukemovice.presenter.GoodsCommentPresenter;
import com.gardavan.jukemovice.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public class GoodsCommentActivity extends MvpActivity<GoodsCommentPresenter> implements RatingBar.OnRatingBarChangeListener {

    @BindView(R.id.view)
    View view;

    @BindView(R.id.seviceRb)
    RatingBar seviceRb;
    @BindView(R.id.speedRb)
    RatingBar speedRb;
    @BindView(R.id.delishRb)
    RatingBar delishRb;

    @BindView(R.id.commentEdt)
    EditText commentEdt;
    @BindView(R.id.commentNumberTv)
    TextView commentNumberTv;

    @BindView(R.id.select)
    RadioGroup select;
    @BindView(R.id.type_1)
    RadioButton mRbType1;

    @BindView(R.id.goodsIv)
    ImageView goodsIv;
    @BindView(R.id.goodsName)
    TextView goodsName;
    @BindView(R.id.goodsPrice)
    TextView goodsPrice;
    @BindView(R.id.goodsDetail)
    TextView goodsDetail;

    @BindView(R.id.loadingLayout)
    RelativeLayout loadingLayout;


    @Override
    public int getLayout() {
        return R.layout.activity_goods_comment;
    }


    @Override
    public GoodsCommentPresenter initPresenter() {
        return new GoodsCommentPresenter();
    }

    @Override
    public void initStatusBar() {
        ImmersionBar.with(this).statusBarDarkFont(true, 1f).statusBarView(view).init();
    }

    @Override
    public void initView() {
        initEditText();
        // When the extra is absent, goodsInfo stays null and the header views keep their layout
        // defaults. submitComment then refuses with an error toast instead of sending.
        presenter.goodsInfo = (GoodsCommentBean.GoodsComment) getIntent().getSerializableExtra("goods_info");
        if (presenter.goodsInfo != null) {
            goodsName.setText(presenter.goodsInfo.name);
            goodsPrice.setText(presenter.goodsInfo.price);
            goodsDetail.setText(presenter.goodsInfo.detail);
            // The item's image path is appended to a fixed host, and the placeholder shape shows
            // until the image is loaded.
            Glide.with(this).load("https://oss.cinema-app.example" + presenter.goodsInfo.images)
                    .placeholder(R.drawable.shape_image_default).centerCrop().into(goodsIv);
        }

        // Preselects the first of the two type options.
        mRbType1.setChecked(true);
        // All three bars share this activity as their listener, and onRatingChanged tells them
        // apart by view id.
        seviceRb.setOnRatingBarChangeListener(this);
        speedRb.setOnRatingBarChangeListener(this);
        delishRb.setOnRatingBarChangeListener(this);

        select.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps the checked button to type 1 or 2. Any other id leaves presenter.type
                // unchanged.
                switch (checkedId) {
                    case R.id.type_1:
                        presenter.type = 1;
                        break;
                    case R.id.type_2:
                        presenter.type = 2;
                        break;
                }
            }
        });
    }

    @Override
    public void initData() {

    }

    /**
     * Both clicks go through this one handler, which switches on the clicked view's id.
     */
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
     * The counter shows the raw length on every edit, including spaces that submitComment trims
     * away. For example, "  hello " shows 8 here while validation counts 5.
     */
    private void initEditText() {
        commentEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                commentNumberTv.setText(s.length() + "");
            }
            @Override
            public void afterTextChanged(Editable s) { }
        });
    }

    /**
     * Stored scores are twice the star value, so 3.5 stars becomes 7.0. A bar's score is written
     * only when its rating changes, and fromUser is ignored, so changes the user did not make are
     * stored the same way.
     */
    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        switch (ratingBar.getId()) {
            case R.id.seviceRb:
                presenter.sevice = rating * 2;
                break;
            case R.id.speedRb:
                presenter.speed = rating * 2;
                break;
            case R.id.delishRb:
                presenter.delish = rating * 2;
                break;
        }
    }

    /**
     * The checks run in this order on the trimmed text: empty, fewer than 6 characters, more than
     * 100, then a missing goods item. Each failure shows its own toast and returns before anything
     * is sent, so only texts of 6 to 100 characters inclusive reach the request.
     */
    private void submitComment() {
        String commentContent = commentEdt.getText().toString().trim();

        if ("".equals(commentContent)) {
            ToastUtil.showShortToast(this, getString(R.string.comment_not_empty));
            return;
        }
        if (commentContent.length() < 6) {
            ToastUtil.showShortToast(this, getString(R.string.comment_six));
            return;
        }
        if (commentContent.length() > 100) {
            ToastUtil.showShortToast(this, getString(R.string.comment_hundred));
            return;
        }
        if (presenter.goodsInfo == null) {
            ToastUtil.showShortToast(this, getString(R.string.error));
            return;
        }

        // The overlay is shown before the request, and both onSuccess and onError hide it again.
        loadingLayout.setVisibility(View.VISIBLE);

        // Scores and type are sent as strings built by concatenation. The goods id and order id
        // come from the item passed in the intent.
        presenter.goodsComment(getUserInfo().token, presenter.goodsInfo.goods_id, presenter.speed + "", presenter.delish + "",
                presenter.sevice + "", presenter.type + "", commentContent, presenter.goodsInfo.orderform_id, new BaseObserver<ResultBean<IsOkBean>>() {
                    @Override
                    public void onSuccess(ResultBean<IsOkBean> retBean) {
                        if (retBean.isSuccessful()) {
                            ToastUtil.showShortToast(GoodsCommentActivity.this, getString(R.string.comment_success));
                            // The event is posted before finish so that subscribers learn the
                            // comment went through.
                            EventBus.getDefault().post(new CommentEvent(true));
                            finish();
                        } else {
                            // When the server refuses, the activity stays open and shows the
                            // server's message, so the user can edit and try again.
                            ToastUtil.showShortToast(GoodsCommentActivity.this, retBean.message);
                        }
                        loadingLayout.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(String msg) {
                        loadingLayout.setVisibility(View.GONE);
                        ToastUtil.showShortToast(GoodsCommentActivity.this, getString(R.string.error));
                    }

                    @Override
                    public void onFinish() { }
                });
    }

}
