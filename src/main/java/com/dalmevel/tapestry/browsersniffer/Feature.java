package com.dalmevel.tapestry.browsersniffer;

import java.util.Iterator;

import org.apache.commons.lang.enums.ValuedEnum;

/**
 * An enumeration of well known web browser features.
 *
 */
public class Feature extends ValuedEnum
{

  /**
   * The values chain from zero, each one higher than the last, so the 13 features take 0 to 12.
   * Adding a constant anywhere but the end renumbers every later feature.
   */
  public final static int HTML_VALUE = 0;

  public final static int IMAGES_VALUE = HTML_VALUE + 1;

  public final static int FRAMES_VALUE = IMAGES_VALUE + 1;

  public final static int TABLES_VALUE = FRAMES_VALUE + 1;

  public final static int JAVA_VALUE = TABLES_VALUE + 1;

  public final static int PLUGINS_VALUE = JAVA_VALUE + 1;

  public final static int CSS2_VALUE = PLUGINS_VALUE + 1;

  /**
   * CSS1 follows CSS2, so CSS2_VALUE is 6 and CSS1_VALUE is 7. The numbers follow declaration
   * order, not CSS level.
   */
  public final static int CSS1_VALUE = CSS2_VALUE + 1;

  public final static int IFRAMES_VALUE = CSS1_VALUE + 1;

  public final static int XML_VALUE = IFRAMES_VALUE + 1;

  public final static int DOM_VALUE = XML_VALUE + 1;

  public final static int HDML_VALUE = DOM_VALUE + 1;

  public final static int WML_VALUE = HDML_VALUE + 1;

  /**
   * Enum instance signifying the presence of HTML in a browser.
   */
  public final static Feature HTML = new Feature("html", HTML_VALUE);

  /**
   * Enum instance signifying the presence of Images in a browser.
   */
  public final static Feature IMAGES = new Feature("images", IMAGES_VALUE);

  /**
   * Enum instance signifying the presence of Frames in a browser.
   */
  public final static Feature FRAMES = new Feature("frames", FRAMES_VALUE);

  /**
   * Enum instance signifying the presence of Tables in a browser.
   */
  public final static Feature TABLES = new Feature("tables", TABLES_VALUE);

  /**
   * Enum instance signifying the presence of Java in a browser.
   */
  public final static Feature JAVA = new Feature("java", JAVA_VALUE);

  /**
   * Enum instance signifying the presence of Plugins in a browser.
   */
  public final static Feature PLUGINS = new Feature("plugins", PLUGINS_VALUE);

  /**
   * Enum instance signifying the presence of Cascading Style Sheets level 2.0 in a browser.
   */
  public final static Feature CSS2 = new Feature("css2", CSS2_VALUE);

  /**
   * Enum instance signifying the presence of Cascading Style Sheets level 1.0 in a browser.
   */
  public final static Feature CSS1 = new Feature("css1", CSS1_VALUE);

  /**
   * Enum instance signifying the presence of I-Frames in a browser.
   */
  public final static Feature IFRAMES = new Feature("iframes", IFRAMES_VALUE);

  /**
   * Enum instance signifying the presence of XML in a browser.
   */
  public final static Feature XML = new Feature("xml", XML_VALUE);

  /**
   * Enum instance signifying the presence of the Document Object Model in a browser.
   */
  public final static Feature DOM = new Feature("dom", DOM_VALUE);

  /**
   * Enum instance signifying the presence of HDML in a browser.
   */
  public final static Feature HDML = new Feature("hdml", HDML_VALUE);

  /**
   * Enum instance signifying the presence of WML in a browser.
   */
  public final static Feature WML = new Feature("wml", WML_VALUE);

  /**
   * Constructs a new <code>Feature</code>. This constructor is declared protected since this
   * class can be extended but not instantiated.
   * 
   * @param name
   *            the name of the enum
   * @param id
   *            the value of the enum
   */
  protected Feature(String name, int id)
  {
    // Registers this instance under Feature, which getEnum and iterator read.
    super(name, id);
  }

  /**
   * Retrieves the enum with the given value.
   * 
   * @param id
   *            value of the enum
   * @return the enum <code>Feature</code>, or <code>null</code> if there is no enum with the
   *         given value
   */
  public static Feature getEnum(int id)
  {
    // Any value outside 0 to 12 returns null.
    return (Feature) getEnum(Feature.class, id);
  }

  public static Iterator iterator()
  {
    // Yields features in declaration order, from HTML to WML.
    return iterator(Feature.class);
  }

}
