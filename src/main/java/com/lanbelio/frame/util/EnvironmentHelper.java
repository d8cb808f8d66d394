package com.lanbelio.frame.util;

import android.content.Context;

import com.lanbelio.frame.widget.CommonToast;

import java.io.InputStream;
import java.util.Properties;

/**
 * 环境帮助类
 */
public final class EnvironmentHelper {
    /**
     * HOME目录
     */
    private String homePath = "";

    /**
     * 配置文件中的Map
     */
    private Properties envMap = null;

    /**
     * 语言配置文件key值
     */
    private static final String LAN_CONFIG = "LAN";

    /**
     * 编码配置文件key值
     */
    private static final String ENCODE_CONFIG = "ENCODE";

    /**
     * 文件扩展名配置文件key值
     */
    private static final String SUFFIX_FILE = "SF_File";

    /**
     * 框架版本key值
     */
    private static final String FRAMEWORK_VERSION = "FW_VERSION";

    /**
     * Each getInstance call builds a new helper and rereads the asset; there is no shared
     * instance.
     */
    private EnvironmentHelper(final Context context) {
        // 获取home目录
        homePath = System.getProperty("SOOKIN_HOME");

        // The SOOKIN_HOME system property takes precedence over user.home.
        if (homePath == null) {
            homePath = System.getProperty("user.home");
        }

        // 初始化Map
        envMap = new Properties();

        // 从配置文件中装载
        loadFromFile(context);
    }

    public static EnvironmentHelper getInstance(Context context) {
        return new EnvironmentHelper(context);
    }

    /**
     * 从配置文件中读取参数
     */
    private void loadFromFile(final Context context) {
        InputStream inputStream = null;
        try {
            // Reads assets/env.properties into envMap, which the getters read, and shows its
            // ENCODE value as a toast. A missing asset is printed, and construction still
            // completes.
            inputStream = context.getAssets().open("env.properties");
            envMap.load(inputStream);
            CommonToast.commonToast(context,envMap.getProperty(ENCODE_CONFIG));

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * 取HOME目录
     * 
     * @return String
     */
    public String getHomePath() {
        return homePath;
    }

    /**
     * 取语言配置文件
     * 
     * @return String
     */
    public String getLanConfig() {
        return envMap.getProperty(LAN_CONFIG);
    }

    /**
     * 取编码配置文件
     * 
     * @return String
     */
    public String getEncode() {
        return envMap.getProperty(ENCODE_CONFIG);
    }

    /**
     * 取文件扩展名配置文件
     * 
     * @return String
     */
    public String getFileSuffix() {
        return envMap.getProperty(SUFFIX_FILE);
    }

    /**
     * 取框架版本配置文件
     * 
     * @return String
     */
    public String getFrameworkVersion() {
        return envMap.getProperty(FRAMEWORK_VERSION);
    }

    /**
     * 根据属性名设置属性值，不存在即增加
     * 
     * @param key
     *            索引
     * @param value
     *            属性值
     */
    public void setEnvProperty(final String key, String value) {
        this.envMap.put(key, value);
    }

}
