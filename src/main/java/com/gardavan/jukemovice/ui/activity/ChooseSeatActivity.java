/*
 * Shows the seat map for one cinema showing, lets the user pick seats, prices them, and hands the
 * selection to the order screen. Showing details, prices and the list of other showings arrive as
 * intent extras, several of them as Gson JSON strings, and are copied into the presenter. The
 * presenter holds the shared state: the selected seats, seat maps, prices and the current pager
 * position. getSeatInfo requests the seat layout, and its success callback fills the header text
 * and builds the SeatTable, whose SeatChecker callbacks add or remove seats, refresh the list and
 * recompute the button total. Picking another showing resets the selection and repeats the
 * request, while confirm starts OrderActivity and closes this screen.
 */
package com.gardavan.jukemovice.ui.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.base.BaseObserver;
import com.gardavan.jukemovice.base.MvpActivity;
import com.gardavan.jukemovice.entity.bean.FilmDetailsBean;
import com.gardavan.jukemovice.entity.bean.ResultBean;
import com.gardavan.jukemovice.entity.bean.SelectSeatBean;
import com.gardavan.jukemovice.entity.info.FilmPlayTimeInfo;
import com.gardavan.jukemovice.entity.info.ScheduleAreaPriceInfo;
import com.gardavan.jukemovice.event.FinishEvent;
import com.gardavan.jukemovice.presenter.ChooseSeatPresenter;
import com.gardavan.jukemovice.ui.adapter.ChangePlayTimeViewPagerAdapter;
import com.gardavan.jukemovice.ui.adapter.RecSeatAdapter;
import com.gardavan.jukemovice.ui.adapter.SelectSeatAdapter;
import com.gardavan.jukemovice.util.DateUtil;
import com.gardavan.jukemovice.util.PriceUtil;
import com.gardavan.jukemovice.util.ToastUtil;
import com.gardavan.jukemovice.util.UIUtils;
import com.gardavan.jukemovice.widget.SeatTable;

import java.io.Serializable;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChooseSeatActivity extends MvpActivity<ChooseSeatPresenter> {

    /**
     * Placeholder view passed to ImmersionBar as the status bar view in initStatusBar.
     */
    @BindView(R.id.view)
    View view;
    @BindView(R.id.titleCenter)
    TextView title;

    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @BindView(R.id.filmName)
    TextView filmName;
    @BindView(R.id.filmPlayTimeInfo)
    TextView filmPlayTimeInfo;
    @BindView(R.id.recSeatLayout)
    RelativeLayout recSeatLayout;
    @BindView(R.id.bottom_layout)
    RelativeLayout bottomLayout;
    @BindView(R.id.recSeatRecycle)
    RecyclerView recSeatRecycle;
    @BindView(R.id.selectSeatRecycle)
    RecyclerView selectSeatRecycle;
    @BindView(R.id.confirmSeatBtn)
    Button confirmSeatBtn;
    @BindView(R.id.seatTable)
    SeatTable seatTable;
    @BindView(R.id.loadingLayout)
    RelativeLayout loadingLayout;

    private RecSeatAdapter recSeatAdapter;
    /**
     * Wraps presenter.selectSeatList directly; this code only changes that list in place (add,
     * remove, clear) and then calls notifyDataSetChanged.
     */
    private SelectSeatAdapter selectSeatAdapter;

    /**
     * Pager adapter over presenter.viewPagerList, the alternative showings grouped per page; it is
     * notified after the is_now flags move.
     */
    private ChangePlayTimeViewPagerAdapter viewPagerAdapter;
    /**
     * Overlay holding the showing switcher; changePlayTimeBtn shows it only when other showings
     * exist, and closeView or a pick hides it.
     */
    @BindView(R.id.changePlayTimeLayout)
    RelativeLayout changePlayTimeLayout;

    @Override
    public void initStatusBar() {
        // Dark status bar text, with the bound view used as the status bar spacer.
        ImmersionBar.with(this).statusBarDarkFont(true, 1.0f).statusBarView(view).init();
    }

    @Override
    public int getLayout() {
        return R.layout.activity_choose_seat;
    }

    @Override
    public void initView() {
        // Paired with the unregister in onDestroy; without this registration the finishEvent
        // subscriber never fires.
        EventBus.getDefault().register(this);
        // The confirm handler later reads this cinema name back from the TextView to pass to the
        // order screen.
        title.setText(getIntent().getStringExtra("cinema_name"));

        //初始化推荐座位和已选座位列表
        initRecSeatRecycle();
        initSelectSeatRecycle();
    }

    @Override
    public void initData() {
        //获取上个页面传递的数据
        presenter.price = getIntent().getStringExtra("price");

        Gson gson = new Gson();
        // The area price list arrives as a JSON string and is parsed through a TypeToken so Gson
        // yields List<ScheduleAreaPriceInfo>; it is consulted when the flat price is missing or
        // zero.
        presenter.scheduleAreaPriceInfoList = gson.fromJson(getIntent().getStringExtra("scheduleAreaPriceInfoList"),
                new TypeToken<List<ScheduleAreaPriceInfo>>() {
                }.getType());
        // Pager page and item index of the current showing, both defaulting to -1; initViewPager
        // indexes viewPagerList with them, so they must be read before that call.
        presenter.viewPagerPosition = getIntent().getIntExtra("viewPagerPosition", -1);
        presenter.film_position = getIntent().getIntExtra("film_position", -1);
        presenter.filmInfo = gson.fromJson(getIntent().getStringExtra("filmInfo"), FilmDetailsBean.FilmInfo.class);
        //当前选中播放时间影厅信息
        presenter.filmPlayTimeInfo = gson.fromJson(getIntent().getStringExtra("filmPlayTimeInfo"), FilmPlayTimeInfo.class);
        // The bottom panel starts at its small height because no seat is selected yet.
        changeBottomLayout(false);
        initViewPager();
        // initViewPager runs first so the pager already has its adapter when the tabs are attached
        // to it.
        initTab();
        // The seat request is issued last because its success callback reads filmInfo and
        // filmPlayTimeInfo set above.
        getSeatInfo(getIntent().getStringExtra("schedule_id"));
    }

    @Override
    public ChooseSeatPresenter initPresenter() {
        return new ChooseSeatPresenter(this);
    }

    @OnClick({R.id.back,R.id.changePlayTimeBtn,
            R.id.closeView,R.id.confirmSeatBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.changePlayTimeBtn: //切换场次
                // An empty showing list leaves the switcher hidden.
                if (presenter.viewPagerList.size()!=0){
                    changePlayTimeLayout.setVisibility(View.VISIBLE);
                }
                // The button label follows the current selection, which stays until a new showing
                // is picked.
                seatPrice();
                break;
            case R.id.closeView:
                changePlayTimeLayout.setVisibility(View.GONE);
                break;
            case R.id.confirmSeatBtn:

                // An empty selection does nothing here; unCheck and a showing switch also disable
                // the button in that state.
                if (presenter.selectSeatList.size() != 0) {
                    // The presenter checks the selection against the seat table; on rejection a
                    // no_space toast appears and nothing is launched.
                    if (!presenter.selectSeatIsTrue(seatTable)) {
                        ToastUtil.showShortToast(ChooseSeatActivity.this, getString(R.string.no_space));
                    } else {
                        // In the endorse flow the user must pick at least seatSize seats, a string
                        // extra parsed as int; for example, seatSize "2" with one seat picked
                        // shows a toast naming 2 and returns.
                        if (getIntent().getBooleanExtra("isEndorse", false)) {
                            if (presenter.selectSeatList.size() < Integer.parseInt(getIntent().getStringExtra("seatSize"))) {
                                ToastUtil.showShortToast(ChooseSeatActivity.this,
                                        getString(R.string.endorse_sign) + "（" + getIntent().getStringExtra("seatSize") + getString(R.string.ge) + "）");
                                return;
                            }
                        }
                        // The order screen receives filmDate and filmTime from
                        // showFilmPlayTimeInfo, the selection as a Serializable list and the
                        // current showing; this activity then finishes so back does not return to
                        // it.
                        Intent intent = new Intent(ChooseSeatActivity.this, OrderActivity.class);
                        intent.putExtra("filmName", filmName.getText().toString());
                        intent.putExtra("filmDate", presenter.filmDate);
                        intent.putExtra("filmTime", presenter.filmTime);
                        intent.putExtra("filmTags", presenter.filmTags);
                        intent.putExtra("cinema_name", title.getText().toString());
                        intent.putExtra("filmIv", getIntent().getStringExtra("filmIv"));
                        intent.putExtra("isEndorse", getIntent().getBooleanExtra("isEndorse", false));
                        intent.putExtra("endorse_order_id", getIntent().getStringExtra("endorse_order_id"));
                        Gson gson = new Gson();
                        intent.putExtra("selectSeatList", (Serializable) presenter.selectSeatList);
                        intent.putExtra("filmPlayTimeInfo", presenter.filmPlayTimeInfo);
                        intent.putExtra("play_id", presenter.filmPlayTimeInfo.play_id);
                        ChooseSeatActivity.this.startActivity(intent);
                        ChooseSeatActivity.this.finish();
                    }
                }
                break;
            default:
                break;
        }
    }

    //获取座位数据
    private void getSeatInfo(String id) {
        // Every request updates the same views; the loading overlay is hidden on both success and
        // error.
        presenter.getSeatInfo(id, getIntent().getStringExtra("cinema_id"), new BaseObserver<ResultBean<SelectSeatBean>>() {
            @Override
            public void onSuccess(ResultBean<SelectSeatBean> result) {
                loadingLayout.setVisibility(View.GONE);
                if (result.isSuccessful()) {
                    // The purchase limit is passed to SeatTable.setMaxSelected in initSeat.
                    presenter.maxSeatCount = result.content.max_can_buy;
                    // Runs before initSeat because it sets presenter.movie_hall, which the screen
                    // label uses.
                    showFilmPlayTimeInfo();

                    // Non-regular layouts derive bounds from pixel offsets divided by 30. When
                    // min_top_px is 0 both rows get plus one: max_top_px 270 gives rows 1 to 10.
                    // Otherwise there is no offset: 60 and 300 give rows 2 to 10. max_left_px 450
                    // gives 15 columns.
                    if (!result.content.regular) {
                        //计算最大排数
                        if (result.content.min_top_px == 0) {
                            result.content.min_row = (result.content.min_top_px / 30) + 1;
                            result.content.max_row = (result.content.max_top_px / 30) + 1;
                        } else {
                            result.content.min_row = result.content.min_top_px / 30;
                            result.content.max_row = result.content.max_top_px / 30;
                        }
                        //计算最大列数
                        result.content.max_column = result.content.max_left_px / 30;
                    }
                    // calculateRowColumn gets the adjusted content before initSeat reads
                    // presenter.seatMap, row, column, lineNum and firstRowValue.
                    presenter.calculateRowColumn(result.content);
                    initSeat(presenter.seatMap, result.content.max_row);
                    recSeatAdapter.notifyDataSetChanged();
                } else if (result.code == 50003) {
                    ToastUtil.showShortToast(ChooseSeatActivity.this, result.message);
                    Intent intent = new Intent(ChooseSeatActivity.this, LoginActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    ToastUtil.showShortToast(ChooseSeatActivity.this, result.message);
                }
            }

            @Override
            public void onError(String msg) {
                loadingLayout.setVisibility(View.GONE);
                ToastUtil.showShortToast(ChooseSeatActivity.this, getString(R.string.error));
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Builds the header from the current showing: a date label, then " HH:mm-HH:mm " from the show
     * and close times, then the version.
     */
    private void showFilmPlayTimeInfo() {
        //设置电影名称
        filmName.setText(presenter.filmInfo.name);

        //设置开幕厅名称
        presenter.movie_hall = presenter.filmPlayTimeInfo.hall_name;

        //设置开幕时间（日期和时间）
        long milliSeconds = Long.parseLong(presenter.filmPlayTimeInfo.show_time_ux)*1000;
        // show_time_ux is seconds held in a string and is multiplied by 1000 for milliseconds; a
        // day value of 0, 1 or 2 adds the today, tomorrow or day-after label before MM月dd日, and
        // any other value leaves the bare date.
        int day = DateUtil.getDayString(new Date(milliSeconds));
        String showDate = null;
        if (day == 0) {//Today
            showDate = getString(R.string.today) + " " + DateUtil.stampToDate(milliSeconds, "MM月dd日");
        } else if (day == 1) {//Tomorrow
            showDate = getString(R.string.tomorrow) + " " + DateUtil.stampToDate(milliSeconds, "MM月dd日");
        } else if (day == 2) {//Day after tomorrow
            showDate = getString(R.string.after_tomorrow) + " " + DateUtil.stampToDate(milliSeconds, "MM月dd日");
        } else {
            showDate = DateUtil.stampToDate(milliSeconds, "MM月dd日");
        }
        // Only the date part is kept for the order screen; filmTime keeps the padded time range,
        // and the version is added to the label alone.
        presenter.filmDate = showDate;
        String showTime = " " + DateUtil.stampToDate(Long.parseLong(presenter.filmPlayTimeInfo.show_time_ux)*1000, "HH:mm") +
                "-" + DateUtil.stampToDate(Long.parseLong(presenter.filmPlayTimeInfo.close_time_ux)*1000, "HH:mm") + " ";
        presenter.filmTime = showTime;
        showDate += showTime;
        showDate += " " + presenter.filmPlayTimeInfo.show_version;
        filmPlayTimeInfo.setText(showDate);
    }

    /**
     * Configures the SeatTable for the loaded layout and installs the SeatChecker that turns table
     * taps into selection changes on the presenter.
     */
    private void initSeat(Map<Integer, SelectSeatBean.Seat> seatMap, final int maxRow) {
        //设置银幕
        seatTable.setScreenName(getString(R.string.screen) + "（" + presenter.movie_hall + "）");
        //设置座位的行列数
        seatTable.setData(presenter.row, presenter.column, this, null);
        //设置座位线行号
        seatTable.setLineNumbers(presenter.lineNum, presenter.firstRowValue);

        // The checker callbacks look seats up in this map by presenter.getID(row, column).
        seatTable.setSeatMap(seatMap);
        seatTable.setMaxSelected(presenter.maxSeatCount);

        // The seat table grows from 20% to full size on both axes together over 500 ms, slowing
        // toward the end.
        AnimatorSet set = new AnimatorSet();
        ObjectAnimator animX = ObjectAnimator.ofFloat(seatTable, "scaleX", 0.2f, 1.0f);
        ObjectAnimator animY = ObjectAnimator.ofFloat(seatTable, "scaleY", 0.2f, 1.0f);
        set.setDuration(500);
        set.setInterpolator(new DecelerateInterpolator());
        set.play(animX).with(animY);
        set.start();

        //在线选座
        seatTable.setSeatChecker(new SeatTable.SeatChecker() {
            @Override
            public boolean isValidSeat(int row, int column) {
                // Any position whose id has no entry in presenter.allSeatMap reports false.
                int id = presenter.getID(row, column);
                if (!presenter.allSeatMap.containsKey(id)) {
                    return false;
                }
                return true;
            }

            @Override
            public int isSold(int row, int column) {
                // Returns -1 when the id is not in presenter.solds; sold seats report flag 1 or 2,
                // and any other flag gives 0.
                int id = presenter.getID(row, column);
                if (presenter.solds.containsKey(id)) {
                    SelectSeatBean.Seat seat = presenter.solds.get(id);
                    if (seat.flag == 1) {
                        return 1;
                    } else if (seat.flag == 2) {
                        return 2;
                    } else {
                        return 0;
                    }
                }
                return -1;
            }

            @Override
            public void checked(int row, int column) {
                // Uses the seatMap passed to initSeat, keyed by the same getID as the other
                // callbacks.
                final SelectSeatBean.Seat seat = seatMap.get(presenter.getID(row, column));

                //设置选中位置图片
                if (seat.flag == 1) { //好座位
                    // The row string is made zero-based and the column kept: rowValue "5" with
                    // columnValue "8" calls chooseBastSeat(4, 8).
                    Integer rows = Integer.parseInt(seat.rowValue);
                    rows--;
                    Integer colums = Integer.parseInt(seat.columnValue);
                    seatTable.chooseBastSeat(rows, colums);
                } else if (seat.flag == 2) { //情侣座
                    // Flag 2 also subtracts 2 from the column, so the same values call
                    // chooseBastSeat(4, 6); other flags skip the call.
                    Integer rows = Integer.parseInt(seat.rowValue);
                    rows--;
                    Integer colums = Integer.parseInt(seat.columnValue);
                    colums -= 2;
                    seatTable.chooseBastSeat(rows, colums);
                }

                //设置选中座位单独价格
                if (presenter.price != null && Double.parseDouble(presenter.price) != 0) {
                    // A non-null, nonzero flat price applies to every seat; otherwise the area
                    // list decides.
                    seat.seatPrice = presenter.price;
                } else {
                    // Area prices are integers in hundredths scaled by 0.01, so "3550" becomes
                    // 35.5 before PriceUtil formats it. A seat with an empty area matches the
                    // entry whose area is "0". The loop never stops early, so the last matching
                    // entry wins.
                    for (int i = 0; i < presenter.scheduleAreaPriceInfoList.size(); i++) {
                        if (seat.area.length() == 0) {  //area为空字符串
                            if (presenter.scheduleAreaPriceInfoList.get(i).area.equals("0")) {
                                seat.seatPrice = PriceUtil.toPriceString((Integer.parseInt(presenter.scheduleAreaPriceInfoList.get(i).price) * 0.01));
                            }
                        } else if (presenter.scheduleAreaPriceInfoList.get(i).area.equals(seat.area)) {
                            seat.seatPrice = PriceUtil.toPriceString((Integer.parseInt(presenter.scheduleAreaPriceInfoList.get(i).price) * 0.01));
                        }
                    }
                }

                // The selection is kept sorted by numeric columnValue, so "12" comes after "3" in
                // the shown list.
                presenter.selectSeatList.add(seat);
                Collections.sort(presenter.selectSeatList, (seat1, seat2) -> Integer.parseInt(seat1.columnValue) - Integer.parseInt(seat2.columnValue));
                selectSeatAdapter.notifyDataSetChanged();

                // Only the first selection enlarges the bottom panel and reveals the seat panel.
                if (recSeatLayout.getVisibility() != View.VISIBLE) {
                    changeBottomLayout(true);
                    recSeatLayout.setVisibility(View.VISIBLE);
                }
                // The selected-seat list replaces the recommended list while at least one seat is
                // chosen.
                selectSeatRecycle.setVisibility(View.VISIBLE);
                recSeatRecycle.setVisibility(View.GONE);
                confirmSeatBtn.setEnabled(true);

                //计算选中座位总价
                seatPrice();
            }

            @Override
            public void unCheck(int row, int column) {
                final SelectSeatBean.Seat seat = seatMap.get(presenter.getID(row, column));

                //设置选中位置图片
                if (seat.flag == 1) { //好座位
                    // Mirrors checked: the same zero-based row and column offsets go to
                    // removeSeat.
                    Integer rows = Integer.parseInt(seat.rowValue);
                    rows--;
                    Integer colums = Integer.parseInt(seat.columnValue);
                    seatTable.removeSeat(rows, colums);
                } else if (seat.flag == 2) { //情侣座
                    Integer rows = Integer.parseInt(seat.rowValue);
                    rows--;
                    Integer colums = Integer.parseInt(seat.columnValue);
                    colums -= 2;
                    seatTable.removeSeat(rows, colums);
                }
                // Removes the first entry whose rowValue and columnValue are the released seat's
                // own.
                for (int i = 0; i < presenter.selectSeatList.size(); i++) {
                    if (presenter.selectSeatList.get(i).rowValue == seat.rowValue &&
                            presenter.selectSeatList.get(i).columnValue == seat.columnValue) {
                        presenter.selectSeatList.remove(i);
                        break;
                    }
                }
                selectSeatAdapter.notifyDataSetChanged();
                // When the last seat goes, confirm is disabled, the panel shrinks back to 100 dp
                // and the recommended list returns.
                if (presenter.selectSeatList.size() == 0) {
                    confirmSeatBtn.setEnabled(false);
                    if (recSeatLayout.getVisibility() != View.GONE) {
                        changeBottomLayout(false);
                        recSeatLayout.setVisibility(View.GONE);
                    }
                    selectSeatRecycle.setVisibility(View.GONE);
                    recSeatRecycle.setVisibility(View.VISIBLE);
                }

                //计算选中座位总价
                seatPrice();
            }

            @Override
            public String[] checkedSeatTxt(int row, int column) {
                // No text is supplied for checked seats.
                return new String[0];
            }
        });
    }

    /**
     * Horizontal list of recommended seat groups backed by presenter.recSeatList.
     */
    private void initRecSeatRecycle() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recSeatRecycle.setLayoutManager(layoutManager);
        recSeatAdapter = new RecSeatAdapter(R.layout.item_rec_seat, presenter.recSeatList);
        recSeatRecycle.setAdapter(recSeatAdapter);
        recSeatAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The confirm button is enabled only when the tapped group holds at least one
                // seat; an empty group leaves it as is.
                for (int i = 0; i < presenter.recSeatList.get(position).size(); i++) {
                    confirmSeatBtn.setEnabled(true);
                }
            }
        });
    }

    /**
     * Horizontal list of chosen seats; tapping an item's child view hands that seat back to the
     * table.
     */
    private void initSelectSeatRecycle() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        selectSeatRecycle.setLayoutManager(layoutManager);
        selectSeatAdapter = new SelectSeatAdapter(R.layout.item_select_seat, presenter.selectSeatList);
        selectSeatRecycle.setAdapter(selectSeatAdapter);
        selectSeatAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                SelectSeatBean.Seat seat = presenter.selectSeatList.get(position);
                // Seat strings are 1-based and become zero-based table indices: rowValue "5" with
                // columnValue "8" calls removeSeat(4, 7).
                seatTable.removeSeat(Integer.parseInt(seat.rowValue) - 1, Integer.parseInt(seat.columnValue) - 1);
            }
        });
    }

    private void initTab() {
        // Tab titles come from the "title" string array extra and are kept on the presenter.
        presenter.mTitles = getIntent().getStringArrayExtra("title");
        tabLayout.setViewPager(viewPager, presenter.mTitles);
    }


    private void initViewPager() {

        Gson gson = new Gson();
        // other_film is JSON for a list of pages, each holding a list of showings.
        presenter.viewPagerList = gson.fromJson(getIntent().getStringExtra("other_film"), new TypeToken<List<List<FilmPlayTimeInfo>>>() {
        }.getType());
        //将当前播放时间设为选中
        presenter.viewPagerList.get(presenter.viewPagerPosition).get(presenter.film_position).is_now=true;
        viewPagerAdapter=new ChangePlayTimeViewPagerAdapter(this,presenter.viewPagerList);
        viewPager.setAdapter(viewPagerAdapter);
        viewPagerAdapter.setOnClickListener(new ChangePlayTimeViewPagerAdapter.OnClickListener() {
            @Override
            public void OnClick(View view, int viewPagerPosition, int film_position, FilmPlayTimeInfo filmPlayTimeInfo) {
                // Picking a showing first clears the old selection from the presenter list,
                // SeatTable.selects, the list adapter and the button label, and brings back the
                // recommended list.
                loadingLayout.setVisibility(View.VISIBLE);
                recSeatLayout.setVisibility(View.GONE);
                confirmSeatBtn.setEnabled(false);
                presenter.selectSeatList.clear();
                seatTable.selects.clear();
                selectSeatAdapter.notifyDataSetChanged();
                seatPrice();
                selectSeatRecycle.setVisibility(View.GONE);
                recSeatRecycle.setVisibility(View.VISIBLE);
                //关闭切换场次布局
                changePlayTimeLayout.setVisibility(View.GONE);

                //清除上次选中位置
                presenter.viewPagerList.get(presenter.viewPagerPosition).get(presenter.film_position).is_now = false;
                //设置最新选中位置
                presenter.viewPagerList.get(viewPagerPosition).get(film_position).is_now=true;
                //保存viewPagerPosition和film_position
                presenter.film_position=film_position;
                // The stored positions are overwritten only after the old entry's is_now is
                // cleared, because that entry is found through them.
                presenter.viewPagerPosition=viewPagerPosition;
                //设置价格
                if (filmPlayTimeInfo.price == 0) { //没有最低价,获取各区域价格
                    // A showing with price 0 brings its own area price list and sets the flat
                    // price to "0", so checked uses the area lookup; otherwise its price becomes
                    // the flat price.
                    presenter.scheduleAreaPriceInfoList = filmPlayTimeInfo.scheduleAreaPriceInfoList;
                    presenter.price = "0";
                } else {
                    presenter.price = PriceUtil.toPriceString(filmPlayTimeInfo.price);
                }
                //刷新
                viewPagerAdapter.notifyDataSetChanged();
                //开始请求选座信息
                presenter.filmPlayTimeInfo=filmPlayTimeInfo;
                // filmPlayTimeInfo is replaced before the request because the success callback
                // reads it for the header and hall name.
                getSeatInfo(filmPlayTimeInfo.schedule_id);
            }
        });

    }


    //改变bottomLayout高度
    private void changeBottomLayout(boolean isLarge) {

        // The height is 155 dp with a selection and 100 dp without, converted to pixels by
        // UIUtils.dip2px.
        ViewGroup.LayoutParams layoutParams = bottomLayout.getLayoutParams();
        if (isLarge) {
            layoutParams.height = UIUtils.dip2px(this, 155);
            bottomLayout.setLayoutParams(layoutParams);
        } else {
            layoutParams.height = UIUtils.dip2px(this, 100);
            bottomLayout.setLayoutParams(layoutParams);
        }
    }

    private void seatPrice() {
        // Sums each selected seat's seatPrice string, so "35.50" and "40" give 75.5. A total above
        // zero shows the amount with the confirm label; zero, including an empty selection, shows
        // the please-choose text.
        Double price = 0.00;
        for (int i = 0; i < presenter.selectSeatList.size(); i++) {
            price += Double.parseDouble(presenter.selectSeatList.get(i).seatPrice);
        }
        if (price > 0) {
            confirmSeatBtn.setText(PriceUtil.toPriceString(price) + getString(R.string.yuan) + "  " + getString(R.string.confirm) + getString(R.string.choose_seat));
        } else {
            confirmSeatBtn.setText(getString(R.string.please_choose_seat));
        }
    }

    /**
     * 监听finish事件
     *
     * @param finishEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishEvent(FinishEvent finishEvent) {
        // Any FinishEvent posted on the default EventBus closes this screen, delivered on the main
        // thread.
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the subscription made in initView.
        EventBus.getDefault().unregister(this);
    }
}
