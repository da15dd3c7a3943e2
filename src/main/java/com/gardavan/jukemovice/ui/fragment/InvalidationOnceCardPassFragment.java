/*
 * Lists a user's once cards, fetched through OnceCardPresenter with the fixed argument "2", in a
 * pull-to-refresh list with paging. presenter.cardEntityList is the adapter's own data list: each
 * card becomes an OnceCardEntity parent row holding one OnceCardDetailEntity child. Refresh resets
 * presenter.page and rebuilds the list, while load-more appends and increments the page. Expanding
 * a row requests that card's cinemas and limited films and writes them into the child's card info.
 * Every successful refresh also posts the response's count through EventBus.
 */
package com.gardavan.jukemovice.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.base.BaseObserver;
import com.gardavan.jukemovice.base.MvpFragment;
import com.gardavan.jukemovice.entity.OnceCardDetailEntity;
import com.gardavan.jukemovice.entity.OnceCardEntity;
import com.gardavan.jukemovice.entity.bean.OnceCardBean;
import com.gardavan.jukemovice.entity.bean.OnceCardCinemaBean;
import com.gardavan.jukemovice.entity.bean.OnceCardLimitFilmListBean;
import com.gardavan.jukemovice.entity.bean.ResultBean;
import com.gardavan.jukemovice.event.InvalidationOnceCardCountEvent;
import com.gardavan.jukemovice.presenter.OnceCardPresenter;
import com.gardavan.jukemovice.ui.activity.OnceCardCinemaListActivity;
import com.gardavan.jukemovice.ui.activity.OnceCardPassLimitFilmListActivity;
import com.gardavan.jukemovice.ui.activity.OnceCardRecordsActivity;
import com.gardavan.jukemovice.ui.adapter.OnceCardAdapter;
import com.gardavan.jukemovice.util.ToastUtil;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.Serializable;

import org.greenrobot.eventbus.EventBus;

public class InvalidationOnceCardPassFragment extends MvpFragment<OnceCardPresenter> {

    @BindView(R.id.recycle)
    RecyclerView recycle;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.refreshHeader)
    MaterialHeader refreshHeader;
    @BindView(R.id.convertLayout)
    RelativeLayout convertLayout;
    @BindView(R.id.invalidationCard)
    TextView invalidationCard;
    @BindView(R.id.noDataLayout)
    RelativeLayout noDataLayout;

    /**
     * Built in initRecycle over presenter.cardEntityList, so every list change needs a notify call
     * to reach the screen.
     */
    private OnceCardAdapter adapter;

    @Override
    public OnceCardPresenter initPresenter() {
        return new OnceCardPresenter();
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_once_card;
    }

    @Override
    public void initView() {
        // Both views stay hidden on this screen; nothing else in this class shows them again.
        convertLayout.setVisibility(View.GONE);
        invalidationCard.setVisibility(View.GONE);
        initRefreshLayout();
        initRecycle();
    }

    @Override
    public void initData() {
        // The first load goes through the refresh listener set in initRefreshLayout, so it needs
        // that listener in place.
        refreshLayout.autoRefresh();
    }

    private void initRefreshLayout() {
        refreshHeader.setColorSchemeResources(R.color.colorPrimary);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resets the page counter before the request; a successful refresh then raises it
                // to 1.
                presenter.page = 0;
                getOnceCardList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more leaves page alone and lets the success path advance it only when cards
                // arrive.
                getMoreOnceCardList();
            }
        });
    }

    private void initRecycle() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        recycle.setLayoutManager(manager);
        // The adapter and the presenter hold the same list object; expand and collapse insert and
        // remove detail rows in it too.
        adapter = new OnceCardAdapter(presenter.cardEntityList);
        recycle.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked position can be a parent row (pullCheckbox, detailTv, recordsBtn) or an
                // expanded detail row (cinema and film views). Each cast matches the row that view
                // lives in, and a mismatch throws ClassCastException.
                switch (view.getId()) {
                    case R.id.pullCheckbox:
                    case R.id.detailTv:
                        // Toggles without animation. For a parent at position 3, expand puts its
                        // detail row at position 4.
                        if (((OnceCardEntity) presenter.cardEntityList.get(position)).isExpanded()) {
                            adapter.collapse(position, false);
                        } else {
                            adapter.expand(position, false);
                        }
                        // Both requests run on every toggle, collapse included; their callbacks
                        // keep data that is already loaded.
                        getOnceCardCinema(((OnceCardEntity) presenter.cardEntityList.get(position)).getCardInfo().id, position);
                        getOnceCardLimitFilmList(((OnceCardEntity) presenter.cardEntityList.get(position)).getCardInfo().id, position);
                        break;
                    case R.id.cinemaTv:
                    case R.id.cinemaCountTv:
                        Intent intent = new Intent(getActivity(), OnceCardCinemaListActivity.class);
                        intent.putExtra("cardId", ((OnceCardDetailEntity) presenter.cardEntityList.get(position)).getCardInfo().id);
                        startActivity(intent);
                        break;
                    case R.id.filmTv:
                    case R.id.filmCountTv:
                        // Does nothing until the film list has been fetched for this card.
                        if (((OnceCardDetailEntity) presenter.cardEntityList.get(position)).getCardInfo() == null ||
                                ((OnceCardDetailEntity) presenter.cardEntityList.get(position)).getCardInfo().filmList == null) {
                            return;
                        }
                        Intent passIntent = new Intent(getActivity(), OnceCardPassLimitFilmListActivity.class);
                        // The list is put in the intent as a Serializable extra, so its runtime
                        // class must implement Serializable or the cast throws.
                        passIntent.putExtra("filmList", (Serializable) ((OnceCardDetailEntity) presenter.cardEntityList.get(position)).getCardInfo().filmList);
                        startActivity(passIntent);
                        break;
                    case R.id.recordsBtn:
                        Intent recordIntent = new Intent(getActivity(), OnceCardRecordsActivity.class);
                        // The records screen reads the card id under the key "ID", while the
                        // cinema screen uses "cardId".
                        recordIntent.putExtra("ID", ((OnceCardEntity) presenter.cardEntityList.get(position)).getCardInfo().id);
                        startActivity(recordIntent);
                        break;
                }
            }
        });
    }

    private void getOnceCardList() {
        // Used by refresh only; it replaces the whole list instead of appending.
        presenter.getOnceCardList(getUserInfo().token, "2",
                new BaseObserver<ResultBean<OnceCardBean>>() {
                    @Override
                    public void onSuccess(ResultBean<OnceCardBean> response) {
                        if (response.isSuccessful()) {
                            // Counts the page only after success, so a failed refresh leaves page
                            // at 0.
                            presenter.page++;
                            // Clearing first makes a refresh replace earlier pages instead of
                            // duplicating them.
                            presenter.cardEntityList.clear();
                            for (int i = 0; i < response.content.cardList.size(); i++) {
                                // Each card's status is set to true before it is wrapped for
                                // display.
                                response.content.cardList.get(i).status = true;
                                // Type 0 marks the parent row and type 1 its detail child; each
                                // parent gets one child, which the cinema and film callbacks read
                                // as getSubItem(0).
                                OnceCardEntity onceCardEntity = new OnceCardEntity(0, response.content.cardList.get(i));
                                onceCardEntity.addSubItem(new OnceCardDetailEntity(1, response.content.cardList.get(i)));
                                presenter.cardEntityList.add(onceCardEntity);
                            }
                            adapter.notifyDataSetChanged();
                            // An empty first page shows the no-data layout; any card hides it.
                            noDataLayout.setVisibility(presenter.cardEntityList.size() == 0 ? View.VISIBLE : View.GONE);
                            // Posts the response's count, not the list size, so other subscribers
                            // see the server's total.
                            EventBus.getDefault().post(new InvalidationOnceCardCountEvent(response.content.count));
                        } else {
                            // A failed response shows the server message but keeps the old list on
                            // screen.
                            ToastUtil.showShortToast(getActivity(), response.message);
                        }
                        // The spinner stops on both the success and the failure branch, and in
                        // onError as well.
                        refreshLayout.finishRefresh();
                    }

                    @Override
                    public void onError(String msg) {
                        // Shows a generic error text and leaves the list and page unchanged.
                        ToastUtil.showShortToast(getActivity(), getActivity().getString(R.string.error));
                        refreshLayout.finishRefresh();
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    private void getMoreOnceCardList() {
        presenter.getOnceCardList(getUserInfo().token, "2",
                new BaseObserver<ResultBean<OnceCardBean>>() {
                    @Override
                    public void onSuccess(ResultBean<OnceCardBean> response) {
                        if (response.isSuccessful()) {
                            // An empty page marks the end of the data, so the footer stops
                            // offering more and page is not advanced.
                            if (response.content.cardList.size() == 0) {
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            } else {
                                presenter.page++;
                                // Same wrapping as the refresh path, but appended after the rows
                                // already shown.
                                for (int i = 0; i < response.content.cardList.size(); i++) {
                                    response.content.cardList.get(i).status = true;
                                    OnceCardEntity onceCardEntity = new OnceCardEntity(0, response.content.cardList.get(i));
                                    onceCardEntity.addSubItem(new OnceCardDetailEntity(1, response.content.cardList.get(i)));
                                    presenter.cardEntityList.add(onceCardEntity);
                                }
                                adapter.notifyDataSetChanged();
                            }
                            refreshLayout.finishLoadMore();
                        } else {
                            // Passing false stops the footer and marks this load as failed.
                            refreshLayout.finishLoadMore(false);
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        // Network errors end the load as failed without a toast, unlike refresh.
                        refreshLayout.finishLoadMore(false);
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    private void getOnceCardCinema(String cardId, final int position) {
        presenter.getOnceCardCinema(getUserInfo().token, cardId, new BaseObserver<ResultBean<OnceCardCinemaBean>>() {
            @Override
            public void onSuccess(ResultBean<OnceCardCinemaBean> response) {
                if (response.isSuccessful()) {
                    // Uses the position captured at click time, so it expects the list to be
                    // unchanged since then.
                    OnceCardDetailEntity detailEntity = (OnceCardDetailEntity) ((OnceCardEntity) presenter.cardEntityList.get(position)).getSubItem(0);
                    // Writes the result only into an empty list, so toggling the same card again
                    // keeps the first loaded cinemas.
                    if (detailEntity.getCardInfo().cinemaInfoList == null || detailEntity.getCardInfo().cinemaInfoList.size() == 0) {
                        detailEntity.getCardInfo().cinemaInfoList = response.content.list;
                        // The detail row sits right after its parent: for a parent at position 2
                        // this redraws row 3.
                        adapter.notifyItemChanged(position + 1);
                    }
                }
            }

            @Override
            public void onError(String msg) {
            }

            @Override
            public void onFinish() {
            }
        });
    }

    private void getOnceCardLimitFilmList(String cardId, final int position) {
        presenter.getOnceCardLimitFilmList(getUserInfo().token, cardId, new BaseObserver<ResultBean<OnceCardLimitFilmListBean>>() {
            @Override
            public void onSuccess(ResultBean<OnceCardLimitFilmListBean> response) {
                if (response.isSuccessful()) {
                    OnceCardDetailEntity detailEntity = (OnceCardDetailEntity) ((OnceCardEntity) presenter.cardEntityList.get(position)).getSubItem(0);
                    // Like the cinema callback, it fills the film list once and skips later
                    // responses.
                    if (detailEntity.getCardInfo().filmList == null || detailEntity.getCardInfo().filmList.size() == 0) {
                        detailEntity.getCardInfo().filmList = response.content.filmList;
                        // Redraws the detail row below the parent so it picks up the new film
                        // list.
                        adapter.notifyItemChanged(position + 1);
                    }
                }
            }

            @Override
            public void onError(String msg) {
            }

            @Override
            public void onFinish() {
            }
        });
    }

}
