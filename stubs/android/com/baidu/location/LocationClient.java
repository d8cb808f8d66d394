package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu location SDK's LocationClient: hands on the fixes of Android's own
 * LocationManager to the registered listeners, on the main thread. When an address is asked for,
 * Android's Geocoder looks it up (off the main thread).
 */
public class LocationClient {
    private static final String TAG = "LocationClient";
    private final Context context;
    private final LocationManager locationManager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final LocationListener androidListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            handOn(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public LocationClient(Context context) {
        this.context = context.getApplicationContext();
        this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public boolean isStarted() {
        return started;
    }

    public void start() {
        if (started) {
            return;
        }
        started = true;
        try {
            for (String provider : providers()) {
                if (!locationManager.isProviderEnabled(provider)) {
                    continue;
                }
                locationManager.requestLocationUpdates(provider, option.scanSpan, 0, androidListener, Looper.getMainLooper());
                Location last = option.cacheDisabled ? null : locationManager.getLastKnownLocation(provider);
                if (last != null) {
                    handOn(last);
                }
            }
        } catch (SecurityException e) {
            // Like the SDK, no location permission means no fixes rather than a crash.
            Log.w(TAG, "no location permission", e);
        }
    }

    public void stop() {
        locationManager.removeUpdates(androidListener);
        started = false;
    }

    private List<String> providers() {
        List<String> providers = new ArrayList<String>();
        if (option.openGps && option.mode != LocationClientOption.LocationMode.Battery_Saving) {
            providers.add(LocationManager.GPS_PROVIDER);
        }
        if (option.mode != LocationClientOption.LocationMode.Device_Sensors) {
            providers.add(LocationManager.NETWORK_PROVIDER);
        }
        return providers;
    }

    private void handOn(final Location location) {
        if (!option.needAddress || !Geocoder.isPresent()) {
            deliver(new BDLocation(location.getLatitude(), location.getLongitude(), null));
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                String address = null;
                try {
                    List<Address> found = new Geocoder(context).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                    if (found != null && !found.isEmpty()) {
                        address = found.get(0).getAddressLine(0);
                    }
                } catch (Exception e) {
                    Log.w(TAG, "no address for the fix", e);
                }
                final BDLocation bdLocation = new BDLocation(location.getLatitude(), location.getLongitude(), address);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        deliver(bdLocation);
                    }
                });
            }
        }).start();
    }

    private void deliver(BDLocation location) {
        if (!started) {
            return;
        }
        for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
            listener.onReceiveLocation(location);
        }
    }
}
