package com.i2.explore.jaguar.common.core;

import java.lang.reflect.Field;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

/**
* This class is really the collection holding instances of FlagFramework's
* inner class FlagControl. It implements the Enumeration interface
* that we can easily fetch all flag controls (or enable them etc.)
* This class is a kind of FlagControl container.
* Yes, it almost replicates the Vector's behavior but it is more handy for
* use with a FlagFramework instance.
*/
class Enum implements Enumeration
{
	public Enum(FlagFramework fmwk)
	{
		// The field initialiser has already created _flagControls, so this visitor can append to
		// it during the constructor.
		FlagFramework.Visitor saver = new FlagFramework.Visitor ()
			{
				public void visitFlag (Object flagOwner, Field flagMember, boolean flagSetting, String flagPath, Properties flagDesc)
				{
					FlagFramework.FlagControl ctrl;
					ctrl = new FlagFramework.FlagControl (flagOwner, flagMember, flagSetting, flagPath, flagDesc);
					_flagControls.addElement (ctrl);
				}
			};

		fmwk.visitFlags (saver);
		// Taken after every flag is visited; it is one-pass and cannot be restarted.
		_flagControlsElems = _flagControls.elements();
	}

	public Object nextElement()
	{
		return _flagControlsElems.nextElement();
	}

	public boolean hasMoreElements()
	{
		return _flagControlsElems.hasMoreElements();
	}

	private Vector _flagControls = new Vector();
	private Enumeration _flagControlsElems = null;
}
