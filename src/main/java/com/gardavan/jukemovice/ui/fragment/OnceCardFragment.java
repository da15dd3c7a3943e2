/*
 * Shows the user's once-cards in a pull-to-refresh list whose rows come straight from the
 * presenter's cardEntityList, which the adapter shares. A refresh resets presenter.page, replaces
 * the list and bumps the page, while load-more appends and stops paging once an empty list comes
 * back. Each card is a level-0 OnceCardEntity with one level-1 OnceCardDetailEntity child, and
 * both wrap the same card bean. Opening a card fetches its cinemas and films into that bean.
 * Redeeming a code, typed or scanned, triggers a fresh auto-refresh on success, and the use button
 * either returns the card to the caller (when the "isPay" argument is set) or jumps home.
 */
package com.gardavan.jukemovice.ui.fragment;

import android.Manifest;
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
import com.gardavan.jukemovice.presenter.OnceCardPresenter;
import com.gardavan.jukemovice.ui.activity.InvalidationOnceCardActivity;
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

/**
* @Description: 次卡
*/
public class OnceCardFragment extends MvpFragment<OnceCardPresenter> {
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
    /**
     * Built over presenter.cardEntityList itself, so every change to that list must be followed by
     * a notify call on this adapter.
     */
    private OnceCardAdapter adapter;
    /**
     * Created in initView with this fragment, then used to ask for permissions before the scanner
     * opens.
     */
    private RxPermissions rxPermissions;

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
        rxPermissions = new RxPermissions(this);
        setEditTextInhibitInputSpace();
        initRefreshLayout();
        initRecycle();
    }

    @Override
    public void initData() {
        // autoRefresh shows the header and fires the OnRefreshListener set in initRefreshLayout,
        // so the first page loads through getOnceCardList.
        refreshLayout.autoRefresh();
    }

    private void initRefreshLayout() {
        refreshHeader.setColorSchemeResources(R.color.colorPrimary);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The page counter is set back to 0 before reloading, and getOnceCardList raises
                // it to 1 on success.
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

    @OnClick({R.id.convertTv, R.id.scanIv, R.id.invalidationCard})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.scanIv:
                // RxPermissions emits a single true here only when all three permissions are
                // granted, and otherwise a toast is shown.
                rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                        .subscribe(granted -> {
                            if (granted) {// 用户已经同意该权限
                                Intent openCameraIntent = new Intent(getActivity(), ScanActivity.class);
                                // Request code 100 is the one onActivityResult checks before
                                // refreshing.
                                startActivityForResult(openCameraIntent, 100);
                            } else {
                                ToastUtil.showShortToast(getActivity(), getActivity().getString(R.string.no_permission));
                            }
                        });
                break;
            case R.id.convertTv:
                // An empty code is rejected locally. A single typed space never reaches the field
                // because of the filter from setEditTextInhibitInputSpace.
                if (convertEdt.getText().toString().length() == 0) {
                    ToastUtil.showShortToast(getActivity(), getString(R.string.please_convert_number));
                    return;
                }
                scanGetOnceCard(convertEdt.getText().toString());
                break;
            case R.id.invalidationCard:
                startActivity(new Intent(getActivity(), InvalidationOnceCardActivity.class));
                break;
        }
    }

    private void initRecycle() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recycle.setLayoutManager(layoutManager);
        adapter = new OnceCardAdapter(presenter.cardEntityList);
        recycle.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.pullCheckbox:
                    case R.id.detailTv:
                        // Expansion toggles without animation. Expanding puts the detail item into
                        // the same list right after its card, which is why later code treats
                        // position + 1 as the detail row. Both fetches run on expand and on
                        // collapse, but their callbacks only fill lists that are still null or
                        // empty.
                        if (((OnceCardEntity) presenter.cardEntityList.get(position)).isExpanded()) {
                            adapter.collapse(position, false);
                        } else {
                            adapter.expand(position, false);
                        }
                        getOnceCardCinema(((OnceCardEntity) presenter.cardEntityList.get(position)).getCardInfo().id, position);
                        getOnceCardLimitFilmList(((OnceCardEntity) presenter.cardEntityList.get(position)).getCardInfo().id, position);
                        break;
                    case R.id.useBtn:
                        // 选择影票支付时使用
                        if (getArguments().getBoolean("isPay")) {
                            Intent intent = new Intent();
                            intent.putExtra("OnceCardInfo", ((OnceCardEntity) presenter.cardEntityList.get(position)).getCardInfo());
                            getActivity().setResult(101, intent);
                            getActivity().finish();
                        } else {
                            Intent intent = new Intent(getActivity(), MainActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            EventBus.getDefault().post(new ChangeHomePageEvent(0, false));
                            startActivity(intent);
                        }
                        break;
                    case R.id.cinemaTv:
                    case R.id.cinemaCountTv:
                        // These views sit in the detail row, so position points at an
                        // OnceCardDetailEntity, hence the cast.
                        Intent intentCinema = new Intent(getActivity(), OnceCardCinemaListActivity.class);
                        intentCinema.putExtra("cardId", ((OnceCardDetailEntity) presenter.cardEntityList.get(position)).getCardInfo().id);
                        startActivity(intentCinema);
                        break;
                    case R.id.filmTv:
                    case R.id.filmCountTv:
                        // Nothing opens until getOnceCardLimitFilmList has stored a film list on
                        // this card's bean.
                        if (((OnceCardDetailEntity) presenter.cardEntityList.get(position)).getCardInfo() == null || ((OnceCardDetailEntity) presenter.cardEntityList.get(position)).getCardInfo().filmList == null) {
                            return;
                        }
                        Intent intent = new Intent(getActivity(), OnceCardPassLimitFilmListActivity.class);
                        // The cast is required because putExtra takes a Serializable. It only
                        // works if the runtime list type is serializable.
                        intent.putExtra("filmList", (Serializable) ((OnceCardDetailEntity) presenter.cardEntityList.get(position)).getCardInfo().filmList);
                        startActivity(intent);
                        break;
                    case R.id.recordsBtn:
                        // 查看使用记录
                        Intent intentRecord = new Intent(getActivity(), OnceCardRecordsActivity.class);
                        intentRecord.putExtra("ID", ((OnceCardEntity) presenter.cardEntityList.get(position)).getCardInfo().id);
                        startActivity(intentRecord);
                        break;
                }
            }
        });
    }

    /**
     * The filter returns "" to drop an insertion that is exactly one space and null to keep any
     * other input. For example, typing A, space, B key by key gives "AB", but pasting "A B" is
     * kept because the source is then the whole pasted text.
     */
    private void setEditTextInhibitInputSpace() {
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                if (" ".contentEquals(source)) {
                    return "";
                } else {
                    return null;
                }
            }
        };
        convertEdt.setFilters(new InputFilter[]{filter});
    }

    // 获取次卡
    private void getOnceCardList() {
        // Each card bean becomes a parent and child pair sharing that bean. The list is only
        // cleared on success, so a failed refresh leaves the old cards showing.
        presenter.getOnceCardList(getUserInfo().token, "1", new BaseObserver<ResultBean<OnceCardBean>>() {
            @Override
            public void onSuccess(ResultBean<OnceCardBean> onceCardBeanResultBean) {
                if (onceCardBeanResultBean.isSuccessful()) {
                    presenter.page++;
                    presenter.cardEntityList.clear();
                    for (int i = 0; i < onceCardBeanResultBean.content.cardList.size(); i++) {
                        OnceCardEntity entity = new OnceCardEntity(0, onceCardBeanResultBean.content.cardList.get(i));
                        entity.addSubItem(new OnceCardDetailEntity(1, onceCardBeanResultBean.content.cardList.get(i)));
                        presenter.cardEntityList.add(entity);
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    ToastUtil.showShortToast(getActivity(), onceCardBeanResultBean.message);
                }
                // The refresh header is closed for both successful and rejected responses, and
                // onError closes it too.
                refreshLayout.finishRefresh();
            }

            @Override
            public void onError(String errorMessage) {
                ToastUtil.showShortToast(getActivity(), getActivity().getString(R.string.error));
                refreshLayout.finishRefresh();
            }

            @Override
            public void onFinish() {

            }
        });
    }

    // 加载更多
    private void getMoreOnceCardList() {
        presenter.getOnceCardList(getUserInfo().token, "1", new BaseObserver<ResultBean<OnceCardBean>>() {
            @Override
            public void onSuccess(ResultBean<OnceCardBean> onceCardBeanResultBean) {
                if (onceCardBeanResultBean.isSuccessful()) {
                    // An empty page means the end of the data, so the footer switches to its
                    // no-more-data state.
                    if (onceCardBeanResultBean.content.cardList.size() == 0) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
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
                    // Passing false marks this load as failed, both for a rejected response and
                    // for onError.
                    refreshLayout.finishLoadMore(false);
                }
            }

            @Override
            public void onError(String errorMessage) {
                refreshLayout.finishLoadMore(false);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    private void scanGetOnceCard(String code) {
        presenter.scanGetOnceCard(getUserInfo().token, code, new BaseObserver<ResultBean<IsOkBean>>() {
            @Override
            public void onSuccess(ResultBean<IsOkBean> result) {
                // The refresh runs only when the call succeeds and is_ok is true. Any other
                // result, including a success with is_ok false, shows the server message.
                if (result.isSuccessful()) {
                    if (result.content.is_ok) {
                        refreshLayout.autoRefresh();
                        return;
                    }
                }
                ToastUtil.showShortToast(getActivity(), result.message);
            }

            @Override
            public void onError(String errorMessage) {
                ToastUtil.showShortToast(getActivity(), getString(R.string.error));
            }

            @Override
            public void onFinish() {

            }
        });
    }

    // 适用影城
    private void getOnceCardCinema(String cardId, int position) {
        presenter.getOnceCardCinema(getUserInfo().token, cardId, new BaseObserver<ResultBean<OnceCardCinemaBean>>() {

            @Override
            public void onSuccess(ResultBean<OnceCardCinemaBean> result) {
                if (result.isSuccessful()) {
                    // getSubItem(0) is the single detail child added when the list was built.
                    // Because it shares the card's bean, the assigned list also becomes visible
                    // through the parent.
                    OnceCardDetailEntity entity = (OnceCardDetailEntity) ((OnceCardEntity) presenter.cardEntityList.get(position)).getSubItem(0);
                    if (entity.getCardInfo().cinemaInfoList == null || entity.getCardInfo().cinemaInfoList.size() == 0) {
                        entity.getCardInfo().cinemaInfoList = result.content.list;
                        // This redraws the detail row directly below the card, so a card at
                        // position 2 refreshes row 3.
                        adapter.notifyItemChanged(position + 1);
                    }
                }
            }

            // Failures are ignored, so the detail row keeps whatever cinema list it already had.
            @Override
            public void onError(String errorMessage) {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
    * @Description: 可用影片列表
    */
    private void getOnceCardLimitFilmList(String cardId, int position) {
        presenter.getOnceCardLimitFilmList(getUserInfo().token, cardId, new BaseObserver<ResultBean<OnceCardLimitFilmListBean>>() {
            @Override
            public void onSuccess(ResultBean<OnceCardLimitFilmListBean> onceCardLimitFilmListBeanResultBean) {
                if (onceCardLimitFilmListBeanResultBean.isSuccessful()) {
                    OnceCardDetailEntity entity = (OnceCardDetailEntity) ((OnceCardEntity) presenter.cardEntityList.get(position)).getSubItem(0);
                    // A film list that is already loaded is kept, so reopening a card does not
                    // replace it. The stored list is what the filmTv click passes on.
                    if (entity.getCardInfo().filmList == null || entity.getCardInfo().filmList.size() == 0) {
                        entity.getCardInfo().filmList = onceCardLimitFilmListBeanResultBean.content.filmList;
                        adapter.notifyItemChanged(position + 1);
                    }
                }
            }

            @Override
            public void onError(String errorMessage) {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a scanner return (request 100) with result code 101 reloads the list, and every
        // other result is ignored.
        if (requestCode == 100 && resultCode != 100 && resultCode == 101) {
            refreshLayout.autoRefresh();
        }
    }
}
