package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import java.util.Locale;

/**
 * Stand-in for the Baidu map SDK's GeoCoder. No address lookup service is reachable, so a reverse
 * geocode answers with the point it was given and, as its address, that point's coordinates as
 * text. Like the SDK, the answer arrives later on the main thread.
 */
public class GeoCoder {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        if (listener == null || option.location == null) {
            return false;
        }
        final ReverseGeoCodeResult result = new ReverseGeoCodeResult(option.location, String.format(Locale.US,
                "%.6f, %.6f", option.location.latitude, option.location.longitude));
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onGetReverseGeoCodeResult(result);
            }
        });
        return true;
    }

    /** Drops the listener and any answer not yet handed on. */
    public void destroy() {
        listener = null;
        handler.removeCallbacksAndMessages(null);
    }
}
