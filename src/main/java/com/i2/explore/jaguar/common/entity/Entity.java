/*
 * Base for orderable entities with indexed members; subclasses supply the primary key and a way to
 * create a fresh instance.
 */
package com.i2.explore.jaguar.common.entity;

import com.i2.explore.jaguar.common.core.Members;
import com.i2.explore.jaguar.common.core.Orderable;

public abstract class Entity
implements Members, Orderable {

  public abstract EntityKey getPrimaryKeyMember();

  public abstract Entity createEntity();

}
