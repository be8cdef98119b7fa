package com.i2.explore.jaguar.xdapiimp;

import com.i2.explore.jaguar.common.core.EmptyEnumeration;
import com.i2.explore.jaguar.common.dbdata.MetamodelLocaleMap;
import com.i2.explore.jaguar.common.ejbintf.AppConnection;
import com.i2.explore.jaguar.common.ejbintf.SystemService;
import com.i2.explore.jaguar.common.ejbintf.UnitService;
import com.i2.explore.jaguar.common.entity.Entity;
import com.i2.explore.jaguar.common.entitygroup.EntityAdjunct;
import com.i2.explore.jaguar.common.entitygroup.EntityGroup;
import com.i2.explore.jaguar.common.entitygroup.EntityGroupList;
import com.i2.explore.jaguar.common.entitygroup.EntityGroupSetupException;
import com.i2.explore.jaguar.common.entitygroup.EntityMember;
import com.i2.explore.jaguar.common.entitygroup.EntityMemberId;
import com.i2.explore.jaguar.common.entitygroup.EntitySource;
import com.i2.explore.jaguar.common.entitygroup.EntitySourceDerivedInt;
import com.i2.explore.jaguar.common.entitygroup.EntitySourceOutsideCreator;
import com.i2.explore.jaguar.common.entitygroup.EntitySourcePointer;
import com.i2.explore.jaguar.common.entitygroup.EntityVisitor;
import com.i2.explore.jaguar.common.entitygroup.OutsideCreatorVisitor;
import com.i2.explore.jaguar.common.uom.FormulaData;
import com.i2.explore.jaguar.common.uom.UomConversionRef;
import com.i2.explore.jaguar.common.uom.UomInfo;
import com.i2.explore.xdapi.XDException;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Entity group setup for the client side.
 */
class XDEntityGroupList extends EntityGroupList
{
  //------------------ objects initialized by the pretor method ----

  // User services - set by pretor method.
  private UnitService     _unitService;
  private SystemService   _systemService;

  // ---- The entity groups.
  private EntityGroup     _formulaDataGroup;
  private EntityGroup     _uomInfoGroup;
  private EntityGroup     _uomConvGroup;
  private EntityAdjunct   _localeMapAdjunct;
  private EntityAdjunct   _mmLocaleMapAdjunct;

  /**
   * Constructor.
   */
  XDEntityGroupList(AppConnection appConn) throws XDException
  {
    super(appConn);
  }
  
  /**
   * Prepare the list of groups: fetch the services, then create and
   * initialize the groups and the locale map adjunct.
   */
  @Override
  protected void pretor(Object appConnObj) throws XDException
  {
    AppConnection appConn = (AppConnection) appConnObj;
    // get hold of the services
    try
    {
      _unitService = appConn.getUnitService();
      _systemService = appConn.getSystemService();
    }
    catch (XDException e)
    {
      // Service errors are rewrapped as a setup failure before any group is created, so the group
      // fields stay unassigned.
      throw new EntityGroupSetupException(e, "Error getting a service");
    }

    // ------- Now create groups and locales

    // create the groups
    _formulaDataGroup = new EntityGroup();
    _uomInfoGroup = new EntityGroup();
    _uomConvGroup = new EntityGroup();

    // create the metamodel locale map adjunct
    _mmLocaleMapAdjunct = new XDMetamodelLocaleMapAdjunct(this, 5, this, _systemService);

    // now they can initialize themselves
    initFormulaDataGroup(2,    _formulaDataGroup);
    // The conversion group built next points into _formulaDataGroup, so that group must already
    // exist and be initialized first; keep this call order.
    initUomInfoGroup(3,        _uomInfoGroup);
    initUomConvGroup(4,        _uomConvGroup);
  }

  /**
   * Return the group for the given group index, or null if there is none.
   */
  @Override
  public EntityGroup getGroup(int groupIdx)
  {
    // These indices must match the ids passed to the init calls and to the adjunct in pretor (2
    // formula data, 3 units, 4 conversions, 5 locale map); renumbering one side alone breaks
    // lookup.
    switch (groupIdx)
    {
      case 4: return _uomConvGroup;
      case 3: return _uomInfoGroup;
      case 2: return _formulaDataGroup;
      // The adjunct is returned through the same lookup as the groups, so it shares their index
      // space.
      case 5: return _mmLocaleMapAdjunct;

      // Any other index, including 0 and 1, has no group here.
      default: return null;
    }
  }

  //----------------------------------------------------------------------------------------
  //----------------------- Group initialization code --------------------------------------
  //----------------------------------------------------------------------------------------
  //----------------------------------------------------------------------------------------

  /**
   * Initialize the group of FormulaData objects.
   */
  private void initFormulaDataGroup(final int fdId, final EntityGroup fdGroup)
  {
    try
    {
      OutsideCreatorVisitor ocv = new OutsideCreatorVisitor()
        {
          @Override
          public Enumeration getCreatedEntities() throws XDException
          {
            // Each call fetches the formulas from the unit service again; an XDException from the
            // service propagates to the caller.
            Vector fdVec = _unitService.getFormulas();
            return fdVec.elements();
          }
        };
      EntitySourceOutsideCreator creatorSrc = new EntitySourceOutsideCreator(ocv);

      // member information
      EntityMember[] memberInfo = new EntityMember[FormulaData._methods.getMemberCount()];

      // the father
      memberInfo[0] = new EntityMember(
        new EntityMemberId(fdGroup, 0),
        creatorSrc, EntityMemberId.OUTSIDE_CREATOR_MEMBER);

      // the second father
      memberInfo[1] = new EntityMember(
        new EntityMemberId(fdGroup, 1),
        creatorSrc, EntityMemberId.OUTSIDE_CREATOR_MEMBER);

      // the representation
      memberInfo[2] = new EntityMember(
        new EntityMemberId(fdGroup, 2),
        creatorSrc, EntityMemberId.OUTSIDE_CREATOR_MEMBER);

      // measures
      memberInfo[3] = new EntityMember(
        new EntityMemberId(fdGroup, 3),
        creatorSrc, EntityMemberId.OUTSIDE_CREATOR_MEMBER);
      // Only the array index decides a member's slot, not the order of these assignments; the
      // array is sized from FormulaData._methods, so that count must cover every index up to 8.
      memberInfo[4] = new EntityMember(
        new EntityMemberId(fdGroup, 4),
        creatorSrc, EntityMemberId.OUTSIDE_CREATOR_MEMBER);
      memberInfo[5] = new EntityMember(
        new EntityMemberId(fdGroup, 5),
        creatorSrc, EntityMemberId.OUTSIDE_CREATOR_MEMBER);

      // this member is derived from the measures; deriving it initializes the stack
      EntityMemberId[] stackDataMembers =
      {
        new EntityMemberId(fdGroup, 3),
        new EntityMemberId(fdGroup, 4),
        new EntityMemberId(fdGroup, 5)
      };
      // Member 6 depends on members 3, 4 and 5, so the stack is initialized only after all three
      // measures are loaded.
      memberInfo[6] = new EntityMember(
        new EntityMemberId(fdGroup, 6),
        new EntitySourceDerivedInt(getInitStackVisitor()), stackDataMembers);

      // the stack
      memberInfo[8] = new EntityMember(
        new EntityMemberId(fdGroup, 8),
        creatorSrc, EntityMemberId.OUTSIDE_CREATOR_MEMBER);
      // the display string
      memberInfo[7] = new EntityMember(
        new EntityMemberId(fdGroup, 7),
        creatorSrc, EntityMemberId.OUTSIDE_CREATOR_MEMBER);

      // go for it
      fdGroup.init(fdId, FormulaData._methods, memberInfo, null);
    }
    catch (Throwable t)
    { throw rethrow(t); }
  }

  /**
   * Get a visitor which initializes the stack based on the measures set.
   */
  private EntityVisitor getInitStackVisitor()
  {
    return new EntityVisitor()
    {
      public void visitEntity(Entity formulaDataEnt) throws XDException
      {
        FormulaData formulaData = (FormulaData) formulaDataEnt;

        formulaData.initStack();
      }
    };
  }

  /**
   * Initialize the group of UomInfo objects.
   */
  private void initUomInfoGroup(final int uomId, final EntityGroup uomGroup)
  {
    try
    {
      OutsideCreatorVisitor ocv = new OutsideCreatorVisitor()
        {
          @Override
          public Enumeration getCreatedEntities() throws XDException
          {
            Vector fdVec = _unitService.getUnits();
            return fdVec.elements();
          }
        };
      EntitySourceOutsideCreator creatorSrc = new EntitySourceOutsideCreator(ocv);

      // member information
      EntityMember[] memberInfo = new EntityMember[UomInfo._methods.getMemberCount()];

      // the current id
      memberInfo[0] = new EntityMember(
        new EntityMemberId(uomGroup, 0),
        creatorSrc, EntityMemberId.OUTSIDE_CREATOR_MEMBER);

      // the description ID
      memberInfo[1] = new EntityMember(
        new EntityMemberId(uomGroup, 1),
        creatorSrc, EntityMemberId.OUTSIDE_CREATOR_MEMBER);

      // the translation ID
      memberInfo[2] = new EntityMember(
        new EntityMemberId(uomGroup, 2),
        creatorSrc, EntityMemberId.OUTSIDE_CREATOR_MEMBER);

      // the primary translation
      memberInfo[4] = new EntityMember(
        new EntityMemberId(uomGroup, 4),
        creatorSrc, EntityMemberId.OUTSIDE_CREATOR_MEMBER);

      // the secondary translation
      memberInfo[3] = new EntityMember(
        new EntityMemberId(uomGroup, 3),
        creatorSrc, EntityMemberId.OUTSIDE_CREATOR_MEMBER);

      // the implicit
      memberInfo[6] = new EntityMember(
        new EntityMemberId(uomGroup, 6),
        creatorSrc, EntityMemberId.OUTSIDE_CREATOR_MEMBER);

      // and the measure
      memberInfo[5] = new EntityMember(
        new EntityMemberId(uomGroup, 5),
        creatorSrc, EntityMemberId.OUTSIDE_CREATOR_MEMBER);

      // go for it
      uomGroup.init(uomId, UomInfo._methods, memberInfo, null);
    }
    catch (Throwable t)
    { throw rethrow(t); }
  }

  /**
   * Initialize the group of UomConversionRef objects.
   */
  private void initUomConvGroup(final int uomConvId, final EntityGroup uomConvGroup)
  {
    try
    {
      OutsideCreatorVisitor ocv = new OutsideCreatorVisitor()
        {
          @Override
          public Enumeration getCreatedEntities() throws XDException
          {
            Vector fdVec = _unitService.getUnitConversions();
            return fdVec.elements();
          }
        };
      EntitySourceOutsideCreator creatorSrc = new EntitySourceOutsideCreator(ocv);

      // member information
      EntityMember[] memberInfo = new EntityMember[UomConversionRef._methods.getMemberCount()];

      // from id
      memberInfo[0] = new EntityMember(
        new EntityMemberId(uomConvGroup, 0),
        creatorSrc, EntityMemberId.OUTSIDE_CREATOR_MEMBER);

      // to id
      memberInfo[1] = new EntityMember(
        new EntityMemberId(uomConvGroup, 1),
        creatorSrc, EntityMemberId.OUTSIDE_CREATOR_MEMBER);

      // factor id
      memberInfo[2] = new EntityMember(
        new EntityMemberId(uomConvGroup, 2),
        creatorSrc, EntityMemberId.OUTSIDE_CREATOR_MEMBER);

      // factor on the other end, pointed to by the factor id
      EntitySourcePointer fromSource =
        new EntitySourcePointer(2,
                               _formulaDataGroup);
      // The dependency names the whole formula data group, so those entities load before this
      // factor is resolved.
      memberInfo[3] = new EntityMember(
        new EntityMemberId(uomConvGroup, 3),
        fromSource, new EntityMemberId(_formulaDataGroup));

      // go for it
      uomConvGroup.init(uomConvId, UomConversionRef._methods, memberInfo, null);
    }
    catch (Throwable t)
    { throw rethrow(t); }
  }

  // rethrows any throwable without declaring it
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
  {
    // The cast is unchecked, so any Throwable, checked or not, leaves unchanged and unwrapped; it
    // never returns, and callers write "throw rethrow(t)" only so the compiler sees the path end.
    throw (T) thrown;
  }

  /**
   * Client-side adjunct holding the single MetamodelLocaleMap, which is loaded
   * from the system service.
   */
  static class XDMetamodelLocaleMapAdjunct extends EntityAdjunct
  {
    // member variables

    // ids
    private EntityMemberId[] _depend;

    // the source of the value
    private EntitySource     _source;

    // the metamodel locale map
    MetamodelLocaleMap       _metamodelLocaleMap;
    private final XDEntityGroupList _groupList;

    /**
     * Constructor.
     */
    XDMetamodelLocaleMapAdjunct(XDEntityGroupList groupList,
                                final int adjId, final EntityGroupList egl,
                                final SystemService systemService)
    {
      super(adjId, "MetamodelLocaleMap adjunct", null, egl);
      try
      {
        _groupList = groupList;

        // make the chief element - source
        _depend = null;
        _source = null;
        OutsideCreatorVisitor ocv = new OutsideCreatorVisitor()
        {
          public Enumeration getCreatedEntities() throws XDException
          {
            // The map is stored as a side effect, and the empty enumeration means this source
            // creates no entities of its own.
            _metamodelLocaleMap = systemService.getMetamodelLocaleMap();
            return new EmptyEnumeration();
          }
        };
        _source = new EntitySourceOutsideCreator(ocv);
        _depend = new EntityMemberId[1];
        // The single dependency is the outside creator marker, the same one used for the group
        // members.
        _depend[0] = EntityMemberId.OUTSIDE_CREATOR_MEMBER;
      }
      catch (Throwable t)
      { throw rethrow(t); }
    }

    /**
     Return string which describes the object.
     */
    public String toString()
    {
      return "Client-side EntityAdjunct for MetamodelLocaleMap";
    }

    /**
     Get the value of the adjunct.
     */
    public Object getValue()
    {
      return _metamodelLocaleMap;
    }

    /**
     Set new value of the adjunct.  The old value is returned.
     */
    public Object setValue(Object newValObj)
    {
      // Any non-null value of another type fails this cast; null is accepted and marks the adjunct
      // as not loaded again.
      MetamodelLocaleMap newVal = (MetamodelLocaleMap) newValObj;
      Object oldVal = _metamodelLocaleMap;

      _metamodelLocaleMap = newVal;
      return oldVal;
    }

    /**
     Get the source that will be used to load the value.
     */
    protected EntitySource getSource()
    {
      return _source;
    }

    /**
     Get the dependencies that need to be loaded prior to the adjunct.
     */
    protected EntityMemberId[] getDepend()
    {
      return _depend;
    }

    /**
     Has the value been loaded?
     */
    protected boolean isAdjunctLoaded()
    {
      // A null map from the system service leaves the adjunct reported as not loaded.
      return (_metamodelLocaleMap != null);
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
    {
      throw (T) thrown;
    }
  }

}
