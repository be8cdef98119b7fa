/*
 * Represents one metamodel class on the client. It wraps the server's TableInfo, answers label,
 * type, family and usage questions from it, keeps tree links for the connection's class cache, and
 * turns server configurations into form descriptors, forms, patterns and properties. Every form
 * request ends in loadForm and loadTree, which pick one of four server sources, work on a copy of
 * the caller's or the connection's FormOptions, and consult the connection's form cache before
 * asking a service. The package-private setChild, setOneChild and upgrade maintain _parent and
 * _children, while getParent and getChildren delegate to the connection's cache to fill them.
 * Remote failures are rethrown through ExceptionFactory.convertRemoteException with a prefix
 * naming the operation.
 */
package com.i2.explore.jaguar.xdapiimp;

import com.i2.explore.jaguar.common.dbdata.AttachmentInfo;
import com.i2.explore.jaguar.common.dbdata.ClassLevelEditPermissions;
import com.i2.explore.jaguar.common.dbdata.ClassRepresentation;
import com.i2.explore.jaguar.common.dbdata.ConfigPreferences;
import com.i2.explore.jaguar.common.dbdata.Field;
import com.i2.explore.jaguar.common.dbdata.FieldDefs;
import com.i2.explore.jaguar.common.dbdata.FormOptions;
import com.i2.explore.jaguar.common.dbdata.LinkField;
import com.i2.explore.jaguar.common.dbdata.LocaleInfo;
import com.i2.explore.jaguar.common.dbdata.LocaleText;
import com.i2.explore.jaguar.common.dbdata.PatternHeaderInfo;
import com.i2.explore.jaguar.common.dbdata.TableInfo;
import com.i2.explore.jaguar.common.dbdata.TableView;
import com.i2.explore.jaguar.common.ejbintf.QueryService;
import com.i2.explore.xdapi.XDAttachment;
import com.i2.explore.xdapi.XDClass;
import com.i2.explore.xdapi.XDClassFamilyENC;
import com.i2.explore.xdapi.XDClassSet;
import com.i2.explore.xdapi.XDClassTypeENC;
import com.i2.explore.xdapi.XDClassUsageENC;
import com.i2.explore.xdapi.XDClientTypeENC;
import com.i2.explore.xdapi.XDException;
import com.i2.explore.xdapi.XDForm;
import com.i2.explore.xdapi.XDFormDescriptor;
import com.i2.explore.xdapi.XDFormOptions;
import com.i2.explore.xdapi.XDFormProperty;
import com.i2.explore.xdapi.XDFormTypeENC;
import com.i2.explore.xdapi.XDGroup;
import com.i2.explore.xdapi.XDItemSet;
import com.i2.explore.xdapi.XDObject;
import com.i2.explore.xdapi.XDOrganizerItem;
import com.i2.explore.xdapi.XDPatternDescriptor;
import com.i2.explore.xdapi.XDPatternTypeENC;
import com.i2.explore.xdapi.XDPreferredFormTypeENC;
import com.i2.explore.xdapi.XDProperty;
import com.i2.explore.xdapi.XDRelationPath;
import com.i2.explore.xdapi.XDUser;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * A class of the metamodel, and a node of the connection's class cache: it holds the server's
 * TableInfo, its parent and one slot per child the server reports. A null slot is a child not
 * fetched yet. Forms, properties and patterns are read from the services on each call; field
 * trees go through the connection's form cache.
 */
public class XDClassImp extends XDObjectImp implements XDClass, ClassRepresentation
{
	/**
	 * The child array is sized from the server's child count with every slot empty, so a fresh
	 * object holds no tree links until the cache fills slots.
	 */
	XDClassImp(TableInfo info, XDBaseConnectionImp connection)
	{
		super(info.getId(), connection);
		_info = info;
		_children = new XDClassImp[info.getChildCount()];
	}

	//---------------------------------------------------------------------------
	// Tree node, for the class caches
	//---------------------------------------------------------------------------

	/**
	 * The parent as held, without fetching.
	 */
	XDClassImp getParentRef()
	{
		return _parent;
	}

	/**
	 * Null for a child not fetched yet.
	 */
	XDClassImp getChild(int index)
	{
		// An index at or past the array length reads as an empty slot rather than raising an
		// out-of-bounds error.
		return (index < _children.length) ? _children[index] : null;
	}

	void setChild(XDClassImp child, int index)
	{
		// The array grows to exactly index + 1 when the slot lies past its end, keeping earlier
		// slots. Example: length 2 and index 4 give length 5, with slots 2 and 3 empty.
		if (index >= _children.length)
			resizeChildren(index + 1);
		_children[index] = child;
		// The back-link is set here, so a child reached through a slot answers getParent and
		// isInCache without a cache call.
		child._parent = this;
	}

	/**
	 * For a detached path: the child becomes the only one held, the other slots are emptied.
	 */
	void setOneChild(XDClassImp child, int index)
	{
		// Example: the server reports 3 children and index is 5, giving a fresh array of 6 slots
		// with only slot 5 filled. Children held before are dropped from this node, though their
		// own parent fields are left as they were.
		_children = new XDClassImp[Math.max(_info.getChildCount(), index + 1)];
		setChild(child, index);
	}

	/**
	 * Takes newer data for the same class while keeping this object and the children it holds.
	 */
	void upgrade(TableInfo info)
	{
		// Replacing _info changes every answer read from it, such as labels, type and child count,
		// while references to this object held elsewhere stay valid.
		_info = info;
		// The resize keeps the first min(old, new) slots. A drop from 5 to 3 children discards
		// what slots 3 and 4 held, and a rise from 3 to 5 adds two empty slots.
		if (info.getChildCount() != _children.length)
			resizeChildren(info.getChildCount());
	}

	int getAssociatedMetaDataCacheID()
	{
		return _info.getAssociatedMetaDataCacheID();
	}

	/**
	 * A copy of this class and of every child it holds, bound to the given connection. The copy has
	 * no parent.
	 */
	XDClassImp cloneXDClassForSharedClassCache(XDBaseConnectionImp connection)
	{
		// The copy shares the same TableInfo object; only the tree links are new.
		XDClassImp copy = new XDClassImp(_info, connection);
		copy._excluded = _excluded;
		// Recursion goes only through held slots, so the copy covers exactly the subtree already
		// fetched. Empty slots stay empty, and each copied child gets the copy as parent through
		// setChild.
		for (int i = 0; i < _children.length; i++)
		{
			if (_children[i] != null)
				copy.setChild(_children[i].cloneXDClassForSharedClassCache(connection), i);
		}
		return copy;
	}

	/**
	 * Classes of a fact hierarchy without root entries have no rows in the root table.
	 */
	boolean isInFactHierarchy() throws XDException
	{
		// getUsage maps unmatched codes to UNKNOWN, so an unrecognized usage makes both of these
		// checks false.
		return getUsage() == XDClassUsageENC.FACT_WITHOUT_ROOT_ENTRIES;
	}

	boolean isInRootlessNonFactHierarchy() throws XDException
	{
		return getUsage() == XDClassUsageENC.NON_FACT_WITHOUT_ROOT_ENTRIES;
	}

	//---------------------------------------------------------------------------
	// Names and metadata
	//---------------------------------------------------------------------------

	/**
	 * The display label in the connection's locale.
	 */
	public String getLabel() throws XDException
	{
		return getDisplayLabel();
	}

	/**
	 * The class label, not localized; classes are looked up by name with it.
	 */
	public String getName() throws XDException
	{
		return _info.getLabel();
	}

	public String getDBName() throws XDException
	{
		return _info.getTableName();
	}

	public String getAliasName() throws XDException
	{
		return _info.getAliasName();
	}

	/**
	 * The aliases the server lists for this class's alias; none when the class has no alias.
	 */
	public String[] getAliasNames() throws XDException
	{
		String alias = getAliasName();
		Vector names = null;
		if (alias != null)
		{
			try
			{
				// One remote call per invocation; the result is not kept.
				names = _connection.getClassBrowserService().getAliasNames(alias);
			}
			catch (XDException e)
			{
				throw ExceptionFactory.convertRemoteException("getAliasNames:", e);
			}
		}
		// A class without alias, or a null reply, gives an empty array, never null. Each element
		// goes through String.valueOf, so a null element becomes the text "null".
		String[] retval = new String[(names == null) ? 0 : names.size()];
		for (int i = 0; i < retval.length; i++)
			retval[i] = String.valueOf(names.elementAt(i));
		return retval;
	}

	public String getDescription() throws XDException
	{
		// localize returns null when the text, the locale or its metamodel map is missing. The
		// stored description is then returned, and that may itself be null.
		String desc = localize(_info.getLoczDescrText(), _connection.getLocaleInfo(), true);
		return (desc != null) ? desc : _info.getDescription();
	}

	public String getDisplayLabel() throws XDException
	{
		return getDisplayLabelFromClassRepresentation(_connection.getLocaleInfo());
	}

	/**
	 * True when the class has a display label of its own rather than its class label.
	 */
	public boolean isDisplayLabel() throws XDException
	{
		// These are the two sources getDisplayLabelFromClassRepresentation tries before its last
		// fallback, so false means that method returns the class label.
		return _info.getLoczDisplayLabelText() != null || _info.getDisplayLabel() != null;
	}

	public int getDisplayOrder() throws XDException
	{
		return _info.getDisplayOrder();
	}

	/**
	 * Type codes: 'F' folder, 'C' container, 'M' meta; anything else is invalid.
	 */
	public XDClassTypeENC getType() throws XDException
	{
		// The code is a single char compared case-sensitively, so a lowercase 'f' counts as
		// INVALID.
		switch (_info.getType())
		{
			case 'F': return XDClassTypeENC.FOLDER;
			case 'C': return XDClassTypeENC.CONTAINER;
			case 'M': return XDClassTypeENC.META;
			default: return XDClassTypeENC.INVALID;
		}
	}

	/**
	 * From the table group: "P" application, "S" system, "U" supplemental; null for another code.
	 */
	public XDClassFamilyENC getFamily() throws XDException
	{
		// The literal comes first in each equals, so a null table group falls through to null
		// instead of throwing; a lowercase "s" also gives null, and isSystemSpecific is then
		// false.
		String group = _info.getTableGroup();
		if ("P".equals(group))
			return XDClassFamilyENC.APPLICATION;
		if ("S".equals(group))
			return XDClassFamilyENC.SYSTEM;
		if ("U".equals(group))
			return XDClassFamilyENC.SUPPLEMENTAL;
		return null;
	}

	public boolean isSystemSpecific() throws XDException
	{
		return getFamily() == XDClassFamilyENC.SYSTEM;
	}

	/**
	 * A flag of this client object only; the server does not keep it.
	 */
	public void setExcluded(boolean value) throws XDException
	{
		// Both clone methods copy the flag, but a new object built from the same TableInfo starts
		// with it false.
		_excluded = value;
	}

	public boolean isExcluded() throws XDException
	{
		return _excluded;
	}

	public String getTag() throws XDException
	{
		return _info.getTag();
	}

	public String getImageURL() throws XDException
	{
		return _info.getImageURL();
	}

	public String getHelpURL() throws XDException
	{
		return _info.getHelpURL();
	}

	/**
	 * The usage is held as the name of its XDClassUsageENC constant; UNKNOWN for any other.
	 */
	public XDClassUsageENC getUsage() throws XDException
	{
		// Whatever encByName cannot match yields null here, which is replaced by UNKNOWN, so this
		// method never returns null.
		Object usage = XDPropertyImp.encByName(XDClassUsageENC.class, _info.getUsage());
		return (usage != null) ? (XDClassUsageENC) usage : XDClassUsageENC.UNKNOWN;
	}

	public String toString()
	{
		return "XDClass{" + _info.getLabel() + " (" + _info.getTableName() + ")}";
	}

	//---------------------------------------------------------------------------
	// ClassRepresentation
	//---------------------------------------------------------------------------

	public String getLabelFromClassRepresentation() throws XDException
	{
		return getName();
	}

	/**
	 * The display label in that locale, else the stored display label, else the class label.
	 */
	public String getDisplayLabelFromClassRepresentation(LocaleInfo currLocale) throws XDException
	{
		// Example: a locale map giving "Kunde" wins; without it a stored display label "Customer"
		// is used; without either, the class label from TableInfo.
		String label = localize(_info.getLoczDisplayLabelText(), currLocale, false);
		if (label == null)
			label = _info.getDisplayLabel();
		return (label != null) ? label : _info.getLabel();
	}

	/**
	 * The locale argument is ignored; the alias is not localized.
	 */
	public String getAliasNameFromClassRepresentation(LocaleInfo currLocale) throws XDException
	{
		return getAliasName();
	}

	//---------------------------------------------------------------------------
	// Class tree
	//---------------------------------------------------------------------------

	/**
	 * The children sorted by display order and label; fetched when a slot is empty.
	 */
	public XDClass[] getChildren() throws XDException
	{
		// Slot order is the server's numbering; the order of the returned array comes from the
		// cache.
		return _connection.getCache().getChildren(_connection, this);
	}

	public XDClassSet getPagedChildren() throws XDException
	{
		// Each call builds a new set object, so paging state belongs to that set alone.
		return new XDChildClassSetImp(_connection, this);
	}

	/**
	 * The number of children on the server, whether held or not.
	 */
	public int getChildCount()
	{
		return _info.getChildCount();
	}

	/**
	 * Null at the root. A class without a held parent gets its parents from the cache first.
	 */
	public XDClass getParent() throws XDException
	{
		// The cache call's return value is not used; _parent is read again afterwards, so the
		// answer depends on the cache having linked this object. At the root _parent stays null,
		// and every call repeats the lookup.
		if (_parent == null)
			_connection.getCache().getParents(_connection, this);
		return _parent;
	}

	/**
	 * From the root down to this class.
	 */
	public XDClass[] getParentPath() throws XDException
	{
		return getParentPath(null);
	}

	/**
	 * From superClass down to this class; throws when superClass is not above it.
	 */
	public XDClass[] getParentPath(XDClass superClass) throws XDException
	{
		// Each class is inserted at index 0 while climbing, so the vector runs from the top down.
		// Example: for C below B below A, getParentPath(B) gathers C, then B, stops, and returns
		// [B, C]; getParentPath(null) returns [A, B, C].
		Vector path = new Vector();
		XDClass cls = this;
		while (cls != null)
		{
			path.insertElementAt(cls, 0);
			// The match test follows the insertion, so superClass itself becomes the first
			// element. Matching by DB name, case-insensitively, also accepts a different object
			// for the same class.
			if (superClass != null && isSameClass(cls, superClass))
				break;
			cls = cls.getParent();
		}
		// cls is null only when the climb passed the root without a match, which is the case
		// reported here.
		if (superClass != null && cls == null)
			throw new XDException(superClass.getName() + " is not a superclass of " + getName());
		XDClass[] retval = new XDClass[path.size()];
		path.copyInto(retval);
		return retval;
	}

	/**
	 * A class counts as a subclass of itself.
	 */
	public boolean isSubclassOf(XDClass otherClass) throws XDException
	{
		// Each step may reach the cache through getParent, so a deep class can cost several
		// fetches on first use. A null otherClass never matches, giving false.
		for (XDClass cls = this; cls != null; cls = cls.getParent())
		{
			if (isSameClass(cls, otherClass))
				return true;
		}
		return false;
	}

	public boolean isBottomClass() throws XDException
	{
		// Uses the server's child count, so a class whose children were never fetched still does
		// not count as a bottom class.
		return getChildCount() == 0;
	}

	/**
	 * True when caching is on and this object hangs below the cached root.
	 */
	public boolean isInCache() throws XDException
	{
		// The climb reads _parent directly, not getParent, so nothing is fetched. A node whose
		// parents were never linked is its own top and matches only if it is the cached root
		// itself.
		XDClassImp top = this;
		while (top._parent != null)
			top = top._parent;
		// When caching is off, the && skips the cache question entirely.
		return _connection.isMetamodelCaching() && _connection.getCache().isRoot(_connection, top);
	}

	/**
	 * Counts the objects of this class and its subclasses.
	 */
	public int getObjectCount() throws XDException
	{
		try
		{
			// The count runs against an empty base tree on this class whose view is named "COUNT",
			// with the DB name as both table and owner.
			return _connection.getQueryService().getCount(getDBName(), createBaseLink(getDBName(), "COUNT"));
		}
		catch (XDException e)
		{
			throw ExceptionFactory.convertRemoteException("getObjectCount:", e);
		}
	}

	/**
	 * A copy of this object with the same parent and held children.
	 */
	public XDClass cloneXDClass() throws XDException
	{
		// The child array is new but holds the same child objects, whose parent field still points
		// at this original. Later setChild calls on either object change only that object's own
		// array.
		XDClassImp copy = new XDClassImp(_info, _connection);
		copy._parent = _parent;
		copy._children = _children.clone();
		copy._excluded = _excluded;
		return copy;
	}

	public XDRelationPath getInitialXDRelationPath() throws XDException
	{
		return new XDRelationPathImp(_connection, getDBName());
	}

	//---------------------------------------------------------------------------
	// Attachments
	//---------------------------------------------------------------------------

	public int getNumberOfClassLevelAttachments() throws XDException
	{
		// Counts only this class's own attachments, and fetches the whole list to do so.
		return getClassAttachmentInfos(this).size();
	}

	public XDAttachment[] getClassLevelAttachments() throws XDException
	{
		return getClassLevelAttachments(false);
	}

	/**
	 * This class's attachments, followed with fromParents by those of each parent up to the root.
	 */
	public XDAttachment[] getClassLevelAttachments(boolean fromParents) throws XDException
	{
		Vector attachments = new Vector();
		// Without fromParents the step yields null, so the body runs once. With it, the step
		// climbs through getParent, which may fetch; the cast holds because getParent returns
		// _parent, an XDClassImp. The result lists this class's attachments first, then each
		// parent's in turn up to the root.
		for (XDClassImp cls = this; cls != null; cls = fromParents ? (XDClassImp) cls.getParent() : null)
		{
			Vector infos = getClassAttachmentInfos(cls);
			for (int i = 0; i < infos.size(); i++)
				attachments.addElement(new XDAttachmentImp(_connection, (AttachmentInfo) infos.elementAt(i), true));
		}
		XDAttachment[] retval = new XDAttachment[attachments.size()];
		attachments.copyInto(retval);
		return retval;
	}

	/**
	 * Null when the class has no picture.
	 */
	public XDAttachment getPictureXDAttachment() throws XDException
	{
		try
		{
			AttachmentInfo info = _connection.getMMEditService().getClassPictureAttachment(getObjectIDValue());
			return (info == null) ? null : new XDAttachmentImp(_connection, info, true);
		}
		catch (XDException e)
		{
			throw ExceptionFactory.convertRemoteException("getPictureXDAttachment:", e);
		}
	}

	//---------------------------------------------------------------------------
	// Form descriptors and patterns
	//---------------------------------------------------------------------------

	/**
	 * SEARCH and RESULT forms are the search configurations of the class, EDIT forms its edit
	 * configurations.
	 */
	public XDFormDescriptor[] getXDFormDescriptors(XDFormTypeENC formType) throws XDException
	{
		// Configurations are read from the server on each call; nothing is cached here.
		Vector views = getTableViews();
		Vector descriptors = new Vector();
		// SEARCH and RESULT map to the same view type, so both requests return the same
		// configurations and differ only in the type given to each descriptor.
		String viewType = getViewType(formType);
		for (int i = 0; i < views.size(); i++)
		{
			TableView view = (TableView) views.elementAt(i);
			if (viewType.equals(view.getViewType()))
				descriptors.addElement(createDescriptor(view, formType));
		}
		XDFormDescriptor[] retval = new XDFormDescriptor[descriptors.size()];
		descriptors.copyInto(retval);
		return retval;
	}

	/**
	 * The SEARCH, then the RESULT, then the EDIT descriptors.
	 */
	public XDFormDescriptor[] getXDFormDescriptors() throws XDException
	{
		// Because SEARCH and RESULT select the same views, each search configuration appears
		// twice, once per type, before the edit configurations.
		XDFormDescriptor[] search = getXDFormDescriptors(XDFormTypeENC.SEARCH);
		XDFormDescriptor[] result = getXDFormDescriptors(XDFormTypeENC.RESULT);
		XDFormDescriptor[] edit = getXDFormDescriptors(XDFormTypeENC.EDIT);
		XDFormDescriptor[] retval = new XDFormDescriptor[search.length + result.length + edit.length];
		System.arraycopy(search, 0, retval, 0, search.length);
		System.arraycopy(result, 0, retval, search.length, result.length);
		System.arraycopy(edit, 0, retval, search.length + result.length, edit.length);
		return retval;
	}

	/**
	 * The patterns saved for the named form. An EDIT form has EDIT patterns, the others
	 * SEARCHRESULT ones.
	 */
	public XDPatternDescriptor[] getXDPatternDescriptors(String formName, XDFormTypeENC formType)
		throws XDException
	{
		Vector headers;
		try
		{
			// All patterns of the class are fetched, with the two trailing arguments null, and
			// filtered by configuration name below. Every matching pattern loads a full form, so
			// the cost grows with the number of patterns.
			headers = _connection.getQueryService().getPatterns(getSystemName(), getDBName(), null, null);
		}
		catch (XDException e)
		{
			throw ExceptionFactory.convertRemoteException("getXDPatternDescriptors:", e);
		}
		// One pattern type serves the whole result; it comes from formType, not from each header.
		XDPatternTypeENC type = (formType == XDFormTypeENC.EDIT) ? XDPatternTypeENC.EDIT : XDPatternTypeENC.SEARCHRESULT;
		Vector descriptors = new Vector();
		for (int i = 0; headers != null && i < headers.size(); i++)
		{
			PatternHeaderInfo header = (PatternHeaderInfo) headers.elementAt(i);
			// formName must not be null, since it is the receiver of equals. The match on the
			// configuration name is exact and case-sensitive.
			if (!formName.equals(header.getConfigurationName()))
				continue;
			// the descriptor names its form, as XDOperationInfoImp.setSearchXDPatternDescriptor needs
			descriptors.addElement(new XDPatternDescriptor(header.getPatternName(), type,
				loadPatternForm(header.getId(), formName, formType)));
		}
		XDPatternDescriptor[] retval = new XDPatternDescriptor[descriptors.size()];
		descriptors.copyInto(retval);
		return retval;
	}

	/**
	 * The form with the values stored for the pattern. They are read, as XDOperationInfoImp reads
	 * the patterns (S_STH_CLASS), through a form of the search pattern value class S_STV_CLASS,
	 * whose rows name the column of each value.
	 */
	private XDForm loadPatternForm(long patternId, String formName, XDFormTypeENC formType) throws XDException
	{
		// The flag is set on the copy from getFormOptions, so the connection's own options keep
		// their setting.
		FormOptions fo = getFormOptions(null);
		fo._applyDefaultPattern = false;
		// EDIT forms come from the edit view service and the others from the query service,
		// matching getXDForm(XDFormDescriptor).
		XDForm form = loadForm((formType == XDFormTypeENC.EDIT) ? SRC_EDIT_VIEW : SRC_QUERY, formName, formType,
			fo, true);
		// The value rows are read through the detail form of that class. They are limited to this
		// pattern by the ID, set as a canonical string before the query runs.
		XDForm values = _connection.getXDClassByDBName("S_STV_CLASS").getDetailXDForm();
		values.getXDFormPropertyByDBName("S_STV_STH_ID").setCanonicalStringValue(String.valueOf(patternId));
		XDFormProperty column = values.getXDFormPropertyByDBName("S_STV_PATH");
		XDFormProperty value = values.getXDFormPropertyByDBName("S_STV_VALUE");
		XDItemSet rows = values.getXDItemSet();
		// Both the main form and its helper form are tried for every stored column, so a value
		// lands in whichever form has a property of that DB name, or in both.
		XDForm[] forms = { form, form.getHelperXDForm() };
		// executeQuery's return is used as the row count, and rows are walked from last to first:
		// with 3 rows, i takes 2, 1, 0. When two rows name the same column, the earlier row is set
		// last and its value remains.
		for (int i = rows.executeQuery() - 1; i >= 0; i--)
		{
			for (int j = 0; j < forms.length; j++)
			{
				XDFormProperty prop = forms[j].getXDFormPropertyByDBName(rows.getStringValue(i, column));
				// Columns found in neither form are skipped without error.
				if (prop != null)
					prop.setStringValue(rows.getStringValue(i, value));
			}
		}
		return form;
	}

	public XDPatternDescriptor[] getXDPatternDescriptors(XDFormDescriptor fd) throws XDException
	{
		return getXDPatternDescriptors(fd.getName(), fd.getType());
	}

	/**
	 * The labels of the form's patterns of filterType; of all its patterns when filterType is null.
	 */
	public String[] getPatternLabels(String formName, XDFormTypeENC formType, XDPatternTypeENC filterType)
		throws XDException
	{
		XDPatternDescriptor[] patterns = getXDPatternDescriptors(formName, formType);
		Vector labels = new Vector();
		for (int i = 0; i < patterns.length; i++)
		{
			// All descriptors from one call share the type derived from formType, so the filter
			// keeps all or none. An EDIT form filtered on SEARCHRESULT gives an empty array.
			if (filterType == null || patterns[i].getType() == filterType)
				labels.addElement(patterns[i].getLabel());
		}
		String[] retval = new String[labels.size()];
		labels.copyInto(retval);
		return retval;
	}

	public String[] getPatternLabels(XDFormDescriptor fd, XDPatternTypeENC filterType) throws XDException
	{
		return getPatternLabels(fd.getName(), fd.getType(), filterType);
	}

	//---------------------------------------------------------------------------
	// Forms
	//---------------------------------------------------------------------------

	public XDForm getXDForm(String formName) throws XDException
	{
		return getXDForm(formName, null);
	}

	public XDForm getXDForm(String formName, XDFormOptions options) throws XDException
	{
		// Lookup by name always reads a RESULT form through the query service, whatever the stored
		// view type of that name.
		return loadForm(SRC_QUERY, formName, XDFormTypeENC.RESULT, getFormOptions(options), true);
	}

	public XDForm getXDFormByName(String formName) throws XDException
	{
		return getXDForm(formName, null);
	}

	public XDForm getXDFormByName(String formName, XDFormOptions options) throws XDException
	{
		return getXDForm(formName, options);
	}

	public XDForm getXDFormByName(String formName, boolean ignoreLookups, boolean includeIDsAndIndicators)
		throws XDException
	{
		return getXDFormByName(formName, ignoreLookups, includeIDsAndIndicators, null);
	}

	/**
	 * Without lookups the pointers come without their pointed keys; with IDs and indicators an ID
	 * column is made for cross-class tables.
	 */
	public XDForm getXDFormByName(String formName, boolean ignoreLookups, boolean includeIDsAndIndicators,
		XDFormOptions options) throws XDException
	{
		FormOptions fo = getFormOptions(options);
		// Both flags are set after the options are copied, so they override whatever the caller's
		// options held.
		fo._fetchPseudoPKs = !ignoreLookups;
		fo._generateObjidColumnForCrossTable = includeIDsAndIndicators;
		return loadForm(SRC_QUERY, formName, XDFormTypeENC.RESULT, fo, true);
	}

	public XDForm getXDForm(XDFormDescriptor formDescriptor) throws XDException
	{
		return getXDForm(formDescriptor, true, null);
	}

	public XDForm getXDForm(XDFormDescriptor formDescriptor, XDFormOptions options) throws XDException
	{
		return getXDForm(formDescriptor, true, options);
	}

	public XDForm getXDForm(XDFormDescriptor formDescriptor, boolean useCache) throws XDException
	{
		return getXDForm(formDescriptor, useCache, null);
	}

	/**
	 * The form of the descriptor's name and type; useCache false always reads the server.
	 */
	public XDForm getXDForm(XDFormDescriptor formDescriptor, boolean useCache, XDFormOptions options)
		throws XDException
	{
		XDFormTypeENC type = formDescriptor.getType();
		// The descriptor's type selects both the source and the cache key, so one name read as
		// SEARCH and as RESULT is cached under two keys.
		return loadForm((type == XDFormTypeENC.EDIT) ? SRC_EDIT_VIEW : SRC_QUERY, formDescriptor.getName(), type,
			getFormOptions(options), useCache);
	}

	/**
	 * The class's full field tree with every property.
	 */
	public XDForm getDetailXDForm() throws XDException
	{
		return getDetailXDForm(null);
	}

	public XDForm getDetailXDForm(XDFormOptions options) throws XDException
	{
		// A null form name asks the query service for the class's full tree.
		return loadForm(SRC_QUERY, null, XDFormTypeENC.RESULT, getFormOptions(options), true);
	}

	public XDForm getDefaultXDForm() throws XDException
	{
		return getDefaultXDForm(null);
	}

	public XDForm getDefaultXDForm(XDFormOptions options) throws XDException
	{
		// DEFAULT is an ordinary configuration name here; if the server has no such form, loadTree
		// throws.
		return getXDForm(DEFAULT_FORM, options);
	}

	public XDForm getPreferredXDForm(XDPreferredFormTypeENC enForm) throws XDException
	{
		return getPreferredXDForm(enForm, false, null);
	}

	public XDForm getPreferredXDForm(XDPreferredFormTypeENC enForm, XDFormOptions options) throws XDException
	{
		return getPreferredXDForm(enForm, false, options);
	}

	public XDForm getPreferredXDForm(XDPreferredFormTypeENC enForm, boolean ignoreLookups) throws XDException
	{
		return getPreferredXDForm(enForm, ignoreLookups, null);
	}

	/**
	 * PROPERTY gives the property-preferred form. Otherwise the form the user prefers, else the one
	 * the user's group prefers, else the DEFAULT search form or the detail edit form.
	 */
	public XDForm getPreferredXDForm(XDPreferredFormTypeENC enForm, boolean ignoreLookups, XDFormOptions options)
		throws XDException
	{
		FormOptions fo = getFormOptions(options);
		// The flag is set before the branch, so ignoreLookups also applies to the PROPERTY form.
		fo._fetchPseudoPKs = !ignoreLookups;
		if (enForm == XDPreferredFormTypeENC.PROPERTY)
			return loadForm(SRC_PROPERTY, null, XDFormTypeENC.RESULT, fo, true);
		boolean edit = (enForm == XDPreferredFormTypeENC.EDIT);
		XDFormDescriptor[] descriptors = getXDFormDescriptors(edit ? XDFormTypeENC.EDIT : XDFormTypeENC.RESULT);
		XDFormDescriptor preferred = null;
		// The first preferred descriptor is taken, then replaced by any later preferred one that
		// is a user form. Example: [group-preferred G, user-preferred U] gives U; two
		// user-preferred U1, U2 give U2; a user form not marked preferred never counts.
		for (int i = 0; i < descriptors.length; i++)
		{
			if (descriptors[i].isPreferred() && (preferred == null || descriptors[i].isUserForm()))
				preferred = descriptors[i];
		}
		if (preferred != null)
			return loadForm(edit ? SRC_EDIT_VIEW : SRC_QUERY, preferred.getName(), preferred.getType(), fo, true);
		// With no preferred configuration, edit requests get the full edit tree and the others the
		// DEFAULT configuration.
		return edit ? loadForm(SRC_EDIT, null, XDFormTypeENC.EDIT, fo, true)
			: loadForm(SRC_QUERY, DEFAULT_FORM, XDFormTypeENC.RESULT, fo, true);
	}

	public XDItemSet createXDItemSet(String formName, XDFormTypeENC formType) throws XDException
	{
		// Every call builds a new form and returns only its item set.
		return loadForm((formType == XDFormTypeENC.EDIT) ? SRC_EDIT_VIEW : SRC_QUERY, formName, formType,
			getFormOptions(null), true).getXDItemSet();
	}

	public XDItemSet createXDItemSet(XDFormDescriptor f) throws XDException
	{
		return getXDForm(f).getXDItemSet();
	}

	public XDItemSet getFullDetail(XDObject object) throws XDException
	{
		return getFullDetail(new XDObject[] { object });
	}

	/**
	 * The detail form's item set with one row per object, filled from the server.
	 */
	public XDItemSet getFullDetail(XDObject[] objects) throws XDException
	{
		// Each object gets a row at the end and is bound to it, then a single fetchValues fills
		// all rows, so n objects cost one fetch. An empty array still calls fetchValues on an item
		// set with no rows.
		XDItemSet itemSet = getDetailXDForm().getXDItemSet();
		for (int i = 0; i < objects.length; i++)
			itemSet.getXDItem(itemSet.insertRowAtEnd()).setXDObject(objects[i]);
		itemSet.fetchValues();
		return itemSet;
	}

	public XDForm getEditXDForm(String formName) throws XDException
	{
		// Same as getEditXDFormByName(formName): edit view service, EDIT type, the connection's
		// options.
		return getEditXDFormByName(formName, null);
	}

	public XDForm getEditXDFormByName(String formName) throws XDException
	{
		return getEditXDFormByName(formName, null);
	}

	public XDForm getEditXDFormByName(String formName, XDFormOptions options) throws XDException
	{
		return loadForm(SRC_EDIT_VIEW, formName, XDFormTypeENC.EDIT, getFormOptions(options), true);
	}

	public XDForm getDetailEditXDForm(boolean ignoreLookups) throws XDException
	{
		return getDetailEditXDForm(ignoreLookups, null);
	}

	/**
	 * The edit form with every property of the class.
	 */
	public XDForm getDetailEditXDForm(boolean ignoreLookups, XDFormOptions options) throws XDException
	{
		FormOptions fo = getFormOptions(options);
		fo._fetchPseudoPKs = !ignoreLookups;
		// With SRC_EDIT and a null name, the tree is looked up in the cache under the EDIT type
		// alone.
		return loadForm(SRC_EDIT, null, XDFormTypeENC.EDIT, fo, true);
	}

	public XDForm getDetailEditXDForm() throws XDException
	{
		return getDetailEditXDForm(false, null);
	}

	public XDForm getDetailEditXDForm(XDFormOptions options) throws XDException
	{
		return getDetailEditXDForm(false, options);
	}

	public XDForm getAutoDetailXDForm(boolean getAttachments, boolean getInherited) throws XDException
	{
		return getAutoDetailXDForm(getAttachments, getInherited, null);
	}

	/**
	 * The full field tree, with the inherited properties only when getInherited, and without the
	 * attachment count column unless getAttachments.
	 */
	public XDForm getAutoDetailXDForm(boolean getAttachments, boolean getInherited, XDFormOptions options)
		throws XDException
	{
		FormOptions fo = getFormOptions(options);
		// Only the merge flag is changed, so with getInherited false the tree holds just the
		// properties the server reports without merging base classes.
		fo._mergeBaseClassProps = getInherited;
		LinkField tree = loadTree(SRC_QUERY, null, XDFormTypeENC.RESULT, fo, true);
		if (!getAttachments)
		{
			Vector attachmentCounts = new Vector();
			// Matches are collected first and removed in a second pass, so removals do not happen
			// while the enumeration over the children is running. Only direct children of the base
			// link are examined.
			for (Enumeration e = tree.getChildren(); e.hasMoreElements(); )
			{
				Field child = (Field) e.nextElement();
				if (ATTACHMENT_COUNT.equals(child.getProperty(FieldDefs.PD_NAME)))
					attachmentCounts.addElement(child);
			}
			for (int i = 0; i < attachmentCounts.size(); i++)
				tree.removeChild((Field) attachmentCounts.elementAt(i));
		}
		// The form wraps the same options copy that was used to load the tree.
		return new XDFormImp(_connection, tree, XDFormTypeENC.RESULT, fo);
	}

	public XDForm getAutoDetailXDForm(boolean getAttachments) throws XDException
	{
		return getAutoDetailXDForm(getAttachments, true, null);
	}

	public XDForm getAutoDetailXDForm(boolean getAttachments, XDFormOptions options) throws XDException
	{
		return getAutoDetailXDForm(getAttachments, true, options);
	}

	/**
	 * A form of this class that has no properties yet.
	 */
	public XDForm createAdHocXDForm() throws XDException
	{
		// Built locally with no server call. The ADHOC view name and the ad hoc flag mark it, and
		// properties are added later through the form.
		LinkField tree = createBaseLink(getDBName(), ADHOC_FORM);
		tree.addProperty(FieldDefs.PD_IS_AD_HOC_FORM, "true");
		return new XDFormImp(_connection, tree, XDFormTypeENC.RESULT, getFormOptions(null));
	}

	/**
	 * The client's cached field trees are dropped too, so the deleted form is not handed out again.
	 */
	public void deleteXDFormFromDB(String formName, XDFormTypeENC formType) throws XDException
	{
		try
		{
			// The view type from formType selects between a search and an edit configuration of
			// that name, so SEARCH and RESULT delete the same one.
			_connection.getMMEditService().deleteConfiguration(getDBName(), formName, getViewType(formType));
		}
		catch (XDException e)
		{
			throw ExceptionFactory.convertRemoteException("deleteXDFormFromDB:", e);
		}
		// The whole form cache is cleared, for every class, and only after the server delete
		// returned; a failed delete throws first and leaves the cache as it was.
		_connection.getFormCache().kill();
	}

	public void deleteXDFormFromDB(XDFormDescriptor formDescriptor) throws XDException
	{
		deleteXDFormFromDB(formDescriptor.getName(), formDescriptor.getType());
	}

	//---------------------------------------------------------------------------
	// Form preferences of the connection's user
	//---------------------------------------------------------------------------

	/**
	 * useDefaultValue keeps a form the user already prefers; otherwise that one is cleared first.
	 */
	public void setXDFormAsPreferred(String formName, boolean useDefaultValue) throws XDException
	{
		ConfigPreferences pref = new ConfigPreferences();
		// Only search configurations are looked up, so an edit form's name makes findView throw.
		// The view ID is sent as a decimal string.
		pref.setDataNeededForSettingPreferredConfiguration(getUserName(),
			String.valueOf(findView(formName, TableView.SEARCH_VIEW).getViewId()), getDBName(), useDefaultValue);
		setConfigurationPreference(pref);
	}

	public void clearUserPreferredXDForm() throws XDException
	{
		ConfigPreferences pref = new ConfigPreferences();
		pref.setDataNeededForClearingPreferredConfiguration(getUserName(), getDBName());
		setConfigurationPreference(pref);
	}

	public void setXDFormHiddenForUser(String formName, boolean hidden) throws XDException
	{
		ConfigPreferences pref = new ConfigPreferences();
		// A null view type matches the first configuration of that name of any type; hidden is
		// sent as "1" or "0".
		pref.setDataNeededForSettingHideForUserConfiguration(getUserName(),
			String.valueOf(findView(formName, null).getViewId()), hidden ? "1" : "0");
		setConfigurationPreference(pref);
	}

	//---------------------------------------------------------------------------
	// Properties
	//---------------------------------------------------------------------------

	/**
	 * The properties of the class's full field tree, inherited ones included, in tree order.
	 */
	public XDProperty[] getXDProperties() throws XDException
	{
		// Each call loads the tree through the form cache and builds new property objects.
		return XDPropertyImp.toPropertyArray(loadProperties(false));
	}

	/**
	 * The properties this class owns itself.
	 */
	public XDProperty[] getLocalXDProperties() throws XDException
	{
		return XDPropertyImp.toPropertyArray(loadProperties(true));
	}

	/**
	 * Null when no property has that label.
	 */
	public XDProperty getXDPropertyByLabel(String label) throws XDException
	{
		// Each lookup rebuilds the whole property list, so repeated lookups repeat that work.
		return XDPropertyImp.findProperty(getXDProperties(), label, false);
	}

	public XDProperty getXDPropertyByDBName(String dbName) throws XDException
	{
		return XDPropertyImp.findProperty(getXDProperties(), dbName, true);
	}

	//---------------------------------------------------------------------------
	// Tools, expressions and permissions
	//---------------------------------------------------------------------------

	public XDOrganizerItem[] getToolXDOrganizerItems(XDClientTypeENC clientType) throws XDException
	{
		// Delegated to the organizer cache, keyed by this class's DB name.
		return _connection.getOrganizerCache().getToolXDOrganizerItems(clientType, getDBName());
	}

	public void invalidateExpressionCache() throws XDException
	{
		try
		{
			// Clears the server's expression cache for this class; no client state changes.
			_connection.getExpressionService().clearClassExpressionCache(getDBName());
		}
		catch (XDException e)
		{
			throw ExceptionFactory.convertRemoteException("invalidateExpressionCache:", e);
		}
	}

	public String[] getAllExpressions() throws XDException
	{
		Vector expressions;
		try
		{
			expressions = _connection.getExpressionService().getAllExpressions(getDBName());
		}
		catch (XDException e)
		{
			throw ExceptionFactory.convertRemoteException("getAllExpressions:", e);
		}
		// Same null and String.valueOf handling as getAliasNames.
		String[] retval = new String[(expressions == null) ? 0 : expressions.size()];
		for (int i = 0; i < retval.length; i++)
			retval[i] = String.valueOf(expressions.elementAt(i));
		return retval;
	}

	/**
	 * Asked on each call, since the permissions follow the user's active group.
	 */
	public boolean hasCreatePermissions() throws XDException
	{
		// Each of the three has-methods makes its own remote call, so checking all three costs
		// three calls.
		return getEditPermissions().getCreatePermissions();
	}

	public boolean hasUpdatePermissions() throws XDException
	{
		return getEditPermissions().getUpdatePermissions();
	}

	public boolean hasDeletePermissions() throws XDException
	{
		return getEditPermissions().getDeletePermissions();
	}

	public boolean hasReadPermissions() throws XDException
	{
		try
		{
			// Read permission comes from a separate service call, not from the edit permissions
			// object.
			return _connection.getClassBrowserService().hasReadPermissions(getObjectIDValue());
		}
		catch (XDException e)
		{
			throw ExceptionFactory.convertRemoteException("hasReadPermissions:", e);
		}
	}

	//---------------------------------------------------------------------------
	// Private methods
	//---------------------------------------------------------------------------

	private void resizeChildren(int size)
	{
		XDClassImp[] children = new XDClassImp[size];
		// Copying min(size, old length) slots keeps the leading children whether the array grows
		// or shrinks.
		System.arraycopy(_children, 0, children, 0, Math.min(size, _children.length));
		_children = children;
	}

	private static boolean isSameClass(XDClass cls, XDClass other) throws XDException
	{
		// cls is dereferenced and must be non-null; a null other just gives false. DB names
		// compare case-insensitively.
		return other != null && cls.getDBName().equalsIgnoreCase(other.getDBName());
	}

	/**
	 * The text of the locale, the description or display label kind; null without one.
	 */
	private static String localize(LocaleText text, LocaleInfo locale, boolean description) throws XDException
	{
		// A null locale is allowed and gives null, so callers fall back to their stored values.
		LocaleInfo.MetamodelMap mmMap = (locale == null) ? null : locale.getMetamodelMapping();
		if (text == null || mmMap == null)
			return null;
		return description ? mmMap.getClassDesc(text) : mmMap.getClassDisplayLabel(text);
	}

	private String getSystemName() throws XDException
	{
		// The login's DB label names the system whose configurations and patterns are requested.
		return _connection.getLoginInfo().getDBLabel();
	}

	private String getUserName() throws XDException
	{
		return _connection.getLoginInfo().getUserName();
	}

	/**
	 * A copy of the given options, or of the connection's, so the form's changes stay its own.
	 */
	private FormOptions getFormOptions(XDFormOptions options)
	{
		FormOptions fo = (options == null) ? _connection._formOptions : ((XDFormOptionsImp) options)._formOptions;
		// Without the copy, setting _fetchPseudoPKs or _mergeBaseClassProps for one form would
		// change the connection's defaults or the caller's options for every later form. options
		// must be an XDFormOptionsImp for the cast.
		return (FormOptions) fo.clone();
	}

	private static String getViewType(XDFormTypeENC formType)
	{
		// Anything but EDIT, null included, maps to the search view type.
		return (formType == XDFormTypeENC.EDIT) ? TableView.EDIT_VIEW : TableView.SEARCH_VIEW;
	}

	/**
	 * The base link of a tree on the class dbName, with no columns.
	 */
	static LinkField createBaseLink(String dbName, String viewName)
	{
		// The view takes viewName, with dbName as both owner and base table, and is always a
		// search view whatever the tree is used for.
		LinkField tree = new LinkField(FieldDefs.PV_BASEFIELD, new TableView(dbName, dbName, viewName,
			TableView.SEARCH_VIEW));
		tree.setCurrentTableName(dbName);
		tree.addProperty(FieldDefs.PD_OWNER_TABLE, dbName);
		return tree;
	}

	private XDForm loadForm(int source, String formName, XDFormTypeENC type, FormOptions fo, boolean useCache)
		throws XDException
	{
		// A new XDFormImp is built on every call, even when the tree came from the cache.
		return new XDFormImp(_connection, loadTree(source, formName, type, fo, useCache), type, fo);
	}

	/**
	 * The field tree from the form cache, else from the service of its source. Each source has its
	 * own cache key: SRC_QUERY and SRC_EDIT_VIEW the form's name (null for the detail tree),
	 * SRC_EDIT the EDIT type, SRC_PROPERTY its own type.
	 */
	private LinkField loadTree(int source, String formName, XDFormTypeENC type, FormOptions fo, boolean useCache)
		throws XDException
	{
		String dbName = getDBName();
		// The PROPERTY key keeps property-preferred trees apart from RESULT trees with the same
		// null form name. Example: getDetailXDForm and getPreferredXDForm(PROPERTY) both pass
		// null, and are keyed RESULT and PROPERTY.
		String typeKey = (source == SRC_PROPERTY) ? XDPreferredFormTypeENC.PROPERTY.toString() : type.toString();
		FormCache cache = _connection.getFormCache();
		LinkField tree = null;
		try
		{
			if (useCache)
				tree = cache.getFieldTree(_connection, dbName, dbName, formName, typeKey, fo);
			// A cache hit returns at once, skipping both the service call and the save below.
			if (tree != null)
				return tree;
			QueryService qs = _connection.getQueryService();
			// SRC_EDIT_VIEW asks by form name and class label, not DB name, and does not pass fo
			// or the user name.
			if (source == SRC_QUERY)
				tree = qs.getQueryFieldTree(dbName, getUserName(), formName, fo);
			else if (source == SRC_EDIT_VIEW)
				tree = _connection.getEditService().getEditViewInfo(formName, getName()).getBaseField();
			else if (source == SRC_EDIT)
				tree = qs.getEditFieldTree(dbName, getUserName(), fo);
			else
				tree = qs.getPropPreferredFieldTree(dbName, getUserName(), fo);
			// A null from any source throws; the message names the type key when no form name was
			// given. The throw is inside the try, so it too passes through convertRemoteException.
			if (tree == null)
				throw new XDException("No form " + ((formName == null) ? typeKey : formName) + " for class " + getName());
			// The save happens only after a successful read, and only with useCache, so useCache
			// false neither reads nor refreshes the cache.
			if (useCache)
				cache.saveFieldTree(_connection, dbName, dbName, formName, typeKey, fo, tree);
		}
		catch (XDException e)
		{
			throw ExceptionFactory.convertRemoteException("getXDForm:", e);
		}
		return tree;
	}

	/**
	 * Empty when the server knows no configuration for the system.
	 */
	private Vector getTableViews() throws XDException
	{
		try
		{
			Vector views = _connection.getQueryService().getTableViews(getSystemName(), getDBName());
			return (views == null) ? new Vector() : views;
		}
		catch (XDException e)
		{
			throw ExceptionFactory.convertRemoteException("getXDFormDescriptors:", e);
		}
	}

	/**
	 * The configuration with that name, of that view type unless viewType is null.
	 */
	private TableView findView(String formName, String viewType) throws XDException
	{
		Vector views = getTableViews();
		for (int i = 0; i < views.size(); i++)
		{
			TableView view = (TableView) views.elementAt(i);
			// The first match wins, names compare case-sensitively, and formName must be non-null.
			if (formName.equals(view.getViewName()) && (viewType == null || viewType.equals(view.getViewType())))
				return view;
		}
		throw new XDException("No form " + formName + " for class " + getName());
	}

	private XDFormDescriptor createDescriptor(TableView view, XDFormTypeENC type) throws XDException
	{
		XDUser prefUser = null;
		XDGroup prefGroup = null;
		// An ID of 0 means no preferred user or group. Any other ID costs a user service call for
		// every descriptor built.
		if (view.getPreferredUserId() != 0)
			prefUser = new XDUserImp(_connection, _connection.getUserService().getUserInfo(view.getPreferredUserId()));
		if (view.getPreferredGroupId() != 0)
			prefGroup = new XDGroupImp(_connection, _connection.getUserService().getGroup(view.getPreferredGroupId()));
		String owner = view.getOwnerTableName();
		String base = view.getBaseTableName();
		// Owner and base labels go through getClassLabel, which may look up other classes on the
		// connection.
		return new XDFormDescriptor(view.getViewName(), view.getViewLabel(_connection.getLocaleInfo()), type,
			getClassLabel(owner), owner, getClassLabel(base), base, view.isPreferred(), view.isHideForUser(),
			view.isUserConfig(), view.isGroupConfig(), view.isPropPreferred(), view.isCompound(), view.getViewId(),
			view.isPrivate(), prefUser, prefGroup);
	}

	/**
	 * The label of the class with that DB name; the name itself when the class is not found.
	 */
	private String getClassLabel(String dbName) throws XDException
	{
		if (dbName == null)
			return null;
		// This class's own name skips the connection lookup and returns the localized display
		// label through getLabel.
		if (dbName.equalsIgnoreCase(getDBName()))
			return getLabel();
		XDClass cls = _connection.getXDClassByDBName(dbName);
		return (cls == null) ? dbName : cls.getLabel();
	}

	private void setConfigurationPreference(ConfigPreferences pref) throws XDException
	{
		try
		{
			_connection.getMMEditService().setConfigurationPreference(pref);
		}
		catch (XDException e)
		{
			throw ExceptionFactory.convertRemoteException("setConfigurationPreference:", e);
		}
	}

	private static Vector getClassAttachmentInfos(XDClassImp cls) throws XDException
	{
		try
		{
			// The method is static and takes the class explicitly, so getClassLevelAttachments can
			// query each parent with that parent's connection and ID.
			Vector infos = cls._connection.getMMEditService().getClassAttachments(cls.getObjectIDValue(), true);
			return (infos == null) ? new Vector() : infos;
		}
		catch (XDException e)
		{
			throw ExceptionFactory.convertRemoteException("getClassLevelAttachments:", e);
		}
	}

	private ClassLevelEditPermissions getEditPermissions() throws XDException
	{
		try
		{
			return _connection.getClassBrowserService().getClassLevelEditPermissions(getObjectIDValue());
		}
		catch (XDException e)
		{
			throw ExceptionFactory.convertRemoteException("getClassLevelEditPermissions:", e);
		}
	}

	/**
	 * The search and result columns directly below the base link of the full tree, inherited ones
	 * merged; ID columns and columns reached through other classes are left out, and a column that
	 * is both a search and a result column is taken once.
	 */
	private Vector loadProperties(boolean localOnly) throws XDException
	{
		FormOptions fo = getFormOptions(null);
		// Inherited properties are always merged. localOnly filters by owner table afterwards
		// instead of asking the server for a separate tree.
		fo._mergeBaseClassProps = true;
		LinkField tree = loadTree(SRC_QUERY, null, XDFormTypeENC.RESULT, fo, true);
		Vector props = new Vector();
		Hashtable names = new Hashtable();
		for (Enumeration e = tree.getChildren(); e.hasMoreElements(); )
		{
			Field child = (Field) e.nextElement();
			int fieldType = child.getFieldType();
			String name = child.getProperty(FieldDefs.PD_NAME);
			// A field is kept only if it is a search or result column, has a name, is not flagged
			// as ID, and its name was not seen yet. Example: a name appearing first as a search
			// column, then as a result column, keeps only the search entry.
			if ((fieldType != FieldDefs.PV_SEARCH && fieldType != FieldDefs.PV_RESULT) || name == null
				|| child.isSetTrue(FieldDefs.PD_IS_ID) || names.containsKey(name))
				continue;
			// Local means the field's owner table equals this class's DB name, case-insensitively;
			// a field without an owner is not local.
			if (localOnly && !getDBName().equalsIgnoreCase(child.getProperty(FieldDefs.PD_OWNER_TABLE)))
				continue;
			names.put(name, name);
			props.addElement(new XDPropertyImp(_connection, child));
		}
		return props;
	}

	/**
	 * Where a form's field tree is read from.
	 */
	private static final int SRC_QUERY = 0;			// QueryService.getQueryFieldTree
	private static final int SRC_EDIT_VIEW = 1;		// EditService.getEditViewInfo
	private static final int SRC_EDIT = 2;			// QueryService.getEditFieldTree
	private static final int SRC_PROPERTY = 3;		// QueryService.getPropPreferredFieldTree

	/**
	 * Asked for by getDefaultXDForm and by the non-edit fallback of getPreferredXDForm.
	 */
	private static final String DEFAULT_FORM = "DEFAULT";
	/**
	 * The view name of base links built by createAdHocXDForm.
	 */
	private static final String ADHOC_FORM = "ADHOC";
	/**
	 * The base-link child that getAutoDetailXDForm removes unless attachments are requested.
	 */
	private static final String ATTACHMENT_COUNT = "S_ROT_ATT_COUNT";

	/**
	 * Replaced by upgrade; labels, type, usage and child count are all read from it.
	 */
	private TableInfo		_info;
	/**
	 * Set only by setChild on the parent or by cloneXDClass. Null means either the root or not
	 * linked yet, which getParent cannot tell apart without the cache.
	 */
	private XDClassImp		_parent = null;
	/**
	 * Indexed as the server numbers the children. Its length starts at the server's child count
	 * but may exceed it after setChild or setOneChild.
	 */
	private XDClassImp[]	_children;
	/**
	 * Copied by both clone methods.
	 */
	private boolean			_excluded = false;
}
