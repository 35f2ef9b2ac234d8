package com.dalmevel.tapestry.browsersniffer;

import java.util.Iterator;

import org.apache.commons.lang.enums.ValuedEnum;

/**
 * An enumeration of well known web browser quirks.
 *
 */
public class Quirk extends ValuedEnum
{

  /**
   * The values chain from zero, each one higher than the last, so the six quirks take 0 to 5.
   * Adding one anywhere but after SCROLLBAR_IN_WAY_VALUE renumbers the later quirks.
   */
  public final static int MUST_CACHE_FORMS_VALUE = 0;

  public final static int AVOID_POPUP_WINDOWS_VALUE = MUST_CACHE_FORMS_VALUE + 1;

  public final static int CACHE_SSL_DOWNLOADS_VALUE = AVOID_POPUP_WINDOWS_VALUE + 1;

  public final static int BREAK_DISPOSITION_HEADER_VALUE = CACHE_SSL_DOWNLOADS_VALUE + 1;

  public final static int EMPTY_FILE_INPUT_VALUE = BREAK_DISPOSITION_HEADER_VALUE + 1;

  public final static int SCROLLBAR_IN_WAY_VALUE = EMPTY_FILE_INPUT_VALUE + 1;

  /**
   * Enum instance signifying if a browser must cache data posted to forms so that a user is not
   * asked to 'Confirm Form Resubmission' when using 'Back' or 'Refresh'.
   */
  public final static Quirk MUST_CACHE_FORMS = new Quirk("must_cache_forms", MUST_CACHE_FORMS_VALUE);

  /**
   * Enum instance signifying if a browser must avoid opening new popup windows.
   */
  public final static Quirk AVOID_POPUP_WINDOWS = new Quirk("avoid_popup_windows",
      AVOID_POPUP_WINDOWS_VALUE);

  /**
   * Enum instance signifying if a browser must cache SSL downloads.
   */
  public final static Quirk CACHE_SSL_DOWNLOADS = new Quirk("cache_ssl_downloads",
      CACHE_SSL_DOWNLOADS_VALUE);

  /**
   * Enum instance signifying if a browser doesn't properly understand HTTP/1.1 content
   * disposition response headers.
   */
  public final static Quirk BREAK_DISPOSITION_HEADER = new Quirk("break_disposition_header",
      BREAK_DISPOSITION_HEADER_VALUE);

  /**
   * Enum instance signifying that a file input field cannot have a value set programmatically.
   */
  public final static Quirk EMPTY_FILE_INPUT = new Quirk("empty_file_input",
      EMPTY_FILE_INPUT_VALUE);

  /**
   * Enum instance signifying if a browser views its scroll bars as being in the way of region.
   */
  public final static Quirk SCROLLBAR_IN_WAY = new Quirk("scrollbar_in_way", SCROLLBAR_IN_WAY_VALUE);

  /**
   * Constructs a new <code>Quirk</code>. This constructor is declared protected since this class
   * can be extended but not instantiated.
   * 
   * @param name
   *            the name of the enum
   * @param id
   *            the value of the enum
   */
  protected Quirk(String name, int id)
  {
    // Registers this instance under Quirk, which getEnum and iterator read.
    super(name, id);
  }

  /**
   * Retrieves the enum with the given value.
   * 
   * @param id
   *            value of the enum
   * @return the enum <code>Quirk</code>, or <code>null</code> if there is no enum with the given
   *         value
   */
  public static Quirk getEnum(int id)
  {
    // Any value outside 0 to 5 returns null.
    return (Quirk) getEnum(Quirk.class, id);
  }

  public static Iterator iterator()
  {
    // Yields quirks in declaration order.
    return iterator(Quirk.class);
  }

}
