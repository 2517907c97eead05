package com.ixvaza.maker.component.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.content.ContextCompat;

import com.ixvaza.maker.component.common.Constant;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * Locates the device with the system LocationManager and decodes the fix into
 * {@link Constant.Param#province}, {@link Constant.Param#city}, {@link Constant.Param#district}
 * and {@link Constant.Param#address}, which the screens then read. Results arrive asynchronously;
 * nothing happens without a location permission or an enabled provider.
 */
public final class LocationProvider {

    /** Minimum time between two updates of {@link #startLocation2()}, in milliseconds. */
    private static final long UPDATE_INTERVAL_MS = 10_000L;
    /** Minimum distance between two updates of {@link #startLocation2()}, in metres. */
    private static final float UPDATE_DISTANCE_M = 50f;

    /**
     * The single instance keeps the application context when there is one (see the constructor),
     * so the static field does not hold on to an Activity.
     */
    @SuppressLint("StaticFieldLeak")
    private static LocationProvider instance;

    private final Context context;
    private final LocationManager locationManager;
    private boolean updating;

    /**
     * Separate listeners let startLocation2 replace its own registration without cancelling a
     * pending single fix.
     */
    private final LocationListener singleListener = new SimpleListener();
    private final LocationListener updateListener = new SimpleListener();

    private LocationProvider(Context context) {
        // Prefer the application context so the singleton outlives no screen; fall back to the
        // given context when it has none.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.locationManager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * Synchronized so concurrent first calls create only one instance; the context of the first
     * call is kept and later ones are ignored.
     */
    public static synchronized LocationProvider getInstance(Context context) {
        if (instance == null) {
            instance = new LocationProvider(context);
        }
        return instance;
    }

    /**
     * One fix: the last known location is decoded at once when there is one, and one fresh update
     * is requested.
     */
    @SuppressLint("MissingPermission")
    public void startLocation() {
        // Null means no LocationManager, no location permission or no usable provider; then
        // nothing is requested and the stored address stays as it was.
        String provider = bestProvider();
        if (provider == null) {
            return;
        }
        // The last known fix gives an address at once but may be old; the fresh fix requested
        // below decodes again when it arrives.
        Location last = locationManager.getLastKnownLocation(provider);
        if (last != null) {
            decode(last);
        }
        // Fixes are delivered on the main looper, so this may be called from any thread; the
        // listener only starts a decode thread.
        locationManager.requestSingleUpdate(provider, singleListener, Looper.getMainLooper());
    }

    /**
     * Continuous updates until {@link #stopLocation()}; each fix is decoded.
     */
    @SuppressLint("MissingPermission")
    public void startLocation2() {
        String provider = bestProvider();
        if (provider == null) {
            return;
        }
        Location last = locationManager.getLastKnownLocation(provider);
        if (last != null) {
            decode(last);
        }
        // Remove the earlier registration first so repeated calls leave one registration, on the
        // provider chosen now.
        if (updating) {
            locationManager.removeUpdates(updateListener);
        }
        locationManager.requestLocationUpdates(provider, UPDATE_INTERVAL_MS, UPDATE_DISTANCE_M,
                updateListener, Looper.getMainLooper());
        updating = true;
    }

    /**
     * Stops the updates of {@link #startLocation2()} and any pending single fix.
     */
    public void stopLocation() {
        if (locationManager == null) {
            return;
        }
        locationManager.removeUpdates(updateListener);
        locationManager.removeUpdates(singleListener);
        updating = false;
    }

    /** The network provider when enabled, else GPS when enabled; null without permission. */
    private String bestProvider() {
        if (locationManager == null) {
            return null;
        }
        // Either permission is enough for the network provider; GPS is only chosen with the fine
        // permission.
        boolean fine = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
        boolean coarse = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
        if (!fine && !coarse) {
            return null;
        }
        // Network wins over GPS whenever both are enabled.
        if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            return LocationManager.NETWORK_PROVIDER;
        }
        if (fine && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            return LocationManager.GPS_PROVIDER;
        }
        return null;
    }

    /** Reverse-geocodes the fix off the main thread and stores the address parts. */
    private void decode(final Location location) {
        if (!Geocoder.isPresent()) {
            return;
        }
        // getFromLocation blocks on I/O, so it runs on its own thread rather than on the main
        // looper that delivers the fixes.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    List<Address> list = new Geocoder(context, Locale.CHINA)
                            .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                    if (list == null || list.isEmpty()) {
                        return;
                    }
                    Address a = list.get(0);
                    // The four fields are written together under this lock; a reader sees a
                    // consistent set only if it locks on the same class.
                    synchronized (Constant.Param.class) {
                        // Missing parts become "", and each decoded fix overwrites all four
                        // fields, even with empty values.
                        Constant.Param.province = nonNull(a.getAdminArea());
                        // Some addresses have no locality; the sub-admin area stands in for the
                        // city then.
                        Constant.Param.city = nonNull(a.getLocality() != null ? a.getLocality() : a.getSubAdminArea());
                        Constant.Param.district = nonNull(a.getSubLocality());
                        // getMaxAddressLineIndex is -1 when the address has no lines, so the
                        // thoroughfare is used instead.
                        String street = a.getMaxAddressLineIndex() >= 0 ? a.getAddressLine(0) : a.getThoroughfare();
                        Constant.Param.address = nonNull(street);
                    }
                } catch (IOException | IllegalArgumentException ignored) {
                    // no network geocoder or an invalid fix: the previous values stay
                }
            }
        }, "LocationProvider-geocode").start();
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }

    private class SimpleListener implements LocationListener {
        @Override
        public void onLocationChanged(Location location) {
            if (location != null) {
                decode(location);
            }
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
    }
}
