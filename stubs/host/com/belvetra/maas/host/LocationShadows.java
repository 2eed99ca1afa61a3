// Stand-in for Google Play services' fused location provider and the platform geocoder on the host
// (Robolectric shadows; Play services is not there). The device is where the setting `maas.location`
// ("lat,lng") says; without it the provider has no fix. The geocoder names that point as an address (a held one when near) in
// Bogotá when it lies inside the city, so the screens take the user's location as they would on a phone.
// Registered in src/test/resources/robolectric.properties; the location package is instrumented there.
package com.belvetra.maas.host;

import android.app.Activity;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executor;

public final class LocationShadows {
    private LocationShadows() {}

    /** The device's location from `maas.location`, or null when the setting is absent or unreadable. */
    public static Location current() {
        String v = System.getProperty("maas.location");
        if (v == null || !v.contains(",")) return null;
        try {
            String[] p = v.split(",");
            Location l = new Location("fused");
            l.setLatitude(Double.parseDouble(p[0].trim()));
            l.setLongitude(Double.parseDouble(p[1].trim()));
            l.setAccuracy(5f);
            l.setTime(System.currentTimeMillis());
            return l;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static boolean inBogota(double lat, double lng) {
        return lat > 4.45 && lat < 4.85 && lng > -74.25 && lng < -73.98;
    }

    static FusedLocationProviderClient client() {
        return (FusedLocationProviderClient) Proxy.newProxyInstance(FusedLocationProviderClient.class.getClassLoader(),
                new Class<?>[]{FusedLocationProviderClient.class}, (p, m, a) -> {
                    Location here = current();
                    switch (m.getName()) {
                        case "getLastLocation":
                        case "getCurrentLocation":
                            return Tasks.forResult(here);
                        case "requestLocationUpdates":
                            LocationCallback cb = null;
                            Executor ex = null;
                            for (Object o : a) {
                                if (o instanceof LocationCallback) cb = (LocationCallback) o;
                                if (o instanceof Executor) ex = (Executor) o;
                            }
                            if (cb != null && here != null) {
                                LocationCallback callback = cb;
                                Runnable r = () -> callback.onLocationResult(LocationResult.create(List.of(here)));
                                if (ex != null) ex.execute(r); else new Handler(Looper.getMainLooper()).post(r);
                            }
                            return Tasks.forResult(null);
                        case "equals": return p == a[0];
                        case "hashCode": return System.identityHashCode(p);
                        case "toString": return "fused location stand-in";
                        default:
                            return Task.class.isAssignableFrom(m.getReturnType()) ? Tasks.forResult(null) : null;
                    }
                });
    }

    @Implements(value = LocationServices.class, isInAndroidSdk = false)
    public static class ShadowLocationServices {
        @Implementation protected static FusedLocationProviderClient getFusedLocationProviderClient(Context c) { return client(); }
        @Implementation protected static FusedLocationProviderClient getFusedLocationProviderClient(Activity a) { return client(); }
    }

    @Implements(Geocoder.class)
    public static class ShadowStandInGeocoder {
        @Implementation protected static boolean isPresent() { return true; }

        @Implementation
        protected List<Address> getFromLocation(double lat, double lng, int max) {
            List<Address> out = new ArrayList<>();
            Address a = new Address(new Locale("es", "CO"));
            a.setLatitude(lat);
            a.setLongitude(lng);
            String place = String.format(Locale.US, "%.5f, %.5f", lat, lng);
            // A point within 150 m of one of the backend stand-in's held addresses is named by it.
            for (PlanningHandlers.Place p : PlanningHandlers.PLACES) if (PlanningHandlers.metres(lat, lng, p.lat, p.lon) < 150) place = p.name;
            a.setAddressLine(0, inBogota(lat, lng) ? place + ", Bogotá, Colombia" : place + ", Colombia");
            a.setLocality(inBogota(lat, lng) ? "Bogotá" : null);
            out.add(a);
            return out;
        }

        @Implementation
        protected void getFromLocation(double lat, double lng, int max, Geocoder.GeocodeListener listener) {
            listener.onGeocode(getFromLocation(lat, lng, max));
        }
    }
}
