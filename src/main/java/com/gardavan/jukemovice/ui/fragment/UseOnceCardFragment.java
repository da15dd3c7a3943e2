/*
 * Lists the user's used viewing cards (status "2") with pull-to-refresh and load-more, each card
 * shown as an expandable row with one detail row under it. Refresh sets presenter.page to 0 and
 * replaces cardEntityList, while load more appends to it. Both build the same parent/detail pairs,
 * and the adapter reads cardEntityList directly. Expanding or collapsing a card fetches its
 * cinemas and allowed films, which fill the detail row's card info once and redraw it where it is
 * shown. Taps on the detail row open cinema or film screens, and the records button opens the
 * card's usage records.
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

/**
 * 已使用的观影卡
 */
public class UseOnceCardFragment extends MvpFragment<OnceCardPresenter> {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycle)
    RecyclerView recycle;
    @BindView(R.id.refreshHeader)
    MaterialHeader refreshHeader;
    @BindView(R.id.convertLayout)
    RelativeLayout convertLayout;
    @BindView(R.id.invalidationCard)
    TextView invalidationCard;

    private OnceCardAdapter adapter;

    @Override
    public OnceCardPresenter initPresenter() {
        return new OnceCardPresenter();
    }

    @Override
    public void initView() {
        // The conversion layout and invalid-card label belong to the shared layout but are hidden
        // on this list.
        convertLayout.setVisibility(View.GONE);
        invalidationCard.setVisibility(View.GONE);
        initRefreshLayout();
        initRecycle();
    }

    @Override
    public void initData() {
        // Unlike the upcoming-film list, a refresh always starts here, with no precondition
        // checked.
        refreshLayout.autoRefresh();
    }

    /**
     * 初始化刷新控件
     */
    private void initRefreshLayout() {
        refreshHeader.setColorSchemeResources(R.color.colorPrimary);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // page is reset before the request, and each successful list call then increments
                // it, so a first successful refresh leaves it at 1.
                presenter.page = 0;
                getOnceCardList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getMoreOnceCardList();
            }
        });
    }

    /**
     * 初始化列表
     */
    private void initRecycle() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        recycle.setLayoutManager(manager);
        // The adapter shares cardEntityList, so the positions given to the click handler index
        // that list directly.
        adapter = new OnceCardAdapter(presenter.cardEntityList);
        recycle.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.pullCheckbox:
                    case R.id.detailTv:
                        // These sit on a top-level card row. Toggling shows or hides its
                        // single detail row just below.
                        if (((OnceCardEntity) presenter.cardEntityList.get(position)).isExpanded()) {
                            adapter.collapse(position, false);
                        } else {
                            adapter.expand(position, false);
                        }
                        // Both lookups run on every tap, whether the tap expanded or collapsed the
                        // card, and each fills its list only while that list is still empty.
                        getOnceCardCinema(((OnceCardEntity) presenter.cardEntityList.get(position)).getCardInfo().id, position);
                        getOnceCardLimitFilmList(((OnceCardEntity) presenter.cardEntityList.get(position)).getCardInfo().id, position);
                        break;
                    // The records button sits on the top-level row, and the card id is passed
                    // under "ID".
                    case R.id.recordsBtn:
                        Intent intent = new Intent(getActivity(), OnceCardRecordsActivity.class);
                        intent.putExtra("ID", ((OnceCardEntity) presenter.cardEntityList.get(position)).getCardInfo().id);
                        startActivity(intent);
                        break;
                    // Cinema and film taps come from the detail row, so that row is cast to
                    // OnceCardDetailEntity; the cinema screen receives only the card id.
                    case R.id.cinemaTv:
                    case R.id.cinemaCountTv:
                        Intent intent2 = new Intent(getActivity(), OnceCardCinemaListActivity.class);
                        intent2.putExtra("cardId", ((OnceCardDetailEntity) presenter.cardEntityList.get(position)).getCardInfo().id);
                        startActivity(intent2);
                        break;
                    case R.id.filmTv:
                    case R.id.filmCountTv:
                        // The film list itself is passed on, so nothing opens until that list
                        // exists, whether it came with the card or from getOnceCardLimitFilmList.
                        if (((OnceCardDetailEntity) presenter.cardEntityList.get(position)).getCardInfo() == null ||
                                ((OnceCardDetailEntity) presenter.cardEntityList.get(position)).getCardInfo().filmList == null) {
                            return;
                        }
                        Intent intent3 = new Intent(getActivity(), OnceCardPassLimitFilmListActivity.class);
                        intent3.putExtra("filmList", (Serializable) ((OnceCardDetailEntity) presenter.cardEntityList.get(position)).getCardInfo().filmList);
                        startActivity(intent3);
                        break;
                }
            }
        });
    }

    /**
     * 获取观影卡列表 2使用过
     */
    private void getOnceCardList() {
        presenter.getOnceCardList(getUserInfo().token, "2", new BaseObserver<ResultBean<OnceCardBean>>() {
            @Override
            public void onSuccess(ResultBean<OnceCardBean> bean) {
                if (bean.isSuccessful()) {
                    presenter.page++;
                    // The list is cleared only on success, so a failed refresh keeps the rows
                    // already shown.
                    presenter.cardEntityList.clear();
                    for (int i = 0; i < bean.content.cardList.size(); i++) {
                        // Each card becomes a type-0 parent with a single type-1 detail built from
                        // the same card bean; for example, 3 cards give 3 top-level rows, and
                        // detail rows enter the list only on expand.
                        OnceCardDetailEntity cardEntity = new OnceCardDetailEntity(1, bean.content.cardList.get(i));
                        OnceCardEntity entity = new OnceCardEntity(0, bean.content.cardList.get(i));
                        entity.addSubItem(cardEntity);
                        presenter.cardEntityList.add(entity);
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    ToastUtil.showShortToast(getActivity(), bean.message);
                }
                // finishRefresh runs in both branches and in onError, so the header always stops.
                refreshLayout.finishRefresh();
            }

            @Override
            public void onError(String error) {
                ToastUtil.showShortToast(getActivity(), getActivity().getString(R.string.error));
                refreshLayout.finishRefresh();
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * 获取观影卡更多列表
     */
    private void getMoreOnceCardList() {
        presenter.getOnceCardList(getUserInfo().token, "2", new BaseObserver<ResultBean<OnceCardBean>>() {
            @Override
            public void onSuccess(ResultBean<OnceCardBean> bean) {
                if (bean.isSuccessful()) {
                    // An empty page switches the footer to its no-more-data state and leaves page
                    // unchanged; for example, after page 1, an empty reply keeps page at 1.
                    if (bean.content.cardList.size() == 0) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        presenter.page++;
                        for (int i = 0; i < bean.content.cardList.size(); i++) {
                            OnceCardDetailEntity cardEntity = new OnceCardDetailEntity(1, bean.content.cardList.get(i));
                            OnceCardEntity entity = new OnceCardEntity(0, bean.content.cardList.get(i));
                            entity.addSubItem(cardEntity);
                            presenter.cardEntityList.add(entity);
                        }
                        adapter.notifyDataSetChanged();
                    }
                    // A successful load ends normally; a failed reply or onError calls
                    // finishLoadMore(false), which marks the load as failed and leaves the rows
                    // unchanged.
                    refreshLayout.finishLoadMore();
                } else {
                    refreshLayout.finishLoadMore(false);
                }
            }

            @Override
            public void onError(String error) {
                refreshLayout.finishLoadMore(false);
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * 获取观影卡所在影院
     */
    private void getOnceCardCinema(String cardId, int position) {
        // The parent is captured at tap time, so the reply is attached to that card even if rows
        // shift before it arrives.
        final OnceCardEntity cardParent = (OnceCardEntity) presenter.cardEntityList.get(position);
        presenter.getOnceCardCinema(getUserInfo().token, cardId, new BaseObserver<ResultBean<OnceCardCinemaBean>>() {
            @Override
            public void onSuccess(ResultBean<OnceCardCinemaBean> bean) {
                if (bean.isSuccessful()) {
                    // Sub-item 0 is the detail entity added when the list was built. Its current
                    // row is redrawn only while it is shown in the list.
                    OnceCardDetailEntity cardEntity = (OnceCardDetailEntity) cardParent.getSubItem(0);
                    if (cardEntity.getCardInfo().cinemaInfoList == null || cardEntity.getCardInfo().cinemaInfoList.size() == 0) {
                        cardEntity.getCardInfo().cinemaInfoList = bean.content.list;
                        int row = presenter.cardEntityList.indexOf(cardEntity);
                        if (row >= 0) {
                            adapter.notifyItemChanged(row);
                        }
                    }
                }
            }

            // Errors are ignored, so the detail row keeps whatever cinema list it already had.
            @Override
            public void onError(String error) {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 获取观影卡可观看的电影
     */
    private void getOnceCardLimitFilmList(String cardId, int position) {
        final OnceCardEntity cardParent = (OnceCardEntity) presenter.cardEntityList.get(position);
        presenter.getOnceCardLimitFilmList(getUserInfo().token, cardId, new BaseObserver<ResultBean<OnceCardLimitFilmListBean>>() {
            @Override
            public void onSuccess(ResultBean<OnceCardLimitFilmListBean> bean) {
                if (bean.isSuccessful()) {
                    OnceCardDetailEntity cardEntity = (OnceCardDetailEntity) cardParent.getSubItem(0);
                    // Same rule as for cinemas: only an empty film list is filled, and the detail
                    // row is redrawn where it currently is shown.
                    if (cardEntity.getCardInfo().filmList == null || cardEntity.getCardInfo().filmList.size() == 0) {
                        // Only an empty or null list is replaced, so a second expand does not
                        // overwrite films already loaded.
                        cardEntity.getCardInfo().filmList = bean.content.filmList;
                        int row = presenter.cardEntityList.indexOf(cardEntity);
                        if (row >= 0) {
                            adapter.notifyItemChanged(row);
                        }
                    }
                }
            }

            // Errors are ignored here as well, leaving the film list as it was.
            @Override
            public void onError(String error) {
            }

            @Override
            public void onFinish() {
            }
        });
    }

    @Override
    public int getLayout() {
        // This layout must contain the five ids bound above.
        return R.layout.fragment_once_card;
    }
}
