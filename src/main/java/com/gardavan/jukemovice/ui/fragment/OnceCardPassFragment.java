/*
 * Shows the user's once-cards in a pull-to-refresh, load-more list, redeems new cards from a typed
 * or scanned code, and opens the related detail screens. A refresh resets presenter.page and
 * rebuilds presenter.cardEntityList, which the adapter reads directly. Each card becomes a parent
 * row (type 0) holding one detail sub row (type 1) built from the same card info. Opening or
 * closing a card fetches its cinemas and permitted films and stores them in that card info, but
 * only while those lists are still empty. A successful redeem, or scan result code 101, reloads
 * the list through autoRefresh.
 */
package com.gardavan.jukemovice.ui.fragment;

import android.content.Intent;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gardavan.jukemovice.MainActivity;
import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.base.BaseObserver;
import com.gardavan.jukemovice.base.MvpFragment;
import com.gardavan.jukemovice.entity.OnceCardDetailEntity;
import com.gardavan.jukemovice.entity.OnceCardEntity;
import com.gardavan.jukemovice.entity.bean.IsOkBean;
import com.gardavan.jukemovice.entity.bean.OnceCardBean;
import com.gardavan.jukemovice.entity.bean.OnceCardCinemaBean;
import com.gardavan.jukemovice.entity.bean.OnceCardLimitFilmListBean;
import com.gardavan.jukemovice.entity.bean.ResultBean;
import com.gardavan.jukemovice.event.ChangeHomePageEvent;
import com.gardavan.jukemovice.event.OnceCardCountEvent;
import com.gardavan.jukemovice.presenter.OnceCardPresenter;
import com.gardavan.jukemovice.ui.activity.OnceCardCinemaListActivity;
import com.gardavan.jukemovice.ui.activity.OnceCardPassLimitFilmListActivity;
import com.gardavan.jukemovice.ui.activity.OnceCardRecordsActivity;
import com.gardavan.jukemovice.ui.activity.ScanActivity;
import com.gardavan.jukemovice.ui.adapter.OnceCardAdapter;
import com.gardavan.jukemovice.util.ToastUtil;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.Serializable;

import org.greenrobot.eventbus.EventBus;

public class OnceCardPassFragment extends MvpFragment<OnceCardPresenter> {

    @BindView(R.id.recycle)
    RecyclerView recycle;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.refreshHeader)
    MaterialHeader refreshHeader;
    @BindView(R.id.loadingLayout)
    RelativeLayout loadingLayout;
    @BindView(R.id.convertEdt)
    EditText convertEdt;
    @BindView(R.id.noDataLayout)
    RelativeLayout noDataLayout;

    /**
     * Built over presenter.cardEntityList, so any change to that list must be followed by a notify
     * call on this adapter.
     */
    private OnceCardAdapter adapter;

    private RxPermissions rxPermissions;

    @Override
    public int getLayout() {
        return R.layout.fragment_once_card_pass;
    }

    @Override
    public OnceCardPresenter initPresenter() {
        return new OnceCardPresenter();
    }

    @Override
    public void initView() {
        // Created here so the scan button's permission request can use it; it is bound to this
        // fragment.
        rxPermissions = new RxPermissions(this);
        setEditTextInhibitInputSpace();
        initRefreshLayout();
        initRecycle();
    }

    @Override
    public void initData() {
        // autoRefresh fires the refresh listener registered in initRefreshLayout, so the first
        // load runs through the same path as a pull-down.
        refreshLayout.autoRefresh();
    }

    private void initRefreshLayout() {
        refreshHeader.setColorSchemeResources(R.color.colorPrimary);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 0 before the reload means a successful getOnceCardList leaves page
                // at 1.
                presenter.page = 0;
                getOnceCardList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more does not reset page or clear the list; getMoreOnceCardList only
                // appends.
                getMoreOnceCardList();
            }
        });
    }

    @OnClick({R.id.convertTv, R.id.scanIv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.convertTv:
                // An empty field shows a prompt and makes no request.
                if (convertEdt.getText().toString().length() == 0) {
                    ToastUtil.showShortToast(getActivity(), getString(R.string.please_convert_number));
                    return;
                }
                scanGetOnceCard(convertEdt.getText().toString());
                break;
            //扫码兑换
            case R.id.scanIv:
                // RxPermissions emits a single true only when all three permissions are granted;
                // request code 100 is matched in onActivityResult.
                rxPermissions.request("android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE")
                        .subscribe(granted -> {
                            if (granted) {
                                Intent intent = new Intent(getActivity(), ScanActivity.class);
                                startActivityForResult(intent, 100);
                            } else {
                                ToastUtil.showShortToast(getActivity(), getActivity().getString(R.string.no_permission));
                            }
                        });
                break;
        }

    }

    private void initRecycle() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recycle.setLayoutManager(linearLayoutManager);
        adapter = new OnceCardAdapter(presenter.cardEntityList);
        recycle.setAdapter(adapter);

        // position indexes presenter.cardEntityList, which can hold both parent and expanded
        // detail rows. The casts assume film and cinema views sit on detail rows, and the other
        // buttons sit on parent rows.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.filmTv:
                    case R.id.filmCountTv:
                        // The film list is filled only after getOnceCardLimitFilmList succeeds, so
                        // until then this click does nothing.
                        if (((OnceCardDetailEntity) presenter.cardEntityList.get(position)).getCardInfo() == null || ((OnceCardDetailEntity) presenter.cardEntityList.get(position)).getCardInfo().filmList == null) {
                            return;
                        }
                        Intent filmList = new Intent(getActivity(), OnceCardPassLimitFilmListActivity.class);
                        // The list is passed as a Serializable extra, so its runtime type must
                        // implement Serializable or the cast fails.
                        filmList.putExtra("filmList", (Serializable) ((OnceCardDetailEntity) presenter.cardEntityList.get(position)).getCardInfo().filmList);
                        startActivity(filmList);
                        break;
                    case R.id.cinemaTv:
                    case R.id.cinemaCountTv:
                        Intent intent = new Intent(getActivity(), OnceCardCinemaListActivity.class);
                        // Only the card id is passed; the cinema screen receives no list from
                        // here.
                        intent.putExtra("cardId", ((OnceCardDetailEntity) presenter.cardEntityList.get(position)).getCardInfo().id);
                        startActivity(intent);
                        break;
                    case R.id.pullCheckbox:
                    case R.id.detailTv:
                        // The row toggles without animation, and both fetches below run on every
                        // toggle, including a collapse. They only store data when the card's lists
                        // are still empty.
                        if (((OnceCardEntity) presenter.cardEntityList.get(position)).isExpanded()) {
                            adapter.collapse(position, false);
                        } else {
                            adapter.expand(position, false);
                        }
                        getOnceCardCinema(((OnceCardEntity) presenter.cardEntityList.get(position)).getCardInfo().id, position);
                        //获取可使用的影片
                        getOnceCardLimitFilmList(((OnceCardEntity) presenter.cardEntityList.get(position)).getCardInfo().id, position);
                        break;
                    case R.id.recordsBtn:
                        Intent recordsIntent = new Intent(getActivity(), OnceCardRecordsActivity.class);
                        recordsIntent.putExtra("ID", ((OnceCardEntity) presenter.cardEntityList.get(position)).getCardInfo().id);
                        startActivity(recordsIntent);
                        break;
                    case R.id.useBtn:
                        // When opened for payment, the chosen card info goes back to the caller
                        // with result code 101 and this activity finishes. Otherwise the user is
                        // sent to MainActivity.
                        if (getArguments().getBoolean("isPay")) {
                            Intent cardInfoIntent = new Intent();
                            cardInfoIntent.putExtra("OnceCardInfo", ((OnceCardEntity) presenter.cardEntityList.get(position)).getCardInfo());
                            getActivity().setResult(101, cardInfoIntent);
                            getActivity().finish();
                        } else {
                            Intent mainIntent = new Intent(getActivity(), MainActivity.class);
                            // CLEAR_TOP with SINGLE_TOP brings an existing MainActivity to the
                            // front and drops the activities above it, instead of creating a new
                            // one.
                            mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            // The page-change event is posted before startActivity, so an existing
                            // MainActivity receives it as it comes forward.
                            EventBus.getDefault().post(new ChangeHomePageEvent(0, false));
                            startActivity(mainIntent);
                        }
                        break;
                }
            }
        });
    }

    /**
     * 不允许输入空格
     */
    private void setEditTextInhibitInputSpace() {
        // Returning "" discards the insertion only when the inserted text is exactly one space;
        // returning null keeps the input unchanged. For example, typing " " is dropped, but
        // pasting "a b" keeps its space.
        InputFilter inputFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                if (" ".contentEquals(source)) {
                    return "";
                }
                return null;
            }
        };
        // setFilters replaces any filters set on the field before, such as a length limit.
        convertEdt.setFilters(new InputFilter[]{inputFilter});
    }

    /**
     * 获取可使用次卡列表
     */
    private void getOnceCardList() {
        // Success rebuilds the list from scratch. For example, 3 returned cards give 3 parent
        // entries, each with one detail sub item, and the list stays at size 3 until a row is
        // expanded.
        presenter.getOnceCardList(getUserInfo().token, "1", new BaseObserver<ResultBean<OnceCardBean>>() {

            @Override
            public void onSuccess(ResultBean<OnceCardBean> onceCardBeanResultBean) {
                if (onceCardBeanResultBean.isSuccessful()) {
                    presenter.page++;
                    // The list is cleared only on a successful response, so a failed refresh keeps
                    // the rows already shown.
                    presenter.cardEntityList.clear();
                    for (int i = 0; i < onceCardBeanResultBean.content.cardList.size(); i++) {
                        OnceCardEntity entity = new OnceCardEntity(0, onceCardBeanResultBean.content.cardList.get(i));
                        OnceCardDetailEntity detailEntity = new OnceCardDetailEntity(1, onceCardBeanResultBean.content.cardList.get(i));
                        entity.addSubItem(detailEntity);
                        presenter.cardEntityList.add(entity);
                    }
                    adapter.notifyDataSetChanged();
                    if (presenter.cardEntityList.size() == 0) {
                        noDataLayout.setVisibility(View.VISIBLE);
                    } else {
                        noDataLayout.setVisibility(View.GONE);
                    }
                    // The server's count is posted on the event bus, separately from the size of
                    // the list.
                    EventBus.getDefault().post(new OnceCardCountEvent(onceCardBeanResultBean.content.count));
                } else {
                    ToastUtil.showShortToast(getActivity(), onceCardBeanResultBean.message);
                }
                // finishRefresh runs on both branches so the refresh header always stops.
                refreshLayout.finishRefresh();
            }

            @Override
            public void onError(String e) {
                ToastUtil.showShortToast(getActivity(), getActivity().getString(R.string.error));
                refreshLayout.finishRefresh();
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 获取更多可使用次卡列表
     */
    private void getMoreOnceCardList() {
        // Sends the same request as getOnceCardList but appends the results instead of clearing
        // the list.
        presenter.getOnceCardList(getUserInfo().token, "1", new BaseObserver<ResultBean<OnceCardBean>>() {

            @Override
            public void onSuccess(ResultBean<OnceCardBean> onceCardBeanResultBean) {
                if (onceCardBeanResultBean.isSuccessful()) {
                    // An empty page switches the footer to its no-more-data state and leaves page
                    // unchanged.
                    if (onceCardBeanResultBean.content.cardList.size() == 0) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        presenter.page++;
                        for (int i = 0; i < onceCardBeanResultBean.content.cardList.size(); i++) {
                            OnceCardEntity entity = new OnceCardEntity(0, onceCardBeanResultBean.content.cardList.get(i));
                            OnceCardDetailEntity detailEntity = new OnceCardDetailEntity(1, onceCardBeanResultBean.content.cardList.get(i));
                            entity.addSubItem(detailEntity);
                            presenter.cardEntityList.add(entity);
                        }
                        adapter.notifyDataSetChanged();
                    }
                    refreshLayout.finishLoadMore();
                } else {
                    // Passing false marks the load-more as failed, both for an unsuccessful result
                    // and for onError.
                    refreshLayout.finishLoadMore(false);
                }
            }

            @Override
            public void onError(String e) {
                refreshLayout.finishLoadMore(false);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 次卡码数据获取卡信息
     */
    private void scanGetOnceCard(String idCode) {
        presenter.scanGetOnceCard(getUserInfo().token, idCode, new BaseObserver<ResultBean<IsOkBean>>() {

            @Override
            public void onSuccess(ResultBean<IsOkBean> isOkBeanResultBean) {
                // A reload happens only when the request succeeded and is_ok is true; otherwise
                // the server's message is shown.
                if (isOkBeanResultBean.isSuccessful() && isOkBeanResultBean.content.is_ok) {
                    refreshLayout.autoRefresh();
                } else {
                    ToastUtil.showShortToast(getActivity(), isOkBeanResultBean.message);
                }
            }

            @Override
            public void onError(String e) {
                ToastUtil.showShortToast(getActivity(), getString(R.string.error));
            }

            @Override
            public void onFinish() {

            }
        });
    }


    /**
     * 获取可用影院列表
     */
    private void getOnceCardCinema(String ID, int position) {
        // The parent is read by position now, before the request starts, so the response updates
        // this card even if rows move while it is in flight.
        OnceCardEntity card = (OnceCardEntity) presenter.cardEntityList.get(position);
        presenter.getOnceCardCinema(getUserInfo().token, ID, new BaseObserver<ResultBean<OnceCardCinemaBean>>() {

            @Override
            public void onSuccess(ResultBean<OnceCardCinemaBean> onceCardCinemaBeanResultBean) {
                if (onceCardCinemaBeanResultBean.isSuccessful()) {
                    // card is the parent captured at click time. Its only sub item is the detail
                    // row, which is redrawn at its current index if it is still shown.
                    OnceCardDetailEntity entity = (OnceCardDetailEntity) card.getSubItem(0);
                    // A list that is already filled is never overwritten, so repeated toggles keep
                    // the first result.
                    if (entity.getCardInfo().cinemaInfoList == null || entity.getCardInfo().cinemaInfoList.size() == 0) {
                        entity.getCardInfo().cinemaInfoList = onceCardCinemaBeanResultBean.content.list;
                        int index = presenter.cardEntityList.indexOf(entity);
                        if (index >= 0) {
                            adapter.notifyItemChanged(index);
                        }
                    }
                }
            }

            // Errors are ignored: the cinema list stays empty and is requested again on the next
            // toggle.
            @Override
            public void onError(String e) {
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Fetches the films the card may be used for and stores them in the detail row's card info,
     * using the same capture and fill-once pattern as getOnceCardCinema. The film click needs this
     * list.
     */
    private void getOnceCardLimitFilmList(String ID, int position) {
        OnceCardEntity card = (OnceCardEntity) presenter.cardEntityList.get(position);
        presenter.getOnceCardLimitFilmList(getUserInfo().token, ID, new BaseObserver<ResultBean<OnceCardLimitFilmListBean>>() {

            @Override
            public void onSuccess(ResultBean<OnceCardLimitFilmListBean> onceCardLimitFilmListBeanResultBean) {
                if (onceCardLimitFilmListBeanResultBean.isSuccessful()) {
                    OnceCardDetailEntity entity = (OnceCardDetailEntity) card.getSubItem(0);
                    if (entity.getCardInfo().filmList == null || entity.getCardInfo().filmList.size() == 0) {
                        entity.getCardInfo().filmList = onceCardLimitFilmListBeanResultBean.content.filmList;
                        // indexOf returns -1 when the detail row is collapsed or the list has been
                        // rebuilt. The stored list is then shown the next time the row is drawn.
                        int index = presenter.cardEntityList.indexOf(entity);
                        if (index >= 0) {
                            adapter.notifyItemChanged(index);
                        }
                    }
                }
            }

            @Override
            public void onError(String e) {
            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the scan screen's request code is handled, and only result code 101 triggers a
        // reload; all other results are ignored.
        if (requestCode == 100) {
            switch (resultCode) {
                case 101:
                    refreshLayout.autoRefresh();
                    break;
            }
        }
    }
}
