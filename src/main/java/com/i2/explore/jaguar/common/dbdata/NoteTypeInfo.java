/*
 * Holds one note type's id, label, description and language code as a serializable bean with a
 * get/set pair for each. toString puts the description on its own line.
 */
package com.i2.explore.jaguar.common.dbdata;

import com.i2.explore.jaguar.common.core.StringUtils;

import java.io.Serializable;

public class NoteTypeInfo implements Serializable
{
  public NoteTypeInfo()
  {
  }

  public String toString()
  {
    return "Id = " + _id + "; Label = " + _label + StringUtils.NEWLINE + " Description = " +
      _description + ", LanguageCode =  " + _languageCode;
  }

  public void setLabel(String label)
  {
    _label = label;
  }

  public String getLabel()
  {
    return _label;
  }

  public void setId(long id)
  {
    _id = id;
  }

  public long getId()
  {
    return _id;
  }

  public void setDescription(String description)
  {
    _description = description;
  }

  public String getDescription()
  {
    return _description;
  }

  public void setLanguageCode(String languageCode)
  {
    _languageCode = languageCode;
  }

  public String getLanguageCode()
  {
    return _languageCode;
  }

  /**
   * Stays 0 until setId is called.
   */
  private long _id;
  private String _label;
  private String _description;
  private String _languageCode;
}
