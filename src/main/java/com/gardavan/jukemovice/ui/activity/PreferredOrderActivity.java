/*
 * Hosts three order lists as tabs over viewPager: all orders, awaiting receipt and received. One
 * PreferredOrderFragment and two PreferredOrderDeliverFragment instances fill them. The manager
 * label toggles delete mode on the all-orders fragment. Two EventBus events update the screen: one
 * resets the label after a delete, and one refreshes the received list and jumps to its tab. The
 * activity registers with EventBus in initView and unregisters in onDestroy.
 */
package com.gardavan.jukemovice.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.base.BasePresenter;
import com.gardavan.jukemovice.base.MvpActivity;
import com.gardavan.jukemovice.event.DeleteOrderEvent;
import com.gardavan.jukemovice.event.PreferredOrderEvent;
import com.gardavan.jukemovice.ui.fragment.PreferredOrderDeliverFragment;
import com.gardavan.jukemovice.ui.fragment.PreferredOrderFragment;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Raw MvpActivity type, since this screen has no presenter.
 */
public class PreferredOrderActivity extends MvpActivity {

    @BindView(R.id.view)
    View view;
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tv_manager)
    TextView tvManager;

    /**
     * The fragments are fields so the click and event handlers can reach them after the tabs are
     * built.
     */
    PreferredOrderFragment preferredOrderFragment = new PreferredOrderFragment();
    /**
     * Constructor arguments 0 and 1 tell the two delivery fragments apart; their tab positions
     * come from the add order in initTabLayout.
     */
    PreferredOrderDeliverFragment waitFragment = new PreferredOrderDeliverFragment(0);
    PreferredOrderDeliverFragment receivedFragment = new PreferredOrderDeliverFragment(1);

    @Override
    public int getLayout() {
        return R.layout.activity_preferred_order;
    }

    @Override
    public BasePresenter initPresenter() {
        // No presenter; nothing in this activity calls one.
        return null;
    }

    @Override
    public void initStatusBar() {
        ImmersionBar.with(this).statusBarDarkFont(true, 1.0f).statusBarView(view).init();
    }

    @Override
    public void initView() {
        // Registers so the fragments' events reach the subscriber methods below; onDestroy
        // unregisters.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData() {
        initTabLayout();
    }

    private void initTabLayout() {
        // Titles and fragments are matched by index, so index 2 is receivedFragment; change()
        // depends on this.
        String[] title = {"全部", "待收货", "已收货"};
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(preferredOrderFragment);
        fragments.add(waitFragment);
        fragments.add(receivedFragment);
        tabLayout.setViewPager(viewPager, title, this, fragments);
    }

    /**
     * True while the all-orders list is in delete mode; the manager label then shows 取消.
     */
    private boolean isDelete = false;

    @OnClick({R.id.back, R.id.tv_manager})
    public void onClick(View view) {
        if (view.getId() == R.id.tv_manager) {
            // Each tap flips the mode. For example, false becomes true, the fragment enters delete
            // mode and the label reads 取消; the next tap reverses all three.
            isDelete = !isDelete;
            preferredOrderFragment.setChangeDeleteState(isDelete);
            tvManager.setText(isDelete ? "取消" : "管理");
            return;
        }
        // Any other bound id is back.
        finish();
    }

    /**
     * Runs on the main thread because it sets the label text.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changerManeger(DeleteOrderEvent event) {
        // The list leaves delete mode itself after a delete; only the flag and label follow.
        isDelete = false;
        tvManager.setText("管理");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void change(PreferredOrderEvent event){
        // Reloads the received list, then switches to tab 2, which is receivedFragment by the
        // order in initTabLayout.
        receivedFragment.getPreferredOrderList();
        tabLayout.setCurrentTab(2);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters after super.onDestroy, which pairs with the registration in initView.
        EventBus.getDefault().unregister(this);
    }
}
