package com.i2.explore.jaguar.common.dbdata;

import com.i2.explore.xdapi.XDException;

/**
 * Labels a class for ClassSearchOptions sorting and filtering. Only the plain label takes no
 * locale.
 */
public
interface ClassRepresentation
{
	/**
	 * Returns a label from the class representation which is used for sort.
	 *
	 * @return Class representation label to be used as the sort key.
	 */
	public String getLabelFromClassRepresentation() throws XDException;

	/**
	 * Returns a display label from the class representation which is used for sort.
	 *
	 * @return Class representation label to be used as the sort key.
	 */
	public String getDisplayLabelFromClassRepresentation(LocaleInfo currLocale) throws XDException;

	/**
	 * Returns a aliasname from the class representation which is used for sort.
	 *
	 * @return Class representation label to be used as the sort key.
	 */
	public String getAliasNameFromClassRepresentation(LocaleInfo currLocale) throws XDException;
}
