/*
 * Loads a list of cinemas for the signed-in user's token, adding coordinates when both are known,
 * through the presenter and appends the result to presenter.cinemaList. The adapter is built on
 * that same list, so appending and calling notifyDataSetChanged is enough to redraw it, and item
 * taps read ids from it. An empty result shows the no-data layout. A failed response shows its
 * message, and one result code also opens login and finishes the host activity.
 */
package com.gardavan.jukemovice.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.base.App;
import com.gardavan.jukemovice.base.BaseObserver;
import com.gardavan.jukemovice.base.MvpFragment;
import com.gardavan.jukemovice.entity.bean.CollectionCinemaListBean;
import com.gardavan.jukemovice.entity.bean.ResultBean;
import com.gardavan.jukemovice.entity.vo.CollectionCinemaListVo;
import com.gardavan.jukemovice.presenter.CollectionCinemaListPresenter;
import com.gardavan.jukemovice.ui.activity.CinemaDetailsActivity;
import com.gardavan.jukemovice.ui.activity.LoginActivity;
import com.gardavan.jukemovice.ui.adapter.CinemaAdapter;
import com.gardavan.jukemovice.util.ToastUtil;

public class CollectionCinemaListFragment extends MvpFragment<CollectionCinemaListPresenter> {

    @BindView(R.id.recycleCinema)
    RecyclerView recycleCinema;
    @BindView(R.id.noDataLayout)
    RelativeLayout noDataLayout;
    private CinemaAdapter adapter;

    @Override
    public CollectionCinemaListPresenter initPresenter() {
        return new CollectionCinemaListPresenter();
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_collection_cinema_list;
    }

    @Override
    public void initView() {
        initRecycle();
    }

    @Override
    public void initData() {
        getCollectionCinemaList();
    }

    private void initRecycle() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        recycleCinema.setLayoutManager(manager);
        // The adapter draws presenter.cinemaList directly, which is why the response callback only
        // appends and notifies.
        adapter = new CinemaAdapter(R.layout.item_home_cinema, presenter.cinemaList);
        recycleCinema.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), CinemaDetailsActivity.class);
                // Position indexes the same list the adapter draws, so the id sent to the details
                // screen matches the tapped row.
                intent.putExtra("cinema_id", presenter.cinemaList.get(position).id);
                startActivity(intent);
            }
        });
    }

    /**
     * 获取收藏影院列表
     */
    private void getCollectionCinemaList() {
        CollectionCinemaListVo collectionCinemaListVo = new CollectionCinemaListVo();
        collectionCinemaListVo.token = getUserInfo().token;
        // Coordinates are sent only when both are set; otherwise the request's lat and lng keep
        // their defaults.
        if (App.lat != null && App.lng != null) {
            collectionCinemaListVo.lat = App.lat;
            collectionCinemaListVo.lng = App.lng;
        }
        presenter.getCollectionCinemaList(collectionCinemaListVo, new BaseObserver<ResultBean<CollectionCinemaListBean>>() {
            @Override
            public void onSuccess(ResultBean<CollectionCinemaListBean> collectionCinemaListBeanBaseBean) {
                if (collectionCinemaListBeanBaseBean.isSuccessful()) {
                    // A null cinema_list leaves the list and the empty-state view untouched; a
                    // non-null empty list ends with the no-data layout shown.
                    if (collectionCinemaListBeanBaseBean.content.cinema_list != null) {
                        presenter.cinemaList.addAll(collectionCinemaListBeanBaseBean.content.cinema_list);
                        adapter.notifyDataSetChanged();
                        if (presenter.cinemaList.size() == 0) {
                            noDataLayout.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    // Result code 50003 is the only failure that, after the toast, opens
                    // LoginActivity and finishes the host activity; other failures only show the
                    // toast.
                    if (collectionCinemaListBeanBaseBean.code == 50003) {
                        ToastUtil.showShortToast(getActivity(), collectionCinemaListBeanBaseBean.message);
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent);
                        getActivity().finish();
                    } else {
                        ToastUtil.showShortToast(getActivity(), collectionCinemaListBeanBaseBean.message);
                    }
                }
            }

            @Override
            public void onError(String s) {
                // Shows the app's generic error string; the text s passed in is not displayed.
                ToastUtil.showShortToast(getActivity(), getString(R.string.error));
            }

            @Override
            public void onFinish() {
            }
        });
    }
}
