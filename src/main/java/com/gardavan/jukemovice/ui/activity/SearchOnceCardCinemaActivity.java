/*
 * Lets the user search the cinemas tied to a card and open one of them. Each non-empty edit in the
 * search box sends a query through the presenter, using the card id from the launching intent and
 * the app's stored location. Results are written into the presenter's cinemaList, which the
 * adapter reads directly, so each change to that list is followed by notifyDataSetChanged.
 * Emptying the box, by typing or with the cancel button, clears the list. Tapping a result opens
 * the cinema's film page when logged in, and the login screen otherwise.
 */
package com.gardavan.jukemovice.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.base.App;
import com.gardavan.jukemovice.base.BaseObserver;
import com.gardavan.jukemovice.base.MvpActivity;
import com.gardavan.jukemovice.entity.CinemaInfoEntity;
import com.gardavan.jukemovice.entity.bean.OnceCardCinemaBean;
import com.gardavan.jukemovice.entity.bean.ResultBean;
import com.gardavan.jukemovice.presenter.SearchOnceCardCinemaPresenter;
import com.gardavan.jukemovice.ui.adapter.SearchCinemaAdapter;
import com.gardavan.jukemovice.util.ToastUtil;

public class SearchOnceCardCinemaActivity extends MvpActivity<SearchOnceCardCinemaPresenter> {

    @BindView(R.id.view)
    View view;
    @BindView(R.id.searchEdt)
    EditText searchEdt;
    @BindView(R.id.cancelBtn)
    ImageView cancelBtn;
    @BindView(R.id.recycleCinema)
    RecyclerView recycleCinema;
    @BindView(R.id.loadingLayout)
    RelativeLayout loadingLayout;

    private SearchCinemaAdapter cinemaAdapter;

    @Override
    public SearchOnceCardCinemaPresenter initPresenter() {
        return new SearchOnceCardCinemaPresenter();
    }

    @Override
    public void initStatusBar() {
        ImmersionBar.with(this).statusBarDarkFont(true, 1f).statusBarView(view).init();
    }

    @Override
    public int getLayout() {
        return R.layout.activity_search_once_card_cinema;
    }

    @Override
    public void initView() {
        // editListener's callbacks use cinemaAdapter, which initRecycleCinema creates; this works
        // because those callbacks only fire on later user input, after both calls have run.
        editListener();
        initRecycleCinema();
    }

    @Override
    public void initData() {}

    @OnClick({R.id.back, R.id.cancelBtn})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.back:
                finish();
                break;
            case R.id.cancelBtn:
                // Setting empty text also fires the watcher's empty-text branch, which hides this
                // button and clears the list.
                searchEdt.setText("");
                presenter.cinemaList.clear();
                cinemaAdapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    private void initRecycleCinema() {
        LinearLayoutManager filmLayoutManager = new LinearLayoutManager(this);
        recycleCinema.setLayoutManager(filmLayoutManager);
        recycleCinema.setNestedScrollingEnabled(false);
        ((SimpleItemAnimator) recycleCinema.getItemAnimator()).setSupportsChangeAnimations(false);
        // The adapter is given the presenter's list itself, so every later clear or add on
        // presenter.cinemaList is what the adapter shows.
        cinemaAdapter = new SearchCinemaAdapter(presenter.cinemaList);
        recycleCinema.setAdapter(cinemaAdapter);
        cinemaAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Search results are all added with item type 1, so any row from this screen's
                // search passes this check; rows of other types do nothing.
                if (presenter.cinemaList.get(position).getItemType() == 1){
                    if (isLogin()){
                        Intent intent = new Intent(SearchOnceCardCinemaActivity.this, CinemaFilmActivity.class);
                        // city_code is passed on unchanged from this activity's own intent, and is
                        // null if the caller did not set it.
                        intent.putExtra("city_code", getIntent().getStringExtra("city_code"));
                        intent.putExtra("cinema_id", presenter.cinemaList.get(position).getCinemaInfo().id);
                        intent.putExtra("cinema_name", presenter.cinemaList.get(position).getCinemaInfo().title);
                        intent.putExtra("cinema_address", presenter.cinemaList.get(position).getCinemaInfo().address);
                        intent.putExtra("cinema_lng", presenter.cinemaList.get(position).getCinemaInfo().lng);
                        intent.putExtra("cinema_lat", presenter.cinemaList.get(position).getCinemaInfo().lat);
                        intent.putExtra("cinema_phone", presenter.cinemaList.get(position).getCinemaInfo().phone);
                        startActivity(intent);
                    }else {
                        Intent intent = new Intent(SearchOnceCardCinemaActivity.this, LoginActivity.class);
                        startActivity(intent);
                    }
                }
            }
        });
    }

    /**
     * 编辑框监听器
     */
    public void editListener() {
        searchEdt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // The search key only hides the keyboard, because searching already happens as the
                // text changes. Returning false leaves the key event to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    // Any view attached to this window can supply the token; the status bar
                    // placeholder view is used here.
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
                return false;
            }
        });

        searchEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.length() == 0) {
                    cancelBtn.setVisibility(View.INVISIBLE);
                    presenter.cinemaList.clear();
                    cinemaAdapter.notifyDataSetChanged();
                }else {
                    cancelBtn.setVisibility(View.VISIBLE);
                    // A request is sent on every keystroke, so replies may arrive out of order;
                    // onSuccess checks the query against the box to handle this.
                    searchOnceCardCinema(getIntent().getStringExtra("cardId"), searchEdt.getText().toString());
                }
            }
            @Override
            public void afterTextChanged(Editable editable) {}
        });
    }

    private void searchOnceCardCinema(String cardId, String query){
        // If either coordinate is unknown, both are sent as empty strings rather than one without
        // the other.
        String userLat = "";
        String userLng = "";
        if (App.lat != null && App.lng != null) {
            userLat = App.lat + "";
            userLng = App.lng + "";
        }
        // The loading layer is shown for each request and hidden again in onSuccess, onError and
        // onFinish.
        loadingLayout.setVisibility(View.VISIBLE);
        presenter.searchOnceCardCinema(getUserInfo().token, cardId, userLat, userLng, query, new BaseObserver<ResultBean<OnceCardCinemaBean>>() {
            @Override
            public void onSuccess(ResultBean<OnceCardCinemaBean> onceCardCinemaBeanResultBean) {
                // For example, if the user types "ab" and then "abc", the reply for "ab" arrives
                // while the box holds "abc". The strings differ, so the list is left as it is, and
                // the loading layer is still hidden below.
                if (!query.equals(searchEdt.getText().toString())) {
                    // A reply for text that is no longer in the box is dropped.
                } else if (onceCardCinemaBeanResultBean.isSuccessful()) {
                    // A null list leaves the previous results on screen, because the list is
                    // cleared only inside this branch.
                    if (onceCardCinemaBeanResultBean.content.list != null) {
                        presenter.cinemaList.clear();
                        for (int i = 0; i < onceCardCinemaBeanResultBean.content.list.size(); i++) {
                            // Highlighting uses the box's text when the response arrives, which
                            // matches the query that was sent.
                            onceCardCinemaBeanResultBean.content.list.get(i).spannableString = presenter.matcherSearchText(onceCardCinemaBeanResultBean.content.list.get(i).title, searchEdt.getText().toString());
                            // Each result is wrapped as a type-1 entry, the only type the item
                            // click handler acts on.
                            presenter.cinemaList.add(new CinemaInfoEntity(1, false, onceCardCinemaBeanResultBean.content.list.get(i)));
                        }
                        cinemaAdapter.notifyDataSetChanged();
                    }
                } else {
                    // An unsuccessful response shows the server's message rather than the generic
                    // error text.
                    ToastUtil.showShortToast(SearchOnceCardCinemaActivity.this, onceCardCinemaBeanResultBean.message);
                }
                loadingLayout.setVisibility(View.GONE);
            }
            @Override
            public void onError(String error) {
                loadingLayout.setVisibility(View.GONE);
                ToastUtil.showShortToast(SearchOnceCardCinemaActivity.this, getString(R.string.error));
            }
            @Override
            public void onFinish() {
                // Hiding the layer again after onSuccess or onError has no further effect.
                loadingLayout.setVisibility(View.GONE);
            }
        });
    }

}
