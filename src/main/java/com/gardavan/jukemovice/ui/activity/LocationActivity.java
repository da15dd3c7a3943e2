/*
 * Screen for choosing a place from a list of points. initView gives the LocationPresenter the
 * loading view and the coordinates stored in App, hooks up the search field and builds a
 * RecyclerView over the presenter's locationList. initData then asks the presenter for the point
 * list. The search button passes the field's text to presenter.search. Tapping a child view in a
 * row returns a name plus the presenter's lat and lng to the calling screen and closes this one.
 * onDestroy releases the presenter's search objects.
 */
package com.gardavan.jukemovice.ui.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.base.App;
import com.gardavan.jukemovice.base.MvpActivity;
import com.gardavan.jukemovice.presenter.LocationPresenter;
import com.gardavan.jukemovice.ui.adapter.LocationAdapter;

public class LocationActivity extends MvpActivity<LocationPresenter> {

    @BindView(R.id.view)
    View view;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.search_edt)
    EditText searchEdt;
    @BindView(R.id.cancel_btn)
    ImageView cancelBtn;
    @BindView(R.id.loadingLayout)
    RelativeLayout loadingLayout;

    @Override
    public int getLayout() {
        return R.layout.activity_location;
    }

    @Override
    public LocationPresenter initPresenter() {
        return new LocationPresenter(this);
    }

    @Override
    public void initStatusBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 1.0f)
                .statusBarView(view)
                .init();
    }

    @Override
    public void initView() {
        // The presenter keeps this loading view and these coordinates. The same lat and lng are
        // later returned to the caller whichever row is picked.
        presenter.loadingLayout = loadingLayout;
        presenter.lat = App.lat;
        presenter.lng = App.lng;
        editListener();
        initRecycle();
    }

    @Override
    public void initData() {
        // Runs after initView, so the presenter already has its coordinates and its adapter when
        // this request is made.
        presenter.getPoiList();

    }

    @OnClick({R.id.cancel_btn, R.id.search_btn, R.id.back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.search_btn:
                // A query of only spaces, e.g. "   ", trims to length 0 and is ignored. A
                // non-blank query is sent untrimmed, so its leading and trailing spaces reach the
                // presenter.
                if (searchEdt.getText().toString().trim().length() == 0) {
                    return;
                }
                presenter.search(searchEdt.getText().toString());
                break;
            case R.id.cancel_btn:
                // Setting empty text fires the text watcher, which hides this clear button again.
                searchEdt.setText("");
                break;
            default:
                break;
        }
    }

    private void initRecycle() {
        //创建默认的线性LayoutManager
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);
        //设置adapter
        presenter.adapter = new LocationAdapter(presenter.locationList);
        recyclerView.setAdapter(presenter.adapter);

        // Only clicks on child views that the adapter registers reach this listener; a tap on the
        // row itself does not.
        presenter.adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Intent mIntent = new Intent();
                // item type 0 is the "no location" entry
                if (presenter.locationList.get(position).getItemType() == 0) {
                    mIntent.putExtra("name", getString(R.string.no_location));
                } else {
                    mIntent.putExtra("name", presenter.locationList.get(position).getPoiInfo().getName());
                }
                // The returned coordinates are the presenter's lat and lng, not the chosen
                // point's, for both kinds of row.
                mIntent.putExtra("lat", presenter.lat);
                mIntent.putExtra("lng", presenter.lng);
                //设置返回数据
                setResult(95, mIntent);
                // Finishing right after setResult delivers the name, lat and lng extras to the
                // caller's onActivityResult under result code 95.
                finish();
            }
        });
    }

    /**
     * 监听
     */
    public void editListener() {
        searchEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // INVISIBLE rather than GONE keeps the clear button's space, so the search row
                // does not shift as text appears or disappears.
                if (s.length() == 0) {
                    cancelBtn.setVisibility(View.INVISIBLE);
                } else {
                    cancelBtn.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //释放poi检索实例
        if (presenter.mSuggestionSearch != null) {
            presenter.mSuggestionSearch.destroy();
        }
        //取消位置检索
        if (presenter.mCoder != null) {
            presenter.mCoder.destroy();
        }
    }

}
