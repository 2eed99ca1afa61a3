/*
 * Reports whether the device's global development-settings flag equals 1. If the setting is
 * absent, it logs the error and returns false, so a missing setting counts as disabled.
 */
package app.crypto;

import android.content.ContentResolver;
import android.provider.Settings;
import android.util.Log;

public abstract class DeveloperOptionsCheck {

    public static boolean isDeveloperOptionsEnabled(final ContentResolver contentResolver) {
        try {
            return Settings.Global.getInt(contentResolver, Settings.Global.DEVELOPMENT_SETTINGS_ENABLED ) == 1;
        } catch (final Settings.SettingNotFoundException e) {
            Log.e("DeveloperOptionsCheck", "Error checking developer options", e);
            return false;
        }
    }
}
