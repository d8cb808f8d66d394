package com.lanbelio;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;

import com.lanbelio.business.activity.main.LoginActivity;
import com.lanbelio.business.activity.main.MainActivity;
import com.lanbelio.frame.network.UrlUtil;
import com.lanbelio.suyuan.R;

import cn.finalteam.galleryfinal.PhotoPickActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import com.lanbelio.standin.BackendStandIn;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** The back-end stand-in on the address the app is set to, and waiting for its answers. */
public final class TestSupport {

    private TestSupport() {
    }

    /** The stand-in whose connections this sandbox's HTTP clients may hold. */
    private static Object seen;

    /**
     * Starts the stand-in on the port of the server address, afresh for each test class, so that what one class
     * stores does not change what another sees; the tests of one class share it. Tests of one class can run in
     * several Robolectric sandboxes (one per configuration), each with its own copy of this class: the server and
     * its owner are kept in the system properties, which all of them share.
     */
    public static void startBackend() {
        String owner = null;
        for (StackTraceElement e : new Throwable().getStackTrace()) {
            if (e.getClassName().endsWith("Test")) owner = e.getClassName();
        }
        java.util.Properties shared = System.getProperties();
        Object backend = shared.get("standin.server");
        if (backend == null || !java.util.Objects.equals(owner, shared.get("standin.owner"))) {
            if (backend != null) ((com.sun.net.httpserver.HttpServer) backend).stop(0);
            try {
                backend = BackendStandIn.start(java.net.URI.create(UrlUtil.BASE_URL).getPort());
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            shared.put("standin.server", backend);
            shared.put("standin.owner", owner == null ? "" : owner);
        }
        if (backend != seen) {
            // The app's HTTP clients keep connections to a stopped server open: drop them.
            org.robolectric.util.ReflectionHelpers.<okhttp3.OkHttpClient>getField(
                    com.lanbelio.frame.core.network.HttpUtil.getInstance(), "client").connectionPool().evictAll();
            org.robolectric.util.ReflectionHelpers.<okhttp3.OkHttpClient>getStaticField(
                    com.zhy.http.okhttp.OkHttpUtils.class, "CLIENT").connectionPool().evictAll();
            seen = backend;
        }
    }

    /**
     * Signs in through LoginActivity as a user does, against the stand-in (accounts in
     * stubs/backend/data/user.json, password 123456), and returns the screen it opens, or null
     * when it opens none (a toast then says why).
     */
    public static Intent signIn(String account, String password, boolean remember) {
        startBackend();
        // The screens of the last sign-in may still wait for answers (their toasts would show here, e.g. the settings
        // screen's "已是最新版本"): let them finish, and let the answers that came reach the screens.
        awaitAnswers();
        // A loading dialog that an earlier test left open belongs to a screen of that test's run: forget it.
        org.robolectric.util.ReflectionHelpers.setStaticField(com.lanbelio.frame.util.ProgressDialogUtil.class, "progressDialog", null);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.user_phone)).setText(account);
        ((EditText) login.findViewById(R.id.user_password)).setText(password);
        ((CheckBox) login.findViewById(R.id.remenber_password)).setChecked(remember);
        ShadowToast.reset();
        shadowOf(login.getApplication()).clearNextStartedActivities();
        login.findViewById(R.id.login).performClick();
        // A toast counts once the login's own loading dialog has gone: one that comes while it asks is another screen's.
        BooleanSupplier asking = () -> {
            android.app.Dialog d = org.robolectric.util.ReflectionHelpers.getStaticField(
                    com.lanbelio.frame.util.ProgressDialogUtil.class, "progressDialog");
            return d != null && d.isShowing();
        };
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null
                || ShadowToast.getLatestToast() != null && !asking.getAsBoolean());
        return shadowOf(login).getNextStartedActivity();
    }

    /** Signs in as a user does and shows the main screen on the given tab (0 home ... 4 mine). */
    public static com.lanbelio.business.activity.main.MainActivity mainTab(String account, int tab) {
        Intent signedIn = signIn(account, "123456", false);
        com.lanbelio.business.activity.main.MainActivity main =
                Robolectric.buildActivity(com.lanbelio.business.activity.main.MainActivity.class, signedIn).setup().get();
        ((android.widget.TabHost) main.findViewById(R.id.tabhost)).setCurrentTab(tab);
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(main.getApplication()).clearNextStartedActivities();
        return main;
    }

    /**
     * Signs in as the account, finds the main screen's tab that holds the menu entry, taps the entry as a user
     * does and starts the screen it opens (null when it opens none: a toast then says why).
     */
    public static <T extends android.app.Activity> T openFromMenu(String account, int entryId, Class<T> screen) {
        android.app.Activity home = tapMenu(account, entryId);
        Intent next = shadowOf(home).getNextStartedActivity();
        return next == null ? null : Robolectric.buildActivity(screen, next).setup().get();
    }

    /** Signs in as the account and taps the menu entry on the main screen's tab that holds it; returns the main screen. */
    public static android.app.Activity tapMenu(String account, int entryId) {
        Intent main = signIn(account, "123456", false);
        android.app.Activity home = Robolectric.buildActivity(com.lanbelio.business.activity.main.MainActivity.class, main).setup().get();
        android.widget.TabHost tabs = home.findViewById(R.id.tabhost);
        for (int i = 0; home.findViewById(entryId) == null && shadowOf(tabs).getSpecByTag(String.valueOf(i)) != null; i++) {
            tabs.setCurrentTabByTag(String.valueOf(i));
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(home.getApplication()).clearNextStartedActivities();
        ShadowToast.reset();
        click(home.findViewById(entryId));
        return home;
    }

    /** Signs in as the account and starts the screen, as the tests do for screens that no code opens. */
    public static <T extends Activity> T startSignedIn(String account, Class<T> screen) {
        signIn(account, "123456", false);
        return Robolectric.buildActivity(screen).setup().get();
    }

    /**
     * Signs in as the account and taps each menu entry: the menu refuses each with its own message and opens nothing.
     * Returns the main screen.
     */
    public static android.app.Activity keptOut(String account, int... entries) {
        android.app.Activity home = tapMenu(account, entries[0]);
        for (int entry : entries) {
            ShadowToast.reset();
            click(home.findViewById(entry));
            assertEquals("您没有权限使用该功能", ShadowToast.getTextOfLatestToast());
            assertEquals(null, shadowOf(home).getNextStartedActivity());
        }
        return home;
    }

    /** Waits for the list dialog that offers the item and taps it. */
    public static void pick(String item) {
        TestSupport.waitFor(() -> {
            android.app.AlertDialog d = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
            return d != null && d.isShowing() && d.getListView() != null && d.getListView().getAdapter() != null
                    && java.util.Arrays.asList(shadowOf(d).getItems()).contains(item);
        });
        android.app.AlertDialog d = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(d).clickOnItem(java.util.Arrays.asList(shadowOf(d).getItems()).indexOf(item));
    }

    /** Types a plate on ChooseCarInfoActivity's plate keyboard, taps 完成 and waits for the screen to close. */
    public static void typePlate(android.app.Activity plateScreen, String plate) {
        android.view.View keyboard = plateScreen.findViewById(android.R.id.content);
        for (int i = 0; i <= plate.length(); i++) {
            press(keyboard, i < plate.length() ? plate.substring(i, i + 1) : "完成");
        }
        waitFor(plateScreen::isFinishing);
    }

    private static boolean press(android.view.View view, String key) {
        if (view instanceof android.widget.TextView && !(view instanceof EditText) && view.hasOnClickListeners()
                && key.contentEquals(((android.widget.TextView) view).getText())) {
            return view.performClick();
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                if (press(group.getChildAt(i), key)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Clicks as a user does: screens ignore a second click that comes within 500 ms of the last. */
    public static void click(android.view.View view) {
        try {
            Thread.sleep(510);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        view.performClick();
    }

    /** Pulls a list down from its top and lets go, as a user refreshes it. */
    public static void pullDown(android.view.View list) {
        shadowOf(Looper.getMainLooper()).idle();
        long t = android.os.SystemClock.uptimeMillis();
        float x = list.getWidth() / 2f;
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int y = 40; y <= 400; y += 30) {
            list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + y, android.view.MotionEvent.ACTION_MOVE, x, y, 0));
        }
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 500, android.view.MotionEvent.ACTION_UP, x, 400, 0));
    }

    /** Runs the main looper until a request's answer has arrived and been handled (20 s at most). */
    public static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 800; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (holds(condition)) {
                return;
            }
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("timed out");
    }

    /** A condition on views that the screen has not built yet (a list without its adapter) does not hold yet. */
    private static boolean holds(BooleanSupplier condition) {
        try {
            return condition.getAsBoolean();
        } catch (NullPointerException notYet) {
            return false;
        }
    }

    /**
     * Signs in and taps an entry of the "交易管理" menu (DealManageFragment); returns the screen it opens, set up,
     * after checking it is of the given class. With a null class it returns null, the toast then says why.
     */
    public static <T extends Activity> T menu(String account, int entry, Class<T> screen) {
        Intent next = shadowOf(tapMenu(account, entry)).getNextStartedActivity();
        if (screen == null) {
            assertEquals(null, next);
            return null;
        }
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /** How many rows the list of the screen that the account opens from the menu entry shows, once loaded. */
    public static int listed(String account, int entry, Class<? extends Activity> screen, int listId) {
        Activity opened = menu(account, entry, screen);
        settle();
        return rows(opened, listId).getCount();
    }

    /** Opens, set up, the screen that the last action started (for a result or not). */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Class<T> screen) {
        Intent intent = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The text a screen's view shows. */
    public static String text(Activity screen, int id) {
        return ((android.widget.TextView) screen.findViewById(id)).getText().toString();
    }

    /** Taps the view as a user does and starts the screen it opens. */
    public static <T extends Activity> T next(android.view.View tap, Class<T> screen) {
        click(tap);
        return next(screen);
    }

    /** Picks the date (and the time, when given) in the date and time dialogs that just opened. */
    public static void pick(int year, int month, int day, int... hourMinute) {
        android.app.DatePickerDialog date = (android.app.DatePickerDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        date.updateDate(year, month, day);
        date.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        if (hourMinute.length == 0) return;
        android.app.TimePickerDialog time = (android.app.TimePickerDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        time.updateTime(hourMinute[0], hourMinute[1]);
        time.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The text a view inside a row or screen shows. */
    public static String text(android.view.View parent, int id) {
        return ((android.widget.TextView) parent.findViewById(id)).getText().toString();
    }

    /** The row of a list with a view showing exactly this text, or null. */
    public static android.view.View rowWith(android.widget.ListView list, String text) {
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            android.view.View row = list.getAdapter().getView(i, null, list);
            if (row != null && mentions(row, text)) return row;
        }
        return null;
    }

    /** Whether the view, or a view inside it, shows exactly this text. */
    public static boolean mentions(android.view.View view, String text) {
        if (view instanceof android.widget.TextView) return ((android.widget.TextView) view).getText().toString().equals(text);
        if (!(view instanceof android.view.ViewGroup)) return false;
        android.view.ViewGroup group = (android.view.ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) if (mentions(group.getChildAt(i), text)) return true;
        return false;
    }

    /** The list view of that id, the one inside it when it is a pull-to-refresh list. */
    public static android.widget.ListView list(Activity screen, int id) {
        android.view.View v = screen.findViewById(id);
        return v instanceof com.handmark.pulltorefresh.library.PullToRefreshListView
                ? ((com.handmark.pulltorefresh.library.PullToRefreshListView) v).getRefreshableView() : (android.widget.ListView) v;
    }

    /** The rows of a pulled list, without its pull header and footer. */
    public static android.widget.Adapter rows(Activity screen, int listId) {
        android.widget.Adapter a = ((com.handmark.pulltorefresh.library.PullToRefreshListView) screen.findViewById(listId)).getRefreshableView().getAdapter();
        return a instanceof android.widget.HeaderViewListAdapter ? ((android.widget.HeaderViewListAdapter) a).getWrappedAdapter() : a;
    }

    /** A row of a pulled list, as the screen shows it. */
    public static android.view.View row(Activity screen, int listId, int position) {
        return rows(screen, listId).getView(position, null, null);
    }

    /** Hands a finished screen's result back to the screen that started it for a result, as Android does. */
    public static void back(Activity caller, Activity finished) {
        assertEquals(true, finished.isFinishing());
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a view that opens the photo picker and picks a new photo there; the picker hands it back. */
    public static void pickPhoto(Activity screen, android.view.View view) {
        pickPhotoBy(screen, () -> click(view));
    }

    /** Adds a photo to an annex grid (AnnexesView) as a user does: its add tile, the gallery button, a pick. */
    public static void addAnnex(Activity screen, int annexes) {
        android.widget.GridView grid = screen.findViewById(annexes).findViewById(R.id.grid);
        int before = grid.getAdapter().getCount();
        android.view.View add = grid.getAdapter().getView(before - 1, null, grid);
        pickPhotoBy(screen, () -> {
            add.performClick();
            org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.btn_camera).performClick();
        });
        waitFor(() -> grid.getAdapter().getCount() > before);
    }

    /** Opens the photo picker by the given action and picks a new photo there; the picker hands it back. */
    public static void pickPhotoBy(Activity screen, Runnable open) {
        pickPhotoBy(screen, open, () -> { });
    }

    /** As above; then runs as soon as the picker has handed the photo back, before the screen has had any answer to it. */
    public static void pickPhotoBy(Activity screen, Runnable open, Runnable then) {
        shadowOf(screen.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        shadowOf(screen.getApplication()).clearNextStartedActivities();
        Robolectric.setupContentProvider(MediaScanner.class, "media");
        openJavaIo();
        open.run();
        Intent toPicker = shadowOf(screen.getApplication()).getNextStartedActivity();
        Activity picker = Robolectric.buildActivity(PhotoPickActivity.class, toPicker).setup().get();
        try {
            File photo = File.createTempFile("photo", ".jpg", screen.getCacheDir());
            FileOutputStream out = new FileOutputStream(photo);
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
            shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivity(), Activity.RESULT_OK,
                    new Intent().setData(Uri.fromFile(photo)));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        then.run();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until no request of the app's screens is still out, and lets the answers that came reach the screens. */
    public static void awaitAnswers() {
        okhttp3.OkHttpClient client = org.robolectric.util.ReflectionHelpers.getField(
                com.lanbelio.frame.core.network.HttpUtil.getInstance(), "client");
        waitFor(() -> client.dispatcher().runningCallsCount() == 0);
        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main looper until no loading dialog has shown for a fifth of a second: the requests a screen made
     * have been answered (screens that send two requests at once show one dialog, which the first answer closes).
     */
    public static void settle() {
        int[] quiet = {0};
        waitFor(() -> {
            android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            boolean loading = d != null && d.isShowing() && d.findViewById(R.id.dialog_text) != null;
            quiet[0] = loading ? 0 : quiet[0] + 1;
            return quiet[0] >= 8;
        });
    }

    /**
     * The media provider as far as the picker needs it: the app targets an SDK below 30, so Android hands a camera
     * intent's file through MediaStore.scanFile, which answers the file's address.
     */
    public static class MediaScanner extends android.content.ContentProvider {
        @Override
        public android.os.Bundle call(String method, String arg, android.os.Bundle extras) {
            android.os.Bundle out = new android.os.Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
            return out;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public android.database.Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, android.content.ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, android.content.ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Robolectric closes a photo's file descriptor (ImageView.setImageURI) through reflection on java.io, which Java 17
     * allows only with --add-opens java.base/java.io=ALL-UNNAMED; the surefire argLine lacks it, so it is opened here.
     */
    static void openJavaIo() {
        try {
            java.lang.reflect.Field field = sun.misc.Unsafe.class.getDeclaredField("theUnsafe");
            field.setAccessible(true);
            sun.misc.Unsafe unsafe = (sun.misc.Unsafe) field.get(null);
            java.lang.reflect.Field impl = java.lang.invoke.MethodHandles.Lookup.class.getDeclaredField("IMPL_LOOKUP");
            java.lang.invoke.MethodHandles.Lookup lookup = (java.lang.invoke.MethodHandles.Lookup)
                    unsafe.getObject(unsafe.staticFieldBase(impl), unsafe.staticFieldOffset(impl));
            lookup.findVirtual(Module.class, "implAddOpens", java.lang.invoke.MethodType.methodType(void.class, String.class))
                    .invoke(Object.class.getModule(), "java.io");
        } catch (Throwable e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * DownloadManager.Request as a device has it for this app: it targets SDK 23, so Android keeps it on legacy storage
     * and makes the public directory it names under external storage. Robolectric's request takes the path of apps on
     * scoped storage (target 29 and up), where the downloads provider accepts only the standard directories, and
     * refuses /DCIM/Camera; its public directory also resolves a type with a leading slash against the host's root.
     */
    @org.robolectric.annotation.Implements(android.app.DownloadManager.Request.class)
    public static class LegacyStorageRequest extends org.robolectric.shadows.ShadowDownloadManager.ShadowRequest {
        @org.robolectric.annotation.RealObject
        android.app.DownloadManager.Request request;

        @org.robolectric.annotation.Implementation
        @Override
        protected android.app.DownloadManager.Request setDestinationInExternalPublicDir(String dirType, String subPath) {
            File dir = new File(android.os.Environment.getExternalStorageDirectory(), dirType);
            assertEquals(true, dir.isDirectory() || dir.mkdirs());
            setDestinationFromBase(dir, subPath);
            return request;
        }
    }

    /**
     * Does what a device's download service does with the last request queued (under LegacyStorageRequest): fetches
     * it, with its headers, into its file, marks it done and tells the app's observer.
     */
    public static File download(Activity screen) throws IOException {
        org.robolectric.shadows.ShadowDownloadManager downloads =
                shadowOf((android.app.DownloadManager) screen.getSystemService(android.content.Context.DOWNLOAD_SERVICE));
        org.robolectric.shadows.ShadowDownloadManager.ShadowRequest request = shadowOf(downloads.getRequest(downloads.getRequestCount() - 1));
        java.net.URLConnection get = new java.net.URL(request.getUri().toString()).openConnection();
        for (android.util.Pair<String, String> header : request.getRequestHeaders()) get.setRequestProperty(header.first, header.second);
        File file = new File(request.getDestination().getPath());
        java.nio.file.Files.copy(get.getInputStream(), file.toPath());
        request.setStatus(android.app.DownloadManager.STATUS_SUCCESSFUL);
        screen.getContentResolver().notifyChange(Uri.parse("content://downloads/"), null);
        settle();
        return file;
    }
}
