/*
 * Lists the cities of the province named in the "province" extra, reusing the province layout,
 * presenter and adapter, with provinceList holding city names here. A tap posts a
 * ProvinceCityEvent with the province and the chosen city on the default EventBus, then closes
 * this screen. ProvinceActivity, registered on that bus, closes on the same event.
 */
package com.gardavan.jukemovice.ui.activity;

import android.view.View;
import android.widget.TextView;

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

import org.greenrobot.eventbus.EventBus;

public class ProvinceCityActivity extends MvpActivity<ProvincePresenter> {

    @BindView(R.id.view)
    View view;
    @BindView(R.id.recycle)
    RecyclerView recycle;
    @BindView(R.id.titleCenter)
    TextView title;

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
        // The shared layout's title is replaced so the reused screen reads as a city picker.
        title.setText(getString(R.string.choose_city_title));
        initRecycle();
    }

    @OnClick({R.id.back})
    public void onClick(View view) {
        if (view.getId() == R.id.back) {
            finish();
        }
    }

    private void initRecycle() {
        String province = getIntent().getStringExtra("province");
        ChengShiHelper mCSH = new ChengShiHelper();
        mCSH.setMap();
        // shi.length is read below with no null check, so the province extra must name a province
        // the helper knows.
        String[] shi = mCSH.getShiFromSheng(province);

        // Cities are appended in array order to the presenter list before the adapter is built on
        // it.
        for (int i = 0; i < shi.length; i++) {
            presenter.provinceList.add(shi[i]);
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recycle.setLayoutManager(layoutManager);

        adapter = new ProvinceAdapter(R.layout.item_province, presenter.provinceList);
        recycle.setAdapter(adapter);


        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // province is the local read at setup, so every posted event carries that same
                // province together with the tapped city.
                EventBus.getDefault().post(new ProvinceCityEvent(province, presenter.provinceList.get(position)));
                finish();
            }
        });

    }
}
