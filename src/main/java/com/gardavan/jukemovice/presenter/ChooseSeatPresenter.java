/*
 * Turns a cinema hall's seat list from the server into lookup maps and row labels for a seat
 * picker, builds the reminder text with its date part in red, and checks whether the current
 * selection obeys the seating rules. Callers fetch data with getSeatInfo and then call
 * calculateRowColumn, which stores the grid size and hands off to calculateRoadAndSold. That pass
 * fills seatMap, solds, soldListMap, allSeatMap, rowList and lineNum. IDs from getID depend on the
 * column field, so column must be set before any ID is computed. selectSeatIsTrue later reads
 * selectSeatList, soldListMap and column together with the seat types the SeatTable widget
 * reports.
 */
package com.gardavan.jukemovice.presenter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.base.BaseObserver;
import com.gardavan.jukemovice.base.BasePresenter;
import com.gardavan.jukemovice.entity.bean.FilmDetailsBean;
import com.gardavan.jukemovice.entity.bean.RemindTextBean;
import com.gardavan.jukemovice.entity.bean.ResultBean;
import com.gardavan.jukemovice.entity.bean.SelectSeatBean;
import com.gardavan.jukemovice.entity.info.FilmPlayTimeInfo;
import com.gardavan.jukemovice.entity.info.ScheduleAreaPriceInfo;
import com.gardavan.jukemovice.retrofit.RetrofitManager;
import com.gardavan.jukemovice.util.DateUtil;
import com.gardavan.jukemovice.widget.SeatTable;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChooseSeatPresenter extends BasePresenter {
    public String movie_hall;   //放映厅
    public int viewPagerPosition;   //viewPager位置
    public int film_position, row, column;
    public int firstRowValue;   //所有行的第一排的行位置
    public int maxSeatCount;    //最大可选座位数
    public String remindTv = "";    //提示文字

    public List<List<SelectSeatBean.Seat>> recSeatList = new ArrayList<>(); //已推荐座位的集合
    public List<SelectSeatBean.Seat> selectSeatList = new ArrayList<>();    //已选座位的集合
    /**
     * Keyed by getID of the zero-based row and column; recreated on every calculateRoadAndSold
     * call.
     */
    public Map<Integer, SelectSeatBean.Seat> solds; //已售出座位的集合
    /**
     * Keys are zero-based row indexes (rowValue minus one), the same index selectSeatIsTrue uses
     * for its sold-row check.
     */
    public HashMap<Integer, List<SelectSeatBean.Seat>> soldListMap = new HashMap<>();//已售座位行数对应已售座位集合的集合
    public List<List<FilmPlayTimeInfo>> viewPagerList = new ArrayList<>();    //总集合
    /**
     * rowMap only records which one-based rowValues hold seats; allSeatMap maps each seat's getID
     * to its flag written as a string.
     */
    public Map<Integer, String> rowMap = new HashMap<>(), allSeatMap;
    /**
     * Row numbers in first-seen order, with a 0 inserted wherever a row does not directly follow
     * the previous one.
     */
    public List<Integer> rowList = new ArrayList<>();

    public Map<Integer, SelectSeatBean.Seat> seatMap;   //未售出座位的集合(key:座位ID)
    public ArrayList<String> lineNum;   //行号集合（有座位的行按顺序编号，过道为空格）
    public FilmDetailsBean.FilmInfo filmInfo;   //影片详情信息
    public String[] mTitles;        //viewPage对应的标题数组

    public String filmDate = "", filmTime = "", filmTags = "";  //日期，时间，影片标签
    public String price = "0";     //票价
    public FilmPlayTimeInfo filmPlayTimeInfo;

    private Context context;

    public List<ScheduleAreaPriceInfo> scheduleAreaPriceInfoList = new ArrayList<>();   //不同排座区域价格集合

    public ChooseSeatPresenter(Context context) {
        this.context = context;
    }

    /**
     * 提示文字
     * @param isChoose 是否关联选场
     */
    public void getRemindText(int isChoose, BaseObserver<ResultBean<RemindTextBean>> baseObserver) {
        // The request runs on the io scheduler and the observer receives the result on the Android
        // main thread; getSeatInfo below uses the same threading.
        RetrofitManager.getSingleton().RetrofitService().getText(2, isChoose)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseObserver);
    }

    /**
     * 获取选座信息
     * @param tokenid token令牌
     * @param film_id 影片id
     */
    public void getSeatInfo(String tokenid, String film_id, BaseObserver<ResultBean<SelectSeatBean>> baseObserver) {
        RetrofitManager.getSingleton().RetrofitService().getSeatInfo(tokenid, film_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseObserver);
    }

    /**
     * 提示文字的样式
     */
    public SpannableString getRemindTv(String hall, int playTime, long time) {
        // time is in seconds, so every DateUtil call gets time * 1000; playTime 1, 2 and 3 put a
        // relative-day word before the month and day, and any other value gives the date alone.
        String day;
        String tvTitleText = context.getString(R.string.remind_tv1) + "[" + hall + "]";
        if (playTime == 1) {    //今天
            day = context.getString(R.string.today) + DateUtil.stampToDate(time * 1000, "MM月dd日");
        } else if (playTime == 2) { //明天
            day = context.getString(R.string.tomorrow) + DateUtil.stampToDate(time * 1000, "MM月dd日");
        } else if (playTime == 3) { //后天
            day = context.getString(R.string.after_tomorrow) + DateUtil.stampToDate(time * 1000, "MM月dd日");
        } else {    //其它日期
            day = DateUtil.stampToDate(time * 1000, "MM月dd日");
        }
        String tvContentText = " " + day + "(" + DateUtil.getWeek(time * 1000) + ") " + DateUtil.stampToDate(time * 1000, "HH:mm");
        String tvNumText;
        // An empty remindTv leaves the message as the single remind_tv2 string; otherwise remindTv
        // goes on a new line after it.
        if (remindTv.length() == 0) {
            tvNumText = context.getString(R.string.remind_tv2);
        } else {
            tvNumText = context.getString(R.string.remind_tv2) + "\n" + remindTv;
        }
        String remindText = tvTitleText + tvContentText + " " + tvNumText;
        // The red span starts right after the title and ends where the content ends, so only the
        // date, weekday and time are coloured; a 10-character title and 20-character content
        // colour characters 10 to 29.
        SpannableString spannableString = new SpannableString(remindText);
        //设置文本颜色
        spannableString.setSpan(new ForegroundColorSpan(Color.RED), tvTitleText.length(), tvTitleText.length() + tvContentText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * 根据网络请求获取对应的row和column
     */
    public void calculateRowColumn(SelectSeatBean info) {

        // A null or empty seat list returns before anything is touched, so row, column and all
        // maps keep what the previous call left.
        if (info.seat == null || info.seat.isEmpty()) {
            return;
        }
        row = info.max_row;
        column = info.max_column;

        // column is assigned above first because getID, called throughout calculateRoadAndSold,
        // multiplies by it.
        calculateRoadAndSold(info.seat, info.regular, info.min_top_px);

    }

    /**
     * 计算道路和已售的位置.
     */
    public void calculateRoadAndSold(List<SelectSeatBean.Seat> seatList, boolean regular, int minTopPx) {
        int firstCouple = 1;    //是否尚未遇到第一个情侣座
        int status = 1;
        // Every map and list is recreated or cleared here, so a call fully replaces the previous
        // layout; firstRowValue starts at 50 and drops to rowValue - 1 whenever a seat's rowValue
        // is at most its current value, so a hall whose lowest row is 1 ends with 0.
        solds = new HashMap<Integer, SelectSeatBean.Seat>();
        seatMap = new HashMap<Integer, SelectSeatBean.Seat>();
        allSeatMap = new HashMap<Integer, String>();
        rowMap.clear();
        rowList.clear();
        soldListMap.clear();
        firstRowValue = 50;
        for (int i = 0; i < seatList.size(); i++) {
            SelectSeatBean.Seat seat = seatList.get(i);
            // Non-regular layouts derive the grid position from pixel offsets in steps of 30:
            // top_px 90 and left_px 60 give rowValue 4 and columnValue 2 when minTopPx is 0, or
            // rowValue 3 otherwise; regular layouts keep the server's rowValue and columnValue.
            if (!regular) {
                if (minTopPx == 0) {
                    seat.rowValue = "" + (Integer.parseInt(seat.top_px) / 30 + 1);
                    seat.columnValue = "" + Integer.parseInt(seat.left_px) / 30;
                } else {
                    seat.rowValue = "" + (Integer.parseInt(seat.top_px) / 30);
                    seat.columnValue = "" + Integer.parseInt(seat.left_px) / 30;
                }

                // The couple check below reads the next seat's columnValue, so for non-regular
                // layouts that seat's position is computed one iteration early.
                if (firstCouple == 1 && seat.flag != 0) {
                    if (minTopPx == 0) {
                        seatList.get(i + 1).rowValue = "" + (Integer.parseInt(seatList.get(i + 1).top_px) / 30 + 1);
                        seatList.get(i + 1).columnValue = "" + Integer.parseInt(seatList.get(i + 1).left_px) / 30;
                    } else {
                        seatList.get(i + 1).rowValue = "" + (Integer.parseInt(seatList.get(i + 1).top_px) / 30);
                        seatList.get(i + 1).columnValue = "" + Integer.parseInt(seatList.get(i + 1).left_px) / 30;
                    }
                }

            }
            if (firstCouple == 1 && seat.flag != 0) {
                //第一个情侣座的列顺序决定是否需要左右镜像
                if (Integer.parseInt(seatList.get(i).columnValue) > Integer.parseInt(seatList.get(i + 1).columnValue)) {
                    status = 0;
                }
                firstCouple = 0;
            }
            // Once status is 0 it stays 0, so flags 1 and 2 are swapped on this seat and on every
            // later one; other flag values are left alone.
            if (status == 0 && String.valueOf(seat.flag).length() != 0) {
                //左右镜像
                if (seat.flag == 1) {
                    seat.flag = 2;
                } else if (seat.flag == 2) {
                    seat.flag = 1;
                }
            }
            // Seats with status 1 go into seatMap; any other status counts as sold and is also
            // listed in soldListMap under its zero-based row.
            if (seat.status == 1) {
                seatMap.put(getID(Integer.parseInt(seat.rowValue) - 1,
                        Integer.parseInt(seat.columnValue) - 1), seat);
            } else if (seat.status != 1) {
                solds.put(getID(Integer.parseInt(seat.rowValue) - 1,
                        Integer.parseInt(seat.columnValue) - 1), seat);
                if (soldListMap.get(Integer.parseInt(seat.rowValue) - 1) == null) {
                    List<SelectSeatBean.Seat> seatlist = new ArrayList<>();
                    seatlist.add(seat);
                    soldListMap.put(Integer.parseInt(seat.rowValue) - 1, seatlist);
                } else {
                    soldListMap.get(Integer.parseInt(seat.rowValue) - 1).add(seat);
                }
            }
            // Each rowValue is handled once; the gap test compares with the last appended row, so
            // it relies on seats arriving grouped by row in ascending order, e.g. rows 1, 2, 4
            // give rowList [1, 2, 0, 4].
            if (!rowMap.containsKey(Integer.parseInt(seat.rowValue))) {
                rowMap.put(Integer.parseInt(seat.rowValue), "");
                //行号不连续时插入过道
                if (rowList.size() != 0 && rowList.get(rowList.size() - 1) != Integer.parseInt(seat.rowValue) - 1) {
                    rowList.add(0);
                }
                rowList.add(Integer.parseInt(seat.rowValue));
                if (firstRowValue >= Integer.parseInt(seat.rowValue)) {
                    firstRowValue = Integer.parseInt(seat.rowValue) - 1;
                }
            }
            allSeatMap.put(getID(Integer.parseInt(seat.rowValue) - 1,
                    Integer.parseInt(seat.columnValue) - 1), "" + seat.flag);

        }

        lineNum = new ArrayList<String>();
        int seatIndex = 1;
        // Checks rows firstRowValue + 1 through firstRowValue + rowList.size() + 1, numbering rows
        // that hold seats consecutively and using a space for the rest; rows 1, 2, 4 with
        // firstRowValue 0 yield "1", "2", " ", "3", " ".
        for (int i = 0; i < rowList.size() + 1; i++) {
            if (rowMap.containsKey(firstRowValue + i + 1)) {
                lineNum.add("" + seatIndex);
                seatIndex++;
            } else {    //过道
                lineNum.add(" ");
            }
        }
    }
    /**
     * Maps a zero-based row and column to a one-based row-major ID: with column 10, r 2 and c 3
     * give 2 * 10 + 4 = 24; IDs stay distinct only while c is below column.
     */
    public int getID(int r, int c) {
        return (r * column + (c + 1));
    }

    /**
     * 是否选择了正确的座位
     *
     * @param seatTable 选座组件
     * @return 所选座位是否符合选座规则
     */
    public boolean selectSeatIsTrue(SeatTable seatTable) {
        // -99 marks that no row has been seen yet; an empty selection skips the loop and returns
        // true.
        int temp = -99;
        for (int i = 0; i < selectSeatList.size(); i++) {
            int rowSelect = Integer.parseInt(selectSeatList.get(i).rowValue);
            int columnSelect = Integer.parseInt(selectSeatList.get(i).columnValue);
            //所选座位必须在同一行
            if (temp == -99) {
                temp = rowSelect;
            } else if (temp != rowSelect) {
                return false;
            }

            // SeatTable is queried with zero-based indexes, two seats to each side; the rules
            // below compare those neighbours' types with 7, 1 and 4.
            int rowIndex = rowSelect - 1;
            int columnIndex = columnSelect - 1;

            //得到已选座位两侧座位的Type
            int leftSeatType = seatTable.getSeatType(rowIndex, columnIndex - 1);
            int leftLeftSeatType = seatTable.getSeatType(rowIndex, columnIndex - 2);
            int rightSeatType = seatTable.getSeatType(rowIndex, columnIndex + 1);
            int rightRightSeatType = seatTable.getSeatType(rowIndex, columnIndex + 2);

            //规则1：检查左侧的空位
            if (leftSeatType == 7 && columnIndex != 0
                    && (rightSeatType != 1 && rightSeatType != 4 || rightRightSeatType == 7)
                    && (leftLeftSeatType != 7 || columnIndex - 1 < 0)) {
                // Rule 1 rejects when the left neighbour is type 7, the seat is not in the first
                // column, the seat two to the left is not type 7, and the right side is neither
                // type 1 nor 4 or has type 7 two seats away.
                return false;
            }

            //规则2：检查右侧的空位
            if (rightSeatType == 7 && columnIndex != column - 1
                    && (leftSeatType != 1 && leftSeatType != 4 || leftLeftSeatType == 7)) {
                // A type 7 right neighbour passes only when the seat two to the right is also type
                // 7 and still lies inside the grid, that is columnIndex + 2 at most column - 1.
                if (rightRightSeatType != 7) {
                    return false;
                }
                if (columnIndex + 2 > column - 1) {
                    return false;
                }
            }

            //规则3：左右两侧都为该类型时，多选或该行已有售出座位则不能选择
            if (rightSeatType == 7 && leftSeatType == 7) {
                // With type 7 on both sides, only a one-seat selection in a row with no entry in
                // soldListMap passes.
                if (selectSeatList.size() > 1 || soldListMap.get(rowIndex) != null) {
                    return false;
                }

            }


        }
        return true;
    }
}
