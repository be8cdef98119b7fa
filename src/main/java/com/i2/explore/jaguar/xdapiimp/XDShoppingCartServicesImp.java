/*
 * Wraps the connection's shopping cart service to hand out XD group objects. Group wrappers are
 * kept in a hashtable keyed by label, and the full group array is cached after its first load, so
 * later calls reuse the same objects. encodeSpecialChar validates names rather than encoding them.
 */
package com.i2.explore.jaguar.xdapiimp;

import com.i2.explore.jaguar.common.dbdata.ShoppingCartGroup;
import com.i2.explore.xdapi.XDClass;
import com.i2.explore.xdapi.XDException;
import com.i2.explore.xdapi.XDShoppingCartException;
import com.i2.explore.xdapi.XDShoppingCartGroup;
import com.i2.explore.xdapi.XDShoppingCartServices;

import java.util.Hashtable;
import java.util.Vector;

public class XDShoppingCartServicesImp implements XDShoppingCartServices
{
	XDShoppingCartServicesImp(XDBaseConnectionImp connection)
	{		
		_connection = connection;
	}	
	
	public XDShoppingCartGroup[] getAllXDShoppingCartGroups()throws XDException
    {    
    	// After the first call the cached array is returned, and groups added to the service later
    	// are not seen.
    	if(_allGroups != null)
			return _allGroups;
		
		Vector groups = _connection.getShoppingCartService().getAllShoppingCartGroups();
		int len = groups.size();
		_allGroups = new XDShoppingCartGroup[len];
		
		for(int i=0; i<len; i++)
		{
			ShoppingCartGroup group = (ShoppingCartGroup)groups.elementAt(i);
			XDShoppingCartGroup scGroup = new XDShoppingCartGroupImp(_connection, group);
			_allGroups[i] = scGroup;
			// Each wrapper is stored under its label, so getXDShoppingCartGroup can return the
			// same object later.
			_hashtable.put(scGroup.getLabel(), scGroup);
		}
		return _allGroups;
    }

    public XDShoppingCartGroup getXDShoppingCartGroup(XDClass XdClass) throws XDException
    {
    	ShoppingCartGroup group = 
    			_connection.getShoppingCartService().getShoppingCartGroup(XdClass.getName());
    	
    	// Returns null when the service has no group for the class name; nothing is cached in that
    	// case.
    	if(group == null)
    		return null;
    	
		// The table is searched with the service group's type name, while entries are stored under
		// the wrapper's label.
		XDShoppingCartGroup scGroup = (XDShoppingCartGroup) _hashtable.get(group.getTypeName());
		if(scGroup!=null)return scGroup;		
			
		scGroup = new XDShoppingCartGroupImp(_connection, group);
		_hashtable.put(scGroup.getLabel(), scGroup);
		return scGroup;
    }
    
    /**
     * Returns a copy equal to the input, or throws UnsupportedSpecialCharacterException at the
     * first listed character. For example, "Parts(A)" fails at '('. A null name throws
     * NullPointerException from length().
     */
    String encodeSpecialChar(String szName) throws XDException{

        StringBuffer strBuff = new StringBuffer();

        int len = szName.length();

        for (int i = 0; i < len; i++) {
            char c = szName.charAt(i);
            // these special characters are rejected in names
            if (c == '!' || c == '&' || c == '(' || c == ')' || c == '|' || 
                c == '[' || c == ']' || c == '{' || c == '}' || 
                c == '<' || c == '>' || c == ',') {
                
                throw new XDShoppingCartException.UnsupportedSpecialCharacterException(szName);
            }
            strBuff.append(c);
        }
        return strBuff.toString();
    }
	
	private XDBaseConnectionImp _connection = null;
	private XDShoppingCartGroup[] _allGroups = null;
	private Hashtable _hashtable = new Hashtable();
}
