package com.i2.explore.jaguar.xdapiimp;

import com.i2.explore.jaguar.common.uom.FormulaData;

/**
 *	A formula together with the direction in which it is applied.
 *  A _direction of 100 means FORWARD, any other value means REVERSE.
 */

public class DirectionFormula
{

    /**
     * dir is stored as given; only the value 100 means FORWARD.
     */
    public DirectionFormula(FormulaData form, int dir)
    {
		_thisFormula = form;
		_direction = dir;
	}

	public String toString ()
	{
		String result = _thisFormula + "";
		// Only exactly 100 prints FORWARD; every other value, such as 0 or 101, prints REVERSE.
		if (_direction == 100) result += ",  _direction = FORWARD";
		else result += ",  _direction = REVERSE";
		return result;
	}

	FormulaData _thisFormula = null;
	int	_direction = 100;
}
