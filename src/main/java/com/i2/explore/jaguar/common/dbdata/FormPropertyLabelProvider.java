package com.i2.explore.jaguar.common.dbdata;

/**
 * Adds the two stored forms of a form property's custom label. One is the CUSTOM_LABEL text
 * without language codes, the other the raw PROPERTY.NAME string with them.
 */
public interface FormPropertyLabelProvider extends PropertyLabelProvider
{
    /**
     * This is the property label as stored in the CUSTOM_LABEL table, and thus does not have language codes
     */
    LocaleText getCustomLabelLocaleText();
    
    /**
     * This is the property label as stored directly in the PROPERTY.NAME field, and thus includes any language codes
     */
    String getLegacyCustomLabel();
}
