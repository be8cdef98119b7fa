package com.i2.explore.xdapi;

/**
 * Superclass of all exceptions thrown by XDEdit methods.
 */
public class XDEditException extends XDCallerException {
	/**
	 * Default message when an Edit exception occurs.
	 */
	public static final String _defaultMessage = "Edit error.";
	
	/**
	 * Passes nothing up, and _defaultMessage is not applied by this constructor. The message is
	 * whatever the no-arg XDCallerException constructor leaves.
	 */
	public XDEditException() {
	}

	public XDEditException(String reason) {
		super(reason);
	}

	public XDEditException(XDException e, String id) {
		// The second argument is an id passed up with the wrapped exception, not a reason text.
		super(e, id);
	}

	public XDEditException(Throwable e, String id) {
		super(e, id);
	}
	
	public XDEditException(XDException e) {
		// e.getMessage() runs before the superclass constructor, so a null e throws
		// NullPointerException here. Otherwise the wrapped exception's message becomes the id
		// passed up alongside it.
		super(e, e.getMessage());
	}
	
	/**
	 * Super class for all Property level exceptions.
	 */
	public static class PropertyException extends XDEditException {
		
		/**
		 * Default message when a Property Edit exception occurs.
		 */
		public static final String _defaultMessage = "Edit error with a property.";
		
		/**
		 * The unqualified _defaultMessage is PropertyException's own field, which hides
		 * XDEditException._defaultMessage. The reason is therefore "Edit error with a property.",
		 * and the alias stays null.
		 */
		public PropertyException() {
			super(_defaultMessage);
		}

		/**
		 * The id goes up with the wrapped exception; the alias is stored only at this level.
		 */
		public PropertyException(XDException e, String id, String alias) {
			super(e, id);
			_propAlias = alias;
		}
		
		/**
		 * The id goes up with the wrapped exception; the alias is stored only at this level.
		 */
		public PropertyException(Throwable e, String id, String alias) {
			super(e, id);
			_propAlias = alias;
		}

		public PropertyException(String reason, String propAlias) {
			super(reason);
			_propAlias = propAlias;
		}
		
		/**
		 * May return null; see the field below.
		 */
		public String getPropertyAlias() {
			return _propAlias;
		}

		/**
		 * Null after the no-arg constructor and in ValidValueDataTypeMismatchException.
		 * InvalidObjectIDException and MultiplePointerFoundException store a label here rather
		 * than an alias.
		 */
		private String _propAlias;
	}

	/**
	 * Exception thrown when an invalid value is assigned to a boolean property.
	 */
	public static class BooleanValueException extends PropertyException {

		public BooleanValueException(String value, String propAlias, String propLabel) {
			// The reason names the label, while the alias goes only to PropertyException. Example:
			// value "maybe" and label "Active" give "Value: maybe Not Valid For Column:Active".
			super("Value: " + value + " Not Valid For Column:" + propLabel, propAlias);
			// Order is fixed: the rejected value first, then the label.
			Object[] args = { value, propLabel };

			setLocalizedErrorWithFormat(args);
		}
	}

	/**
	 * Exception thrown when the data to be set for a property exceeds the
	 * maximum length allowed for this type of data. Each type of data has a
	 * maximum allowable storage length.
	 */
	public static class DataTooLargeException extends PropertyException {

		/**
		 * Default message when the data for a property is too long.
		 */
		public static final String _defaultMessage = "Data for '{0}' exceeds maximum allowed data length for this property.\n" + "Maximum length is '{1}'.";
		
		public DataTooLargeException(String propAlias, String propLabel, int limit) {
			// Raw reason for label "Name" and limit 255: "Name: data too long. Maximum allowed is
			// 255".
			super(propLabel + ": data too long. Maximum allowed is " + limit, propAlias);
			// limit + "" turns the int into text, e.g. 255 becomes "255", so both args are
			// Strings. The order matches {0} for the label and {1} for the limit in
			// _defaultMessage.
			Object[] args = { propLabel, limit + "" };

			setLocalizedErrorWithFormat(args);
		}
	}

	/**
	 * Exception thrown when there is an error in the format of a date.
	 */
	public static class DateFormatException extends PropertyException {

		public DateFormatException(String propAlias, String value) {
			super("Error in date format", propAlias);
			// The format args set here start with the alias, not a label, followed by the rejected
			// text.
			setErrorArgs(propAlias, value);
		}

		public DateFormatException(Throwable parsingEx, String propAlias, String value) {
			// "Error in date format" is passed as the id argument of the Throwable constructor,
			// not as a reason string; the parsing exception is passed up with it.
			super(parsingEx, "Error in date format", propAlias);
			setErrorArgs(propAlias, value);
		}

		/**
		 * Called last in both constructors, after super has set the reason. The args are alias
		 * then value, in that order.
		 */
		private void setErrorArgs(String propAlias, String value) {
			Object[] args = { propAlias, value };
			setLocalizedErrorWithFormat(args);
		}
	}

	/**
	 * Exception thrown when there is an error in the format of a number.
	 */
	public static class NumberFormatException extends PropertyException {
		public NumberFormatException(String propAlias, String value) {
			super("Error in number format", propAlias);
			setErrorArgs(propAlias, value);
		}

		public NumberFormatException(Throwable parsingEx, String propAlias, String value) {
			// "Error in number format" is passed as the id argument of the Throwable constructor,
			// not as a reason string; the parsing exception is passed up with it.
			super(parsingEx, "Error in number format", propAlias);
			setErrorArgs(propAlias, value);
		}

		/**
		 * Called last in both constructors, after super has set the reason. The args are alias
		 * then value, in that order.
		 */
		private void setErrorArgs(String propAlias, String value) {
			Object[] args = { propAlias, value };
			setLocalizedErrorWithFormat(args);
		}
	}

	/**
	 * Exception thrown when an invalid enumerated value is assigned for a
	 * property.
	 */
	public static class EnumValueException extends PropertyException {

		public EnumValueException(String value, String propAlias, String propLabel) {
			// Example: value "XL" and label "Size" give "Value: XL not valid for property:Size".
			super("Value: " + value + " not valid for property:" + propLabel, propAlias);
			// Order is fixed: the rejected value first, then the label.
			Object[] args = { value, propLabel };

			setLocalizedErrorWithFormat(args);
		}
	}

	/**
	 * Exception thrown when two localized enumerated values are not consistent
	 * with each other.
	 */
	public static class EnumValueMismatchException extends XDEditException {

		public EnumValueMismatchException(String value1, String value2, String label1, String label2) {
			// Extends XDEditException directly, so there is no property alias. Example: label1
			// "Color", value1 "Red", label2 "Colour", value2 "Blue" give "Localized value
			// mismatch; Color=Red not consistent with Colour=Blue".
			super("Localized value mismatch; " + label1 + "=" + value1 + " not consistent with " + label2 + "=" + value2);
			// Both values come first and then both labels, unlike the label=value order of the
			// reason text.
			Object[] args = { value1, value2, label1, label2 };

			setLocalizedErrorWithFormat(args);
		}
	}

	/**
	 * Exception thrown when trying to edit a class property with
	 * write-permissions denied.
	 */
	public static class ClassPropertyPermissionDeniedException extends PropertyException {
		
		public static final String _defaultMessage = "No write permissions on property '{0}'.";
		
		public ClassPropertyPermissionDeniedException(String propAlias, String propLabel) {
			super("Permission denied for class property : " + propLabel, propAlias);
			// propLabel fills the single {0} of _defaultMessage. The alias is passed only to
			// PropertyException.
			Object[] args = { propLabel };
			setLocalizedErrorWithFormat(args);
		}
	}

	/**
	 * Raised when an attempt is made to update the value of a pointer property
	 * with an invalid object-id.
	 */
	public static class InvalidObjectIDException extends PropertyException {
		
		public static final String _defaultMessage = "Invalid objectId is used for pointer field '{0}'.";
		
		/**
		 * The label is handed to PropertyException's alias slot, so getPropertyAlias() returns the
		 * label. The reason is _defaultMessage with {0} still in it, since no format args are set.
		 */
		public InvalidObjectIDException(String propLabel) {
			super(
					_defaultMessage,
					propLabel);
		}
		
		/**
		 * propLabel lands in the alias slot here as well.
		 */
		public InvalidObjectIDException(String message, String propLabel) {
			super(message, propLabel);
		}
		
		/**
		 * message becomes the id of the wrapped-exception constructor, and propLabel becomes the
		 * alias.
		 */
		public InvalidObjectIDException(XDException e, String message, String propLabel) {
			super(e, message, propLabel);
		}
		
	}
		
	/**
	 * Property-level exception with a null alias. Its private _defaultMessage hides the public
	 * outer field, so the reason is always "Valid value does not match the class property data
	 * type".
	 */
	public static class ValidValueDataTypeMismatchException extends PropertyException {
		
		private static final String _defaultMessage = "Valid value does not match " + "the class property data type";

		public ValidValueDataTypeMismatchException() {
			super(_defaultMessage, null);
		}
	}

	/**
	 * Raised when multiple items are found for specified Pointer.
	 */
	public static class MultiplePointerFoundException extends PropertyException {
		
		public static final String _defaultMessage = "Item specified by Pointer '{0}' was not found.  Insufficient Primary Key(s) specified.";
		
		/**
		 * The label goes into the alias slot, and the reason is _defaultMessage with {0} unfilled,
		 * as no format args are set.
		 */
		public MultiplePointerFoundException(String propLabel) {
			super(_defaultMessage,
					propLabel);
		}
		
		public MultiplePointerFoundException(String message, String propLabel) {
			super(message, propLabel);
		}
		
	}

	/**
	 * Raised when a numeric value is expected for a property.
	 */
	public static class NumericValueException extends PropertyException {

		public static final String _defaultMessage = "Numeric value is expected for '{0}'.";

		/**
		 * The caller's message becomes the reason. Only the label is set as a format argument,
		 * matching the single {0} of _defaultMessage.
		 */
		public NumericValueException(String message, String propAlias, String propLabel) {
			super(message, propAlias);
			Object[] args = { propLabel };
			setLocalizedErrorWithFormat(args);
		}
	}

	/**
	 * Raised when a pointer is used and the item is not found.
	 */
	public static class PointerNotFoundException extends PropertyException {

		/**
		 * The caller's message is the reason, and the label is the only format argument.
		 */
		public PointerNotFoundException(String message, String propAlias, String propLabel) {
			super(message, propAlias);
			Object[] args = { propLabel };

			setLocalizedErrorWithFormat(args);
		}
	}

	/**
	 * thrown when a value is passed that is out of the specified range of
	 * values.
	 */
	public static class RangeValueException extends PropertyException {
		
		public RangeValueException(String value, String min, String max, String propAlias, String propLabel) {
			// Example: value "15", min "1", max "10" and label "Age" give "Value: 15 Not in range
			// 1 > < 10 For Column:Age".
			super("Value: " + value + " Not in range  " + min + " > < "+ max + " For Column:" + propLabel, propAlias);
			// Positions are fixed: the empty string holds index 3 so that propLabel stays at index
			// 4. Removing it would shift the label into the slot before it.
			Object[] args = { value, min, max, "", propLabel };
			setLocalizedErrorWithFormat(args);
		}
	}
	
	/**
	 * thrown when a value is passed that does not conform to any pattern of
	 * the property.
	 */
	public static class PatternValueException extends PropertyException {

		public PatternValueException(String value, String propAlias, String propLabel) {
			// Example: value "AB-1" and label "Code" give "The value 'AB-1' does not conform to
			// any pattern for column Code".
			super("The value '" + value +"' does not conform to any pattern for column " + propLabel, propAlias);
			Object[] args = { value, propLabel };

			setLocalizedErrorWithFormat(args);
		}
	}
	
	/**
	 * thrown when a property is required to have a value.
	 */
	public static class RequiredValueException extends PropertyException {
		
		private static final String DEFAULT_MSG =" is a required property.  You must provide a value.";
		
		/**
		 * Parameter order is label then alias, the reverse of most sibling constructors that take
		 * an alias first. Swapping them at a call site still compiles but puts the alias into the
		 * text. Example: label "Weight" gives "'Weight' is a required property.  You must provide
		 * a value."
		 */
		public RequiredValueException(String propLabel, String propAlias) {
			this("'" + propLabel + "'" + " is a required property.  You must provide a value.", propLabel, propAlias);		
		}

		/**
		 * Order is message, label, alias. The message is the reason, the alias goes to
		 * PropertyException, and the label is the only format argument.
		 */
		public RequiredValueException(String message, String propLabel, String propAlias) {
			super(message, propAlias);
			Object[] args = { propLabel };

			setLocalizedErrorWithFormat(args);
		}
	}
	
	/**
	 * Thrown to indicate that user requested a cancel of the current operation.
	 */
	public static class EditCancelledException extends XDEditException {
		
		public static final String _defaultMessage = "User requested cancel of current operation.";
		
		public EditCancelledException() {
			super(_defaultMessage);
		}

		public EditCancelledException(String message) {
			super(message);
		}
	}

	/**
	 * Thrown to indicate that insertion or deletion of an item was requested
	 * with insufficient primary keys specified.
	 */
	public static class InsufficientPKeysException extends XDEditException {
		
		public static final String _defaultMessage = "Insufficient Primary Keys.";
		
		public InsufficientPKeysException() {
			super(_defaultMessage);
		}

		public InsufficientPKeysException(String message) {
			super(message);
		}
	}

	/**
	 * Exception thrown when addItem is called with a class other than a bottom
	 * class.
	 */
	public static class NotBottomClassException extends XDEditException {
		
		public static final String _defaultMessage = "You cannot insert items into a class that is not a bottom class.";
		
		public NotBottomClassException() {
			super(_defaultMessage);
		}

		public NotBottomClassException(String message) {
			super(message);
		}
	}

	/**
	 * Exception thrown when the Primary Keys specified to be used in addItem of
	 * a leaf node have already been used in one of the parent classes of the
	 * given leaf class.
	 */
	public static class PKeyUsedException extends XDEditException {
		
		public static final String _defaultMessage = "Primary Key(s) already used at class {0}";
		
		public PKeyUsedException() {
			super(_defaultMessage);
		}

		public PKeyUsedException(String message) {
			super(message);
		}
	}

	/**
	 * Thrown when a restrict delete rule on a pointer prevents a deletion.
	 */
	public static class RestrictDeleteException extends XDEditException {
		
		public static final String _defaultMessage = "Restrict Delete Rule On Pointer '{0}' from class '{1}'.\nCannot delete until" + " all referring objects are deleted first.";
		
		public RestrictDeleteException() {
			super(_defaultMessage);
		}

		public RestrictDeleteException(String message) {
			super(message);
		}
	}

	/**
	 * Exception thrown when class state of an external class is found invalid.
	 */
	public static class InvalidClassStateException extends XDEditException {
		
		public static final String _defaultMessage = "Invalid class state.";
		
		public InvalidClassStateException() {
			super(_defaultMessage);
		}
	}

	/**
	 * Exception thrown when class operations are attempted for a busy class.
	 */
	public static class ClassBusyException extends XDEditException {
		
		public static final String _defaultMessage = "Class is currently undergoing changes in Physical Table.";
		
		public ClassBusyException() {
			super(_defaultMessage);
		}
	}

	/**
	 * Exception thrown when atempt is made to delete a class that has data.
	 */
	public static class ClassHasDataException extends XDEditException {
		
		public static final String _defaultMessage = "Class has data.";
		
		public ClassHasDataException() {
			super(_defaultMessage);
		}
	}

	/**
	 * Exception thrown when atempt is made to delete a folder.
	 */
	public static class ClassIsFolderException extends XDEditException {
		
		public static final String _defaultMessage = "Class is a folder.";
		
		public ClassIsFolderException() {
			super(_defaultMessage);
		}
	}

	/**
	 * Exception thrown when attempt is made to modify class type during update
	 * class.
	 */
	public static class AttemptToModifyClassTypeException extends XDEditException {
		
		public static final String _defaultMessage = "Class type cannot be changed.";
		
		public AttemptToModifyClassTypeException() {
			super(_defaultMessage);
		}
	}

	/**
	 * Exception thrown while creating a new class when the class name is not
	 * specified.
	 */
	public static class ClassNameNullException extends XDEditException {
		
		public static final String _defaultMessage = "Class name cannot be null.";
		
		public ClassNameNullException() {
			super(_defaultMessage);
		}
	}

	/**
	 * Exception thrown while creating a new class when the class label is not
	 * specified.
	 */
	public static class ClassLabelNullException extends XDEditException {
		
		public static final String _defaultMessage = "Class label cannot be null.";
		
		public ClassLabelNullException() {
			super(_defaultMessage);
		}
	}

	/**
	 * Exception thrown while updating a newly created class when user tries to
	 * modify Pending Operation.
	 */
	public static class AttemptToModifyPendingOperationException extends XDEditException {
		
		public static final String _defaultMessage = "Cannot update class operation.";
		
		public AttemptToModifyPendingOperationException() {
			super(_defaultMessage);
		}
	}

	/**
	 * Exception thrown while updating a class when user tries to modify Class
	 * DB name after creating physical tables.
	 */
	public static class AttemptToModifyDBNameException extends XDEditException {

		public static final String _defaultMessage = "Changing of class name not allowed after the physical" + " table creation.";
		
		public AttemptToModifyDBNameException() {
			super(_defaultMessage);
		}
	}

	/**
	 * Exception thrown while updating a physicalClass when user tries to update
	 * class DB name to null.
	 */
	public static class AttemptToModifyDBNameToNullException extends XDEditException {
		
		public static final String _defaultMessage = "Class name cannot be updated to null for a non-folder" + " class.";
		
		public AttemptToModifyDBNameToNullException() {
			super(_defaultMessage);
		}
	}

	/**
	 * Exception thrown when the specified action is invalid while an operation
	 * is pending.
	 */
	public static class InvalidActionException extends XDEditException {

		public static final String _defaultMessage = "Specified action invalid when operation is pending.";
		
		public InvalidActionException() {
			super(_defaultMessage);
		}
	}

	/**
	 * Exception thrown while updating class when user tries to modify parent.
	 */
	public static class AttemptToUpdateLinkException extends XDEditException {
		
		public static final String _defaultMessage = "Updating the parent or the child link is not allowed.  Try Delete followed by Insert.";
		
		public AttemptToUpdateLinkException() {
			super(_defaultMessage);
		}
	}

	/**
	 * MetaModel Exception -- Exception thrown when attempt is made to add a new
	 * child class when existing class has data -- and does not have any other
	 * children.
	 */
	public static class ParentHasDataException extends XDEditException {
		
		public static final String _defaultMessage = "Cannot Add Child to a Non-Empty Parent Class when the parent does not have other children.";
		
		public ParentHasDataException() {
			super(_defaultMessage);
		}
	}

	/**
	 * Exception thrown when attempt is made to modify storage uom when the
	 * class property has data.
	 */
	public static class AttemptToModifyStorageUOMException extends XDEditException {
		
		public static final String _defaultMessage = "Cannot change storage UOM when the class property has data.";
		
		public AttemptToModifyStorageUOMException() {
			super(_defaultMessage);
		}
	}

	/**
	 * Exception thrown when attempt is made to modify logical data type when
	 * the class property has data.
	 */
	public static class AttemptToModifyLogicalDataTypeException extends XDEditException {
		
		public static final String _defaultMessage = "Cannot change logical data type when class property has " + "data.";
		
		public AttemptToModifyLogicalDataTypeException() {
			super(_defaultMessage);
		}
	}

	/**
	 * Exception thrown when attempt is made to update relational meaning for
	 * the property.
	 */
	public static class AttemptToModifyRelationalMeaningException extends XDEditException {
		
		public static final String _defaultMessage = "Cannot change relational meaning for property when the " + "class has data.";
		
		public AttemptToModifyRelationalMeaningException() {
			super(_defaultMessage);
		}
	}

	/**
	 * Exception thrown when attempt is made to update the owner class for the
	 * property.
	 */
	public static class AttemptToModifyOwnerClassAfterMappedException extends XDEditException {

		public static final String _defaultMessage = "Cannot change the owner class after the property is" + " mapped in the owner class.";
		
		public AttemptToModifyOwnerClassAfterMappedException() {
			super(_defaultMessage);
		}
	}

	/**
	 * Exception thrown when attempt is made to modify the db name of the
	 * property after owner class is mapped with that property.
	 */
	public static class AttemptToModifyDBNameAfterOwnerMappedException extends XDEditException {

		public static final String _defaultMessage = "Cannot change property db name after the owner class is" + " mapped with this property.";
		
		public AttemptToModifyDBNameAfterOwnerMappedException() {
			super(_defaultMessage);
		}
	}

	/**
	 * Exception thrown when attempt is made to delete a primary key which is
	 * mapped and also has had data.
	 */
	public static class AttemptToDeletePrimaryKeyException extends XDEditException {

		public static final String _defaultMessage = "Cannot delete because the property is a primary key and" + " it has data.";

		public AttemptToDeletePrimaryKeyException() {
			super(_defaultMessage);
		}
	}
	
	/**
	 * Exception thrown when attempt is made to delete property when owner class is null.
	 */
	public static class OwnerClassNullException extends XDEditException {

		public static final String _defaultMessage = "Owner Class cannot be null.";

		public OwnerClassNullException() {
			super(_defaultMessage);
		}
	}

	/**
	 * Exception thrown when attempt is made to delete property when it has had data.
	 */
	public static class AttemptToDeletePropertyException extends XDEditException {

		public static final String _defaultMessage = "Cannot delete property because it has data.";

		public AttemptToDeletePropertyException() {
			super(_defaultMessage);
		}
	}
	
	/**
	 * Exception thrown when pending operation for classes is inconsistent.
	 */
	public static class InvalidPendingOperationException extends XDEditException {
		
		public static final String _defaultMessage = "Invalid pending operation for class.";
		
		public InvalidPendingOperationException() {
			super(_defaultMessage);
		}

	}

	/**
	 * Exception thrown when a delete rule is specified for a primary key property.
	 */
	public static class DeleteRuleInvalidForPrimaryKeyException extends XDEditException {
		
		public static final String _defaultMessage = "Delete rule not valid for primary keys.";
		
		public DeleteRuleInvalidForPrimaryKeyException() {
			super(_defaultMessage);
		}
	}
	
	/**
	 * Exception thrown when attempt is made to update the Database Name for a new property to a null value.
	 */
	public static class NullDBNameForPropertyException extends XDEditException{
		
		public static final String _defaultMessage = "Property DB Name cannot be null.";
			
		public NullDBNameForPropertyException(){
			super(_defaultMessage);
		}
	}
	
	/**
	  * Exception thrown when the property is not in the property cache
	 */
	public static class PropertyNotFoundException extends XDEditException{
		
		public static final String _defaultMessage = "Property is not found";
		
		public PropertyNotFoundException() {
			super(_defaultMessage);
		}
		
	}
	
	/**
	 * Exception thrown when the enumerated value whose EVV is to be updated is being used.
	 */
	public static class EVVUsedException extends XDEditException{
		
		public static final String _defaultMessage = "Enumuerated value is used.";
		
		public EVVUsedException(){
			super(_defaultMessage);
		}

	}
	
	/**
	 * Exception thrown when an EVV is associated with a property that has data.
	 */
	public static class AttemptToAssociateEVVWithPropertyThatHasDataException extends XDEditException{
		
		public static final String _defaultMessage = "Class Property has data hence cannot associate this EVV.";
		
		public AttemptToAssociateEVVWithPropertyThatHasDataException(){
			super(_defaultMessage);
		}
	}
	
	/**
	 * Exception thrown when an EVV is deleted for a property that has data.
	 */
	public static class AttemptToDeleteEVVForPropertyWithDataException extends XDEditException{
		
		public static final String _defaultMessage = "Class Property has data hence cannot delete this EVV.";
		
		public AttemptToDeleteEVVForPropertyWithDataException(){
			super(_defaultMessage);
		}
	}
	
	/**
	 * Exception thrown when a property does not belong to a valid owner class
	 */
	public static class PropertyDoesNotBelongToValidOwnerClassException extends XDEditException{
		
		public static final String _defaultMessage = "Class Property does not belong to valid owner class.";
		
		public PropertyDoesNotBelongToValidOwnerClassException(){
			super(_defaultMessage);
		}
	}
	
	/**
	 * Exception thrown when the valid value on the property cannot be changed
	 */
	public static class CannotChangeValidValueException extends XDEditException{
		
		public static final String _defaultMessage = "Cannot change valid value for property.";
		
		public CannotChangeValidValueException(){
			super(_defaultMessage);
		}
	}
	
	/**
	 * Exception thrown when attempt is made to update the primary key property
	 */
	public static class AttemptToModifyPrimaryKeyException extends XDEditException{
		
		public static final String _defaultMessage = "Update of primary keys not allowed in this class.";
		
		public AttemptToModifyPrimaryKeyException(){
			super(_defaultMessage);
		}		
		
	}
	
	/**
	 * Exception thrown when a null formula conversion method is used when setting formula
	 */
	public static class NoFormulaConversionMethodException extends XDEditException{
		
		public static final String _defaultMessage = "Value for Formula Conversion Method not specified.";
		
		public NoFormulaConversionMethodException(){
			super(_defaultMessage);
		}
	}
	
	/**
	 * Counter exception thrown when a required counter information is missing
	 */
	public static class CounterIncompleteException extends XDEditException{
		
		public static final String _defaultMessage = "Counter is not complete.";
		
		public CounterIncompleteException(){
			super(_defaultMessage);
		}

	}
	
	/**
	 * Counter exception thrown when attempting to create a counter which already exists
	 */
	public static class CounterExistsException extends XDEditException{
		
		public static final String _defaultMessage = "Counter already created.";
		
		public CounterExistsException(){
			super(_defaultMessage);
		}
	}
	
	/**
	 * Exception thrown when the current valid class entry for a particular class property is not found
	 */
	public static class NoValidClassEntryFoundException extends XDEditException{

		public static final String _defaultMessage = "Could not find current valid class entry.";
		
		public NoValidClassEntryFoundException(){
			super(_defaultMessage);
		}
	
	}
	
	/**
	 * Exception thrown when the no current logical data type definition is found for the property 
	 */
	public static class NoLogicalDataDefinitionFoundException extends XDEditException{
	
		public static final String _defaultMessage = "Could not find currect logical data type object.";
		
		public NoLogicalDataDefinitionFoundException(){
			super(_defaultMessage);
		}
	}
	
	/**
	 * Exception thrown when the reference count is missing in Generic Reference Count operation
	 */
	public static class GenericReferenceCountMissingException extends XDEditException{
		
		public static final String _defaultMessage = "Value is required for action in generic reference count.";
		
		public GenericReferenceCountMissingException(){
			super(_defaultMessage);
		}	
	}
	
	/**
	 * Exception thrown when the check in/out status is invalid
	 */
	public static class CheckInOutStatusInvalidException extends XDEditException{
		
		public static final String _defaultMessage = "Invalid 'check-in/check-out status' value.";
		
		public CheckInOutStatusInvalidException(){
			super(_defaultMessage);
		}
	}
	
	/**
	 * Exception thrown when non-supervisor tries to make changes to IS_FROZEN flag
	 */
	public static class AttemptToModifyFrozenGraphicAttachmentException extends XDEditException{
		
		public static final String _defaultMessage = "Only super user can change frozen graphic attachment.";
		
		public AttemptToModifyFrozenGraphicAttachmentException(){
			super(_defaultMessage);
		}
	}
	
	/**
	 * Exception thrown when null is passed as the check in/out status and IS_FROZEN flag is false
	 */
	public static class NullCheckInOutStatusException extends XDEditException{
		
		public static final String _defaultMessage = "Null not allowed for 'check-in/check-out status'.";
		
		public NullCheckInOutStatusException(){
			super(_defaultMessage);
		}
	}
	
	/**
	 * Exception thrown when there is no locking definition for the graphic attachment present
	 */
	public static class NoLockForCheckInException extends XDEditException{
		
		public static final String _defaultMessage = "No lock set by you. Cannot check in.";
		
		public NoLockForCheckInException(){
			super(_defaultMessage);
		}
	}
	
	/**
	 * Exception thrown when there is a null value for the check out user
	 */
	public static class CheckOutUserNullException extends XDEditException{

		public static final String _defaultMessage = "Check out user is null.";
		
		public CheckOutUserNullException(){
			super(_defaultMessage);
		}
	}
	
	/**
	 * Exception thrown when there is no attachment present for the corresponding grapchic attachment definition
	 */
	public static class NoAttachmentFoundException extends XDEditException{

		public static final String _defaultMessage = "Attachment has not been checked in.  Cannot check out.";
		
		public NoAttachmentFoundException(){
			super(_defaultMessage);
		}
	}
	
	/**
	 * Exception thrown when attempt is made to check out an already checked out attachment
	 */
	public static class AttachmentAlreadyCheckedOutException extends XDEditException{
	
		public static final String _defaultMessage = "Attachment already checked out.";
		
		public AttachmentAlreadyCheckedOutException(){
			super(_defaultMessage);
		}
		
	}

	/**
	 * Exception thrown when there is no graphic attachment lock id present
	 */
	public static class AttemptToUpdateStatusException extends XDEditException{
		
		public static final String _defaultMessage = "Cannot update status.";
		
		public AttemptToUpdateStatusException(){
			super(_defaultMessage);
		}
	}

	/**
	 * Exception thrown when the graphic file name is missing when status is check-in of frozen
	 */
	public static class FileNameRequiredException extends XDEditException{
		
		public static final String _defaultMessage = "Graphics file name required if check-in/check-out status is check-in/frozen.";
		
		public FileNameRequiredException(){
			super(_defaultMessage);
		}
	}
	
	/**
	 * Exception thrown when the attachment is being checked out while Is Frozen is true
	 */
	public static class FrozenAttachmentCheckOutException extends XDEditException{

		public static final String _defaultMessage = "Frozen Attachment cannot be checked out.";
		
		public FrozenAttachmentCheckOutException(){
			super(_defaultMessage);
		}
	}

    /**
     * Exception thrown when there is no hardlock id present
     */
    public static class UnlockException extends XDEditException {

        public static final String _defaultMessage = "No Lock set by you. Cannot unlock.";

        public UnlockException() {
            super(_defaultMessage);
        }
    }
    
    /**
     * Exception thrown when the class Logical Data Type Definition is being used 
     */
    public static class LogicalDataTypeDefinitionExistsException extends XDEditException{
    	
    	public static final String _defaultMessage = "This Logical Data Type Definition is being used.";
    	
    	public LogicalDataTypeDefinitionExistsException(){
    		super(_defaultMessage);
    	}
    	
    }
    

    /**
     * Exception thrown when a search configuration does not belong to the specified class
     */
    public static class SearchConfigurationOwnershipException extends XDEditException{
    	
    	public static final String _defaultMessage = "Search config does not belong to specified class.";
    	
    	public SearchConfigurationOwnershipException(){
    		super(_defaultMessage);
    	}
    	
    }

    /**
     * Raised when an attempt is made to set a predefined search without a search configuration
     */
    public static class SearchPatternRequiresConfigurationException extends XDEditException{
    	
    	public static final String _defaultMessage ="Search pattern cannot be specified unless search config is present.";
    	
    	public SearchPatternRequiresConfigurationException(){
    		super(_defaultMessage);
    	}
    	
    }

    /**
     * Raised when an attempt is made to set a predefined search that does not belong to the search config its set on.
     */
    public static class SearchPatternNotOwnedBySearchException extends XDEditException{
    	
    	public static final String _defaultMessage = "Search pattern does not belong to specified search.";
    	
    	public SearchPatternNotOwnedBySearchException(){
    		super(_defaultMessage);
    	}
    	
    }
    
    /**
     * Raised when an attempt is made to set an item in an item type that requires one or more properties
     * in the item type to be set.
     */
    public static class OperationInformationReferenceNullForItemTypeException extends XDEditException{
    	
  	  public static final String _defaultMessage = "Pointer 'Operation Information Reference' is required " +
  	  		"for specified Item Type.";
  	  
  	  public OperationInformationReferenceNullForItemTypeException(){
  		  super(_defaultMessage);
  	  }
    	
    }
    
    /**
     * Raised when an attempt is made to set an item in an item type that requires one or more properties
     * in the item type to be set.
     */
    public static class PreferredGraphicsAttachmentRequiredException extends XDEditException{
    	
  	  public static final String _defaultMessage = "Pointer '" +
  	    "Preferred Graphics Attachment" +
  	  		"' is required " +
  	  		"for specified Item Type.";
  	  
  	  public PreferredGraphicsAttachmentRequiredException(){
  		  super(_defaultMessage);
  	  }
    	
    }

    /**
     * Raised when an attempt is made to set an item in an item type that requires one or more properties
     * in the item type to be set.
     */
    public static class GenericItemReferenceRequiredException extends XDEditException{
    	
  	  public static final String _defaultMessage = "Generic Item Reference is required " +
  	  		"for specified Item Type.";
  	  
  	  public GenericItemReferenceRequiredException(){
  		  super(_defaultMessage);
  	  }
    	
    }

    /**
     * Raised when an attempt is made to set an item in an item type that requires one or more properties
     * in the item type to be set.
     */
    public static class PointerClassReferenceRequiredException extends XDEditException{
    	
  	  public static final String _defaultMessage = "Pointer '" +
  	    "Class Reference" + "' is required " +
  	  		"for specified Item Type.";
  	  
  	  public PointerClassReferenceRequiredException(){
  		  super(_defaultMessage);
  	  }
    	
    }

    /**
     * Raised when the item type is null 
     */
    public static class NullItemTypeException extends XDEditException{
    	
  	  public static final String _defaultMessage = "Item type cannot be null.";
  	  
  	  public NullItemTypeException(){
  		  super(_defaultMessage);
  	  }
    	
    }
    
    /**
     * Raised when valid value of pattern type is set with other value types
     */
    public static class AttemptToSetPatternValidValueException extends XDEditException{
    	
    	/**
    	 * Default message when a Pattern Valid Value cannot be assigned.
    	 */
    	public static final String _defaultMessage = "This Class Property cannot be assigned Pattern Valid Value.";

        public AttemptToSetPatternValidValueException(){
        	super(_defaultMessage);
        }
    }
    
	  /**
	   * Exception thrown when properties are still using a pattern. 
	   */
    public static class PropertiesUsingPatternException extends XDEditException{
    	
        /**
         * Default message when a Pattern exception occurs.
         */
        public static final String _defaultMessage = "Properties are using this pattern.";
        
        public PropertiesUsingPatternException() {
            super(_defaultMessage);
        }
    }
	
	  /**
	   * Exception thrown when a pattern cannot be translated to a regular expression. 
	   */
    public static class CannotTranslatePatternToExpressionException extends XDEditException{
    	
        /**
         * Default message when a Pattern exception occurs.
         */
        public static final String _defaultMessage = "Cannot translate pattern to a regular expression.";
        
        public CannotTranslatePatternToExpressionException() {
            super(_defaultMessage);
        }
    }
	/**
     * Raised when some data exists in the database that is outside the range of the range valid value 
     * being assigned for a given property.
     */
    public static class ValuesInDatabaseOutOfRangeException extends XDEditException {

        /**
         * Default message when a ValuesInDatabaseOutOfRange exception occurs.
         */
        public static final String _defaultMessage = "Values exist in database that are outside the " +
         "specified range.";

        public ValuesInDatabaseOutOfRangeException() {
            super(_defaultMessage);
        }
    }

    /**
     * Raised when the min value is greater than the max value being assigned for a range valid value.
     */
    public static class MaxValueLessThanMinValueException extends XDEditException {

        /**
         * Default message when a MaxValueLessThanMinValue exception occurs.
         */
        public static final String _defaultMessage = "Minimum Value should be less than Maximum Value.";

        public MaxValueLessThanMinValueException() {
            super(_defaultMessage);
        }
    }

    /**
     * Raised when both minimum and maximum values of a range are missing. 
     */
    public static class NullMinMaxValuesException extends XDEditException{

        public static final String _defaultMessage = "Specify Minimum and Maximum Values in the range.";

        public NullMinMaxValuesException() {
            super(_defaultMessage);
        }
    }
    
    /**
     * Raised when minmum value of range valid value is set to null
     */
    public static class NullMinValueException extends XDEditException {

        /**
         * Default message when a NullMinValue exception occurs.
         */
        public static final String _defaultMessage = "Specify Minimum Value in the range.";

        public NullMinValueException() {
            super(_defaultMessage);
        }
    }

    /**
     * Raised when max value of range valid value is set to null
     */
    public static class NullMaxValueException extends XDEditException {

        /**
         * Default message when a NullMaxValue exception occurs.
         */
        public static final String _defaultMessage = "Specify Maximum Value in the range.";

        public NullMaxValueException() {
            super(_defaultMessage);
        }
    }
    
    /**
     * Raised when both user and user group is set to object extended property user
     * .This throws an exception as these two fields can not be set simultaneously
     */
    public static class AttemptToSetUserAndUserGroupException extends XDEditException{
    	
    	public static final String _defaultMessage = "Both user pointer and user group pointer cannot be set at the same time.";
    	public AttemptToSetUserAndUserGroupException(){
    		super(_defaultMessage);
    	}
    }
    
    /**
     * Raised when both user and user group is set to null.
     */
    public static class UserAndUserGroupNullException extends XDEditException{
    	
    	public static final String _defaultMessage = "Both user pointer and user group pointer cannot be null at the same time.";
    	public UserAndUserGroupNullException(){
    		super(_defaultMessage);
    	}
    }
    
    /**
     * Raised when the specified configuration does not belong to the specified class.
     */
    public static class ConfigurationNotOwnedByClassException extends XDEditException{
    	
    	public static final String _defaultMessage = "Configuration specified does not belong to the class specified.";
    	public ConfigurationNotOwnedByClassException(){
    		super(_defaultMessage);
    	}
    }
    
    /**
     * Raised when window type do not match the configuration type
     */
    public static class WindowTypeConfigurationTypeMismatchException extends XDEditException{
    	
    	public static final String _defaultMessage = "Window type does not match the configuration type.";
    	public WindowTypeConfigurationTypeMismatchException(){
    		super(_defaultMessage);
    	}
    }
    
    /**
     * Raised when script is not retrieved from backing store.
     */
    public static class ScriptNotFoundException extends XDEditException{
    	
    	public static final String _defaultMessage = "Failed to get JPython script.";
    	
    	public ScriptNotFoundException(){
    		super(_defaultMessage);
    	}
    }
    
    /**
     * Raised when more than allowed preferred solutions exist for any class.
     */
    public static class NumberOfPreferredSolutionsExceededException extends XDEditException{
    	
    	public static final String _defaultMessage = "More than one preferred solution not allowed.";
    	
    	public NumberOfPreferredSolutionsExceededException(){
    		super(_defaultMessage);
    	}
    }
    
    /**
	 * Raised when a class property is null.
	 */
	public static class NullClassPropertyException extends XDEditException {
		
		public static final String _defaultMessage = "Class property cannot be null.";
		
		public NullClassPropertyException() {
			super(_defaultMessage);
		}		
	}

	/**
	 * Raised when a property already has a valid value of different type set on it.
	 */
	public static class AttemptToSetMultipleValidValueException extends XDEditException {
		
		public static final String _defaultMessage = "Cannot assign multiple Valid Value Types to a property.";
		
		public AttemptToSetMultipleValidValueException() {
			super(_defaultMessage);
		}		
	}

	/**
	 * Raised when a range valid value is assigned to an xddate property.
	 */
	public static class AttemptToAssignRangeValidValueToDateException extends XDEditException {
		
		public static final String _defaultMessage = "Cannot assign a Range Valid Value to a DATE property.";
		
		public AttemptToAssignRangeValidValueToDateException() {
			super(_defaultMessage);
		}		
	}

	/**
	 * Raised when a range valid value is assigned to a non-numeric property.
	 */
	public static class AttemptToSetRangeValidValueOnNonNumericPropertyException extends XDEditException {
		
		public static final String _defaultMessage = "Cannot assign a Range Valid Value to a non-numeric property.";
		
		public AttemptToSetRangeValidValueOnNonNumericPropertyException() {
			super(_defaultMessage);
		}		
	}

	/**
	 * Raised when the length of the valid value  exceeds 
	 * the length of the logical data defintion of the class property
	 */
	public static class ValidValueLengthException extends XDEditException {
		
		public static final String _defaultMessage = "Valid Value length exceeds logical data defintion.";
		
		public ValidValueLengthException() {
			super(_defaultMessage);
		}
	}

	/**
	 * Exception thrown when password is edited to null.
	 */
	public static class NullPasswordException extends XDEditException{
		
		/**
		 * Default message when a UserPassword exception occurs.
		 */
		public static final String _defaultMessage = "User password cannot be null.";

		public NullPasswordException(){
			super(_defaultMessage);
		}
	}
	
	/**
	 * The message states the rule: a valid preferred level must be greater than 0.
	 */
	public static class InvalidPreferenceLevelException extends XDEditException{
		
		/**
		 * Default message when a InvalidPreferenceLevel exception occurs.
		 */
		public static final String _defaultMessage = "Valid preferred level must be greater than 0.";

		public InvalidPreferenceLevelException(){
			super(_defaultMessage);
		}
	}
	
    /**
     * Raised when Either Graphics To class Link or Graphics To object Link is not specified in class.
     */
    public static class GraphicsNeedsClassLinkOrObjectLinkException extends XDEditException {

        /**
         * Default message when neither graphics link is specified.
         */
        public static final String _defaultMessage = "Please specify either Graphics To class Link or Graphics To object Link.";

        public GraphicsNeedsClassLinkOrObjectLinkException() {
            super(_defaultMessage);
        }
    }
    
	/**
	 * Exception thrown when metamodel classes are edited.
	 */
	public static class MetaClassEditException extends XDEditException{
		
		/**
		 * Default message when a metamodel class edit exception occurs.
		 */
		public static final String _defaultMessage = "Editing of metamodel classes is not supported in current " + 
		"release.";
		
		public MetaClassEditException(){
			super(_defaultMessage);
		}
		
	}//~MetaClassEditException
    
	/**
	 * Exception thrown when a null key value is given for a deletion.
	 */
	public static class NullKeyForDeletionException extends XDEditException{
		
		/**
		 * Default message.
		 */
		public static final String _defaultMessage = "Null Key Value for Deletion.";
		
		public NullKeyForDeletionException(){
			super(_defaultMessage);
		}
		
		public NullKeyForDeletionException(String message) {
			super(message);
		}

		
	}//~NullKeyForDeletionException
        
	/**
	 * Exception thrown when attempt is made to insert an item with no target class specified.
	 */
	public static class NullTargetClassForInsertionException extends XDEditException{
		
		/**
		 * Default message.
		 */
		public static final String _defaultMessage = "Null target class specified for insertion.";
		
		public NullTargetClassForInsertionException(){
			super(_defaultMessage);
		}
    
		public NullTargetClassForInsertionException(String message) {
			super(message);
		}
		
	}//~NullTargetClassForInsertionException

	/**
	 * Exception thrown when a non-bottom class is specified for addItem.
	 */
	public static class BottomClassRequiredException extends XDEditException{
		
		/**
		 * Default message.
		 */
		public static final String _defaultMessage = "{0} is not a bottom class.";
		
		public BottomClassRequiredException(){
			super(_defaultMessage);
		}
    
		public BottomClassRequiredException(String className) {
			// The reason passed up is the raw template with {0} unfilled. The class name reaches
			// the exception only through the format args.
			super(_defaultMessage);
           	Object[] args = {className};
			setLocalizedErrorWithFormat(_defaultMessage, args);
		}
		
	}//~BottomClassRequiredException
	
	/**
	 * Exception thrown when updateItem or deleteItem does not find an item with specified PKeys.
	 */
	public static class NoItemWithSpecifiedPKeys extends XDEditException{
		
		/**
		 * Default message.
		 */
		public static final String _defaultMessage = "No item with specified primary keys in class {0}";
		
		public NoItemWithSpecifiedPKeys(){
			super(_defaultMessage);
		}
    
		public NoItemWithSpecifiedPKeys(String className) {
			// The reason passed up is the raw template with {0} unfilled. The class name is
			// supplied only through the format args.
			super(_defaultMessage);
           	Object[] args = {className};
			setLocalizedErrorWithFormat(_defaultMessage, args);
		}
		
	}//~NoItemWithSpecifiedPKeys
	
	/**
	 * Exception thrown when the children class hierarchy is no longer valid.
	 */

	public static class ClassHierarchyException extends XDEditException{
		
		/**
		 * Default message.
		 */
		public static final String _defaultMessage = "{0} is not a subclass of {1}.";
		
		public ClassHierarchyException(){
			super(_defaultMessage);
		}
    
		public ClassHierarchyException(String childClassName, String parentClassName) {
			super(_defaultMessage);
           	// Child first, parent second, matching "{0} is not a subclass of {1}". Swapping them
           	// reverses the sentence.
           	Object[] args = { childClassName, parentClassName};
			setLocalizedErrorWithFormat(_defaultMessage, args);
		}
		
	}//~ClassHierarchyException
		   
	/**
	 * Exception thrown when class ID is null.
	 */
	public static class NullClassIDException extends XDEditException{
		
		public static final String _defaultMessage = "Null Class ID specified.";
		
		public NullClassIDException(){
			super(_defaultMessage);
		}
		
	}//~NullClassIDException
	
	/**
	 * Exception thrown when Object ID is null.
	 */
	public static class NullObjectIDException extends XDEditException{
		
		public static final String _defaultMessage = "Null Object ID specified.";
		
		public NullObjectIDException(){
			super(_defaultMessage);
		}
		
	}//~NullObjectIDException
	
	/**
	 * Exception thrown when an edit operation is illegal, such as a delete or 
	 * insert for an intellilink class. 
	 */
	public static class IllegalEditOperationException extends XDEditException{
		
		/**
		 * Default message.
		 */
		public static final String _defaultMessage = "Illegal edit operation.";
		
		public IllegalEditOperationException(){
			super(_defaultMessage);
		}
		
	}//~IllegalEditOperationException
	
	/**
	 * Exception thrown when enumerated valid values are attempted to be set on numeric properties. 
	 */
	public static class AttemptToSetEVVForNumericPropertyException extends XDEditException{

		/**
		 * Default message when a Numeric Property exception occurs.
		 */
		public static final String _defaultMessage = "Enumerated valid values can not be set on numeric properties.";
		
		public AttemptToSetEVVForNumericPropertyException(){
			super(_defaultMessage);
		}
		
	}//~AttemptToSetEVVForNumericPropertyException
	
	/**
	 * If we send in a null for the value of XDObject then throw an exception to let the user know.
	 */
	public static class NullXDObjectException extends XDEditException{
		
		/**
		 * Default message when a nulll XDObject exception occurs.
		 */
		public static final String _defaultMessage = "The value for the XDObject is null.";
		
		public NullXDObjectException(){
			super(_defaultMessage);
		}
		
	}//~NullXDObjectException

	/**
	 * When attempting to attach a non-shared XDAttachment to an object as a shared XDAttachment. 
	 */
	public static class AttemptToAttachNonSharedAttachmentAsShared extends XDEditException{

		/**
		 * Default message.
		 */
		public static final String _defaultMessage = "Attachment is non-shared and cannot be attached as a shared attachment.";
		
		public AttemptToAttachNonSharedAttachmentAsShared(){
			super(_defaultMessage);
		}
		
	}//~AttemptToAttachNonSharedAttachmentAsShared
	
	/**
	 * When attempting to attach a non-shared XDAttachment to an XDClass. 
	 */
	public static class AttemptToAttachNonSharedToClass extends XDEditException{

		/**
		 * Default message.
		 */
		public static final String _defaultMessage = "Attachment is non-shared and cannot be attached to a class.";
		
		public AttemptToAttachNonSharedToClass(){
			super(_defaultMessage);
		}
		
	}//~AttemptToAttachNonSharedToClass

	/**
	 * When attempting to attach a shared XDAttachment to an object as a non-shared XDAttachment. 
	 */
	public static class AttemptToAttachSharedAttachmentAsNonShared extends XDEditException{

		/**
		 * Default message.
		 */
		public static final String _defaultMessage = "Attachment is shared and cannot be attached as a non-shared attachment.";
		
		public AttemptToAttachSharedAttachmentAsNonShared(){
			super(_defaultMessage);
		}
		
	}//~AttemptToAttachSharedAttachmentAsNonShared

	/**
	 * When attempting to detach an XDAttachment that is not attached. 
	 */
	public static class AttemptToDetachNonAttachedAttachment extends XDEditException{

		/**
		 * Default message.
		 */
		public static final String _defaultMessage = "XDAttachment is not attached so cannot be detached.";
		
		public AttemptToDetachNonAttachedAttachment(){
			super(_defaultMessage);
		}
		
	}//~AttemptToDetachNonAttachedAttachment
	
	/**
	 * Pattern already exists.
	 */
	public static class PatternAlreadyExists extends XDEditException{

		/**
		 * Default message.
		 */
		public static final String _defaultMessage = "The pattern can't be saved because a pattern with this name already exists.";
		
		public PatternAlreadyExists(){
			super(_defaultMessage);
		}
		
	}//~PatternAlreadyExists
	
	/**
	 * Pattern has no search values.
	 */
	public static class PatternHasNoSearchValues extends XDEditException{

		/**
		 * Default message.
		 */
		public static final String _defaultMessage = "The pattern can't be saved because there are no search values specified.";
		
		public PatternHasNoSearchValues(){
			super(_defaultMessage);
		}
		
	}//~PatternHasNoSearchValues
	
	/**
	 * When attempting to delete a pattern which doesn't exist
	 */
	public static class NoSuchPattern extends XDEditException{

		/**
		 * Default message.
		 */
		public static final String _defaultMessage = "The pattern can't be deleted because the named pattern doesn't exist.";
		
		public NoSuchPattern(){
			super(_defaultMessage);
		}
		
	}//~NoSuchPattern
	
	
	/**
	 * When user doesnot belong tot the user g=group and doesnot belong to mode than one user group.
	 * In these cases exception is throw as the user group for user pointer is not specified
	 * Condition 1: User belongs to no user group.
	 * Condition 2: User belongs to more than one group, and there is not preferred user group.
	 */
	public static class UserGroupNotSpecifiedException extends XDEditException{

		/**
		 * Default message.
		 */
		public static final String _defaultMessage = "User Group is not specfied or no preferred gorup or user belongs to more than one group without preferred group : {0}";
		
		public UserGroupNotSpecifiedException(){
			super(_defaultMessage);
		}
		public UserGroupNotSpecifiedException(String className) {
			// The raw template is the reason, and className fills its single {0}.
			super(_defaultMessage);
           	Object[] args = {className};
			setLocalizedErrorWithFormat(_defaultMessage, args);
		}
		
	}//~UserGroupNotSpecifiedException
	
	/**
	 * <p>A main item that belongs to a cascade unit failed to be edited along with its related items. Due to the
	 * cascade behavior, all items are edited/inserted within the same context. </p>
	 */
	
	public static class CascadeRelatedItemFailure extends XDEditException{
			
		/**
		 * Default message.
		 */
		public static final String _defaultMessage = "The editing of an item of this main item's cascade unit failed.";
			
		public CascadeRelatedItemFailure(){
			super(_defaultMessage);
		}
		
		public CascadeRelatedItemFailure(String reason){
			super(reason);
		}
			
	}
	
	
	/**
	 * <p>More than one property found for the specified db name: the map is corrupt.</p>
	 */
	
	public static class MultiplePropertiesFoundException extends XDEditException{
			
		/**
		 * Default message.
		 */
		public static final String _defaultMessage = "Multiple properties found for the same db name.";
			
		public MultiplePropertiesFoundException(){
			super(_defaultMessage);
		}
		
		public MultiplePropertiesFoundException(String reason){
			super(reason);
		}
			
	}
	
	
	/**
	 * <p>Property is not persistent(not stored in its owning class) but it's contained in compound form in which it's being saved. </p>
	 */
	
	public static class UnStorablePropertyException extends XDEditException{
			
		/**
		 * Default message.
		 */
		public static final String _defaultMessage = "Property '{0}' not valid for saving in Form '{1}' at its owning class";
			
		public UnStorablePropertyException(){
			super(_defaultMessage);
		}
		
		public UnStorablePropertyException(String reason){
			super(reason);
		}
		
		/**
		 * There is no super call, so the no-arg XDEditException constructor runs and no reason
		 * string is passed up. The property and form names reach the exception only through
		 * setLocalizedErrorWithFormat, as {0} and {1} of _defaultMessage in that order.
		 */
		public UnStorablePropertyException(String propertyName, String formName){
			Object[] args = { propertyName, formName };
			setLocalizedErrorWithFormat(_defaultMessage, args);
		}
			
	}
	
	
	
	/**
	 * <p>Properties belonging to a compound form could not be saved because their definition was modified. </p>
	 */
	
	public static class ModifiedCompoundFormException extends XDEditException{
			
		/**
		 * Default message.
		 */
		public static final String _defaultMessage = "Properties of the compound form '{0}' at class '{1} have been modified";
			
		public ModifiedCompoundFormException(){
			super(_defaultMessage);
		}
		
		public ModifiedCompoundFormException(String reason){
			super(reason);
		}
		
		/**
		 * No reason reaches super here; the implicit no-arg constructor runs. formName is {0} and
		 * owningClass is {1} of _defaultMessage, so swapping the arguments swaps the names in the
		 * text.
		 */
		public ModifiedCompoundFormException(String formName, String owningClass){
			Object[] args = { formName, owningClass};
			setLocalizedErrorWithFormat(_defaultMessage, args);
		}
			
	}
	
	
	
	/**
	 * <p>Properties belonging to a Form related to another Form (via cascade) were found to be modified (e.g. modification
	 * time greater than the last time the modification was saved). Compound Form properties can't be saved.  </p>
	 */
	
	public static class ModifiedRelatedFormException extends XDEditException{
			
		/**
		 * Default message.
		 */
		public static final String _defaultMessage = "Related Form '{0}' contained in '{1} have been modified";
			
		public ModifiedRelatedFormException(){
			super(_defaultMessage);
		}
		
		public ModifiedRelatedFormException(String reason){
			super(reason);
		}
		
		/**
		 * No reason reaches super here. formName is {0} and containerFormName is {1} of
		 * _defaultMessage.
		 */
		public ModifiedRelatedFormException(String formName, String containerFormName){
			Object[] args = { formName, containerFormName};
			setLocalizedErrorWithFormat(_defaultMessage, args);
		}
			
	}
	
	
	
	/**
	 * <p>Exception accessing related form properties, when the Form containing them is no
	 * actually a Compound Form. </p>
	 */
	
	public static class NonCompoundContainerFormException extends XDEditException{
			
		/**
		 * Default message.
		 */
		public static final String _defaultMessage = "Cannot save cascade forms for a non-compound form";
			
		public NonCompoundContainerFormException(){
			super(_defaultMessage);
		}
		
		public NonCompoundContainerFormException(String reason){
			super(reason);
		}		
	}
	
	
	
	/**
	 * <p>Edit item process fail since there is no form defined for a Compound Form. </p>
	 */
	
	public static class MissingEmbeddedFormException extends XDEditException{
			
		/**
		 * Default message.
		 */
		public static final String _defaultMessage = "Embedded Form '{0}' for compound form '{1}' not found!";
			
		public MissingEmbeddedFormException(){
			super(_defaultMessage);
		}
		
		public MissingEmbeddedFormException(String reason){
			super(reason);
		}
		
		/**
		 * No reason reaches super here. formName is {0} and compoundFormName is {1} of
		 * _defaultMessage.
		 */
		public MissingEmbeddedFormException(String formName, String compoundFormName){
			Object[] args = {formName, compoundFormName};
			setLocalizedErrorWithFormat(_defaultMessage, args);
		}
			
	}
	
	
	/**
	 * <p>Attempt to modify a System defined Form failed.</p>
	 */
	
	public static class AttemptToModifySystemDefinedFormException extends XDEditException{
			
		/**
		 * Default message.
		 */
		public static final String _defaultMessage = "System Form: '{0}' cannot be modified!";
			
		public AttemptToModifySystemDefinedFormException(){
			super(_defaultMessage);
		}
		
		public AttemptToModifySystemDefinedFormException(String reason){
			super(reason);
		}
		
		/**
		 * No reason reaches super here. formName is the {0} of _defaultMessage, and owningClass
		 * follows it as the second argument.
		 */
		public AttemptToModifySystemDefinedFormException(String formName, String owningClass){
			Object[] args = { formName, owningClass };
			setLocalizedErrorWithFormat(_defaultMessage, args);
		}
			
	}
	
	
	
	/**
	 * <p>Configuration preferences for editing forms not found!</p>
	 */
	
	public static class UndefinedConfigPreferencesException extends XDEditException{
			
		/**
		 * Default message.
		 */
		public static final String _defaultMessage = "Configuration Preference not defined!";
			
		public UndefinedConfigPreferencesException(){
			super(_defaultMessage);
		}
		
		public UndefinedConfigPreferencesException(String reason){
			super(reason);
		}
	}
	
	
	/**
	 * <p>The target item of a virtual pointer was not successfully edited.</p>
	 */
	
	public static class VirtualPointerTargetFailure extends XDEditException{
			
		/**
		 * Default message.
		 */
		public static final String _defaultMessage = "Target item of a virtual pointer not successfully edited";
			
		public VirtualPointerTargetFailure(){
			super(_defaultMessage);
		}
		
		public VirtualPointerTargetFailure(String reason){
			super(reason);
		}

			
	}
	
	
	
	/**
	 * <p>The evv cache has gone out of sync with the evv tables in the database.</p>
	 */
	
	public static class EVVCacheOutOfSync extends XDEditException{
			
		/**
		 * Default message.
		 */
		public static final String _defaultMessage = "Evv cache is out of sync with the database.";
			
		public EVVCacheOutOfSync(){
			super(_defaultMessage);
		}
		
		public EVVCacheOutOfSync(String reason){
			super(reason);
		}

			
	}
	
	/**
	 * <p>An attempt was made to create a new SystemPreferences (xdpreferences) record that specifies a user class combination that already
	 * exists that also has the specified flag value(i.e., there is a record with the same user/class combination, and the value of
	 * that record's flag property is already true).  If there is already an XDPreferences record for a user/class combination, that
	 * record should be updated to use the new setting, rather than creating a new record with the same user/class having the property
	 * set to true.  If the value of property is false then an edit should be attempted instead; if the value is true then there already exists
	 * a preferences record with the same value(true).</p>
	 */
	
	public static class RecordWithFlagSetExistsException extends XDEditException{
		
		/**
		 * Default message.
		 */
		public static final String _defaultMessage = "A record for the specified user/class combination already has the {0} property set to true.";
			
		public RecordWithFlagSetExistsException(String propertyName){
			// The raw template is the reason, and propertyName fills its single {0}.
			super(_defaultMessage);
			Object[] args = {propertyName};
			setLocalizedErrorWithFormat(_defaultMessage, args);
		}  
	}	
	
	/**
     * Raised when an attempt is made to set an item to link with itself.
     */
    public static class AttemptToSetSameParentAndChildLink extends XDEditException {

        /**
         * Default message when a AttemptToSetSameParentAndChildLink exception occurs.
         */
        public static final String _defaultMessage = "Parent and Child link cannot be the same.";

        public AttemptToSetSameParentAndChildLink() {
            super(_defaultMessage);
        }
    }
    
    /**
     * Raised when the user tries to update the display data type and the storage data type with incompatible storage and display data types.
     */
    
    public static class IncompatibleDisplayAndStorageTypesException extends XDEditException{
	    	
		/**
		 * Default message.
		 */
		public static final String _defaultMessage = "Display and storage data types are incompatible.";
			
		public IncompatibleDisplayAndStorageTypesException(){
			super(_defaultMessage);
		}	
		
	    public IncompatibleDisplayAndStorageTypesException(String reason) {
	        super(reason);
	    }

			
	}
    
	  /**
	   * Exception thrown when neither target property nor target pointer is entered. 
	   */
    public static class InvalidPropertyInfoException extends XDEditException{
    	
        /**
         * Default message when a Property Info exception occurs.
         */
        public static final String _defaultMessage = "Either Target Property or Target Pointer should be entered";
        
        public InvalidPropertyInfoException() {
            super(_defaultMessage);
        }
    }
    
	  /**
	   * Exception thrown when target property or target pointer is not blank for the expression. 
	   */
    public static class InvalidPropertySpecificationException extends XDEditException{
    	
        /**
         * Default message when a Property Info exception occurs.
         */
        public static final String _defaultMessage = "Both Target Property and Target Pointer should be blank " +
            "for {0} expression.";
        
        public InvalidPropertySpecificationException() {
            super(_defaultMessage);
        }
    	  public InvalidPropertySpecificationException(String expressionType) {
            // expressionType fills {0} in "blank for {0} expression."
            super(_defaultMessage);
           	Object[] args = {expressionType};
			setLocalizedErrorWithFormat(_defaultMessage, args);
        }
    }
     
	/**
	  * Exception thrown when the target property is deriving values from more than one derivative expression.
	  */
	 public static class InvalidTargetPropertyInfoException extends XDEditException{
    	
	     /**
	      * Default message when a Target Property Info exception occurs.
	      */
	     public static final String _defaultMessage = 
	     		"Target Property cannot derive values from more than one Expression";
	        
	     public InvalidTargetPropertyInfoException() {
	         super(_defaultMessage);
	     }
     }

	  /**
	   * Exception thrown when target class is not the associated class or one of its parent classes. 
	   */
    public static class InvalidTargetClassException extends XDEditException{
    	
        /**
         * Default message when a Target Class Info exception occurs.
         */
        public static final String _defaultMessage = "Target Property should either belong to " +
            "the associated class or one of its parent classes";
        
        public InvalidTargetClassException() {
            super(_defaultMessage);
        }
    }
     
	  /**
	   * Exception thrown when pub driver is not specified in change event expression. 
	   */
    public static class InvalidPubDriverException extends XDEditException{
    	
        /**
         * Default message when a Pub Driver Info exception occurs.
         */
        public static final String _defaultMessage = "Pub Driver must be specified for Change Event Expression";
        
        public InvalidPubDriverException() {
            super(_defaultMessage);
        }
    }

	  /**
	   * Exception thrown when variable content is not valid.
	   */
    public static class InvalidVariableContentException extends XDEditException{
    	
        /**
         * Default message when a variable content exception occurs.
         */
        public static final String _defaultMessage = "Variable Name should not have blanks";
        
        public InvalidVariableContentException() {
            super(_defaultMessage);
        }
    }

	  /**
	   * Exception thrown when neither source property nor source expression is entered. 
	   */
    public static class InvalidSourceInfoException extends XDEditException{
    	
        /**
         * Default message when a Source Info exception occurs.
         */
        public static final String _defaultMessage = "Either source property or source expression should be entered";
        
        public InvalidSourceInfoException() {
            super(_defaultMessage);
        }
    }

    /**
	   * Exception thrown when non sub expression flag is set to true. 
	   */
    public static class InvalidExpressionInfoException extends XDEditException{
    	
        /**
         * Default message when a sub expression exception occurs.
         */
        public static final String _defaultMessage = "Specified Expression is not a Sub Expression";
        
        public InvalidExpressionInfoException() {
            super(_defaultMessage);
        }
    }

    /**
     * 'Replace Null With' field shouldn't be blank in numeric and boolean source property.
     */
    public static class ReplaceNullValueBlankException extends XDEditException {

        /**
         * Default message when a Replace Null with exception occurs.
         */
        public static final String _defaultMessage = "'Replace Null With' cannot be blank for numeric and boolean properties.";

        public ReplaceNullValueBlankException() {
            super(_defaultMessage);
        }
    }

	  /**
	   * Exception thrown when the source property is Boolean and the replace null 
	   * value specified is a not Boolean. 
	   */
    public static class InvalidReplaceNullValueBooleanException extends XDEditException{
    	
        /**
         * Default message when Replace Null Value exception occurs.
         */
        public static final String _defaultMessage = "Datatype in 'Replace Null With' do not match with that of the " +
            "source property. Please provide a Boolean {0}.";
        
        public InvalidReplaceNullValueBooleanException() {
            super(_defaultMessage);
        }
        public InvalidReplaceNullValueBooleanException(String values) {
            // values fills {0} after "Please provide a Boolean".
            super(_defaultMessage);
           	Object[] args = {values};
			setLocalizedErrorWithFormat(_defaultMessage, args);
        }
    }

	  /**
	   * Exception thrown when the source property is Integer and the replace null 
	   * value specified is a not Integer. 
	   */
    public static class InvalidReplaceNullValueIntegerException extends XDEditException{
    	
        /**
         * Default message when Replace Null Value exception occurs.
         */
        public static final String _defaultMessage = "Datatype in 'Replace Null With' do not match with that of the " +
            "source property. Please provide an Integer Value.";
        
        public InvalidReplaceNullValueIntegerException() {
            super(_defaultMessage);
        }
    }

	  /**
	   * Exception thrown when the source property is a number and the replace null 
	   * value specified is a not a number. 
	   */
    public static class InvalidReplaceNullValueNumberException extends XDEditException{
    	
        /**
         * Default message when Replace Null Value exception occurs.
         */
        public static final String _defaultMessage = "Datatype in 'Replace Null With' do not match with that of the " +
            "source property. Please provide a Numeric Value.";
        
        public InvalidReplaceNullValueNumberException() {
            super(_defaultMessage);
        }
    }

	  /**
	   * Exception thrown when the source property is a date and the replace null 
	   * value specified is a not a date. 
	   */
    public static class InvalidReplaceNullValueDateException extends XDEditException{
    	
        /**
         * Default message when Replace Null Value exception occurs.
         */
        public static final String _defaultMessage = "Datatype in 'Replace Null With' do not match with that of the " +
            "source property. Please provide a Date of format {0}.";
        
        public InvalidReplaceNullValueDateException() {
            super(_defaultMessage);
        }
        public InvalidReplaceNullValueDateException(String format) {
            // format fills {0}, the date format the text asks for.
            super(_defaultMessage);
           	Object[] args = {format};
			setLocalizedErrorWithFormat(_defaultMessage, args);
        }
    }

	  /**
	   * Exception thrown when pointer type is specified but 
	   * not the pointer and vice versa. 
	   */
    public static class InvalidPointerTypeException extends XDEditException{
    	
        /**
         * Default message when valid pointer type exception occurs.
         */
        public static final String _defaultMessage = "Both the Pointer and Pointer Type should either be " +
            "blank or present";
        
        public InvalidPointerTypeException() {
            super(_defaultMessage);
        }
    }
    
	  /**
	   * Exception thrown when next pointer is present in more than one class. 
	   */
    public static class InvalidNextPointerInfoException extends XDEditException{
    	
        /**
         * Default message when the next pointer is already assigned.
         */
        public static final String _defaultMessage = "Next pointer is already assigned to another class";
        
        public InvalidNextPointerInfoException() {
            super(_defaultMessage);
        }
    }
    
	  /**
	   * Exception thrown when all expressions are not having the same name. 
	   */
    public static class InvalidExpressionNameException extends XDEditException{
    	
        /**
         * Default message when expression names do not match.
         */
        public static final String _defaultMessage = "Expression Names are not matching";
        
        public InvalidExpressionNameException() {
            super(_defaultMessage);
        }
    }

    /**
     * Exception thrown when all variables are not having the same name. 
     */
    public static class InvalidVariableNameException extends XDEditException{
    	
        /**
         * Default message when Invalid variable name exception occurs.
         */
        public static final String _defaultMessage = "Variable Names are not matching";
        
        public InvalidVariableNameException() {
            super(_defaultMessage);
        }
    }
    
    /**
     * Exception thrown when either pointer or next pointer
     * is specified but not the other. 
     */
    public static class InvalidPointerInfoException extends XDEditException{
    	
        /**
         * Default message when Invalid Pointer information exception occurs.
         */
        public static final String _defaultMessage = "Both the Pointer and Next Pointer should either be " +
        		"blank or present";
        
        public InvalidPointerInfoException() {
            super(_defaultMessage);
        }
    }

    /**
     * Exception thrown when next pointer is self
     * referencing. 
     */
    public static class InvalidNextPointerException extends XDEditException{
    	
        /**
         * Default message when the next pointer is self referencing
         */
        public static final String _defaultMessage = "Next Pointer should not be self referencing";
        
        public InvalidNextPointerException() {
            super(_defaultMessage);
        }
    }

    /**
     * Exception thrown when multiple parent items are specified for 
     * the same combination.
     */
    public static class MultipleHeadSpecificationException extends XDEditException{
    	
        /**
         * Default message when multiple head items are defined for the 
         * Expression - Variable combination
         */
        public static final String _defaultMessage = "Attempt to define multiple Items as 'Head' for " +
        		"this Expression-Variable Combination";
        
        public MultipleHeadSpecificationException() {
            super(_defaultMessage);
        }
    }
    
    /**
     * Exception thrown when pointer, next pointer, 
     * expression name or variable name is blank.
     */
    public static class RequiredPropertyMissingException extends XDEditException{
    	
        /**
         * Default message when a required property is blank.
         */
        public static final String _defaultMessage = "Required Properties should not be blank";
        
        public RequiredPropertyMissingException() {
            super(_defaultMessage);
        }
    }
    
	  /**
	   * Exception thrown when the target class has 
	   * children and is not a leaf/bottom class. 
	   */
    public static class NonLeafTargetClassException extends XDEditException{
    	
        /**
         * Default message when target class is a not a leaf
         * class.
         */
        public static final String _defaultMessage = "Target Class should be a leaf/bottom class";
        
        public NonLeafTargetClassException() {
            super(_defaultMessage);
        }
    }
    
	  /**
	   * Exception thrown when the class of class property
	   * does not match with that of the source class. 
	   */
    public static class InvalidExpressionAssociatedClassException extends XDEditException{
    	
        /**
         * Default message when source class does not match
         * with the class of the expression.
         */
        public static final String _defaultMessage = "Source Class does not match with Expression Associated Class";
        
        public InvalidExpressionAssociatedClassException() {
            super(_defaultMessage);
        }
    }
    
	  /**
	   * Exception thrown when the source and target classes are 
	   * the same
	   */
    public static class SameSourceTargetClassException extends XDEditException{
    	
        /**
         * Default message when same source and target class
         * is specified.
         */
        public static final String _defaultMessage = "Source Class and Target Class should not be same";
        
        public SameSourceTargetClassException() {
            super(_defaultMessage);
        }
    }
    
    /**
	   * Exception thrown when the copy expression specified
	   * is not valid.
	   */
    public static class InvalidCopyExpressionException extends XDEditException{
    	
        /**
         * Default message when copy expression does not exist
         */
        public static final String _defaultMessage = "Specified Copy Expression does not exist";
        
        public InvalidCopyExpressionException() {
            super(_defaultMessage);
        }
    }
    
    /**
	   * Exception thrown when there are multiple target class for same 
	   * copy expression.
	   */
    public static class MultipleTargetCopyException extends XDEditException{
    	
        /**
         * Default message when copy expression is already defined for another
         * class.
         */
        public static final String _defaultMessage = "Copy Expression already defined for this Expression. " +
        		"Cannot copy to multiple classes";
        
        public MultipleTargetCopyException() {
            super(_defaultMessage);
        }
    }

    /**
	   * Exception thrown when an invalid source class
	   * is specified.
	   */
    public static class InvalidSourceOwnerClassException extends XDEditException{
    	
        /**
         * Default message when source does not match with that specified in copy expression
         */
        public static final String _defaultMessage = "Source Owner Class does not match with that specified in Copy Expression";
        
        public InvalidSourceOwnerClassException() {
            super(_defaultMessage);
        }
    }

    /**
	   * Exception thrown when an invalid target class
	   * is specified.
	   */
    public static class InvalidTargetOwnerClassException extends XDEditException{
    	
        /**
         * Default message when target does not match with that specified in copy expression
         */
        public static final String _defaultMessage = "Target Owner Class does not match with that specified in Copy Expression";
        
        public InvalidTargetOwnerClassException() {
            super(_defaultMessage);
        }
    }

    /**
	  * Exception thrown when the mapped pointer
      * is pointing to an invalid class.
	  */
    public static class InvalidPointerValidClassException extends XDEditException{
    	
        /**
         * Default message when mapped pointer is pointing to
         * an invalid class.
         */
        public static final String _defaultMessage = "Mapped pointer points to an invalid Class";
        
        public InvalidPointerValidClassException() {
            super(_defaultMessage);
        }
    }

    /**
	   * Exception thrown when the source property type
	   * does not match with the target property type.
	   */
    public static class SourceTargetTypeMismatchException extends XDEditException{
    	
        /**
         * Default message when the source type does not
         * match with the target property type.
         */
        public static final String _defaultMessage = "Source Property Type does not match with Target Property type";
        
        public SourceTargetTypeMismatchException() {
            super(_defaultMessage);
        }
    }
    
    /**
	   * Exception thrown when the property value has an invalid data type.
	   */
    public static class InvalidDataTypeException extends XDEditException{
    	
        /**
         * Default message when the property value data type is invalid.
         */
        public static final String _defaultMessage = "Invalid Data Type for Property Value";
        
        public InvalidDataTypeException() {
            super(_defaultMessage);
        }
    }
    
	  /**
	   * Exception thrown when a SQL update fails
	   */
    public static class UpdateFailedException extends XDEditException{
    	
        /**
         * Default message 
         */
        public static final String _defaultMessage = "Update failed for SQL statement : {0}";
        
        public UpdateFailedException(String sqlstmt) {
            // The reason is built by concatenation with the same leading text as _defaultMessage,
            // so it carries the statement without any formatting. sqlstmt is also the single
            // format argument. Example: "UPDATE T SET A=1" gives "Update failed for SQL statement
            // : UPDATE T SET A=1".
            super("Update failed for SQL statement : " + sqlstmt);
           	Object[] args = {sqlstmt};
			setLocalizedErrorWithFormat(args);
        }
    }

	/**
	 * An attempt was made to create a new XDCurrency pojo with
	 * a unique currency id that already exists in the database.
	*/
	
	public static class CurrencyAlreadyExistsException extends XDEditException{
			
		/**
		 * Default message when a currency id already exists.
		 */
		public static final String _defaultMessage = "Currency already exists.";
			
		public CurrencyAlreadyExistsException(){
			super(_defaultMessage);
		}
	}	

}
