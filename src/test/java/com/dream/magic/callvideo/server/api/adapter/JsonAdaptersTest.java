/*
 * Checks that the lenient JSON adapters turn numbers, booleans, quoted strings and JSON null into
 * their own type, and shows what each returns for a quoted string it cannot read.
 */
package com.dream.magic.callvideo.server.api.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JsonAdaptersTest {
    @Test
    public void lenientNumberBooleanStringNullAndBadString() throws Exception {
        BooleanAdapter bool = new BooleanAdapter();
        // Any non-zero number reads as true, so 2 gives true and 0 gives false.
        assertEquals(true, bool.fromJson("2"));
        assertEquals(false, bool.fromJson("0"));
        assertEquals(true, bool.fromJson("true"));
        assertEquals(true, bool.fromJson("\"true\""));
        assertNull(bool.fromJson("null"));
        // An unreadable quoted word gives false here, not null as in the numeric adapters below.
        assertEquals(false, bool.fromJson("\"yes\""));

        IntegerAdapter integer = new IntegerAdapter();
        assertEquals(Integer.valueOf(7), integer.fromJson("7"));
        // A boolean becomes 1 or 0, and a quoted number is parsed from its text.
        assertEquals(Integer.valueOf(1), integer.fromJson("true"));
        assertEquals(Integer.valueOf(12), integer.fromJson("\"12\""));
        assertNull(integer.fromJson("null"));
        assertNull(integer.fromJson("\"12a\""));

        DoubleAdapter decimal = new DoubleAdapter();
        assertEquals(Double.valueOf(1.5), decimal.fromJson("1.5"));
        assertEquals(Double.valueOf(0), decimal.fromJson("false"));
        assertEquals(Double.valueOf(2.25), decimal.fromJson("\"2.25\""));
        // An empty quoted string reads as 0, while a non-numeric one such as "x" gives null.
        assertEquals(Double.valueOf(0), decimal.fromJson("\"\""));
        assertNull(decimal.fromJson("null"));
        assertNull(decimal.fromJson("\"x\""));
    }
}
