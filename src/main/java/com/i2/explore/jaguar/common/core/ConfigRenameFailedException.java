/*
 * Reports a failed config file rename; the message puts the old and new absolute paths on separate
 * lines, and both are passed as format arguments, old first.
 */
package com.i2.explore.jaguar.common.core;

import java.io.File;

public class ConfigRenameFailedException extends ConfigException
  {

  public ConfigRenameFailedException( File oldName, File newName )
    {
    super(
      "Could not rename config file " + StringUtils.singleQuote(oldName.getAbsolutePath()) + StringUtils.NEWLINE
        + "  to " + StringUtils.singleQuote(newName.getAbsolutePath()) );
	Object[] args = new Object[]{oldName.getAbsolutePath(), newName.getAbsolutePath() };
	setLocalizedErrorWithFormat(args);
    }
  }
