/*
 * Checks, from a package other than browsersniffer, that callers can name Feature and Quirk
 * constants, and that an IE 6 agent string has CSS1 and the SSL-download quirk while Lynx has
 * neither.
 */
package com.dalmevel.tapestry;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.dalmevel.tapestry.browsersniffer.BrowserInfo;
import com.dalmevel.tapestry.browsersniffer.Feature;
import com.dalmevel.tapestry.browsersniffer.Quirk;

/**
 * Names features and quirks from outside their package, as a page would.
 */
public class BrowserFeaturesTest
{
    @Test
    public void featuresAndQuirksCanBeNamedByCallers()
    {
        BrowserInfo ie = new BrowserInfo("Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.0)");
        BrowserInfo lynx = new BrowserInfo("Lynx/2.8.5rel.1 libwww-FM/2.14");
        assertTrue(ie.hasFeature(Feature.CSS1));
        assertFalse(lynx.hasFeature(Feature.CSS1));
        assertTrue(ie.hasQuirk(Quirk.CACHE_SSL_DOWNLOADS));
        assertFalse(lynx.hasQuirk(Quirk.CACHE_SSL_DOWNLOADS));

        String text = ie.toString();
        // The whole quirks map must appear with exactly this order and spelling, so the match
        // fails if toString lists the quirks any other way.
        assertTrue(text.indexOf("quirks={must_cache_forms=false, avoid_popup_windows=false, cache_ssl_downloads=true, "
            + "break_disposition_header=false, empty_file_input=false, scrollbar_in_way=true}") > -1);
    }
}
