/*
 * Holds one member's id, the source of its value and the ids it depends on. The constructors
 * differ only in how the dependency array is built, and all of them pass it to init.
 */
package com.i2.explore.jaguar.common.entitygroup;

public class EntityMember
{      
	public EntityMember(EntityMemberId id, EntitySource source, EntityMemberId[] depends)
	{  init(id, source, depends); }

	/**
	 * A single dependency is wrapped in a one-element array, so _depends is always an array.
	 */
	public EntityMember(EntityMemberId id, EntitySource source, EntityMemberId depend)
	{  
		EntityMemberId[] depends = new EntityMemberId[1];
		depends[0] = depend;
		
		init(id, source, depends);
	}

	public EntityMember(EntityMemberId id, EntitySource source)
	{
		// An empty array rather than null, so callers can loop over _depends without a null check.
		EntityMemberId[] depends = new EntityMemberId[0];
		
		init(id, source, depends);
	}
	
	private void init(EntityMemberId id, EntitySource source, EntityMemberId[] depends)
	{ 
		_id = id;
		_source = source; 
		_depends = depends; 
	}
	
	
	public String toString() 
	{
		StringBuffer buf = new StringBuffer("");
		buf.append("{ _id = " + _id + "\n");
		buf.append("  _source = " + _source + "\n");
		buf.append("  _depends = ");
		// _depends is a public field and can be set to null after construction, so toString checks
		// for it.
		if (_depends == null)
			buf.append("(null)\n");
		else
		{
			for (int i = 0; i < _depends.length; i++)
				buf.append("  [" + i + "] " + _depends[i] + "\n");
		}

		buf.append("}\n");
		
		return buf.toString();
	}

	
	public EntityMemberId _id = null;
	public EntitySource _source = null;
	public EntityMemberId[] _depends = null;

}
