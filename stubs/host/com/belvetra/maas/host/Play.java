// The start command: runs the app under Robolectric from its launcher activity with the stand-ins (backend server on
// loopback, Amplify stand-in plugins) and plays a user's actions from a file, printing the foreground screen and its
// texts after each step and writing a PNG of it to target/screens/. Not a test of the app: surefire's default
// includes do not match it; run it with
//   mvn -B test -Dtest=Play -Dsurefire.failIfNoSpecifiedTests=false -Dactions=examples/first-launch.txt
// Actions, one a line ('#' starts a comment):
//   launch                          start the app from the launcher (done by the first screen action if not given)
//   tap <id-or-text>                a finger's tap on the shown view with that id name, text, or part of a text
//                                   (id#n: the n-th with that id): scrolled on screen, then touched at its centre as
//                                   drawn (a link: on its words) in the window there (a popup window over the point,
//                                   else the top window), reaching what a finger there reaches; "refused, <why>:
//                                   <target>" when hidden, under 10 dp, covered by another window or a popup, off the
//                                   screen, disabled, or nothing there takes a tap
//   type <id> <text>                type into a field; refused as a tap is, and when it is not an editable field
//                                   (a label, a picker-only field), disabled or not focusable
//   back                            the system back key
//   wait <ms>                       let the app run for that long
//   signin <email> <password>       a signed-in user whose server record is complete (made when missing)
//   user <email> <field>=<value>..  change the user's server record (fields of Store.User, e.g. termsAccepted=false;
//                                   card=<last4> links a VISA card to the user's wallet)
//   set <property> <value>          a setting (e.g. set maas.location 4.6768,-74.0483)
//   grant                           the user allows the permission the foreground screen asks for
//   pref <file> <key> <value>       write the app's encrypted preferences (e.g. pref usuario onboarding si)
//   param <file> <json>             replace a params file the server sends (e.g. param version.json {"version":999})
//   server stop                     stop the backend stand-in
//   network off|on                  the phone loses / gets back its connection
//   rooted                          the phone is a rooted one: its build tags say test-keys (before launch)
//   server post <path> <json>       POST to the stand-in as the last signed-in user (e.g. /standin/parking/Entry)
//   setting <name> <value>          a system setting (Settings.Global, e.g. setting development_settings_enabled 1)
//   nfc <card-number> [<balance>]   hold that TuLlave card (made on first use with the balance) to the phone: only
//                                   a foreground screen with NFC foreground dispatch on takes it
//   maptap <lat>,<lng>              tap the shown map at that place (the app's map click listener gets it)
//   push <json>                     a push message with those data fields to the app's messaging service
package com.belvetra.maas.host;

import android.app.Application;

import com.belvetra.maas.app.presentation.util.Utils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class Play {
    private BackendServer server;
    private final Driver driver = new Driver();
    private boolean launched;
    private String email;

    @BeforeClass
    public static void settings() {
        Driver.server();
    }

    @Test
    public void play() throws Exception {
        String file = System.getProperty("actions", "examples/first-launch.txt");
        List<String> lines = Files.readAllLines(Paths.get(file), StandardCharsets.UTF_8);
        File dir = new File(System.getProperty("screens", "target/screens"));
        File[] old = dir.listFiles((d, n) -> n.endsWith(".png"));
        if (old != null) for (File f : old) f.delete();
        server = Driver.server();
        Driver.vsam();
        int step = 0;
        for (String raw : lines) {
            String line = raw.trim();
            if (line.isEmpty() || line.startsWith("#")) continue;
            step++;
            System.out.println("== " + step + ": " + line);
            String[] w = line.split("\\s+", 3);
            boolean screen = true;
            try {
                screen = act(w, line);
            } catch (Driver.Refused r) { // what a user could not do: the step goes on
                System.out.println(r.getMessage());
            }
            if (!screen) continue;
            System.out.print(driver.describe());
            if (driver.foreground() != null) {
                File png = new File(dir, String.format(Locale.ROOT, "%02d-%s.png", step, driver.foreground().getClass().getSimpleName()));
                driver.png(png);
                System.out.println("png: " + png.getPath());
            }
        }
    }

    /** Does one action; true when it is a screen action (its screen is then printed). */
    private boolean act(String[] w, String line) throws Exception {
        switch (w[0]) {
            case "signin": Driver.signIn(w[1], w[2]); email = w[1]; return false;
            case "user": user(line.split("\\s+")); return false;
            case "pref": pref(w[1], w[2].split("\\s+", 2)); return false;
            case "param": server.store.params.put(w[1], w[2]); return false;
            case "set": System.setProperty(w[1], w[2]); return false;
            case "server": if (w[1].equals("stop")) server.stop(); else post(w[2].split("\\s+", 2)); return false;
            case "setting": android.provider.Settings.Global.putString(RuntimeEnvironment.getApplication().getContentResolver(), w[1], w[2]); return false;
            case "network": network(w[1].equals("on")); return false;
            case "rooted": org.robolectric.shadows.ShadowBuild.setTags("test-keys"); return false;
            case "launch": driver.launch(); launched = true; return true;
            default: break;
        }
        if (!launched) { driver.launch(); launched = true; }
        switch (w[0]) {
            case "tap": driver.tap(line.substring(4).trim()); break;
            case "type": driver.type(w[1], w.length > 2 ? w[2] : ""); break;
            case "back": driver.back(); break;
            case "wait": driver.settle(Long.parseLong(w[1]), false); break;
            case "grant": grant(); break;
            case "nfc": driver.nfc(card(w[1], w.length > 2 ? Integer.parseInt(w[2]) : 0).tag()); break;
            case "maptap": driver.mapTap(Double.parseDouble(w[1].split(",")[0]), Double.parseDouble(w[1].split(",")[1])); break;
            case "push": driver.push(json(line.substring(4).trim())); break;
            default: throw new IllegalArgumentException("unknown action: " + line);
        }
        return true;
    }

    /** The TuLlave card with this number (made on first use with the given balance, which its issuer, the backend
     *  stand-in, knows too), kept across steps. */
    private final java.util.Map<String, StandInCard> cards = new java.util.HashMap<>();
    private StandInCard card(String number, int balance) {
        return cards.computeIfAbsent(number, n -> { server.store.tullave.card(n).balance = balance; return new StandInCard(n, balance); });
    }

    /** The fields of a flat JSON object, as strings. */
    private static java.util.Map<String, String> json(String text) throws org.json.JSONException {
        org.json.JSONObject o = new org.json.JSONObject(text);
        java.util.Map<String, String> out = new java.util.LinkedHashMap<>();
        for (java.util.Iterator<String> k = o.keys(); k.hasNext(); ) { String key = k.next(); out.put(key, o.getString(key)); }
        return out;
    }

    /** POSTs the JSON to the stand-in with the signed-in user's token and prints the answer. */
    private void post(String[] pathJson) throws Exception {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(server.url() + pathJson[0]).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        if (email != null) c.setRequestProperty("Authorization", "Bearer " + BackendServer.tokenFor(java.util.Map.of("email", email)));
        c.getOutputStream().write((pathJson.length > 1 ? pathJson[1] : "").getBytes(StandardCharsets.UTF_8));
        java.io.InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
        System.out.println("server: " + c.getResponseCode() + " " + new String(in.readAllBytes(), StandardCharsets.UTF_8));
    }

    private void user(String[] w) throws Exception {
        Store.User u = server.store.users.get(w[1].toLowerCase());
        if (u == null) u = server.store.addUser(w[1]);
        for (int i = 2; i < w.length; i++) {
            String[] kv = w[i].split("=", 2);
            if (kv[0].equals("card")) { server.store.payments.addVisa(u, kv[1]); continue; }
            Field f = Store.User.class.getField(kv[0]);
            f.set(u, f.getType() == boolean.class ? (Object) Boolean.parseBoolean(kv[1]) : kv[1]);
        }
    }

    /** Answers the foreground screen's pending permission request as the user tapping "Allow" would. */
    private void grant() {
        android.app.Activity a = driver.foreground();
        org.robolectric.shadows.ShadowActivity.PermissionsRequest r = org.robolectric.Shadows.shadowOf(a).getLastRequestedPermission();
        org.robolectric.Shadows.shadowOf(a.getApplication()).grantPermissions(r.requestedPermissions);
        a.onRequestPermissionsResult(r.requestCode, r.requestedPermissions, new int[r.requestedPermissions.length]);
        driver.settle(15000);
    }

    private android.net.NetworkInfo online;

    @SuppressWarnings("deprecation")
    private void network(boolean on) {
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager)
                RuntimeEnvironment.getApplication().getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        if (!on && online == null) online = cm.getActiveNetworkInfo();
        org.robolectric.Shadows.shadowOf(cm).setActiveNetworkInfo(on ? online : null);
    }

    private static void pref(String file, String[] kv) {
        Application app = RuntimeEnvironment.getApplication();
        Utils.Companion.getEncryptedPrefs(app, file).edit().putString(kv[0], kv.length > 1 ? kv[1] : "").commit();
    }
}
