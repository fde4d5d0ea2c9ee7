/*
 * Public fields a caller fills in; each stays null until set.
 */
package client;

import android.os.Bundle;

/**
 * What an ad request carries.
 */
public class AdRequestInfo {
    public RequestExtra requestExtra;
    public String requestString;
    public Bundle extras;
}
