/*
 * Static holder for one ServletContext shared across the class loader; getServletContext returns
 * null until setServletContext is called.
 */
package com.i2.explore.util;

import javax.servlet.ServletContext;

public class Global 
{
   private Global()
   {
       
   }
   
   public static ServletContext getServletContext() 
   {
      return _servletContext;
   }
   
   public static void setServletContext(ServletContext servletContext) 
   {
      _servletContext = servletContext;
   }

   
   private static ServletContext _servletContext;
      
}
