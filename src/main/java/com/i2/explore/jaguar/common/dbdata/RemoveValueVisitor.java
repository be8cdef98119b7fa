package com.i2.explore.jaguar.common.dbdata;

//==========================================================================
//   CLASS:   RemoveValueVisitor
//
//==========================================================================

public class RemoveValueVisitor 
	extends FieldVisitorWithoutLocale
{
	public RemoveValueVisitor()
	{
		// Do nothing
	} // end of constructor RemoveValueVisitor()
	
	/**
	 * Removes the VALUE property when it is present. It always returns true, including for fields
	 * with no VALUE.
	 */
	public boolean visit ( Field field) throws FieldException
	{
		if (field.getProperty ( "VALUE")!= null)
			field.removeProperty( "VALUE");
			
		return true;
	}

	// ***********************************
	// *    Methods for FieldVistor      *
	// ***********************************	
	public boolean visitField( Field field) throws FieldException
	{
		return visit( field);
	} // end of visitField()

	public boolean visitLink( LinkField link) throws FieldException
	{
        return visit( link);
	} // end of visitLink()

	public int visitComposite( CompositeField composite) throws FieldException
	{
		// The composite's own VALUE is removed before the return code is given.
		visit( composite);
		return 3;
	} // end of visitComposite()

} // end of class RemoveValueVisitor
