// Stand-in for the absent catalog server: the unit service bean.
package standin;

import com.i2.explore.jaguar.common.ejbintf.EJBSessionInfo;
import com.i2.explore.jaguar.common.ejbintf.EJBUnitService;
import com.i2.explore.jaguar.common.uom.FormulaData;
import com.i2.explore.jaguar.common.uom.UomConversionRef;
import com.i2.explore.jaguar.common.uom.UomInfo;
import com.i2.explore.xdapi.XDException;

import java.sql.Connection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

/**
 * Units (S_UOM_TABLE), formulas (S_FML_TABLE) and the conversions between units (S_UCV_TABLE).
 */
public class UnitServiceBean extends StandInBean implements EJBUnitService
{
	public Vector getUnits(EJBSessionInfo si) throws XDException
	{
		return units(conn(si), UNITS + "ORDER BY OBJ_ID");
	}

	public Vector getFormulas(EJBSessionInfo si) throws XDException
	{
		return new Vector(formulas(conn(si)).values());
	}

	public Vector getUnitConversions(EJBSessionInfo si) throws XDException
	{
		Connection c = conn(si);
		Map<Object, FormulaData> formulas = formulas(c);
		Vector convs = new Vector();
		for (Object[] r : StandInServer.rows(c, "SELECT S_UCV_BASE_ID, S_UCV_TARGET_ID, S_UCV_FML_ID FROM S_UCV_TABLE ORDER BY OBJ_ID"))
			convs.addElement(new UomConversionRef(((Number)r[0]).longValue(), ((Number)r[1]).longValue(), formulas.get(r[2])));
		return convs;
	}

	public UomInfo getUnit(EJBSessionInfo si, long uomId) throws XDException
	{
		Vector units = units(conn(si), UNITS + "WHERE OBJ_ID = ?", Long.valueOf(uomId));
		if (units.isEmpty())
			throw new XDException("No unit of measure with ID " + uomId);
		return (UomInfo)units.elementAt(0);
	}

	/**
	 * The formula of the conversion stored from base to target; null for none.
	 */
	public FormulaData getFormula(EJBSessionInfo si, long baseId, long targetId) throws XDException
	{
		Connection c = conn(si);
		Object fmlId = StandInServer.value(c, "SELECT S_UCV_FML_ID FROM S_UCV_TABLE WHERE S_UCV_BASE_ID = ? AND S_UCV_TARGET_ID = ?",
				Long.valueOf(baseId), Long.valueOf(targetId));
		return (fmlId == null) ? null : formulas(c).get(fmlId);
	}

	/**
	 * The units a value in the base unit converts to, by a conversion stored either way.
	 */
	public Vector getTargetUnits(EJBSessionInfo si, long baseUomId) throws XDException
	{
		Long id = Long.valueOf(baseUomId);
		return units(conn(si), UNITS + "WHERE OBJ_ID IN "
				+ "(SELECT S_UCV_TARGET_ID FROM S_UCV_TABLE WHERE S_UCV_BASE_ID = ? UNION SELECT S_UCV_BASE_ID FROM S_UCV_TABLE "
				+ "WHERE S_UCV_TARGET_ID = ?) ORDER BY OBJ_ID", id, id);
	}

	private static final String UNITS = "SELECT OBJ_ID, S_UOM_NAME, S_UOM_SYMBOL, S_UOM_DESCR, S_UOM_TYPE FROM S_UOM_TABLE ";

	private static Vector units(Connection c, String sql, Object... args) throws XDException
	{
		Vector units = new Vector();
		for (Object[] r : StandInServer.rows(c, sql, args))
		{
			UomInfo u = new UomInfo(((Number)r[0]).longValue(), (String)r[1], (String)r[2], (String)r[3]);
			u.setMember(UomInfo.TYPE_IDX, r[4]);
			units.addElement(u);
		}
		return units;
	}

	/**
	 * The add/multiply formulas by id, in id order.
	 */
	private static Map<Object, FormulaData> formulas(Connection c) throws XDException
	{
		Map<Object, FormulaData> formulas = new LinkedHashMap<Object, FormulaData>();
		for (Object[] r : StandInServer.rows(c, "SELECT OBJ_ID, S_FML_NAME, S_FML_DESCR, S_FML_RULE, S_FML_MULT, S_FML_ADDEND "
				+ "FROM S_FML_TABLE ORDER BY OBJ_ID"))
			formulas.put(r[0], new FormulaData(((Number)r[0]).longValue(), (String)r[1], (String)r[2], (String)r[3],
					((Number)r[4]).doubleValue(), ((Number)r[5]).doubleValue()));
		return formulas;
	}
}
