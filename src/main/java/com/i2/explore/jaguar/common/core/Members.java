package com.i2.explore.jaguar.common.core;

import com.i2.explore.xdapi.XDCallerException;

/**
* Members is a reflection interface.
* It is primarily used so a class can hide the fact that it
* uses the bean paradigm (set/get<Member>()) or a more direct access
* to the member(s).
*
* Foo.setX(5) is equivalent to Foo.setMember(IDX_X, 5)
* int x = Foo.getX() is equivalent to int x = (Integer) Foo.getMember(IDX_X);
*/
public interface Members
{
	/** Returns get<Member>().
	* Same as:
	*   case 1: return new Integer(getF1());
	*/
	public Object  getMember(int index) throws MemberException;
	/** Calls set<Member>(value).
	* Same as:
	*   Integer i = (Integer) value;
	*   case 1: setF1(i.intValue()); break;
	*/
  public void setMember(int index, Object value) throws MemberException;

  public int getMemberCount();

	/**
	 * Abstract, so callers only ever see a specific subclass such as UnknownMemberException.
	 */
	abstract class MemberException extends XDCallerException
	{
		protected MemberException( String reason )
		{
			super(reason);
		}
	}

	public static  class  UnknownMemberException extends MemberException
	{
		public UnknownMemberException(int memberTag)
		{
			// The tag appears in the text, e.g. "Unknown member tag: 7".
			super( "Unknown member tag: " + memberTag );
		}
	}
}
