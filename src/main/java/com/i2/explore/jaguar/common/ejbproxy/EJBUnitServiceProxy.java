/*
 * Client-side proxy that implements UnitService by forwarding each call to a remote EJBUnitService
 * bean created at construction, passing the shared session with every request. Units, formulas,
 * conversions and target units are requested with the ids exactly as the caller gives them, and
 * results are returned as received. The access timestamp is reset only after a successful call,
 * and a RemoteException becomes an XDException.
 */
package com.i2.explore.jaguar.common.ejbproxy;

import com.i2.explore.jaguar.common.ejbintf.EJBClientCache;
import com.i2.explore.jaguar.common.ejbintf.EJBUnitService;
import com.i2.explore.jaguar.common.ejbintf.EJBUnitServiceHome;
import com.i2.explore.jaguar.common.ejbintf.EJBUtils;
import com.i2.explore.jaguar.common.ejbintf.UnitService;
import com.i2.explore.jaguar.common.uom.FormulaData;
import com.i2.explore.jaguar.common.uom.UomInfo;
import com.i2.explore.xdapi.XDException;

import java.rmi.RemoteException;
import java.util.Vector;

import javax.ejb.RemoveException;
import javax.naming.Context;

public class EJBUnitServiceProxy
	extends EJBProxy
	implements UnitService
{
	//package-private instance variables
	//------------------------------------------------------------
	EJBUnitService	_unitService = null;
	
	/**
	 * Reuses the application proxy's URL, server type and session rather than logging in again.
	 * The JNDI context is needed only to create the bean, so it is not kept.
	 */
	public EJBUnitServiceProxy(EJBProxy appProxy)
		throws XDException
	{
		_url = appProxy._url;
		_j2eeServer = appProxy._j2eeServer;
		_sessionInfo = appProxy._sessionInfo;
		_appConnectionProxy = appProxy;
		try
		{
		// create the bean instance dynamically
		// ----------------------------------------------------
			Context ctx = getInitialContext();
			createUnitServiceBean(ctx);
		}
		catch (Exception e) //Catching java.rmi.RemoteException, javax.naming.NamingException, javax.ejb.CreateException
		{
			// The wrapping exception takes the cause's message as its own text. An XDException
			// from createUnitServiceBean is wrapped a second time.
			throw new XDException(e, e.getMessage());
		}
	}

	private void createUnitServiceBean(Context ctx)
		throws XDException
	{
		try
		{
			// Looks up the unit-service home under the lookup prefix for _j2eeServer, then
			// create() yields the bean used by every method below.
			Object homeRef = EJBClientCache.getJNDIObject(ctx, 
											"EJBUnitServiceHome",
											EJBUtils.getEJBLookupPrefix(_j2eeServer),
											EJBUnitServiceHome.class);
			EJBUnitServiceHome home = (EJBUnitServiceHome)homeRef;
			_unitService = home.create();
		}
		catch (Exception e)
		{
			throw new XDException(e, e.getMessage());
		}
	}
	
	public Vector getUnits()
		throws XDException
	{
		try
		{
			// Passes the session, then resets the timestamp only once the remote call returns. A
			// RemoteException skips the reset.
			Vector vec = _unitService.getUnits(getSessionInfo());
			resetLastAccessTimeStamp();
			return vec;
		}
		catch (RemoteException re)
		{
			throw new XDException(re);
		}
	}

	public Vector getFormulas()
		throws XDException
	{
		try
		{
			Vector vec = _unitService.getFormulas(getSessionInfo());
			resetLastAccessTimeStamp();
			return vec;
		}
		catch (RemoteException re)
		{
			throw new XDException(re);
		}
	}

	public Vector getUnitConversions()
		throws XDException
	{
		try
		{
			Vector vec = _unitService.getUnitConversions(getSessionInfo());
			resetLastAccessTimeStamp();
			return vec;
		}
		catch (RemoteException re)
		{
			throw new XDException(re);
		}
	}

	public UomInfo getUnit(long uomId)
		throws XDException
	{
		try
		{
			UomInfo ui = _unitService.getUnit(getSessionInfo(), uomId);
			resetLastAccessTimeStamp();
			return ui;
		}
		catch (RemoteException re)
		{
			throw new XDException(re);
		}
	}

	public FormulaData getFormula(long baseId, long targetId)
		throws XDException
	{
		try
		{
			// The two ids are passed in the given order, base first and target second, so swapping
			// them asks the bean for the opposite conversion.
			FormulaData fd = _unitService.getFormula(getSessionInfo(), baseId, targetId);
			resetLastAccessTimeStamp();
			return fd;
		}
		catch (RemoteException re)
		{
			throw new XDException(re);
		}
	}

	public Vector getTargetUnits(long baseUomId)
		throws XDException
	{
		try
		{
			Vector vec = _unitService.getTargetUnits(getSessionInfo(), baseUomId);
			resetLastAccessTimeStamp();
			return vec;
		}
		catch (RemoteException re)
		{
			throw new XDException(re);
		}
	}

	public void cleanup()
		throws XDException
	{
		try
		{
			// The session is nulled before remove(), so it is released even if removing the bean
			// fails.
			_sessionInfo = null;
			_unitService.remove();
		}
		catch (RemoveException re)
		{
			throw new XDException(re);
		}
		catch (RemoteException re)
		{
			throw new XDException(re);
		}
	}
}
