package com.i2.explore.jaguar.common.dbdata;

import java.util.Vector;

//==========================================================================
//   CLASS:   RelatedFormVisitor
//
//==========================================================================

public class RelatedFormVisitor extends FieldVisitorWithoutLocale
{
	public RelatedFormVisitor( Field baseField)
	{
		_baseField = baseField;
	} // end of constructor RelatedFormVisitor( Field baseField)

	// ***********************************
	// *    Methods for FieldVistor      *
	// ***********************************	
	public boolean visitField( Field field) throws FieldException
	{
		return true;
	} // end of visitField()

	public boolean visitLink( LinkField link) throws FieldException
	{
		int fieldType = link.getFieldType();
		// Type 1 links are not collected but still return true.
		if ( fieldType == 1) return true;
		
		// only types 4 (search related) and 5 (result related) are collected
		if ((fieldType != 4) && (fieldType != 5))
			return false;		
				
		// Links of type 4 or 5 with no table view are skipped but still return true.
		if ( link.getTableView() != null)
		{			
			if (fieldType == 4)
				_searchRelatedFields.addElement( link);
			else
				_resultRelatedFields.addElement( link);
		}					
		return true;
	} // end of visitLink()

	public int visitComposite( CompositeField composite) throws FieldException
	{
		return 1;
	} // end of visitComposite()

	/**
	 * Returns the live vector, in visit order, not a copy.
	 */
	public Vector getSearchRelatedFields()
	{
		return _searchRelatedFields;
	}// end of getSearchRelatedFields()

	public Vector getResultRelatedFields() 
	{
		return _resultRelatedFields; 
	}//end of getResultRelatedFields
	
	private Vector _searchRelatedFields = new Vector(); 
	private Vector _resultRelatedFields = new Vector();
	Field _baseField;
} // end of class RelatedFormVisitor
