/*
 * Static null helpers: areEqual compares references that may be null, two nulls counting as equal,
 * and the check methods throw NullPointerException naming the parameter or expression when the
 * value is null.
 */
package checks;

/**
 * Null checks for the collection helpers.
 */
public final class NullChecks {

    private NullChecks() {
    }

    public static boolean areEqual(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    public static void checkParameterNotNull(String name, Object value) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }

    public static void checkExpressionNotNull(String expression, Object value) {
        if (value == null) {
            throw new NullPointerException(expression + " must not be null");
        }
    }
}
