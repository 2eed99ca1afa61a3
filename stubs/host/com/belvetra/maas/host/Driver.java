// Host side of the start command (Play) and of the start tests: stands in for Android's activity manager and for
// the user under Robolectric. It starts the app from its launcher activity with the stand-ins (backend server on
// loopback, settings maas.backend / maas.amplify.plugins), creates each activity the app starts and destroys the
// ones it finishes, waits for the app's background work, and reports the foreground screen (activity, shown dialogs
// and dialog fragments, visible texts) and a PNG of it.
package com.belvetra.maas.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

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

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

public final class Driver {
    /** The launcher activity, used when the manifest names none. */
    static final String LAUNCHER = "com.belvetra.maas.app.presentation.screens.userflow.splash.ActivitySplash";
    /** The Amplify stand-in plugins handed to the app when the setting is not given. */
    static final String PLUGINS = "com.belvetra.maas.host.AuthStandInPlugin,com.belvetra.maas.host.StorageStandInPlugin";

    private static BackendServer server;
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /** Intents the app sent outside itself (browser, store, ...). */
    public final List<Intent> external = new ArrayList<>();
    private CharSequence lastToast;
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

    /** Back to a server with no users and its own params files, no one signed in, and none of the start's
     *  preferences (the app keeps them in a cache that outlives Robolectric's application between tests). */
    public static void reset() {
        for (String prefs : new String[] {"usuario", "servicios"})
            Utils.Companion.getEncryptedPrefs(RuntimeEnvironment.getApplication(), prefs).edit().clear().commit();
        BackendServer s = server();
        s.store.users.clear();
        s.store.params.clear();
        AuthStandInPlugin.reset();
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
            u.documento = "10" + Math.abs(email.hashCode() % 100000000);
            u.celular = "300" + Math.abs(email.hashCode() % 10000000);
        }
        if (!AuthStandInPlugin.accounts.containsKey(email.toLowerCase())) AuthStandInPlugin.addAccount(email, password);
        CompletableFuture<Object> done = new CompletableFuture<>();
        Amplify.Auth.signIn(email, password, done::complete, done::completeExceptionally);
        done.get(10, TimeUnit.SECONDS);
        return u;
    }

    /** Starts the app as the launcher does and waits until it settles. */
    public Activity launch() {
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
            if (next.getComponent() == null
                    || !next.getComponent().getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName())) {
                external.add(next);
                continue;
            }
            open(next);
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

    /** Hands a finished activity's result to the one below it when that one started it for a result. */
    private static void deliverResult(ActivityController<? extends Activity> done, ActivityController<? extends Activity> below) {
        try {
            shadowOf(below.get()).receiveResult(done.getIntent(), shadowOf(done.get()).getResultCode(), shadowOf(done.get()).getResultIntent());
        } catch (RuntimeException notStartedForResult) {
            // A plain startActivity: nothing to hand back.
        }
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

    /** Holds a card to the phone (tullave): the foreground screen gets its tag as NFC foreground dispatch delivers it. */
    public void nfc(android.nfc.Tag tag) {
        Intent i = new Intent(android.nfc.NfcAdapter.ACTION_TECH_DISCOVERED).putExtra(android.nfc.NfcAdapter.EXTRA_TAG, tag);
        for (int k = stack.size() - 1; k >= 0; k--) if (!stack.get(k).get().isFinishing()) { stack.get(k).newIntent(i); break; }
        settle(20000);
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

    /** Dialogs (plain or of dialog fragments) shown now over the foreground activity, bottom first. */
    public List<Dialog> dialogs() {
        List<Dialog> out = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing()) out.add(d);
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

    /** All texts of the views shown: "id: text" (hints in brackets for empty fields). */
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
     *  "id#n" is the n-th view with that id (e.g. the second check box of a list). */
    public View find(String target) {
        java.util.regex.Matcher nth = java.util.regex.Pattern.compile("([a-z0-9_]+)#(\\d+)").matcher(target);
        int[] skip = {nth.matches() ? Integer.parseInt(nth.group(2)) - 1 : 0};
        if (nth.matches()) target = nth.group(1);
        List<View> roots = new ArrayList<>();
        List<Dialog> ds = dialogs();
        for (int i = ds.size() - 1; i >= 0; i--) roots.add(ds.get(i).getWindow().getDecorView());
        if (foreground() != null) roots.add(foreground().getWindow().getDecorView());
        for (int pass = 0; pass < 3; pass++)
            for (View root : roots) {
                View v = search(root, target, pass, skip);
                if (v != null) return v;
            }
        throw new IllegalArgumentException("nothing shown with id or text '" + target + "'");
    }

    /** pass 0: id name; 1: whole text; 2: part of the text (case ignored). */
    private static View search(View v, String target, int pass, int[] skip) {
        if (!v.isShown()) return null;
        if (pass == 0 && v.getId() != View.NO_ID && idName(v).equals(target + ": ") && skip[0]-- == 0) return v;
        if (pass > 0 && v instanceof TextView) {
            String text = String.valueOf(((TextView) v).getText()).trim().toLowerCase();
            String t = target.toLowerCase();
            if (pass == 1 ? text.equals(t) : text.contains(t)) return v;
        }
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = search(((ViewGroup) v).getChildAt(i), target, pass, skip);
                if (f != null) return f;
            }
        return null;
    }

    /** Taps the view (or the nearest clickable view holding it), then waits for the app; a disabled view is not tapped. */
    public void tap(String target) {
        View v = find(target);
        if (clickLink(v, target)) { settle(10000); return; }
        View c = v;
        while (c != null && !c.isClickable() && c.getParent() instanceof View) c = (View) c.getParent();
        View t = c != null && c.isClickable() ? c : v;
        touch(t);
        if (!t.isEnabled()) { System.out.println("disabled, not tapped: " + target); settle(5000); return; }
        // A drawer slides only as frames are drawn, which Robolectric does not do: one the tap sets sliding ends at once.
        DrawerLayout drawer = drawerOf(foreground() == null ? null : foreground().getWindow().getDecorView());
        boolean open = drawer != null && drawer.isDrawerOpen(GravityCompat.START), sliding[] = {false};
        DrawerLayout.DrawerListener l = new DrawerLayout.SimpleDrawerListener() {
            @Override public void onDrawerStateChanged(int state) { sliding[0] |= state == DrawerLayout.STATE_SETTLING; }
        };
        if (drawer != null) drawer.addDrawerListener(l);
        t.performClick();
        if (drawer != null) drawer.removeDrawerListener(l);
        if (sliding[0] && open) drawer.closeDrawer(GravityCompat.START, false);
        else if (sliding[0]) drawer.openDrawer(GravityCompat.START, false);
        settle(10000);
    }

    /** A link inside a text (a ClickableSpan over the target words) gets the tap, as a finger on those words would. */
    private static boolean clickLink(View v, String target) {
        if (!(v instanceof TextView) || !(((TextView) v).getText() instanceof android.text.Spanned)) return false;
        android.text.Spanned s = (android.text.Spanned) ((TextView) v).getText();
        int at = s.toString().toLowerCase().indexOf(target.toLowerCase()), end = at + target.length();
        if (at < 0) return false;
        for (android.text.style.ClickableSpan l : s.getSpans(at, end, android.text.style.ClickableSpan.class))
            if (s.getSpanStart(l) <= at && s.getSpanEnd(l) >= end) { l.onClick(v); return true; }
        return false;
    }

    private static DrawerLayout drawerOf(View v) {
        if (v instanceof DrawerLayout) return (DrawerLayout) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                DrawerLayout d = drawerOf(((ViewGroup) v).getChildAt(i));
                if (d != null) return d;
            }
        return null;
    }

    /** The screen gets the finger first, as on a phone (its touch hooks run, e.g. clearing a field's focus, which may
     *  disable the view); the touch is then cancelled, the click being done by the caller. */
    private void touch(View v) {
        Activity a = foreground();
        if (a == null || v.getRootView() != a.getWindow().getDecorView()) return;
        shadowOf(a).setCurrentFocus(a.getWindow().getDecorView().findFocus()); // Robolectric's getCurrentFocus() reads only this
        int[] xy = new int[2];
        v.getLocationInWindow(xy);
        float x = xy[0] + v.getWidth() / 2f, y = xy[1] + v.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        for (int action : new int[] {android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_CANCEL}) {
            android.view.MotionEvent e = android.view.MotionEvent.obtain(now, now, action, x, y, 0);
            a.dispatchTouchEvent(e);
            e.recycle();
        }
    }

    /** Types text into a field (found by id or hint/text). */
    public void type(String target, String text) {
        View v = find(target);
        if (!(v instanceof TextView)) throw new IllegalArgumentException(target + " is not a text field");
        v.requestFocus();
        ((TextView) v).setText(text);
        settle(5000);
    }

    /** The system back key: to the top dialog when one is shown, else to the activity. */
    public void back() {
        List<Dialog> ds = dialogs();
        if (!ds.isEmpty()) {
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

    /** Draws the foreground activity and the dialogs over it into a PNG (needs Robolectric's native graphics). */
    public void png(File file) throws IOException {
        Activity a = foreground();
        if (a == null) return;
        View decor = a.getWindow().getDecorView();
        int w = a.getResources().getDisplayMetrics().widthPixels, h = a.getResources().getDisplayMetrics().heightPixels;
        layout(decor, w, h, true);
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        canvas.drawColor(Color.WHITE);
        decor.draw(canvas);
        for (Dialog d : dialogs()) {
            View dv = d.getWindow().getDecorView();
            layout(dv, w, h, false);
            canvas.drawColor(0x99000000);
            int save = canvas.save();
            canvas.translate((w - dv.getWidth()) / 2f, (h - dv.getHeight()) / 2f);
            dv.draw(canvas);
            canvas.restoreToCount(save);
        }
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void layout(View v, int w, int h, boolean fill) {
        if (v.getWidth() > 0 && v.getHeight() > 0) return;
        int mode = fill ? View.MeasureSpec.EXACTLY : View.MeasureSpec.AT_MOST;
        v.measure(View.MeasureSpec.makeMeasureSpec(w, mode), View.MeasureSpec.makeMeasureSpec(h, mode));
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
    }
}
