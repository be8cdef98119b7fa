package com.i2.explore.jaguar.xdapiimp;

import com.i2.explore.xdapi.XDCaseStyleENC;
import com.i2.explore.xdapi.XDClassSearchOptions;
import com.i2.explore.xdapi.XDException;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * When an ENC is passed into the api we need the corresponding integer to pass
 * onto the ejb layer.
 * Similarly when an integer is returned from the ejb layer we need the
 * corresponding ENC to return from the api.
 * This class deals with this mapping of enc's to integer's and back.
 */
public class MapENC
{

   private MapENC()
   {
   }

   /**
    * Given the Hashtable map, go through all values, return the key whose
    * value matches.
    * @param map a map of enc objects to integers
    * @param value: the integer to match.
    */
   private static Object toENC(Hashtable map, int value) throws XDException {
      // Linear search of the keys. If two keys shared a value, Hashtable's unspecified order would
      // decide which one is returned.
      Enumeration keys = map.keys();
      while (keys.hasMoreElements()) {
         Object key = keys.nextElement();
         // Only valid for maps whose values are Integer.
         int keyValue = ((Integer) map.get(key)).intValue();
         if (keyValue == value) {
            return key;
         }
      }
      // An unmapped value fails. For example, FilterBy(0) throws, because that map has no 0.
      throw new XDException("No ENC type for value = " + value);
   }

   /**
    * Given the Hashtable map, go through all values, return the key whose
    * value matches.
    * @param map a map of enc objects to Strings
    * @param value: the String to match.
    */
   private static Object toENC(Hashtable map, String value) throws XDException {
      Enumeration keys = map.keys();
      while (keys.hasMoreElements()) {
         Object key = keys.nextElement();
         String keyValue = ((String) map.get(key));
         // Matching is case-sensitive, so CaseStyle("i") throws while CaseStyle("I") gives
         // INSENSITIVE.
         if (keyValue.equals(value)) {
            return key;
         }
      }
      throw new XDException("No ENC type for value = " + value);
   }

   /**
    * Given the enc type return the corresponding value
    * from the given hashtable map.
    * @param map: The map to consult
    * @param enc: The corresponding enc type
    * @return The mapped value
    */
   private static Object fromENC(Hashtable map, Object enc) throws XDException {
      // Hashtable.get rejects a null key; that error is turned into an XDException. An enc that is
      // not in the map returns null.
      try {
         return (map.get(enc));
      }
      catch (Exception e) {
         throw new XDException(e.getMessage());
      }
   }

   private static Hashtable _filterByHash = null;
   private static Hashtable getFilterByHash () {
      // Built on first use and reused after that.
      if (_filterByHash == null) {
         _filterByHash = new Hashtable();
         // FilterBy codes run from 1 to 5 and have no 0. FilterType uses 0 and 6 to 8, so the two
         // ranges do not overlap.
         _filterByHash.put( XDClassSearchOptions.FilterByENC.CLASSNAME,  Integer.valueOf( 1 ) );
         _filterByHash.put( XDClassSearchOptions.FilterByENC.CLASSLABEL,  Integer.valueOf( 2 ) );
         _filterByHash.put( XDClassSearchOptions.FilterByENC.DISPLAYLABEL,  Integer.valueOf( 3 ) );
         _filterByHash.put( XDClassSearchOptions.FilterByENC.ALIAS, Integer.valueOf( 4 ) );
         _filterByHash.put( XDClassSearchOptions.FilterByENC.FILTEROFF,  Integer.valueOf( 5 ) );
      }
      return _filterByHash;
   }

   public static XDClassSearchOptions.FilterByENC FilterBy(int value) throws XDException {
      return (XDClassSearchOptions.FilterByENC)toENC(getFilterByHash(), value);
   }

   public static int FilterBy(XDClassSearchOptions.FilterByENC enc) throws XDException {
      return (  (Integer) fromENC(getFilterByHash(), enc)  ).intValue();
   }

   private static Hashtable _sortByHash = null;
   private static Hashtable getSortByHash () {
      if (_sortByHash == null) {
         _sortByHash = new Hashtable();
         _sortByHash.put( XDClassSearchOptions.SortByENC.CLASSNAME,  Integer.valueOf( 1 ) );
         _sortByHash.put( XDClassSearchOptions.SortByENC.CLASSLABEL,  Integer.valueOf( 2 ) );
         _sortByHash.put( XDClassSearchOptions.SortByENC.DISPLAYLABEL,  Integer.valueOf( 3 ) );
         // For sorting, NONE maps to 0, so SortBy(0) returns NONE.
         _sortByHash.put( XDClassSearchOptions.SortByENC.NONE, Integer.valueOf( 0 ) );
      }
      return _sortByHash;
   }

   public static XDClassSearchOptions.SortByENC SortBy(int value) throws XDException {
      return (XDClassSearchOptions.SortByENC)toENC(getSortByHash(), value);
   }

   public static int SortBy(XDClassSearchOptions.SortByENC enc) throws XDException {
      return ( (Integer) fromENC(getSortByHash(), enc)).intValue();
   }

   private static Hashtable _filterTypeHash = null;
   private static Hashtable getFilterTypeHash () {
      if (_filterTypeHash == null) {
         _filterTypeHash = new Hashtable();
         // STARTSWITH, CONTAINS and EXACTMATCH use 6, 7 and 8; NONE uses 0.
         _filterTypeHash.put( XDClassSearchOptions.FilterTypeENC.STARTSWITH,  Integer.valueOf( 6 ) );
         _filterTypeHash.put( XDClassSearchOptions.FilterTypeENC.CONTAINS,  Integer.valueOf( 7 ) );
         _filterTypeHash.put( XDClassSearchOptions.FilterTypeENC.EXACTMATCH,  Integer.valueOf( 8 ) );
         _filterTypeHash.put( XDClassSearchOptions.FilterTypeENC.NONE, Integer.valueOf( 0 ) );
      }
      return _filterTypeHash;
   }

   public static XDClassSearchOptions.FilterTypeENC FilterType(int value) throws XDException {
      return (XDClassSearchOptions.FilterTypeENC)toENC(getFilterTypeHash(), value);
   }

   public static int FilterType(XDClassSearchOptions.FilterTypeENC enc) throws XDException {
      return ((Integer)fromENC(getFilterTypeHash(), enc)).intValue();
   }

   private static Hashtable _caseStyleHash = null;
   private static Hashtable getCaseStyleHash ()
   {
       if (_caseStyleHash == null) {
         _caseStyleHash = new Hashtable();
         // Case styles map to single-letter strings, not integers, so the String overload of toENC
         // handles them.
         _caseStyleHash.put(XDCaseStyleENC.SENSITIVE, "S");
         _caseStyleHash.put(XDCaseStyleENC.INSENSITIVE, "I");
         _caseStyleHash.put(XDCaseStyleENC.UPPER, "U");
         _caseStyleHash.put(XDCaseStyleENC.LOWER, "L");
      }
      return _caseStyleHash;
   }

   public static XDCaseStyleENC CaseStyle(String value) throws XDException
   {
      return (XDCaseStyleENC)toENC(getCaseStyleHash(), value);
   }

   public static String CaseStyle(XDCaseStyleENC enc) throws XDException
   {
      return (String)fromENC(getCaseStyleHash(), enc);
   }

}
