/*
 * One shared instance; flags keep their values until cleared, and an unset key reads as null.
 */
package client;

import java.util.HashMap;
import java.util.Map;

/**
 * The ad client's flags, a value under each flag's key. Nothing is set by default.
 */
public class ClientSettings {

    public static final ClientSettings instance = new ClientSettings();

    public final Map<Object, Object> flags = new HashMap<>();
}
