package com.i2.explore.jaguar.common.dbdata;

import com.i2.explore.jaguar.common.core.StringUtils;

import java.io.Serializable;

/**
 * This class is used to hold all the logic for generating the right
 * command for doing host file access.  It is necessary because different
 * servers located on different platforms may require slightly different
 * commands to be executed, yet we want a uniform mechanism of accessing
 * the files from the client.
 *
 */

public class GraphicsCommand implements Serializable
{
    private long _id;
    private String _name;
    private String _desc;
    private String _fileType;
    private AliasVariableInfo _unixCommand;
    private AliasVariableInfo _windowsCommand;


    /**
     * This is the constructor.
     */
    public GraphicsCommand(long id, String name, String desc, String fileType,
            AliasVariableInfo unixCommand, AliasVariableInfo windowsCommand)
    {
        // References are kept as passed, with no copying, and any argument may be null.
        _id = id;
        _name = name;
        _desc = desc;
        _fileType = fileType;
        _unixCommand = unixCommand;
        _windowsCommand = windowsCommand;
    }


    /**
     * Leaves the description, file type and both commands null. Their getters then return null,
     * and toString prints "null" for them.
     */
    public GraphicsCommand(long id, String name)
    {
        _id = id;
        _name = name;
    }

    /**
     * Get a String that represents the GraphicsCommand
     */
    public String toString()
    {
        // A null field prints as "null". Commands print through AliasVariableInfo.toString.
        return "Graphics command: " + StringUtils.NEWLINE +
            "  { id = " + _id + ", " +
            "name = " + _name + StringUtils.NEWLINE +
            "    description = " + _desc + StringUtils.NEWLINE +
            "    file type = " + _fileType + StringUtils.NEWLINE +
            "    unixCommand = " + _unixCommand + StringUtils.NEWLINE +
            "    windowsCommand = " + _windowsCommand + StringUtils.NEWLINE +
            "  }";
    }


    public long getId() { return _id; }
    public String getName() { return _name; }
    public String getDescription() { return _desc; }
    public String getFileType() { return _fileType; }

    /**
     * The command to use on a Unix server. getWindowsCommand holds the Windows form of the same
     * access.
     */
    public AliasVariableInfo getUnixCommand()
    {
        return _unixCommand;
    }


    public AliasVariableInfo getWindowsCommand()
    {
        return _windowsCommand;
    }

}
