/*
 * Holds one note as a serializable bean: its id, type id and type name, synopsis, text, private
 * and urgent flags, locale name, owner id and name, and a timestamp. Each value is only stored and
 * returned by its get/set pair; nothing checks or links them. toString spreads the values over
 * several lines, with the text last.
 */
package com.i2.explore.jaguar.common.dbdata;

import com.i2.explore.jaguar.common.core.StringUtils;

import java.io.Serializable;

public class NotesInfo implements Serializable
{
  public NotesInfo()
  {
  }

  public String toString()
  {
    // Fields that were never set print as "null", or as 0 and false for the numeric and boolean
    // ones.
    return "Id = " + _id + "; Type = (id " + _typeId + ", name " + _type + ")" + "; Synopsis = " +
      _synopsis + StringUtils.NEWLINE + "  Private = " + _isPrivate + " ; Urgent = " + _isUrgent + " ; Locale = " +
      _localeName + StringUtils.NEWLINE + "  Owner = (id " + _ownerId + ", name " + _ownerName + ")" + StringUtils.NEWLINE +
      "  TimeStamp = " + _timeStamp + StringUtils.NEWLINE + "  Text:" + _text;
  }


  public void setText(String text)
  {
    _text = text;
  }

  public String getText()
  {
    return _text;
  }

  public void setId(long id)
  {
    _id = id;
  }

  public long getId()
  {
    return _id;
  }

  public void setTypeId(long typeId)
  {
    _typeId = typeId;
  }

  public long getTypeId()
  {
    return _typeId;
  }

  /**
   * The type name is set independently of setTypeId, so the two may disagree.
   */
  public void setType(String type)
  {
    _type = type;
  }

  public String getType()
  {
    return _type;
  }

  public String getSynopsis()
  {
    return _synopsis;
  }

  public void setSynopsis(String synopsis)
  {
    _synopsis = synopsis;
  }

  public boolean isPrivate()
  {
    return _isPrivate;
  }

  public void setIsPrivate(boolean isPrivate)
  {
    _isPrivate = isPrivate;
  }

  public boolean isUrgent()
  {
    return _isUrgent;
  }

  public void setIsUrgent(boolean isUrgent)
  {
    _isUrgent = isUrgent;
  }

  public String getLocaleName()
  {
    return _localeName;
  }

  public void setLocaleName(String localeName)
  {
    _localeName = localeName;
  }

  public long getOwnerId()
  {
    return _ownerId;
  }

  public void setOwnerId(long ownerId)
  {
    _ownerId = ownerId;
  }

  public String getOwnerName()
  {
    return _ownerName;
  }

  public void setOwnerName(String ownerName)
  {
    _ownerName = ownerName;
  }

  /**
   * The timestamp is kept as the string given, without parsing or checking its format.
   */
  public void setTimeStamp(String timeStamp)
  {
    _timeStamp = timeStamp;
  }

  public String getTimeStamp()
  {
    return _timeStamp;
  }

  private long _id = 0;
  private long _typeId = 0;
  private String _type = null;
  private String _text = null;
  private String _synopsis = null;
  private boolean _isPrivate = false;
  private boolean _isUrgent = false;
  private String _localeName = null;
  /**
   * Has no initializer but still defaults to 0, like the other long fields.
   */
  private long _ownerId;
  private String _ownerName = null;
  private String _timeStamp = null;
}
