/*
 * Shows a horizontal, single-selection list of gifts with a send button, a title and a loading
 * overlay. The dialog hands its own giftInfoList to GiftListAdapter, so entries added by
 * setGiftInfoList and isSelect flags changed in the click handler appear after
 * notifyDataSetChanged. pos holds the selected index and stays -1 until the first tap on an item's
 * bgLayout. On send, the listener can combine getPos and getGiftInfoList to find the chosen gift.
 * The adapter is built in onCreate, so setGiftInfoList must be called after show().
 */
package com.gardavan.jukemovice.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.entity.info.GiftInfo;
import com.gardavan.jukemovice.ui.adapter.GiftListAdapter;

import java.util.ArrayList;
import java.util.List;

public class GiftDialog extends Dialog implements View.OnClickListener{

    private RecyclerView recycle;
    private GiftListAdapter adapter;
    /**
     * Passed to the adapter in initRecycle and only ever mutated here, never reassigned.
     */
    private List<GiftInfo> giftInfoList = new ArrayList<>();
    private TextView sendGiftBtn;
    private OnDialogClickListener listener;
    private RelativeLayout loadingLayout;
    private TextView titleTv;
    /**
     * Index of the selected gift in giftInfoList, or -1 when none has been tapped yet.
     */
    private int pos = -1;

    public GiftDialog(Context context){
        super(context, R.style.common_dialog_style);
    }

    public void setOnDialogClickListener(OnDialogClickListener listener){
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_gift);

        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        // Transparent window background, so only the layout's own shapes show around the content.
        window.setBackgroundDrawableResource(android.R.color.transparent);

        setCancelable(true);

        recycle = findViewById(R.id.recycleView);
        sendGiftBtn = findViewById(R.id.sendGiftBtn);
        loadingLayout = findViewById(R.id.loadingLayout);
        titleTv = findViewById(R.id.titleTv);

        sendGiftBtn.setOnClickListener(this);

        initRecycle();
    }

    @Override
    public void onClick(View v) {
        listener.OnDialogClick(v);
    }

    private void initRecycle(){
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        recycle.setLayoutManager(manager);

        adapter = new GiftListAdapter(R.layout.item_gift, giftInfoList);
        recycle.setAdapter(adapter);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only taps on the bgLayout child change the selection.
                if (view.getId() == R.id.bgLayout){
                    // Clears the old flag before moving pos. With pos 2 and a tap on item 5, item
                    // 2 is unselected, pos becomes 5 and item 5 is set. Tapping the selected item
                    // again leaves it selected.
                    if (pos != -1){
                        giftInfoList.get(pos).isSelect = false;
                        pos = position;
                    }else {
                        pos = position;
                    }
                    giftInfoList.get(position).isSelect = true;
                    // A full refresh redraws both the previously selected item and the new one.
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    public void setGiftInfoList(List<GiftInfo> list){
        // Appends rather than replaces, so two calls show both batches, and pos keeps its old
        // index.
        giftInfoList.addAll(list);
        adapter.notifyDataSetChanged();
    }

    public void setLoadingLayoutVisibility(Boolean b){
        if (b){
            loadingLayout.setVisibility(View.VISIBLE);
        }else {
            loadingLayout.setVisibility(View.GONE);
        }
    }

    public void setTitleTv(String str){
        titleTv.setText(str);
    }

    /**
     * Returns the list itself, which the adapter also uses. Once getPos() is not -1,
     * getGiftInfoList().get(getPos()) is the chosen gift.
     */
    public List<GiftInfo> getGiftInfoList(){
        return giftInfoList;
    }

    public int getPos(){
        return pos;
    }

    public interface OnDialogClickListener{
        void OnDialogClick(View view);
    }

}
