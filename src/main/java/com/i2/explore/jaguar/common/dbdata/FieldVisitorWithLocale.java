/*
 * Base visitor whose getCurrentLocale returns the LocaleInfo given to the constructor, unchecked,
 * so it may be null.
 */
package com.i2.explore.jaguar.common.dbdata;

public abstract class FieldVisitorWithLocale implements FieldVisitor
{

    private LocaleInfo _localeInfo;

    public FieldVisitorWithLocale(LocaleInfo localeInfo)
    {
        _localeInfo = localeInfo;
    }


    public LocaleInfo getCurrentLocale()
    {
        return _localeInfo;
    }

}
