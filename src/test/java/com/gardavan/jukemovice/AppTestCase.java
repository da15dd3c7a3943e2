package com.gardavan.jukemovice;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.SDKInitializer;
import com.gardavan.jukemovice.base.App;
import com.gardavan.jukemovice.manager.YXShoppingCartManager;
import com.gardavan.jukemovice.util.SPUtils;
import com.gardavan.jukemovice.util.ToastUtil;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import butterknife.internal.DebouncingOnClickListener;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import server.BackendStandIn;

/**
 * Runs the app under Robolectric against the backend stand-in, which answers from its own data
 * folder and from the answers that a test gives with {@link #answer}.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    @Rule
    public TemporaryFolder answers = new TemporaryFolder();

    protected BackendStandIn server;
    protected App app;

    @Before
    public void startBackend() throws Exception {
        app = (App) RuntimeEnvironment.getApplication();
        int port = Uri.parse(app.getString(R.string.base_url)).getPort();
        server = BackendStandIn.start(port, answers.getRoot(), BackendStandIn.DATA);
        // The process-wide state that a previous test in this sandbox left behind.
        ToastUtil.mToast = null;
        App.cityName = "";
        App.lat = null;
        App.lng = null;
        setStatic(YXShoppingCartManager.class, "yxShoppingCartManager", null);
        setStatic(EventBus.class, "defaultInstance", null);
        // ButterKnife re-enables clicks from a main-looper post that a previous test may have lost.
        setStatic(DebouncingOnClickListener.class, "enabled", true);
        // As after the consent on the first open (or App.onCreate on later ones).
        SDKInitializer.initialize(app);
        // Requests run as they are made, so that their answers wait only for the main looper.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    private static void setStatic(Class<?> cls, String name, Object value) throws Exception {
        java.lang.reflect.Field field = cls.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    @After
    public void stopBackend() {
        RxJavaPlugins.reset();
        server.stop();
        // The location fix that the test may have set with locate.
        System.getProperties().stringPropertyNames().stream().filter(key -> key.startsWith("location."))
                .forEach(System::clearProperty);
    }

    /** The location fix that the device's location client reports (the address may be null). */
    protected static void locate(String lat, String lng, String city, String address) {
        System.setProperty("location.lat", lat);
        System.setProperty("location.lng", lng);
        System.setProperty("location.city", city);
        if (address != null) System.setProperty("location.address", address);
    }

    /** Makes the stand-in answer the path with this JSON, ahead of its own data. */
    protected void answer(String path, String json) throws Exception {
        File file = new File(answers.getRoot(), path + ".json");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    /** Runs the main looper, a little time at a time, until the condition holds. */
    protected void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        if (!condition.getAsBoolean()) throw new AssertionError("timed out");
    }

    /** Waits until the stand-in has received a request for the path, and returns its fields. */
    protected java.util.Map<String, String> request(String path) {
        waitFor(() -> !server.received(path).isEmpty());
        idle();
        return server.received(path).get(server.received(path).size() - 1).fields;
    }

    protected void idle() {
        ShadowLooper.idleMainLooper();
    }

    protected void click(View view) {
        view.performClick();
        idle();
    }

    protected void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /** Lets an answer that is on its way arrive and be handled. */
    protected void settle() {
        long end = System.currentTimeMillis() + 300;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    /** The text of the TextView (or of the one with the id in the activity, dialog or root). */
    protected static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    protected static String text(View root, int id) {
        return text(root.findViewById(id));
    }

    protected static String text(Activity activity, int id) {
        return text(activity.findViewById(id));
    }

    protected static String text(Dialog dialog, int id) {
        return text(dialog.findViewById(id));
    }

    /** Types the text into the EditText with the id (replacing what it held). */
    protected static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static void type(Dialog dialog, int id, String text) {
        ((EditText) dialog.findViewById(id)).setText(text);
    }

    /** The first shown view under root that shows this text. */
    protected static View find(View root, String text) {
        if (root instanceof TextView && root.isShown() && text.equals(text(root))) return root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    protected void waitForText(View root, String text) {
        waitFor(() -> texts(root).contains(text));
    }

    protected void waitForText(Activity activity, String text) {
        waitForText(activity.getWindow().getDecorView(), text);
    }

    /** The view of the list's row at the adapter position, scrolled to if it is off the screen. */
    protected static View row(RecyclerView list, int position) {
        // Rows appear with the next frame.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        if (list.findViewHolderForAdapterPosition(position) == null) {
            list.scrollToPosition(position);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The view with the id in the list's row at the adapter position. */
    protected static <T extends View> T row(RecyclerView list, int position, int id) {
        return row(list, position).findViewById(id);
    }

    /** The number of rows the list shows. */
    protected static int rows(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** The fragment of this class anywhere under the activity. */
    protected static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> cls) {
        T found = fragment(activity.getSupportFragmentManager(), cls);
        if (found == null) throw new AssertionError("no " + cls.getSimpleName());
        return found;
    }

    private static <T extends Fragment> T fragment(FragmentManager manager, Class<T> cls) {
        for (Fragment f : manager.getFragments()) {
            if (cls.isInstance(f)) return cls.cast(f);
            T child = fragment(f.getChildFragmentManager(), cls);
            if (child != null) return child;
        }
        return null;
    }

    protected static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Taps the view with this id in the latest dialog. */
    protected void tapInDialog(int id) {
        click(dialog().findViewById(id));
    }

    /** Taps the view showing this text in the latest dialog. */
    protected void tapInDialog(String text) {
        click(find(dialog().getWindow().getDecorView(), text));
    }

    /** The texts that the shown views under root show (empty ones left out), joined with " | ". */
    protected static String texts(View root) {
        StringBuilder all = new StringBuilder();
        if (root instanceof TextView && root.isShown() && ((TextView) root).length() > 0) {
            all.append(((TextView) root).getText()).append(" | ");
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) all.append(texts(((ViewGroup) root).getChildAt(i)));
        }
        return all.toString();
    }

    protected static String texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    protected String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    /** The next activity that the app started, checked to be of this class. */
    protected Intent started(Class<? extends Activity> cls) {
        Intent intent = nextStarted();
        assertEquals(cls.getName(), intent == null ? null : intent.getComponent().getClassName());
        return intent;
    }

    /** A saved city, as CityActivity leaves it, so that the home screen doesn't ask for one. */
    protected void saveCity() {
        SPUtils sp = new SPUtils(app);
        sp.putString("city_id", "1");
        sp.putString("city_code", "440300");
        sp.putString("city_name", "深圳");
    }

    /** A logged-in user, as LoginActivity leaves it. */
    protected void logIn() {
        SPUtils sp = new SPUtils(app);
        sp.putBoolean("is_login", true);
        sp.putString("id", "7");
        sp.putString("token", "tok7");
        sp.putString("nickname", "小明");
        sp.putString("mobile", "13800000000");
        sp.putString("remain", "100.00");
        sp.putString("created_time", "1700000000");
    }

    protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }
}
