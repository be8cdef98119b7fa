/*
 * Wraps a LinkField tree and reads the form's properties, related forms and pattern data from it.
 * A main form, its helper form (made on demand) and its related forms share one tree or its
 * subtrees. Calls on a helper go to the main form through getMainXDFormImp, so the edit counter,
 * options, permission flag and item set live on the main form. Structural edits, such as inserting
 * a related form or switching to cascade mode, raise the sequence number through formEdited, and
 * getXDItemSet then builds a new item set. Property objects are cached per Field object, so
 * repeated walks of the tree return the same objects.
 */
package com.i2.explore.jaguar.xdapiimp;

import com.i2.explore.jaguar.common.dbdata.CascadeResultTrimmer;
import com.i2.explore.jaguar.common.dbdata.CascadeSearchTrimmer;
import com.i2.explore.jaguar.common.dbdata.ConfigPreferences;
import com.i2.explore.jaguar.common.dbdata.Field;
import com.i2.explore.jaguar.common.dbdata.FormOptions;
import com.i2.explore.jaguar.common.dbdata.LinkField;
import com.i2.explore.jaguar.common.dbdata.LocaleInfo;
import com.i2.explore.jaguar.common.dbdata.LocaleText;
import com.i2.explore.jaguar.common.dbdata.MetamodelColumnInfo;
import com.i2.explore.jaguar.common.dbdata.NestedPPKTrimmer;
import com.i2.explore.jaguar.common.dbdata.PatternHeaderInfo;
import com.i2.explore.jaguar.common.dbdata.PatternInfo;
import com.i2.explore.jaguar.common.dbdata.RelatedFormVisitor;
import com.i2.explore.jaguar.common.dbdata.RemoveValueVisitor;
import com.i2.explore.jaguar.common.dbdata.SearchPatternValue;
import com.i2.explore.jaguar.common.dbdata.TableView;
import com.i2.explore.xdapi.XDCacheableForm;
import com.i2.explore.xdapi.XDClass;
import com.i2.explore.xdapi.XDException;
import com.i2.explore.xdapi.XDForm;
import com.i2.explore.xdapi.XDFormProperty;
import com.i2.explore.xdapi.XDFormTypeENC;
import com.i2.explore.xdapi.XDItemSet;
import com.i2.explore.xdapi.XDObject;
import com.i2.explore.xdapi.XDPatternTypeENC;
import com.i2.explore.xdapi.XDRelationPath;

import java.util.Enumeration;
import java.util.IdentityHashMap;
import java.util.Stack;
import java.util.Vector;

/**
 * A form over a field tree (LinkField). The result (type 3) fields of the tree are the properties
 * of the main form; its helper form shares the tree and holds the search-only (type 2) fields.
 * Related forms are the type 4/5 links of the tree, reached from this container form through a
 * relation path. Pointers are link fields whose children are their pointed primary keys.
 */
public class XDFormImp extends XDObjectImp implements XDForm
{
	/**
	 * The tree is kept as given, not copied; pointed keys beyond the nested-PK limits of the form
	 * options are trimmed from it here.
	 */
	XDFormImp(XDBaseConnectionImp connection, LinkField fieldTree, XDFormTypeENC type, FormOptions fo)
		throws XDException
	{
		// getViewId is static because it has to run before super(); a tree with no view gives
		// object ID 0.
		super(getViewId(fieldTree), connection);
		_fieldTree = fieldTree;
		_type = type;
		_formOptions = fo;
		// Forms made without options, such as related forms and value-list forms, are not trimmed.
		if (fo != null)
			new NestedPPKTrimmer().getTrimmedField(fieldTree, fo);
	}

	/**
	 * The helper form of main: the same tree, with the search fields as its properties.
	 */
	private XDFormImp(XDFormImp main) throws XDException
	{
		// The tree object itself is shared, not copied; setting _mainForm marks this as a helper
		// and sends the shared state to main.
		super(main.getObjectIDValue(), main._connection);
		_fieldTree = main._fieldTree;
		_type = XDFormTypeENC.SEARCH;
		_formOptions = main._formOptions;
		_mainForm = main;
	}

	private static long getViewId(LinkField fieldTree)
	{
		TableView view = fieldTree.getTableView();
		return (view == null) ? 0 : view.getViewId();
	}

	/***********************************************************************
	 * XDForm
	 */

	public String getLabel() throws XDException
	{
		// A tree with no view is labelled with its query class name.
		TableView view = _fieldTree.getTableView();
		if (view == null)
			return getQueryClass();
		return view.getViewLabel(_connection.getLocaleInfo());
	}

	public String getName() throws XDException
	{
		TableView view = _fieldTree.getTableView();
		return (view == null) ? null : view.getViewName();
	}

	public XDClass getBaseXDClass() throws XDException
	{
		TableView view = _fieldTree.getTableView();
		if (view == null || view.getBaseTableName() == null)
			return getQueryXDClass();
		return _connection.getXDClassByDBName(view.getBaseTableName());
	}

	/**
	 * Falls back step by step: the view's owner table, then its base table, then the query class.
	 * A form with no view therefore reports its query class for all three class getters.
	 */
	public XDClass getOwningXDClass() throws XDException
	{
		TableView view = _fieldTree.getTableView();
		if (view == null || view.getOwnerTableName() == null)
			return getBaseXDClass();
		return _connection.getXDClassByDBName(view.getOwnerTableName());
	}

	public XDClass getQueryXDClass() throws XDException
	{
		return _connection.getXDClassByDBName(getQueryClass());
	}

	/**
	 * The top-level properties in tree order: the fields of this form's kind directly under the
	 * base link or under its cross-class path links. Pointed keys and ID fields are left out.
	 */
	public XDFormProperty[] getXDFormProperties() throws XDException
	{
		return toArray(getProperties(false));
	}

	/**
	 * Looks among the top-level properties first, then among all pointed keys. Null when none has
	 * that column.
	 */
	public XDFormProperty getXDFormPropertyByDBName(String dbName) throws XDException
	{
		// The first pass searches the top-level properties; the second searches the full list with
		// keys, which repeats them before the keys. The first match in tree order wins, compared
		// on the column NAME of getMyFieldForComposite.
		Vector props = getProperties(false);
		for (int pass = 0; pass < 2; pass++)
		{
			for (int i = 0; i < props.size(); i++)
			{
				XDFormPropertyImp prop = (XDFormPropertyImp) props.elementAt(i);
				if (dbName.equals(prop.getMyFieldForComposite().getProperty("NAME")))
					return prop;
			}
			props = getProperties(true);
		}
		return null;
	}

	/**
	 * One item set per form structure: a new set is made once the form has been edited, since the
	 * old one refuses to query. A helper form answers with its main form's set.
	 */
	public XDItemSet getXDItemSet() throws XDException
	{
		if (_mainForm != null)
			return _mainForm.getXDItemSet();
		// For example, a set made at sequence 0 goes stale once an insert raises the number to 1,
		// and the next call builds a set tagged 1. The set receives every column, keys included.
		if (_itemSet == null || _itemSet._sequenceNumber != _sequenceNumber)
			_itemSet = new XDItemSetImp(_connection, this, _sequenceNumber, getProperties(true));
		return _itemSet;
	}

	public void clearAllValues() throws XDException
	{
		// The visitor clears the values in the tree itself. Then every property object already
		// made by main, and by its helper if one exists, is cleared.
		XDFormImp main = getMainXDFormImp();
		main._fieldTree.accept(new RemoveValueVisitor());
		main.clearPropertyValues();
		if (main._helperForm != null)
			main._helperForm.clearPropertyValues();
	}

	public void setPermissionCheckingMode(boolean checkPermissions) throws XDException
	{
		getMainXDFormImp()._permissionChecking = checkPermissions;
	}

	/**
	 * An edit form gets its data back from an edit, so its cells can be refreshed.
	 */
	public boolean isAllDataReturned() throws XDException
	{
		return getMainXDFormImp()._type == XDFormTypeENC.EDIT;
	}

	/**
	 * The tree and options are copied, so later changes to this form stay out of the cached form.
	 */
	public XDCacheableForm getXDCacheableForm() throws XDException
	{
		XDFormImp main = getMainXDFormImp();
		// A null options object stays null; otherwise a clone goes with the deep-cloned tree.
		FormOptions fo = (main._formOptions == null) ? null : (FormOptions) main._formOptions.clone();
		return new XDCacheableFormImp(main._fieldTree.deepClone(), main._type, fo);
	}

	public boolean isCompound() throws XDException
	{
		TableView view = _fieldTree.getTableView();
		// Calling getRelatedForms here builds and caches the related forms as a side effect.
		return (view != null && view.isCompound()) || getRelatedForms().size() > 0;
	}

	public XDForm[] getRelatedXDForms() throws XDException
	{
		Vector forms = getRelatedForms();
		XDForm[] retval = new XDForm[forms.size()];
		forms.copyInto(retval);
		return retval;
	}

	/**
	 * Fetches the named form of relatedClass and hangs its fields below the link chain of path,
	 * which starts at this form's query class. The chain's end link, carrying the fetched form's
	 * view, becomes the related (type 5) form.
	 */
	public XDForm insertRelatedXDFormAt(int index, String formName, XDClass relatedClass, XDRelationPath path)
		throws XDException
	{
		XDFormImp main = getMainXDFormImp();
		// The list is taken before the tree changes, so it reflects the old tree and the new form
		// enters it only through the insert below.
		Vector forms = main.getRelatedForms();
		LinkField relatedTree;
		LinkField pathEnd;
		try
		{
			// Both remote steps are inside the try; if fetching the form fails, the path links are
			// never inserted into main's tree.
			relatedTree = _connection.getQueryService().getQueryFieldTree(relatedClass.getDBName(),
				getUserName(), formName, main._formOptions);
			pathEnd = main._fieldTree.insertRelationPathLinkFields(path, 5);
		}
		catch (XDException e)
		{
			throw ExceptionFactory.convertRemoteException("insertRelatedXDFormAt:", e);
		}
		// The end link takes the view: it is rebuilt with the path link's join properties.
		LinkField relatedLink = new LinkField(5, relatedTree.getTableView());
		// All five join properties are copied from the path link, so the new link joins exactly as
		// the inserted path link did.
		for (int i = 0; i < PATH_LINK_KEYS.length; i++)
			relatedLink.addProperty(PATH_LINK_KEYS[i], pathEnd.getProperty(PATH_LINK_KEYS[i]));
		// The old end link is swapped for the new one under the same parent.
		LinkField parent = pathEnd.getParent();
		if (parent == null)
			throw new XDException("insertRelatedXDFormAt: the relation path has no node");
		parent.removeChild(pathEnd);
		parent.addChild(relatedLink);
		// The old end link's children come first, then the fetched form's fields, so any deeper
		// path links keep their place ahead of the form's own fields.
		Vector children = new Vector();
		for (Enumeration e = pathEnd.getChildren(); e.hasMoreElements(); )
			children.addElement(e.nextElement());
		for (Enumeration e = relatedTree.getChildren(); e.hasMoreElements(); )
			children.addElement(e.nextElement());
		for (int i = 0; i < children.size(); i++)
			relatedLink.addChild((Field) children.elementAt(i));
		// Created through main, so the new form's container is main, or main's own container when
		// main is itself related.
		XDFormImp relForm = main.createRelatedForm(relatedLink);
		// The index is clamped to the end: index 10 with 3 forms inserts at position 3.
		forms.insertElementAt(relForm, Math.min(index, forms.size()));
		// Marks the tree change so the next getXDItemSet builds a new set.
		main.formEdited();
		return relForm;
	}

	/**
	 * Turns this related form into a query of its rows reached from the given items of the source
	 * form, which must be this form's container.
	 */
	public void setCascadeResultMode(XDObject[] items, XDForm sourceForm) throws XDException
	{
		XDFormImp source = ((XDFormImp) sourceForm).getMainXDFormImp();
		XDFormImp main = getMainXDFormImp();
		// Compared by identity with the main forms, so a helper passed as sourceForm counts as its
		// main form.
		if (main._containerForm != source)
			throw new XDException("setCascadeResultMode: the form is not related to the source form");
		Vector objIds = new Vector();
		for (int i = 0; i < items.length; i++)
			objIds.addElement(items[i].getObjectID());
		// The inverse path leads from this related form back to the source, and the item object
		// IDs restrict the rows.
		CascadeResultTrimmer trimmer = new CascadeResultTrimmer(main._fieldTree,
			main.getXDRelationPath().getInverseXDRelationPath(), objIds, source._fieldTree,
			isForceJoin(), false, _connection.getLocaleInfo());
		// The helper and related forms pointed into the old tree, so they are dropped and rebuilt
		// when next asked for.
		main._fieldTree = trimmer.getTrimmedField();
		main._helperForm = null;
		main._relatedForms = null;
		main.formEdited();
	}

	public boolean isHelperXDForm() throws XDException
	{
		return _mainForm != null;
	}

	public XDForm getMainXDForm() throws XDException
	{
		return getMainXDFormImp();
	}

	/**
	 * A search form is its own helper.
	 */
	public XDForm getHelperXDForm() throws XDException
	{
		if (_type == XDFormTypeENC.SEARCH)
			return this;
		// A main or related form makes its helper once and then reuses it.
		if (_helperForm == null)
			_helperForm = new XDFormImp(this);
		return _helperForm;
	}

	/**
	 * The top form whose tree holds this related form, or this form itself when it is a top form.
	 */
	public XDForm getContainerXDForm() throws XDException
	{
		XDFormImp main = getMainXDFormImp();
		return (main._containerForm == null) ? main : main._containerForm;
	}

	/**
	 * The path of links from the container's query class to this related form, kept from the
	 * first call on; a top form gets the empty path of its query class.
	 */
	public XDRelationPath getXDRelationPath() throws XDException
	{
		XDFormImp main = getMainXDFormImp();
		// A top form gets a new path object on every call; only related forms cache theirs.
		if (main._containerForm == null)
			return new XDRelationPathImp(_connection, getQueryClass());
		if (main._relationPath == null)
		{
			LinkField top = main._containerForm._fieldTree;
			// The path runs up to the container's whole tree, starting at that tree's current
			// table.
			main._relationPath = getRelationPath(main._fieldTree, top, top.getCurrentTableName());
		}
		return main._relationPath;
	}

	/**
	 * Two forms are equal when they are the same object or have the same configuration ID.
	 */
	public boolean equals(XDObject obj) throws XDException
	{
		// The identity test comes first, so the superclass comparison is skipped for the same
		// object.
		return obj == this || super.equals(obj);
	}

	/***********************************************************************
	 * Package methods
	 */

	LinkField getFieldTree()
	{
		return _fieldTree;
	}

	/**
	 * The query class, the current table of the base link.
	 */
	String getQueryClass() throws XDException
	{
		return _fieldTree.getCurrentTableName();
	}

	/**
	 * The search part of the tree with the result fields removed, for the bottom classes of the
	 * rows this form finds.
	 */
	LinkField prepareFormForBottomClasses() throws XDException
	{
		return new CascadeSearchTrimmer().getTrimmedField(_fieldTree, isForceJoin(), true, false, false,
			_connection.getLocaleInfo());
	}

	/**
	 * 1 for a related form of a container form, 0 for a top form.
	 */
	int getHowRelated()
	{
		return (getMainXDFormImp()._containerForm == null) ? 0 : 1;
	}

	boolean isForceJoin() throws XDException
	{
		return _connection.isForceJoin();
	}

	/**
	 * True when the query returns distinct rows.
	 */
	boolean isUnique()
	{
		// Value-list forms set IS_DISTINCT on their trees for EXISTING and QUALIFIED values.
		return _fieldTree.isSetTrue("IS_DISTINCT");
	}

	XDFormTypeENC getFormType()
	{
		return _type;
	}

	FormOptions getFormOptions()
	{
		return getMainXDFormImp()._formOptions;
	}

	boolean isPermissionCheckingMode()
	{
		return getMainXDFormImp()._permissionChecking;
	}

	/**
	 * Counts the structural edits of the form; an item set made before an edit is stale.
	 */
	int getSequenceNumber()
	{
		return getMainXDFormImp()._sequenceNumber;
	}

	/**
	 * With includeKeys, every column of the form: each top-level property followed by its pointed
	 * keys, and the ID fields. Without, the top-level properties only.
	 */
	XDFormProperty[] getExpandedXDFormProperties(boolean includeKeys) throws XDException
	{
		return toArray(getProperties(includeKeys));
	}

	/**
	 * The header under which this form's pattern of that name is saved: the stored header when the
	 * pattern exists for this configuration, else a new private header of the current user.
	 */
	PatternHeaderInfo getPatternHeaderInfo(String patternName) throws XDException
	{
		XDClass owner = getOwningXDClass();
		try
		{
			// A header matches on pattern name and on this form's configuration ID together; a
			// null list is treated as empty.
			Vector headers = _connection.getQueryService().getPatterns(getSystemName(), owner.getDBName(),
				null, null);
			for (int i = 0; headers != null && i < headers.size(); i++)
			{
				PatternHeaderInfo header = (PatternHeaderInfo) headers.elementAt(i);
				if (patternName.equals(header.getPatternName()) && header.getConfigurationID() == getObjectIDValue())
					return header;
			}
		}
		catch (XDException e)
		{
			throw ExceptionFactory.convertRemoteException("getPatternHeaderInfo:", e);
		}
		// A new header has ID 0. The class ID is parsed from the owner's object ID, so that ID
		// must be numeric or Long.parseLong throws NumberFormatException.
		PatternHeaderInfo header = new PatternHeaderInfo(0);
		header.setPatternName(patternName);
		header.setConfigurationID(getObjectIDValue());
		header.setConfigurationClassID(Long.parseLong(owner.getObjectID()));
		header.setConfigurationName(getName());
		header.setClassConfigurationLabel(owner.getLabel());
		header.setOwnerUserID(_connection.getLoginInfo().getUserId());
		header.setUserName(getUserName());
		header.setPrivate(true);
		return header;
	}

	/**
	 * The pattern holding the current search values of the query, keyed by property ID: those of
	 * the main form's properties and of its helper form's.
	 */
	PatternInfo getPatternInfo(String label, String name, XDPatternTypeENC type) throws XDException
	{
		LocaleInfo localeInfo = _connection.getLocaleInfo();
		PatternInfo pattern = new PatternInfo(name, type.toString());
		LocaleInfo.MetamodelMap mmMap = localeInfo.getMetamodelMapping();
		// A localized label is set only when a label and a metamodel mapping exist and both
		// lookups are found; -1 from either skips it. For example, size 3 and index 1 give three
		// locale slots with the label in slot 1.
		if (label != null && mmMap != null)
		{
			int sz = mmMap.getSizeForMetamodelType(MetamodelColumnInfo.Type.SEARCH_PATTERN_LABEL);
			int idx = mmMap.getIndexForMetamodelType(MetamodelColumnInfo.Type.SEARCH_PATTERN_LABEL);
			if (sz != -1 && idx != -1)
			{
				LocaleText text = new LocaleText(sz);
				text.setTextByLocalePos(idx, label);
				pattern.setLoczLabel(text);
			}
		}
		// getProperties returns a new Vector each call, so addAll changes no cached state; the
		// helper form is created here if it does not exist yet.
		Vector props = getMainXDFormImp().getProperties(true);
		props.addAll(((XDFormImp) getMainXDFormImp().getHelperXDForm()).getProperties(true));
		for (int i = 0; i < props.size(); i++)
		{
			XDFormPropertyImp prop = (XDFormPropertyImp) props.elementAt(i);
			String id = prop.getField().getProperty("ID");
			// Only fields with an ID and a set value are saved: the ID is parsed as a long, and
			// the value is stored with the column NAME.
			if (id != null && prop.isValueSet())
				pattern.setPatternValue(Long.parseLong(id), new SearchPatternValue(localeInfo, prop.getStringValue()),
					prop.getMyFieldForComposite().getProperty("NAME"));
		}
		return pattern;
	}

	/**
	 * The preference change of this configuration for publishing and revoking it.
	 */
	ConfigPreferences createConfigPref() throws XDException
	{
		XDFormImp main = getMainXDFormImp();
		// Every form that is not an edit form, search forms included, is published as
		// CONFIG_RESULT.
		String configType = (main._type == XDFormTypeENC.EDIT) ? ConfigPreferences.CONFIG_EDIT
			: ConfigPreferences.CONFIG_RESULT;
		return new ConfigPreferences(getObjectID(), getOwningXDClass().getDBName(), configType, false);
	}

	/**
	 * Property objects are made once per field, so a field always gives the same object.
	 */
	XDFormPropertyImp getFormProperty(Field field, XDFormPropertyImp pointer) throws XDException
	{
		// IdentityHashMap keys on the Field object, not on equals, so two equal but separate
		// fields get separate properties. The pointer counts only on the first call for a field;
		// later calls return the cached object whatever pointer they pass.
		XDFormPropertyImp prop = (XDFormPropertyImp) _propByField.get(field);
		if (prop == null)
		{
			prop = new XDFormPropertyImp(this, field, pointer);
			_propByField.put(field, prop);
		}
		return prop;
	}

	/**
	 * Records a change of the form's structure.
	 */
	void formEdited()
	{
		// Helpers raise the main form's counter; a related form has no _mainForm and counts its
		// own edits.
		getMainXDFormImp()._sequenceNumber++;
	}

	String getSystemName() throws XDException
	{
		return _connection.getLoginInfo().getDBLabel();
	}

	String getUserName() throws XDException
	{
		return _connection.getLoginInfo().getUserName();
	}

	/**
	 * The relation path through the links from the link "from" up to, not including, "top"; the
	 * link nearest to top becomes the first node after sourceClass.
	 */
	XDRelationPathImp getRelationPath(LinkField from, LinkField top, String sourceClass) throws XDException
	{
		// For a chain C, then its parent B, then top A, the stack holds C and B with B on top. If
		// top is not an ancestor, the walk goes all the way to the root.
		Stack links = new Stack();
		for (LinkField link = from; link != null && link != top; link = link.getParent())
			links.push(link);
		return new XDRelationPathImp(_connection, sourceClass, links);
	}

	/***********************************************************************
	 * Private methods
	 */

	private void clearPropertyValues() throws XDException
	{
		// The values are taken into an array first, and each property is cleared with
		// clearValue(true).
		Object[] props = _propByField.values().toArray();
		for (int i = 0; i < props.length; i++)
			((XDFormPropertyImp) props[i]).clearValue(true);
	}

	private XDFormImp getMainXDFormImp()
	{
		// Only helpers redirect; main forms and related forms return themselves.
		return (_mainForm == null) ? this : _mainForm;
	}

	/**
	 * Walks the base link and its cross-class (6) and inheritance (7) path links in tree order. The
	 * properties are the fields of type 3 (result) for main forms, 2 (search) for helper and search
	 * forms.
	 */
	private Vector getProperties(boolean includeKeys) throws XDException
	{
		Vector props = new Vector();
		collectProperties(_fieldTree, includeKeys, props);
		return props;
	}

	private void collectProperties(LinkField link, boolean includeKeys, Vector props) throws XDException
	{
		// For example, take a base link with a type 3 field A, a type 6 link holding a type 3
		// field B, and a type 2 field C. A main form yields A and B; a search or helper form
		// yields C.
		int propType = (_type == XDFormTypeENC.SEARCH) ? 2 : 3;
		for (Enumeration children = link.getChildren(); children.hasMoreElements(); )
		{
			Field child = (Field) children.nextElement();
			int fieldType = child.getFieldType();
			// Cross-class and inheritance links are walked into and never returned as properties
			// themselves.
			if (child.isLink() && (fieldType == 6 || fieldType == 7))
				collectProperties((LinkField) child, includeKeys, props);
			else if (fieldType == propType && (includeKeys || !child.isSetTrue("IS_ID")))
			{
				XDFormPropertyImp prop = getFormProperty(child, null);
				props.addElement(prop);
				if (includeKeys)
					prop.collectPointedKeys(props);
			}
		}
	}

	/**
	 * The related forms, search-related before result-related, made once from the tree.
	 */
	private Vector getRelatedForms() throws XDException
	{
		XDFormImp main = getMainXDFormImp();
		if (main._relatedForms == null)
		{
			RelatedFormVisitor visitor = new RelatedFormVisitor(main._fieldTree);
			main._fieldTree.accept(visitor);
			// Search-related links come first, so their forms come before the result-related ones.
			Vector links = new Vector(visitor.getSearchRelatedFields());
			links.addAll(visitor.getResultRelatedFields());
			main._relatedForms = new Vector();
			for (int i = 0; i < links.size(); i++)
			{
				// The base link is skipped, so a form never lists itself among its related forms.
				if (links.elementAt(i) != main._fieldTree)
					main._relatedForms.addElement(main.createRelatedForm((LinkField) links.elementAt(i)));
			}
		}
		return main._relatedForms;
	}

	private XDFormImp createRelatedForm(LinkField link) throws XDException
	{
		// A type 4 link becomes a SEARCH form; any other link becomes a RESULT form.
		XDFormTypeENC type = (link.getFieldType() == 4) ? XDFormTypeENC.SEARCH : XDFormTypeENC.RESULT;
		// Options are passed as null so the subtree is not trimmed again, and they are set
		// afterwards for use by callers.
		XDFormImp form = new XDFormImp(_connection, link, type, null);
		form._formOptions = _formOptions;
		// A related form of a related form points straight to the top container, so containers
		// never chain.
		form._containerForm = (_containerForm == null) ? this : _containerForm;
		return form;
	}

	private static XDFormProperty[] toArray(Vector props)
	{
		XDFormProperty[] retval = new XDFormProperty[props.size()];
		props.copyInto(retval);
		return retval;
	}

	/***********************************************************************
	 * Data
	 */

	private LinkField			_fieldTree;
	private XDFormTypeENC		_type;
	private FormOptions			_formOptions;
	private XDFormImp			_mainForm = null;		// set on a helper form only
	/**
	 * Made by getHelperXDForm on first use, and dropped by setCascadeResultMode.
	 */
	private XDFormImp			_helperForm = null;
	private XDFormImp			_containerForm = null;	// set on a related form only
	/**
	 * Null until getRelatedForms builds it from the tree; setCascadeResultMode resets it.
	 */
	private Vector				_relatedForms = null;
	private XDItemSetImp		_itemSet = null;
	private int					_sequenceNumber = 0;
	private boolean				_permissionChecking = true;
	private XDRelationPathImp	_relationPath = null;
	/**
	 * Keyed by Field identity; each form, related forms included, has its own cache.
	 */
	private IdentityHashMap		_propByField = new IdentityHashMap();

	/**
	 * The join properties that LinkField gives a relation path link.
	 */
	private static final String[] PATH_LINK_KEYS = { "CURRENT_TABLE", "NAME", "DIRECTION", "PREVIOUS_TABLE",
		"OWNER_TABLE" };
}
