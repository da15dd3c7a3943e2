package com.gardavan.jukemovice.shop;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.gardavan.jukemovice.AppTestCase;
import com.gardavan.jukemovice.manager.YXShoppingCartManager;

import org.junit.Before;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The shop's screens. The cart lives for the whole process, so each test starts it empty. */
abstract class ShopTestCase extends AppTestCase {

    @Before
    public void emptyCart() {
        YXShoppingCartManager.getInstance().getGoodArrayList().clear();
        ShadowToast.reset();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** The shown views with this id under root, in layout order. */
    static List<View> shown(View root, int id) {
        List<View> found = new ArrayList<>();
        if (root.getId() == id && root.isShown()) found.add(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) found.addAll(shown(((ViewGroup) root).getChildAt(i), id));
        }
        return found;
    }

    /** The view of the list's row at the position. */
    static View row(RecyclerView list, int position) {
        // Rows appear with the next frame.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static View row(Activity activity, int listId, int position) {
        return row((RecyclerView) activity.findViewById(listId), position);
    }

    void waitForText(View root, String text) {
        waitFor(() -> texts(root).contains(text));
    }

    void waitForText(Activity activity, String text) {
        waitForText(activity.getWindow().getDecorView(), text);
    }

    static <T> T fragment(FragmentActivity activity, Class<T> cls) {
        for (Object fragment : activity.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(fragment)) return cls.cast(fragment);
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    /** A good as the shop's lists send it. */
    static String good(int id, String name, String price, int stock) {
        return "{\"id\":" + id + ",\"name\":\"" + name + "\",\"image\":\"/img/g" + id + ".jpg\",\"price\":\"" + price
                + "\",\"origin_price\":\"\",\"mall_goods_type\":1,\"stock\":" + stock + "}";
    }

    static String list(String... items) {
        return "{\"code\":0,\"message\":\"\",\"content\":{\"list\":[" + String.join(",", items) + "]}}";
    }
}
