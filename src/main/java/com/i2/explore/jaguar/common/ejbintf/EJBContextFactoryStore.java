/*
 * Resolves, for a J2EE server type key, the JNDI environment properties and the initial context
 * factory class name. A single lazily created instance tries to load the ContextFactoriesList
 * resource bundle into a MultiValueProperties, applying any substitution strings.
 * getContextProperties copies the values mapped for the server type into a new Hashtable. When the
 * bundle is absent or maps nothing for that type, it falls back to a built-in table of factory
 * classes. getContextFactory picks the java.naming.factory.initial entry out of that result.
 */
package com.i2.explore.jaguar.common.ejbintf;

import com.i2.explore.util.MultiValueProperties;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class EJBContextFactoryStore
{

	public static final String	CTX_FACTORY_BUNDLE	= "ContextFactoriesList";

	private EJBContextFactoryStore(String[] repls)
	{
		loadContextFactoryList(repls);
	}

	public static EJBContextFactoryStore getInstance()
	{
		return getInstance(null);
	}

	/**
	 * The substitution strings only matter on the first call, because later calls return the
	 * existing instance unchanged whatever they pass.
	 */
	public static EJBContextFactoryStore getInstance(String[] replcments)
	{
		if (_instance == null)
		{
			_instance = new EJBContextFactoryStore(replcments);
		}
		return _instance;
	}

	public String getContextFactory(String j2eeServerType)
	{
		String ctxFactory = null;
		// Yields null when the type is in neither the bundle nor the default map, since the
		// returned Hashtable is then empty.
		if (!(getContextProperties(j2eeServerType)).isEmpty())
		{
			ctxFactory = (String)getContextProperties(j2eeServerType).get("java.naming.factory.initial");
		}
		return ctxFactory;
	}

	public Hashtable getContextProperties(String j2eeServerType)
	{
		Hashtable ht = new Hashtable();
		boolean serverTypeFound = false;
		// _mvp stays null when the bundle could not be found, so only the default map below is
		// consulted.
		if (_mvp != null)
		{
			Map m = _mvp.getMappedValues(j2eeServerType);
			// An empty mapping counts as not found and sends the lookup to the fallback below.
			if (!m.isEmpty())
			{
				serverTypeFound = true;
				Iterator itr = m.entrySet().iterator();
				while (itr.hasNext())
				{
					Map.Entry nv = (Map.Entry)itr.next();
					ht.put(nv.getKey(), nv.getValue());
				}
			}
		}
		// The fallback sets only the factory entry; for example "WLS81" yields
		// java.naming.factory.initial = weblogic.jndi.WLInitialContextFactory and nothing else.
		if (!serverTypeFound)
		{
			Map m = getDefaultMap();
			if (m.containsKey(j2eeServerType))
			{
				ht.put("java.naming.factory.initial", m.get(j2eeServerType));
			}
		}

		return ht;
	}

	private void loadContextFactoryList(String[] substs) throws MissingResourceException
	{
		try
		{
			ResourceBundle rb = ResourceBundle.getBundle(CTX_FACTORY_BUNDLE);
			_mvp = new MultiValueProperties(rb, "java.naming.factory.initial");
			// Substitution is applied only when at least one string is given; a null or empty
			// array leaves the properties as loaded.
			if ((substs != null) && (substs.length > 0))
			{
				_mvp.setSubstitutionStrings(substs);
			}
		}
		catch (MissingResourceException mre)
		{
			// Just don't load resource bundle, this leaves a default map.
		}
	}

	/**
	 * Built on first use and cached in _defaultMap for later calls; the WAS50 and WAS60 types
	 * reuse the WEBSPHERE40_FACTORY constant.
	 */
	private Map getDefaultMap()
	{
		if (_defaultMap != null)
		{
			return _defaultMap;
		}
		_defaultMap = new HashMap();
		_defaultMap.put(EJBDefs.WEBLOGIC_60, EJBDefs.JNDI_FACTORY);
		_defaultMap.put(EJBDefs.WEBLOGIC_61, EJBDefs.JNDI_FACTORY);
		_defaultMap.put(EJBDefs.WEBLOGIC_70, EJBDefs.JNDI_FACTORY);
		_defaultMap.put(EJBDefs.WEBLOGIC_81, EJBDefs.JNDI_FACTORY);
		_defaultMap.put(EJBDefs.WEBSPHERE_40, EJBDefs.WEBSPHERE40_FACTORY);
		_defaultMap.put(EJBDefs.WEBSPHERE_50, EJBDefs.WEBSPHERE40_FACTORY);
		_defaultMap.put(EJBDefs.WEBSPHERE_60, EJBDefs.WEBSPHERE40_FACTORY);
		_defaultMap.put(EJBDefs.IPLANET_60, EJBDefs.IPLANET60_FACTORY);

		return _defaultMap;
	}

	/**
	 * Shared instance created by the first getInstance call.
	 */
	private static EJBContextFactoryStore	_instance	= null;
	private Map								_defaultMap	= null;
	private MultiValueProperties			_mvp		= null;

}
