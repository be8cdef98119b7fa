package com.i2.explore.xdapi;

/**
 * This interface provides the functionality to control system commands.
 */

public interface XDSystemCommand
extends  XDObject,
         XDLabel {

  /**
   * Retrieves the system command label.
   * @return  The system command label.
   */
  public java.lang.String getLabel()
         throws XDException;
  /**
   * Get the system command description.
   * @return  The system command description.
   */
  public java.lang.String getDescription()
         throws
             XDException;

  /**
   * Gets the file type of the XDSystemCommand.
   * @return string file type.
   */
  public java.lang.String getFileType()

         throws XDException;

  /**
   * Get the Unix command of the system command item.
   *
   * @return  The Unix command of the system command.
   */
  public XDAlias getUnixCommand()
         throws XDException;

  /**
   * Get the win command of the system command item.
   *
   * @return  The win command of the system command.
   */
  public XDAlias getWindowsCommand()
         throws XDException;

}
