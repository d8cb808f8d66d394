package com.lanbelio.business.activity.main;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import com.lanbelio.TestSupport;
import com.lanbelio.frame.activity.CommonWebActivity;
import com.lanbelio.frame.activity.CustomScanActivity;
import com.lanbelio.suyuan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The home tab: banner and latest news, and scanning a traceability code. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    @Test
    public void homeShowsBannerAndLatestNews() {
        MainActivity main = TestSupport.mainTab("dealer", 0);
        ListView news = main.findViewById(R.id.listView_submit);
        TestSupport.waitFor(() -> news.getAdapter() != null && ((ViewPager) main.findViewById(R.id.main_pager)).getAdapter() != null);
        assertEquals(2, news.getAdapter().getCount());
        assertEquals("市场溯源系统上线", ((com.lanbelio.modelVO.newsManage.NewsContentVO) news.getAdapter().getItem(0)).getTitle());
        // The start-up version check is quiet: once every request has been answered, no "latest version" toast came.
        java.util.concurrent.ThreadPoolExecutor requests = org.robolectric.util.ReflectionHelpers.getStaticField(
                com.lanbelio.frame.network.NetTool.class, "REQUEST_EXECUTOR");
        TestSupport.waitFor(() -> requests.getActiveCount() == 0 && requests.getQueue().isEmpty());
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(false, ShadowToast.showedToast("已是最新版本"));
    }

    @Test
    public void scannedCodeOpensTraceabilityPage() {
        MainActivity main = TestSupport.mainTab("dealer", 0);
        TestSupport.click(main.findViewById(R.id.scan));
        assertEquals("没相机权限，请先开启权限", ShadowToast.getTextOfLatestToast());
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        shadowOf(main.getApplication()).clearNextStartedActivities();
        TestSupport.click(main.findViewById(R.id.scan));
        Intent scan = shadowOf(main).getNextStartedActivity();
        assertEquals(CustomScanActivity.class.getName(), scan.getComponent().getClassName());
        Intent result = new Intent().putExtra("result_type", 1).putExtra("result_string", "http://127.0.0.1/trace?id=1");
        shadowOf(main).receiveResult(scan, Activity.RESULT_OK, result);
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(CommonWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://127.0.0.1/trace?id=1", web.getStringExtra("url"));
    }

    @Test
    public void forgottenPasswordSaysWhomToAsk() {
        LoginActivity login = org.robolectric.Robolectric.buildActivity(LoginActivity.class).setup().get();
        TestSupport.click(login.findViewById(R.id.forget_password));
        assertEquals("请联系市场管理人员", ShadowToast.getTextOfLatestToast());
    }
}
