package com.i2.explore.xdapi;

/**
 * The XDDashboardLayoutDirectionENC class defines layout direction for dashboard options.
 * 
 * Layout direction defines the direction in which reports appear on 
 * the dashboard that runs them.
 */
public final class XDDashboardLayoutDirectionENC
{
	private String id;
        /**
         * Private, so HORIZONTAL, VERTICAL and UNKNOWN are the only instances and == is a valid
         * comparison. toString gives back the id, which here always matches the constant's name.
         */
        private XDDashboardLayoutDirectionENC( String anID ) { id = anID; }

	/** Returns the enumerated value as a string representation of the Dashboard Layout Direction.
         * @return A string representing the enumerated value.
         */
        public final String toString() { return id.toString(); }

	/** Specifies that the direction is horizontal. */
	public static final XDDashboardLayoutDirectionENC HORIZONTAL = new XDDashboardLayoutDirectionENC("HORIZONTAL");

	/** Specifies that the direction is vertical. */
	public static final XDDashboardLayoutDirectionENC VERTICAL = new XDDashboardLayoutDirectionENC("VERTICAL");

	/** Specifies that the direction is unknown. */
	public static final XDDashboardLayoutDirectionENC UNKNOWN = new XDDashboardLayoutDirectionENC("UNKNOWN");
}
