/*
 * Checks that ArrayUtils.asList gives a list equal, element for element, to Arrays.asList, and
 * that StringUtils.isEmpty is true for null and zero-length strings but false for a lone space.
 */
package app.collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.login.util.StringUtils;

import org.junit.Test;

import java.util.Arrays;

public class ArrayUtilsTest {

    @Test
    public void asListAndStringChecks() {
        assertEquals(Arrays.asList("a", "b"), ArrayUtils.asList(new String[]{"a", "b"}));
        assertTrue(StringUtils.isEmpty(null));
        assertTrue(StringUtils.isEmpty(""));
        assertFalse(StringUtils.isEmpty(" "));
        assertTrue(StringUtils.isNotEmpty("a"));
    }
}
