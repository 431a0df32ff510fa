/*
 * Tests how StandardParser converts between HSV JSON and colour dp hex strings for two strategy
 * codes. parseCommand fills a function schema's strategyValue template, where "$" marks the value
 * and relationDpIdMaps turn template keys into dp ids. parseStatus goes the other way for one dp.
 * Failed conversions return an empty map, which the helpers show as null.
 */
package com.tuya.smart.centralcontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import com.tuya.smart.sdk.bean.ProductStandardConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

/** Colour commands and statuses through StandardParser; HsvColorParser needs android.graphics.Color. */
@RunWith(RobolectricTestRunner.class)
public class StandardParserTest {
    /**
     * These are the strategy codes the parser matches to choose an algorithm.
     */
    private static final String V1 = "dj_v1_hsv_alg", V2 = "dj_v2_color_alg";
    private final StandardParser parser = new StandardParser();

    /**
     * relations alternate a template key and its dp id. An odd count throws an index error, and a
     * key that is not a String throws ClassCastException.
     */
    private static ProductStandardConfig.FunctionSchemaBean function(String strategy, String strategyValue, Object... relations) {
        ProductStandardConfig.FunctionSchemaBean f = new ProductStandardConfig.FunctionSchemaBean();
        f.strategyCode = strategy;
        f.strategyValue = strategyValue;
        f.relationDpIdMaps = new HashMap<>();
        for (int i = 0; i < relations.length; i += 2) f.relationDpIdMaps.put((String) relations[i], relations[i + 1]);
        return f;
    }

    /**
     * Every status schema relates the colour key to dp 5, so only dp 5 parses.
     */
    private static ProductStandardConfig.StatusSchemaBean status(String strategy) {
        ProductStandardConfig.StatusSchemaBean s = new ProductStandardConfig.StatusSchemaBean();
        s.strategyCode = strategy;
        s.strategyValue = "{\"colour\":\"$\"}";
        s.relationDpIdMaps = new HashMap<>();
        s.relationDpIdMaps.put("colour", 5);
        return s;
    }

    private String command(String strategy, String hsv) {
        // The result is keyed by dp id as a string, and get returns null when the parser gave back
        // an empty map.
        return (String) parser.parseCommand(function(strategy, "{\"colour\":\"$\"}", "colour", 5), hsv).get("5");
    }

    private String colour(String strategy, String dp) {
        return (String) parser.parseStatus(status(strategy), 5, dp).get("colour");
    }

    @Test
    public void hsvColourRoundTripsThroughTheDpHex() {
        // The first six digits are the RGB of full magenta. 012c is h 300 (0x12c = 300), and ff ff
        // are s and v at 255.
        assertEquals("ff00ff012cffff", command(V1, "{\"h\":300,\"s\":255,\"v\":255}"));
        for (String hsv : new String[]{"{\"h\":300,\"s\":255,\"v\":255}", "{\"h\":7,\"s\":128,\"v\":64}", "{\"h\":360,\"s\":0,\"v\":25}"}) {
            // Round trips cover the range edges h 360 and s 0 as well as mid values.
            assertEquals(hsv, colour(V1, command(V1, hsv)));
        }
    }

    @Test
    public void hsvTail0168ffffTakesTheColourFromTheRgbDigits() {
        // The tail 0168ffff reads h 360 with s and v at ff. For that tail the colour comes from
        // the leading RGB digits instead: 00ff00 gives h 120 at full s and v.
        assertEquals("{\"h\":120,\"s\":255,\"v\":255}", colour(V1, "00ff000168ffff"));
        // 008000 halves the green, so v becomes 128 (0x80).
        assertEquals("{\"h\":120,\"s\":255,\"v\":128}", colour(V1, "0080000168ffff"));
        // For 8080ff, s = (255-128)/255 × 255 = 127 and h is blue's 240.
        assertEquals("{\"h\":240,\"s\":127,\"v\":255}", colour(V1, "8080ff0168ffff"));
    }

    @Test
    public void v2ColourRoundTripsThroughTheDpHexAndCopiesLiterals() {
        // "mode":"colour" is a literal, copied unchanged to dp 21. "unrelated" has no dp relation,
        // so it produces no dp.
        Map<String, Object> dps = parser.parseCommand(function(V2, "{\"colour\":\"$\",\"mode\":\"colour\",\"unrelated\":\"$\"}",
                "colour", 24, "mode", 21), "{\"h\":196,\"s\":839,\"v\":1000}");
        // V2 uses four hex digits each: 00c4 = 196, 0347 = 839, 03e8 = 1000. TreeMap sorts the
        // keys so the string is stable.
        assertEquals("{21=colour, 24=00c4034703e8}", new java.util.TreeMap<>(dps).toString());
        for (String hsv : new String[]{"{\"h\":196,\"s\":839,\"v\":1000}", "{\"h\":0,\"s\":0,\"v\":10}", "{\"h\":360,\"s\":1000,\"v\":1000}"}) {
            assertEquals(hsv, colour(V2, command(V2, hsv)));
        }
    }

    @Test
    public void invalidColoursFallBackToAnEmptyMap() {
        // ranges: v1 h 0..360, s and v 0..255; v2 h 0..360, s and v 0..1000
        for (String hsv : new String[]{"{\"h\":361,\"s\":0,\"v\":0}", "{\"h\":-1,\"s\":0,\"v\":0}", "{\"h\":0,\"s\":256,\"v\":0}", "{\"h\":0,\"s\":0,\"v\":256}"}) {
            // The first argument is only the failure message; the expectation is null, meaning the
            // parser returned an empty map.
            assertEquals(hsv, null, command(V1, hsv));
        }
        for (String hsv : new String[]{"{\"h\":361,\"s\":0,\"v\":0}", "{\"h\":0,\"s\":1001,\"v\":0}", "{\"h\":0,\"s\":0,\"v\":-1}", "not json"}) {
            assertEquals(hsv, null, command(V2, hsv));
        }
        // malformed dp values, an unknown strategy, a dp id the schema doesn't relate
        assertTrue(parser.parseStatus(status(V1), 5, "ff00ff").isEmpty());
        assertTrue(parser.parseStatus(status(V1), 5, "ff00ff012cfxff").isEmpty());
        // V2 needs twelve digits, and this has eight.
        assertTrue(parser.parseStatus(status(V2), 5, "00c40347").isEmpty());
        assertTrue(parser.parseStatus(status(V2), 5, "00zz034703e8").isEmpty());
        assertTrue(parser.parseStatus(status("origin"), 5, "00c4034703e8").isEmpty());
        assertTrue(parser.parseStatus(status(V2), 6, "00c4034703e8").isEmpty());
        // With no strategyValue there is no template to fill.
        assertTrue(parser.parseCommand(function(V2, null, "colour", 5), "{\"h\":1,\"s\":1,\"v\":1}").isEmpty());
    }
}
