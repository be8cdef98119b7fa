package com.i2.explore.jaguar.common.dbdata;

import com.i2.explore.xdapi.XDException;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Trims a link tree for a search. The steps in getTrimmedFieldNoClone run in a fixed order, and
 * each later step depends on the fields set by the earlier ones.
 */
public class CascadeSearchTrimmer
{
	public CascadeSearchTrimmer()
	{
	
	}
	
	public LinkField getTrimmedField(LinkField fieldToTrim, boolean forceAutoJoin, 
									  boolean removeResultFields, boolean returnObjectIDMode, 
									  boolean forCount, LocaleInfo currLocale) throws FieldException
	{
		//We want to keep fieldToTrim intact.
		LinkField trimmedField = (LinkField)fieldToTrim.deepClone();
		getTrimmedFieldNoClone(trimmedField, forceAutoJoin, removeResultFields, returnObjectIDMode, forCount, currLocale);
		return trimmedField;	
	}
	
	/**
	 * Changes fieldToTrim in place. The two flags are stored in instance fields that the visitors
	 * read, so one instance should not run two trims at once.
	 */
	public void getTrimmedFieldNoClone(LinkField fieldToTrim, boolean forceAutoJoin, 
									  boolean removeResultFields, boolean returnObjectIDMode, 
									  boolean forCount, LocaleInfo currLocale) throws FieldException
	{
		_removeResultFields = removeResultFields;
		_returnObjectIDMode = returnObjectIDMode;
		try
		{
			//Remove Result Fields
			fieldToTrim.removeChildrenByType(5);
			
			//Now optimize out our result fields
			ResultToSearchVisitor rts = new ResultToSearchVisitor();
			//Unless result fields are removed, only the result link children are converted.
			if(!removeResultFields)
			{
				Field child = null;
				
				for(Enumeration children = fieldToTrim.getChildren(); children.hasMoreElements(); )
				{
					child = (Field)children.nextElement();
					if(child.getFieldType() == 4)
						child.accept(rts);
				}
			}
				else
			{
				fieldToTrim.accept(rts);
			}
				
			//Now optimize out duplicate search fields
			SearchCriteriaVisitor scv = new SearchCriteriaVisitor();
			// This runs after the result-to-search step, so fields converted there also take part
			// in the duplicate check.
			fieldToTrim.accept(scv);
			
			// The count optimisation needs all three conditions: a count, result fields kept, and
			// ID mode.
			if(forCount && !removeResultFields && returnObjectIDMode)
			{
				optimizeForCount(fieldToTrim);
			}
			
			//We force all of the result links and it's parents to be a normal join
			if(forceAutoJoin)
			{
				ForceJoinVisitor fjv = new ForceJoinVisitor();
				fieldToTrim.accept(fjv);
			}
			
			CascadeSearchTrimmerVisitor visitor = new CascadeSearchTrimmerVisitor(currLocale);
			fieldToTrim.accept(visitor);
			Vector fieldsToRemove = visitor.getFieldsToRemove();
			
			
			// Removal happens only after the visit, so the tree is not changed while the visitor
			// walks it.
			for(int i = 0; i < fieldsToRemove.size(); i++)
			{
				Field fieldToRemove = (Field) fieldsToRemove.elementAt(i);
				if(fieldToRemove.isSubordinate())
				{
					CompositeField compField = fieldToRemove.getCompositeOwner(); // a subordinate must have a CompositeOwner
					compField.removeSubordinate(fieldToRemove);
					// A composite left with no subordinates is removed too, and its parent is then
					// checked in turn.
					if(compField.getNumOfSubordinates() == 0)
					{
						LinkField parent = compField.getParent(); // a CompositeField must have a Parent
						parent.removeChild(compField);
						checkParentForRemoval(parent);
					}
				}
				else
				{
					LinkField parent = fieldToRemove.getParent(); // a Field that is not a subordinate must have a Parent
					parent.removeChild(fieldToRemove);
					checkParentForRemoval(parent);
				}
			}
		}
		catch(XDException e)
		{
			throw new FieldException(e, e.toString());
		}
	}
	
	/**
	 * Climbs upward and removes each link that has become removable. Links of type 1 or 3, links
	 * with NORMAL_JOIN and links with a VALUE are never removed, and they stop the climb.
	 */
	private void checkParentForRemoval(LinkField parent) throws XDException
	{
		if(checkLinkFieldForRemoval(parent))
		{
			LinkField newParent = parent.getParent();
			newParent.removeChild(parent);
			checkParentForRemoval(newParent);
		}
	}
	
	/**
	 * Does nothing unless a direct child of type 3 is named OBJ_ID.
	 */
	private void optimizeForCount(LinkField parent) throws XDException
	{
		//First make sure the OBJ_ID field exists
		boolean isObjIdPresent = false;
		for(Enumeration children = parent.getChildren(); children.hasMoreElements(); )
		{
			Field child = (Field)children.nextElement();
			String name = child.getProperty("NAME");
			if(child.getFieldType() == 3 && name != null && name.equals("OBJ_ID"))
			{
				isObjIdPresent = true;
				break;
			}
		}
		
		if(!isObjIdPresent)
			return;
		
		CountPerformanceVisitor cpv = new CountPerformanceVisitor();
		parent.accept(cpv);
	}
	
	/**
	 * A link is removable only if it has no children, is not NORMAL_JOIN, is not type 1 or 3, and
	 * has no VALUE.
	 */
	private boolean checkLinkFieldForRemoval(LinkField link) throws FieldException
	{
		//Do not remove if it has children
		if(link.getNumOfChildren() > 0)
			return false;
		
		if (link.isSetTrue("NORMAL_JOIN")) return false;
		
		//Do not remove links of type 1 or 3
		int fieldType = link.getFieldType();
		if(fieldType == 1 || fieldType == 3)
			return false;
		//This is the case when we have a link field like: position->(OWNER, POSITIONS->LOCATION)
		String value = link.getProperty("VALUE");
		if(value != null)
			return false;
		
		return true;
	}
	
	class CascadeSearchTrimmerVisitor extends FieldVisitorWithLocale
	{
		public CascadeSearchTrimmerVisitor(LocaleInfo currLocale)
		{
			super(currLocale);
		}
		
		public boolean visitField(Field field) throws XDException
		{
			boolean removeThisField = false;
			int fieldType = field.getFieldType();
			String value = field.getProperty("VALUE");
			//We remove if:
			//SEARCH or RESULT fields without value
			if(fieldType == 2)
			{
				if(value == null)
				{
					removeThisField = true;
				}
			}
			else if(fieldType == 3)
			{
				if(!_returnObjectIDMode)
				{
					//Special case. We have an OBJ_ID field and we are not retrieving IDs. So we turn it into Search field if we have a value, and remove it otherwise.
					if(field.isSetTrue("IS_ID")) 
					{
						if(value != null)
						{
							field.setFieldType(2);
						}
						else
						{
							removeThisField = true;						
						}
					}
				}
				//Subordinates of another locale are removed unless all subordinates are retrieved.
				if(field.isSubordinate())
				{
					// For subordinates, the locale check replaces whatever decision the IS_ID
					// branch made.
					removeThisField = shouldRemoveSubordinate(field);

					//A subordinate with a value is kept as a search field instead
					if(removeThisField)
					{
						if(value != null)
						{
							field.setFieldType(2);
							removeThisField = false;
						}
					}
				}
			} 
			if(removeThisField)
			{
				String name = field.getProperty("NAME");
				// Removing a special object pointer OBJ_ID also clears the
				// IS_SPECIALOBJECTPOINTER_ADDED marker on its parent.
				if ( name != null && name.equals("OBJ_ID")
						&& field.isSetTrue("IS_SPECIALOBJECTPOINTER"))
				{
					Field parent = field.getParent();
					if ( parent != null)
					{
						if (parent.getProperty("IS_SPECIALOBJECTPOINTER_ADDED") != null)
						{
							parent.removeProperty("IS_SPECIALOBJECTPOINTER_ADDED");
						}
					}
				}
				_fieldsToRemove.addElement(field);
			}
			return true;
		}
		
		public boolean visitLink(LinkField link) throws FieldException
		{
			if(CascadeSearchTrimmer.this.checkLinkFieldForRemoval(link))
				_fieldsToRemove.addElement(link);
			return true;
		}
		
		public int visitComposite(CompositeField composite)
		{
			return 3;
		}
		
		public Vector getFieldsToRemove()
		{
			return _fieldsToRemove;
		}
		
		private boolean shouldRemoveSubordinate(Field subord) throws XDException
		{
			//First of all if we are retrieving all subordinates, we cannot remove, regardless of the locale.
			CompositeField composite = subord.getCompositeOwner(); //Must be a composite because we are in the subordinate clause
			if(composite.isRetrieveAllSubordinates())
				return false;
			//If the subordinate label is the same as the composite label, then it is for default.
			boolean isDefault = subord.getProperty("NAME").equals(composite.getProperty("NAME"));
			if(isDefault)
				return false;
			
			return (subord.getLocaleGroupId() != getCurrentLocale().getLocaleGroupId());
		}

		Vector _fieldsToRemove = new Vector();
	}
	
	/**
	 * Turns every type 3 node it visits into type 2, including links and composites.
	 */
	class ResultToSearchVisitor extends FieldVisitorWithoutLocale
	{
		public ResultToSearchVisitor()
		{
		}
		
		public boolean visit(Field field)
		{
			if(field.getFieldType() == 3)
				field.setFieldType(2);
			return true;
		}
		
		public boolean visitField(Field field) throws FieldException
		{
			return visit(field);
		}
		
		public boolean visitLink(LinkField field) throws FieldException
		{
			return visit(field);
		}
		
		public int visitComposite(CompositeField composite)
		{
			visit(composite);
			return 3;
		}
	}
	
	/**
	 * A type 3 node becomes a search unless it is an OBJ_ID directly below a type 1 link, or any
	 * link from itself up to the nearest type 1 ancestor has DIRECTION "backward".
	 */
	class CountPerformanceVisitor extends FieldVisitorWithoutLocale
	{
		public CountPerformanceVisitor()
		{
		
		}

		public void visit(Field field) throws FieldException
		{
			if(field.getFieldType() != 3)
				return;
			
			String name = field.getProperty("NAME");
			if(name != null && name.equals("OBJ_ID"))
			{
				//An OBJ_ID directly below a link of type 1 is left as it is
				if(field.getParent().getFieldType() == 1)
					return;
			}
			
			//We make sure this guy doesn't have a backwards/converse candidate in the hierarchy
			LinkField startField; 
			boolean removable = true;
			if(field.isLink())
				startField = (LinkField)field;
			else
				startField = field.getParent();
				
			// Needs a type 1 ancestor; without one, getParent eventually returns null and the loop
			// fails.
			for(;startField.getFieldType() != 1; startField = startField.getParent())
			{
				String direction = startField.getProperty("DIRECTION");
				if(direction != null && direction.equals("backward"))
				{
					removable = false;
					break;
				}
			}
			
			if(removable)
			{
				//We turn ourself into a search
				field.setFieldType(2);
			}
		}
		public boolean visitField(Field field) throws FieldException
		{
			visit(field);
			return true;
		}
		public boolean visitLink(LinkField field) throws FieldException
		{
			if(field.getFieldType() != 1)
				visit(field);
			return true;
		}
		public int visitComposite(CompositeField composite) throws FieldException
		{
			visit(composite);
			return 3;
		}
	}
	
	class SearchCriteriaVisitor extends FieldVisitorWithoutLocale
	{
		private Hashtable _conditionField = new Hashtable(); //Used to avoid having multiple search conditions on the same COLUMN_ALIAS
		public SearchCriteriaVisitor()
		{
		}
		/**
		 * Only one VALUE survives per column alias, value and unit. For example, alias AGE and
		 * value 30 give the key "AGE#30", and "AGE#30#cm" when QUERY_UOM is cm.
		 */
		public void visit(Field field)
		{
			int fieldType = field.getFieldType();
			if(fieldType != 3 && fieldType != 2)
				return;
			String value = field.getProperty("VALUE");
			if(value == null)
				return;
			String alias = field.getProperty("COLUMN_ALIAS");
			String uom = field.getProperty("QUERY_UOM");
			//We make up a bogus string that should never be in a value to identify the search for this specific field
			String hashString = alias + "#" + value;
			if(uom != null)
				hashString += "#" + uom;
			Field otherField = (Field)_conditionField.get(hashString);
			if(otherField != null) //We duplicate.  Do logic here
			{
				otherField.getFieldType();
				// A duplicate that is a search loses its own VALUE and the earlier field is kept.
				// A duplicate of type 3 takes the VALUE away from the earlier field and becomes
				// the recorded field.
				if(fieldType == 2) //Always respect the search if 1 is the search
					field.removeProperty("VALUE");
				else
				{
					otherField.removeProperty("VALUE");
					_conditionField.put(hashString, field);
				}
			}
			else
			{
				_conditionField.put(hashString, field);
			}
		}
		public boolean visitField(Field field) throws FieldException
		{
			visit(field);
			return true;
		}
		public boolean visitLink(LinkField field) throws FieldException
		{
			visit(field);
			return true;
		}
		public int visitComposite(CompositeField composite)
		{
			return 3;
		}
	}
	
	boolean _removeResultFields = true; //Whether result fields are removed
 	boolean _returnObjectIDMode; //If we are getting IDs or getting the full object
	class ForceJoinVisitor extends FieldVisitorWithoutLocale
	{
		public ForceJoinVisitor()
		{
		
		}

		public boolean visitField(Field field) throws FieldException
		{
			return true;
		}
		public boolean visitLink(LinkField field) throws FieldException
		{
			// Marking the type 4 link and all its ancestors NORMAL_JOIN also stops
			// checkLinkFieldForRemoval from dropping them.
			if(field.getFieldType() == 4)
			{
				field.addProperty("NORMAL_JOIN", "true");
				//We have to set our parent links to normal join as well.
				LinkField parent = field.getParent();
				while(parent != null)
				{
					parent.addProperty("NORMAL_JOIN", "true");
					parent = parent.getParent();
				}
			}
			return true;
		}
		public int visitComposite(CompositeField composite)
		{
			return 1;
		}
	}
}
