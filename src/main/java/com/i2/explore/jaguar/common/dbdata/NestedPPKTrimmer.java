/*
 * Removes from a field tree every field whose PPK_LEVEL property is exactly one level past the
 * allowed nesting count held in the given FormOptions. getTrimmedField stores the options in _fo,
 * and the inner visitor reads them while walking the tree. The visitor only collects matches;
 * their removal from their parents happens after the walk ends.
 */
package com.i2.explore.jaguar.common.dbdata;

import com.i2.explore.xdapi.XDException;

import java.util.Vector;

public class NestedPPKTrimmer
{


  public void getTrimmedField(LinkField fieldToTrim, FormOptions fo) throws FieldException
  {
    // Must be set before accept, because the visitor reads the nesting limits through this field.
    _fo = fo;
    try
    {
      NestedPPKTrimmerVisitor visitor = new NestedPPKTrimmerVisitor();
      fieldToTrim.accept(visitor);
      Vector fieldsToRemove = visitor.getFieldsToRemove();
      
      // Removing only after the walk finishes means the tree is never changed while the visitor is
      // still traversing it.
      for(int i=0; i<fieldsToRemove.size(); i++)
      {
        Field fieldToRemove =  (Field)fieldsToRemove.elementAt(i);
        LinkField parent = fieldToRemove.getParent();
        parent.removeChild(fieldToRemove);
      }
    }
    catch(XDException e)
    {
      throw new FieldException(e,e.toString());
    }
  }
  
  class NestedPPKTrimmerVisitor extends FieldVisitorWithoutLocale 
  {
    public NestedPPKTrimmerVisitor()
    {
    }
    
    public void visit(Field field) throws FieldException
    {
      int fieldType  = field.getFieldType(); 
      // only field types 2 and 3 carry a PPK level
      if(fieldType != 2 && fieldType != 3)
        return;  
      
      String ppkLevelString = field.getProperty("PPK_LEVEL");    
      if(ppkLevelString == null)
        return;
      
      int ppkLevel = Integer.valueOf(ppkLevelString).intValue();
      
      if(fieldType == 2)
      {
        // Example: with _numberOfHelperFormNestedPKs at 2, a type-2 field with PPK_LEVEL "3" is
        // removed, while levels "2" and "4" are kept.
        if(ppkLevel == (_fo._numberOfHelperFormNestedPKs + 1))
           _fieldsToRemove.addElement(field);
      }
      else
      {
        if(ppkLevel == (_fo._numberOfMainFormNestedPKs + 1))
          _fieldsToRemove.addElement(field);
      }
    }
    
    /**
     * visitField, visitLink and visitComposite all route to visit, so links and composites are
     * tested the same way as plain fields.
     */
    public boolean visitField(Field field) throws XDException
    {
      visit(field);
      return true;
    }
  
    public boolean visitLink(LinkField link) throws FieldException
    {     
      visit(link);
      return true;
    }
  
    public int visitComposite(CompositeField composite) throws FieldException
    {
      visit(composite);
      return 1;
    }
    
    public Vector getFieldsToRemove()
    {
      return _fieldsToRemove;
    }
    
    Vector _fieldsToRemove = new Vector();


  }    // NestedPPKTrimmerVisitor



  /**
   * Replaced on each getTrimmedField call and shared with the inner visitor.
   */
  FormOptions _fo;

}
