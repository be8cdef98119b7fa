package com.i2.explore.jaguar.common.core;

/**
Dictionaries or symbol tables are widely used to map textual names to
symbols. This dictionary allows items to be retrieved in the order of
their Orderable keys.
*/
public interface OrderedDictionary
{
  /**
A subclass would declare a one or more implementations returning an enumeration
of an ordered sequence of elements.
*/
  public SizedEnumeration orderedElements();

  /**
   * Unlike orderedElements() and keys(), no ordering is stated for this enumeration.
   */
  public SizedEnumeration elements();

	/**
	@return elements stored in the table whose keys match key.
	*/
	public Object get( Orderable key );

	/**
	@return the set of symbols whose keys range from from to to inclusive.
	*/
	public OrderedDictionary getRange( Orderable from, Orderable to );

	/**
	@return true if the dictionary contains no elements, false if it contains one or more	elements.
	*/
	public boolean isEmpty();

  /**
A subclass would declare one or more implementations returning an enumeration
of an ordered sequence of keys.
*/
  public SizedEnumeration keys();

	/**
	@return the previous element in the table stored under key, or null if the key
	did not exist.
	*/
	public Object put( Orderable key, Object element );

	/**
	@return the element explicitly removed from the dictionary with specified key
	*/
	public Object remove( Orderable key );

	/**
	@return the number of elements in the dictionary.
	*/
	public int size();
}
