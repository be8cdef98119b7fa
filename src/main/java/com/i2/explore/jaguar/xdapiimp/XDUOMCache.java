/*
 * Finds units of measure and converts values between them for one connection. Lookups go either to
 * the client entity groups built by getGroups or to the unit service, as _full decides. Found
 * units are wrapped once and kept in _uoms by ID, and found formulas are kept in _formulas under
 * "fromId:toId". convert tries a direct formula in either direction, then a route through the
 * connection's reference currency. setFull and kill empty both maps and drop the groups, so the
 * next lookup starts over.
 */
package com.i2.explore.jaguar.xdapiimp;

import com.i2.explore.jaguar.common.ejbintf.UnitService;
import com.i2.explore.jaguar.common.entitycache.FormulaDataCache;
import com.i2.explore.jaguar.common.entitycache.UomCache;
import com.i2.explore.jaguar.common.entitycache.UomConvCache;
import com.i2.explore.jaguar.common.entitygroup.EntitySearch;
import com.i2.explore.jaguar.common.uom.FormulaData;
import com.i2.explore.jaguar.common.uom.UomConversionMap;
import com.i2.explore.jaguar.common.uom.UomConversionRef;
import com.i2.explore.jaguar.common.uom.UomInfo;
import com.i2.explore.xdapi.XDException;
import com.i2.explore.xdapi.XDUOM;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * The connection's units of measure and the formulas between them. With the full cache the
 * units, formulas and conversions are loaded at once into the client entity groups; otherwise
 * each unit and formula is asked of the unit service when first needed. Either way what was
 * found is kept until kill.
 */
class XDUOMCache
{
	XDUOMCache(XDBaseConnectionImp connection)
	{
		_connection = connection;
	}

	/**
	 * Returns the previous setting; a change drops what was cached.
	 */
	boolean setFull(boolean full)
	{
		boolean old = _full;
		// Switching the source clears the caches, so nothing found through the old source is kept.
		if (old != full)
			kill();
		_full = full;
		return old;
	}

	boolean isFull()
	{
		return _full;
	}

	void kill()
	{
		_uoms.clear();
		_formulas.clear();
		// getGroups rebuilds the groups on the next full lookup.
		_groups = null;
	}

	XDUOM getXDUOM(long uomId) throws XDException
	{
		// A cached unit is returned without asking either source.
		XDUOM uom = (XDUOM) _uoms.get(new Long(uomId));
		if (uom != null)
			return uom;
		UomInfo info = _full
				? (UomInfo) getGroups().getUomInfoGroup().findEntity(new EntitySearch(UomInfo.ID_IDX, new Long(uomId)))
				: getUnitService().getUnit(uomId);
		// A missing ID is an error here, while the lookup by code returns null.
		if (info == null)
			throw new XDException("No unit of measure with ID " + uomId);
		return wrap(info);
	}

	/**
	 * The unit whose name or symbol is code and, unless type is null, whose type is type; null
	 * when there is none.
	 */
	XDUOM getXDUOM(String code, String type) throws XDException
	{
		// Scans every unit and returns the first match; code must not be null. With type null any
		// type matches, so "kg" finds the first unit whose name or symbol is kg.
		Enumeration units = _full ? getGroups().getUomInfoGroup().getAllEntities() : getUnitService().getUnits().elements();
		while (units.hasMoreElements())
		{
			UomInfo info = (UomInfo) units.nextElement();
			if ((code.equals(info.getName()) || code.equals(info.getSymbol())) && (type == null || type.equals(info.getType())))
				return wrap(info);
		}
		return null;
	}

	private XDUOM wrap(UomInfo info)
	{
		// Reusing the stored wrapper keeps one XDUOM per ID, whether it was found by ID or by
		// code.
		Long key = new Long(info.getId());
		XDUOM uom = (XDUOM) _uoms.get(key);
		if (uom == null)
		{
			uom = new XDUOMImp(_connection, info);
			_uoms.put(key, uom);
		}
		return uom;
	}

	/**
	 * The formula from one unit to the other: a conversion stored that way is applied forward,
	 * one stored the other way is applied in reverse. Null when there is neither.
	 */
	private DirectionFormula getDirectionFormula(long fromId, long toId) throws XDException
	{
		String key = fromId + ":" + toId;
		DirectionFormula df = (DirectionFormula) _formulas.get(key);
		// Only found formulas are stored; a pair with no formula is looked up again on every call.
		if (df == null)
		{
			// The forward direction is tried first, so when both directions are stored the forward
			// one wins.
			FormulaData fd = findFormula(fromId, toId);
			if (fd != null)
				df = new DirectionFormula(fd, FormulaData.FORWARD);
			else if ((fd = findFormula(toId, fromId)) != null)
				df = new DirectionFormula(fd, FormulaData.REVERSE);
			else
				return null;
			_formulas.put(key, df);
		}
		return df;
	}

	private FormulaData findFormula(long baseId, long targetId) throws XDException
	{
		// Without the full cache, each miss is a call to the unit service.
		if (!_full)
			return getUnitService().getFormula(baseId, targetId);
		UomConversionRef conv = (UomConversionRef) getGroups().getUomConvGroup().findEntity(new EntitySearch(
				UomConversionMap.BASE_ID_IDX, new Long(baseId), UomConversionMap.TARGET_ID_IDX, new Long(targetId)));
		return conv == null ? null : conv._formula;
	}

	/**
	 * Without a formula between the two units the value goes through the reference currency.
	 * A dimension is a size rather than a point on the scale, so only the factor applies to it.
	 */
	double convert(long fromId, long toId, double value, boolean dimension) throws XDException
	{
		// The same unit returns the value unchanged, without touching the caches.
		if (fromId == toId)
			return value;
		DirectionFormula df = getDirectionFormula(fromId, toId);
		if (df != null)
			return apply(df, value, dimension);
		// Triangulation: given formulas from the source unit to the reference currency and from
		// there to the target, e.g. multiply by 2 then by 3, a value of 10 becomes 20 and then 60.
		XDUOMImp ref = (XDUOMImp) _connection.getReferenceCurrencyForTriangulation();
		if (ref != null)
		{
			DirectionFormula toRef = getDirectionFormula(fromId, ref.getObjectIDValue());
			DirectionFormula fromRef = getDirectionFormula(ref.getObjectIDValue(), toId);
			if (toRef != null && fromRef != null)
				return apply(fromRef, apply(toRef, value, dimension), dimension);
		}
		// Reached when there is no direct formula and either no reference currency or a missing
		// leg through it.
		throw new XDException("No conversion from unit of measure " + fromId + " to " + toId);
	}

	private static double apply(DirectionFormula df, double value, boolean dimension) throws XDException
	{
		// A plain value goes through the formula's own convert in the chosen direction.
		if (!dimension)
			return df._thisFormula.convert(value, df._direction);
		// For a dimension, a rule of "A" leaves the value as it is. Otherwise only the multiplier
		// applies: with a multiplier of 1000, a value of 2 becomes 2000 forward and 0.002 in
		// reverse.
		if ("A".equals(df._thisFormula.getMember(FormulaData.ADD_MULT_RULE_IDX)))
			return value;
		double factor = ((Number) df._thisFormula.getMember(FormulaData.MULTIPLIER_IDX)).doubleValue();
		return df._direction == FormulaData.REVERSE ? value / factor : value * factor;
	}

	/**
	 * The client entity groups, with a cache as finder for each of them.
	 */
	XDEntityGroupList getGroups() throws XDException
	{
		if (_groups == null)
		{
			// Each group gets its cache as finder before the list is stored in _groups, so callers
			// never receive groups without finders.
			XDEntityGroupList groups = new XDEntityGroupList(_connection.getAppConnection());
			groups.getFormulaDataGroup().registerFinder(new FormulaDataCache(null, groups));
			groups.getUomInfoGroup().registerFinder(new UomCache(null, groups));
			groups.getUomConvGroup().registerFinder(new UomConvCache(null, groups));
			_groups = groups;
		}
		return _groups;
	}

	private UnitService getUnitService() throws XDException
	{
		return _connection.getAppConnection().getUnitService();
	}

	private XDBaseConnectionImp _connection;
	/**
	 * False by default, so units and formulas come from the unit service.
	 */
	private boolean _full = false;
	private XDEntityGroupList _groups = null;
	/**
	 * Unit ID to XDUOM, and "fromId:toId" to DirectionFormula.
	 */
	private Hashtable _uoms = new Hashtable();
	private Hashtable _formulas = new Hashtable();
}
