/*
 * Robolectric tests for the static helpers in android.support.sdk.common.utils. Each test drives
 * one helper: ByteUtil's serialization round trip and bit strings, ClassUtil's type checks and
 * reflective construction, MD5Util's string, array and stream forms against fixed digests, and
 * DisplayUtil's metrics under set qualifiers.
 */
package com.ca;

import static org.junit.Assert.*;

import android.support.sdk.common.utils.*;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    /**
     * A record has only its canonical constructor, so newInstance has to build it with the
     * defaults 0, false and null that the test compares against.
     */
    record Args(int number, boolean flag, String text) {
    }

    @Test
    public void byteUtilRoundTripsObjectsAndWritesBits() throws Exception {
        // The list mixes a String, a boxed int and a Date. List.equals compares element by
        // element, so the list read back need not be the same List class.
        List<Object> list = List.of("Orange", 7, new Date(5));
        assertEquals(list, ByteUtil.byteToObject(ByteUtil.objectToByte(list)));
        byte[] bytes = {(byte) 0xA0, 0x05};
        // Worked: 0xA0 is 10100000 and 0x05 is 00000101. Bits are written high bit first, and each
        // byte is padded to eight digits, which keeps the leading zeros of 0x05.
        assertEquals("1010000000000101", ByteUtil.byteToBit(bytes));
        StringBuilder sb = new StringBuilder("bits:");
        // This form appends after the builder's existing text and returns nothing to compare.
        ByteUtil.byteToBit(bytes, sb);
        assertEquals("bits:1010000000000101", sb.toString());
    }

    @Test
    public void classUtilTellsTypesAndMakesInstances() throws Exception {
        // Date counts as a base data type alongside the primitives; Object does not.
        assertTrue(ClassUtil.isBaseDataType(int.class) && ClassUtil.isBaseDataType(Date.class));
        assertFalse(ClassUtil.isBaseDataType(Object.class));
        assertEquals(Object.class, ClassUtil.newInstance(Object.class).getClass());
        assertEquals(new Args(0, false, null), ClassUtil.newInstance(Args.class));
        assertTrue(ClassUtil.isCollection(ArrayList.class));
        // HashMap is a Map, and Map is not a Collection, so the check fails.
        assertFalse(ClassUtil.isCollection(HashMap.class));
        assertTrue(ClassUtil.isArray(int[].class));
        assertFalse(ClassUtil.isArray(String.class));
    }

    @Test
    public void md5OfStringBytesAndStreamMatchKnownDigests() throws Exception {
        HexFormat hex = HexFormat.of();
        // md5 returns raw digest bytes; HexFormat.of() turns them into lowercase hex to match the
        // expected string.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", hex.formatHex(MD5Util.md5("abc")));
        byte[] data = "abc".repeat(1000).getBytes(); // read as 1024 + 1024 + 952
        assertEquals("8f33d0ecfe648a745b169baf8a77658b", hex.formatHex(MD5Util.md5(data)));
        // The same bytes fed through a stream in chunks must give the same digest as hashing the
        // array in one go.
        assertArrayEquals(MD5Util.md5(data), MD5Util.md5(new ByteArrayInputStream(data)));
    }

    @Test
    public void displayUtilGivesContextsMetrics() {
        RuntimeEnvironment.setQualifiers("w360dp-xxhdpi");
        // xxhdpi scales by 3, so 360dp becomes 360 × 3 = 1080 pixels.
        assertEquals(1080, DisplayUtil.getDisplayMetrics(RuntimeEnvironment.getApplication()).widthPixels);
    }
}
