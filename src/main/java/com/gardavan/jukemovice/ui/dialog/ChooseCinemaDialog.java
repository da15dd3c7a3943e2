/*
 * Centered dialog that lists the given cinemas with AllCinemaAdapter. It reports clicks on child
 * views inside a row to a listener, together with that row's position. The constructor's list goes
 * straight to the adapter, so the reported position indexes that same list.
 */
package com.gardavan.jukemovice.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.entity.info.CinemaInfo;
import com.gardavan.jukemovice.ui.adapter.AllCinemaAdapter;

import java.util.List;

public class ChooseCinemaDialog extends Dialog implements BaseQuickAdapter.OnItemChildClickListener{

    private RecyclerView recyclerView;
    private List<CinemaInfo> cinemaList;
    private OnDialogClickListener listener;
    /**
     * Kept so that onCreate can build the layout manager with it.
     */
    private Context context;

    public ChooseCinemaDialog(Context context, List<CinemaInfo> cinemaList) {
        super(context, R.style.common_dialog_style);
        this.context = context;
        this.cinemaList = cinemaList;
    }
    public void setOnDialogClickListener(OnDialogClickListener listener) {
        this.listener = listener;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_choose_cinema);
        getWindow().setGravity(Gravity.CENTER);
        setCancelable(true);
        recyclerView = (RecyclerView) findViewById(R.id.recycleCinema);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setNestedScrollingEnabled(false);

        AllCinemaAdapter adapter = new AllCinemaAdapter(R.layout.item_all_cinema, cinemaList);
        recyclerView.setAdapter(adapter);
        // Only clicks on child views that the adapter registers are reported; taps elsewhere on a
        // row send nothing.
        adapter.setOnItemChildClickListener(this);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes cinemaList, so 2 means cinemaList.get(2). The listener must already
        // be set when this runs.
        listener.OnDialogClick(view, position);
    }

    public interface OnDialogClickListener {
        public void OnDialogClick(View view, int position);
    }

}
