/*
 * Stand-in for a string helper of Google Play services measurement, as AppUtils calls it. Not
 * Google's code.
 */
package com.google.android.gms.internal.measurement;

public final class s2_2 {

    private s2_2() {
    }

    /**
     * Appends a, b and c to sb and returns its text.
     */
    public static String l(String a, String b, String c, StringBuilder sb) {
        sb.append(a).append(b).append(c);
        return sb.toString();
    }
}
