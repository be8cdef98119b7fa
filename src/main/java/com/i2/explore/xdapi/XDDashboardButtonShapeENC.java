package com.i2.explore.xdapi;

/**
 * The XDDashboardButtonShapeENC class defines button shapes.
 *
 * The XDDashboardButtonShapeENC class defines the shape of the dashboard option buttons.
 */
public final class XDDashboardButtonShapeENC
{
	private String id;
        /**
         * Private, so SQUARE, RECTANGULAR and UNKNOWN are the only instances and can be compared
         * with ==. Each id equals its constant's name, which toString returns.
         */
        private XDDashboardButtonShapeENC( String anID ) { id = anID; }

	/** Returns the enumerated value as a string representation of the button shape.
         * @return A string representing the enumerated value.
         */
        public final String toString() { return id.toString(); }

	/** Specifies square buttons. */
	public static final XDDashboardButtonShapeENC SQUARE = new XDDashboardButtonShapeENC("SQUARE");

	/** Specifies rectangular buttons. */
	public static final XDDashboardButtonShapeENC RECTANGULAR = new XDDashboardButtonShapeENC("RECTANGULAR");

	/** Specifies that the shape of the buttons is unknown. */
	public static final XDDashboardButtonShapeENC UNKNOWN = new XDDashboardButtonShapeENC("UNKNOWN");
}
