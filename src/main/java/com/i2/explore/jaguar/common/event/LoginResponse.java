/*
 * Response carrying the credentials entered at login plus a cancel flag string. The getters return
 * the name and password as given, and isCancelled turns the flag into a boolean.
 */
package com.i2.explore.jaguar.common.event;

public class LoginResponse extends Response
{
 private String _username;
 private String _password;
 private String _cancelFlag;

public LoginResponse( String cancelFlag, String username, String password )
 {
  _username = username;
  _password = password;
  _cancelFlag = cancelFlag;
  
 }

public String getUserName()
 { return _username; }
public String getPassword()
 { return _password; }
/**
 * Only the exact, case-sensitive string "cancel" counts as cancelled; null or any other text, for
 * example "Cancel", returns false.
 */
public boolean isCancelled()
{

    if( _cancelFlag != null ){
        if( _cancelFlag.equals("cancel") ){
            return true;
        }

    }
    return false;
}

}
