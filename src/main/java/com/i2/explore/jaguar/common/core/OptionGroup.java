package com.i2.explore.jaguar.common.core;

import com.i2.explore.xdapi.XDCallerException;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
* This is an interface to a group of logically related things.
* You'd use an OptionGroup if the framework needs to visit all options but the
* option's implementation is unknown to the framework.
* Each option type can then visit an OptionGroup and assign parsed option
* values to the group. The option then uses those values to drive the action.
*/
public abstract class OptionGroup
{
	/**
	* Defines an option to the OptionGroup.  Every OptionGroup knows about the
	* option but provides no defaults.  A derived class would provide a
	* visit(ObjectVisitor) method and possibly conversion methods
	* (for each option default value) that works with OptionDef
	* toString() is included primarily for test case debugging
	*/
	public static class OptionDef
	{
		/** Name of this Option */
		public String   _name;

		/** Java Type for the Value of this Option */
		public Class    _type;

		/** Display Order */
		public int      _dispOrder;

		/** Online help text for this Option */
		public String   _help;

		public OptionDef( String name, Class type, int order, String help )
		{
			// Values are stored as given, with no checks.
			_name = name;  _type = type;  _dispOrder = order;  _help = help;
		}

		public String toString()
		{
			return "{ _name = " + _name + ", _type = " + _type + ", _dispOrder = " + _dispOrder + StringUtils.NEWLINE+ "   _help = " + _help + " }";
		}
	}

	/**
	* Defines the interface framework implementers use to put option definitions
	* and values into, along with typical setXXX methods for setting option
	* values. Once a class is OptionSetter aware, it is ready to receive a group
	* of Options and their values.
	*/
  public interface OptionSetter
  {
  	/**
  	* Set the OptionGroup object for this framework's configuration.
  	* The framework implementer should pass this to the
  	* OptionVisitor.visitOptions() method to get the options one people have
  	* judged should appear on the configuration command line.
  	*/
  	public void  setOptionGroup( OptionGroup options );
  }

	public static class OptionException extends XDCallerException
	{
		public OptionException(String reason)
		{
			super(reason);
		}
	}

  /**
  * A means of validating an Option's value.
  * The trigger is responsible for all aspects of value processing.
  */
  public interface OptionTrigger
  {
      /**
      * Just store the new value. This option is responsible for processing
      * the set() call when value should have changed.
      * @exception OptionException if any problem occurs changing to the new value.
      */
      public void set(Object value) throws OptionException;

      public Object get() throws OptionException;
  }

	/**
	 * One shared instance: any setDef, setTrigger or set on it is seen by every user.
	 */
	public static final OptionGroup EMPTY_OPTION_GROUP = new OptionGroup(){};


  /**
   * The class has no abstract methods, so the anonymous subclass above needs no bodies.
   */
  protected OptionGroup()
	{
	}

	/** Set the OptionDef for <i>optionName</i> to <i>def</i>. */
	public void setDef( String optionName, OptionDef def )
	{
		// Replaces any earlier definition under the same name; Hashtable rejects a null name or
		// def.
		_optionDefHt.put( optionName, def );
	}

	/**
	* Set the OptionTrigger for <i>optionName</i> to <i>trigger</i>.
	* Trigers are used if the option name is (or value should be) different than
	* the internal name or value.
	* @param trigger Use a non-null trigger to trigger every set() or get() call.
	*/
	public void setTrigger( String optionName, OptionTrigger trigger )
	{
		// Replaces any earlier trigger; a null trigger throws from Hashtable, so one cannot be
		// removed this way.
		_triggerHt.put( optionName, trigger );
	}

  /**
	* Frameworks can call this method after creating OptionHandlers but before
	* calling OptionHandler.visitOptions().
	* How/which framework method you call this for really depends on whether yours
	* requires static or instance information. In the former case call it to set
	* the OptionHandler in your "main" method. For the latter case your
	* "getInstanceSetter()" method would be a good place to do the same.
	*/
  public void initialize( final Vector settersInOrder )
  {
  	// Setters are told about this group in Vector order, and each receives this same instance.
  	Enumeration setterElems = settersInOrder.elements();

  	while ( setterElems.hasMoreElements() )
  	{
  		OptionSetter setter = (OptionSetter) setterElems.nextElement();
  		setter.setOptionGroup( this );
  	}
  }

	/**
	* Return the names of the parsed, ready to use to look up the option definition.
	*/
	public Enumeration getOptionNames()
	{
		// Only names with an OptionDef are listed. Values set without a definition are left out,
		// and the order is not defined.
		return _optionDefHt.keys();
	}

	/**
	* Return the OptionDef corresponding to <i>optionName</i>
	*/
	public OptionDef getOptionDef( String optionName )
	{
		return (OptionDef) _optionDefHt.get( optionName );
	}

	public void set( String optionName, Object optionValue )
		throws OptionException
	{
		// A trigger takes precedence; its value never goes into _valueHt.
		Object                    triggerObj = _triggerHt.get( optionName );
		OptionTrigger             trigger;

		if ( triggerObj == null )
			_valueHt.put( optionName, optionValue );
		else
		{
			trigger = (OptionTrigger) triggerObj;
			trigger.set( optionValue );
		}
  }

	public Object get( String optionName )
		throws OptionException
	{
		// A name with neither trigger nor stored value gives null.
		Object                    triggerObj = _triggerHt.get( optionName );
		OptionTrigger             trigger;

		if ( triggerObj == null )
			return _valueHt.get( optionName );

		trigger = (OptionTrigger) triggerObj;
		return( trigger.get() );
	}

	/**
	* Assure that our options are the same as the left-hand-side group.
	*/
	public void copyFrom( OptionGroup lhs )
		throws OptionException
	{
		// Copies values, not definitions. Each value is read through lhs triggers and written
		// through this group's triggers. An exception part way through leaves the earlier names
		// already copied.
		Enumeration              lhsNames = lhs.getOptionNames();

		while( lhsNames.hasMoreElements() )
		{
			String               lhsName = (String) lhsNames.nextElement();
			Object               lhsVal = lhs.get( lhsName );
			set( lhsName, lhsVal );
		}
	}

	/** Hashtable of name-indexed OptionDef's */
	private Hashtable _optionDefHt = new Hashtable();

	/** Maps internal option names to triggers */
	private Hashtable _triggerHt = new Hashtable();

	/** Values if there are no triggers */
	private Hashtable _valueHt = new Hashtable();
}
