/*
 * Wraps one private SharedPreferences file with typed getters and setters for the logged-in
 * account, password, token, push registration id, login model, dictionary and role flags. Every
 * setter writes through the shared editor and commits synchronously, so the value is on disk when
 * the call returns and any other instance over the same file reads it. Objects are stored as JSON
 * written and parsed by the shared ObjectMapper.
 */
package com.lanbelio.frame.app;

import android.content.Context;
import android.content.SharedPreferences;

import com.lanbelio.business.bean.common.DictInfo;
import com.lanbelio.frame.core.network.ObjectMapperFactory;
import com.lanbelio.frame.util.PasswordUtil;
import com.lanbelio.frame.util.StringUtil;
import com.lanbelio.modelVO.system.UserLogin;

public final class CommonSharePreference {
    private static final String ACCOUNT = "account";
    private static final String PASSWORD = "password";
    private static final String REMBER_ME = "remberme";
    private static final String REGISTID = "registId";
    private static final String TOKEN = "token";
    public static final String KEY_USER = "preference";
    private String logOut = "NO";
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;

    /**
     * Opens a preferences file named by key instead of the default KEY_USER one; only the private
     * createInstance(String) uses it.
     */
    private CommonSharePreference(Context context, String key) {
        sp = context.getSharedPreferences(key, Context.MODE_PRIVATE);
        editor = sp.edit();
    }

    private CommonSharePreference(Context context) {
        sp = context.getSharedPreferences(KEY_USER, Context.MODE_PRIVATE);
        editor = sp.edit();
    }

    //当前登录用户账户
    public String getAccount() {
        return sp.getString(ACCOUNT, "");
    }

    public void setAccount(String value) {
        editor.putString(ACCOUNT, value);
        editor.commit();
    }

    public void setOrderType(String orderType) {
        editor.putString("orderType", orderType);
        editor.commit();
    }

    public String getOrderType() {
        return sp.getString("orderType", "");
    }

    //当前登录用户密码
    public String getPsd() {
        // The stored value is the encrypted form written by setPsd; an empty value is returned as
        // is, without decrypting.
        String str = sp.getString(PASSWORD, "");
        if (StringUtil.isNotNull(str)) {
            str = PasswordUtil.decrypt(str);
        }
        return str;
    }

    public void setPsd(String value) {
        // A null password is stored as an empty string, which getPsd then returns without
        // decrypting.
        if (value == null) {
            editor.putString(PASSWORD, "");
        } else {
            value = PasswordUtil.encrypt(value, PasswordUtil.getStaticSalt());
            editor.putString(PASSWORD, value);
        }
        editor.commit();
    }

    //是否记住我
    public boolean getRemberMe() {
        return sp.getBoolean(REMBER_ME, false);
    }

    public void setRemberMe(boolean value) {
        editor.putBoolean(REMBER_ME, value);
        editor.commit();
    }

    /**
     * registId 按当前账户分别存储
     */
    public long getRegistid() {
        // The key carries the current account, so each account keeps its own id: account "abc"
        // uses key "registIdabc", and with no account set the key is plain "registId". A missing
        // id reads as 0.
        return sp.getLong(REGISTID + getAccount(), 0L);
    }

    public void setRegistid(long value) {
        editor.putLong(REGISTID + getAccount(), value);
        editor.commit();
    }

    /**
     * 获取用户令牌
     */
    public String getToken() {
        return sp.getString(TOKEN, "");
    }

    /**
     * 设置用户令牌
     */
    public void setToken(String value) {
        editor.putString(TOKEN, value);
        editor.commit();
    }

    public static synchronized CommonSharePreference createInstance() {
        return new CommonSharePreference(WorkApplication.getContext());
    }

    private synchronized CommonSharePreference createInstance(String key) {
        return new CommonSharePreference(WorkApplication.getContext(), key);
    }

    // Kept in the preferences like the other values: getmSpUtil() hands out a new instance each
    // time, so a field alone lost the log-out before WelcomeActivity read it.
    public String getLogOut() {
        // Falls back to the field's "NO" when no value has been stored yet.
        return sp.getString("logOut", logOut);
    }

    public void setLogOut(String logOut) {
        editor.putString("logOut", logOut);
        editor.commit();
    }

    public UserLogin getModel() {
        String str = sp.getString("login", "");
        // An empty or unparsable value makes readValue throw; the exception is caught and the
        // fresh UserLogin with default fields is returned instead of null.
        UserLogin model = new UserLogin();
        try {
            model = ObjectMapperFactory.getInstance().readValue(str,
                    UserLogin.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return model;
    }

    public void setModel(UserLogin bean) {
        String json = null;
        try {
            json = ObjectMapperFactory.getInstance().writeValueAsString(bean);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // If serialization failed, json is null, and putting null on an editor removes the "login"
        // key, so getModel then returns an empty model.
        editor.putString("login", json);
        editor.commit();
    }

    public DictInfo getDictInfo() {
        String str = sp.getString("dict", "");
        DictInfo dictInfo = new DictInfo();
        try {
            dictInfo = ObjectMapperFactory.getInstance().readValue(str,
                    DictInfo.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dictInfo;
    }

    public void setDictInfo(String value) {
        editor.putString("dict", value);
        editor.commit();
    }

    //存储角色
    public void setRole(boolean manageRole, boolean dealerRole, boolean emploeeRole,
                        boolean kehuRole, boolean procurement, boolean driver,
                        boolean isSupplier, boolean isGoverment, boolean isStep) {
        // All nine flags go into one commit so they are written together; the keys match the
        // strings AppRoleSet passes to getRole.
        editor.putBoolean("manage", manageRole);
        editor.putBoolean("dealer", dealerRole);
        editor.putBoolean("emploee", emploeeRole);
        editor.putBoolean("kehu", kehuRole);
        editor.putBoolean("procurement", procurement);
        editor.putBoolean("driver", driver);
        editor.putBoolean("supplier", isSupplier);
        editor.putBoolean("government", isGoverment);
        editor.putBoolean("step", isStep);//客户经理

        editor.commit();
    }

    //获取角色
    public boolean getRole(String roleKey) {
        return sp.getBoolean(roleKey, false);
    }

}
