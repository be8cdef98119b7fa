package com.i2.explore.jaguar.common.tool;

import com.i2.explore.jaguar.common.core.ObjectCaller;

/**
 *   Class that implements an ObjectCaller which simply aliases toString as a
 *   method call.
 */
class ToStringCaller implements ObjectCaller {
    /**
     *   Invokes toString by calling target.toString.
     */
    public Object call(Object o) {
        // A null argument throws NullPointerException; printEnum filters nulls before calling
        // this.
        return o.toString();
    }

    /**
     *   Singleton variable.
     */
    public final static ToStringCaller _methods = new ToStringCaller();
}
