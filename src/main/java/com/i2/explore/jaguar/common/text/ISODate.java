package com.i2.explore.jaguar.common.text;

import java.util.Calendar;
import java.util.GregorianCalendar;

/*
* ISODate is self-contained, aside from String and Math utilities, so it can be
* portably copied around.
*/
public class ISODate 
{
    public static String getISODateWithSeconds()
    {
      String ISODate = null;
      
      Calendar c = new GregorianCalendar();   // create with current time
      int year   = c.get(Calendar.YEAR);
      // Calendar months count from 0, hence the +1.
      String month  = toTwoDigits(c.get(Calendar.MONTH)+1);
      String day    = toTwoDigits(c.get(Calendar.DAY_OF_MONTH));
      String hour   = toTwoDigits(c.get(Calendar.HOUR_OF_DAY));
      String minute = toTwoDigits(c.get(Calendar.MINUTE));
      String second = toTwoDigits(c.get(Calendar.SECOND));
      
      // The following are offsets from GMT...
      int zoneOffset = c.get(Calendar.ZONE_OFFSET);
      int dstOffset =  c.get(Calendar.DST_OFFSET);
      // Zone and daylight offsets added together give the current offset from GMT.
      int offset = zoneOffset + dstOffset;        // still milliseconds

      float offsetHours = offset / (3600*1000f);
      String sign = "+";
      if (offsetHours < 0) {
         sign = "-";
         offsetHours *= -1;
      }
      // The sign is removed first, so truncation works on a positive value. For example 19800000
      // ms is 5.5 h, giving "+05:30", and -12600000 gives "-03:30".
      int offsetHoursInt = (int) offsetHours;
      float offsetMinutes = (offsetHours - offsetHoursInt) * 60;
      int offsetMinutesInt = (int) offsetMinutes;
      
      ISODate = year 
               + "-" + month + "-" + day + "T"      // the date followed by...
               + hour + ":" + minute + ":" + second // times on same row
               + sign + toTwoDigits(offsetHoursInt) 
               + ":"  + toTwoDigits(offsetMinutesInt);
      
      return ISODate;
    } // getISODateWithSeconds()
//==========================================================================
    private static String toTwoDigits(int x) 
    {
        // Pads single digits only; the year is used without padding.
        return ((x<10) ? "0" : "") + x;
    } // toTwoDigits(int)
//========================================================================
    public static void main(String[] args) 
    {
      ISODate iSODate = new ISODate();

      getISODateWithSeconds();

      iSODate.invokedStandalone = true;
    }// main()
//========================================================================= 
    private boolean invokedStandalone = false;

}  // class ISODate
