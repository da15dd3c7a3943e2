/*
 * Connects MyVideoActivity's annotated fields and its onClick method to views found in a given
 * view tree, and undoes this in unbind. The constructor looks up each view by id and fails with an
 * exception if a required one is missing or has the wrong type. It wires each clickable view to a
 * debouncing listener that calls target.onClick. Clickable views are also kept in private fields
 * so unbind can remove their listeners, after which it nulls every target field; unbind can run
 * only once.
 */
package com.gardavan.jukemovice.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.ui.view.AutofitViewPager;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyVideoActivity_ViewBinding implements Unbinder {
    /**
     * Cleared in unbind, where a null value marks the bindings as already released.
     */
    private MyVideoActivity target;

    /**
     * Each of these views keeps a reference so unbind can detach its listener. Five of them,
     * backView through friendLayoutView, have no matching field on the activity.
     */
    private View headIvView;
    private View userDetailView;
    private View findFriendBtnView;
    private View backView;
    private View changeInfoBtnView;
    private View followLayoutView;
    private View fansLayoutView;
    private View friendLayoutView;

    /**
     * Uses the window's decor view as the root, so each id is searched across the whole activity
     * layout.
     */
    public MyVideoActivity_ViewBinding(MyVideoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MyVideoActivity_ViewBinding(final MyVideoActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException when the id is missing or the view
        // is of another type, and names the field in the message.
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.videoTabLayout, "field 'tabLayout'", SlidingTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.videoViewPager, "field 'viewPager'", AutofitViewPager.class);
        View view;
        // headIv is both a field and a click source, so the view is found once, cast for the
        // field, and kept for the listener.
        view = Utils.findRequiredView(source, R.id.headIv, "field 'headIv' and method 'onClick'");
        target.headIv = Utils.castView(view, R.id.headIv, "field 'headIv'", RoundedImageView.class);
        headIvView = view;
        // The debouncing listener ignores a tap that arrives before the previous one has been
        // processed on the main thread, so a fast double tap does not start two activities or send
        // two follow requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.userNameTv = Utils.findRequiredViewAsType(source, R.id.userNameTv, "field 'userNameTv'", TextView.class);
        target.sexIv = Utils.findRequiredViewAsType(source, R.id.sexIv, "field 'sexIv'", ImageView.class);
        target.ageTv = Utils.findRequiredViewAsType(source, R.id.ageTv, "field 'ageTv'", TextView.class);
        target.cinemaTv = Utils.findRequiredViewAsType(source, R.id.cinemaTv, "field 'cinemaTv'", TextView.class);
        target.likeCountTv = Utils.findRequiredViewAsType(source, R.id.likeCountTv, "field 'likeCountTv'", TextView.class);
        target.focusTv = Utils.findRequiredViewAsType(source, R.id.focusTv, "field 'focusTv'", TextView.class);
        target.fansTv = Utils.findRequiredViewAsType(source, R.id.fansTv, "field 'fansTv'", TextView.class);
        target.friendTv = Utils.findRequiredViewAsType(source, R.id.friendTv, "field 'friendTv'", TextView.class);
        target.friendTv1 = Utils.findRequiredViewAsType(source, R.id.friendTv1, "field 'friendTv1'", TextView.class);
        view = Utils.findRequiredView(source, R.id.userDetail, "field 'userDetail' and method 'onClick'");
        target.userDetail = Utils.castView(view, R.id.userDetail, "field 'userDetail'", TextView.class);
        userDetailView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.refreshHeader = Utils.findRequiredViewAsType(source, R.id.refreshHeader, "field 'refreshHeader'", MaterialHeader.class);
        view = Utils.findRequiredView(source, R.id.findFriendBtn, "field 'findFriendBtn' and method 'onClick'");
        target.findFriendBtn = Utils.castView(view, R.id.findFriendBtn, "field 'findFriendBtn'", TextView.class);
        findFriendBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.changeInfoTv = Utils.findRequiredViewAsType(source, R.id.changeInfoTv, "field 'changeInfoTv'", TextView.class);
        target.followIv = Utils.findRequiredViewAsType(source, R.id.followIv, "field 'followIv'", ImageView.class);
        target.companyTv = Utils.findRequiredViewAsType(source, R.id.companyTv, "field 'companyTv'", TextView.class);
        target.companyLayout = Utils.findRequiredViewAsType(source, R.id.companyLayout, "field 'companyLayout'", LinearLayout.class);
        // back, changeInfoBtn, followLayout, fansLayout and friendLayout are click-only. No
        // activity field is set for them; only the listener is attached and the view is stored.
        view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.changeInfoBtn, "method 'onClick'");
        changeInfoBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.followLayout, "method 'onClick'");
        followLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.fansLayout, "method 'onClick'");
        fansLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.friendLayout, "method 'onClick'");
        friendLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MyVideoActivity target = this.target;
        // Because target is cleared just below, a second call finds it null and throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these fields drops the activity's references to the views, so the view tree is
        // no longer held through them.
        target.tabLayout = null;
        target.viewPager = null;
        target.headIv = null;
        target.userNameTv = null;
        target.sexIv = null;
        target.ageTv = null;
        target.cinemaTv = null;
        target.likeCountTv = null;
        target.focusTv = null;
        target.fansTv = null;
        target.friendTv = null;
        target.friendTv1 = null;
        target.userDetail = null;
        target.refreshLayout = null;
        target.refreshHeader = null;
        target.findFriendBtn = null;
        target.changeInfoTv = null;
        target.followIv = null;
        target.companyTv = null;
        target.companyLayout = null;

        // Each listener holds the activity through target.onClick, so the listeners are removed as
        // well as the stored views.
        headIvView.setOnClickListener(null);
        headIvView = null;
        userDetailView.setOnClickListener(null);
        userDetailView = null;
        findFriendBtnView.setOnClickListener(null);
        findFriendBtnView = null;
        backView.setOnClickListener(null);
        backView = null;
        changeInfoBtnView.setOnClickListener(null);
        changeInfoBtnView = null;
        followLayoutView.setOnClickListener(null);
        followLayoutView = null;
        fansLayoutView.setOnClickListener(null);
        fansLayoutView = null;
        friendLayoutView.setOnClickListener(null);
        friendLayoutView = null;
    }
}
