/*
 * Shows a ticket notice screen. On data init it asks the presenter for the order remark and
 * renders it as HTML in a text view, and the back button closes the screen. The remark request
 * runs through a BaseObserver, and only its success callback touches the view.
 */
package com.gardavan.jukemovice.ui.activity;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.base.BaseObserver;
import com.gardavan.jukemovice.base.MvpActivity;
import com.gardavan.jukemovice.entity.bean.RemarkBean;
import com.gardavan.jukemovice.entity.bean.ResultBean;
import com.gardavan.jukemovice.presenter.TicketNoticePresenter;

public class TicketNoticeActivity extends MvpActivity<TicketNoticePresenter> {

    @BindView(R.id.remarkTv)
    TextView remarkTv;
    @BindView(R.id.view)
    View view;

    @Override
    public TicketNoticePresenter initPresenter() {
        return new TicketNoticePresenter();
    }

    @Override
    public void initStatusBar() {
        // Gives the status bar dark text and hands the bound view to ImmersionBar as the
        // status-bar spacer.
        ImmersionBar.with(this).statusBarDarkFont(true, 1f).statusBarView(view).init();
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        getOrderRemark();
    }

    @OnClick({R.id.back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    private void getOrderRemark() {
        presenter.getOrderRemark(new BaseObserver<ResultBean<RemarkBean>>() {
            @Override
            public void onSuccess(ResultBean<RemarkBean> bean) {
                // Unsuccessful results, errors and completion all leave the text view as the
                // layout set it; only a successful result fills it.
                if (bean.isSuccessful()) {

                    // Html.fromHtml turns markup in the remark into styled text.
                    remarkTv.setText(Html.fromHtml(bean.content.order_remark));
                }
            }

            @Override
            public void onError(String message) {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    public int getLayout() {
        return R.layout.activity_ticket_notice;
    }

}
