package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK's LocationClientOption: keeps the settings a LocationClient
 * works with.
 */
public class LocationClientOption {

    /** Which of Android's providers are used: both, network only, or GPS only. */
    public enum LocationMode {
        Hight_Accuracy, Battery_Saving, Device_Sensors
    }

    boolean openGps;
    boolean needAddress;
    int scanSpan;
    boolean cacheDisabled;
    LocationMode mode = LocationMode.Hight_Accuracy;

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    /**
     * Fixes come from Android's LocationManager in WGS84 and are handed on unconverted, whatever
     * coordinate type is asked for.
     */
    public void setCoorType(String coorType) {
    }

    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }

    /** Milliseconds between fixes. */
    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    /** When false, the provider's last known fix is handed on at start. */
    public void disableCache(boolean disable) {
        this.cacheDisabled = disable;
    }

    public void setLocationMode(LocationMode mode) {
        this.mode = mode;
    }
}
