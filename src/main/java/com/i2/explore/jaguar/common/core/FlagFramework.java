/*
 * Turns the public fields of a subclass into flags by reflection. visitFlags walks every
 * non-static public boolean field and hands each one to a Visitor with the owning set's
 * description table. It recurses into non-null nested FlagFramework fields, extending the path
 * with the field name and a dot. FlagControl wraps one such flag so it can be read and written
 * through its Field later, and subclasses supply descriptions by overriding getFlagDescriptions.
 */
package com.i2.explore.jaguar.common.core;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Enumeration;
import java.util.Properties;

/**
 * Base of flag sets: every public boolean instance field of a subclass is a flag, and a public
 * FlagFramework field is a nested set. A flag's path is its field name without the leading '_',
 * prefixed by the nested set's path ("sub.error").
 */
public class FlagFramework implements Serializable
{
	/**
	 * Called once per flag by visitFlags.
	 */
	public interface Visitor
	{
		public void visitFlag(Object flagOwner, Field flagMember, boolean flagSetting, String flagPath,
				Properties flagDesc);
	}

	/**
	 * Reads and sets one flag of a flag set.
	 */
	public static class FlagControl
	{
		public FlagControl(Object flagOwner, Field flagMember, boolean flagSetting, String flagPath,
				Properties flagDesc)
		{
			_owner = flagOwner;
			_member = flagMember;
			_path = flagPath;
			_desc = flagDesc;
		}

		public String getPath()
		{
			return _path;
		}

		/**
		 * The flag's description, or null.
		 */
		public String getDescription()
		{
			return _desc.getProperty(_path);
		}

		public boolean isSet()
		{
			try
			{
				// Reads the field on every call, so the result follows later changes to the flag
				// rather than the value seen when the control was made.
				return _member.getBoolean(_owner);
			}
			catch (IllegalAccessException e)
			{
				throw new IllegalStateException(e.toString());
			}
		}

		public void set(boolean on)
		{
			try
			{
				_member.setBoolean(_owner, on);
			}
			catch (IllegalAccessException e)
			{
				throw new IllegalStateException(e.toString());
			}
		}

		public String toString()
		{
			return _path + " = " + isSet();
		}

		private Object _owner;
		private Field _member;
		private String _path;
		private Properties _desc;
	}

	/**
	 * Visits the flags in field order, those of nested sets where the set's field stands.
	 */
	public void visitFlags(FlagFramework.Visitor visitor)
	{
		visitFlags(visitor, "");
	}

	private void visitFlags(FlagFramework.Visitor visitor, String prefix)
	{
		// getFields also returns public fields inherited from superclasses, so the flags of a base
		// flag set are visited too.
		Field[] fields = getClass().getFields();
		try
		{
			for (int i = 0; i < fields.length; i++)
			{
				Field f = fields[i];
				if (Modifier.isStatic(f.getModifiers()))
					continue;
				// Example: field _error inside set field _sub gets prefix "sub." and path
				// "sub.error"; a field named without an underscore keeps its name unchanged.
				String path = prefix + (f.getName().startsWith("_") ? f.getName().substring(1) : f.getName());
				// Only primitive boolean fields count; a nested set field that holds null is
				// skipped.
				if (f.getType() == boolean.class)
					visitor.visitFlag(this, f, f.getBoolean(this), path, getFlagDescriptions());
				else if (FlagFramework.class.isAssignableFrom(f.getType()) && f.get(this) != null)
					((FlagFramework) f.get(this)).visitFlags(visitor, path + ".");
			}
		}
		catch (IllegalAccessException e)
		{
			// getFields gives public fields only, so this cannot happen.
			throw new IllegalStateException(e.toString());
		}
	}

	/**
	 * The controls of all flags.
	 */
	public Enumeration elements()
	{
		return new Enum(this);
	}

	/**
	 * Flag path to description; none here.
	 */
	protected Properties getFlagDescriptions()
	{
		return NO_DESCRIPTIONS;
	}

	private static final Properties NO_DESCRIPTIONS = new Properties();
}
