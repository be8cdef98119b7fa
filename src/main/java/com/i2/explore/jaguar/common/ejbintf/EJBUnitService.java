/*
 * Declares the remote unit-of-measure calls. They list units, formulas and conversions, fetch one
 * unit by id, fetch the formula for a base and target unit id pair, and fetch the target units of
 * a base unit. Each call sends the caller's session first and can fail as RemoteException or
 * XDException.
 */
package com.i2.explore.jaguar.common.ejbintf;

import com.i2.explore.jaguar.common.uom.FormulaData;
import com.i2.explore.jaguar.common.uom.UomInfo;
import com.i2.explore.xdapi.XDException;

import java.rmi.RemoteException;
import java.util.Vector;

import javax.ejb.EJBObject;

/**
 * Remote interface of the unit service bean: the UnitService calls with the caller's session first.
 */
public interface EJBUnitService extends EJBObject
{
	public Vector getUnits(EJBSessionInfo si) throws RemoteException, XDException;

	public Vector getFormulas(EJBSessionInfo si) throws RemoteException, XDException;

	public Vector getUnitConversions(EJBSessionInfo si) throws RemoteException, XDException;

	public UomInfo getUnit(EJBSessionInfo si, long uomId) throws RemoteException, XDException;

	public FormulaData getFormula(EJBSessionInfo si, long baseId, long targetId) throws RemoteException, XDException;

	public Vector getTargetUnits(EJBSessionInfo si, long baseUomId) throws RemoteException, XDException;
}
