// Stand-in for the absent catalog server: the JNDI initial context factory named in ContextFactoriesList.properties.
package standin;

import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.spi.InitialContextFactory;

public class StandInContextFactory implements InitialContextFactory
{
	public Context getInitialContext(Hashtable env)
	{
		return new StandInContext(env);
	}
}
