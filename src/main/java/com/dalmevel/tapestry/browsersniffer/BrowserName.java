package com.dalmevel.tapestry.browsersniffer;

import java.util.Iterator;

import org.apache.commons.lang.enums.ValuedEnum;

/**
 * An enumeration of commonly used web browser names.
 *
 */
public class BrowserName extends ValuedEnum
{
  /**
   * The values form a chain where each is the previous plus one, starting at zero, so the 28 names
   * below take 0 to 27. Inserting a constant mid-chain shifts every later value and changes what
   * getEnum(int) returns for any stored number, so new constants belong after IBROWSE_VALUE.
   */
  public final static int MICROSOFT_INTERNET_EXPLORER_VALUE = 0;

  /**
   * MSIE and MICROSOFT_INTERNET_EXPLORER are separate entries with values 1 and 0, so code
   * matching one does not match the other.
   */
  public final static int MSIE_VALUE = MICROSOFT_INTERNET_EXPLORER_VALUE + 1;

  public final static int NETSCAPE6_VALUE = MSIE_VALUE + 1;

  public final static int NETSCAPE_VALUE = NETSCAPE6_VALUE + 1;

  public final static int GALEON_VALUE = NETSCAPE_VALUE + 1;

  public final static int PHOENIX_VALUE = GALEON_VALUE + 1;

  public final static int MOZILLA_FIREBIRD_VALUE = PHOENIX_VALUE + 1;

  public final static int FIREBIRD_VALUE = MOZILLA_FIREBIRD_VALUE + 1;

  /**
   * Worked example: FIREFOX_VALUE is 8, eight steps after MICROSOFT_INTERNET_EXPLORER_VALUE.
   */
  public final static int FIREFOX_VALUE = FIREBIRD_VALUE + 1;

  public final static int CHIMERA_VALUE = FIREFOX_VALUE + 1;

  public final static int CAMINO_VALUE = CHIMERA_VALUE + 1;

  public final static int EPHIPHANY_VALUE = CAMINO_VALUE + 1;

  public final static int SAFARI_VALUE = EPHIPHANY_VALUE + 1;

  public final static int K_MELEON_VALUE = SAFARI_VALUE + 1;

  public final static int MOZILLA_VALUE = K_MELEON_VALUE + 1;

  public final static int OPERA_VALUE = MOZILLA_VALUE + 1;

  public final static int KONQUEROR_VALUE = OPERA_VALUE + 1;

  public final static int ICAB_VALUE = KONQUEROR_VALUE + 1;

  public final static int LYNX_VALUE = ICAB_VALUE + 1;

  public final static int LINKS_VALUE = LYNX_VALUE + 1;

  public final static int NCSA_MOSAIC_VALUE = LINKS_VALUE + 1;

  public final static int AMAYA_VALUE = NCSA_MOSAIC_VALUE + 1;

  public final static int OMNIWEB_VALUE = AMAYA_VALUE + 1;

  public final static int HOTJAVA_VALUE = OMNIWEB_VALUE + 1;

  public final static int BROWSEX_VALUE = HOTJAVA_VALUE + 1;

  public final static int AMIGA_VOYAGER_VALUE = BROWSEX_VALUE + 1;

  public final static int AMIGA_AWEB_VALUE = AMIGA_VOYAGER_VALUE + 1;

  /**
   * IBROWSE_VALUE ends the chain at 27.
   */
  public final static int IBROWSE_VALUE = AMIGA_AWEB_VALUE + 1;

  /**
   * Microsoft Internet Explorer.
   */
  public final static BrowserName MICROSOFT_INTERNET_EXPLORER = new BrowserName(
      "microsoft internet explorer", MICROSOFT_INTERNET_EXPLORER_VALUE);

  /**
   * Microsoft Internet Explorer.
   */
  public final static BrowserName MSIE = new BrowserName("msie", MSIE_VALUE);

  /**
   * Netscape version 6.
   */
  public final static BrowserName NETSCAPE6 = new BrowserName("netscape6", NETSCAPE6_VALUE);

  /**
   * Netscape.
   */
  public final static BrowserName NETSCAPE = new BrowserName("netscape", NETSCAPE_VALUE);

  /**
   * Enum instance for the Galeon web browser.
   */
  public final static BrowserName GALEON = new BrowserName("galeon", GALEON_VALUE);

  /**
   * Enum instance for the Phoenix web browser.
   */
  public final static BrowserName PHOENIX = new BrowserName("phoenix", PHOENIX_VALUE);

  /**
   * Enum instance for the Mozilla Firebird web browser.
   */
  public final static BrowserName MOZILLA_FIREBIRD = new BrowserName("mozilla firebird",
      MOZILLA_FIREBIRD_VALUE);

  /**
   * Enum instance for the Firebird web browser.
   */
  public final static BrowserName FIREBIRD = new BrowserName("firebird", FIREBIRD_VALUE);

  /**
   * Enum instance for the Firefox web browser.
   */
  public final static BrowserName FIREFOX = new BrowserName("firefox", FIREFOX_VALUE);

  /**
   * Enum instance for the Chimera web browser.
   */
  public final static BrowserName CHIMERA = new BrowserName("chimera", CHIMERA_VALUE);

  /**
   * Enum instance for the Camino web browser.
   */
  public final static BrowserName CAMINO = new BrowserName("camino", CAMINO_VALUE);

  /**
   * Enum instance for the Ephiphany web browser.
   */
  public final static BrowserName EPHIPHANY = new BrowserName("ephiphany", EPHIPHANY_VALUE);

  /**
   * Enum instance for the Safari web browser.
   */
  public final static BrowserName SAFARI = new BrowserName("safari", SAFARI_VALUE);

  /**
   * Enum instance for the K-Meleon web browser.
   */
  public final static BrowserName K_MELEON = new BrowserName("k-meleon", K_MELEON_VALUE);

  /**
   * Enum instance for the Mozilla web browser.
   */
  public final static BrowserName MOZILLA = new BrowserName("mozilla", MOZILLA_VALUE);

  /**
   * Enum instance for the Opera web browser.
   */
  public final static BrowserName OPERA = new BrowserName("opera", OPERA_VALUE);

  /**
   * Enum instance for the Konqueror web browser.
   */
  public final static BrowserName KONQUEROR = new BrowserName("konqueror", KONQUEROR_VALUE);

  /**
   * Enum instance for the iCab web browser.
   */
  public final static BrowserName ICAB = new BrowserName("icab", ICAB_VALUE);

  /**
   * Enum instance for the Lynx web browser.
   */
  public final static BrowserName LYNX = new BrowserName("lynx", LYNX_VALUE);

  /**
   * Enum instance for the Links web browser.
   */
  public final static BrowserName LINKS = new BrowserName("links", LINKS_VALUE);

  /**
   * Enum instance for the NCSA Mosaic web browser.
   */
  public final static BrowserName NCSA_MOSAIC = new BrowserName("ncsa mosaic", NCSA_MOSAIC_VALUE);

  /**
   * Enum instance for the Amaya web browser.
   */
  public final static BrowserName AMAYA = new BrowserName("amaya", AMAYA_VALUE);

  /**
   * Enum instance for the OmniWeb web browser.
   */
  public final static BrowserName OMNIWEB = new BrowserName("omniweb", OMNIWEB_VALUE);

  /**
   * Enum instance for the HotJava web browser.
   */
  public final static BrowserName HOTJAVA = new BrowserName("hotjava", HOTJAVA_VALUE);

  /**
   * Enum instance for the BrowseX web browser.
   */
  public final static BrowserName BROWSEX = new BrowserName("browsex", BROWSEX_VALUE);

  /**
   * Enum instance for the Amiga Voyager web browser.
   */
  public final static BrowserName AMIGA_VOYAGER = new BrowserName("amigavoyager", AMIGA_VOYAGER_VALUE);

  /**
   * Enum instance for the Amiga Aweb web browser.
   */
  public final static BrowserName AMIGA_AWEB = new BrowserName("amiga-aweb", AMIGA_AWEB_VALUE);

  /**
   * Enum instance for the iBrowse web browser.
   */
  public final static BrowserName IBROWSE = new BrowserName("ibrowse", IBROWSE_VALUE);

  /**
   * Constructs a new <code>BrowserName</code>. This constructor is declared protected since this
   * class can be extended but not instantiated.
   * 
   * @param name
   *            the name of the enum
   * @param id
   *            the value of the enum
   */
  protected BrowserName(String name, int id)
  {
    // Registers this instance under BrowserName in the ValuedEnum registry, which is what getEnum
    // and iterator read.
    super(name, id);
  }

  /**
   * Retrieves the enum with the given name.
   * 
   * @param name
   *            name of the enum
   * @return the enum <code>BrowserName</code>, or <code>null</code> if there is no
   *         enum with the given name
   */
  public static BrowserName getEnum(String name)
  {
    // The lookup uses the registered name string exactly as written above, all lower case and with
    // spaces or hyphens kept, such as "k-meleon" or "ncsa mosaic". Other spellings return null.
    return (BrowserName) getEnum(BrowserName.class, name);
  }

  /**
   * Retrieves the enum with the given value.
   * 
   * @param id
   *            value of the enum
   * @return the enum <code>BrowserName</code>, or <code>null</code> if there is no
   *         enum with the given value
   */
  public static BrowserName getEnum(int id)
  {
    // Any value outside 0 to 27 returns null.
    return (BrowserName) getEnum(BrowserName.class, id);
  }

  /**
   * Yields the BrowserName instances in the order they are declared. The Iterator is raw, so
   * callers cast each element.
   */
  public static Iterator iterator()
  {
    return iterator(BrowserName.class);
  }

}
