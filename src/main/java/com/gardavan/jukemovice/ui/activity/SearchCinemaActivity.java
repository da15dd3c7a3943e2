/*
 * Lets the user filter a cinema list, passed in as a JSON extra, by typing, and keeps a
 * recent-search history trimmed to six entries after each addition. initData fills
 * presenter.allCinemaList from the "cinemaList" extra and presenter.searchList from getSearchList.
 * Each text change reruns searchCinema, which copies matches into presenter.cinemaList and swaps
 * the history panel for the results list. Pressing search, tapping a cinema, or tapping a history
 * entry moves that text to the front of searchList and saves it as JSON through setSearchList.
 * Tapping a cinema then opens CinemaFilmActivity or LoginActivity.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.base.MvpActivity;
import com.gardavan.jukemovice.entity.CinemaInfoEntity;
import com.gardavan.jukemovice.presenter.SearchCinemaPresenter;
import com.gardavan.jukemovice.ui.adapter.SearchCinemaAdapter;
import com.gardavan.jukemovice.ui.adapter.SearchHistoryCinemaAdapter;

import java.util.Collection;
import java.util.List;

/**
 * 搜索影院
 */

public class SearchCinemaActivity extends MvpActivity<SearchCinemaPresenter> {

    @BindView(R.id.view)
    View view;
    @BindView(R.id.searchEdt)
    EditText searchEdt;
    @BindView(R.id.cancelBtn)
    ImageView cancelBtn;
    @BindView(R.id.recycleCinema)
    RecyclerView recycleCinema;
    @BindView(R.id.recycleSearchHistoryCinema)
    RecyclerView recycleSearchHistoryCinema;
    @BindView(R.id.searchHistoryCinemaLayout)
    LinearLayout searchHistoryCinemaLayout;

    private SearchCinemaAdapter cinemaAdapter;
    private SearchHistoryCinemaAdapter searchHistoryCinemaAdapter;

    @Override
    public int getLayout() {
        return R.layout.activity_search_cinema;
    }

    @Override
    public SearchCinemaPresenter initPresenter() {
        return new SearchCinemaPresenter();
    }

    @Override
    public void initStatusBar() {
        // ImmersionBar turns the status-bar icons dark and sizes the view placeholder so the
        // content sits below the status bar.
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 1.0f)
                .statusBarView(view)
                .init();
    }

    @Override
    public void initView() {
        // editListener can run before the adapters exist because its callbacks fire only on later
        // input. Both adapters must exist before initData, which notifies
        // searchHistoryCinemaAdapter.
        editListener();
        initRecycleCinema();
        initRecycleSearchHistoryCinema();
    }

    @Override
    public void initData() {
        Gson gson = new Gson();
        presenter.allCinemaList.addAll((Collection) gson.fromJson(getIntent().getStringExtra("cinemaList"), new TypeToken<List<CinemaInfoEntity>>(){}.getType()));

        //初始化搜索历史记录列表
        presenter.searchList.addAll(getSearchList());
        // An empty history starts with the results list shown instead of an empty history panel.
        if(presenter.searchList.size() == 0) {
            setSearchHistoryCinemaVisibility(false);
        } else {
            setSearchHistoryCinemaVisibility(true);
        }

        searchHistoryCinemaAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.back, R.id.cancelBtn, R.id.deleteSearchHistory})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.cancelBtn:
                // Clearing the text also fires onTextChanged with length 0. That handler itself
                // clears cinemaList, hides cancelBtn and shows the history panel.
                searchEdt.setText("");
                presenter.cinemaList.clear();
                cinemaAdapter.notifyDataSetChanged();
                break;
            case R.id.deleteSearchHistory:
                // Empties the in-memory history, refreshes its adapter and hides the now-empty
                // panel.
                presenter.searchList.clear();
                searchHistoryCinemaAdapter.notifyDataSetChanged();
                setSearchList("");
                setSearchHistoryCinemaVisibility(false);
                break;
        }
    }

    private void initRecycleCinema() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recycleCinema.setLayoutManager(manager);
        recycleCinema.setNestedScrollingEnabled(false);

        // 禁止刷新时的闪烁动画
        ((SimpleItemAnimator)recycleCinema.getItemAnimator()).setSupportsChangeAnimations(false);

        // The adapter is given presenter.cinemaList. searchCinema and the cancel paths change that
        // list in place and then call notifyDataSetChanged.
        cinemaAdapter = new SearchCinemaAdapter(presenter.cinemaList);
        recycleCinema.setAdapter(cinemaAdapter);

        cinemaAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // 只处理影院条目（类型 1）
                if(presenter.cinemaList.get(position).getItemType() == 1) {
                    //更新历史搜索记录，将新的搜索内容放到搜索列表的首位
                    if(presenter.searchList.contains(searchEdt.getText().toString())) {
                        // Moves the typed text to the front. With history [A,B,C,D,E,F] and text
                        // C, indexOf gives 2, removal leaves [A,B,D,E,F] and the insert gives
                        // [C,A,B,D,E,F]. The size is still 6, so the cap below does nothing.
                        presenter.searchList.remove(presenter.searchList.indexOf(searchEdt.getText().toString()));
                        presenter.searchList.add(0, searchEdt.getText().toString());
                    } else {
                        presenter.searchList.add(0, searchEdt.getText().toString());
                    }
                    //最多保存6条数据，超过剔除一条
                    if(presenter.searchList.size() > 6) {
                        // With [A..F] and new text G, the insert makes seven entries and this
                        // drops F. One removal keeps the size at six only because each path adds
                        // at most one entry to a list already at six or fewer.
                        presenter.searchList.remove(presenter.searchList.size() - 1);
                    }
                    //保存新的搜索记录
                    Gson gson = new Gson();
                    // History is saved before the login check, so it is recorded whether or not
                    // the user goes on to CinemaFilmActivity.
                    setSearchList(gson.toJson(presenter.searchList));
                    searchHistoryCinemaAdapter.notifyDataSetChanged();

                    // Logged-in users go to CinemaFilmActivity with the clicked cinema's id, name,
                    // address, coordinates and phone. The city_code this activity was started with
                    // is passed along too. Everyone else goes to LoginActivity.
                    if(isLogin()) {
                        Intent intent = new Intent(SearchCinemaActivity.this, CinemaFilmActivity.class);
                        intent.putExtra("city_code", getIntent().getStringExtra("city_code"));
                        intent.putExtra("cinema_id", presenter.cinemaList.get(position).getCinemaInfo().id);
                        intent.putExtra("cinema_name", presenter.cinemaList.get(position).getCinemaInfo().title);
                        intent.putExtra("cinema_address", presenter.cinemaList.get(position).getCinemaInfo().address);
                        intent.putExtra("cinema_lng", presenter.cinemaList.get(position).getCinemaInfo().lng);
                        intent.putExtra("cinema_lat", presenter.cinemaList.get(position).getCinemaInfo().lat);
                        intent.putExtra("cinema_phone", presenter.cinemaList.get(position).getCinemaInfo().phone);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(SearchCinemaActivity.this, LoginActivity.class);
                        startActivity(intent);
                    }
                }
            }
        });
    }

    private void initRecycleSearchHistoryCinema() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleSearchHistoryCinema.setLayoutManager(manager);

        searchHistoryCinemaAdapter = new SearchHistoryCinemaAdapter(R.layout.item_search_history_cinema, presenter.searchList);
        recycleSearchHistoryCinema.setAdapter(searchHistoryCinemaAdapter);

        searchHistoryCinemaAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // setText fires onTextChanged right away. The chosen term is therefore searched,
                // and the results list replaces the history panel, before the reorder below runs.
                searchEdt.setText(presenter.searchList.get(position));
                //将点击的历史搜索记录，保存到最近；如果已经包含了，则删除后放到第一位；如果没有包含，则放到第一位，最多保存六条
                //更新历史搜索记录，将新的搜索内容放到搜索列表的首位
                if(presenter.searchList.contains(searchEdt.getText().toString())) {
                    // The tapped entry moves to the front, so tapping D in [A,B,C,D] gives
                    // [D,A,B,C].
                    presenter.searchList.remove(presenter.searchList.indexOf(searchEdt.getText().toString()));
                    presenter.searchList.add(0, searchEdt.getText().toString());
                } else {
                    presenter.searchList.add(0, searchEdt.getText().toString());
                }
                //最多保存6条数据，超过剔除一条
                if(presenter.searchList.size() > 6) {
                    presenter.searchList.remove(presenter.searchList.size() - 1);
                }
                //保存新的搜索记录
                Gson gson = new Gson();
                setSearchList(gson.toJson(presenter.searchList));
                searchHistoryCinemaAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 文本编辑监听
     */
    public void editListener() {
        /**
         * editText键盘回车事件
         */
        searchEdt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled here. Filtering is already done by
                // the TextWatcher, so this only records history and hides the keyboard.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //更新历史搜索记录，将新的搜索内容放到搜索列表的首位
                    if (presenter.searchList.contains(searchEdt.getText().toString())) {
                        presenter.searchList.remove(presenter.searchList.indexOf(searchEdt.getText().toString()));
                        presenter.searchList.add(0, searchEdt.getText().toString());
                    } else {
                        presenter.searchList.add(0, searchEdt.getText().toString());
                    }

                    //最多保存6条数据，超过剔除一条
                    if (presenter.searchList.size() > 6) {
                        presenter.searchList.remove(presenter.searchList.size() - 1);
                    }

                    //保存新的搜索记录
                    Gson gson = new Gson();
                    setSearchList(gson.toJson(presenter.searchList));
                    searchHistoryCinemaAdapter.notifyDataSetChanged();

                    //软键盘隐藏
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    // Any view in the window supplies a usable token, and here the status-bar
                    // placeholder is used.
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // still runs.
                return false;
            }
        });

        searchEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text means no filter, so the results are cleared and the history is shown.
                // Non-empty text reruns the full search on every change.
                if (s.length() == 0) {
                    cancelBtn.setVisibility(View.INVISIBLE);
                    presenter.cinemaList.clear();
                    cinemaAdapter.notifyDataSetChanged();
                    setSearchHistoryCinemaVisibility(true);
                } else {
                    cancelBtn.setVisibility(View.VISIBLE);
                    searchCinema(searchEdt.getText().toString());
                    setSearchHistoryCinemaVisibility(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Uses a case-sensitive substring match over every entry of allCinemaList. For example,
     * keyword "Star" keeps "Star City" (indexOf 0) but not "star city". Matched entries get their
     * highlighted spannableString set in place, so the same objects in both lists carry the latest
     * highlight.
     */
    private void searchCinema(String keywords) {
        // Clearing first keeps results from a previous keyword out of the new list.
        presenter.cinemaList.clear();
        for(int i = 0; i<presenter.allCinemaList.size(); i++) {
            if(presenter.allCinemaList.get(i).getCinemaInfo().title.indexOf(keywords) != -1) {
                //关键字高亮，使用SpannableString
                presenter.allCinemaList.get(i).getCinemaInfo().spannableString = presenter.matcherSearchText(presenter.allCinemaList.get(i).getCinemaInfo().title, keywords);
                presenter.cinemaList.add(presenter.allCinemaList.get(i));
            }
        }

        cinemaAdapter.notifyDataSetChanged();
    }

    /**
     * The history panel and the results list are shown one at a time. true shows history and
     * removes the list from layout with GONE, and false does the reverse.
     */
    private void setSearchHistoryCinemaVisibility(boolean visibility) {
        if(visibility) {
            searchHistoryCinemaLayout.setVisibility(View.VISIBLE);
            recycleCinema.setVisibility(View.GONE);
        } else {
            searchHistoryCinemaLayout.setVisibility(View.GONE);
            recycleCinema.setVisibility(View.VISIBLE);
        }
    }

}
