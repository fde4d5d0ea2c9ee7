/*
 * Builds a raw HashMap from alternating keys and values.
 */
package maps;

import java.util.HashMap;

public final class MapUtils {

    private MapUtils() {
    }

    /**
     * A HashMap from keys and values given in turn: key, value, key, value...
     */
    public static HashMap hashMapOf(Object... keysAndValues) {
        HashMap map = new HashMap();
        // i + 1 < length stops before an unpaired last key, so hashMapOf("a", 1, "b") gives {a=1};
        // a repeated key keeps its later value.
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            map.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }
}
