/*
 * Mutable, serializable bean of dashboard layout settings: name, button shape, character width,
 * direction, wrap count, spacing, description flag and status. Its id is fixed at construction
 * because there is no setter for it. clone relies on Object.clone's field-by-field copy. Every
 * field is a primitive, String or Boolean, all immutable, so the copy changes independently of the
 * original.
 */
package com.i2.explore.jaguar.common.dbdata;

import java.io.Serializable;

public class DashboardLayoutInfo implements Serializable, Cloneable {

    public DashboardLayoutInfo(long id) {
        _id = id;
    }

    /**
     * Cannot actually fail because the class implements Cloneable. The catch only converts the
     * checked exception so that callers need not handle it.
     */
    public Object clone() {
        try {
            DashboardLayoutInfo layoutInfo;
            layoutInfo = (DashboardLayoutInfo)super.clone();
            return layoutInfo;
        } catch(CloneNotSupportedException cns) {
            throw new RuntimeException(cns.toString());
        }
    }

    public long getId() {
        return _id;
    }

    public void setName(String name) {
        _name = name;
    }

    public String getName() {
        return _name;
    }

    public void setButtonShape(String buttonShape) {
        _buttonShape = buttonShape;
    }

    public String getButtonShape() {
        return _buttonShape;
    }

    public void setCharWidth(String charWidth) {
        _charWidth = charWidth;
    }

    public String getCharWidth() {
        return _charWidth;
    }

    public void setLayoutDirection(String layoutDirec) {
        _layoutDirec = layoutDirec;
    }

    public String getLayoutDirection() {
        return _layoutDirec;
    }

    public void setWrapNumber(long wrapNumb) {
        _wrapNumb = wrapNumb;
    }

    public long getWrapNumber() {
        return _wrapNumb;
    }

    public void setHorizontalSpacing(double horzSpacing) {
        _horzSpacing = horzSpacing;
    }

    public double getHorizontalSpacing() {
        return _horzSpacing;
    }

    public void setVerticalSpacing(double vertSpacing) {
        _vertSpacing = vertSpacing;
    }

    public double getVerticalSpacing() {
        return _vertSpacing;
    }

    public void setShowDescription(Boolean showDescr) {
        _showDescr = showDescr;
    }

    /**
     * Returns the wrapper, which is null until setShowDescription is called. Unboxing it straight
     * into a boolean would then throw a NullPointerException.
     */
    public Boolean isShowDescription() {
        return _showDescr;
    }

    public int getStatus(){
        return _status;
    }

    public void setStatus(int status){
        _status = status;
    }

    /**
     * Defaults: status, wrap number and both spacings start at 0, while the strings and the
     * description flag start null.
     */
    private int _status = 0;
    private long _id = 0;
    private String _name = null;
    private String _buttonShape = null;
    private String _charWidth = null;
    private String _layoutDirec = null;
    private long _wrapNumb = 0;
    private double _horzSpacing = 0;
    private double _vertSpacing = 0;
    private Boolean _showDescr = null;
};
