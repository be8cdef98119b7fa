/*
 * Wraps one user's UserInfo record behind the XDUser interface, fetching missing details from the
 * connection's user service and caching group lookups. A record built from only a name and id is
 * replaced by a full one on the first getter that calls checkComplete; it is fetched by id, or by
 * name when the id is 0. Other getters read the record as it is loaded. Group, preferred-group and
 * admin-group results are kept in fields until clearUserGroupData nulls them. Password methods
 * re-encrypt the stored password under SRM_KEY, and shopping cart methods encode cart names before
 * calling the cart service.
 */
package com.i2.explore.jaguar.xdapiimp;

import com.i2.explore.jaguar.common.dbdata.EditData;
import com.i2.explore.jaguar.common.dbdata.ShoppingCart;
import com.i2.explore.jaguar.common.dbdata.UserGroupInfo;
import com.i2.explore.jaguar.common.dbdata.UserInfo;
import com.i2.explore.jaguar.common.text.Password;
import com.i2.explore.srmsecure.SRMSecure;
import com.i2.explore.srmsecure.SRMSecureException;
import com.i2.explore.xdapi.XDChangePasswordException;
import com.i2.explore.xdapi.XDClass;
import com.i2.explore.xdapi.XDEditOperationENC;
import com.i2.explore.xdapi.XDEditStatusENC;
import com.i2.explore.xdapi.XDException;
import com.i2.explore.xdapi.XDForm;
import com.i2.explore.xdapi.XDFormProperty;
import com.i2.explore.xdapi.XDGroup;
import com.i2.explore.xdapi.XDItem;
import com.i2.explore.xdapi.XDItemSet;
import com.i2.explore.xdapi.XDObject;
import com.i2.explore.xdapi.XDPermission;
import com.i2.explore.xdapi.XDShoppingCart;
import com.i2.explore.xdapi.XDUser;

import java.util.Vector;

public class XDUserImp extends XDObjectImp implements XDUser, Cloneable {

  /**
   * Builds a partial UserInfo from only a name and id. The first checkComplete call then looks the
   * user up by id, or by name when toID is 0.
   */
  XDUserImp(XDBaseConnectionImp connection, long toID, String name)
    throws XDException {
    this(connection, new UserInfo(name, toID));
  }

  XDUserImp(XDBaseConnectionImp c, UserInfo userInfo)
    throws XDException {
    // The superclass receives the record's id only here. Replacing _userInfo later, in
    // checkComplete or setPassword, does not pass a new id to it.
    super(userInfo.getId(), c);
    _userInfo = userInfo;
  }

  /**
   * checkComplete may swap in a fetched record before the name is read. A lookup that finds no
   * user throws "Unknown user" instead of returning the partial name.
   */
  public String getLabel()
    throws XDException {
    checkComplete();
    return _userInfo.getName();
  }

  public String getActiveStatus()
    throws XDException {
    checkComplete();
    return _userInfo.getActiveStatus();
  }

  public void setLabel(String Label)
      throws XDException {
    throw new XDException("Not implemented");
  }

  public String getTelephoneNumber() throws XDException {
    checkComplete();
    return _userInfo.getTelephoneNumber();
  }

  /**
   * Unlike the neighbouring getters, this reads the record without completing it, so a partial
   * record gives whatever it was built with.
   */
  public String getDatabaseAccount() throws XDException {
      return _userInfo.getDatabaseAccount();
  }

  /**
   * Returns the stored password encrypted under SRM_KEY, and only to a caller that passes SRM_KEY
   * itself. A user with no stored password gets null before the key is checked.
   */
  public String getEncryptedPassword(String publicKey) throws XDException {

    checkComplete();
    String pwd = _userInfo.getPassword();
    if (pwd == null) {
      return null;
    }

    try {
      // Any other key is rejected as an authorization failure, which the catch below rethrows as
      // an XDException carrying the same message.
      if (!publicKey.equals(SRM_KEY)) {
        throw new SRMSecureException("Authorization Failure");
      }

      // Values carrying the EXU prefix are decrypted with EXU_KEY and re-encrypted with SRM_KEY.
      if (pwd.startsWith(EXU_PRE_KEY)) {
        String clearPwd = SRMSecure.decrypt(pwd, EXU_KEY);
        pwd = SRMSecure.encrypt(clearPwd, SRM_KEY);
      }
      else if (pwd.length() == 30) {
        String clearPwd = Password.decryptPassword(pwd);
        pwd = SRMSecure.encrypt(clearPwd, SRM_KEY);
      }
      return pwd;
    }
    catch (SRMSecureException se) {
      throw new XDException(se, se.getMessage());
    }
  }

  /**
   * A user may change their own password, and a superuser may change anyone's. In both cases
   * oldPwd is compared with the password of the connection's current user, not with this user's.
   */
  public boolean setPassword(String oldPwd, String pwd) throws XDException {
     String dbName = _connection.getLoginInfo().getDBLabel();
     String userName = getLabel();

    XDUser currentXDUser = _connection.getXDUser();
    String currentUserName = currentXDUser.getLabel();

    if (!userName.equals(currentUserName) && !currentXDUser.isSuperUser()) {
      throw new XDChangePasswordException.NoPermissionsToChangePasswordException("No permission to change another user's password.");
    }

    String decryptedPassword = null;
    try {
       // Asks getEncryptedPassword for the SRM form so that every storage format ends up under one
       // key, then decrypts it for a plain-text comparison.
       decryptedPassword = SRMSecure.decrypt(
           currentXDUser.getEncryptedPassword(SRM_KEY), SRM_KEY);
    } catch (SRMSecureException se) {
        throw new XDException(se, se.getMessage());
    }
    if (!decryptedPassword.equals(oldPwd)) {
        throw new XDChangePasswordException.InvalidOldPasswordException("Old password specified is invalid.");
    }
    // Set the password in S_USR_CLASS directly
    try {
    XDClass userClass = _connection.getXDClassByDBName("S_USR_CLASS");
    XDForm userForm = userClass.getDetailXDForm();

    XDFormProperty usrNameProp = userForm.getXDFormPropertyByDBName("S_USR_NAME");
    XDFormProperty usrPasswordProp = userForm.getXDFormPropertyByDBName("S_USR_PASSWD");

    userForm.setPermissionCheckingMode(false);

    // The user name set on the form is the only value supplied before the query runs.
    usrNameProp.setStringValue(userName);

    XDItemSet usrItemSet = userForm.getXDItemSet();

    int rows = usrItemSet.executeQuery();

    // Exactly one row must come back; zero or several rows are both reported as an invalid user
    // name.
    if ( rows != 1 ) throw new XDException("Invalid User Name");

    XDItem usrItem = usrItemSet.getXDItem(0);

    usrItem.setStringValue(usrPasswordProp, pwd);
    // The row must be marked MODIFY before executeEdit. Any resulting status other than MODIFIED
    // rethrows the item's own edit exception.
    usrItem.setEditOperation(XDEditOperationENC.MODIFY);
    usrItem.executeEdit();


    XDEditStatusENC status = usrItem.getEditStatus();

    if (!status.equals(XDEditStatusENC.MODIFIED)) {
      XDException e = usrItem.getEditXDException();
      throw e;
    }

    // UserInfo needs to be reset so that it reflects the changes made to S_USR_CLASS
      _userInfo = _connection.getUserService().getUserInfo(getObjectIDValue());
    return true;
    } catch (XDException e) {
      // Only failures inside this block, including the edit exception, pass through
      // convertRemoteException with the "setPassword:" prefix. The permission and old-password
      // exceptions above are thrown unchanged.
      throw ExceptionFactory.convertRemoteException("setPassword:", e);
    }
  }

  public void setSuperUser(boolean superUser)
      throws XDException {
    throw new XDException("Not implemented");
  }

  public boolean isSuperUser()
      throws XDException {
    checkComplete();
    return _userInfo.isSuperUser();
  }

  public String getFirstName() throws XDException {
    checkComplete();
    return _userInfo.getFirstName();
  }

  /**
   * Like the address and contact getters below it, this skips checkComplete and may return null or
   * stale data from a partial record.
   */
  public String getMiddleName() {
    return _userInfo.getMiddleName();
  }

  public String getLastName() throws XDException {
    checkComplete();
    return _userInfo.getLastName();
  }

  public String getPrintableName() throws XDException {
    checkComplete();
    return _userInfo.getPrintableName();
  }

  public String getSalutationCode() {
    return _userInfo.getSalutationVid();
  }

  public String getEmploymentTitle() {
    return _userInfo.getEmploymentTitle();
  }

  public String getEmployeeId() {
    return _userInfo.getEmployeeId();
  }

  public String getEmail() throws XDException {
    checkComplete();
    return _userInfo.getEmail();
  }

  public String getFax() {
    return _userInfo.getFax();
  }

  public String[] getStreetAddress() {
    return _userInfo.getStreetAddress();
  }

  public String getCity() {
    return _userInfo.getCity();
  }

  public String getState() {
    return _userInfo.getState();
  }

  public String getZipCode() {
    return _userInfo.getZipCode();
  }

  public String getCountry() {
    return _userInfo.getCountry();
  }

  /**
   * Gets the 'Preferred Group' that was set for this user. Possibly null.
   */
  public XDGroup getPreferredGroup()
      throws XDException {

    // Return the cached value if we already have it.
    if (_userPrefGroup != null) return _userPrefGroup;

    // We don't have it, go get it.
    try {

      long id = getObjectIDValue();

      // With id 0 no lookup is made. Null is returned and nothing is cached, so the next call
      // checks again.
      if (id == 0) return null;

      _prefGroupInfo = _connection.getUserService().
          getPreferredGroup(id);

      // A missing group is not cached either, so every call repeats the service lookup until the
      // user has a preferred group.
      if (_prefGroupInfo == null) return null;

      _userPrefGroup = new XDGroupImp(_connection, _prefGroupInfo);
    }
    catch (XDException e) {
      throw ExceptionFactory.convertRemoteException(e);
    }

    return _userPrefGroup;
  }

  public void setPreferredGroup(XDGroup Group)
      throws XDException {
    throw new XDException("Not implemented");
  }

  /**
   * Gets all of the 'User Groups' that are associated with this user.
   */
  public XDGroup[] getXDGroups()
      throws XDException {

    // Return the cached value if we already have it.
    if (_userGroups != null) return _userGroups;

    // We don't have it, go get it.
    try {

      long id = getObjectIDValue();

      // Returns null for id 0 without caching, whereas a user with no groups gets a cached empty
      // array.
      if (id == 0)return null;

      Vector v = _connection.getUserService().
          getAllGroups(id);

      int sz = v.size();

      _userGroups = new XDGroupImp[sz];

      if (sz > 0) {

        for (int i = 0; i < sz; i++) {
          UserGroupInfo ugi = (UserGroupInfo) v.elementAt(i);
          _userGroups[i] = new XDGroupImp(_connection, ugi);
        }

      }

    }
    catch (XDException e) {
      throw ExceptionFactory.convertRemoteException(e);
    }

    return _userGroups;
  }

  public void addToGroup(XDGroup newGroup)
      throws XDException {
    throw new XDException("Not implemented");
  }

  public void removeFromGroup(XDGroup existingGroup)
      throws XDException {
    throw new XDException("Not implemented");
  }

  /**
   * Not implemented.
   */
  public void setPermission(XDObject onObject, XDPermission permission)
      throws XDException {
    throw new XDException("Not implemented");
  }

  /**
   * Not implemented.
   */
  public XDPermission getPermission(XDObject onObject)
      throws XDException {
    throw new XDException("Not implemented");
  }

  public String[] getXDShoppingCartNames() throws
      XDException {

    // No user id is passed to the service; the names come from the connection's cart service as a
    // whole.
    Vector cartNames = _connection.getShoppingCartService().getShoppingCartNames();

    String szNames[] = new String[cartNames.size()];
    cartNames.copyInto(szNames);
    return szNames;
  }

  public XDShoppingCart getXDShoppingCart(String cartName) throws
      XDException {

    if (cartName == null) {
      throw new XDException("Null shopping cart name specified");
    }

    // Cart names may contain special characters; encode them for the lookup.
    XDShoppingCartServicesImp imp = (XDShoppingCartServicesImp)
        _connection.getXDShoppingCartServices();
    String encCartName = imp.encodeSpecialChar(cartName);
    ShoppingCart cart = _connection.getShoppingCartService().
        getShoppingCartForUser(encCartName, _userInfo);

    // A name with no cart gives null rather than an exception.
    if (cart == null) return null;

    // The wrapper gets the caller's unencoded name back, while the service only saw the encoded
    // form.
    cart.setCartName(cartName);
    XDShoppingCart xDShoppingCart = new XDShoppingCartImp(_connection, cart, this);
    return xDShoppingCart;
  }

  public XDShoppingCart createXDShoppingCart(String cartName) throws
      XDException {

    if (cartName == null) {
      throw new XDException("Null shopping cart name specified");
    }

    XDShoppingCartServicesImp imp = (XDShoppingCartServicesImp)
        _connection.getXDShoppingCartServices();
    String encCartName = imp.encodeSpecialChar(cartName);
    ShoppingCart cart = _connection.getShoppingCartService().
        createNewCart(encCartName);

    // As in getXDShoppingCart, the encoded name goes to the service and the original name is
    // stored on the returned cart.
    cart.setCartName(cartName);
    XDShoppingCart xDShoppingCart = new XDShoppingCartImp(_connection, cart, this);
    return xDShoppingCart;
  }

  public void deleteXDShoppingCart(XDShoppingCart shoppingCart) throws
      XDException {
    if (shoppingCart == null) {
      throw new XDException("Null shopping cart specified");
    }

    // Ownership is compared against the connection's current user, not this XDUserImp, by object
    // id.
    if (!shoppingCart.getOwningXDUser().getObjectID().equals(
        _connection.getXDUser().getObjectID())) {
      throw new XDException(
          "Current user is not the owner of this cart");
    }
    //encode special char for VID
    XDShoppingCartServicesImp imp = (XDShoppingCartServicesImp)
        _connection.getXDShoppingCartServices();
    String encCartName = imp.encodeSpecialChar(shoppingCart.getLabel());

    EditData deleteEditData = _connection.getShoppingCartService().
        deleteCart(encCartName);

    // Only the first status entry is checked; a status of 4 raises its message, and any other
    // status returns normally.
    if (deleteEditData.getStatus(0) == 4) {
      throw new XDException(deleteEditData.getMessage(0));
    }
  }

  public XDGroup[] getAdminGroups() throws XDException {

    if (_adminGroups != null) {
      return _adminGroups;
    }

    // Unlike the other group getters, failures here are not passed through convertRemoteException,
    // and an empty result is cached as an empty array.
    Vector v = _connection.getShoppingCartService().
        getShoppingCartUserAdminGroups();

    int size = v.size();
    _adminGroups = new XDGroup[size];

    for (int i = 0; i < size; i++) {
      UserGroupInfo ugi = (UserGroupInfo) v.elementAt(i);
      XDGroup xdGroup = new XDGroupImp(_connection, ugi);
      _adminGroups[i] = xdGroup;
    }

    return _adminGroups;
  }

  /**
   * Private init method. Connection is set by super.
   */
  private void fillValues(UserInfo userInfo) throws XDException {
    try {
      if (userInfo != null) {
        // A null argument leaves _userInfo untouched. An id of 0 selects lookup by name, and any
        // other id selects lookup by id.
        if (userInfo.getId() == 0L) {
          _userInfo = _connection.getUserService().
              getUserInfo(userInfo.getName());
        }
        else {
          _userInfo = _connection.getUserService().
              getUserInfo(userInfo.getId());
        }
      }
    }
    catch (XDException e) {
      throw ExceptionFactory.convertRemoteException(e);
    }
  }

  public Object cloneUser() throws XDException {
    // The copy shares the same UserInfo and cached group arrays by reference. clearUserGroupData
    // on either object nulls only its own fields.
    XDUserImp newImp = new XDUserImp(_connection, _userInfo);
    newImp._adminGroups = _adminGroups;
    newImp._bottomClass = _bottomClass;
    newImp._locatorClass = _locatorClass;
    newImp._prefGroupInfo = _prefGroupInfo;
    newImp._userGroups = _userGroups;
    newImp._userInfo = _userInfo;
    newImp._userPrefGroup = _userPrefGroup;
    return newImp;
  }

  public void clearUserGroupData(){
    _prefGroupInfo = null;
    _userPrefGroup = null;
    _userGroups = null;
    _adminGroups = null;
  }

  public String toString() {

    StringBuffer buf = new StringBuffer();

    buf.append("{ ");

    try {
      // An id lookup failure is written into the text instead of thrown.
      buf.append("ID: = " + this.getObjectID());
    }
    catch (XDException e) {
      buf.append("ID: = (ERROR) " + e.getMessage());
    }

    // Reads the name straight from the record, so toString never triggers a fetch.
    buf.append(" Label: = " + _userInfo.getName());

    buf.append(" }");
    return buf.toString();
  }

  private void checkComplete() throws XDException {

    // A complete record returns at once without any service call.
    if (_userInfo.isComplete()) return;

    try {
      // Mirrors the constructors: id 0 means only the name is known, so the lookup is by name.
      if (_userInfo.getId() == 0L) {
        String name = _userInfo.getName();
        _userInfo = _connection.getUserService().
            getUserInfo(name);
        if (_userInfo == null) {
          throw new XDException("Unknown user, name = " + name);
        }
      }
      else {
        long id = _userInfo.getId();
        _userInfo = _connection.getUserService().
            getUserInfo(id);
        if (_userInfo == null) {
          throw new XDException("Unknown user, id = " + id);
        }
      }
    }
    catch (XDException e) {
      // The "Unknown user" exceptions are thrown inside the try, so they too pass through
      // convertRemoteException.
      throw ExceptionFactory.convertRemoteException(e);
    }
  }

    /**
     * @return the warning days for password expiry
     */
    public int getPasswordWarningDays() throws XDException
    {
        // Reads the record without completing it.
        return _userInfo.getPasswordWarningDays();
    }

  /**
   * May hold a partial record until checkComplete replaces it. setPassword also replaces it after
   * a successful edit.
   */
  UserInfo _userInfo = null;

  // Cached group data so it does not have to be fetched again.
  UserGroupInfo _prefGroupInfo = null;
  /**
   * Null means the data is not yet fetched or was cleared by clearUserGroupData.
   */
  XDGroup _userPrefGroup = null;
  XDGroup[] _userGroups = null;
  XDGroup[] _adminGroups = null;

    // keys for SRM
    private static final String SRM_KEY = "rO0ABXNyAB5jb20uc3VuLmNyeXB0by5wcm"
    +"92aWRlci5ERVNLZXlrNJw12hVomAIAAVsAA2tleXQAAltCeHB1cgACW0Ks8xf4BghU4AIA"
    +"AHhwAAAACEmw/Uoj32Rw";

    // key for passwords carrying the EXU prefix
    private static final String EXU_KEY = "rO0ABXNyAB5jb20uc3VuLmNyeXB0by5wcm9"
    +"2aWRlci5ERVNLZXlrNJw12hVomAIAAVsAA2tleXQAAltCeHB1cgACW0Ks8xf4BghU4AIAAHhw"
    +"AAAACBMZev09aIq/";

    private static final String SRM_PRE_KEY = "{1srm}";
    /**
     * getEncryptedPassword checks this prefix to choose EXU_KEY for decryption.
     */
    private static final String EXU_PRE_KEY = "{1exu}";
}
