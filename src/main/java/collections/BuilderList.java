package collections;

/**
 * The array-backed list whose slices AppUtils compares, clears and prints.
 */
public class BuilderList {
}
