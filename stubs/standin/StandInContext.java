// Stand-in for the absent catalog server: its JNDI context, answering the homes and the JMS names.
package standin;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Hashtable;

import javax.naming.Binding;
import javax.naming.Context;
import javax.naming.Name;
import javax.naming.NameClassPair;
import javax.naming.NameNotFoundException;
import javax.naming.NameParser;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.OperationNotSupportedException;

/**
 * "EJB<Name>Home" gives a home whose create(...) returns a new standin.<Name>Bean (e.g.
 * EJBQueryServiceHome -> QueryServiceBean), built by the bean's constructor with create's arguments.
 * Any other name is asked of StandInServer.jmsObject.
 */
public class StandInContext implements Context
{
	public StandInContext(Hashtable env)
	{
		_env = (env == null) ? new Hashtable() : (Hashtable)env.clone();
	}

	public Object lookup(String name) throws NamingException
	{
		if (name.startsWith("EJB") && name.endsWith("Home"))
			return home(name);
		Object obj = StandInServer.get().jmsObject(name);
		if (obj == null)
			throw new NameNotFoundException(name);
		return obj;
	}

	private Object home(String name) throws NamingException
	{
		final Class homeIntf;
		final String beanClass = "standin." + name.substring(3, name.length() - 4) + "Bean";
		try
		{
			homeIntf = Class.forName("com.i2.explore.jaguar.common.ejbintf." + name);
			Class.forName(beanClass);
		}
		catch (ClassNotFoundException e)
		{
			throw new NameNotFoundException(name);
		}
		InvocationHandler h = new InvocationHandler()
		{
			public Object invoke(Object home, Method m, Object[] args) throws Throwable
			{
				int n = (args == null) ? 0 : args.length;
				// The create branch returns the StandInBean itself. It is built by any public
				// constructor whose parameter count matches create's arguments, and the argument
				// types are not checked. An EJB container instead hands back a reference to the
				// component interface and picks the matching ejbCreate by its full signature.
				if (m.getName().equals("create"))
				{
					for (Constructor c : Class.forName(beanClass).getConstructors())
					{
						if (c.getParameterCount() == n)
						{
							StandInBean bean = (StandInBean)c.newInstance(args);
							bean._home = (javax.ejb.EJBHome)home;
							return bean;
						}
					}
					throw new javax.ejb.CreateException(beanClass + " has no constructor for " + n + " arguments");
				}
				if (m.getName().equals("equals"))
					return Boolean.valueOf(home == args[0]);
				if (m.getName().equals("hashCode"))
					return Integer.valueOf(System.identityHashCode(home));
				if (m.getName().equals("toString"))
					return homeIntf.getName() + "@standin";
				// getEJBMetaData, getHomeHandle: none in process; remove: nothing to remove
				return null;
			}
		};
		return Proxy.newProxyInstance(homeIntf.getClassLoader(), new Class[] {homeIntf}, h);
	}

	public Object lookup(Name name) throws NamingException { return lookup(name.toString()); }
	public Hashtable getEnvironment() { return _env; }
	public Object addToEnvironment(String propName, Object propVal) { return _env.put(propName, propVal); }
	public Object removeFromEnvironment(String propName) { return _env.remove(propName); }
	/**
	 * Empty body. A JNDI context's close releases the context's resources, and this one holds
	 * nothing but its copy of the environment.
	 */
	public void close() { }

	public void bind(Name name, Object obj) throws NamingException { throw unsupported(); }
	public void bind(String name, Object obj) throws NamingException { throw unsupported(); }
	public void rebind(Name name, Object obj) throws NamingException { throw unsupported(); }
	public void rebind(String name, Object obj) throws NamingException { throw unsupported(); }
	public void unbind(Name name) throws NamingException { throw unsupported(); }
	public void unbind(String name) throws NamingException { throw unsupported(); }
	public void rename(Name oldName, Name newName) throws NamingException { throw unsupported(); }
	public void rename(String oldName, String newName) throws NamingException { throw unsupported(); }
	public NamingEnumeration<NameClassPair> list(Name name) throws NamingException { throw unsupported(); }
	public NamingEnumeration<NameClassPair> list(String name) throws NamingException { throw unsupported(); }
	public NamingEnumeration<Binding> listBindings(Name name) throws NamingException { throw unsupported(); }
	public NamingEnumeration<Binding> listBindings(String name) throws NamingException { throw unsupported(); }
	public void destroySubcontext(Name name) throws NamingException { throw unsupported(); }
	public void destroySubcontext(String name) throws NamingException { throw unsupported(); }
	public Context createSubcontext(Name name) throws NamingException { throw unsupported(); }
	public Context createSubcontext(String name) throws NamingException { throw unsupported(); }
	public Object lookupLink(Name name) throws NamingException { return lookup(name); }
	public Object lookupLink(String name) throws NamingException { return lookup(name); }
	/**
	 * Both overloads throw, unlike a JNDI provider's context, which returns a parser for its
	 * namespace. InitialContext.getNameParser passes the call down to this context, so it fails as
	 * well.
	 */
	public NameParser getNameParser(Name name) throws NamingException { throw unsupported(); }
	public NameParser getNameParser(String name) throws NamingException { throw unsupported(); }
	public Name composeName(Name name, Name prefix) throws NamingException { throw unsupported(); }
	public String composeName(String name, String prefix) throws NamingException { throw unsupported(); }
	public String getNameInNamespace() throws NamingException { throw unsupported(); }

	private static OperationNotSupportedException unsupported()
	{
		return new OperationNotSupportedException("The stand-in's context only looks names up");
	}

	private Hashtable _env;
}
