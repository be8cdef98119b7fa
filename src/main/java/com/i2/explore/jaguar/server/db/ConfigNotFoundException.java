/*
 * Database error raised when a named configuration is not available for a class. It builds an
 * English message and also registers both names as localized format arguments.
 */
package com.i2.explore.jaguar.server.db;

import com.i2.explore.jaguar.common.serveriface.DBException;

public class ConfigNotFoundException extends DBException {
        public ConfigNotFoundException(String className, String cfgName) {
                super("Configuration: " + cfgName + " is not available for class: " + className);
                // The argument order is className then cfgName, matching the parameter order;
                // ("Part", "Default") gives the message "Configuration: Default is not available
                // for class: Part".
                Object[] args = { className, cfgName };
                this.setLocalizedErrorWithFormat(args);
        }
}
