/*
 * Static helpers for appending many parts to a StringBuilder and for comparing a stored preference
 * string.
 */
package support;

import prefs.AppPreferences;

public final class CommonUtils {

    private CommonUtils() {
    }

    public static void appendAll(StringBuilder sb, Object... parts) {
        for (Object part : parts) {
            // StringBuilder.append(Object) writes a null part as "null".
            sb.append(part);
        }
    }

    /**
     * True when the stored string for key, or defaultValue where the key is unset, equals value.
     */
    public static boolean prefEquals(String key, String value, String defaultValue) {
        // value must be non-null and AppPreferences.init must have run, or this throws
        // NullPointerException.
        return value.equals(AppPreferences.getInstance().getString(key, defaultValue));
    }
}
