/*
 * Process-wide wrapper around one private SharedPreferences file: init creates the single instance
 * and getInstance hands it out, returning null if init has not run.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's SharedPreferences, the file named as the app's package, which AppUtils reads too. The
 * caller calls init(Context) once at start.
 */
public class AppPreferences {

    private static final String FILE_NAME = "com.nathnetwork.djskyiptv";

    private static AppPreferences instance;

    private final SharedPreferences preferences;

    private AppPreferences(Context context) {
        preferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void init(Context context) {
        // The application context lives as long as the process, so the static instance never holds
        // a shorter-lived context.
        instance = new AppPreferences(context.getApplicationContext());
    }

    public static AppPreferences getInstance() {
        return instance;
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }
}
