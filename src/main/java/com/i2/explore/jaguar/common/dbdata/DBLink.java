/*
 * Holds one directed link from a source table to a target table. Alongside the two tables it keeps
 * optional display labels, the source column's name, alias and label (plain and localized), a
 * delete-rule character, a backward flag, table groups and a numeric id. The constructor fixes the
 * two tables and sets defaults, and setters fill in the rest afterwards. The label getters fall
 * back to the table names when no label was set. getFromColumnLabel(LocaleInfo) prefers a
 * locale-mapped label, but only when both a metamodel mapping and a localized label are present.
 */
package com.i2.explore.jaguar.common.dbdata;

import com.i2.explore.jaguar.common.core.StringUtils;
import com.i2.explore.xdapi.XDException;

import java.io.Serializable;

public class DBLink implements Serializable {
	protected String _fromTable;
	protected String _toTable;
	protected String _fromLabel;
	protected String _toLabel;

	/**
	 * Delete-rule codes. The constructor starts every link at CASCADE_NOOP, but setDeleteRule
	 * stores any char without checking it against these four.
	 */
	public final static char CASCADE_DELETE = 'D';
	public final static char CASCADE_NULLIFY = 'U';
	public final static char RESTRICT_DELETE = 'R';
	public final static char CASCADE_NOOP = 'N';

	/**
	 * Both labels start null, so getFromLabel and getToLabel return the table names until labels
	 * are set. The table groups start as empty strings rather than null.
	 */
	public DBLink(String from, String to)
	{
		_fromTable = from;
		_toTable = to;
		_toLabel = null;
		_fromLabel = null;
		_deleteRule = CASCADE_NOOP;
        _isBackward = false;
        _fromTableGroup = "";
        _toTableGroup = "";
	}

	public String toString()
	{
		StringBuffer sb;
        sb = new StringBuffer();
        sb.append("{").append(StringUtils.NEWLINE);
        sb.append("  from table = ").append(_fromTable);
        sb.append(", to table = ").append(_toTable).append(StringUtils.NEWLINE);
        sb.append("  from label = ").append(_fromLabel);
        sb.append(", to label = ").append(_toLabel).append(StringUtils.NEWLINE);
        sb.append("  from column = ").append(_fromColumn);
        sb.append("  from columnAlias = ").append(_fromColumnAlias);
        sb.append("  from columnLabel = ").append(_fromColumnLabel).append(StringUtils.NEWLINE);
        sb.append("  from column label (locz) = ");
		sb.append(_fromColumnLoczLabel);

		if (_fromColumnLoczLabel == null)
			sb.append(StringUtils.NEWLINE);

		sb.append("  delete rule = ").append(_deleteRule);
		sb.append(", backwards pointer? ").append(_isBackward).append(StringUtils.NEWLINE);
		sb.append("  from table group = ").append(_fromTableGroup);
		sb.append(", to table group = ").append(_toTableGroup).append(StringUtils.NEWLINE);
		sb.append("}");

		return sb.toString();
	}

	public long getId() {
		return _id;
	}

	public String getFromTable() {
		return _fromTable;
	}

	public String getToTable() {
		return _toTable;
	}

	public void setFromColumn(String v) {
		_fromColumn = v;
	}

	public void setFromColumnLabel(String v) {
		_fromColumnLabel = v;
	}

	public void setLoczFromColumnLabel(LocaleText locz) {
		_fromColumnLoczLabel = locz;
	}

	public void setFromColumnAlias(String v) {
		_fromColumnAlias = v;
	}

    public String getFromTableGroup(){
        return _fromTableGroup;
    }

    public String getToTableGroup(){
    	return _toTableGroup;
    }

	public void setId(long v) {
		_id = v;
	}
	public void setFromLabel(String v) {
		_fromLabel = v;
	}
	public void setToLabel(String v) {
		_toLabel = v;
	}
	public void setFromTableGroup(String v) {
		_fromTableGroup = v;
	}
	public void setToTableGroup(String v) {
		_toTableGroup = v;
	}

    public String getFromLabel() {

	// Example: for new DBLink("A", "B") with no setFromLabel call, this returns "A".
	if (_fromLabel != null)
	    return _fromLabel;
	else
	    return _fromTable;
    }

    public String getToLabel() {

	// Same fallback as getFromLabel: a null label yields the target table name.
	if (_toLabel != null)
	    return _toLabel;
	else
	    return _toTable;
    }

	public String getFromColumn() {
		return _fromColumn;
	}

	public String getFromColumnAlias() {
		return _fromColumnAlias;
	}

	public String getFromColumnLabel() {
		return _fromColumnLabel;
	}

	public LocaleText getLoczFromColumnLabel() {
		return _fromColumnLoczLabel;
	}

	/**
	 * Lookup order: with no metamodel mapping, the plain label is returned. With a mapping but no
	 * localized label, the plain label is returned again. Only when both exist does the mapping
	 * resolve the localized label. li is dereferenced directly, so it must not be null.
	 */
	public String getFromColumnLabel(LocaleInfo li) throws XDException {

		LocaleInfo.MetamodelMap mmap;

		mmap = li.getMetamodelMapping();

		if (mmap == null)
			return getFromColumnLabel();

		LocaleText locz;

		locz = getLoczFromColumnLabel();

		if (locz == null)
			return getFromColumnLabel();

		return mmap.getPtrClassPropLabel(locz);
	}

	public char getDeleteRule() {
		return _deleteRule;
	}
	public void setDeleteRule(char v) {
		_deleteRule = v;
	}

    public void setIsBackward(boolean v){
        _isBackward = v;
    }

    public boolean getIsBackward(){
        return _isBackward;
    }

    /**
     * The source-column fields start as empty strings, so their getters return "" rather than null
     * until set.
     */
    protected String _fromColumn = "";
	protected String _fromColumnAlias = "";

    /**
     * This is the name of the 'From' column in Label form, if any.
     */
    protected String _fromColumnLabel = "";

	/**
     * This is the LocaleText of the 'From' column in Label form, if any.
     */
	protected LocaleText _fromColumnLoczLabel = null;
	/**
	 * Not initialised here; the constructor sets _deleteRule, _isBackward and both groups. _id
	 * stays 0 until setId is called.
	 */
	private char _deleteRule;
    private boolean _isBackward;
    private String _fromTableGroup;
    private String _toTableGroup;
    private long _id;
}
