package com.i2.explore.jaguar.common.dbdata;

import com.i2.explore.xdapi.XDException;

public class EVVTrimmer{

	public EVVTrimmer(){

	}

	/**
	 * Trims values from a clone of the given field and returns the clone.
	 */
	public LinkField getTrimmedField(LinkField source , boolean forceAutoJoin, String aliasOfInteresting,
			boolean removeValues, boolean removeAllValues,
			LocaleInfo loc) throws XDException{
		// Works on a deep clone so the caller's field is left unchanged.
		LinkField target = (LinkField)source.deepClone();
		target.setFieldType(1);
		EVVTrimmerVisitor myVisitor = new EVVTrimmerVisitor(aliasOfInteresting, removeValues, removeAllValues);

		//this is to remove values from entities and links

		target.accept(myVisitor);

		CascadeSearchTrimmer cst = new CascadeSearchTrimmer();
		// The second pass trims the clone in place, so no further copy is made.
		cst.getTrimmedFieldNoClone(target, forceAutoJoin, true, false, false, loc);

		return target;
	}


	/////////Begin of the TRIMMER visitor/////////////

	class EVVTrimmerVisitor extends FieldVisitorWithoutLocale
	{
		String _columnAlias;
		boolean _removeValues;
		boolean _removeAllValues;

		public EVVTrimmerVisitor(String aliasOfInteresting, boolean removeValues, boolean removeAllValues)
		{
			_columnAlias = aliasOfInteresting;
			_removeValues = removeValues;
			_removeAllValues = removeAllValues;
		}

		/**
		 * removeAllValues wins over removeValues. Always returns true, so the traversal visits
		 * every field.
		 */
		public boolean visit(Field f)throws FieldException{
			// Clean the values if removeAllValues is set
			if(_removeAllValues)
			{
				f.removeProperty("VALUE");
				return true;
			}

			if(_removeValues)
			{
				// Remove the value only from the field with the given alias
				String lca = f.getProperty("COLUMN_ALIAS");

				// A field without an alias never matches, and neither does a null alias of
				// interest.
				if(lca != null && lca.equals(_columnAlias))
				{
					f.removeProperty("VALUE");
					return true;
				}
			}

			return true;
		}
		public boolean visitField(Field f)throws FieldException{
			return visit(f);
		}

		public boolean visitLink(LinkField d)throws FieldException{
			return visit(d);
		}

		public int visitComposite(CompositeField c)throws FieldException{
			visit(c);
			return 3;
		}
	}

	/////////End of the TRIMMER visitor/////////////

}
