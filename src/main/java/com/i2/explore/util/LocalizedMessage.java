/*
 * Looks up localized error text in resource bundles registered by base name, keyed either by an
 * exception's class name or by a dotted error id. Bundles are loaded per locale on first use and
 * cached in a static table, and registering or clearing resources discards that cache so the next
 * lookup reloads them. Class lookup climbs the superclass chain, id lookup drops trailing dot
 * segments, and both fall back to a generic or literal message. A small MessageFormat replacement
 * fills {n} placeholders, and two fixed bundles, oraexceptions and db2exceptions, map numeric
 * codes to other codes.
 */
package com.i2.explore.util;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Vector;

public class LocalizedMessage
{
   /**
    * Precomputes the lookup forms of a class name: a binary name with '$', such as a.Outer$Inner,
    * is also tried as a.Outer.Inner, so bundles may use either spelling.
    */
   static class ClassName
   {
      ClassName(String clsName)
      {
         _name = clsName;
         _hasDollar = clsName.indexOf('$') != -1;
         if (_hasDollar)
            _dotName = clsName.replace('$', '.');
      }
      
      String _name;
      boolean _hasDollar;
      String _dotName;
   }
   
   /**
    * Wraps one loaded ResourceBundle together with a snapshot of its keys, so an absent key
    * answers null instead of throwing MissingResourceException.
    */
   static class MessageBundle
   {
      MessageBundle(ResourceBundle bundle, String resourceName, Locale locale)
      {
         _bundle = bundle;
         _resourceName = resourceName;
         _locale = locale;
         // The key set is captured once here, and later hasKey and getString calls consult only
         // this snapshot.
         saveKeys(bundle);
      }
      
      public String toString()
      {
         return "MessageBundle for "+_resourceName+"/"+_locale;
      }

      String getString(String key)
      {
         // Checking the saved keys first avoids the MissingResourceException that
         // ResourceBundle.getString throws for an unknown key.
         if (!hasKey(key))
            return null;
            
         String               s;
         
         try
         {
            s = _bundle.getString(key);
         }
         catch (MissingResourceException x)
         {
         	   ServiceHooks.getLogHook().println("Impossible missing resource " + key);
            s = null;
         }

         return s;
      }

      /**
         Looks the key up in our own saved set of keys.
      */
      boolean hasKey(String key)
      {
         return _keyHt.containsKey(key);
      }

      /**
         Saves all keys returned by the given bundle into our own key set.
         
         @param
             bundle  --  the bundle whose keys are saved.
      */
      private void saveKeys(ResourceBundle bundle)
      {
         Object nextKey;
         
         for (Enumeration keys = bundle.getKeys(); keys.hasMoreElements(); )
         {
            nextKey = keys.nextElement();
            // The Hashtable serves as a set, with each key mapped to itself;
            // ResourceBundle.getKeys also returns keys inherited from parent bundles, so
            // fallback-locale entries count too.
            _keyHt.put(nextKey, nextKey);
         }
      }
      
      private ResourceBundle _bundle;
      private String _resourceName;
      private Locale _locale;
      private Hashtable _keyHt = new Hashtable();
   }
   
   
   public static class MessageFormat
   {
      /**
         Simple work-alike of MessageFormat without the time/date stuff
         and with continuation in case of no-number.
      */
      public static String format(String pattern, Object[] arguments)
      {
         StringBuffer         buf;
         int                  start;
         int                  currentPos;
         int                  nextPos;

         buf = new StringBuffer();
         // Each pass copies the text up to the next '{' and replaces the brace group when its
         // content parses as an in-range argument index; every other group is copied literally.
         // Example: "File {0} in {x} {3} {0,number}" with the single argument "a.txt" gives "File
         // a.txt in {x} {3} {0,number}".
         for (start = 0; (currentPos = pattern.indexOf('{', start)) != -1;
               start = nextPos+1)
         {
            buf.append(pattern.substring(start, currentPos));

            nextPos = pattern.indexOf('}', currentPos);
            if (nextPos == -1)
               break;

            String            indexStr;

            indexStr = pattern.substring(currentPos+1, nextPos);
            try
            {
               int                  index;

               index = Integer.parseInt(indexStr);
               if (index >= 0 && index < arguments.length)
                  buf.append(""+arguments[index]);
               else
                  buf.append('{').append(indexStr).append('}');
            }
            catch (NumberFormatException nfx)
            {buf.append('{').append(indexStr).append('}');}
         }
         buf.append(pattern.substring(start));

         return buf.toString();
      }
   }
   
   
   private LocalizedMessage()
   {
      
   }
   
   
   /**
    * Drops both the registered resource names and every cached per-locale bundle table.
    */
   public static synchronized void clearErrorResources()
   {
      _resourceNameVec = new Vector();
      _errorResourceHt = new Hashtable();
   }
   
   
   public static synchronized void addErrorResource(String resourceName)
   {
      // A name that is already registered is ignored, so each resource appears once in every
      // locale's table.
      if (_resourceNameVec.contains(resourceName))
         return;
      _resourceNameVec.addElement(resourceName);
      
      
         // Clear the error resource hash table so that it will
         // be rebuilt the next time getLocalizedError() is called.
         
      if (_errorResourceHt.size() > 0)
         _errorResourceHt = new Hashtable();
   }

   public static String getXJSCodeGivenOraCode(long errId)
   {
   	String errCode = null;
         
   	// The bundle is loaded on the first call, using the default locale, and kept for all later
   	// calls; a MissingResourceException raised by getBundle here is not caught.
   	if(_orabundle == null ) 
   	{
   		_orabundle = ResourceBundle.getBundle(ORA_RESOURCE);
   	}
   			    				   				    						
   	try
   	{
   		// Keys are the numeric code written in decimal; a code with no entry is logged and the
   		// method returns null.
   		errCode = _orabundle.getString(String.valueOf(errId));
   	}
   	catch (MissingResourceException x)
   	{
   		ServiceHooks.getLogHook().println("Could not load message file "+ORA_RESOURCE);		    				   				    							
   	}
   	return errCode;			
   }

   public static String getXJSCodeGivenDB2Code(long errId)
   {
      
   	String errCode = null;
         
   	// Loaded once on the first call with the default locale, like the other code bundle.
   	if( _db2bundle == null ) 
   	{
   		_db2bundle = ResourceBundle.getBundle(DB2_RESOURCE);
   	}
   			    				   				    						
   	try
   	{
   		// A code with no entry is logged and the method returns null.
   		errCode = _db2bundle.getString(String.valueOf(errId));
      } 
   	catch (MissingResourceException x)
   	{
   	   ServiceHooks.getLogHook().println("Could not load message file "+DB2_RESOURCE);		    				   				    					
      }
   	return errCode;			
   }


   
   public static synchronized Enumeration getErrorResources()
   {
      return _resourceNameVec.elements();
   }
   
   
   /**
      Get a localized error message for the given exception.
      
      @param
          error    -- the exception to look up. Will use the exception's
                      class name.
          locale   -- the locale for the message look-up.
      @return
          the LOCALIZED error message for the exception.  
   */
   public static String getLocalizedError(Throwable error,
                              Locale locale)
   {
      return getLocalizedError(error, null, locale);
   }

   
   /**
      Get a localized error message for the given exception and its arguments.
      
      @param
          error    -- the exception to look up. Will use the exception's
                      class name.
          args     -- optional arguments to be substituted into the message text.
          locale   -- the locale for the message look-up.
      @return
          the LOCALIZED error message for the exception.  
   */
   public static String getLocalizedError(Throwable error,
                              Object [] args,
                              Locale locale)
   {
      String            message;
      
      message = null;
      
      Hashtable         bundleHt;

      // The returned table is built on the first request for this locale and reused by later calls
      // until the resource list changes.
      bundleHt = getMessagesForLocale(locale);
      if (bundleHt != null)
      {
         Class c;

         c = error.getClass();
         
            // Use the error's class name to traverse up the class heirarchy to
            // find a class name that it can match against.
            
         while (message == null && c != null)
         {
           message =  getMessageForClassName(bundleHt, c.getName());
           
           if (message == null)
           {
             // Example: for a FileNotFoundException with no entry of its own, IOException is tried
             // next, then Exception, Throwable and Object, stopping at the first key found in any
             // bundle.
             c = c.getSuperclass();
           }
              
         }
      }
            
      // Arguments are substituted only into a message found in a bundle, never into the fallback
      // built from the exception's own text.
      if (message == null)
      {
         String            GenericMsg;
         
         // The optional GenericErrorMessage text is prefixed to the exception's message; only when
         // there is no generic text and that message is null or blank is the class name used
         // instead.
         GenericMsg = getMessageForClassName(bundleHt, "GenericErrorMessage");
         
         message = error.getMessage();
         
         if (GenericMsg != null)
         	message = GenericMsg + message;
      	         
         if (message == null || message.trim().equals(""))
        	 message = error.getClass().getName();

      }
      else if (args != null)
      {message = MessageFormat.format(message, args);}
   
      return message;
   }
   
   
   public static String getLocalizedError(String error,
                            Locale locale)
   {
      return getLocalizedError(error, null, locale);
   }
   
   
   /**
      
      @param
          error    -- the error-id to look up. 
          args     -- optional arguments to be substituted into the message text.
          locale   -- the locale for the message look-up.
      @return
          the LOCALIZED error message for the error-id.  
   */
   public static String getLocalizedError(String error,
                            Object [] args,
                            Locale locale)
   {
      String message;
      String            token;
      
      message = null;
      
      Hashtable         bundleHt;

      bundleHt = getMessagesForLocale(locale);
      if (bundleHt != null)
      {
         // Dotted ids are shortened one segment at a time: "db.conn.timeout" tries
         // "db.conn.timeout", then "db.conn", then "db", and stops once no dot remains.
         token = error;
         
            
         while (message == null)
         {
           message =  getMessageForClassName(bundleHt, token);
           
            if(message == null)
            {
               int endindex = token.lastIndexOf(".");
               if( endindex == -1)
                  break;

               token = token.substring(0, endindex);
            }
         }
      }
              
      // An id with no entry becomes its own message, and any args are still substituted into it.
      if(message == null)
         message = error;
         
      if (args != null)
      {message = MessageFormat.format(message, args);}
   
      return message;
   }

   
   /**
      Does the given exception's class have an entry in any of
      the registered resource bundles?
      
      @param
          error    -- the exception to look up. Will use the exception's
                      class name.
          locale   -- the locale for the message look-up.
      @return
          True/false.
   */
   public static boolean hasErrorDefined(Throwable error,
                              Locale locale)
   {
      Hashtable         bundleHt;

      bundleHt = getMessagesForLocale(locale);
      if (bundleHt == null)
         return false;
      
      ClassName            clsName;
      
      // Only the exact class and its dotted inner-class form are checked, not superclasses, so
      // this can return false where getLocalizedError(Throwable, ...) still finds an inherited
      // message.
      clsName = new ClassName(error.getClass().getName());

           
      MessageBundle     msgProps;      

      
      for (Enumeration bundleElems = bundleHt.elements(); bundleElems.hasMoreElements(); )
      {
         msgProps = (MessageBundle)bundleElems.nextElement();
         
         if (msgProps.hasKey(clsName._name))
            return true;
         
         if (clsName._hasDollar && msgProps.hasKey(clsName._dotName))
            return true;
      }
      
      return false;
   }
   
   private static synchronized Hashtable getMessagesForLocale(Locale locale)
   {
      Hashtable         bundleHt;
      
      // Hashtable rejects null keys, so the locale must not be null.
      bundleHt = (Hashtable)_errorResourceHt.get(locale);
      if (bundleHt != null) 
        return bundleHt;
      
      bundleHt = new Hashtable();
      
      String            resourceName;

      for (Enumeration resourceNameElems = _resourceNameVec.elements(); resourceNameElems.hasMoreElements(); )  
      {
        resourceName = (String)resourceNameElems.nextElement();

        try
        {
           ResourceBundle    resBundle;
           
           // Standard ResourceBundle lookup applies here, falling back through parent locales to
           // the base bundle.
           resBundle = ResourceBundle.getBundle(resourceName, locale);
           MessageBundle msgBundle = new MessageBundle(resBundle, resourceName, locale);
           bundleHt.put(resourceName, msgBundle);
        }
        catch (MissingResourceException x)
        {
        	   // A missing bundle is logged and left out, and the table is cached without it, so
        	   // it is not retried for this locale until the resource list changes.
        	   ServiceHooks.getLogHook().println("Could not load message file "+resourceName+" for locale "+locale);
        }
      }
      
      _errorResourceHt.put(locale, bundleHt);

      return bundleHt;
   }

   private static String getMessageForClassName(Hashtable bundleHt, String fullClassName)
   {
      ClassName            clsName;
      
      clsName = new ClassName(fullClassName);

           
      MessageBundle     errorMsgs;      
      String message;
      
      // bundleHt is a Hashtable, so when several bundles define the same key, which one wins
      // follows hash order rather than registration order.
      for (Enumeration bundleElems = bundleHt.elements(); bundleElems.hasMoreElements(); )
      {
        errorMsgs = (MessageBundle)bundleElems.nextElement();
        message = errorMsgs.getString(clsName._name);
         
          if (message == null && clsName._hasDollar)
             message = errorMsgs.getString(clsName._dotName);
            
          if (message != null)
              return message;
      }
      
      return null;
   }
   

   
   /**
    * Registered bundle base names in registration order; duplicates are kept out by
    * addErrorResource.
    */
   private static Vector _resourceNameVec = new Vector();
   /**
    * Maps each Locale to a Hashtable of resource name to MessageBundle; it is replaced whenever
    * resources are added or cleared.
    */
   private static Hashtable _errorResourceHt = new Hashtable();	
   private static ResourceBundle _orabundle = null;
   private static ResourceBundle _db2bundle = null;

   private final static String ORA_RESOURCE = "oraexceptions";
   private final static String DB2_RESOURCE = "db2exceptions";
}
