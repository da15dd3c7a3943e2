/*
 * Lists provinces and starts ProvinceCityActivity for the one tapped, then closes itself when the
 * city screen posts a ProvinceCityEvent. It registers with the default EventBus in initView and
 * unregisters in onDestroy, so it receives the event only while it exists.
 */
package com.gardavan.jukemovice.ui.activity;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.base.MvpActivity;
import com.gardavan.jukemovice.event.ProvinceCityEvent;
import com.gardavan.jukemovice.presenter.ProvincePresenter;
import com.gardavan.jukemovice.ui.adapter.ProvinceAdapter;
import com.gardavan.jukemovice.util.ChengShiHelper;

import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProvinceActivity extends MvpActivity<ProvincePresenter> {

    @BindView(R.id.view)
    View view;
    @BindView(R.id.recycle)
    RecyclerView recycle;

    private ProvinceAdapter adapter;

    @Override
    public void initData() {

    }

    @Override
    public ProvincePresenter initPresenter() {
        return new ProvincePresenter();
    }

    @Override
    public int getLayout() {
        return R.layout.activity_province;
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
        // Registration must happen before the city screen can post; otherwise getArea would not
        // run and this screen would stay open.
        EventBus.getDefault().register(this);
        initRecycle();
    }

    @OnClick({R.id.back})
    public void onClick(View view) {
        if (view.getId() == R.id.back) {
            finish();
        }
    }

    private void initRecycle() {
        ChengShiHelper mCSH = new ChengShiHelper();
        mCSH.setMap();

        // Province names come from the helper map's keys after setMap fills it, in the order its
        // key set iterates.
        Iterator it = mCSH.getMap().keySet().iterator();
        while (it.hasNext()) {
            ((List) presenter.provinceList).add(it.next());
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recycle.setLayoutManager(layoutManager);

        adapter = new ProvinceAdapter(R.layout.item_province, presenter.provinceList);
        recycle.setAdapter(adapter);

        // Child-view clicks, not whole-row clicks, trigger this; the province at that position is
        // sent as the "province" extra.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(ProvinceActivity.this, ProvinceCityActivity.class);
                intent.putExtra("province", presenter.provinceList.get(position));
                startActivity(intent);
            }
        });

    }

    /**
     * Runs on the main thread; the event's contents are not used, and only its arrival closes this
     * screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getArea(ProvinceCityEvent event) {
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here stops further events from reaching this activity once it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }
}
