package com.gardavan.jukemovice.wallet;

import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.gardavan.jukemovice.AppTestCase;

import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

/** Shared look-ups for the wallet screens' tests. */
abstract class WalletTestCase extends AppTestCase {

    /** The view with the id in the list row at the adapter position, once the row is laid out. */
    protected View row(RecyclerView list, int position, int id) {
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /** Waits for the n-th request (from 1) for the path, and returns its fields. */
    protected Map<String, String> request(String path, int n) {
        waitFor(() -> server.received(path).size() >= n);
        return server.received(path).get(n - 1).fields;
    }

    /** The number of rows the list shows. */
    protected int rows(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    protected Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Taps the view with the id in the latest dialog. */
    protected void tapInDialog(int id) {
        click(dialog().findViewById(id));
    }
}
