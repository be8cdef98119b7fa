/*
 * Base visitor for walks that need no locale: getCurrentLocale throws IllegalStateException
 * instead of returning one.
 */
package com.i2.explore.jaguar.common.dbdata;

public abstract class FieldVisitorWithoutLocale implements FieldVisitor
{
    public LocaleInfo getCurrentLocale()
    {
        throw new IllegalStateException("Should not be called.");
    }
}
