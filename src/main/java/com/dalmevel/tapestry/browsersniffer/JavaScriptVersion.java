package com.dalmevel.tapestry.browsersniffer;

import java.util.Iterator;

import org.apache.commons.lang.enums.ValuedEnum;

/**
 * An enumeration of JavaScript versions supported by web browsers.
 *
 */
public class JavaScriptVersion extends ValuedEnum
{

  /**
   * The values run opposite to the version numbers. 1.5 is 0, and each older version is one
   * higher, so a smaller value means a newer version.
   */
  public final static int JAVASCRIPT_1_5_VALUE = 0;

  public final static int JAVASCRIPT_1_4_VALUE = JAVASCRIPT_1_5_VALUE + 1;

  public final static int JAVASCRIPT_1_3_VALUE = JAVASCRIPT_1_4_VALUE + 1;

  public final static int JAVASCRIPT_1_2_VALUE = JAVASCRIPT_1_3_VALUE + 1;

  public final static int JAVASCRIPT_1_1_VALUE = JAVASCRIPT_1_2_VALUE + 1;

  public final static int JAVASCRIPT_1_0_VALUE = JAVASCRIPT_1_1_VALUE + 1;

  /**
   * 0.0 marks an unknown version and takes the highest value, 6, one above JAVASCRIPT_1_0_VALUE at
   * 5.
   */
  public final static int JAVASCRIPT_0_0_VALUE = JAVASCRIPT_1_0_VALUE + 1;

  /**
   * Enum instance representing JavaScript version 1.5.
   */
  public final static JavaScriptVersion JAVASCRIPT_1_5 = new JavaScriptVersion("1.5",
      JAVASCRIPT_1_5_VALUE);

  /**
   * Enum instance representing JavaScript version 1.4.
   */
  public final static JavaScriptVersion JAVASCRIPT_1_4 = new JavaScriptVersion("1.4",
      JAVASCRIPT_1_4_VALUE);

  /**
   * Enum instance representing JavaScript version 1.3.
   */
  public final static JavaScriptVersion JAVASCRIPT_1_3 = new JavaScriptVersion("1.3",
      JAVASCRIPT_1_3_VALUE);

  /**
   * Enum instance representing JavaScript version 1.2.
   */
  public final static JavaScriptVersion JAVASCRIPT_1_2 = new JavaScriptVersion("1.2",
      JAVASCRIPT_1_2_VALUE);

  /**
   * Enum instance representing JavaScript version 1.1.
   */
  public final static JavaScriptVersion JAVASCRIPT_1_1 = new JavaScriptVersion("1.1",
      JAVASCRIPT_1_1_VALUE);

  /**
   * Enum instance representing JavaScript version 1.0.
   */
  public final static JavaScriptVersion JAVASCRIPT_1_0 = new JavaScriptVersion("1.0",
      JAVASCRIPT_1_0_VALUE);

  /**
   * Enum instance representing JavaScript version 0.0. This value is unknown.
   */
  public final static JavaScriptVersion JAVASCRIPT_0_0 = new JavaScriptVersion("0.0",
      JAVASCRIPT_0_0_VALUE);

  /**
   * Constructs a new <code>JavaScriptVersion</code>. This constructor is declared protected since
   * this class can be extended but not instantiated.
   * 
   * @param name
   *            the name of the enum
   * @param id
   *            the value of the enum
   */
  protected JavaScriptVersion(String name, int id)
  {
    // Registers this instance under JavaScriptVersion, which getEnum and iterator read.
    super(name, id);
  }

  /**
   * Retrieves the enum with the given value.
   * 
   * @param id
   *            value of the enum
   * @return the enum <code>JavaScriptVersion</code>, or <code>null</code> if there is no enum
   *         with the given value
   */
  public static JavaScriptVersion getEnum(int id)
  {
    // Any value outside 0 to 6 returns null.
    return (JavaScriptVersion) getEnum(JavaScriptVersion.class, id);
  }

  public static Iterator iterator()
  {
    // Yields versions newest first, ending with 0.0.
    return iterator(JavaScriptVersion.class);
  }

}
