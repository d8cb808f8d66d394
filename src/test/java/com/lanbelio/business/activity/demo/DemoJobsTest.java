package com.lanbelio.business.activity.demo;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.lanbelio.TestSupport;
import com.lanbelio.frame.activity.CommonWebActivity;
import com.lanbelio.frame.network.UrlUtil;
import com.lanbelio.suyuan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The developer demos (DemoMainActivity and the screens it opens), on the server-address setting. */
@RunWith(RobolectricTestRunner.class)
public class DemoJobsTest {

    /** No code opens the demo list: it is started here for the signed-in dealer. */
    private static DemoMainActivity demos() {
        return TestSupport.startSignedIn("dealer", DemoMainActivity.class);
    }

    private static boolean toastStarts(String text) {
        return ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().startsWith(text);
    }

    /** Taps the button of the action sheet that shows that text. */
    private static boolean tapSheet(View view, String text) {
        if (view instanceof Button && text.contentEquals(((Button) view).getText())) {
            return view.performClick();
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (tapSheet(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    private static void sheet(View tile, String button) {
        TestSupport.click(tile);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(tapSheet(ShadowDialog.getLatestDialog().getWindow().getDecorView(), button));
    }

    @Test
    public void networkAndHttpsRequests() {
        DemoMainActivity main = demos();
        TestSupport.click(main.findViewById(R.id.net_req));
        DemoNetActivity net = TestSupport.next(DemoNetActivity.class);
        ShadowToast.reset();
        TestSupport.click(net.findViewById(R.id.send));
        TestSupport.waitFor(() -> toastStarts("请求成功"));
        TestSupport.click(main.findViewById(R.id.test_https));
        DemoHttpsActivity https = TestSupport.next(DemoHttpsActivity.class);
        TestSupport.click(https.findViewById(R.id.create_https_button));
        TextView content = https.findViewById(R.id.content_textview);
        TestSupport.waitFor(() -> content.getText().toString().contains("首个版本"));
    }

    @Test
    public void pickAndUploadImage() {
        DemoMainActivity main = demos();
        // Android gives every app a native library directory (Fresco looks there); Robolectric leaves it unset.
        main.getApplicationInfo().nativeLibraryDir = main.getCacheDir().getPath();
        TestSupport.click(main.findViewById(R.id.image_picker));
        DemoImagePickerActivity picker = TestSupport.next(DemoImagePickerActivity.class);
        LinearLayout tiles = picker.findViewById(R.id.photo_layout);
        assertEquals(1, tiles.getChildCount());
        TestSupport.pickPhotoBy(picker, () -> sheet(tiles.getChildAt(0).findViewById(R.id.photo), "从相册选择"));
        assertEquals(2, tiles.getChildCount());
        ShadowToast.reset();
        sheet(tiles.getChildAt(1).findViewById(R.id.photo), "上传图片");
        TestSupport.waitFor(() -> toastStarts("请求成功，内容请查看日志"));
        assertTrue(!ShadowToast.getTextOfLatestToast().endsWith("null"));
    }

    @Test
    public void dialogsScrollViewWebViewAndVersionCheck() {
        DemoMainActivity main = demos();
        TestSupport.click(main.findViewById(R.id.dialog));
        DialogActivity dialogs = TestSupport.next(DialogActivity.class);
        TestSupport.click(dialogs.findViewById(R.id.dialog_list));
        TestSupport.pick("描述2");
        assertEquals("描述2对应的id为：2", ((Button) dialogs.findViewById(R.id.dialog_list)).getText().toString());

        TestSupport.click(main.findViewById(R.id.scroll_view));
        PullToRefreshScrollView scroll = TestSupport.next(DemoScrollViewActivity.class).findViewById(R.id.pull_refresh_scrollview);
        TestSupport.pullDown(scroll);
        TestSupport.waitFor(scroll::isRefreshing);
        TestSupport.waitFor(() -> !scroll.isRefreshing());

        TestSupport.click(main.findViewById(R.id.webView));
        WebView web = TestSupport.next(CommonWebActivity.class).findViewById(R.id.webview);
        assertEquals(UrlUtil.ROOT_URL + "/webView/getwebView", shadowOf(web).getLastLoadedUrl());

        ShadowToast.reset();
        TestSupport.click(main.findViewById(R.id.version_update));
        TestSupport.waitFor(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
    }
}
