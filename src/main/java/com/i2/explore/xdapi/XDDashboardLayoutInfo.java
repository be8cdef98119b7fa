package com.i2.explore.xdapi;

/**
 * The XDDashboardLayoutInfo class provides information about the layout of dashboards.
 * 
 * Dashboard layout information includes data such as button shapes, 
 * sizes, and layout characteristics for dashboard presentations. 
 * Modify all functioning dashboards with a given dashboard layout information object.
 */
public interface XDDashboardLayoutInfo extends XDObject, XDLabel, XDEditableObject
{
	/** Gets the value of the label applied to an XDDashboardLayoutInfo object as a string.
	* @return A string representing the label of the dashboard information layout.
	* @exception            XDException   Thrown on failure to perform the operation.
	*/
	String getLabel() throws XDException;
	
	/** Gets the button shape of the XDDashboardLayoutInfo object.
	* @return An enumerated value representing the button shape.
	* @exception            XDException   Thrown on failure to get the value
	*/
	XDDashboardButtonShapeENC getButtonShape() throws XDException;
	
	/** Gets the number of characters appearing on each button.
	* @return A string specifying the number of characters appearing on each button.
	* @exception            XDException   Thrown on failure to perform the operation.
	*/
	String getCharacterWidth() throws XDException;
	
	/** Gets the layout direction of the XDDashboardLayoutInfo object.
	* @return An enumerated value representing the dashboard layout direction.
	* @exception            XDException   Thrown on failure to get the value
	*/
	XDDashboardLayoutDirectionENC getLayoutDirection() throws XDException;
	
	/** Gets the value that indicates when buttons wrap around to the next line.
	* @return A long value specifying after how many buttons the layout of buttons continues on the next line.
	* @exception            XDException   Thrown on failure to get the value
	*/
	long getWrapNumber() throws XDException;
	
	/** Gets the value that indicates how far apart buttons are horizontally placed.
	* @return A double value specifying the horizontal spacing separating the buttons.
	* @exception            XDException   Thrown on failure to get the value
	*/
	double getHorizontalSpacing() throws XDException;
	
	/** Gets the value that indicates how far apart buttons are vertically placed.
	* @return A double value specifying the vertical spacing separating the buttons.
	* @exception            XDException   Thrown on failure to get the value
	*/
	double getVerticalSpacing() throws XDException;
	
	/** Gets a value that indicates whether the dashboards using this XDDashboardLayoutInfo
	* object show descriptions on buttons.
	* @return A boolean value that is true if dashboards use descriptions on buttons, 
	* or false if dashboards do not use descriptions on buttons.
	* @exception            XDException   Thrown on failure to get the value
	*/
	boolean isShowDescription() throws XDException;
	
	/** Gets a value that indicates whether the dashboards using this XDDashboardLayoutInfo
	* object show descriptions on buttons.
	* @return A Boolean value that is true if dashboards use descriptions on buttons, 
	* or false if dashboards do not use descriptions on buttons.
	* @exception            XDException   Thrown on failure to perform the operation.
	*/
	Boolean getShowDescription() throws XDException;
	
	/** Sets the label of the XDDashboardLayoutInfo object.
	* @param label A string that specifies the value of the label.
	* @exception            XDException   Thrown on failure to perform the operation.
	*/
	void setLabel( String label ) throws XDException;
	
	/** Sets the button shape of the XDDashboardLayoutInfo object.
	* @param buttonShape An enumerated value representing the button shape.
	* @exception            XDException   Thrown on failure to set the value
	*/
	void setButtonShape( XDDashboardButtonShapeENC buttonShape ) throws XDException;
	
	/** Sets the number of characters that appear on the button.
	* @param characterWidth A string that specifies the number of characters that appear on
	* the button.
	* @exception            XDException   Thrown on failure to perform the operation.
	*/
	void setCharacterWidth( String characterWidth ) throws XDException;
	
	/** Sets the layout direction of the XDDashboardLayoutInfo object.
	* @param layoutDirection An enumerated value representing the layout direction.
	* @exception            XDException   Thrown on failure to set the value
	*/
	void setLayoutDirection( XDDashboardLayoutDirectionENC layoutDirection ) throws XDException;
	
	/** Sets the value that indicates when buttons wrap around to the next line.
	* For example, if 2 is set, then all the buttons to wrap after the second button.
	* @param wrapNumber A long value specifying after how many buttons the layout of buttons continues
	* on the next line.
	* @exception            XDException   Thrown on failure to set the value
	*/
	void setWrapNumber( long wrapNumber ) throws XDException;
	
	/** Sets how far apart buttons are horizontally placed.
	* @param horizontalSpacing A double value specifying the horizontal spacing separating the
	* buttons.
	* @exception            XDException   Thrown on failure to set the value
	*/
	void setHorizontalSpacing( double horizontalSpacing ) throws XDException;
	
	/** Sets how far apart buttons are vertically placed.
	* @param verticalSpacing A double value specifying the vertical spacing separating the buttons.
	* @exception            XDException   Thrown on failure to set the value
	*/
	void setVerticalSpacing( double verticalSpacing ) throws XDException;
	
	/** Indicates whether dashboards using this XDDashboardLayoutInfo object show a description
	* on the buttons.
	* @param showDescription A boolean value that is true if dashboards use descriptions
	* on the buttons, or false if dashboards do not use descriptions.
	* @exception            XDException   Thrown on failure to perform the operation.
	*/
	void setShowDescription( boolean showDescription ) throws XDException;
	
	/** Indicates whether dashboards using this XDDashboardLayoutInfo object show a description
	* on the buttons.
	* @param showDescription A Boolean value that is true if dashboards use descriptions
	* on the buttons, or false if dashboards do not use descriptions.
	* @exception            XDException   Thrown on failure to perform the operation.
	*/
	void setShowDescription( Boolean showDescription ) throws XDException;
}
