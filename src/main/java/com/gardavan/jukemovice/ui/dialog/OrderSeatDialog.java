/*
 * Shows a centred dialog that cannot be dismissed with the back key, where the user picks one seat
 * from a cinema hall list or one table from a delivery list. Both grids take turns in a single
 * RecyclerView. The cinema tab icon's selected flag records which list is active, and every getter
 * reads that flag. Create and show the dialog before calling setCinemaName or setCinemaRoomList,
 * because the views and the cinema adapter exist only after onCreate. getSeatStr builds the "time
 * place" text from the flagged item and also stores that time in the public time field.
 */
package com.gardavan.jukemovice.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.entity.info.CinemaRoomSeatInfo;
import com.gardavan.jukemovice.entity.info.GoodsTimeInfo;
import com.gardavan.jukemovice.ui.adapter.CinemaRoomSeatAdapter;
import com.gardavan.jukemovice.ui.adapter.RestaurantSeatAdapter;
import com.gardavan.jukemovice.util.DateUtil;

import java.util.ArrayList;
import java.util.List;

/** 
 * @description：订单座位选择弹框
 */

public class OrderSeatDialog extends Dialog implements View.OnClickListener{

    /**
     * The type is ChooseAgeDialog's listener interface, not the one nested here, so callers
     * register that type. Confirm and cancel both reach it.
     */
    private ChooseAgeDialog.OnDialogClickListener listener;
    private TextView cinemaName;//影院名称
    private LinearLayout cinemaRoomLayout;//影厅层级
    private LinearLayout restaurantLayout;//送餐厅层级
    private RecyclerView seatRecycle;//座位列表
    private ImageView cinemaRoomIv;//选择影厅图标
    private TextView cinemaRoomTv;//影厅标签
    private ImageView restaurantIv;//选择送餐图标
    private TextView restaurantTv;//送餐标签
    private LinearLayout noCinemaRoomRemark;//影厅不可选时候的提醒
    private TextView noRestaurantRemark;//送餐厅不可选时候的提醒
    private Button confirm;//确定
    private Button cancel;//取消
    /**
     * This list is shared by reference with cinemaRoomSeatAdapter, so appending here and calling
     * notify refreshes the grid. An item's isSelect flag marks the chosen seat.
     */
    private List<CinemaRoomSeatInfo> cinemaRoomList = new ArrayList<>();
    /**
     * This list is shared by reference with restaurantSeatAdapter once that adapter is built. An
     * item's isSelect flag marks the chosen table.
     */
    private List<GoodsTimeInfo.CinameHall> restaurantList = new ArrayList<>();
    private CinemaRoomSeatAdapter cinemaRoomSeatAdapter;//影厅座位列表
    private RestaurantSeatAdapter restaurantSeatAdapter;//送餐厅列表
    /**
     * Written only by getSeatStr, as a side effect of building the seat text.
     */
    public String time;//所选时间（yyyy-MM-dd HH:mm）

    public interface OnDialogClickListener {
        void OnDialogClick(View v);
    }

    public void setOnDialogClickListener(ChooseAgeDialog.OnDialogClickListener listener) {
        this.listener = listener;
    }

    public OrderSeatDialog(Context context) {
        super(context, R.style.common_dialog_style);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_order_seat);

        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        setCancelable(false);

        cinemaName = findViewById(R.id.cinemaName);
        cinemaRoomLayout = findViewById(R.id.cinemaRoomLayout);
        restaurantLayout = findViewById(R.id.restaurantLayout);
        seatRecycle = findViewById(R.id.seatRecycle);
        cinemaRoomIv = findViewById(R.id.cinemaRoomIv);
        cinemaRoomTv = findViewById(R.id.cinemaRoomTv);
        restaurantIv = findViewById(R.id.restaurantIv);
        restaurantTv = findViewById(R.id.restaurantTv);
        noCinemaRoomRemark = findViewById(R.id.noCinemaRoomRemark);
        noRestaurantRemark = findViewById(R.id.noRestaurantRemark);
        confirm = findViewById(R.id.confirm);
        cancel = findViewById(R.id.cancel);

        confirm.setOnClickListener(this);
        cancel.setOnClickListener(this);

        // The cinema tab starts active, so getSelectCinemaRoomOrRestaurant returns true until the
        // user switches tabs.
        cinemaRoomIv.setSelected(true);
        cinemaRoomTv.setSelected(true);

        // The cinema adapter is built here so that setCinemaRoomList can notify it. The restaurant
        // adapter stays null until the first switch to that tab.
        initCinemaRoomSeatRecycle();

        //切换影厅座位
        cinemaRoomLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the tab that is already active does nothing, which avoids rebuilding
                // the adapter.
                if (!cinemaRoomIv.isSelected()) {
                    cinemaRoomIv.setSelected(true);
                    cinemaRoomTv.setSelected(true);
                    restaurantIv.setSelected(false);
                    restaurantTv.setSelected(false);
                    // With no seats, a reminder replaces the grid and the other tab's reminder is
                    // hidden.
                    if(cinemaRoomList.size() == 0){
                        noCinemaRoomRemark.setVisibility(View.VISIBLE);
                        noRestaurantRemark.setVisibility(View.GONE);
                        seatRecycle.setVisibility(View.GONE);
                    }else {
                        noCinemaRoomRemark.setVisibility(View.GONE);
                        noRestaurantRemark.setVisibility(View.GONE);
                        seatRecycle.setVisibility(View.VISIBLE);
                        // The adapter and the 2-column manager are rebuilt because the shared
                        // RecyclerView may still hold the 4-column restaurant setup.
                        initCinemaRoomSeatRecycle();
                        cinemaRoomSeatAdapter.notifyDataSetChanged();
                    }
                }
            }
        });

        //切换送餐厅座位
        restaurantLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!restaurantIv.isSelected()) {
                    restaurantIv.setSelected(true);
                    restaurantTv.setSelected(true);
                    cinemaRoomIv.setSelected(false);
                    cinemaRoomTv.setSelected(false);
                    // With no tables, the restaurant reminder replaces the grid.
                    if(restaurantList.size() == 0){
                        noRestaurantRemark.setVisibility(View.VISIBLE);
                        noCinemaRoomRemark.setVisibility(View.GONE);
                        seatRecycle.setVisibility(View.GONE);
                    }else {
                        noCinemaRoomRemark.setVisibility(View.GONE);
                        noRestaurantRemark.setVisibility(View.GONE);
                        seatRecycle.setVisibility(View.VISIBLE);
                        // This rebuilds the restaurant adapter on every switch. The isSelect flags
                        // live in the list, so an earlier selection survives the rebuild.
                        initRestaurantRecycle();
                        restaurantSeatAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    /**
     * 初始化影厅座位recycle
     */
    private void initCinemaRoomSeatRecycle() {
        cinemaRoomSeatAdapter = new CinemaRoomSeatAdapter(R.layout.item_choose_cinema_room_seat, cinemaRoomList);
        // The cinema grid uses two columns. The restaurant grid uses four.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 2);
        seatRecycle.setLayoutManager(manager);
        seatRecycle.setAdapter(cinemaRoomSeatAdapter);
        cinemaRoomSeatAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Keeps at most one item selected by moving the flag from the selected item, if
                // any, to the tapped one. Tapping the selected item keeps it selected.
                if (!cinemaRoomList.get(position).isSelect) {
                    for (int j = 0; j < cinemaRoomList.size(); j++) {
                        if (cinemaRoomList.get(j).isSelect == true) {
                            cinemaRoomList.get(j).isSelect = false;
                        }
                    }
                    cinemaRoomList.get(position).isSelect = true;
                }
                // Redraws every row so the item that lost its flag and the one that gained it both
                // update.
                cinemaRoomSeatAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 初始化送餐厅recycle
     */
    private void initRestaurantRecycle() {
        restaurantSeatAdapter = new RestaurantSeatAdapter(R.layout.item_restaurant_seat, restaurantList);
        // Four columns for tables, against two for cinema seats.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 4);
        seatRecycle.setLayoutManager(manager);
        seatRecycle.setAdapter(restaurantSeatAdapter);
        restaurantSeatAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Same single-selection rule as the cinema grid.
                if (!restaurantList.get(position).isSelect) {
                    for (int j = 0; j < restaurantList.size(); j++) {
                        if (restaurantList.get(j).isSelect == true) {
                            restaurantList.get(j).isSelect = false;
                        }
                    }
                    restaurantList.get(position).isSelect = true;
                }
                // Redraws every row so both the old and the new selection update.
                restaurantSeatAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Forwards the tapped view, and the caller tells confirm from cancel by its id. The dialog
        // never dismisses itself. Without a registered listener this throws NullPointerException.
        listener.OnDialogClick(v);
    }

    /**
     * 设置影院名称
     *
     * @param name 影院名称
     */
    public void setCinemaName(String name) {
        // cinemaName is bound in onCreate, so calling this before the dialog is shown throws
        // NullPointerException.
        cinemaName.setText(name);
    }

    /**
     * 设置影厅可选座位列表
     *
     * @param list 可选座位列表
     */
    public void setCinemaRoomList(List<CinemaRoomSeatInfo> list) {
        // The list is appended to, not replaced, so calling this twice duplicates every seat.
        cinemaRoomList.addAll(list);
        // Only the grid and the cinema reminder are touched, because the cinema tab is the active
        // one after onCreate.
        if(cinemaRoomList.size() != 0) {
            cinemaRoomSeatAdapter.notifyDataSetChanged();
            seatRecycle.setVisibility(View.VISIBLE);
        }else {
            noCinemaRoomRemark.setVisibility(View.VISIBLE);
            seatRecycle.setVisibility(View.GONE);
        }
    }

    /**
     * 设置送餐厅可选座位列表
     *
     * @param list 可选座位列表
     */
    public void setRestaurantList(List<GoodsTimeInfo.CinameHall> list) {
        // Only stores the tables. The grid shows them the next time the user switches to the
        // restaurant tab.
        restaurantList.addAll(list);
    }

    /**
     * 判定现在是选择的影厅还是送餐厅
     * @return 是否是影厅座位
     */
    public boolean getSelectCinemaRoomOrRestaurant(){
        // True means the cinema list is active. False means the restaurant list is active.
        return cinemaRoomIv.isSelected();
    }

    /**
     * 获取选择的座位/餐台
     * @return 返回座位信息
     */
    public String getSeatStr(){
        // Stays empty, and time keeps its old value, when no item in the active list is flagged.
        String seatStr = "";
        if(cinemaRoomIv.isSelected()){
            for(int i = 0;i < cinemaRoomList.size(); i++){
                if(cinemaRoomList.get(i).isSelect){
                    //超过5分钟就返回真实时间
                    if(Long.parseLong(DateUtil.getTimeMillis(cinemaRoomList.get(i).start_time, "yyyy-MM-dd HH:mm")) >
                            System.currentTimeMillis()+300000){
                        time = cinemaRoomList.get(i).start_time;
                        seatStr += time;
                    }else {
                        time = DateUtil.stampToDate(System.currentTimeMillis()+300000, "yyyy-MM-dd HH:mm");
                        seatStr += time;
                    }

                    // Appends a space, the hall name, the row value, the row string, the column
                    // value and the seat string, with no separators between them.
                    seatStr += " "+cinemaRoomList.get(i).hall_name+cinemaRoomList.get(i).seat.rowvalue + getContext().getString(R.string.row)+
                            cinemaRoomList.get(i).seat.columnvalue+getContext().getString(R.string.seat);
                    // Stops at the first flagged item. The click handlers keep at most one item
                    // flagged.
                    break;
                }
            }
        }else {
            for(int i = 0;i < restaurantList.size(); i++){
                if(restaurantList.get(i).isSelect){
                    // Tables have no start time, so they always get the current time plus five
                    // minutes.
                    time = DateUtil.stampToDate(System.currentTimeMillis()+300000, "yyyy-MM-dd HH:mm");
                    seatStr += time;
                    seatStr += " "+restaurantList.get(i).name;
                    break;
                }
            }
        }
        return seatStr;
    }
}
