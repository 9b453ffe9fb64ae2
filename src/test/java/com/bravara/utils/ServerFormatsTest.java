/*
 * Checks two helpers that read server data. DateFormatUtils turns "/Date(ms+offset)/" text into a
 * time in that offset and passes other text through unchanged. ParseUtil turns JSON objects into
 * HashMaps whose values are all strings.
 */
package com.bravara.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ServerFormatsTest {

    @Test
    public void wcfDatesAreShownInTheirOwnOffsetAndOtherTextsUnchanged() {
        // 1764554400000 ms is 02:00 UTC on 2025-12-01, so +0000 gives 02:00 and +0800 gives 10:00.
        assertEquals("2025-12-01 10:00", DateFormatUtils.formatDate2yyMMddHHss("/Date(1764554400000+0800)/"));
        assertEquals("2025-12-01 02:00", DateFormatUtils.formatDate2yyMMddHHss("/Date(1764554400000+0000)/"));
        assertEquals("昨天", DateFormatUtils.formatDate2yyMMddHHss("昨天"));
    }

    @Test
    public void jsonRowsBecomeHashMapsOfStrings() throws Exception {
        List<Map<String, String>> rows = ParseUtil.parseJsonstrToList("[{\"ID\":7,\"title\":\"a\"},{\"ID\":\"8\"}]", null);
        assertEquals(2, rows.size());
        assertTrue(rows.get(0) instanceof HashMap);
        assertEquals("7", rows.get(0).get("ID"));
        assertEquals("a", rows.get(0).get("title"));
        assertEquals("8", rows.get(1).get("ID"));
        assertEquals("3", ParseUtil.parseJsonstrToMap("{\"Clicks\":3}").get("Clicks"));
    }
}
