package com.i2.explore.jaguar.common.dbdata;

import com.i2.explore.jaguar.common.core.StringUtils;
import com.i2.explore.jaguar.common.dbdata.MetamodelColumnInfo.Type;
import com.i2.explore.jaguar.common.text.FastStringBuffer;
import com.i2.explore.util.AspectDefs;
import com.i2.explore.xdapi.XDException;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 *
 * A map from metamodel columns to their corresponding localized text columns.
 * <p>This map allows clients to determine which metamodel columns are
 * localized and allows them to map from a metamodel column and a locale
 * group to the corresponding text column index.
 * <p>The localized text columns of a metamodel column type are ordered
 * by the code of their locale group. The map can be used to obtain this
 * ordering. It also checks that special groups of columns are either
 * localized together or not at all.</p>
 * <p>This class defines a localization ordering using nested
 * maps. The top-level map maps from a metamodel column type to a
 * map which maps from locale group code to locale text index.</p>
 * <p>This class can be used as follows:</p>
 * <ul>
 * <li>For each LocaleGroup, call addLocaleGroup(LocaleGroup).</li>
 * <li>For each MetamodelColumnInfo, call addMetamodelColumnInfo(MetamodelColumnInfo).</li>
 * <li>Call init() after all LocaleGroups and MetamodelColumnInfos are added.</li>
 * </ul>
 * @see LocaleGroup
 * @see MetamodelColumnInfo
 */
public class MetamodelLocaleMap implements Serializable
{
  /**
   * When false, isLocalized answers false for every type, so every getter that checks it reports
   * the type as unlocalized, whatever was added.
   */
  private boolean _isDbLocalized;

  /**
   * This vector of column type arrays is used by checkGroupedColumns to
   * check that each set of columns is either not localized at
   * all or localized together.
   */
  private Vector _specialColumnGroups;

  /**
   * Create an object that maps from metamodel columns to the
   * localized columns that are available to those metamodel columns.
   * @param isDbLocalized true iff database has any localized types
   * @param specialColumnGroups column type arrays that must be localized as a group
   */
  public MetamodelLocaleMap(boolean isDbLocalized, Vector specialColumnGroups)
  {
    _isDbLocalized = isDbLocalized;
    _specialColumnGroups = specialColumnGroups;
  }

  /**
   * Returns a string form of this class.
   * @return a string form of this class
   */
  public String toString() { return toString(false); }

  /**
   * Returns a string form of this class with optional
   * embedded info for all added columns and locale groups.
   * @param detail if true, include added groups and columns
   * @return a string form of this class
   */
  public String toString(boolean detail)
  {
    FastStringBuffer buf = new FastStringBuffer();

    buf.append("MetamodelLocaleMap: ");
    buf.append(_localeGroupVec.size());
    buf.append(" LocaleGroups, ");
    buf.append(_mmColVec.size());
    buf.append(" MetaModelColumnInfos");

    if (detail)
    {
      buf.append(AspectDefs.NEWLINE);
      buf.append("  LocaleGroups:");
      buf.append(AspectDefs.NEWLINE);
      for (Enumeration grpElems = _localeGroupVec.elements(); grpElems.hasMoreElements(); )
      {
        LocaleGroup grp = (LocaleGroup)grpElems.nextElement();
        buf.append("    ");
        buf.append(grp);
        buf.append(AspectDefs.NEWLINE);
      }

      buf.append(AspectDefs.NEWLINE);
      buf.append("  MetamodelColumnInfos:");
      buf.append(AspectDefs.NEWLINE);
      for (Enumeration mmElems = _mmColVec.elements(); mmElems.hasMoreElements(); )
      {
        MetamodelColumnInfo mmCol = (MetamodelColumnInfo)mmElems.nextElement();
        buf.append("    ");
        buf.append(mmCol);
        buf.append(AspectDefs.NEWLINE);
      }
    }

    return buf.toString();
  }

  /**
   * Finish the construction of an object of this class.
   * <p>Clients must call this method after all LocaleGroups
   * and MetamodelColumnInfos are added to an instance.
   * @throws XDException when the added data is inconsistent
   */
  public void init() throws XDException
  {
    // The id map is built before the early return below, so getLocaleGroup(long) works even when
    // no column infos were added. The size check keeps a second init() from rebuilding it.
    if (_localeGroupVec.size() > 0 && _groupByIdHt.size() == 0) initGroupByIdHt(_groupByIdHt);
    // With no groups or no columns, the ordering, column and composite maps stay empty and the
    // group check is skipped, so every type reads as unlocalized.
    if (_localeGroupVec.size() == 0 || _mmColVec.size() == 0) return;

    Hashtable colInfoVecHt = gatherColInfos(_mmColVec);
    initLocaleOrdering(colInfoVecHt, _groupOrderHt, _columnArrHt);

    // Must run after initLocaleOrdering, because it reads _groupOrderHt to find each composite's
    // index.
    initCompositeIdx(_mmColVec, _columnArrHt, _compositeIdxHt, _isTypeLoczHt);

    // Must run last: it relies on isLocalized, which only sees what initCompositeIdx wrote to
    // _isTypeLoczHt.
    checkGroupedColumns();
  }

  /**
   * Add a locale group to which an object of this instance maps.
   * @param locGrp the locale group to which a MetamodelColumnInfo maps
   */
  public void addLocaleGroup(LocaleGroup locGrp)
  {
    _localeGroupVec.addElement(locGrp);
  }

  /**
   * Add a metamodel column info which maps to the (presumably) localized
   * column name it holds.
   * @param colInfo an object that maps a localized column to its
   *        locale group and its column name
   */
  public void addMetamodelColumnInfo(MetamodelColumnInfo colInfo)
  {
    _mmColVec.addElement(colInfo);
  }

  /**
   * Return true iff the client added some data.
   * @return true iff the client added some data
   */
  public boolean isLoaded() { return _localeGroupVec.size() > 0 || _mmColVec.size() > 0; }

  /**
   * Return true iff the given metamodel column is localized.
   * @param type metamodel column type
   * @return true iff the given metamodel column is localized
   */
  public boolean isLocalized(Type type) throws XDException
  {
    // a database without localized types reports no type as localized
    if (_isDbLocalized == false) return false;

    // Only types that have a composite column ever get an entry here. A type with text columns but
    // no composite therefore reads as unlocalized.
    Boolean isLocz = (Boolean)_isTypeLoczHt.get(type);

    if (isLocz == null) return false;

    return isLocz.booleanValue();
  }

  /**
   * Get the locale-based index of a metamodel column for a given locale.
   * <p>The index is the position of the locale group within the locale
   * groups of the column type, ordered by locale group code.</p>
   * @param type a localized metamodel column
   * @param localeInfo the info object for a locale
   * @return locale-dependent column index, or -1 if the type is not localized
   *         or the locale group is unknown
   */
  public int getLocaleTextIndex(Type type, LocaleInfo localeInfo) throws XDException
  {
    if (isLocalized(type) == false) return -1;

    LocaleGroup localeGroup = getLocaleGroup(localeInfo);
    if (localeGroup == null) return -1;

    return getLocaleTextIndex(type, localeGroup);
  }

  /**
   * Get the locale-based index of a metamodel column for a given locale group id.
   * @see #getLocaleTextIndex(Type, LocaleInfo)
   */
  public int getLocaleTextIndex(Type type, long localeGroupId) throws XDException
  {
    Long localeGroupIdInt = new Long(localeGroupId);
    // The map stays empty until init(), so this returns -1 before then. Unlike the LocaleInfo
    // overload, this one does not consult isLocalized.
    LocaleGroup localeGroup = (LocaleGroup)_groupByIdHt.get(localeGroupIdInt);
    if (localeGroup == null) return -1;

    return getLocaleTextIndex(type, localeGroup);
  }

  /**
   * Get the locale-based index of a metamodel column for a given locale group.
   * @see #getLocaleTextIndex(Type, LocaleInfo)
   */
  public int getLocaleTextIndex(Type type, LocaleGroup localeGroup) throws XDException
  {
    Hashtable typeHt = (Hashtable)_groupOrderHt.get(type);
    if (typeHt == null) return -1; // not localized

    // If two columns of a type share a code, the later sort position wins. For example, codes
    // "b","a","b" sort to a,b,b, giving a->0 and b->2.
    Integer order = (Integer)typeHt.get(localeGroup.getCode());
    if (order == null) return -1; // no column for this locale group

    return order.intValue();
  }

  /**
   * Get the composite index of the given metamodel column type.
   * <p>The composite index is the locale-based index of the default
   * locale group for that type.</p>
   * @param type metamodel column type that is presumably composite
   * @return column index of matching composite column or -1 if no composite
   */
  public int getCompositeIndex(Type type) throws XDException
  {
    if (isLocalized(type) == false) return -1;

    Integer compIdxInt = (Integer)_compositeIdxHt.get(type);
    if (compIdxInt == null) return -1;

    return compIdxInt.intValue();
  }

  /**
   * Get the column names of a type in increasing locale group code order.
   * @param type column type to find
   * @return column names in increasing locale group code order, or null if not localized
   */

  public String[] getColumnNameArray(Type type) throws XDException
  {
    if (isLocalized(type) == false) return null;

    String[] colArray = (String[])_columnArrHt.get(type);
    return colArray;
  }

  /**
   * Return the number of columns in a set of column names.
   * @param type column type to find
   * @return the number of columns in a set of column names, or -1 if not localized
   */
  public int getColumnCount(Type type) throws XDException
  {
    if (isLocalized(type) == false) return -1;

    // Not null here: isLocalized is true only for types whose ordering and column array were
    // stored together in initLocaleOrdering.
    String[] colArray = getColumnNameArray(type);
    return colArray.length;
  }

  /**
   * Get a locale group by id.
   * @param localeGroupId locale group id (ensure matching long)
   * @return a locale group by id or null if not found
   */
  public LocaleGroup getLocaleGroup(long localeGroupId) throws XDException
  {
    Long grpId = new Long(localeGroupId); // ensure same obj type
    LocaleGroup grp = (LocaleGroup)_groupByIdHt.get(grpId);
    return grp;
  }


  /**
   * Get a locale group by locale info object.
   * @param localeInfo the locale info
   */

  public LocaleGroup getLocaleGroup(LocaleInfo localeInfo) throws XDException
  {
    return localeInfo.getLocaleGroup();
  }

  /**
   * Get the vector of added locale groups.
   * @return a vector of locale group objects
   */
  public Vector getLocaleGroups() throws XDException
  {
    return _localeGroupVec;
  }

  /**
   * Create a set of aliases that can be appended to unlocalized text columns.
   * @param mmType the metamodel type for the unlocalized text columns
   * @param labelPrefix a string to prefix each alias label number (e.g. to avoid dups)
   */
  public String[] createLoczAliases(Type mmType, String labelPrefix) throws XDException
  {
    // Callers must pass a localized type. Otherwise the count is -1 and the array allocation
    // throws NegativeArraySizeException.
    int colCount = getColumnCount(mmType);
    String[] aliasArray = new String[colCount];

    for (int colIdx=0; colIdx<colCount; colIdx++)
    {
      FastStringBuffer buf = new FastStringBuffer();
      buf.append(labelPrefix);
      // For example, prefix "L" with 3 columns gives "L0", "L1", "L2".
      buf.append(colIdx);
      aliasArray[colIdx] = buf.toString();
    }

    return aliasArray;
  }

  /* ---------------------- private methods ---------------------- */

  private void initGroupByIdHt(Hashtable groupByIdHt) throws XDException
  {
    for (Enumeration grpElems = _localeGroupVec.elements(); grpElems.hasMoreElements(); )
    {
      LocaleGroup grp = (LocaleGroup)grpElems.nextElement();
      groupByIdHt.put(new Long(grp.getId()),grp);
    }
  }

  private Hashtable gatherColInfos(Vector mmColVec) throws XDException
  {
    Hashtable colInfoVecHt = new Hashtable();
    for (Enumeration colInfoElems = mmColVec.elements(); colInfoElems.hasMoreElements(); )
    {
      MetamodelColumnInfo colInfo = (MetamodelColumnInfo)colInfoElems.nextElement();

      // Composites get their index from initCompositeIdx instead.
      if (colInfo.getCompositeStatus()) continue; // composites do not dictate locale ordering

      Vector colInfoVec = (Vector)colInfoVecHt.get(colInfo.getType());
      if (colInfoVec == null)
      {
        colInfoVec = new Vector();
        colInfoVecHt.put(colInfo.getType(),colInfoVec);
      }
      colInfoVec.addElement(colInfo);
    }
    return colInfoVecHt;
  }

  private void initLocaleOrdering(Hashtable colInfoVecHt, Hashtable groupOrderHt, Hashtable columnArrHt)
          throws XDException
  {
    // Each vector holds at least one element, because gatherColInfos creates a vector only when it
    // is about to add to it.
    for (Enumeration vecElems = colInfoVecHt.elements(); vecElems.hasMoreElements(); )
    {
      Vector colInfoVec = (Vector)vecElems.nextElement();
      Vector sortedVec = sortColInfos(colInfoVec);

      Hashtable sortOrderHt = createOrderedHt(sortedVec);
      String[] colArray = createColArray(sortedVec);

      MetamodelColumnInfo.Type vecType = getColInfoType(colInfoVec);
      groupOrderHt.put(vecType,sortOrderHt);
      columnArrHt.put(vecType,colArray);
    }
  }

  private Vector sortColInfos(Vector unsortedVec) throws XDException
  {
    Vector sortedVec = new Vector(unsortedVec.size());

    for (Enumeration unsortedElems = unsortedVec.elements(); unsortedElems.hasMoreElements(); )
    {
      MetamodelColumnInfo colInfo = (MetamodelColumnInfo)unsortedElems.nextElement();
      insertSorted(sortedVec,colInfo);
    }

    return sortedVec;
  }

  // inserts colInfo in ascending order of locale group code, compared as strings
  private void insertSorted(Vector sortedVec, MetamodelColumnInfo colInfo) throws XDException
  {
    LocaleGroup colInfoGrp = colInfo.getLocaleGroup();
    // A column without a group aborts init(). Elements already in sortedVec passed this check, so
    // the loop below can read their groups.
    if (colInfoGrp == null) throw new XDException("This metamodel column has no locale group: " + colInfo);

    String colInfoCode = colInfoGrp.getCode();

    // An equal code does not stop the scan, so equal codes keep their arrival order, with the
    // newcomer placed after them.
    int largerIdx = sortedVec.size(); // assume colInfo is largest code in set before loop

    for (int idx=0; idx<sortedVec.size(); idx++)
    {
      MetamodelColumnInfo idxCol = (MetamodelColumnInfo)sortedVec.elementAt(idx);
      String idxColCode = idxCol.getLocaleGroup().getCode();

      // String comparison is by character, so "10" sorts before "9".
      if (colInfoCode.compareTo(idxColCode) < 0)
      {
        largerIdx = idx;
        break;
      }
    }

    sortedVec.add(largerIdx,colInfo);
  }

  // because sorted vec's elements are in an order, they function as a map from index to obj,
  // but we need a map from obj to index, so make one
  private Hashtable createOrderedHt(Vector sortedVec)
  {
    Hashtable sortOrderHt = new Hashtable();

    for (int colIdx=0; colIdx<sortedVec.size(); colIdx++)
    {
      MetamodelColumnInfo colInfo = (MetamodelColumnInfo)sortedVec.elementAt(colIdx);
      String colCode = colInfo.getLocaleGroup().getCode();

      sortOrderHt.put(colCode,new Integer(colIdx));
    }

    return sortOrderHt;
  }

  private Type getColInfoType(Vector colInfoVec)
  {
    // Never empty; see initLocaleOrdering.
    MetamodelColumnInfo colInfo = (MetamodelColumnInfo)colInfoVec.elementAt(0);

    return colInfo.getType();
  }

  private String[] createColArray(Vector sortedVec)
  {
    String[] colArray = new String[sortedVec.size()];

    for (int colIdx=0; colIdx<sortedVec.size(); colIdx++)
    {
      MetamodelColumnInfo colInfo = (MetamodelColumnInfo)sortedVec.elementAt(colIdx);
      String columnName = colInfo.getColumnName();

      colArray[colIdx] = columnName;
    }

    return colArray;
  }

  private void initCompositeIdx(Vector mmColVec, Hashtable columnArrHt, Hashtable compositeIdxHt,
                                Hashtable isTypeLoczHt) throws XDException
  {
    for (Enumeration mmColElems = mmColVec.elements(); mmColElems.hasMoreElements(); )
    {
      MetamodelColumnInfo colInfo = (MetamodelColumnInfo)mmColElems.nextElement();
      if (colInfo.getCompositeStatus() == false) continue; // not a composite, so skip it

      // locate the default locale group in the set of locale groups

      long defLocaleGroupId = -1;
      LocaleGroup defLgr = null;

      // The first group whose active flag equals "DEFAULT", ignoring case, is used. The search
      // repeats for every composite column.
      for(int i=0; i<_localeGroupVec.size(); i++)
      {
        defLgr = (LocaleGroup)_localeGroupVec.elementAt(i);
        if (defLgr.getActiveFlag().equalsIgnoreCase("DEFAULT"))
        {
          defLocaleGroupId = defLgr.getId();
          break;
        }
      }

      // When no group matches, defLgr is left holding the last group scanned. This throw keeps
      // that group from being used as the default.
      if(colInfo.getCompositeStatus() && defLocaleGroupId == -1)
        throw new XDException("There is no default locale group defined in the DB");

      // get the locale group ordering of this column type

      Type colInfoType = colInfo.getType();
      // Reads the field rather than a parameter, so the ordering must already be in _groupOrderHt.
      Hashtable lgrIdxHt = (Hashtable)_groupOrderHt.get(colInfoType);
      if (lgrIdxHt == null)
        isTypeLoczHt.put(colInfoType,Boolean.FALSE); // assume unlocalized
      else
      {
        Integer matchingLgrIdx = null;
        if (defLgr != null)
          matchingLgrIdx = (Integer) lgrIdxHt.get(defLgr.getCode());

        // A default group exists, but this type has no text column for its code.
        if (matchingLgrIdx == null) // no column for the default locale group
          throw new CompositeHasNoSubordinateException(colInfoType,colInfo.getColumnName());
        else
        {
          // The composite index is the default group's sort position. For example, codes
          // "de","en","fr" with default "en" give 1.
          compositeIdxHt.put(colInfoType,matchingLgrIdx);
          isTypeLoczHt.put(colInfoType,Boolean.TRUE);
        }
      }
    }
  }

  /**
   * Make sure that each special group of columns is either
   * localized as a whole or not localized at all.
   */
  private void checkGroupedColumns() throws XDException
  {
    // Only reached when init() had both groups and columns.
    for (Enumeration groupElems = _specialColumnGroups.elements(); groupElems.hasMoreElements();)
    {
      Type[] group = (Type[])groupElems.nextElement();

      // Each group array must have at least one element, or this throws
      // ArrayIndexOutOfBoundsException. A single-element group always passes.
      boolean isPresent = isLocalized(group[0]); // 0 is the first column

      for (int colIdx=1; colIdx<group.length; colIdx++) // skip first one (0)
        if (isPresent != isLocalized(group[colIdx]))
          throw new IncompleteMetamodelGroupException(group);
    }
  }

  // data that maps from metamodel column type and a locale group to
  // the locale text index
  private Vector _localeGroupVec = new Vector();
  private Vector _mmColVec = new Vector();
  /**
   * Entries are written only for types that have a composite column.
   */
  private Hashtable _isTypeLoczHt = new Hashtable(); // [type, bool]
  private Hashtable _groupByIdHt = new Hashtable();  // [grpId, LocaleGroup]
  private Hashtable _compositeIdxHt = new Hashtable(); // [type, compositeIdx]
  private Hashtable _groupOrderHt = new Hashtable(); // [type, [groupCode, order]]
  private Hashtable _columnArrHt = new Hashtable();  // [type, columnArray[ordering]]

  /**
   * Thrown by init() when a special column group is only partly localized. The message lists each
   * type's description.
   */
  public static class IncompleteMetamodelGroupException extends XDException
  {
    public IncompleteMetamodelGroupException(Type[] offendingGroup)
    {
      super(makeErrorString(offendingGroup));
    }

    private final static String makeErrorString(Type[] offendingGroup)
    {
      FastStringBuffer buf = new FastStringBuffer();

      buf.append("Some but not all of these ");
      buf.append("metamodel columns were localized: ");
      buf.append(StringUtils.NEWLINE);

      String[] colNameArray = new String[offendingGroup.length];
      for (int i=0; i<colNameArray.length; i++)
        colNameArray[i] = offendingGroup[i].getDescr();

      buf.append(StringUtils.arrayToCommaSepString(colNameArray));
      buf.append(StringUtils.NEWLINE);

      buf.append("These columns must be localized as a group.");

      return buf.toString();
    }
  }


  // thrown when a composite column has no subordinate column
  // for the default locale group
  public static class CompositeHasNoSubordinateException extends XDException
  {
    public CompositeHasNoSubordinateException(Type colType, String colName)
    {
      super("The composite column " + colName + ", of metamodel column type " +
              colType.getDescr() + ", does not match a subordinate column");
    }
  }

}
