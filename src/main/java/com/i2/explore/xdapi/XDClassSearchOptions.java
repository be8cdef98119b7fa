/*
 * Describes the settings for a class search: a starting class, the fields to filter on, how the
 * filter text is matched, the filter text itself and the sort order. Each setting is a getter and
 * setter pair. The three nested value types use a private constructor, so their constants are the
 * only instances.
 */
package com.i2.explore.xdapi;

public interface XDClassSearchOptions
{	
	/**
	 * Filter type values.
	 */
	public final class FilterTypeENC 
	{
		private String id;
	  	private FilterTypeENC( String anID ) { id = anID; }
	  	public final String toString(){ return id.toString(); }
	    
		/**
		 * Compares by name. It overloads rather than overrides Object.equals, so it is chosen only
		 * when the argument's static type is FilterTypeENC, and a null argument throws
		 * NullPointerException.
		 */
		public boolean equals (FilterTypeENC otherFilterType )
		{
			return toString().equals( otherFilterType.toString() );
		}
		public static final FilterTypeENC STARTSWITH =  new FilterTypeENC( "STARTSWITH" );
		public static final FilterTypeENC CONTAINS =  new FilterTypeENC( "CONTAINS" );
		public static final FilterTypeENC EXACTMATCH =  new FilterTypeENC( "EXACTMATCH" );
		public static final FilterTypeENC NONE =  new FilterTypeENC( "NONE" );
	}
	
		
	/**
	 * Sort order values.
	 */
	public final class SortByENC 
	{
		private String id;
	  	private SortByENC( String anID ) { id = anID; }
	  	public final String toString(){ return id.toString(); }
	    
		/**
		 * Works the same way as FilterTypeENC.equals; the NONE here and the NONE there are
		 * distinct objects of different types.
		 */
		public boolean equals (SortByENC otherSortBy )
		{
			return toString().equals( otherSortBy.toString() );
		}
		public static final SortByENC CLASSNAME =  new SortByENC( "CLASSNAME" );
		public static final SortByENC CLASSLABEL =  new SortByENC( "CLASSLABEL" );
		public static final SortByENC DISPLAYLABEL =  new SortByENC( "DISPLAYLABEL" );
		public static final SortByENC NONE =  new SortByENC( "NONE" );
	}

	
	/**
	 * Filter field values.
	 */
	public final class FilterByENC 
	{
		private String id;
	  	private FilterByENC( String anID ) { id = anID; }
	  	public final String toString(){ return id.toString(); }
	    
		/**
		 * Name-based again; FilterByENC.CLASSNAME and SortByENC.CLASSNAME share a name, and only
		 * the parameter type keeps them apart.
		 */
		public boolean equals (FilterByENC otherFilterBy )
		{
			return toString().equals( otherFilterBy.toString() );
		}
		public static final FilterByENC CLASSNAME =  new FilterByENC( "CLASSNAME" );
		public static final FilterByENC CLASSLABEL =  new FilterByENC( "CLASSLABEL" );
		public static final FilterByENC DISPLAYLABEL =  new FilterByENC( "DISPLAYLABEL" );
		public static final FilterByENC ALIAS =  new FilterByENC( "ALIAS" );
		public static final FilterByENC FILTEROFF =  new FilterByENC( "FILTEROFF" );
	}

	public XDClass		getStartingXDClass	() throws XDException;
	public void 		setStartingXDClass	( XDClass startingXDClass ) throws XDException;
	
	public void 		setFilterBy		( FilterByENC filterBy ) throws XDException;
	public void 		setFilterBy		( FilterByENC[] filterBys ) throws XDException;
	public FilterByENC[]	getFilterBy		() throws XDException;
  
	public void 		setSortBy	( SortByENC sortBy ) throws XDException;
	public SortByENC	getSortBy			() throws XDException;
	
	public void 		setFilterType		( FilterTypeENC filterType ) throws XDException;
	public FilterTypeENC	getFilterType	() throws XDException;
	
	public void 		setFilter		( String filter ) throws XDException;
	public String		getFilter		() throws XDException;
}
