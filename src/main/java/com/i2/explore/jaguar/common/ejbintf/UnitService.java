/*
 * Declares serializable lookups of units of measure, conversion formulas and reachable target
 * units. Lists come back as untyped Vector and any failure is reported as XDException.
 */
package com.i2.explore.jaguar.common.ejbintf;

import com.i2.explore.jaguar.common.uom.FormulaData;
import com.i2.explore.jaguar.common.uom.UomInfo;
import com.i2.explore.xdapi.XDException;

import java.io.Serializable;
import java.util.Vector;

public interface UnitService extends Serializable {
    public Vector getUnits() throws XDException;

    public Vector getFormulas() throws XDException;

    public Vector getUnitConversions() throws XDException;

    public UomInfo getUnit(long unitId) throws XDException;

    /**
     * The source unit id comes first and the target unit id second.
     */
    public FormulaData getFormula(long unitId, long targetUnitId) throws XDException;

    public Vector getTargetUnits(long unitId) throws XDException;
}
