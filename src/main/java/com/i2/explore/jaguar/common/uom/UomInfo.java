/*
 * Describes one unit of measure by id, name, symbol, description and type, plus localized text
 * handles for the symbol and the description. The locale-aware getSymbol and getDescription ask
 * the locale's metamodel mapping for the localized string. They fall back to the plain field when
 * there is no mapping or the mapping returns null. getMember and setMember expose all seven fields
 * by index for the entity layer, and the id alone is the primary key.
 */
package com.i2.explore.jaguar.common.uom;

import com.i2.explore.jaguar.common.core.Members;
import com.i2.explore.jaguar.common.core.StringUtils;
import com.i2.explore.jaguar.common.dbdata.LocaleInfo;
import com.i2.explore.jaguar.common.dbdata.LocaleText;
import com.i2.explore.jaguar.common.entity.Entity;
import com.i2.explore.jaguar.common.entity.EntityKey;
import com.i2.explore.jaguar.common.entity.EntitySingleId;
import com.i2.explore.util.AspectDefs;
import com.i2.explore.xdapi.XDException;

import java.io.Serializable;

public class UomInfo extends EntitySingleId
       implements Serializable
{
   /**
    * Every field stays null or zero.
    */
   public UomInfo()
   {
   }

   /**
    * The type and both localized texts stay null.
    */
   public UomInfo( long id,
                   String name,
                   String symbol,
                   String descr )
   {
      this._id        = id;
      this._name      = name;
      this._symbol    = symbol;
      this._descr     = descr;
   }

   /**
    * Reads id, name, symbol, description and both localized texts through the getters, so the
    * LocaleText objects are shared with the source; a null uomInfo throws NullPointerException.
    */
   public UomInfo( UomInfo uomInfo )
   {
      this._id = uomInfo.getId();
      this._name = uomInfo.getName();
      this._symbol = uomInfo.getSymbol();
      this._descr = uomInfo.getDescription();
      this._loczUomSymbolText = uomInfo.getLoczSymbolText();
      this._loczUomDescrText = uomInfo.getLoczDescrText();
   }

   public long getId() {return( this._id );}
   public String getName() {return( this._name );}
   public String getType() {return( this._type );}
   
   public String getSymbol()
   {
      return( this._symbol );
   }

   public String getDescription() {return( this._descr );}

   /**
    * localeInfo must not be null. The mapping is asked with _loczUomDescrText; with no mapping, or
    * a null answer from it, the plain _descr is returned. An XDException from the lookup reaches
    * the caller.
    */
   public String getDescription( LocaleInfo localeInfo )
      throws XDException
   {
      LocaleInfo.MetamodelMap mmMap;
      String loczDesc;

      mmMap = localeInfo.getMetamodelMapping();
      if ( mmMap != null )
      {
         loczDesc = mmMap.getUomDesc( this._loczUomDescrText );
         if ( loczDesc == null )
            return( this._descr );
         return( loczDesc );
      }
      else
         return( this._descr );
   }

   /**
    * Works like getDescription(LocaleInfo): the mapping is asked with _loczUomSymbolText, and
    * _symbol is returned when there is no mapping or no localized entry.
    */
   public String getSymbol( LocaleInfo localeInfo )
      throws XDException
   {
      LocaleInfo.MetamodelMap mmMap;
      String loczSymbol;

      mmMap = localeInfo.getMetamodelMapping();
      if ( mmMap != null )
      {
         loczSymbol = mmMap.getUomSymbol( this._loczUomSymbolText );
         if ( loczSymbol == null )
            return( this._symbol );
         return( loczSymbol );
      }
      else
         return( this._symbol );
   }

   public LocaleText getLoczSymbolText() {return( this._loczUomSymbolText );}
   public LocaleText getLoczDescrText() {return( this._loczUomDescrText );}

   /**
    * Lays the record out over several lines with AspectDefs.NEWLINE, showing each LocaleText by
    * its own string form.
    */
   public String toString()
   {
      return( "{" + AspectDefs.NEWLINE +
              "    id = " + this._id + ", name = " + StringUtils.singleQuote( this._name ) +
              ", symbol = " + StringUtils.singleQuote( this._symbol ) +
              ", descr = " + StringUtils.singleQuote( this._descr ) + "," + AspectDefs.NEWLINE +
              "    localized symbol = " + this._loczUomSymbolText + "," + AspectDefs.NEWLINE +
              "    localized descr = " + this._loczUomDescrText + AspectDefs.NEWLINE +
              " }" );
   }

   // Members interface implementation follows.

   public static final UomInfo _methods = new UomInfo();

   /**
    * The id comes back as a new Long; unknown indices fall out of the switch and throw
    * UnknownMemberException.
    */
   public Object getMember( int memberIdx )
      throws Members.MemberException
   {
      switch( memberIdx )
      {
         case ID_IDX:            return( new Long( this._id ) );
         case NAME_IDX:          return( this._name );
         case SYMBOL_IDX:        return( this._symbol );
         case DESCR_IDX:         return( this._descr );
         case TYPE_IDX:          return( this._type );
         case LOCZ_SYMBOL_IDX:   return( this._loczUomSymbolText );
         case LOCZ_DESCR_IDX:    return( this._loczUomDescrText );
      }
      throw new Members.UnknownMemberException( memberIdx );
   }

   /**
    * Each case casts value to its member's type, so a wrong type throws ClassCastException, and a
    * null id throws NullPointerException on longValue.
    */
   public void setMember( int memberIdx, Object value )
      throws Members.MemberException
   {
      long lval;
      String sval;

      switch( memberIdx )
      {
         case ID_IDX:            lval = ((Long)value).longValue();
                                 this._id = lval;
                                 break;
         case NAME_IDX:          sval = (String)value;
                                 this._name = sval;
                                 break;
         case SYMBOL_IDX:        sval = (String)value;
                                 this._symbol = sval;
                                 break;
         case DESCR_IDX:         sval = (String)value;
                                 this._descr = sval;
                                 break;
         case TYPE_IDX:          sval = (String)value;
                                 this._type = sval;
                                 break;
         case LOCZ_SYMBOL_IDX:   this._loczUomSymbolText = (LocaleText)value;
                                 break;
         case LOCZ_DESCR_IDX:    this._loczUomDescrText = (LocaleText)value;
                                 break;
         default:                 throw new Members.UnknownMemberException( memberIdx );
      }
   }

   public int getMemberCount()
   {
      return( UOM_INFO_MEMBER_COUNT );
   }

   public Entity createEntity()
   {
      return( new UomInfo() );
   }

   public EntityKey getPrimaryKeyMember()
   {
      return( PRIMARY_KEY );
   }

   private long   _id;
   private String _name;
   private String _symbol;
   private String _descr;
   private String _type ;
   private LocaleText _loczUomSymbolText;
   private LocaleText _loczUomDescrText;

   /**
    * Seven members, for indices 0 to 6.
    */
   public static final int UOM_INFO_MEMBER_COUNT = 7;

   // Member indices.
   public static final int ID_IDX           = 0;
   public static final int NAME_IDX         = 1;
   public static final int SYMBOL_IDX       = 2;
   public static final int DESCR_IDX        = 3;
   public static final int TYPE_IDX         = 4;
   public static final int LOCZ_SYMBOL_IDX = 5;
   public static final int LOCZ_DESCR_IDX  = 6;

   /**
    * A unit is identified by its id member alone.
    */
   private static final EntityKey PRIMARY_KEY = new EntityKey( ID_IDX );
}
