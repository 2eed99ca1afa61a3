// Stand-in for Google Play services' map on the host (Robolectric shadows; Play services is not there).
// MapView.getMapAsync hands onMapReady a GoogleMap that draws nothing and records what the app puts on it:
// markers, polylines, camera moves, and the click listeners (so a test can tap the map or a marker).
// Registered in src/test/resources/robolectric.properties; the maps package is instrumented there.
package com.belvetra.maas.host;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowViewGroup;

import java.lang.reflect.Constructor;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Replaces the map with a recorder: getMapAsync builds, once per view, a GoogleMap over a proxy
 * delegate whose calls do nothing, and the shadows of GoogleMap, Marker and Polyline keep what the
 * app sets in plain public fields. init gives CameraUpdateFactory and BitmapDescriptorFactory
 * proxy delegates, so each camera update carries a CameraMove naming the factory method and its
 * arguments, which moveCamera and animateCamera unwrap into the map's cameraMoves list. lastMap is
 * static, so it spans all views and is replaced by each new map.
 */
public final class MapShadows {
    private MapShadows() {}

    private static GoogleMap lastMap;

    /** The map handed to the latest onMapReady, or null. */
    public static GoogleMap lastMap() { return lastMap; }

    /** What was recorded on a map handed out by the stand-in. */
    public static ShadowGoogleMap of(GoogleMap map) { return Shadow.extract(map); }

    /** A camera move as the app asked for it: the factory method's name and its arguments. */
    public static final class CameraMove {
        public final String kind; public final List<Object> args;
        CameraMove(String kind, Object[] args) { this.kind = kind; this.args = args == null ? List.of() : Arrays.asList(args); }
        /** The point the camera goes to (the centre of bounds), or null for zoom steps. */
        public LatLng target() {
            for (Object a : args) {
                if (a instanceof LatLng) return (LatLng) a;
                if (a instanceof LatLngBounds) return ((LatLngBounds) a).getCenter();
                if (a instanceof CameraPosition) return ((CameraPosition) a).target;
            }
            return null;
        }
        @Override public String toString() { return kind + args; }
    }

    /** An object of interface type whose methods do nothing and answer a default (an interface answers a new one). */
    @SuppressWarnings("unchecked")
    static <T> T inert(Class<T> type) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (p, m, a) -> {
            Class<?> r = m.getReturnType();
            if (m.getName().equals("equals")) return p == a[0];
            if (m.getName().equals("hashCode")) return System.identityHashCode(p);
            if (m.getName().equals("toString")) return type.getSimpleName() + " stand-in";
            if (r == boolean.class) return false;
            if (r == int.class || r == long.class || r == float.class || r == double.class || r == short.class || r == byte.class)
                return r == float.class ? 0f : r == double.class ? 0d : r == long.class ? 0L : r == int.class ? 0 : r == short.class ? (short) 0 : (byte) 0;
            if (r.getName().equals("com.google.android.gms.dynamic.IObjectWrapper")) return ObjectWrapper.wrap(new CameraMove(m.getName(), a));
            if (r.isInterface() && !r.getName().startsWith("java.")) return inert(r);
            return null;
        });
    }

    /** Builds one of the map's model objects (Marker, Polyline ...) around an inert delegate. */
    static <T> T model(Class<T> type) {
        try {
            for (Constructor<?> c : type.getDeclaredConstructors()) {
                if (c.getParameterCount() == 1 && c.getParameterTypes()[0].isInterface()) {
                    c.setAccessible(true);
                    return type.cast(c.newInstance(inert(c.getParameterTypes()[0])));
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        throw new IllegalStateException("no delegate constructor on " + type);
    }

    /** The static factories (camera updates, icons) answer with recorded descriptions. */
    static synchronized void init() {
        CameraUpdateFactory.zza(inert(ICameraUpdateFactoryDelegate.class));
        try {
            for (java.lang.reflect.Method m : BitmapDescriptorFactory.class.getMethods()) {
                if (m.getName().equals("zza") && m.getParameterCount() == 1 && m.getParameterTypes()[0].isInterface()) {
                    m.invoke(null, inert(m.getParameterTypes()[0]));
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    static GoogleMap newMap() {
        init();
        lastMap = new GoogleMap(inert(IGoogleMapDelegate.class));
        return lastMap;
    }

    @Implements(value = MapView.class, isInAndroidSdk = false)
    public static class ShadowMapView extends ShadowViewGroup {
        private GoogleMap map;

        /** The map handed to this view's onMapReady, or null before the app asked for it. */
        public GoogleMap map() { return map; }

        @Implementation
        protected void getMapAsync(OnMapReadyCallback callback) {
            if (map == null) map = newMap();
            GoogleMap m = map;
            new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(m));
        }

        /**
         * onCreate only installs the factory delegates, and the other lifecycle calls do nothing,
         * where the real view passes them on to its map.
         */
        @Implementation protected void onCreate(Bundle state) { init(); }
        @Implementation protected void onStart() {}
        @Implementation protected void onResume() {}
        @Implementation protected void onPause() {}
        @Implementation protected void onStop() {}
        @Implementation protected void onDestroy() {}
        @Implementation protected void onLowMemory() {}
        @Implementation protected void onSaveInstanceState(Bundle out) {}
    }

    @Implements(value = GoogleMap.class, isInAndroidSdk = false)
    public static class ShadowGoogleMap {
        public final List<Marker> markers = new ArrayList<>();
        public final List<Polyline> polylines = new ArrayList<>();
        public final List<CameraMove> cameraMoves = new ArrayList<>();
        private GoogleMap.OnMapClickListener mapClick;
        private GoogleMap.OnMarkerClickListener markerClick;

        /** Markers on the map now (added and not removed). */
        public List<Marker> visibleMarkers() {
            List<Marker> out = new ArrayList<>();
            for (Marker m : markers) if (!((ShadowMarker) Shadow.extract(m)).removed) out.add(m);
            return out;
        }

        /** Polylines on the map now. */
        public List<Polyline> visiblePolylines() {
            List<Polyline> out = new ArrayList<>();
            for (Polyline p : polylines) if (!((ShadowPolyline) Shadow.extract(p)).removed) out.add(p);
            return out;
        }

        /** Taps the map at a point, as the user would; false when the app set no map click listener. */
        public boolean click(LatLng point) {
            if (mapClick != null) mapClick.onMapClick(point);
            return mapClick != null;
        }

        /** Taps a marker; true when the app consumed the tap. */
        public boolean click(Marker marker) { return markerClick != null && markerClick.onMarkerClick(marker); }

        @Implementation
        protected Marker addMarker(MarkerOptions options) {
            Marker m = model(Marker.class);
            ShadowMarker s = Shadow.extract(m);
            s.position = options.getPosition();
            s.title = options.getTitle();
            s.visible = options.isVisible();
            markers.add(m);
            return m;
        }

        @Implementation
        protected Polyline addPolyline(PolylineOptions options) {
            Polyline p = model(Polyline.class);
            ShadowPolyline s = Shadow.extract(p);
            s.points = new ArrayList<>(options.getPoints());
            s.color = options.getColor();
            polylines.add(p);
            return p;
        }

        @Implementation
        protected void clear() {
            for (Marker m : markers) ((ShadowMarker) Shadow.extract(m)).removed = true;
            for (Polyline p : polylines) ((ShadowPolyline) Shadow.extract(p)).removed = true;
        }

        private void record(CameraUpdate update) {
            Object move = ObjectWrapper.unwrap(update.zza());
            if (move instanceof CameraMove) cameraMoves.add((CameraMove) move);
        }

        @Implementation protected void moveCamera(CameraUpdate update) { record(update); }
        @Implementation protected void animateCamera(CameraUpdate update) { record(update); }
        /**
         * Unlike the real map, which calls onFinish when the animation ends, the callback runs at
         * once, before this method returns, and the camera does not move.
         */
        @Implementation protected void animateCamera(CameraUpdate update, GoogleMap.CancelableCallback cb) {
            record(update);
            if (cb != null) cb.onFinish();
        }
        @Implementation protected void animateCamera(CameraUpdate update, int ms, GoogleMap.CancelableCallback cb) {
            record(update);
            if (cb != null) cb.onFinish();
        }

        @Implementation
        protected CameraPosition getCameraPosition() {
            LatLng target = null;
            float zoom = 15f;
            for (CameraMove m : cameraMoves) {
                if (m.target() != null) target = m.target();
                for (Object a : m.args) if (a instanceof Float) zoom = (Float) a;
            }
            // Unlike the real map, the position is rebuilt from the record: the target of the
            // latest move that has one (else a fixed point), the last Float argument recorded as
            // zoom (15 when none), and tilt and bearing always 0.
            return new CameraPosition(target == null ? new LatLng(4.6097, -74.0817) : target, zoom, 0f, 0f);
        }

        @Implementation protected void setOnMapClickListener(GoogleMap.OnMapClickListener l) { mapClick = l; }
        @Implementation protected void setOnMarkerClickListener(GoogleMap.OnMarkerClickListener l) { markerClick = l; }
    }

    @Implements(value = Marker.class, isInAndroidSdk = false)
    public static class ShadowMarker {
        @RealObject Marker real;
        public LatLng position;
        public String title;
        public boolean visible = true, removed;
        public Object tag;
        public BitmapDescriptor icon;

        @Implementation protected LatLng getPosition() { return position; }
        @Implementation protected void setPosition(LatLng p) { position = p; }
        @Implementation protected String getTitle() { return title; }
        @Implementation protected void setTitle(String t) { title = t; }
        @Implementation protected Object getTag() { return tag; }
        @Implementation protected void setTag(Object t) { tag = t; }
        @Implementation protected void setIcon(BitmapDescriptor d) { icon = d; }
        @Implementation protected boolean isVisible() { return visible; }
        @Implementation protected void setVisible(boolean v) { visible = v; }
        @Implementation protected void remove() { removed = true; }
        @Implementation protected String getId() { return "m" + System.identityHashCode(real); }
        @Implementation public boolean equals(Object o) { return o == real; }
        @Implementation public int hashCode() { return System.identityHashCode(real); }
    }

    @Implements(value = Polyline.class, isInAndroidSdk = false)
    public static class ShadowPolyline {
        @RealObject Polyline real;
        public List<LatLng> points = new ArrayList<>();
        public int color;
        public boolean removed;

        @Implementation protected List<LatLng> getPoints() { return points; }
        @Implementation protected void setPoints(List<LatLng> p) { points = new ArrayList<>(p); }
        @Implementation protected void remove() { removed = true; }
        @Implementation public boolean equals(Object o) { return o == real; }
        @Implementation public int hashCode() { return System.identityHashCode(real); }
    }
}
