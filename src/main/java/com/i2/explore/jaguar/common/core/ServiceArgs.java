package com.i2.explore.jaguar.common.core;

import java.io.Serializable;
import java.util.Vector;

/**
 * Specifies the arguments, together with their classes, to be given when
 * executing a service.
 */

public class ServiceArgs implements Serializable {
    /**
     * _argObjects and _argClasses are parallel: index i of each describes the same argument. Every
     * addArg appends to both.
     */
    private Vector _argObjects;
    private Vector _argClasses;

    /** Construct an array of arguments */
    public ServiceArgs() {
        _argObjects = new Vector();
        _argClasses = new Vector();
    }

    /** Add a boolean argument */
    public void addArg(boolean arg) {
        // The value is stored boxed, while its declared type is recorded separately from the
        // primitive argument.
        _argObjects.addElement(new Boolean(arg));
        _argClasses.addElement(new ClassSerz(arg));
    }

    /** Add a char argument */
    public void addArg(char arg) {
        _argObjects.addElement(new Character(arg));
        _argClasses.addElement(new ClassSerz(arg));
    }

    /** Add a double argument */
    public void addArg(double arg) {
        _argObjects.addElement(new Double(arg));
        _argClasses.addElement(new ClassSerz(arg));
    }

    /** Add an int argument */
    public void addArg(int arg) {
        _argObjects.addElement(new Integer(arg));
        _argClasses.addElement(new ClassSerz(arg));
    }

    /** Add a long argument */
    public void addArg(long arg) {
        _argObjects.addElement(new Long(arg));
        _argClasses.addElement(new ClassSerz(arg));
    }

    /** Add a String argument */
    public void addArg(String arg) {
        _argObjects.addElement(arg);
        // The String class is looked up once and then cached in stringClass.
        _argClasses.addElement(new ClassSerz(
            stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass));
    }

    /** Add an Object argument with the given class */
    public void addArg(Object arg, Class argClass) {
        // The class is given explicitly, so arg may be null and may be a subtype of argClass.
        _argObjects.addElement(arg);
        _argClasses.addElement(new ClassSerz(argClass));
    }

    /** Get the objects array */
    public Object[] getArgObjects() {
        // Returns a new array each call. Changing that array does not alter the stored arguments.
        Object[] objArray = new Object[_argObjects.size()];
        _argObjects.copyInto(objArray);
        return objArray;
    }

    /** Get the classes array */
    public Class[] getArgClasses() {
        Class[] clsArray = new Class[_argClasses.size()];
        for (int i = 0; i < clsArray.length; i++) {
            ClassSerz clsSerz = (ClassSerz) _argClasses.elementAt(i);
            clsArray[i] = clsSerz.getTheClass();
        }
        return clsArray;
    }

    static Class classForName(String className) {
        try {
            return (Class.forName(className));
        } catch (ClassNotFoundException cnfe) {
            throw new NoClassDefFoundError(cnfe.getMessage());
        }
    }

    static Class stringClass;
}
