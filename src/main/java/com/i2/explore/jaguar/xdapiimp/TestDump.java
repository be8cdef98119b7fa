/*
 * Static debug helpers that print a form's field tree or a table of fields to standard output.
 */
package com.i2.explore.jaguar.xdapiimp;

import com.i2.explore.jaguar.common.dbdata.Field;
import com.i2.explore.xdapi.XDForm;

import java.util.Enumeration;
import java.util.Hashtable;

public class TestDump
{
  private static StringBuffer _indent = null;

  public static void dumpFieldTree(XDForm form)
  {
    dumpFieldTree(((XDFormImp)form).getFieldTree());
  }

  public static void dumpFieldTree(Field fieldTree)
  {
      System.out.println(fieldTree.dumpFieldTree());
  }

  public static void dumpFieldHash(Hashtable table)
  {
    Enumeration elem = table.elements();
    Enumeration key = table.keys();
    while (key.hasMoreElements())
    {
        // Walks the key and element enumerations side by side; keys must be Strings and values
        // Fields or the casts fail.
        System.out.println((String)key.nextElement()+" = "+((Field)elem.nextElement()).getProperty("NAME"));
    }
  }

  public static boolean testDumpOn = false;
}
