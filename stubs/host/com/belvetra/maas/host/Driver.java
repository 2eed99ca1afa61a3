// Host side of the start command (Play) and of the start tests: stands in for Android's activity manager and for
// the user under Robolectric. It starts the app from its launcher activity with the stand-ins (backend server on
// loopback, settings maas.backend / maas.amplify.plugins), creates each activity the app starts and destroys the
// ones it finishes, waits for the app's background work, acts as the user (a finger's taps on the screen and the map,
// typing, back, a card held to the phone) and as Firebase (push messages), and reports the foreground screen
// (activity, shown dialogs and dialog fragments, popup windows, visible texts, new notifications) and a PNG of it.
package com.belvetra.maas.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.XmlResourceParser;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.window.OnBackInvokedCallback;
import android.window.WindowOnBackInvokedDispatcher;

import androidx.activity.ComponentActivity;
import androidx.activity.ComponentDialog;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.amplifyframework.core.Amplify;
import com.belvetra.maas.app.presentation.util.Utils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

public final class Driver {
    /** The launcher activity, used when the manifest names none. */
    static final String LAUNCHER = "com.belvetra.maas.app.presentation.screens.userflow.splash.ActivitySplash";
    /** The Amplify stand-in plugins handed to the app when the setting is not given. */
    static final String PLUGINS = "com.belvetra.maas.host.AuthStandInPlugin,com.belvetra.maas.host.StorageStandInPlugin";

    private static BackendServer server;
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /** The request code each activity the app started was started with (-1: a plain startActivity). */
    private final Map<Activity, Integer> requestCodes = new java.util.IdentityHashMap<>();
    /** Intents the app sent outside itself (browser, store, ...). */
    public final List<Intent> external = new ArrayList<>();
    private CharSequence lastToast;
    private final java.util.Set<android.app.Notification> notificationsShown = java.util.Collections.newSetFromMap(new java.util.IdentityHashMap<>());
    private int requestsShown = log().size(), requestsAtLaunch = requestsShown;

    /** The backend stand-in of this JVM (started once) with the settings pointing the app at it. */
    public static synchronized BackendServer server() {
        try {
            if (server == null) server = BackendServer.start(0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        System.setProperty("maas.backend", server.url());
        StandInAndroidKeyStore.register(); // the keystore the app's encrypted preferences need
        if (System.getProperty("maas.amplify.plugins") == null) System.setProperty("maas.amplify.plugins", PLUGINS);
        return server;
    }

    /** Each test starts as a fresh start of the app does, whatever ran before it in this JVM: a new server (a new
     *  Store: no users, its own params files), no one signed in, none of the start's preferences (the app keeps them
     *  in a cache that outlives Robolectric's application between tests), and the statics of a new process. */
    public static void reset() {
        BackendServer s = server();
        for (String prefs : new String[] {"usuario", "servicios"})
            Utils.Companion.getEncryptedPrefs(RuntimeEnvironment.getApplication(), prefs).edit().clear().commit();
        s.store = new Store();
        AuthStandInPlugin.reset();
        for (Class<?> c : APP_STATICS) restoreStatics(c, "firmware");
    }

    /** The app's classes that keep state in static fields: screens' choices (the planner's origin and destination,
     *  the favourite being edited, ...), the process-wide Model (session, user, services), the request queue's holder
     *  and the card library's session and singletons. MaasApp keeps its database, which its onCreate has just set. */
    private static final Class<?>[] APP_STATICS = {
            com.belvetra.maas.app.core.Model.class, com.belvetra.maas.app.data.models.MySingleton.class,
            com.belvetra.maas.app.data.models.classResponseObject.cabify.EstimateJourney.class,
            com.belvetra.maas.app.presentation.screens.planning.ActivityBuscarLugares.class,
            com.belvetra.maas.app.presentation.screens.planning.HomePlanning.class,
            com.belvetra.maas.app.presentation.screens.planning.ActivityFavoritos.class,
            com.belvetra.maas.app.presentation.screens.planning.ActivityVerRutas.class,
            com.belvetra.maas.app.presentation.screens.planning.adapters.AdapterMostrarRuta.class,
            com.belvetra.maas.app.presentation.screens.planning.dialogs.DialogEditarFavorito.class,
            com.belvetra.maas.app.presentation.screens.planning.dialogs.DialogAgregarFavorito.class,
            com.belvetra.maas.app.presentation.screens.favorites.BottomDialogAddEditNameIconFavorite.class,
            com.belvetra.maas.app.presentation.screens.cabify.DondeQuieresIr.class,
            com.belvetra.maas.app.presentation.screens.parking.HomeParkingActivity.class,
            com.belvetra.maas.app.presentation.screens.userflow.home.HomeFragmentNew.class,
            com.belvetra.maas.app.presentation.screens.userflow.homeNavMenu.HomeActivity.class,
            com.belvetra.maas.app.presentation.screens.tullave.home.TuLlaveActivity.class,
            com.belvetra.maas.app.presentation.screens.tullave.addCard.AgregarTuLLaveActivity.class,
            com.belvetra.maas.app.presentation.screens.tullave.rechargeAmount.dialogs.BottomSheetDialogPaymentMethod.class,
            co.zaldenia.library.vsam.TuLlaveToolKit.class, app.session.SessionState.class,
            co.zaldenia.library.vsam.model.inquiry.CardInspector.class,
            co.zaldenia.library.vsam.model.recharge.RechargeActivator.class,
            co.zaldenia.library.vsam.model.security.SecurityModule.class,
            co.zaldenia.library.vsam.infrastructure.grpc.GrpcClient.class,
            co.zaldenia.library.vsam.infrastructure.grpc.response.RawRequestSecureProcessor.class,
            co.zaldenia.library.vsam.infrastructure.nfc.NFCReader.class};

    /** Sets each static field of c that is not final (but those named in keep, which MaasApp.onCreate sets) to the
     *  value it starts with in a new process: that of a copy of c loaded apart and initialised. */
    private static void restoreStatics(Class<?> c, String... keep) {
        try (java.io.InputStream in = c.getClassLoader().getResourceAsStream(c.getName().replace('.', '/') + ".class")) {
            byte[] code = in.readAllBytes();
            Class<?> fresh = new ClassLoader(c.getClassLoader()) {
                Class<?> copy() { return defineClass(c.getName(), code, 0, code.length); }
            }.copy();
            for (java.lang.reflect.Field f : c.getDeclaredFields()) {
                int m = f.getModifiers();
                if (!java.lang.reflect.Modifier.isStatic(m) || java.lang.reflect.Modifier.isFinal(m) || List.of(keep).contains(f.getName())) continue;
                java.lang.reflect.Field initial = fresh.getDeclaredField(f.getName());
                initial.setAccessible(true);
                f.setAccessible(true);
                f.set(null, initial.get(null));
            }
        } catch (IOException | ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A signed-in user: the server record (complete, terms accepted) and the sign-in account when missing, then a
     *  session signed in through the app's Amplify Auth category. */
    public static Store.User signIn(String email, String password) throws Exception {
        Store store = server().store;
        Store.User u = store.users.get(email.toLowerCase());
        if (u == null) {
            u = store.addUser(email);
            String name = email.substring(0, email.indexOf('@'));
            u.nombre = name.substring(0, 1).toUpperCase(Locale.ROOT) + name.substring(1);
            u.apellido = "Prueba";
            u.tipoDocumento = "CC";
            u.documento = String.format(Locale.ROOT, "10%08d", Math.abs(email.hashCode() % 100000000));
            u.celular = String.format(Locale.ROOT, "300%07d", Math.abs(email.hashCode() % 10000000));
            u.termsAccepted = true;
        }
        if (!AuthStandInPlugin.accounts.containsKey(email.toLowerCase())) AuthStandInPlugin.addAccount(email, password);
        CompletableFuture<Object> done = new CompletableFuture<>();
        Amplify.Auth.signIn(email, password, done::complete, done::completeExceptionally);
        done.get(10, TimeUnit.SECONDS);
        return u;
    }

    /** Starts the app as the launcher does and waits until it settles. */
    public Activity launch() {
        applyManifestFlags();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        if (launch == null) launch = new Intent(Intent.ACTION_MAIN).setClassName(RuntimeEnvironment.getApplication(), LAUNCHER);
        launch.addCategory(Intent.CATEGORY_LAUNCHER).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        for (ActivityController<? extends Activity> c : stack) end(c);
        stack.clear();
        requestsAtLaunch = log().size();
        // Frames (animations, the carousel's timer) only as the app's clock moves with the time waited, as on a phone.
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        open(launch);
        settle(15000);
        return foreground();
    }

    /** Robolectric's package parser drops the application's android:enableOnBackInvokedCallback, which a phone's
     *  parser puts into the app's ApplicationInfo: it is set here from the app's built manifest. */
    private static void applyManifestFlags() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        try (XmlResourceParser p = app.getAssets().openXmlResourceParser("AndroidManifest.xml")) {
            for (int e; (e = p.next()) != XmlPullParser.END_DOCUMENT; )
                if (e == XmlPullParser.START_TAG && p.getName().equals("application"))
                    app.getApplicationInfo().setEnableOnBackInvokedCallback(p.getAttributeBooleanValue(
                            "http://schemas.android.com/apk/res/android", "enableOnBackInvokedCallback", false));
        } catch (IOException | XmlPullParserException e) {
            throw new IllegalStateException(e);
        }
    }

    private static List<String> log() {
        return server == null ? List.of() : server.requests();
    }

    /** "METHOD /path" of the requests the backend stand-in got since the last launch. */
    public List<String> requests() {
        List<String> all = log();
        return all.subList(Math.min(requestsAtLaunch, all.size()), all.size());
    }

    /** Runs the main thread and lets background work (network, Amplify, coroutines) post back, until nothing happens
     *  for a short while or maxMs has passed; the app's clock moves with the time waited. */
    public void settle(long maxMs) { settle(maxMs, true); }

    /** As settle(maxMs); when quietEnds is false the user waits instead: the app runs until its clock has moved maxMs. */
    public void settle(long maxMs, boolean quietEnds) {
        Looper main = Looper.getMainLooper();
        long end = System.currentTimeMillis() + maxMs, clockEnd = SystemClock.uptimeMillis() + maxMs;
        int requests = log().size(), quiet = 0;
        while (quietEnds ? System.currentTimeMillis() < end : SystemClock.uptimeMillis() < clockEnd) {
            shadowOf(main).idleFor(Duration.ofMillis(50));
            boolean changed = follow();
            int now = log().size();
            quiet = changed || now != requests || !shadowOf(main).isIdle() ? 0 : quiet + 1;
            requests = now;
            if (quietEnds && quiet >= 24) return;
            try { Thread.sleep(quietEnds ? 25 : 5); } catch (InterruptedException e) { Thread.currentThread().interrupt(); return; }
        }
    }

    /** Creates the activities the app started and destroys those it finished; true when the stack changed. */
    private boolean follow() {
        boolean changed = false;
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            int requestCode = ((org.robolectric.shadows.ShadowActivity.IntentForResult) org.robolectric.util.ReflectionHelpers.callInstanceMethod(
                    org.robolectric.shadow.api.Shadow.extract(org.robolectric.shadows.ShadowInstrumentation.getInstrumentation()),
                    "getNextStartedActivityForResult")).requestCode; // Robolectric logs each start in both lists, in step
            if (next.getComponent() == null
                    || !next.getComponent().getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName())) {
                external.add(next);
                continue;
            }
            open(next);
            requestCodes.put(stack.get(stack.size() - 1).get(), requestCode);
            changed = true;
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> c = stack.get(i);
            if (!c.get().isFinishing() && !c.get().isDestroyed()) continue;
            boolean top = i == stack.size() - 1;
            stack.remove(i);
            end(c);
            if (top && i > 0) deliverResult(c, stack.get(i - 1));
            if (top && !stack.isEmpty() && !state(stack.get(stack.size() - 1)).isAtLeast(Lifecycle.State.RESUMED))
                stack.get(stack.size() - 1).restart().resume();
            changed = true;
        }
        return changed;
    }

    /** Hands a finished activity's result to the one below it, under the request code it was started with, when
     *  that one started it for a result (a plain startActivity's is -1: nothing to hand back). */
    private void deliverResult(ActivityController<? extends Activity> done, ActivityController<? extends Activity> below) {
        Integer requestCode = requestCodes.remove(done.get());
        if (requestCode != null && requestCode >= 0)
            shadowOf(below.get()).internalCallDispatchActivityResult(null, requestCode, shadowOf(done.get()).getResultCode(), shadowOf(done.get()).getResultIntent());
    }

    private static Lifecycle.State state(ActivityController<? extends Activity> c) {
        return ((LifecycleOwner) c.get()).getLifecycle().getCurrentState();
    }

    /** Takes an activity down through pause and stop to destroyed, as the system does. */
    private static void end(ActivityController<? extends Activity> c) {
        if (c.get().isDestroyed()) return;
        if (state(c).isAtLeast(Lifecycle.State.RESUMED)) c.pause();
        if (state(c).isAtLeast(Lifecycle.State.STARTED)) c.stop();
        c.destroy();
    }

    @SuppressWarnings("unchecked")
    private void open(Intent intent) {
        Class<? extends Activity> cls;
        try {
            cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName(), true, Driver.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("the app started an activity that is not in the build: " + intent, e);
        }
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            for (ActivityController<? extends Activity> c : stack) if (!c.get().isDestroyed()) c.get().finish();
        } else if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
            boolean above = false;
            for (ActivityController<? extends Activity> c : stack) {
                if (above) c.get().finish();
                if (c.get().getClass() == cls) { above = true; c.get().finish(); }
            }
        }
        ActivityController<? extends Activity> previous = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        if (previous != null && !previous.get().isFinishing()) previous.pause();
        ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent);
        stack.add(c);
        c.setup();
        if (previous != null && !previous.get().isFinishing()) previous.stop();
    }

    /** Holds a card to the phone (tullave): as a phone does, the tag goes only to the foreground screen when it has
     *  asked for cards (NFC foreground dispatch on); else nothing takes it (Refused). */
    public void nfc(android.nfc.Tag tag) {
        Activity a = foreground();
        if (a == null || ForegroundDispatch.on != a || !((LifecycleOwner) a).getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED))
            throw new Refused("nothing took the card: " + (a == null ? "no screen" : a.getClass().getSimpleName() + " has not asked for one"));
        Intent i = new Intent(android.nfc.NfcAdapter.ACTION_TECH_DISCOVERED).putExtra(android.nfc.NfcAdapter.EXTRA_TAG, tag);
        for (ActivityController<? extends Activity> c : stack) if (c.get() == a) c.newIntent(i);
        settle(20000);
    }

    /** Robolectric's NFC adapter, also keeping the activity whose foreground dispatch is on now (enabled and not
     *  disabled since): the one a phone hands a card's tag to. */
    @org.robolectric.annotation.Implements(android.nfc.NfcAdapter.class)
    public static class ForegroundDispatch extends org.robolectric.shadows.ShadowNfcAdapter {
        static Activity on;

        @org.robolectric.annotation.Implementation @Override
        protected void enableForegroundDispatch(Activity a, android.app.PendingIntent intent, android.content.IntentFilter[] filters, String[][] techLists) {
            super.enableForegroundDispatch(a, intent, filters, techLists);
            on = a;
        }

        @org.robolectric.annotation.Implementation @Override
        protected void disableForegroundDispatch(Activity a) {
            super.disableForegroundDispatch(a);
            if (on == a) on = null;
        }
    }

    /** Robolectric's secure settings, with the ANDROID_ID a phone is given at its first start. */
    @org.robolectric.annotation.Implements(android.provider.Settings.Secure.class)
    public static class PhoneSettings extends org.robolectric.shadows.ShadowSettings.ShadowSecure {
        @org.robolectric.annotation.Implementation
        protected static String getString(android.content.ContentResolver cr, String name) {
            String v = org.robolectric.shadows.ShadowSettings.ShadowSecure.getString(cr, name);
            return v == null && android.provider.Settings.Secure.ANDROID_ID.equals(name) ? "5f3c9a1e7b2d4086" : v;
        }
    }

    /** A tap on the shown map at that place: the click listener the app set on the map gets it (Refused when no map
     *  is shown in the top window or the app set none). */
    public void mapTap(double lat, double lng) {
        String target = "map at " + lat + "," + lng;
        List<android.view.Window> ws = windows();
        android.view.Window top = ws.get(ws.size() - 1);
        com.google.android.gms.maps.MapView shown = null;
        for (int i = ws.size() - 1; i >= 0 && shown == null; i--) shown = firstOf(ws.get(i).getDecorView(), com.google.android.gms.maps.MapView.class, true);
        if (shown == null) throw new Refused("no map shown", target);
        if (shown.getRootView() != top.getDecorView()) throw new Refused("covered by " + windowName(top), target);
        com.google.android.gms.maps.GoogleMap map = ((MapShadows.ShadowMapView) org.robolectric.shadow.api.Shadow.extract(shown)).map();
        if (map == null || !MapShadows.of(map).click(new com.google.android.gms.maps.model.LatLng(lat, lng)))
            throw new Refused("the map takes no tap", target);
        settle(10000);
    }

    /** A push message with these data fields reaches the app's messaging service (the service of the manifest for
     *  Firebase's MESSAGING_EVENT) as Firebase delivers it; waits up to 10 s for a notification it posts. */
    public void push(java.util.Map<String, String> data) throws ClassNotFoundException {
        android.app.Application app = RuntimeEnvironment.getApplication();
        List<android.content.pm.ResolveInfo> services = app.getPackageManager().queryIntentServices(
                new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName()), 0);
        if (services.isEmpty()) throw new IllegalStateException("the app has no messaging service");
        com.google.firebase.messaging.RemoteMessage.Builder m = new com.google.firebase.messaging.RemoteMessage.Builder(app.getPackageName() + "@fcm.googleapis.com");
        data.forEach(m::addData);
        Class<? extends android.app.Service> cls = Class.forName(services.get(0).serviceInfo.name).asSubclass(android.app.Service.class);
        int before = notifications().size();
        android.app.Service service = Robolectric.buildService(cls).create().get();
        ((com.google.firebase.messaging.FirebaseMessagingService) service).onMessageReceived(m.build());
        for (int i = 0; i < 40 && notifications().size() == before; i++) settle(250);
        settle(5000);
    }

    private static List<android.app.Notification> notifications() {
        android.app.NotificationManager nm = (android.app.NotificationManager)
                RuntimeEnvironment.getApplication().getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        return shadowOf(nm).getAllNotifications();
    }

    private static VsamServer vsam;

    /** The card library's stand-ins (tullave): a phone with NFC on, device key store, token service (on the backend
     *  stand-in) and the gRPC recharge server, with the settings pointing the library at them. */
    public static synchronized VsamServer vsam() {
        try {
            android.app.Application app = RuntimeEnvironment.getApplication();
            shadowOf(app.getPackageManager()).setSystemFeature(android.content.pm.PackageManager.FEATURE_NFC, true);
            org.robolectric.shadows.ShadowNfcAdapter.setNfcHardwareExists(true);
            shadowOf(android.nfc.NfcAdapter.getDefaultAdapter(app)).setEnabled(true);
            StandInAndroidKeyStore.install();
            if (vsam == null) vsam = VsamServer.start(server());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        System.setProperty("maas.vsam.token", server().url() + "/api/auth/validate");
        System.setProperty("maas.vsam.grpc", vsam.target());
        return vsam;
    }

    /** The activity on top, or null when the app has none left. */
    public Activity foreground() {
        for (int i = stack.size() - 1; i >= 0; i--) if (!stack.get(i).get().isFinishing()) return stack.get(i).get();
        return null;
    }

    /** Dialogs (plain or of dialog fragments) shown now over the foreground activity, bottom first (those of an
     *  activity beneath it are hidden with it), each once (Robolectric lists a dialog again each time it is shown, as
     *  a dialog fragment's is when its activity comes back). */
    public List<Dialog> dialogs() {
        List<Dialog> out = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            android.content.Context c = d.getContext();
            while (c instanceof android.content.ContextWrapper && !(c instanceof Activity)) c = ((android.content.ContextWrapper) c).getBaseContext();
            if (d.isShowing() && (!(c instanceof Activity) || c == foreground()) && !out.contains(d)) out.add(d);
        }
        return out;
    }

    /** What is shown: the activity, each dialog (with its fragment's class), their visible texts, a new toast, the
     *  requests the server got and the intents sent outside the app since the last call. */
    public String describe() {
        StringBuilder b = new StringBuilder();
        Activity a = foreground();
        b.append("screen: ").append(a == null ? "(none: the app closed)" : a.getClass().getSimpleName()).append('\n');
        if (a != null) texts(a.getWindow().getDecorView(), b, "  ");
        for (Dialog d : dialogs()) {
            String fragment = fragmentOf(d);
            b.append("dialog: ").append(fragment != null ? fragment : d.getClass().getSimpleName()).append('\n');
            texts(d.getWindow().getDecorView(), b, "  ");
        }
        for (android.view.Window w : shownWindows()) for (View p : popups(w)) {
            b.append("popup: ").append(popupName(p)).append('\n');
            texts(p, b, "  ");
        }
        for (android.app.Notification n : notifications())
            if (notificationsShown.add(n))
                b.append("notification: ").append(n.extras.getCharSequence(android.app.Notification.EXTRA_TITLE)).append(" | ")
                        .append(n.extras.getCharSequence(android.app.Notification.EXTRA_TEXT)).append('\n');
        CharSequence toast = ShadowToast.getTextOfLatestToast();
        if (toast != null && toast != lastToast) b.append("toast: ").append(toast).append('\n');
        lastToast = toast;
        List<String> requests = log();
        if (requests.size() > requestsShown) b.append("server: ").append(String.join(", ", requests.subList(requestsShown, requests.size()))).append('\n');
        requestsShown = requests.size();
        for (Intent i : external) b.append("sent outside the app: ").append(i.getAction()).append(' ').append(i.getData()).append('\n');
        external.clear();
        return b.toString();
    }

    private String fragmentOf(Dialog d) {
        Activity a = foreground();
        if (!(a instanceof FragmentActivity)) return null;
        for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments())
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() == d) return f.getClass().getSimpleName();
        return null;
    }

    /** All texts of the views shown: "id: text" (hints in brackets for empty fields; a web view's "web page <url>"). */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void texts(View root, StringBuilder b, String indent) {
        for (String t : texts(root)) b.append(indent).append(t).append('\n');
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            String text = t.getText() == null ? "" : t.getText().toString().trim();
            if (text.isEmpty() && t instanceof EditText && t.getHint() != null) text = "[" + t.getHint() + "]";
            if (!text.isEmpty()) out.add(idName(v) + text.replace('\n', ' '));
        }
        // A web view draws nothing here: the page it loads is named instead.
        if (v instanceof android.webkit.WebView && ((android.webkit.WebView) v).getUrl() != null)
            out.add(idName(v) + "web page " + ((android.webkit.WebView) v).getUrl());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }

    private static String idName(View v) {
        if (v.getId() == View.NO_ID) return "";
        try {
            return v.getResources().getResourceEntryName(v.getId()) + ": ";
        } catch (RuntimeException e) {
            return "";
        }
    }

    /** The shown view whose id name or text is {@code target}, searched in the top dialog first, then the activity;
     *  of those alike in a window, one on the screen comes first (a carousel's page in view, not the next one);
     *  "id#n" is the n-th view with that id (e.g. the second check box of a list). Refused when the view is hidden or
     *  belongs to a screen under the foreground one. */
    public View find(String target) {
        java.util.regex.Matcher nth = java.util.regex.Pattern.compile("(\\w+)#(\\d+)").matcher(target);
        int n = nth.matches() ? Integer.parseInt(nth.group(2)) - 1 : -1;
        String name = nth.matches() ? nth.group(1) : target;
        List<View> roots = new ArrayList<>();
        List<android.view.Window> ws = shownWindows();
        for (int i = ws.size() - 1; i >= 0; i--) {
            List<View> ps = popups(ws.get(i));
            java.util.Collections.reverse(ps);
            roots.addAll(ps);
            roots.add(ws.get(i).getDecorView());
        }
        for (int pass = 0; pass < 3; pass++)
            for (View root : roots) {
                List<View> found = new ArrayList<>();
                search(root, name, pass, found);
                if (n >= 0 && pass == 0) { if (found.size() > n) return found.get(n); continue; }
                android.graphics.Rect r = new android.graphics.Rect();
                for (View v : found) if (v.getGlobalVisibleRect(r)) return v;
                if (!found.isEmpty()) return found.get(0);
            }
        for (View root : roots) if (holds(root, name, n)) throw new Refused("hidden", target);
        // A view of an activity beneath the foreground one (or of its dialogs): covered by the screen on top.
        List<View> below = new ArrayList<>();
        for (ActivityController<? extends Activity> c : stack)
            if (c.get() != foreground() && !c.get().isFinishing()) below.add(c.get().getWindow().getDecorView());
        for (Dialog d : ShadowDialog.getShownDialogs())
            if (d.isShowing() && !dialogs().contains(d)) below.add(d.getWindow().getDecorView());
        for (View root : below)
            if (holds(root, name, n)) throw new Refused("covered by " + foreground().getClass().getSimpleName(), target);
        throw new IllegalArgumentException("nothing shown with id or text '" + target + "'");
    }

    /** Whether the window holds a view with that id or text (with an index n, more than n of them), shown or hidden. */
    private static boolean holds(View root, String target, int n) {
        List<View> found = new ArrayList<>();
        for (int pass = 0; pass < 3 && found.isEmpty(); pass++) search(root, target, pass, found, true);
        return found.size() > Math.max(n, 0);
    }

    private static void search(View v, String target, int pass, List<View> found) { search(v, target, pass, found, false); }

    /** pass 0: id name; 1: whole text; 2: part of the text (case ignored); hidden views too when asked. */
    private static void search(View v, String target, int pass, List<View> found, boolean hidden) {
        if (!hidden && !v.isShown()) return;
        if (pass == 0 && v.getId() != View.NO_ID && idName(v).equals(target + ": ")) found.add(v);
        if (pass > 0 && v instanceof TextView) {
            String text = String.valueOf(((TextView) v).getText()).trim().toLowerCase();
            String t = target.toLowerCase();
            if (pass == 1 ? text.equals(t) : text.contains(t)) found.add(v);
        }
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) search(((ViewGroup) v).getChildAt(i), target, pass, found, hidden);
    }

    /** A tap is refused on a view narrower or lower than this (dp): a strip a finger cannot aim at (a 8 dp empty
     *  container, a 1 dp line). */
    static final int MIN_TAP_DP = 10;

    /** Why a tap was not made (the view is hidden, too small, covered by another window, outside the screen,
     *  disabled) or took nothing: the start command prints it and goes on, a test fails with it. */
    public static final class Refused extends IllegalStateException {
        Refused(String why, String target) { this("refused, " + why + ": " + target); }
        Refused(String message) { super(message); }
    }

    /** A finger's tap at the centre of the view as drawn (a link inside a text: on its words): the view's scroll
     *  containers are scrolled to bring it on screen, as a user swipes; then a touch down and up at that point goes
     *  to the window a finger there lands in (a popup window over the point, else the top dialog or sheet, else the
     *  activity: landing()) and reaches whatever view a finger there reaches. Throws Refused when the view is hidden,
     *  smaller than MIN_TAP_DP, in a window under the top one, outside the screen or disabled, or when nothing at
     *  that point takes a tap (a popup window over it: covered by it). */
    public void tap(String target) {
        android.graphics.Rect shown = new android.graphics.Rect();
        View v = reach(target, shown);
        List<android.view.Window> ws = windows();
        android.view.Window top = ws.get(ws.size() - 1);
        float[] at = linkPoint(v, target);
        float x = at != null ? at[0] : shown.exactCenterX(), y = at != null ? at[1] : shown.exactCenterY(), xy[] = {x, y};
        if (at != null && !shown.contains((int) x, (int) y)) throw new Refused("link outside the screen", target);
        Activity a = foreground();
        if (top == a.getWindow()) shadowOf(a).setCurrentFocus(a.getWindow().getDecorView().findFocus()); // Robolectric's getCurrentFocus() reads only this
        // A drawer slides only as frames are drawn, which Robolectric does not do: one the tap sets sliding ends at once.
        DrawerLayout drawer = firstOf(a.getWindow().getDecorView(), DrawerLayout.class, false);
        boolean open = drawer != null && drawer.isDrawerOpen(GravityCompat.START), sliding[] = {false};
        DrawerLayout.DrawerListener l = new DrawerLayout.SimpleDrawerListener() {
            @Override public void onDrawerStateChanged(int state) { sliding[0] |= state == DrawerLayout.STATE_SETTLING; }
        };
        if (drawer != null) drawer.addDrawerListener(l);
        try {
            // The screen gets the finger first (its touch hooks run, e.g. clearing a field's focus, which may disable
            // the view under it); a disabled view takes the touch and does nothing.
            View into = landing(top, v.getRootView(), xy);
            boolean taken = touch(into, android.view.MotionEvent.ACTION_DOWN, xy[0], xy[1]);
            View hit = touchTarget(into);
            // A layout holding the view that takes every touch (a drawer's) but does nothing with a tap is no taker.
            if (!taken || hit == null || hit != v && related(hit, v) && !hit.isClickable() && !hit.isLongClickable()) {
                touch(into, android.view.MotionEvent.ACTION_CANCEL, xy[0], xy[1]);
                throw new Refused(into != v.getRootView() && into != top.getDecorView() ? "covered by popup " + popupName(into)
                        : disabled(v) ? "disabled" : "nothing there takes a tap", target);
            }
            if (!hit.isEnabled()) {
                touch(into, android.view.MotionEvent.ACTION_CANCEL, xy[0], xy[1]);
                throw new Refused("disabled", target);
            }
            if (!related(hit, v)) System.out.println("the tap reached " + name(hit) + ", over " + target);
            touch(into, android.view.MotionEvent.ACTION_UP, xy[0], xy[1]);
            shadowOf(Looper.getMainLooper()).idle(); // the click the view posts as the finger lifts
        } finally {
            if (drawer != null) drawer.removeDrawerListener(l);
            if (sliding[0] && open) drawer.closeDrawer(GravityCompat.START, false);
            else if (sliding[0]) drawer.openDrawer(GravityCompat.START, false);
            settle(10000);
        }
    }

    /** The shown view a finger can reach, scrolled on screen, with what of it is drawn put in {@code shown} (window
     *  coordinates); Refused when it is hidden, smaller than MIN_TAP_DP, in a window under the top one (a popup
     *  window opened from the top one is over it) or outside the screen. */
    private View reach(String target, android.graphics.Rect shown) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(32)); // a frame: what the app just added is laid out
        View v = find(target);
        List<android.view.Window> ws = windows();
        android.view.Window top = ws.get(ws.size() - 1);
        if (!v.isShown()) throw new Refused("hidden", target);
        if (v.getRootView() != top.getDecorView() && !popups(top).contains(v.getRootView())) throw new Refused("covered by " + windowName(top), target);
        float dp = v.getResources().getDisplayMetrics().density;
        if (v.getWidth() < MIN_TAP_DP * dp || v.getHeight() < MIN_TAP_DP * dp)
            throw new Refused(String.format(Locale.ROOT, "too small (%.0fx%.0f dp)", v.getWidth() / dp, v.getHeight() / dp), target);
        scrollIntoView(v);
        int[] origin = origin(v.getRootView());
        android.graphics.Rect screen = screen();
        // What of the view is drawn: clipped by its parents and its window, then by the screen (window coordinates).
        screen.offset(-origin[0], -origin[1]);
        if (!v.getGlobalVisibleRect(shown) || !shown.intersect(screen)
                || shown.width() < MIN_TAP_DP * dp || shown.height() < MIN_TAP_DP * dp)
            throw new Refused("outside the screen", target);
        return v;
    }

    /** Sends one touch event at (x, y) of the window to its root view (which hands it to its owner, activity or
     *  dialog), as the system does. */
    private static boolean touch(View root, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        android.view.MotionEvent e = android.view.MotionEvent.obtain(now, now, action, x, y, 0);
        e.setSource(android.view.InputDevice.SOURCE_TOUCHSCREEN);
        try {
            return root.dispatchTouchEvent(e);
        } finally {
            e.recycle();
        }
    }

    /** The window a finger at xy of the root's window lands in, as Android's window manager picks it, with xy turned
     *  into that window's coordinates: the popup windows opened from the top window, top first, by their PopupWindow's
     *  own settings: a touchable one takes the touch where it lies over the point (anywhere when focusable and touch
     *  modal); one passed over that is outside-touchable gets ACTION_OUTSIDE (PopupWindow dismisses itself on it).
     *  Else the top window takes it. */
    private View landing(android.view.Window top, View root, float[] xy) {
        int[] from = origin(root);
        List<View> ps = popups(top);
        for (int i = ps.size() - 1; i >= 0; i--) {
            android.widget.PopupWindow pw = popupOf(ps.get(i));
            int[] at = origin(ps.get(i));
            float x = xy[0] + from[0] - at[0], y = xy[1] + from[1] - at[1];
            boolean over = x >= 0 && y >= 0 && x < ps.get(i).getWidth() && y < ps.get(i).getHeight();
            if (pw.isTouchable() && (over || pw.isFocusable() && pw.isTouchModal())) { xy[0] = x; xy[1] = y; return ps.get(i); }
            if (pw.isOutsideTouchable()) touch(ps.get(i), android.view.MotionEvent.ACTION_OUTSIDE, x, y);
        }
        int[] at = origin(top.getDecorView());
        xy[0] += from[0] - at[0];
        xy[1] += from[1] - at[1];
        return top.getDecorView();
    }

    /** The popup windows (PopupWindow's) shown over the window, bottom first: those the window manager holds with
     *  the window as their parent, opened from a view of it. */
    private static List<View> popups(android.view.Window w) {
        List<View> out = new ArrayList<>();
        for (View p : android.view.WindowManagerGlobal.getInstance().getWindowViews())
            if (p.getClass().getEnclosingClass() == android.widget.PopupWindow.class && p.getApplicationWindowToken() == w.getDecorView().getWindowToken()) out.add(p);
        return out;
    }

    /** The PopupWindow whose window's root (its decor view, an inner class of it) this is. */
    private static android.widget.PopupWindow popupOf(View root) {
        return org.robolectric.util.ReflectionHelpers.getField(root, "this$0");
    }

    private static String popupName(View root) {
        return popupOf(root).getContentView().getClass().getSimpleName();
    }

    /** The view that took the touch down going on (the view groups' touch targets followed down), null when none. */
    private static View touchTarget(View root) {
        View v = root;
        Object t;
        while (v instanceof ViewGroup && (t = org.robolectric.util.ReflectionHelpers.getField(v, "mFirstTouchTarget")) != null)
            v = org.robolectric.util.ReflectionHelpers.getField(t, "child");
        return v == root ? null : v;
    }

    /** True when the view or one holding it is disabled. */
    private static boolean disabled(View v) {
        for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) if (!p.isEnabled()) return true;
        return false;
    }

    /** True when one view holds the other (or they are the same). */
    private static boolean related(View a, View b) {
        for (View p = b; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) if (p == a) return true;
        for (View p = a; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) if (p == b) return true;
        return false;
    }

    private static String name(View v) {
        String id = idName(v);
        return id.isEmpty() ? v.getClass().getSimpleName() : id.substring(0, id.length() - 2);
    }

    /** The first view of that type in the tree, among shown views only when asked; null when none. */
    private static <T extends View> T firstOf(View v, Class<T> type, boolean shownOnly) {
        if (shownOnly && !v.isShown()) return null;
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = firstOf(((ViewGroup) v).getChildAt(i), type, shownOnly);
                if (found != null) return found;
            }
        return null;
    }

    /** Where a finger taps a link inside a text (a ClickableSpan over the target words): on those words, in the
     *  window's coordinates; null when the view has no such link. */
    private static float[] linkPoint(View v, String target) {
        if (!(v instanceof TextView) || !(((TextView) v).getText() instanceof android.text.Spanned)) return null;
        TextView t = (TextView) v;
        android.text.Spanned s = (android.text.Spanned) t.getText();
        int at = s.toString().toLowerCase().indexOf(target.toLowerCase()), end = at + target.length();
        if (at < 0 || t.getLayout() == null) return null;
        for (android.text.style.ClickableSpan link : s.getSpans(at, end, android.text.style.ClickableSpan.class))
            if (s.getSpanStart(link) <= at && s.getSpanEnd(link) >= end) {
                android.text.Layout layout = t.getLayout();
                int line = layout.getLineForOffset(at);
                float right = layout.getLineForOffset(end) == line ? layout.getPrimaryHorizontal(end) : layout.getLineRight(line);
                int[] xy = new int[2];
                v.getLocationInWindow(xy);
                return new float[] {xy[0] + t.getTotalPaddingLeft() - t.getScrollX() + (layout.getPrimaryHorizontal(at) + right) / 2,
                        xy[1] + t.getTotalPaddingTop() - t.getScrollY() + (layout.getLineTop(line) + layout.getLineBottom(line)) / 2f};
            }
        return null;
    }

    /** Scrolls each scroll container holding the view (innermost first) so the view is inside it, as a user swipes. */
    private static void scrollIntoView(View v) {
        boolean moved = false;
        for (android.view.ViewParent p = v.getParent(); p instanceof ViewGroup; p = p.getParent()) {
            ViewGroup g = (ViewGroup) p;
            boolean list = g instanceof androidx.recyclerview.widget.RecyclerView && !(g.getParent() instanceof androidx.viewpager2.widget.ViewPager2);
            if (!(list || g instanceof android.widget.ScrollView || g instanceof androidx.core.widget.NestedScrollView
                    || g instanceof android.widget.HorizontalScrollView || g instanceof android.widget.AbsListView)) continue;
            android.graphics.Rect r = new android.graphics.Rect(0, 0, v.getWidth(), v.getHeight());
            g.offsetDescendantRectToMyCoords(v, r);
            int dx = delta(r.left, r.right, g.getScrollX() + g.getPaddingLeft(), g.getScrollX() + g.getWidth() - g.getPaddingRight());
            int dy = delta(r.top, r.bottom, g.getScrollY() + g.getPaddingTop(), g.getScrollY() + g.getHeight() - g.getPaddingBottom());
            if (!g.canScrollHorizontally(dx)) dx = 0;
            if (!g.canScrollVertically(dy)) dy = 0;
            if (dx == 0 && dy == 0) continue;
            if (g instanceof android.widget.AbsListView) ((android.widget.AbsListView) g).scrollListBy(dy);
            else g.scrollBy(dx, dy);
            moved = true;
        }
        if (moved) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(32)); // a frame lays out what came in
    }

    /** How far to scroll so [from, to] lies inside [min, max] (its start first when it is longer). */
    private static int delta(int from, int to, int min, int max) {
        if (from < min) return from - min;
        if (to > max) return Math.min(to - max, from - min);
        return 0;
    }

    /** The screen in pixels (360x740 dp for the start command). */
    private static android.graphics.Rect screen() {
        android.util.DisplayMetrics m = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics();
        return new android.graphics.Rect(0, 0, m.widthPixels, m.heightPixels);
    }

    /** The windows shown, bottom first: the foreground activity's, then each dialog (or sheet) over it, each
     *  measured and laid out at the screen's size when it is not yet. */
    private List<android.view.Window> windows() {
        List<android.view.Window> out = shownWindows();
        android.graphics.Rect s = screen();
        for (android.view.Window w : out) {
            android.view.WindowManager.LayoutParams lp = w.getAttributes();
            boolean fill = foreground() != null && w == foreground().getWindow();
            layout(w.getDecorView(), s.width(), s.height(), fill || lp.width == ViewGroup.LayoutParams.MATCH_PARENT,
                    fill || lp.height == ViewGroup.LayoutParams.MATCH_PARENT);
        }
        if (out.isEmpty()) throw new IllegalStateException("no screen shown: the app closed");
        return out;
    }

    /** The windows shown, bottom first: the foreground activity's, then each dialog (or sheet) over it. */
    private List<android.view.Window> shownWindows() {
        List<android.view.Window> out = new ArrayList<>();
        if (foreground() != null) out.add(foreground().getWindow());
        for (Dialog d : dialogs()) out.add(d.getWindow());
        return out;
    }

    private String windowName(android.view.Window w) {
        for (Dialog d : dialogs()) if (d.getWindow() == w) return fragmentOf(d) != null ? fragmentOf(d) : d.getClass().getSimpleName();
        return foreground().getClass().getSimpleName();
    }

    /** Where the window of that root stands on the screen: a dialog smaller than the screen or a popup window by its
     *  gravity (centred when it has none) and position, as the window manager places it; the activity's at the corner. */
    private int[] origin(View decor) {
        if (foreground() != null && decor == foreground().getWindow().getDecorView()) return new int[2];
        android.view.WindowManager.LayoutParams lp = (android.view.WindowManager.LayoutParams) decor.getLayoutParams();
        android.graphics.Rect out = new android.graphics.Rect();
        android.view.Gravity.apply(lp.gravity == 0 ? android.view.Gravity.CENTER : lp.gravity, decor.getWidth(), decor.getHeight(), screen(), lp.x, lp.y, out);
        return new int[] {out.left, out.top};
    }

    /** Types text into a field (found by id or hint/text); Refused as a tap is (hidden, too small, covered, outside
     *  the screen) and where a finger cannot type: not an editable field (a label, a field the app made take no
     *  keys, such as one filled only by its date picker), disabled or not focusable. */
    public void type(String target, String text) {
        View v = reach(target, new android.graphics.Rect());
        if (!(v instanceof TextView) || !v.onCheckIsTextEditor()) throw new Refused("not an editable field", target);
        if (disabled(v)) throw new Refused("disabled", target);
        if (!v.isFocusable()) throw new Refused("not focusable", target);
        v.requestFocus();
        ((TextView) v).setText(text);
        settle(5000);
    }

    /** The system recreates the foreground screen (a rotation, a process restore). Robolectric lays the new window out
     *  and gives it focus at once, which the frames held back here only do as the clock moves: they run freely
     *  around it. */
    public void recreate() {
        boolean paused = ShadowChoreographer.isPaused();
        ShadowChoreographer.setPaused(false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        foreground().recreate();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowChoreographer.setPaused(paused);
        settle(4000);
    }

    /** The system back key: to the top dialog when one is shown, else to the activity. An app that takes back through
     *  the window's OnBackInvokedDispatcher (android:enableOnBackInvokedCallback) gets it there, as on a phone: the
     *  callback on top that the app registered (a screen's own or androidx's) runs; with none, the window's default. */
    public void back() {
        List<Dialog> ds = dialogs();
        Activity a = foreground();
        OnBackInvokedCallback callback = appBackCallback(!ds.isEmpty() ? ds.get(ds.size() - 1).getWindow().getDecorView()
                : a != null ? a.getWindow().getDecorView() : null);
        if (callback != null) {
            callback.onBackInvoked();
        } else if (!ds.isEmpty()) {
            Dialog d = ds.get(ds.size() - 1);
            if (d instanceof ComponentDialog) ((ComponentDialog) d).getOnBackPressedDispatcher().onBackPressed();
            else d.onBackPressed();
        } else if (foreground() instanceof ComponentActivity) {
            ((ComponentActivity) foreground()).getOnBackPressedDispatcher().onBackPressed();
        } else if (foreground() != null) {
            foreground().onBackPressed();
        }
        settle(10000);
    }

    /** The top callback the app registered (priority 0 and up) on the window's OnBackInvokedDispatcher when the app
     *  takes back that way; null when only the window's default one (system priority) is there: that one asks the
     *  system to finish the activity, which Robolectric does not answer, so the caller runs the default itself. */
    private static OnBackInvokedCallback appBackCallback(View window) {
        if (window == null || window.getViewRootImpl() == null
                || !WindowOnBackInvokedDispatcher.isOnBackInvokedCallbackEnabled(window.getContext())) return null;
        WindowOnBackInvokedDispatcher dispatcher = window.getViewRootImpl().getOnBackInvokedDispatcher();
        OnBackInvokedCallback top = dispatcher.getTopCallback();
        for (Map.Entry<Integer, ArrayList<OnBackInvokedCallback>> e : dispatcher.mOnBackInvokedCallbacks.entrySet())
            if (e.getValue().contains(top)) return e.getKey() >= 0 ? top : null;
        return null;
    }

    /** Draws the foreground activity and the dialogs over it, each with its popup windows, into a PNG (needs
     *  Robolectric's native graphics). */
    public void png(File file) throws IOException {
        if (foreground() == null) return;
        List<android.view.Window> ws = windows();
        android.graphics.Rect s = screen();
        Bitmap bmp = Bitmap.createBitmap(s.width(), s.height(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        canvas.drawColor(Color.WHITE);
        for (android.view.Window w : ws) {
            if (w != ws.get(0)) canvas.drawColor(0x99000000);
            List<View> roots = popups(w);
            roots.add(0, w.getDecorView());
            for (View r : roots) {
                int save = canvas.save(), at[] = origin(r);
                canvas.translate(at[0], at[1]);
                r.draw(canvas);
                canvas.restoreToCount(save);
            }
        }
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Measures and lays the window's root out at the screen's size (to fill it, or at most it) when it has not been
     *  or has asked for a layout since. */
    private static void layout(View v, int w, int h, boolean fillWidth, boolean fillHeight) {
        if (v.getWidth() > 0 && v.getHeight() > 0 && !v.isLayoutRequested()) return;
        v.measure(View.MeasureSpec.makeMeasureSpec(w, fillWidth ? View.MeasureSpec.EXACTLY : View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(h, fillHeight ? View.MeasureSpec.EXACTLY : View.MeasureSpec.AT_MOST));
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
    }
}
