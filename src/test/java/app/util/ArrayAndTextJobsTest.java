/*
 * Each test calls one AppUtils helper with small hand-built inputs and checks the exact output,
 * including null elements and failure messages.
 */
package app.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import collections.BuilderList;

import org.junit.Test;

import java.util.Arrays;

/**
 * J1 slices, J11 lenient formatting and J12 hash smearing: plain Java, no Android host needed.
 */
public class ArrayAndTextJobsTest {

    @Test
    public void subarrayEqualsComparesTheSliceElementByElement() {
        Object[] array = {"x", "a", null, "y"};
        // Nulls compare equal to nulls; with third argument 3 instead of 2 the result is false
        // although the list is unchanged.
        assertTrue(AppUtils.subarrayEquals(array, 1, 2, Arrays.asList("a", null)));
        assertFalse(AppUtils.subarrayEquals(array, 1, 2, Arrays.asList("a", "b")));
        assertFalse(AppUtils.subarrayEquals(array, 1, 3, Arrays.asList("a", null)));
    }

    @Test
    public void fillWithNullClearsTheHalfOpenRange() {
        Object[] array = {1, 2, 3, 4};
        // Indexes 1 and 2 become null while 0 and 3 keep their values; a null array gets
        // NullPointerException.
        AppUtils.fillWithNull(1, 3, array);
        assertArrayEquals(new Object[]{1, null, null, 4}, array);
        assertThrows(NullPointerException.class, () -> AppUtils.fillWithNull(0, 1, null));
    }

    @Test
    public void subarrayToStringLabelsTheOwningList() {
        BuilderList owner = new BuilderList();
        Object[] array = {0, "a", owner, null};
        // An element that is the owner itself prints as (this Collection), while a null element
        // prints as null.
        assertEquals("[a, (this Collection), null]", AppUtils.subarrayToString(array, 1, 3, owner));
    }

    @Test
    public void checkToIndexThrowsOnlyWhenFromIsGreater() {
        // toIndex equal to size passes; 4 against a size of 3 throws, with both numbers in the
        // message.
        AppUtils.checkToIndex(3, 3);
        IndexOutOfBoundsException e = assertThrows(IndexOutOfBoundsException.class, () -> AppUtils.checkToIndex(4, 3));
        assertEquals("toIndex (4) is greater than size (3).", e.getMessage());
    }

    @Test
    public void formatTemplateFillsPlaceholdersAndAppendsTheRest() {
        // An unfilled %s stays as text; arguments beyond the placeholders are appended in
        // brackets, null shown as null.
        assertEquals("a 1 b %s", AppUtils.formatTemplate("a %s b %s", 1));
        assertEquals("x 1 y [2, null]", AppUtils.formatTemplate("x %s y", 1, 2, null));
    }

    @Test
    public void safeToStringNeverLetsAToStringFailureEscape() {
        Object broken = new Object() {
            @Override
            public String toString() {
                throw new IllegalStateException("boom");
            }
        };
        // The expected text is the identity form class@hex-hash followed by the thrown exception's
        // class name.
        String expected = "<" + broken.getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(broken))
                + " threw java.lang.IllegalStateException>";
        assertEquals(expected, AppUtils.safeToString(broken));
        assertEquals("null", AppUtils.safeToString(null));
    }

    @Test
    public void smearHashIsMurmur3sMix() {
        assertEquals(-1561930303, AppUtils.smearHash(12345));
    }
}
