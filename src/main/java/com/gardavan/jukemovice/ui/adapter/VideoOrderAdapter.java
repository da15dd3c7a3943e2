/*
 * Binds video order rows and tracks which orders are picked for deletion in orderIdList, a list of
 * order ids shared by every row. Check icons show only while delete mode is on. Tapping one, or a
 * payload refresh, toggles that id through selectDeleteItem, while setSelectAll and setShowDelete
 * rebuild the list and redraw all rows. Callers read the picked ids through getOrderList.
 */
package com.gardavan.jukemovice.ui.adapter;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.entity.bean.VideoOrderListBean;

import java.util.ArrayList;
import java.util.List;

public class VideoOrderAdapter extends BaseQuickAdapter<VideoOrderListBean.VideoOrderInfo, BaseViewHolder> {

    /**
     * Ids of selected orders; getOrderList returns this same list instance, so callers see later
     * toggles.
     */
    private ArrayList<String> orderIdList = new ArrayList<>();

    private boolean isSelectAll = false;
    private boolean isShowDelete = false;

    public VideoOrderAdapter(int layoutResId, List<VideoOrderListBean.VideoOrderInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoOrderListBean.VideoOrderInfo item) {
        // Taps on the layout view go to the adapter's item child click listener and are not
        // handled here.
        helper.setText(R.id.nameTv, item.title)
                .setText(R.id.timeTv, item.created_time)
                .setText(R.id.statusTv, item.order_status_text)
                .addOnClickListener(R.id.layout);

        ImageView orderIv = helper.getView(R.id.orderIv);
        Glide.with(mContext).load("https://oss.example" + item.icon).placeholder(R.drawable.shape_image_default).into(orderIv);

        ImageView chackIv = helper.getView(R.id.img_chack);
        if (isShowDelete){
            chackIv.setVisibility(View.VISIBLE);
        }else{
            chackIv.setVisibility(View.GONE);
        }
        // The lambda captures the item bound in this call, so a tap toggles the id of the order
        // the view currently shows.
        chackIv.setOnClickListener(v -> {
            selectDeleteItem(chackIv, item.id);
        });
        // The mark drawn on a full bind follows orderIdList, which both single toggles and
        // select-all update.
        if (orderIdList.contains(item.id)){
            chackIv.setBackgroundResource(R.drawable.radiobtn_black_check_btn);
        }else{
            chackIv.setBackgroundResource(R.drawable.radiobtn_gray_normal_btn);
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
        // Partial refresh: when the first payload is Boolean true, this row's selection is toggled
        // after the normal bind. The first payload must be a Boolean, or the cast throws.
        if (payloads != null && payloads.size() > 0) {
            if ((boolean) payloads.get(0)) {
                ImageView chackIv = holder.getView(R.id.img_chack);
                selectDeleteItem(chackIv, getData().get(position).id);
            }
        }
    }

    // Toggles the id in the selection list and updates the check mark
    public void selectDeleteItem(ImageView chackIv, String movieId){

        // Scans for the id. On a match it removes that entry and shows the unchecked mark;
        // otherwise it appends the id and shows the checked mark. For a list [a, b], toggling b
        // leaves [a], and toggling c gives [a, b, c].
        boolean isAdd = true;
        for (int i = 0; i < orderIdList.size(); i++) {
            String orderIdd = orderIdList.get(i);
            if (movieId.equals(orderIdd)) {
                orderIdList.remove(i);
                isAdd = false;
                chackIv.setBackgroundResource(R.drawable.radiobtn_gray_normal_btn);
                break;
            }
        }
        if (isAdd){
            orderIdList.add(movieId);
            chackIv.setBackgroundResource(R.drawable.radiobtn_black_check_btn);
        }
        Log.d("orderIdList", orderIdList.toString());
    }

    public void setShowDelete(boolean show){
        isShowDelete = show;
        // Entering or leaving delete mode always starts with an empty selection.
        setSelectAll(false);
        notifyDataSetChanged();
    }

    public ArrayList<String> getOrderList(){
        return orderIdList;
    }
    public void setSelectAll(boolean selectAll){
        // Clearing first means select-all never leaves duplicates. With three rows loaded, true
        // ends with exactly those three ids, and false leaves the list empty.
        orderIdList.clear();
        isSelectAll = selectAll;
        if (selectAll){
            for (VideoOrderListBean.VideoOrderInfo collectionInfo: getData()){
                orderIdList.add(collectionInfo.id);
            }
        }
        notifyDataSetChanged();
    }
}
