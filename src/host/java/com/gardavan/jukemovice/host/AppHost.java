package com.gardavan.jukemovice.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.LocationManager;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drew.imaging.ImageMetadataReader;
import com.drew.imaging.ImageProcessingException;
import com.drew.metadata.Metadata;
import com.drew.metadata.MetadataException;
import com.drew.metadata.mp4.Mp4Directory;
import com.drew.metadata.mp4.media.Mp4VideoDirectory;
import com.gardavan.jukemovice.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.security.Permission;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.BackendStandIn;

/**
 * The app's host: the example start, not a test (the test run leaves it out). It starts the
 * backend stand-in, launches the manifest's MAIN/LAUNCHER activity under Robolectric with base.App
 * as the application, and runs the main looper as time passes, starting each activity that the
 * app starts and finishing those it finishes. It prints each screen that opens and the texts it
 * shows, and saves a screenshot of it under target/host/.
 *
 * System properties: host.data (the stand-in's data folders, comma-separated; its own by default),
 * host.steps (steps separated by ';': "wait 3", "tap idName [n]", "tapText 文字", "type idName
 * text", "touch idName x y" (dp in the view), "longPress idName", "swipe idName up|down",
 * "scroll idName position", "back", "relaunch", "pick picture.png" (the gallery's or camera's
 * answer: a picture or an MP4 video), "wechat errCode code" (WeChat's sign-in answer); default
 * "wait 6"). With location.lat set, the device's location is switched on. The location stand-in
 * reads location.* (see the README).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class AppHost {

    /** A running activity and, when it was started for a result, who waits for it. */
    private static final class Screen {
        final ActivityController<? extends Activity> controller;
        final Screen caller;
        final ShadowActivity.IntentForResult request;
        boolean resumed = true;

        Screen(ActivityController<? extends Activity> controller, Screen caller, ShadowActivity.IntentForResult request) {
            this.controller = controller;
            this.caller = caller;
            this.request = request;
        }
    }

    /** The app closed its last screen, or called System.exit. */
    private static final class AppEnded extends SecurityException {
        AppEnded(String how) {
            super(how);
        }
    }

    private final List<Screen> stack = new ArrayList<>();
    /** The last request for a result that went outside the app (e.g. to the gallery). */
    private Screen outside;
    private Application app;
    private int shots;
    private int toastsShown;

    @Test
    public void run() throws Exception {
        app = RuntimeEnvironment.getApplication();
        int port = Uri.parse(app.getString(R.string.base_url)).getPort();
        String data = System.getProperty("host.data", "");
        List<File> folders = new ArrayList<>();
        for (String folder : data.split(",")) {
            if (!folder.trim().isEmpty()) folders.add(new File(folder.trim()));
        }
        BackendStandIn server = BackendStandIn.start(port, folders.toArray(new File[0]));
        try {
            // The user grants what the app asks for.
            String[] permissions = app.getPackageManager()
                    .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
            shadowOf(app).grantPermissions(permissions);
            if (System.getProperty("location.lat") != null) {
                // The device has its location switched on.
                LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
                shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
                shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
            }

            // The app's System.exit ends the run, not the host's JVM.
            System.setSecurityManager(new SecurityManager() {
                @Override
                public void checkPermission(Permission permission) {
                }

                @Override
                public void checkExit(int status) {
                    throw new AppEnded("exited");
                }
            });
            launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()), null, null);
            for (String step : System.getProperty("host.steps", "wait 6").split(";")) {
                step(step.trim());
            }
        } catch (AppEnded e) {
            System.out.println("== the app has " + e.getMessage());
        } finally {
            System.setSecurityManager(null);
            server.stop();
        }
    }

    private void step(String step) throws Exception {
        if (step.isEmpty()) return;
        System.out.println("-- " + step);
        String[] words = step.split(" ", 2);
        String rest = words.length > 1 ? words[1].trim() : "";
        switch (words[0]) {
            case "wait":
                for (int i = 0; i < Double.parseDouble(rest) * 10; i++) tick();
                report();
                return;
            case "tap": {
                String[] args = rest.split(" ");
                tap(find(args[0], args.length > 1 ? Integer.parseInt(args[1]) : 0));
                break;
            }
            case "tapText": {
                tap(findText(rest));
                break;
            }
            case "type": {
                String[] args = rest.split(" ", 2);
                ((EditText) find(args[0], 0)).setText(args.length > 1 ? args[1] : "");
                break;
            }
            case "touch": {
                // A finger down and up at a point of the view, in dp from its top left corner.
                String[] args = rest.split(" ");
                View view = find(args[0], 0);
                float density = app.getResources().getDisplayMetrics().density;
                float x = Float.parseFloat(args[1]) * density, y = Float.parseFloat(args[2]) * density;
                long now = SystemClock.uptimeMillis();
                finger(view, now, now, MotionEvent.ACTION_DOWN, x, y);
                finger(view, now, now + 50, MotionEvent.ACTION_UP, x, y);
                break;
            }
            case "longPress": {
                // A finger held on the middle of the view for a second.
                View view = find(rest, 0);
                float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
                long now = SystemClock.uptimeMillis();
                finger(view, now, now, MotionEvent.ACTION_DOWN, x, y);
                for (int i = 0; i < 10; i++) tick();
                finger(view, now, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y);
                break;
            }
            case "swipe": {
                // A finger drawn up (to the next page) or down over the middle of the view.
                String[] args = rest.split(" ");
                View view = find(args[0], 0);
                float x = view.getWidth() / 2f, from = view.getHeight() * 0.8f, to = view.getHeight() * 0.2f;
                if ("down".equals(args[1])) {
                    float swap = from;
                    from = to;
                    to = swap;
                }
                long now = SystemClock.uptimeMillis();
                finger(view, now, now, MotionEvent.ACTION_DOWN, x, from);
                for (int i = 1; i <= 10; i++) {
                    finger(view, now, now + i * 10, MotionEvent.ACTION_MOVE, x, from + (to - from) * i / 10);
                }
                finger(view, now, now + 110, MotionEvent.ACTION_UP, x, to);
                break;
            }
            case "scroll": {
                String[] args = rest.split(" ");
                View view = find(args[0], 0);
                int to = Integer.parseInt(args[1]);
                if (view instanceof RecyclerView) ((RecyclerView) view).scrollToPosition(to);
                else if (view instanceof AbsListView) ((AbsListView) view).setSelection(to);
                else view.scrollTo(0, to);
                break;
            }
            case "back": {
                // The back key goes to the front window: a shown dialog, else the top screen.
                View front = roots().get(0);
                front.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                front.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                break;
            }
            case "pick": {
                // The user picks this picture or video (or records it) in the gallery or camera
                // that the app asked for last; the file is on the device's storage.
                if (outside == null) throw new IllegalStateException("nothing asked for a picture");
                File picked = new File(rest);
                File onDevice = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), picked.getName());
                onDevice.getParentFile().mkdirs();
                Files.copy(picked.toPath(), onDevice.toPath(), StandardCopyOption.REPLACE_EXISTING);
                shadowOf(outside.caller.controller.get()).receiveResult(outside.request.intent, Activity.RESULT_OK,
                        new Intent().setData(Gallery.picked(onDevice)));
                break;
            }
            case "wechat": {
                // WeChat hands its sign-in answer back to WXEntryActivity. (A payment's answer
                // only a test gives: here nothing is paid.)
                String[] args = rest.split(" ");
                Intent answer = new Intent().putExtra("errCode", Integer.parseInt(args[0])).putExtra("code", args[1]);
                answer.setClassName(app, app.getPackageName() + ".wxapi.WXEntryActivity");
                launch(answer, null, null);
                break;
            }
            case "relaunch":
                // The app is opened again from the launcher; what it saved stays.
                while (!stack.isEmpty()) {
                    Screen screen = stack.remove(stack.size() - 1);
                    if (screen.resumed) screen.controller.pause();
                    screen.controller.stop().destroy();
                }
                launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()), null, null);
                return;
            default:
                throw new IllegalArgumentException("unknown step: " + step);
        }
        for (int i = 0; i < 10; i++) tick();
        report();
    }

    /** 100 ms of time, for the main looper and for the app's own threads and timers alike; then
     * finishes and starts what the app asked for. */
    private void tick() throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Thread.sleep(100);
        // Screens that finished go first, so that one that finished as it started another is gone
        // before the new one opens.
        Activity any = top();
        Screen oldTop = stack.get(stack.size() - 1);
        List<Screen> finished = new ArrayList<>();
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (stack.get(i).controller.get().isFinishing()) finished.add(stack.remove(i));
        }
        for (Screen screen : finished) {
            if (screen.resumed) screen.controller.pause();
            screen.controller.stop().destroy();
            System.out.println("== finished " + screen.controller.get().getClass().getSimpleName());
            if (screen.caller != null && screen.request.requestCode >= 0 && stack.contains(screen.caller)) {
                ShadowActivity result = shadowOf(screen.controller.get());
                shadowOf(screen.caller.controller.get()).receiveResult(screen.request.intent,
                        result.getResultCode(), result.getResultIntent());
            }
        }
        ShadowActivity.IntentForResult started;
        while ((started = shadowOf(any).getNextStartedActivityForResult()) != null) {
            Intent intent = started.intent;
            if (intent.getComponent() != null && app.getPackageName().equals(intent.getComponent().getPackageName())) {
                launch(intent, stack.isEmpty() ? null : stack.get(stack.size() - 1), started);
            } else {
                System.out.println("[outside the app] " + intent);
                if (started.requestCode >= 0 && !stack.isEmpty()) {
                    outside = new Screen(null, stack.get(stack.size() - 1), started);
                }
            }
        }
        if (stack.isEmpty()) throw new AppEnded("closed");
        Screen top = stack.get(stack.size() - 1);
        if (top != oldTop && !top.resumed) {
            top.controller.restart().resume();
            top.resumed = true;
            report();
        }
    }

    private void launch(Intent intent, Screen caller, ShadowActivity.IntentForResult request) throws Exception {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        if (!stack.isEmpty() && stack.get(stack.size() - 1).resumed) {
            stack.get(stack.size() - 1).controller.pause().stop();
            stack.get(stack.size() - 1).resumed = false;
        }
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
        Screen screen = new Screen(controller, caller, request);
        stack.add(screen);
        System.out.println("== opened " + cls.getSimpleName());
        for (int i = 0; i < 10 && stack.contains(screen); i++) tick();
        if (!stack.isEmpty() && stack.get(stack.size() - 1) == screen) report();
    }

    /** A touch at a point of the view, given to its window as the screen would give it. */
    private static void finger(View view, long down, long at, int action, float x, float y) {
        int[] origin = new int[2];
        view.getLocationInWindow(origin);
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(down, at, action, origin[0] + x, origin[1] + y, 0));
    }

    private Activity top() {
        return stack.get(stack.size() - 1).controller.get();
    }

    /** The roots to look in: the shown dialogs, newest first, then the top activity. */
    private List<View> roots() {
        List<View> roots = new ArrayList<>();
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing()) roots.add(dialogs.get(i).getWindow().getDecorView());
        }
        roots.add(top().getWindow().getDecorView());
        return roots;
    }

    private View find(String idName, int n) {
        int id = app.getResources().getIdentifier(idName, "id", app.getPackageName());
        List<View> found = new ArrayList<>();
        for (View root : roots()) collect(root, v -> v.getId() == id && v.isShown(), found);
        if (found.size() <= n) throw new IllegalStateException("no view " + idName + " #" + n + " on screen");
        return found.get(n);
    }

    private View findText(String text) {
        List<View> found = new ArrayList<>();
        for (View root : roots()) {
            // Line breaks count as the spaces that the printed texts show.
            collect(root, v -> v instanceof TextView && v.isShown()
                    && text.equals(((TextView) v).getText().toString().replace('\n', ' ')), found);
        }
        if (found.isEmpty()) throw new IllegalStateException("no text " + text + " on screen");
        return found.get(0);
    }

    /**
     * The device's gallery: a picked file's Uri gives the file's path in its _data column, and
     * the device's media decoder reads a picked MP4 video's size and its bitrate (its length over
     * its duration).
     */
    public static class Gallery extends ContentProvider {
        private static String path;

        /** The file as the gallery hands it to the app when the user picks it. */
        public static Uri picked(File file) {
            path = file.getPath();
            try {
                Metadata metadata = ImageMetadataReader.readMetadata(file);
                Mp4Directory movie = metadata.getFirstDirectoryOfType(Mp4Directory.class);
                Mp4VideoDirectory video = metadata.getFirstDirectoryOfType(Mp4VideoDirectory.class);
                if (movie != null && video != null) {
                    ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, video.getString(Mp4VideoDirectory.TAG_WIDTH));
                    ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, video.getString(Mp4VideoDirectory.TAG_HEIGHT));
                    long bitrate = file.length() * 8 * movie.getLong(Mp4Directory.TAG_TIME_SCALE) / movie.getLong(Mp4Directory.TAG_DURATION);
                    ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_BITRATE, String.valueOf(bitrate));
                }
            } catch (ImageProcessingException | IOException | MetadataException e) {
                // Neither a picture nor a video that the decoder knows: it has no metadata.
            }
            Robolectric.setupContentProvider(Gallery.class, "host.media");
            return Uri.parse("content://host.media/" + path.hashCode());
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection == null ? new String[]{"_data"} : projection);
            Object[] row = new Object[cursor.getColumnCount()];
            Arrays.fill(row, path);
            cursor.addRow(row);
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** A finger's tap: the nearest clickable view takes it, and does nothing while disabled. */
    private static void tap(View view) {
        while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        if (view.isEnabled()) view.performClick();
    }

    private interface Match {
        boolean test(View view);
    }

    private static void collect(View view, Match match, List<View> found) {
        if (match.test(view)) found.add(view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), match, found);
        }
    }

    /** Prints the texts of the top screen and its dialogs, and saves a screenshot of each. */
    private void report() throws Exception {
        if (ShadowToast.shownToastCount() > toastsShown) System.out.println("[toast] " + ShadowToast.getTextOfLatestToast());
        toastsShown = ShadowToast.shownToastCount();
        List<View> roots = roots();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View root = roots.get(i);
            String name = i == roots.size() - 1 ? top().getClass().getSimpleName() : "dialog";
            List<View> texts = new ArrayList<>();
            collect(root, v -> v instanceof TextView && v.isShown(), texts);
            StringBuilder line = new StringBuilder("[" + name + "]");
            for (View v : texts) {
                CharSequence text = ((TextView) v).getText();
                if (text.length() == 0 && v instanceof EditText) text = "(" + ((EditText) v).getHint() + ")";
                if (text != null && text.toString().trim().length() > 0) line.append(" | ").append(text.toString().replace('\n', ' '));
            }
            System.out.println(line);
            screenshot(root, name);
        }
    }

    private void screenshot(View root, String name) throws Exception {
        if (root.getWidth() == 0 || root.getHeight() == 0) return;
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/host");
        dir.mkdirs();
        File file = new File(dir, String.format("%02d-%s.png", ++shots, name));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   screenshot " + file.getPath());
    }
}
