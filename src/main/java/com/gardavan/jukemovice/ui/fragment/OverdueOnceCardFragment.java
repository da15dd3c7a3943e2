/*
 * Lists the user's once cards of status "3" with pull-to-refresh and load-more, showing each card
 * as a header entity that holds one detail sub-item. A refresh sets the presenter's page counter
 * to 0 and replaces the list, which leaves the counter at 1. A load-more sends the same token and
 * status again and appends whatever cards come back. Taps on a card's child views open the film,
 * cinema or record screens, or expand and collapse the card. Expanding or collapsing also fetches
 * the card's cinemas and limit film list into its detail sub-item. The counter and the list the
 * adapter is built from are both presenter fields.
 */
package com.gardavan.jukemovice.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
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

public class OverdueOnceCardFragment extends MvpFragment<OnceCardPresenter> {


    /**
     * Filled directly by OverdueOnceCardFragment_ViewBinding, which is in the same package.
     */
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

    /**
     * Built in initRecycle from the presenter's card list. Every callback below changes that list
     * and then notifies this adapter.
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
        // This screen hides these two views of the layout, so only the refreshable list shows.
        convertLayout.setVisibility(View.GONE);
        invalidationCard.setVisibility(View.GONE);
        initRefreshLayout();
        initRecycle();
    }

    @Override
    public void initData() {
        // Starts the first load by firing the refresh listener set up in initRefreshLayout.
        refreshLayout.autoRefresh();
    }

    private void initRefreshLayout() {
        refreshHeader.setColorSchemeResources(R.color.colorPrimary);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The counter is reset before the request, and a successful reply raises it. For
                // example, it goes 0 here and then 1 once the first list arrives.
                presenter.page = 0;
                getOnceCardList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getMoreOnceCardList();
            }
        });
    }

    private void initRecycle() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recycle.setLayoutManager(layoutManager);
        adapter = new OnceCardAdapter(presenter.cardEntityList);
        recycle.setAdapter(adapter);
        // position indexes the flat list that the adapter shows, and that list includes the detail
        // rows of expanded cards. Each cast below depends on the tapped view belonging to that
        // kind of row: detail entities for the film views, card entities for the toggle and
        // records views.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.filmCountTv:
                    case R.id.filmTv:
                        // If the card info or its film list is missing, nothing opens. Otherwise
                        // the list travels as a Serializable extra under "filmList", so its
                        // runtime type must be serializable.
                        if (((OnceCardDetailEntity) presenter.cardEntityList.get(position)).getCardInfo() == null || ((OnceCardDetailEntity) presenter.cardEntityList.get(position)).getCardInfo().filmList == null) {
                            return;
                        } else {
                            Intent intent1 = new Intent(getActivity(), OnceCardPassLimitFilmListActivity.class);
                            intent1.putExtra("filmList", (Serializable) ((OnceCardDetailEntity) presenter.cardEntityList.get(position)).getCardInfo().filmList);
                            startActivity(intent1);
                        }
                        break;
                    case R.id.cinemaTv:
                    case R.id.cinemaCountTv:
                        // The cinema screen gets only the card id, under "cardId", and not the
                        // cinema list already loaded.
                        Intent intent = new Intent(getActivity(), OnceCardCinemaListActivity.class);
                        intent.putExtra("cardId", ((OnceCardDetailEntity) presenter.cardEntityList.get(position)).getCardInfo().id);
                        startActivity(intent);
                        break;
                    case R.id.pullCheckbox:
                    case R.id.detailTv:
                        // Toggles the card without animation. Expanding inserts the detail row
                        // after the card, so position still points at the card for the two
                        // requests below. The requests are sent on collapse as well as on expand.
                        if (((OnceCardEntity) presenter.cardEntityList.get(position)).isExpanded()) {
                            adapter.collapse(position, false);
                        } else {
                            adapter.expand(position, false);
                        }
                        // The position picks the card when the requests are sent, and each reply
                        // looks up where that card now sits.
                        getOnceCardCinema(((OnceCardEntity) presenter.cardEntityList.get(position)).getCardInfo().id, position);
                        getOnceCardLimitFilmList(((OnceCardEntity) presenter.cardEntityList.get(position)).getCardInfo().id, position);
                        break;
                    case R.id.recordsBtn:
                        // The records screen receives the card id under the key "ID".
                        Intent i = new Intent(getActivity(), OnceCardRecordsActivity.class);
                        i.putExtra("ID", ((OnceCardEntity) presenter.cardEntityList.get(position)).getCardInfo().id);
                        startActivity(i);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    private void getOnceCardList() {
        // Both the refresh and the load-more call this with the same token and status, and neither
        // passes the page counter.
        presenter.getOnceCardList(getUserInfo().token, "3", new BaseObserver<ResultBean<OnceCardBean>>() {
            @Override
            public void onSuccess(@NonNull ResultBean<OnceCardBean> onceCardBeanResultBean) {
                if (onceCardBeanResultBean.isSuccessful()) {
                    // Moves the counter from 0 to 1. The list is then cleared and rebuilt, so a
                    // refresh replaces every card.
                    presenter.page++;
                    presenter.cardEntityList.clear();
                    for (int i = 0; i < onceCardBeanResultBean.content.cardList.size(); i++) {
                        OnceCardEntity entity = new OnceCardEntity(0, onceCardBeanResultBean.content.cardList.get(i));
                        entity.addSubItem(new OnceCardDetailEntity(1, onceCardBeanResultBean.content.cardList.get(i)));
                        presenter.cardEntityList.add(entity);
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    // On a reported failure the server's message is shown, and the existing cards
                    // and counter are kept.
                    ToastUtil.showShortToast(getActivity(), onceCardBeanResultBean.message);
                }
                // Runs on both branches so the refresh spinner always stops.
                refreshLayout.finishRefresh();
            }

            @Override
            public void onError(String errorMessage) {
                ToastUtil.showShortToast(getActivity(), getActivity().getString(R.string.error));
                refreshLayout.finishRefresh();
            }

            @Override
            public void onFinish() { }
        });
    }

    private void getMoreOnceCardList() {
        presenter.getOnceCardList(getUserInfo().token, "3", new BaseObserver<ResultBean<OnceCardBean>>() {

            @Override
            public void onSuccess(@NonNull ResultBean<OnceCardBean> onceCardBeanResultBean) {
                if (onceCardBeanResultBean.isSuccessful()) {
                    // An empty reply marks the list as fully loaded and leaves the counter where
                    // it is.
                    if (onceCardBeanResultBean.content.cardList.size() == 0) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        // The counter goes up by one for each non-empty reply, and the cards are
                        // appended after the existing ones.
                        presenter.page++;
                        for (int i = 0; i < onceCardBeanResultBean.content.cardList.size(); i++) {
                            OnceCardEntity entity = new OnceCardEntity(0, onceCardBeanResultBean.content.cardList.get(i));
                            entity.addSubItem(new OnceCardDetailEntity(1, onceCardBeanResultBean.content.cardList.get(i)));
                            presenter.cardEntityList.add(entity);
                        }
                        adapter.notifyDataSetChanged();
                    }
                    refreshLayout.finishLoadMore();
                } else {
                    // Ends the load-more as failed while keeping both the list and the counter
                    // unchanged.
                    refreshLayout.finishLoadMore(false);
                }
            }

            @Override
            public void onError(String errorMessage) {
                refreshLayout.finishLoadMore(false);
            }

            @Override
            public void onFinish() { }
        });
    }

    private void getOnceCardCinema(String cardId, int position){
        // The card is taken when the request is sent, so the reply writes into that card even if
        // rows have been inserted or removed in the meantime.
        final OnceCardEntity card = (OnceCardEntity) presenter.cardEntityList.get(position);
        presenter.getOnceCardCinema(getUserInfo().token, cardId, new BaseObserver<ResultBean<OnceCardCinemaBean>>() {

            @Override
            public void onSuccess(@NonNull ResultBean<OnceCardCinemaBean> onceCardCinemaBeanResultBean) {
                if (onceCardCinemaBeanResultBean.isSuccessful()){
                    // Sub-item 0 is the single detail entity that each card gets when the list is
                    // built.
                    OnceCardDetailEntity entity = (OnceCardDetailEntity) card.getSubItem(0);
                    // Only a missing or empty cinema list is filled in, so fetching again on a
                    // later toggle never replaces a list that is already stored.
                    if (entity.getCardInfo().cinemaInfoList == null || entity.getCardInfo().cinemaInfoList.size()==0)
                    {
                        entity.getCardInfo().cinemaInfoList = onceCardCinemaBeanResultBean.content.list;
                        // The detail row is redrawn where it is shown, right after its expanded card.
                        int index = presenter.cardEntityList.indexOf(entity);
                        if (index >= 0) {
                            adapter.notifyItemChanged(index);
                        }
                    }
                }
            }

            // On a network error the detail row keeps whatever it already had.
            @Override
            public void onError(String errorMessage) { }

            @Override
            public void onFinish() { }
        });
    }

    private void getOnceCardLimitFilmList(String cardId, int position){
        // This card is captured at request time, in the same way as in getOnceCardCinema.
        final OnceCardEntity card = (OnceCardEntity) presenter.cardEntityList.get(position);
        presenter.getOnceCardLimitFilmList(getUserInfo().token,cardId, new BaseObserver<ResultBean<OnceCardLimitFilmListBean>>() {
            @Override
            public void onSuccess(@NonNull ResultBean<OnceCardLimitFilmListBean> onceCardLimitFilmListBeanResultBean) {
                if (onceCardLimitFilmListBeanResultBean.isSuccessful()){
                    OnceCardDetailEntity entity = (OnceCardDetailEntity) card.getSubItem(0);
                    // Stores the film list only if none is held yet. This is also the list the
                    // film click passes on to the film list screen.
                    if (entity.getCardInfo().filmList == null || entity.getCardInfo().filmList.size() == 0){
                        entity.getCardInfo().filmList = onceCardLimitFilmListBeanResultBean.content.filmList;
                        // Refreshes the detail row where it is shown, after its card.
                        int index = presenter.cardEntityList.indexOf(entity);
                        if (index >= 0) {
                            adapter.notifyItemChanged(index);
                        }
                    }
                }
            }

            // Errors are ignored, and the film views stay as they were.
            @Override
            public void onError(String errorMessage) { }

            @Override
            public void onFinish() { }
        });
    }
}
