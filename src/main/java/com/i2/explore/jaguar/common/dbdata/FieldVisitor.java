/*
 * Declares visitor callbacks for Field, LinkField and CompositeField nodes plus a locale accessor;
 * visitComposite returns an int, and three int constants are declared here.
 */
package com.i2.explore.jaguar.common.dbdata;

import com.i2.explore.xdapi.XDException;

public interface FieldVisitor
{

    public final static int NO_SUBORD = 1;
    public final static int CURR_SUBORD = 2;
    public final static int ALL_SUBORD = 3;


    public boolean visitField(Field field) throws XDException;

    public boolean visitLink(LinkField link) throws XDException;
    
    public int visitComposite(CompositeField composite) throws XDException;

    public LocaleInfo getCurrentLocale();
}
