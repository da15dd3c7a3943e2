/*
 * Shows the signed-in user's collected films in a pull-to-refresh list. It loads once in initData
 * and again on every pull; load-more is switched off. The presenter owns filmEnitiyList, and the
 * adapter is built on that same list. So each fetch clears and refills it in place and then
 * notifies the adapter, with no new list handed over. When the presenter's isShow flag is set,
 * tapping a row toggles its check mark and moves presenter.checkCount up or down by one. A
 * successful delete through the presenter calls removeData and resets that count to zero.
 */
package com.gardavan.jukemovice.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.base.BaseObserver;
import com.gardavan.jukemovice.base.MvpFragment;
import com.gardavan.jukemovice.entity.bean.CollectionFilmListBean;
import com.gardavan.jukemovice.entity.bean.IsOkBean;
import com.gardavan.jukemovice.entity.bean.ResultBean;
import com.gardavan.jukemovice.presenter.CollectionFilmListPresenter;
import com.gardavan.jukemovice.ui.adapter.CollectionFilmAdapter;
import com.gardavan.jukemovice.util.ToastUtil;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 *
 * @ClassName: CollectionFilmListFragment
 * @Description: 收藏影片列表页
 */
public class CollectionFilmListFragment extends MvpFragment<CollectionFilmListPresenter> {

    @BindView(R.id.recycleFilm)
    RecyclerView recycleFilm;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.refreshHeader)
    MaterialHeader refreshHeader;
    @BindView(R.id.noDataLayout)
    RelativeLayout noDataLayout;
    /**
     * Built in initRecycle. It wraps presenter.filmEnitiyList, so the list must be changed in
     * place, never replaced.
     */
    private CollectionFilmAdapter adapter;

    @Override
    public CollectionFilmListPresenter initPresenter() {
        return new CollectionFilmListPresenter();
    }

    @Override
    public void initView() {
        // initRefreshLayout and initRecycle must run before initData, because the fetch callback
        // uses refreshLayout and adapter.
        initRefreshLayout();
        initRecycle();
    }

    @Override
    public void initData() {
        getCollectionFilmList();
    }

    private void initRefreshLayout() {
        refreshHeader.setColorSchemeResources(R.color.colorPrimary);
        // Only pull-to-refresh is enabled: the whole collection comes back in one response, and
        // there is no page counter.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getCollectionFilmList();
            }
        });
    }

    private void initRecycle() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        recycleFilm.setLayoutManager(manager);
        adapter = new CollectionFilmAdapter(R.layout.item_collection_film, presenter.filmEnitiyList);
        recycleFilm.setAdapter(adapter);
        ((DefaultItemAnimator) recycleFilm.getItemAnimator()).setSupportsChangeAnimations(false);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps are ignored unless presenter.isShow is set. Each toggle changes checkCount
                // by exactly one, so the count matches the number of checked rows. For example,
                // checking rows 0 and 2 and then unchecking 0 leaves checkCount at 1.
                if (presenter.isShow) {
                    if (presenter.filmEnitiyList.get(position).isCheck()) {
                        presenter.filmEnitiyList.get(position).setCheck(false);
                        presenter.checkCount--;
                    } else {
                        presenter.filmEnitiyList.get(position).setCheck(true);
                        presenter.checkCount++;
                    }
                    adapter.notifyItemChanged(position);
                }
            }
        });

    }

    private void getCollectionFilmList() {
        // The request sends the stored user token. The observer clears the refresh spinner in both
        // onError and onFinish.
        presenter.getCollectionFilmList(getUserInfo().token, new BaseObserver<ResultBean<CollectionFilmListBean>>() {
            @Override
            public void onSuccess(ResultBean<CollectionFilmListBean> bean) {
                if (bean.isSuccessful()) {
                    // If filmList is null, the current rows and the empty-view visibility stay as
                    // they were.
                    if (bean.content.filmList != null) {
                        // The shared list is cleared before changeData converts and adds the new
                        // films, so refreshes replace the rows and never append.
                        presenter.filmEnitiyList.clear();
                        presenter.changeData(bean.content.filmList);
                        adapter.notifyDataSetChanged();
                        // The empty placeholder is toggled from the list's size after conversion,
                        // not from the raw response.
                        if (presenter.filmEnitiyList.size() == 0) {
                            noDataLayout.setVisibility(View.VISIBLE);
                        } else {
                            noDataLayout.setVisibility(View.GONE);
                        }
                    }
                } else {
                    ToastUtil.showShortToast(getActivity(), bean.message);
                }
            }

            @Override
            public void onError(String message) {
                refreshLayout.finishRefresh();
                ToastUtil.showShortToast(getActivity(), getString(R.string.error));
            }

            @Override
            public void onFinish() {
                refreshLayout.finishRefresh();
            }
        });
    }

    private void deleteCollectionFilm(String filmId) {
        presenter.deleteCollectionFilm(getUserInfo().token, filmId, new BaseObserver<ResultBean<IsOkBean>>() {
            @Override
            public void onSuccess(ResultBean<IsOkBean> bean) {
                if (bean.isSuccessful()) {
                    // removeData acts on presenter state, and checkCount is reset afterwards, so a
                    // following selection starts counting from zero.
                    presenter.removeData();
                    adapter.notifyDataSetChanged();
                    presenter.checkCount = 0;
                    ToastUtil.showShortToast(getActivity(), getString(R.string.cancel_collection_success));
                    presenter.filmEnitiyList.size();
                } else {
                    ToastUtil.showShortToast(getActivity(), getString(R.string.cancel_collection_fail));
                }
            }

            @Override
            public void onError(String message) {
                ToastUtil.showShortToast(getActivity(), getString(R.string.cancel_collection_fail));
            }

            @Override
            public void onFinish() {

            }
        });
    }


    @Override
    public int getLayout() {
        return R.layout.fragment_collection_film_list;
    }
}
