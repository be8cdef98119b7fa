package com.i2.explore.jaguar.common.core;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.PrintWriter;
import java.io.Serializable;
import java.io.StringReader;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Comparator;
import java.util.Vector;

/**
 * Static helpers for sleeping, reflection on constants, stack capture, serialized size and
 * sorting.
 */
public class SystemUtils
{
    private SystemUtils()
    {
    }

    /**
     * Wrapper for Thread.sleep()
     * <p>
     * <b>NOTE:</b> An &quot;Unexpected Thread.sleep interruption&quot; 
     *      is written to the ErrorLog.
     *
     * @param sec
     *      time to pause (in seconds)
     *
     * @return <code>true</code> if no interruption occurs.
     **/
    public static boolean pauseSeconds(int sec)
    {
        // sec * 1000 overflows int above 2147483 seconds. The wrapped value is usually negative,
        // and Thread.sleep then throws IllegalArgumentException.
        return pauseMilliseconds(sec*1000);
    }
        
    /**
     * Wrapper for Thread.sleep()
     * <p>
     * <b>NOTE:</b> An &quot;Unexpected Thread.sleep interruption&quot; 
     *      is written to the ErrorLog.
     *
     * @param mSec
     *      time to pause (in milliseconds)
     * 
     * @return <code>true</code> if no interruption occurs.
     **/
    public static boolean pauseMilliseconds(int mSec)
    {
        try
        {
            // A negative mSec throws IllegalArgumentException, which is not caught here.
            Thread.sleep(mSec);
            return true;
        }
        catch (InterruptedException e)
        {
            // The interrupt is logged and reported only by returning false. The thread's
            // interrupted status is clear after the exception.
            ServerLog.errorLog("Unexpected Thread.sleep interruption");
            ServerLog.errorLog("  Thread = " + 
                Thread.currentThread().getName());
            ServerLog.errorLog("  Exception = " + e);
            return false;
        }
    }    

    /**
     * getConstantJavaName(java.sql.Types.class, "foo").  Look through
     * all the final static fields in java.sql.Types and find
     * the one whose value is equal to "foo".  Return
     * the field's name (e.g. "BIT").  If several fields have that
     * value, or none, a descriptive message is returned instead, so this
     * routine should be only used to print errors.
     *
     * @param cls e.g., java.sql.Types.class or sql.SQLDataTypes.class
     * @param val e.g., "foo" or Types.OTHER.
     **/
    public static String getConstantJavaName(Class cls, Object val)
    {
        Field matchingField = null;
        Field[] fields = cls.getFields();
        for (int i = 0; i < fields.length; i++)
        {
            Field field = fields[i];
            int mods = field.getModifiers();
            // getFields returns only public fields, including inherited ones, so only public
            // static final constants are compared.
            if (Modifier.isFinal(mods) && Modifier.isStatic(mods))
            {
                Object fval;
                try
                {
                    // The null receiver works because the field is static.
                    fval = field.get(null /* obj */);
                }
                catch (IllegalAccessException e)
                {
                    throw new RuntimeException("Error getting value from " + 
                                               field + ": " + e);
                }
                boolean isequal;
                // Matching uses equals on the boxed value, so an Integer only matches int fields,
                // never long fields. A null val matches only fields whose value is null.
                if (fval == null)
                    isequal = (val == null);
                else
                    isequal = (val != null) && val.equals(fval); 
                
                if (isequal)
                {
                    if (matchingField != null)
                    {
                        // Returns as soon as a second match is found, without checking further
                        // fields.
                        return "More than one constant in " + cls.getName();
                    }
                    matchingField = field;
                }
            }
        }
        if (matchingField == null)
            return "Unknown " + cls.getName() + "  constant " + val;
        return matchingField.getName();
    }

    /**
     * @return A call stack.  Can be used to print out a stack trace.
     **/
    public static String[] getStackTrace()
    {
        StringWriter sw = new StringWriter();
        Exception e = null;
        try
        {
            // The exception is thrown only to capture the current call stack.
            throw new Exception();
        }
        catch (Exception ex)
        {
            e = ex;
        }
        e.printStackTrace(new PrintWriter(sw));
        StringReader sr = new StringReader(sw.toString());
        BufferedReader exReader = new BufferedReader(sr);
        Vector lineVec = new Vector();
        try
        {
            // The first line is "java.lang.Exception" and the second is this method's own frame.
            // The returned array therefore starts with the caller's frame.
            exReader.readLine(); // skip exception line
            exReader.readLine(); // skip call to this method
            String line;
            while ((line = exReader.readLine()) != null)
            {
                lineVec.addElement(line);
            }
        }
        catch (IOException ioe)
        {
            return new String[0];
        }
        
        String[] lineArr = new String[lineVec.size()];
        for (int i = 0; i < lineArr.length; i++)
        {
            lineArr[i] = (String) lineVec.elementAt(i);
        }
        
        return lineArr;
    }

    /** 
     * @return The size of a serialized representation of an object or -1 if
     * the size of the object can not be determined. The size of the object
     * determined with a serializable object added to a vector or written to an
     * object output stream may vary.
     * 
     * @param obj The serializable object to check.
     */
    public static int getSizeOfObject(Serializable obj)
    {
        // null counts as 0 bytes. A NotSerializableException or any other IOException gives -1.
        if (obj == null)
        {
            return 0;
        }

        try 
        {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(baos);
            oos.writeObject(obj);
            oos.close();
            return baos.size();
        } 
        catch (IOException ioe)
        {
            return -1;
        }
    }
    
    public static int getSizeOfObject(Serializable[] arr)
    {
        if (arr == null)
        {
            return 0;
        }

        Vector vec = new Vector();
        vec.add(arr);
        
        // Serializes the array wrapped in a Vector, then subtracts the size of an empty Vector,
        // measured once at class load, leaving roughly the array's own share.
        int vecSize = getSizeOfObject(vec);
        
        return vecSize - VECTOR_REFERENCE_SIZE;
    }

    /**
     * Sort the array in place using the given comparator.
     */
    public static void quickSort(Comparator comp, Object[] a)
    {
        // An empty array gives hi = -1, so nothing is done. The sort is not stable, so equal
        // elements may change order.
        quickSort(comp, a, 0, a.length - 1);
    }

    private static void quickSort(Comparator comp, Object[] a, 
                                  final int lo0, final int hi0) 
    {
        final int lo = lo0;
        final int hi = hi0;

        if (lo >= hi) 
        {
            return;
        }

        // The pivot value is captured before swaps move the middle element.
        final Object mid = a[(lo0 + hi0) / 2];

        int i = lo;
        int j = hi;
        while (i <= j) 
        {
            // The bounds checks keep the scans inside [lo0, hi0] even with an inconsistent
            // comparator.
            while ((i < hi0) && (comp.compare(a[i], mid) < 0)) 
            {
                i++;
            }
            while ((j > lo0) && (comp.compare(a[j], mid) > 0)) 
            {
                j--;
            }
            if (i <= j) 
            {
                swap(a, i, j);
                i++;
                j--;
            }
        }

        // After the loop, [lo0, j] holds elements no greater than the pivot and [i, hi0] holds
        // elements no less than it.
        if (lo0 < j)
        {
            quickSort(comp, a, lo0, j);
        }
        if (i < hi0) 
        {
            quickSort(comp, a, i, hi0);
        }
    }

    private static void swap(Object[] a, int i, int j) 
    {
        Object temp;

        temp = a[i]; 
        a[i] = a[j]; 
        a[j] = temp;
    }
    
    /**
     * The size in bytes of an empty <code>Vector</code>.
     **/
    private static final int VECTOR_REFERENCE_SIZE = 
        getSizeOfObject(new Vector());
}
