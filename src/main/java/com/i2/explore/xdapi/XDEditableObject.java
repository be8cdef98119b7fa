package com.i2.explore.xdapi;

/**
 * The XDEditableObject interface provides information about inserting or modifying data.
 */
public interface XDEditableObject
{
  /** Causes the ACH to begin the update operation for the edit defined for the object.
  * @return A boolean value that is true upon success or false upon failure.
  * @exception XDException Thrown on failure to execute the edit.
  */
    boolean executeEdit() throws XDException;

    /** Gets the edit message for the XDEditableObject.
    * @return A string specifying the edit message.
    * @exception XDException Thrown on failure to perform the operation.
    */
    String getEditMessage() throws XDException;

    /** Gets the type of edit.
	* The type of edit to perform is specified when you create an XDEditableObject.
    * @return An enumerated value specifying the edit operation for the object.
    * @exception XDException Thrown on failure to perform the operation.
    */
    XDEditOperationENC getEditOperation() throws XDException;

    /** Gets the status of the edit.<P>
    * Edit status information is not provided until after an edit takes place.
    * @return An enumerated value specifying the status of the edit.
    * @exception XDException Thrown on failure to perform the operation.
    */
    XDEditStatusENC getEditStatus() throws XDException;

    /** Gets the XDException with the edit message for an XDEditableObject.
    * @return An XDException with the error message.
    * @exception XDException Thrown on failure to perform the operation.
    */
    XDException getEditXDException() throws XDException;

    /** Sets the type of edit that is performed on the XDEditableObject.
    *
    * For details on the definitions of the edit operations, see XDEditOperationENC.
    *
    * @param operation An enumerated value specifying the edit operation for the object.
    * @exception XDException Thrown on failure to perform the operation.
    */
    void setEditOperation( XDEditOperationENC operation ) throws XDException;

    /** Reverts the current values in an XDEditableObject to values set in the previous transaction.
     * @exception XDException Thrown on failure to perform the operation.
     */
    void revertValues() throws XDException;
}
