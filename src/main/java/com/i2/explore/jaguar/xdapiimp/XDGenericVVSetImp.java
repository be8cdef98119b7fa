package com.i2.explore.jaguar.xdapiimp;

import com.i2.explore.jaguar.common.dbdata.CompositeField;
import com.i2.explore.jaguar.common.dbdata.EVVTrimmer;
import com.i2.explore.jaguar.common.dbdata.Field;
import com.i2.explore.jaguar.common.dbdata.FieldException;
import com.i2.explore.jaguar.common.dbdata.FieldVisitorWithoutLocale;
import com.i2.explore.jaguar.common.dbdata.LinkField;
import com.i2.explore.jaguar.common.dbdata.TableView;
import com.i2.explore.xdapi.XDException;
import com.i2.explore.xdapi.XDForm;
import com.i2.explore.xdapi.XDFormProperty;
import com.i2.explore.xdapi.XDRelationPath;
import com.i2.explore.xdapi.XDVVQueryTypeENC;

/**
* XDGenericVVSetImp
*/

public abstract class XDGenericVVSetImp extends XDItemSetImp
{
	/**
	 * Query type; EXISTING makes getBaseFieldForQualifiedExisting build the trimmed tree with
	 * searching disabled.
	 */
	XDVVQueryTypeENC	_qtype;
	XDFormPropertyImp	_vvFormProperty;

	XDGenericVVSetImp(XDBaseConnectionImp connection)
	{
		super(connection);
	}

	public XDVVQueryTypeENC getVVQueryType() throws XDException
	{
		return _qtype;
	}

	/**
	* See how the valueprop _vvFormProperty is reached from its form.
	* _vvFormProperty might be reached via a join, or a PPK, or a even a cross form property or via
	* a series of these. Cross-form properties need special handling since for these we need to determine where the
	* parent is in the tree.
	*/
	void setRelPathForQualifiedExisting() throws XDException
	{
		// A helper form is replaced by its main form so that howRelated and the relation paths
		// come from the real form.
		XDForm		myForm = _vvFormProperty.getXDForm();

		if(myForm.isHelperXDForm())
			myForm = myForm.getMainXDForm();

		int		howRelated = ((XDFormImp)myForm).getHowRelated();
		XDRelationPath propRelPath;

		// Any value other than 1 takes the join branch below.
		if(howRelated == 1)	// related via PPK
		{
				_topForm = (XDFormImp)myForm.getContainerXDForm();	// container form is the top-form

				if(_topForm.isHelperXDForm())
					_topForm = (XDFormImp)_topForm.getMainXDForm();

				propRelPath = myForm.getXDRelationPath();	// myForm is a join-field, so it should have a relpath to the PPK
		}
		else	// related via join
		{
				_topForm = (XDFormImp)myForm;	// myForm is the container form which itself is the top-form
				propRelPath = myForm.getQueryXDClass().getInitialXDRelationPath();
		}

		// For a PPK value the cross-class check is made on its top pointer property, not on the
		// value property itself. The path is extended in a fixed order: base path, then the
		// cross-class segment, then the PPK segment.
		XDFormProperty topProp = _vvFormProperty;

		if(_vvFormProperty.isPointedPrimaryKey())
			topProp = (XDFormProperty)_vvFormProperty.getTopPointerXDProperty();

		if(topProp.isCrossClass())
		{
			XDRelationPath crossClassRelPath = topProp.getXDRelationPath();
			propRelPath = propRelPath.extend(crossClassRelPath);
		}

		if(_vvFormProperty.isPointedPrimaryKey())
		{
			XDRelationPath pointerRelPath = _vvFormProperty.getXDRelationPathForPPK();
			propRelPath = propRelPath.extend(pointerRelPath);
		}

		// Relative to _topForm. A path with zero nodes makes getBaseFieldForQualifiedExisting add
		// the value field directly under the root.
		_relPath = propRelPath;
	}

	/**
	* Builds a dummy link field on _baseTable whose owner table is the base class's table.
	*/
	protected LinkField getBaseFieldForFakeForm() throws XDException
	{
		// The base and owner table names are both _baseTable; only the OWNER_TABLE property names
		// the base class's table.
		TableView		dummyTableView = new TableView(_baseTable, _baseTable, "Dummy Form", "V");
		LinkField		newTree = new LinkField(1, dummyTableView);

		newTree.setCurrentTableName(_baseTable);
		newTree.addProperty("OWNER_TABLE", _vvFormProperty.getBaseXDClass().getDBName());

		return(newTree);
	}

	/**
	 * Clone of the value property's field with its search, sort, value and PPK settings stripped.
	 * It gets the given alias and display order. The original field is left unchanged.
	 */
	protected Field getValueFieldForFakeForm(String valueAlias, int displayOrder) throws XDException
	{
		Field			propField = _vvFormProperty.getField();
		Field			newPropField = (Field)propField.clone();

		newPropField.removeProperty("TOKENIZE_OPTION");
		newPropField.removeProperty("VALUE");
		newPropField.removeProperty("CONTEXT_SEARCH_OPT");
		newPropField.removeProperty("CONTEXT_SORT_DIR");
		newPropField.removeProperty("CONTEXT_SORT_PRI");
		newPropField.removeProperty("AUTO_WILDCARD_TYPE");
		newPropField.removeProperty("IS_SORT");
		newPropField.removeProperty("IS_PPK");

		// If the property is a composite, its own field differs from the original one; copy its label members
		// into the clone. This is done after removing the props above.
		Field	propCompField = _vvFormProperty.getMyFieldForComposite();
		if(propCompField != propField)
			propCompField.cloneLabelMembers(newPropField);

		// the value field is turned into a form field
		newPropField.setFieldType(3);

		// A missing CASE_STYLE is treated as 'S', and 'S' is rewritten to 'I'; other styles are
		// kept. Only the first character is read, so a present CASE_STYLE must be non-empty.
		char			caseStyle = 'S';
		String			caseString = newPropField.getProperty("CASE_STYLE");

		if(caseString != null)
			caseStyle = caseString.charAt(0);

		if (caseStyle == 'S')
		{
			newPropField.addProperty("CASE_STYLE",String.valueOf('I'));
		}

		newPropField.addProperty("COLUMN_ALIAS", valueAlias);
		newPropField.addProperty("DISPLAY_ORDER", String.valueOf(displayOrder));

		return(newPropField);
	}

	Field getDescriptionFieldForFakeForm(String ownerTable, String descriptionAlias, int displayOrder) throws XDException
	{
		// Built from scratch rather than cloned. NAME and COLUMN_ALIAS both take the alias; the
		// description, internal name, picture and graphics type builders differ only in alias and
		// label.
		Field				descField = new Field(3);

		descField.addProperty("COLUMN_ALIAS", descriptionAlias);	// column alias needed for fake super form
		descField.addProperty("NAME", descriptionAlias);
		descField.setPropertyLabel("Description");

		descField.addProperty("OWNER_TABLE", ownerTable);
		descField.addProperty("DISPLAY_ORDER", String.valueOf(displayOrder));

		descField.addProperty("ID",String.valueOf(0));

		return(descField);
	}

	Field getInternalNameFieldForFakeForm(String ownerTable, String internalNameAlias, int displayOrder) throws XDException
	{
		Field				descField = new Field(3);

		descField.addProperty("COLUMN_ALIAS", internalNameAlias);	// column alias needed for fake super form
		descField.addProperty("NAME", internalNameAlias);
		descField.setPropertyLabel("Internal Name");

		descField.addProperty("OWNER_TABLE", ownerTable);
		descField.addProperty("DISPLAY_ORDER", String.valueOf(displayOrder));

		descField.addProperty("ID",String.valueOf(0));

		return(descField);
	}

	Field getGraphicsIdFieldForFakeForm(String ownerTable, String graphicsAlias, int displayOrder) throws XDException
	{
		Field				idField = new Field(3);

		idField.addProperty("COLUMN_ALIAS", graphicsAlias);	// column alias needed for fake super form
		idField.addProperty("NAME", graphicsAlias);
		idField.setPropertyLabel("Picture");

		idField.addProperty("OWNER_TABLE", ownerTable);
		idField.addProperty("ID",String.valueOf(0));
		idField.addProperty("DISPLAY_ORDER",String.valueOf(displayOrder));

		return(idField);
	}

	Field getGraphicsTypeFieldForFakeForm(String ownerTable, String typeAlias, int displayOrder) throws XDException
	{
		Field				typeField = new Field(3);

		typeField.addProperty("COLUMN_ALIAS", typeAlias);	// column alias needed for fake super form
		typeField.addProperty("NAME", typeAlias);
		typeField.setPropertyLabel("Graphics Type");

		typeField.addProperty("OWNER_TABLE", ownerTable);
		typeField.addProperty("ID", String.valueOf(0));
		typeField.addProperty("DISPLAY_ORDER",String.valueOf(displayOrder));

		return(typeField);
	}	

	LinkField getBaseFieldForQualifiedExisting(XDFormPropertyImp valueProp) throws XDException
	{
		try
		{
			XDFormImp		propForm = _topForm;
			LinkField		formTree = propForm.getFieldTree();
			boolean			disableSearch = (_qtype == XDVVQueryTypeENC.EXISTING);	// if this is a existing query only then we can disable searching of the fields

			EVVTrimmer 		trimmer = new EVVTrimmer();
			// The trimmer is keyed by the value field's COLUMN_ALIAS; _clearOldValues and the
			// locale are passed through.
			LinkField		trimmedField = trimmer.getTrimmedField(formTree, propForm.isForceJoin(), _vvFormProperty.getField().getProperty("COLUMN_ALIAS"), _clearOldValues, disableSearch, _connection.getLocaleInfo());

			if(_myForm.isUnique())
				trimmedField.addProperty("IS_DISTINCT","true");

			// The relpath is in the context of the top form.
			// Clone the prop field so that the properties added below do not end up on the original tree.
			Field			propField = valueProp.getField();
			propField = (Field)propField.clone();

			// _relPath must already be set by setRelPathForQualifiedExisting, as must _topForm.
			if(((XDRelationPathImp)_relPath).getNumberOfNodes() == 0)
			{
				// No joins.
				trimmedField.addChild(propField);
			}
			else
			{
				// Reassigned to the field actually inserted, so FIELD_FOR_COUNT below lands on the
				// field in the tree.
				propField = trimmedField.insertCrossClassField(_relPath, propField);

				// mark all joins from the propField up to the base form as normal joins
				LinkField		parent = propField.getParent();

				// Walks up to and including the root, so every ancestor link is marked.
				while(parent != null)
				{
					parent.addProperty("NORMAL_JOIN","true");
					parent = parent.getParent();
				}
			}

			propField.addProperty("FIELD_FOR_COUNT", "true");

			trimmedField.addProperty("FOR_VALID_VALUE", "true");

			return(trimmedField);
		}
		catch(XDException exception)
		{
			throw(ExceptionFactory.convertRemoteException("executeQuery:", exception));
		}
	}

	LinkField trimBaseFieldForOwningClass(XDFormPropertyImp valueProp) throws XDException
	{
		// Built through the full qualified-existing tree so root properties such as IS_DISTINCT
		// and FOR_VALID_VALUE carry over; its children are then replaced.
		LinkField			fieldTree = getBaseFieldForQualifiedExisting(valueProp);

		fieldTree = (LinkField)fieldTree.deepClone();	// need to do a deep clone otherwise first-form and first-table are the same object
		String				ownerTable = valueProp.getOwningXDClass().getDBName();	// vvprop gives us the table

		TableView			view = fieldTree.getTableView();

		// Both the base and owner names point at the owning class's table.
		view.setBaseTableName(ownerTable);
		view.setOwnerTableName(ownerTable);

		(fieldTree).removeAllChildren();

		// Deep clone so the visitor's rewrites never reach the value property's own field.
		Field				propField = valueProp.getField().deepClone();

		propField.addProperty("FIELD_FOR_COUNT", "true");	// qualified-existing
		fieldTree.addChild(propField);

		// changes table names of all props to be the owning table and strips the PPK/cross-class information
		EVVPPKForEditVisitor			visitor = new EVVPPKForEditVisitor(ownerTable);
		// Runs after the child is added, so the new value field is rewritten too.
		fieldTree.accept(visitor);

		return(fieldTree);
	}

	/**
	 * Not supported for valid value sets.
	 *
	 * @exception XDException always
	 */
	public boolean executeEdit() throws XDException
	{
		throw(new XDException("Not implemented for XDEnumeratedVVSet"));
	}

	/**
	 * Not supported for valid value sets.
	 *
	 * @param rowID the row ID
	 * @exception XDException always
	 */
	public boolean executeEdit(int rowID) throws XDException
	{
		throw(new XDException("Not implemented for XDEnumeratedVVSet"));
	}


	/**
	 * Not supported for valid value sets.
	 *
	 * @param rowID the row IDs
	 * @exception XDException always
	 */
	public boolean executeEdit(int[] rowID) throws XDException
	{
		throw(new XDException("Not implemented for XDEnumeratedVVSet"));
	}

	/**
	 * Not supported for valid value sets.
	 *
	 * @param rowID the rowID of the edit that is being queried
	 * @exception XDException always
	 */
	public boolean fetchValues(int rowID) throws XDException
	{
		throw(new XDException("Not implemented for XDEnumeratedVVSet"));
	}

	/**
	 * Not supported for valid value sets.
	 *
	 * @param rowID the array of rowID of the edit that is being queried
	 * @exception XDException always
	 */
	public boolean fetchValues(int[] rowID) throws XDException
	{
		throw(new XDException("Not implemented for XDEnumeratedVVSet"));
	}

	/**
	 * Not supported for valid value sets.
	 *
	 * @exception XDException always
	 */
	public boolean fetchValues() throws XDException
	{
		throw(new XDException("Not implemented for XDEnumeratedVVSet"));
	}


	/**
	 * Null until setRelPathForQualifiedExisting runs; it must run before either tree builder.
	 */
	XDFormImp			_topForm = null;
	XDRelationPath		_relPath = null;  // relative to _topForm
	String				_baseTable;
	boolean				_clearOldValues = false;

	// Points every table reference at the owner table and removes link/PPK/cross-class information
	class EVVPPKForEditVisitor extends FieldVisitorWithoutLocale
	{
		String		_ownerTable;

		public EVVPPKForEditVisitor(String ownerTable)
		{
			_ownerTable = ownerTable;
		}

		public boolean visit(Field field) throws FieldException
		{
			// Only rewritten when the property already exists; fields without CURRENT_TABLE are
			// left as they are.
			if(field.getProperty("CURRENT_TABLE") != null)
				field.addProperty("CURRENT_TABLE", _ownerTable);

			if(field.getProperty("LINKED_TABLE") != null)	// linked-table is not required for self-valid-values
				field.removeProperty("LINKED_TABLE");

			if(field.getProperty("PPK_LEVEL") != null)
				field.removeProperty("PPK_LEVEL");

			if(field.getProperty("IS_PPK") != null)
				field.removeProperty("IS_PPK");

			if(field.getProperty("IS_CROSSCLASS") != null)
				field.removeProperty("IS_CROSSCLASS");

			// Always true, so the whole tree is traversed.
			return(true);
		}

		/**
		 * Visits a single field.
		 *
		 * @return true to continue traversing the tree.
		 */
		public boolean visitField(Field field) throws FieldException
		{
			return(visit(field));
		}

		/**
		 * Visits a link which looks like a table.
		 *
		 * @return true to continue traversing the tree.
		 */
		public boolean visitLink(LinkField link) throws FieldException
		{
			return(visit(link));
		}


		public int visitComposite(CompositeField composite) throws XDException
		{
			return(3);
		}
	}

}
