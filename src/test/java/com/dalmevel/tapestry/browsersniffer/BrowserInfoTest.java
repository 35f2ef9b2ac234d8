/*
 * Tests how BrowserInfo reads User-Agent strings. It covers the browser id, the version parts,
 * platform, operating system, JavaScript level and Gecko data. It then tests the name-and-version
 * patterns that isBrowserEquivalent accepts and the report that main prints.
 */
package com.dalmevel.tapestry.browsersniffer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class BrowserInfoTest
{
    private static final String IE6 = "Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.0)";

    @Test
    public void detectsBrowsersOfDifferentFamilies()
    {
        BrowserInfo ie = new BrowserInfo(IE6);
        assertEquals("ie", ie.getBrowserId());
        assertEquals("6.0", ie.getVersion());
        // The version splits at its first point: "6.0" gives major "6" and a minor that keeps the
        // point, ".0".
        assertEquals("6", ie.getMajorVersion());
        assertEquals(".0", ie.getMinorVersion());
        assertEquals("win", ie.getPlatform());
        // Windows NT 5.0 is reported as "2k", and NT 5.1, below, as "xp".
        assertEquals("2k", ie.getOs());
        assertNull(ie.getGecko());

        BrowserInfo fx = new BrowserInfo("Mozilla/5.0 (Windows; U; Windows NT 5.1; en-US; rv:1.7.12) Gecko/20050915 Firefox/1.0.7");
        assertEquals("fx", fx.getBrowserId());
        assertEquals("1.0.7", fx.getVersion());
        assertEquals("xp", fx.getOs());
        assertEquals("1.5", fx.getJavascript());
        assertEquals("20050915", fx.getGecko());
        assertEquals("1.7.12", fx.getGeckoVersion());

        BrowserInfo sf = new BrowserInfo("Mozilla/5.0 (Macintosh; U; PPC Mac OS X; en) AppleWebKit/125.2 (KHTML, like Gecko) Safari/125.8");
        assertEquals("sf", sf.getBrowserId());
        assertEquals("mac", sf.getPlatform());
        assertEquals("osx", sf.getOs());

        BrowserInfo lynx = new BrowserInfo("Lynx/2.8.5rel.1 libwww-FM/2.14");
        assertEquals("lx", lynx.getBrowserId());
        // Letters after the numeric part go to the letter version, so "2.8.5rel.1" becomes "2.8.5"
        // and "rel.1".
        assertEquals("2.8.5", lynx.getVersion());
        assertEquals("rel.1", lynx.getLetterVersion());
        assertEquals("0.0", lynx.getJavascript());
        assertFalse(lynx.hasFeature(Feature.IMAGES));
    }

    @Test
    public void isBrowserEquivalentMatchesNamesVersionsAndDirections()
    {
        BrowserInfo ie = new BrowserInfo(IE6);
        assertTrue(ie.isBrowserEquivalent("ie"));
        // Names match without regard to case, and a bare version must equal the browser's, so
        // "ie5.5" fails while "ie6" passes.
        assertTrue(ie.isBrowserEquivalent("IE6.0"));
        assertFalse(ie.isBrowserEquivalent("ie5.5"));
        // "up" and "+" accept this version or any later one, and "dn" and "-" accept this version
        // or any earlier one: for 6.0, "ie7up" and "ie5dn" fail.
        assertTrue(ie.isBrowserEquivalent("ie5up"));
        assertTrue(ie.isBrowserEquivalent("ie6+"));
        assertFalse(ie.isBrowserEquivalent("ie7up"));
        assertTrue(ie.isBrowserEquivalent("ie6.5dn"));
        assertTrue(ie.isBrowserEquivalent("ie7-"));
        assertFalse(ie.isBrowserEquivalent("ie5dn"));
        assertFalse(ie.isBrowserEquivalent("ns"));
        assertFalse(ie.isBrowserEquivalent("ns6up"));
        assertFalse(ie.isBrowserEquivalent(""));
        assertTrue(ie.isBrowserEquivalent("ie6"));
        assertTrue(ie.hasQuirk(Quirk.SCROLLBAR_IN_WAY));

        BrowserInfo ie10 = new BrowserInfo("Mozilla/5.0 (compatible; MSIE 10.0; Windows NT 6.2)");
        assertTrue(ie10.isBrowserEquivalent("ie5up"));
        // Versions compare as numbers. 10 is above 9, so "ie9dn" fails, even though "10" sorts
        // before "9" as text.
        assertFalse(ie10.isBrowserEquivalent("ie9dn"));
        assertEquals("1.3", ie10.getJavascript());
        assertTrue(ie10.hasFeature(Feature.CSS1));
    }

    @Test
    public void mainPrintsTheDetection()
    {
        // main writes to System.out, so the stream is swapped for a buffer and restored in finally
        // even if main throws.
        PrintStream stdout = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try
        {
            BrowserInfo.main(new String[] { IE6 });
        }
        finally
        {
            System.setOut(stdout);
        }
        String text = printed.toString();
        assertTrue(text.indexOf("browserId=ie, version=6.0") > -1);
        assertTrue(text.indexOf("isWindows true") > -1);
        assertTrue(text.indexOf("isBrowserEquivalent(\"ie5up\") true") > -1);
        assertTrue(text.indexOf("isNetscape() false") > -1);
    }
}
