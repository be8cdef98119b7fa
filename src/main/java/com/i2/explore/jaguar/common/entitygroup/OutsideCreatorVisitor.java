package com.i2.explore.jaguar.common.entitygroup;

import com.i2.explore.xdapi.XDException;

import java.util.Enumeration;

// Supplies the entities that were created outside the entity group
public interface OutsideCreatorVisitor
{
 /**
  * Raw Enumeration, so each element comes back as Object.
  */
 public Enumeration getCreatedEntities() throws XDException;
}
