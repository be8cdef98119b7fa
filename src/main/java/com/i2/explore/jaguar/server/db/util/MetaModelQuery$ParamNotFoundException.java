/*
 * Metamodel query error for a parameter that was left unsubstituted. The message quotes the name
 * and gives the query number, but only the name is a localized argument.
 */
package com.i2.explore.jaguar.server.db.util;

import com.i2.explore.jaguar.common.core.StringUtils;

class ParamNotFoundException extends MetaModelQueryException {
    ParamNotFoundException(int mmq, String name) {
        super("Metamodel query #" + mmq + ": Parameter " + StringUtils.singleQuote(name) +
                " not substituted");
        Object[] args = { name };
        this.setLocalizedErrorWithFormat(args);
    }
}
