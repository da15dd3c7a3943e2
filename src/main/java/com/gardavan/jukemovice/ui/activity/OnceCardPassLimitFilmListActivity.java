/*
 * Shows a list of films passed in the launching intent, and opens cinema choice or film details
 * from each row. initData reads the 'filmList' extra, wraps each film in a HotMoviesEntity and
 * appends it to presenter.hotMoviesEntityList. That is the same list the HotMoviesAdapter was
 * built on in initRecycle, so one notifyDataSetChanged shows the new rows. Item child clicks read
 * the film back from that list by position and pass its name and movie_id to the next screen.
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
import com.gardavan.jukemovice.entity.HotMoviesEntity;
import com.gardavan.jukemovice.entity.bean.HotMovicesBean;
import com.gardavan.jukemovice.presenter.OnceCardPassLimitFilmListPresenter;
import com.gardavan.jukemovice.ui.adapter.HotMoviesAdapter;

import java.io.Serializable;
import java.util.List;

public class OnceCardPassLimitFilmListActivity extends MvpActivity<OnceCardPassLimitFilmListPresenter> {
    @BindView(R.id.recycle)
    RecyclerView recyclerView;
    @BindView(R.id.view)
    View view;
    /**
     * Created in initRecycle on presenter.hotMoviesEntityList; it must exist before initData runs,
     * because initData calls notifyDataSetChanged on it.
     */
    private HotMoviesAdapter adapter;

    @Override
    public OnceCardPassLimitFilmListPresenter initPresenter() {
        return new OnceCardPassLimitFilmListPresenter();
    }

    @Override
    public int getLayout() {
        return R.layout.activity_once_card_pass_limit_film_list;
    }

    @Override
    public void initStatusBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 1.0F)
                .statusBarView(view)
                .init();
    }

    @Override
    public void initView() {
        initRecycle();
    }

    @Override
    public void initData() {
        // Expects the intent to carry a 'filmList' extra holding a list of HotFilmInfo; the list
        // is used without a null check.
        List<HotMovicesBean.HotFilmInfo> filmList = (List<HotMovicesBean.HotFilmInfo>) getIntent().getSerializableExtra("filmList");
        for (int i = 0; i < filmList.size(); i++) {
            // Each film is wrapped with 1 as the first constructor argument and null as the
            // second; entries are appended, so anything already in the list stays ahead of them.
            presenter.hotMoviesEntityList.add(new HotMoviesEntity(1, null, filmList.get(i)));
        }
        // The adapter holds this same list object, so notifying it is enough to show the appended
        // rows.
        adapter.notifyDataSetChanged();
    }

    @OnClick(R.id.back)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    private void initRecycle() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter gets the presenter's list itself rather than a copy, so later additions to
        // that list are what it displays.
        adapter = new HotMoviesAdapter(presenter.hotMoviesEntityList);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.buyTicketBtn:
                        Intent intent = new Intent(OnceCardPassLimitFilmListActivity.this, ChooseCinemaActivity.class);
                        // position indexes presenter.hotMoviesEntityList, the list the adapter
                        // shows, so it picks the film on the tapped row.
                        intent.putExtra("filmName", presenter.hotMoviesEntityList.get(position).getHotFilmInfo().name);
                        intent.putExtra("moviceId", (Serializable) presenter.hotMoviesEntityList.get(position).getHotFilmInfo().movie_id);
                        startActivity(intent);
                        break;
                    case R.id.filmLayout:
                        intent = new Intent(OnceCardPassLimitFilmListActivity.this, FilmDetailsActivity.class);
                        intent.putExtra("moviceId", (Serializable) presenter.hotMoviesEntityList.get(position).getHotFilmInfo().movie_id);
                        // Both a row tap and the play icon open details with showBuyBtn true; only
                        // the play icon also sets playVideo.
                        intent.putExtra("showBuyBtn", true);
                        startActivity(intent);
                        break;
                    case R.id.playIv:
                        intent = new Intent(OnceCardPassLimitFilmListActivity.this, FilmDetailsActivity.class);
                        intent.putExtra("moviceId", (Serializable) presenter.hotMoviesEntityList.get(position).getHotFilmInfo().movie_id);
                        intent.putExtra("showBuyBtn", true);
                        intent.putExtra("playVideo", true);
                        startActivity(intent);
                        break;
                }
            }
        });
    }
}
