package com.bradeza.szjz.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * Device location through the platform LocationManager, shared by the whole app. It reports the
 * latitude and longitude of each fix and, where a Geocoder is available, the address found for it.
 */
public class LocationUtils {

    /** Interval and distance between updates: at most one fix every 10 s or 10 m. */
    private static final long MIN_TIME_MS = 10_000L;
    private static final float MIN_DISTANCE_M = 10f;

    private static volatile LocationUtils instance;

    private final Context context;
    private final LocationManager locationManager;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile AddressCallback addressCallback;
    private volatile Location location;
    private volatile Address address;

    private final LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location newLocation) {
            updateLocation(newLocation);
        }

        // Needed below API 29, where these methods have no default body.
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

    private LocationUtils(Context context) {
        this.context = context.getApplicationContext();
        this.locationManager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
    }

    /** The one instance; it keeps the application context, never the given activity. */
    public static LocationUtils getInstance(Context context) {
        if (instance == null) {
            synchronized (LocationUtils.class) {
                if (instance == null) {
                    instance = new LocationUtils(context);
                }
            }
        }
        return instance;
    }

    /**
     * Sets the callback that hears every later fix. A fix and address already known are passed to
     * it straight away, so a callback set just after {@link #start()} still gets the last known
     * location.
     */
    public void setAddressCallback(AddressCallback addressCallback) {
        this.addressCallback = addressCallback;
        Location known = location;
        if (addressCallback != null && known != null) {
            addressCallback.onGetLocation(known.getLatitude(), known.getLongitude());
            Address knownAddress = address;
            if (knownAddress != null) {
                addressCallback.onGetAddress(knownAddress);
            }
        }
    }

    /**
     * Takes the newest last known fix of the GPS and network providers, then asks the best enabled
     * provider for updates on the main thread. Calling it again only renews the same request.
     * Without a location permission, or with both providers off, nothing happens.
     */
    public void start() {
        if (locationManager == null || !hasPermission()) {
            return;
        }
        try {
            Location best = null;
            for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                if (!locationManager.isProviderEnabled(provider)) {
                    continue;
                }
                Location last = locationManager.getLastKnownLocation(provider);
                if (last != null && (best == null || last.getTime() > best.getTime())) {
                    best = last;
                }
            }
            if (best != null) {
                updateLocation(best);
            }
            String provider = null;
            if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                provider = LocationManager.GPS_PROVIDER;
            } else if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                provider = LocationManager.NETWORK_PROVIDER;
            }
            if (provider != null) {
                locationManager.requestLocationUpdates(provider, MIN_TIME_MS, MIN_DISTANCE_M,
                        locationListener, Looper.getMainLooper());
            }
        } catch (SecurityException e) {
            // The permission was revoked between the check and the call.
            e.printStackTrace();
        }
    }

    private boolean hasPermission() {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
    }

    /** Stores the fix, reports it, and looks up its address on a worker thread. */
    private void updateLocation(Location newLocation) {
        location = newLocation;
        AddressCallback callback = addressCallback;
        if (callback != null) {
            callback.onGetLocation(newLocation.getLatitude(), newLocation.getLongitude());
        }
        if (Geocoder.isPresent()) {
            final double lat = newLocation.getLatitude();
            final double lng = newLocation.getLongitude();
            new Thread(() -> lookUpAddress(lat, lng)).start();
        }
    }

    /**
     * Runs the blocking Geocoder query and hands a found address to the callback on the main
     * thread. A failed or empty lookup reports nothing.
     */
    private void lookUpAddress(double lat, double lng) {
        try {
            List<Address> list = new Geocoder(context, Locale.getDefault()).getFromLocation(lat, lng, 1);
            if (list != null && !list.isEmpty()) {
                final Address found = list.get(0);
                mainHandler.post(() -> {
                    address = found;
                    AddressCallback callback = addressCallback;
                    if (callback != null) {
                        callback.onGetAddress(found);
                    }
                });
            }
        } catch (IOException | IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    public interface AddressCallback {
        void onGetAddress(Address address);

        void onGetLocation(double lat, double lng);
    }
}
