/*
 * Application subclass that sets up multidex, network intercept codes, image loading, the base URL
 * and push messaging at start-up. It also offers static accessors for the logged-in user's data,
 * which read the login model through getmSpUtil and so parse the stored JSON on every call.
 */
package com.lanbelio.frame.app;

import com.lanbelio.frame.network.UrlUtil;

import android.content.Context;
import android.support.multidex.MultiDex;

import com.lanbelio.frame.getui.DemoIntentService;
import com.lanbelio.frame.getui.DemoPushService;
import com.lanbelio.frame.network.NetTool;
import com.lanbelio.frame.network.bean.ConnResult;
import com.lanbelio.frame.widget.CommonImageLoader;
import com.lanbelio.model.productmanage.ProductUnit;
import com.igexin.sdk.PushManager;

import java.util.List;

import org.litepal.LitePalApplication;

public class WorkApplication extends LitePalApplication {
    private static volatile WorkApplication instance;
    public static CommonSharePreference mSpUtil;
    //产品单位
    private List<ProductUnit> unitList;
    private List<String> unitStrList;
    //ip
    private String ip;
    public String orderType;
    private String zxType;
    private String url;

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public List<ProductUnit> getUnitList() {
        return unitList;
    }

    public void setUnitList(List<ProductUnit> unitList) {
        this.unitList = unitList;
    }

    public List<String> getUnitStrList() {
        return unitStrList;
    }

    public void setUnitStrList(List<String> unitStrList) {
        this.unitStrList = unitStrList;
    }


    /**
     * Returns the running application only after onCreate has assigned instance. Before that, it
     * constructs a new WorkApplication that is not the one the system created and has no base
     * context.
     */
    public static WorkApplication getInstance() {
        if (null != instance) {
            return instance;
        }
        return new WorkApplication();
    }

    /**
     * 解决65535错误
     */
    @Override
    protected void attachBaseContext(Context base) {
        // MultiDex.install must follow super.attachBaseContext, which supplies the context it
        // uses, and run before any class from a secondary dex is loaded.
        super.attachBaseContext(base);
        MultiDex.install(this);
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first so that getInstance returns this object to anything the later steps
        // trigger.
        instance = this;
        //添加intercept失败状态码
        ConnResult.addInterceptFailCode(-4);
        ConnResult.addInterceptFailCode(-5);
        CommonImageLoader.init(this);
        NetTool.getInstance().setBaseUrl(UrlUtil.ROOT_URL);
        //推消息
        PushManager.getInstance().initialize(this.getApplicationContext(), DemoPushService.class);
        PushManager.getInstance().turnOnPush(getApplicationContext());
        PushManager.getInstance().registerPushIntentService(getApplicationContext(), DemoIntentService.class);
    }


    /**
     * mSpUtil is returned when something has set it; otherwise each call builds a new wrapper over
     * the same KEY_USER file, which works because every setter commits.
     */
    public static CommonSharePreference getmSpUtil() {
        if (mSpUtil != null) {
            return mSpUtil;
        }
        return CommonSharePreference.createInstance();
    }

    public static Long getChildType() {
        return getmSpUtil().getModel().getChildAccountType();
    }

    public static Integer getUserType() {
        return getmSpUtil().getModel().getType();
    }

    public static String getQrPicPath() {
        return getmSpUtil().getModel().getInfoQrPicPath();
    }

    public static Long getDealerId() {
        // A sub-account, recognised by a non-null child type, resolves to its parent dealer's id;
        // any other account uses its own id as a long. The model is parsed once for the check and
        // again for the id.
        if (getChildType() != null) {
            return getmSpUtil().getModel().getPDealerId();
        } else {
            return getmSpUtil().getModel().getId().longValue();
        }
    }

    public String getZxType() {
        return zxType;
    }

    public void setZxType(String zxType) {
        this.zxType = zxType;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * 获取网络图片的加载前缀
     */
    public static String getGlobalImageurl() {
        // Callers append a file id to this prefix; getNewVersionUrl returns the same prefix for
        // APK downloads.
        return UrlUtil.ROOT_URL + "/file?fileId=";
// 生产请求路径
    }

    /**
     * 返回最新的地址
     */
    public static String getNewVersionUrl() {
        return UrlUtil.ROOT_URL + "/file?fileId=";
    }

}
