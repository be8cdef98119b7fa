/*
 * Property constants layered on AspectCommonProp: string keys, valid-value type codes,
 * display-type and case-style char codes, and int query options. AspectPropertyUtils implements
 * this interface and uses the case-style codes.
 */
package com.i2.explore.jaguar.common.dbconst;

/**
 * AspectProperty defines constants for properties
 * 
 */

public interface AspectProperty extends AspectCommonProp {

  public static final String STORAGE_UOM = "storage_uom_id";
  public static final String DISPLAY_UOM = "display_uom_id";
  public static final String DISPLAY_TYPE = "display_type";
  public static final String DISPLAY_LENGTH = "display_length";
  public static final String DISPLAY_PRECISION = "display_precision";
  public static final String CASE_STYLE = "case_style";
  public static final String UNIT_DISPLAY_POSITION = "unit_display_position";
  public static final String IS_COMMA_DISPLAYED = "is_comma_displayed";
  public static final String IS_SCI_NOTATION = "is_sci_notation";
  public static final String DATATYPE_ID = "datatype_id";
  public static final String VALID_VALUE_FLAG = "valid_value_flag";

  /**
   * Valid-value types exist in both String and char form. The char set adds VV_NONE, which has no
   * String form here.
   */
  public static final String VV_TYPE_ENUM = "E";
  public static final String VV_TYPE_RANGE = "R";
  public static final String VV_TYPE_PATTERN = "P";

  public static final char VV_ENUM = 'E';
  public static final char VV_RANGE = 'R';
  public static final char VV_PATTERN = 'P';
  public static final char VV_NONE = 'N';

  /**
   * Letters repeat across groups: DISPLAY_TYPE_POINTER and VV_PATTERN are both 'P',
   * DISPLAY_TYPE_URL and CASE_UPPER are both 'U', DISPLAY_TYPE_INT and CASE_INSENSITIVE are both
   * 'I', and DISPLAY_TYPE_NUMBER and VV_NONE are both 'N'. An equality test cannot tell them
   * apart, so compare a value only against its own group.
   */
  public static final char DISPLAY_TYPE_INT = 'I';
  public static final char DISPLAY_TYPE_POINTER = 'P';
  public static final char DISPLAY_TYPE_DATE = 'D';
  public static final char DISPLAY_TYPE_TIMESTAMP = 'T';
  public static final char DISPLAY_TYPE_NUMBER = 'N';
  public static final char DISPLAY_TYPE_STRING = 'C';
  public static final char DISPLAY_TYPE_BOOLEAN = 'B';
  public static final char DISPLAY_TYPE_MONEY = 'M';
  public static final char DISPLAY_TYPE_URL = 'U';

  /**
   * AspectPropertyUtils.adjustCase accepts only these four letters and throws for any other.
   */
  public static final char CASE_UPPER = 'U';
  public static final char CASE_LOWER = 'L';
  public static final char CASE_SENSITIVE = 'S';
  public static final char CASE_INSENSITIVE = 'I';

  // Query Options
  public static final int NO_CONTEXT_QUERY_OPTION = 1;
  /**
   * Together with NO_CONTEXT_QUERY_OPTION above, the query options run from 1 to 8 with no gap.
   */
  public static final int BASIC_CONTEXT_QUERY = 2;
  public static final int FUZZY_QUERY = 3;
  public static final int SOUNDEX_QUERY = 4;
  public static final int ABOUT_QUERY = 5;
  public static final int ALL_OPTIONS_QUERY = 6;
  public static final int STEM_QUERY = 7;
  public static final int SYNONYM_QUERY = 8;
}
