// Stand-in for the absent catalog server: the user service bean.
package standin;

import com.i2.explore.jaguar.common.dbdata.LocaleGroup;
import com.i2.explore.jaguar.common.dbdata.LocaleInfo;
import com.i2.explore.jaguar.common.dbdata.UserGroupInfo;
import com.i2.explore.jaguar.common.dbdata.UserInfo;
import com.i2.explore.jaguar.common.ejbintf.EJBSessionInfo;
import com.i2.explore.jaguar.common.ejbintf.EJBUserService;
import com.i2.explore.xdapi.XDException;

import java.sql.Connection;
import java.util.Date;
import java.util.Locale;
import java.util.Vector;

/**
 * Users, groups and locales from S_USR_CLASS, S_PMG_CLASS, S_UGL_CLASS, S_GMG_CLASS, S_LOC_CLASS and
 * S_LGR_CLASS. The static builders are shared with the other beans.
 */
public class UserServiceBean extends StandInBean implements EJBUserService
{
	public UserInfo getUserInfo(EJBSessionInfo si, long userId) throws XDException
	{
		return userInfo(conn(si), "OBJ_ID", Long.valueOf(userId));
	}

	public UserInfo getUserInfo(EJBSessionInfo si, String userName) throws XDException
	{
		return userInfo(conn(si), "S_USR_NAME", userName);
	}

	public UserGroupInfo getGroup(EJBSessionInfo si, long groupId) throws XDException
	{
		Connection c = conn(si);
		Vector groups = groups(c, "OBJ_ID = ?", Long.valueOf(groupId), preferredGroupId(c, si.getUserId()));
		if (groups.isEmpty())
			throw new XDException("No group with ID " + groupId);
		return (UserGroupInfo)groups.elementAt(0);
	}

	public Vector getUsers(EJBSessionInfo si, long groupId) throws XDException
	{
		Connection c = conn(si);
		Vector users = new Vector();
		for (Object[] r : StandInServer.rows(c, "SELECT S_UGL_USR_ID FROM S_UGL_CLASS WHERE S_UGL_PMG_ID = ? ORDER BY S_UGL_USR_ID",
				Long.valueOf(groupId)))
			users.addElement(userInfo(c, "OBJ_ID", r[0]));
		return users;
	}

	public UserGroupInfo getPreferredGroup(EJBSessionInfo si, long userId) throws XDException
	{
		return preferredGroup(conn(si), userId);
	}

	public Vector getAllGroups(EJBSessionInfo si, long userId) throws XDException
	{
		Connection c = conn(si);
		return groups(c, "OBJ_ID IN (SELECT S_UGL_PMG_ID FROM S_UGL_CLASS WHERE S_UGL_USR_ID = ?)", Long.valueOf(userId),
				preferredGroupId(c, userId));
	}

	/**
	 * The groups the given group manages.
	 */
	public Vector getManagedGroups(EJBSessionInfo si, long groupId) throws XDException
	{
		Connection c = conn(si);
		return groups(c, "OBJ_ID IN (SELECT S_GMG_MANAGED_ID FROM S_GMG_CLASS WHERE S_GMG_MANAGER_ID = ?)", Long.valueOf(groupId),
				preferredGroupId(c, si.getUserId()));
	}

	/**
	 * The groups that manage the given group.
	 */
	public Vector getManagingGroups(EJBSessionInfo si, long groupId) throws XDException
	{
		Connection c = conn(si);
		return groups(c, "OBJ_ID IN (SELECT S_GMG_MANAGER_ID FROM S_GMG_CLASS WHERE S_GMG_MANAGED_ID = ?)", Long.valueOf(groupId),
				preferredGroupId(c, si.getUserId()));
	}

	public LocaleInfo getLocale(EJBSessionInfo si, long localeId) throws XDException
	{
		return localeInfo(conn(si), localeId);
	}

	public LocaleGroup getLocaleGroup(EJBSessionInfo si, long localeGroupId) throws XDException
	{
		LocaleGroup group = localeGroup(conn(si), localeGroupId);
		if (group == null)
			throw new XDException("No locale group with ID " + localeGroupId);
		return group;
	}

	/**
	 * The session works in the given locale from now on.
	 */
	public void setLocale(EJBSessionInfo si, LocaleInfo localeInfo) throws XDException
	{
		server().session(si).info.getLoginInfo().setLocaleInfo(localeInfo);
	}

	// ---- builders shared with the other beans

	/**
	 * The user whose column col (OBJ_ID or S_USR_NAME) has the value; fails for none.
	 */
	static UserInfo userInfo(Connection c, String col, Object value) throws XDException
	{
		Object[] r = StandInServer.row(c, "SELECT OBJ_ID, S_USR_NAME, S_USR_PASSWD, S_USR_SUPER, S_USR_STATUS, S_USR_FIRST_NAME, "
				+ "S_USR_LAST_NAME, S_USR_EMAIL, S_USR_PHONE, S_USR_LOC_ID, S_USR_PMG_ID, S_USR_PWD_DATE, S_USR_PWD_WARN_DAYS "
				+ "FROM S_USR_CLASS WHERE " + col + " = ?", value);
		if (r == null)
			throw new XDException("No user " + value);
		UserInfo u = new UserInfo((String)r[1], ((Number)r[0]).longValue());
		u.setPassword((String)r[2]);
		u.setIsSuperUser(yes(r[3]));
		u.setActiveStatus((String)r[4]);
		u.setFirstName((String)r[5]);
		u.setLastName((String)r[6]);
		u.setPrintableName(((r[5] == null) ? "" : r[5] + " ") + ((r[6] == null) ? "" : r[6]));
		u.setEmail((String)r[7]);
		u.setTelephoneNumber((String)r[8]);
		if (r[9] != null)
			u.setLocaleId(((Number)r[9]).longValue());
		if (r[10] != null)
			u.setPreferredUserGroupId(((Number)r[10]).longValue());
		if (r[11] != null)
			u.setPasswordModifyDate(new Date(((Date)r[11]).getTime()));
		if (r[12] != null)
			u.setPasswordWarningDays(((Number)r[12]).intValue());
		u.setIsComplete(true);
		return u;
	}

	/**
	 * The groups matching the condition on S_PMG_CLASS (with one parameter), by name; the one with
	 * the id prefId is marked preferred.
	 */
	static Vector groups(Connection c, String where, Object arg, long prefId) throws XDException
	{
		Vector groups = new Vector();
		for (Object[] r : StandInServer.rows(c, "SELECT OBJ_ID, S_PMG_NAME, S_PMG_DESCR FROM S_PMG_CLASS WHERE " + where
				+ " ORDER BY S_PMG_NAME", arg))
		{
			long id = ((Number)r[0]).longValue();
			groups.addElement(new UserGroupInfo((String)r[1], id, (String)r[2], id == prefId));
		}
		return groups;
	}

	/**
	 * Null when the user has none.
	 */
	static UserGroupInfo preferredGroup(Connection c, long userId) throws XDException
	{
		long prefId = preferredGroupId(c, userId);
		Vector groups = groups(c, "OBJ_ID = ?", Long.valueOf(prefId), prefId);
		return groups.isEmpty() ? null : (UserGroupInfo)groups.elementAt(0);
	}

	static long preferredGroupId(Connection c, long userId) throws XDException
	{
		Object id = StandInServer.value(c, "SELECT S_USR_PMG_ID FROM S_USR_CLASS WHERE OBJ_ID = ?", Long.valueOf(userId));
		return (id == null) ? 0 : ((Number)id).longValue();
	}

	/**
	 * The locale with its group, time zone and the metamodel's locale map.
	 */
	static LocaleInfo localeInfo(Connection c, long localeId) throws XDException
	{
		Object[] r = StandInServer.row(c, "SELECT S_LOC_DB_LANGUAGE, S_LOC_DATE_FORMAT, S_LOC_TIME_FORMAT, S_LOC_TRUE_WORD, "
				+ "S_LOC_FALSE_WORD, S_LOC_DIGIT_SEPARATOR, S_LOC_RADIX_POINT, S_LOC_LGR_ID, S_LOC_TMZ_ID, S_LOC_LANGUAGE, "
				+ "S_LOC_COUNTRY FROM S_LOC_CLASS WHERE OBJ_ID = ?", Long.valueOf(localeId));
		if (r == null)
			throw new XDException("No locale with ID " + localeId);
		LocaleGroup group = (r[7] == null) ? null : localeGroup(c, ((Number)r[7]).longValue());
		long tmzId = (r[8] == null) ? 0 : ((Number)r[8]).longValue();
		Locale locale = new Locale((String)r[9], (r[10] == null) ? "" : (String)r[10]);
		return new LocaleInfo(localeId, (String)r[0], (String)r[1], (String)r[2], (String)r[3], (String)r[4], (String)r[5],
				(String)r[6], group, tmzId, locale, (String)r[9], SystemServiceBean.metamodelLocaleMap(c));
	}

	/**
	 * Null for none.
	 */
	static LocaleGroup localeGroup(Connection c, long localeGroupId) throws XDException
	{
		Object[] r = StandInServer.row(c, "SELECT S_LGR_CODE, S_LGR_ACTIVE FROM S_LGR_CLASS WHERE OBJ_ID = ?",
				Long.valueOf(localeGroupId));
		return (r == null) ? null : new LocaleGroup(localeGroupId, (String)r[0], (String)r[1]);
	}
}
