package com.i2.explore.jaguar.xdapiimp;

import com.i2.explore.jaguar.common.dbdata.DashboardLayoutInfo;
import com.i2.explore.xdapi.XDDashboardButtonShapeENC;
import com.i2.explore.xdapi.XDDashboardLayoutDirectionENC;
import com.i2.explore.xdapi.XDDashboardLayoutInfo;
import com.i2.explore.xdapi.XDEditOperationENC;
import com.i2.explore.xdapi.XDEditStatusENC;
import com.i2.explore.xdapi.XDException;

/**
 * This class provides a container for storing the dashboard layout information needed by clients of the XAP Server.
 * 
 */
public class XDDashboardLayoutInfoImp extends XDObjectImp implements XDDashboardLayoutInfo
{
	/**
	 * Constructs a DashboardLayoutInfo
	 * 
	 * @param connection
	 *            Specifies the database snapshot context for this object
	 * @param layoutInfo
	 *            Specifies the reference layout information for the application.
	 * @throw XDException Thrown if any error occurs
	 */
	XDDashboardLayoutInfoImp(XDBaseConnectionImp connection, DashboardLayoutInfo layoutInfo) throws XDException
	{
		// Field initializers run after super() returns, so _layoutInfo must be assigned before
		// setEditOperation, which reads its ID.
		super(layoutInfo.getId(), connection);
		_layoutInfo = layoutInfo;
		// An ID of 0 marks a layout that is not yet stored, so a new object starts with INSERT
		// pending.
		if (_layoutInfo.getId() == 0) {
			this.setEditOperation(XDEditOperationENC.INSERT);
		}

		// A separate copy is kept so later setter calls on _layoutInfo do not change this
		// snapshot.
		_origLayoutInfo = this.clone(layoutInfo);

	}

	/**
	 * Gets the label for the dashboard layout information
	 * 
	 * @return the label for the dashboard layout information
	 * @throws XDException
	 *             if any error occurs
	 */
	@Override
	public String getLabel() throws XDException
	{
		return _layoutInfo.getName();
	}

	/**
	 * Gets the shape of buttons in the dashboard panel
	 */
	@Override
	public XDDashboardButtonShapeENC getButtonShape() throws XDException
	{
		XDDashboardButtonShapeENC retval = null;
		String buttonType = _layoutInfo.getButtonShape();
		// A null shape gives UNKNOWN, while an unrecognized non-null string gives null.
		if (buttonType == null) {
			return XDDashboardButtonShapeENC.UNKNOWN;
		}
		// The comparison ignores case, so the "Rectangle" written by setButtonShape reads back as
		// RECTANGULAR.
		if (buttonType.equalsIgnoreCase("RECTANGLE")) {
			retval = XDDashboardButtonShapeENC.RECTANGULAR;
		} else if (buttonType.equalsIgnoreCase("SQUARE")) {
			retval = XDDashboardButtonShapeENC.SQUARE;
		}
		return retval;
	}

	/**
	 * Gets the character width within a font. Client applications use this value for formatting scrolling list items and menus.
	 */
	@Override
	public String getCharacterWidth() throws XDException
	{
		return _layoutInfo.getCharWidth();
	}

	/**
	 * Gets the layout direction for the dashboard
	 */
	@Override
	public XDDashboardLayoutDirectionENC getLayoutDirection() throws XDException
	{
		XDDashboardLayoutDirectionENC retval = null;
		String layoutOrder = _layoutInfo.getLayoutDirection();
		if (layoutOrder == null) {
			return XDDashboardLayoutDirectionENC.UNKNOWN;
		}
		// This comparison is case-sensitive and matches the spelling setLayoutDirection writes;
		// for example, "horizontal" yields null.
		if (layoutOrder.equals("Horizontal")) {
			retval = XDDashboardLayoutDirectionENC.HORIZONTAL;
		} else if (layoutOrder.equals("Vertical")) {
			retval = XDDashboardLayoutDirectionENC.VERTICAL;
		}
		return retval;
	}

	/**
	 * Gets the wrap number for the dashboard. This value determines the number of buttons that a row or column can have before the buttons wrap onto a new row or
	 * column.
	 */
	@Override
	public long getWrapNumber() throws XDException
	{
		return _layoutInfo.getWrapNumber();
	}

	/**
	 * Gets the horizontal spacing between buttons on the dashboard panel
	 */
	@Override
	public double getHorizontalSpacing() throws XDException
	{
		return _layoutInfo.getHorizontalSpacing();
	}

	/**
	 * Gets the vertical spacing between buttons on the dashboard panel
	 */
	@Override
	public double getVerticalSpacing() throws XDException
	{
		return _layoutInfo.getVerticalSpacing();
	}

	/**
	 * Gets whether to show or hide button description; false when unset
	 */
	@Override
	public boolean isShowDescription() throws XDException
	{
		// An unset value reads as false here, while getShowDescription returns the raw value,
		// which may be null.
		Boolean b = _layoutInfo.isShowDescription();
		if (b != null) {
			return b.booleanValue();
		}
		return false;
	}

	@Override
	public Boolean getShowDescription() throws XDException
	{
		return _layoutInfo.isShowDescription();
	}

	/**
	 * Sets the label for the dashboard panel
	 * 
	 * @param label
	 *            Specifies the label for the dashboard panel.
	 * @throw XDException Thrown if any error occurs
	 */
	@Override
	public void setLabel(String label) throws XDException
	{
		_layoutInfo.setName(label);
		// Only NOOP is promoted to MODIFY, so a pending INSERT or DELETE survives later setter
		// calls.
		if (_editOperation == XDEditOperationENC.NOOP) {
			_editOperation = XDEditOperationENC.MODIFY;
		}
	}

	/**
	 * Sets the shape of buttons in the dashboard panel
	 * 
	 * @param shape
	 *            Specifies the button shape for a dashboard panel.
	 */
	@Override
	public void setButtonShape(XDDashboardButtonShapeENC shape) throws XDException
	{
		String szShape = null;

		// UNKNOWN or null stores a null shape, which getButtonShape then reports as UNKNOWN.
		if (shape == XDDashboardButtonShapeENC.RECTANGULAR) {
			szShape = "Rectangle";
		} else if (shape == XDDashboardButtonShapeENC.SQUARE) {
			szShape = "Square";
		}
		_layoutInfo.setButtonShape(szShape);
		if (_editOperation == XDEditOperationENC.NOOP) {
			_editOperation = XDEditOperationENC.MODIFY;
		}

	}

	/**
	 * Sets the character width within a font. Client applications use this value for formatting scrolling list items and menus.
	 * 
	 * @param width
	 *            Specifies the character width within a font.
	 */
	@Override
	public void setCharacterWidth(String width) throws XDException
	{
		_layoutInfo.setCharWidth(width);
		if (_editOperation == XDEditOperationENC.NOOP) {
			_editOperation = XDEditOperationENC.MODIFY;
		}
	}

	/**
	 * Sets the layout direction for the dashboard
	 * 
	 * @param direc
	 *            Specifies the layout direction for the dashboard
	 */
	@Override
	public void setLayoutDirection(XDDashboardLayoutDirectionENC direc) throws XDException
	{
		String szDirec = null;

		if (direc == XDDashboardLayoutDirectionENC.HORIZONTAL) {
			szDirec = "Horizontal";
		} else if (direc == XDDashboardLayoutDirectionENC.VERTICAL) {
			szDirec = "Vertical";
		}
		_layoutInfo.setLayoutDirection(szDirec);
		if (_editOperation == XDEditOperationENC.NOOP) {
			_editOperation = XDEditOperationENC.MODIFY;
		}

	}

	/**
	 * Sets the wrap number for the dashboard. This value determines the number of buttons that a row or column can have before the buttons wrap onto a new row or
	 * column.
	 * 
	 * @param number
	 *            Specifies the wrap number.
	 */
	@Override
	public void setWrapNumber(long number) throws XDException
	{
		_layoutInfo.setWrapNumber(number);
		if (_editOperation == XDEditOperationENC.NOOP) {
			_editOperation = XDEditOperationENC.MODIFY;
		}

	}

	/**
	 * Sets the horizontal spacing between buttons on the dashboard panel.
	 * 
	 * @param spacing
	 *            Specifies the horizontal spacing between buttons on the dashboard panel.
	 */
	@Override
	public void setHorizontalSpacing(double spacing) throws XDException
	{
		_layoutInfo.setHorizontalSpacing(spacing);
		if (_editOperation == XDEditOperationENC.NOOP) {
			_editOperation = XDEditOperationENC.MODIFY;
		}

	}

	/**
	 * Sets the vertical spacing between buttons on the dashboard panel.
	 * 
	 * @param spacing
	 *            Specifies the vertical spacing between buttons on the dashboard panel.
	 */
	@Override
	public void setVerticalSpacing(double spacing) throws XDException
	{
		_layoutInfo.setVerticalSpacing(spacing);
		if (_editOperation == XDEditOperationENC.NOOP) {
			_editOperation = XDEditOperationENC.MODIFY;
		}

	}

	/**
	 * Sets whether to show or hide button description
	 */
	@Override
	public void setShowDescription(boolean showDescr) throws XDException
	{
		_layoutInfo.setShowDescription(new Boolean(showDescr));
		if (_editOperation == XDEditOperationENC.NOOP) {
			_editOperation = XDEditOperationENC.MODIFY;
		}

	}

	@Override
	public void setShowDescription(Boolean showDescr) throws XDException
	{
		_layoutInfo.setShowDescription(showDescr);
		if (_editOperation == XDEditOperationENC.NOOP) {
			_editOperation = XDEditOperationENC.MODIFY;
		}
	}

	/**
	 * Specifies the operation to be performed on the object when executeEdit() is called. MODIFY and DELETE are rejected for an object not yet stored, and MOVE
	 * is always rejected.
	 * 
	 * @param oper
	 *            Specifies the operation. Valid values are:
	 *            XDEditOperationENC.DELETE
	 *            XDEditOperationENC.INSERT
	 *            XDEditOperationENC.MODIFY
	 *            XDEditOperationENC.INSERTORMODIFY
	 *            XDEditOperationENC.NOOP
	 */
	@Override
	public void setEditOperation(XDEditOperationENC oper) throws XDException
	{
		// An unstored layout (ID 0) has no row to modify or delete.
		if (_layoutInfo.getId() == 0) {
			if ((oper == XDEditOperationENC.MODIFY) || (oper == XDEditOperationENC.DELETE))
				throw new XDException("Invalid edit operation");
		}

		if (oper == XDEditOperationENC.MOVE)
			throw new XDException("Invalid edit operation");

		_editOperation = oper;
	}

	/**
	 * Gets the edit operation to be performed on this object by executeEdit().
	 */
	@Override
	public XDEditOperationENC getEditOperation() throws XDException
	{
		return _editOperation;
	}

	/**
	 * Performs the specified edit operation on this dashboard layout and records the resulting edit status.
	 * 
	 * @return true if the edit succeeded or there was nothing to do, false if it failed; the failure is then available from getEditXDException()
	 */
	@Override
	public boolean executeEdit() throws XDException
	{
		// Both are reset so that status and exception describe only this call.
		_editException = null;
		_editStatus = XDEditStatusENC.UNSET;

		// The operation is mapped to the codes passed to commitDashboardLayoutInfoToDB: INSERT 1,
		// MODIFY 2, INSERTORMODIFY 3, DELETE 4.
		int editOp = 0;

		// NOOP returns without touching the connection and leaves the status UNSET.
		if (_editOperation == XDEditOperationENC.NOOP) {
			return true;
		} else if (_editOperation == XDEditOperationENC.INSERT) {
			editOp = 1;
		} else if (_editOperation == XDEditOperationENC.DELETE) {
			editOp = 4;
		} else if (_editOperation == XDEditOperationENC.MODIFY) {
			editOp = 2;
		} else if (_editOperation == XDEditOperationENC.INSERTORMODIFY) {
			editOp = 3;
		} else {
			throw new XDException("Not implemented");
		}

		// The connection is marked as edited before the attempt, so a failed edit still marks it.
		_connection.setHasBeenEdited();

		try {
			// The returned object replaces the local one and carries any ID assigned on insert.
			_layoutInfo = _connection.getOrganizerService().commitDashboardLayoutInfoToDB(_layoutInfo, editOp);
			// The status codes differ from the operation codes: a delete is sent as 4 but reported
			// as 3. Any other status leaves the edit status UNSET.
			if (_layoutInfo.getStatus() == 1) {
				_editStatus = XDEditStatusENC.INSERTED;
			} else if (_layoutInfo.getStatus() == 3) {
				_editStatus = XDEditStatusENC.DELETED;
			} else if (_layoutInfo.getStatus() == 2) {
				_editStatus = XDEditStatusENC.MODIFIED;
			}
			// The status is cleared before the snapshot so the stored copy does not repeat this
			// result.
			_layoutInfo.setStatus(0);
			this.clearModifications();
			return true;

		} catch (XDException e) {
			_editStatus = XDEditStatusENC.FAILED;
			_editException = ExceptionFactory.convertRemoteException("executeEdit:", e);
			return false;
		}

	}

	/**
	 * Gets the status of an edit on the database entity.
	 */
	@Override
	public XDEditStatusENC getEditStatus() throws XDException
	{
		return _editStatus;
	}

	/**
	 * Gets the message of the exception from the last failed edit, or null.
	 */
	@Override
	public String getEditMessage() throws XDException
	{
		if (_editException != null)
			return _editException.getLocalizedMessage();
		return null;
	}

	/**
	 * Gets the exception from the last failed edit. If there is no exception that is associated with the current status of the database entity, this method
	 * returns null.
	 */
	@Override
	public XDException getEditXDException() throws XDException
	{
		return _editException;
	}

	@Override
	public void revertValues() throws XDException
	{
		_layoutInfo = this.clone(_origLayoutInfo);
		this.clearModifications();

	}

	private void clearModifications() throws XDException
	{
		_editOperation = XDEditOperationENC.NOOP;
		// This keeps the object ID equal to the stored ID; for example, after an insert returns ID
		// 42, getObjectID gives "42".
		this.setObjectID(Long.toString(_layoutInfo.getId()));
		_origLayoutInfo = this.clone(_layoutInfo);

	}

	/**
	 * The copy is made field by field and leaves out the status. A field added to
	 * DashboardLayoutInfo must also be copied here.
	 */
	private DashboardLayoutInfo clone(DashboardLayoutInfo layoutInfo)
	{
		DashboardLayoutInfo info = new DashboardLayoutInfo(layoutInfo.getId());
		info.setName(layoutInfo.getName());
		info.setButtonShape(layoutInfo.getButtonShape());
		info.setCharWidth(layoutInfo.getCharWidth());
		info.setLayoutDirection(layoutInfo.getLayoutDirection());
		info.setWrapNumber(layoutInfo.getWrapNumber());
		info.setHorizontalSpacing(layoutInfo.getHorizontalSpacing());
		info.setVerticalSpacing(layoutInfo.getVerticalSpacing());
		info.setShowDescription(layoutInfo.isShowDescription());
		return info;
	}

	DashboardLayoutInfo getDashboardLayoutInfo()
	{
		return _layoutInfo;
	}

	private XDEditOperationENC _editOperation = XDEditOperationENC.NOOP;
	private XDException _editException = null;
	private XDEditStatusENC _editStatus = XDEditStatusENC.UNSET;
	private DashboardLayoutInfo _layoutInfo = null;
	private DashboardLayoutInfo _origLayoutInfo = null;

}
