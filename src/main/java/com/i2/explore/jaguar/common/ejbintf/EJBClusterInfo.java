/*
 * Serializable bundle of the server version, the admin and cluster URLs and two cluster flags.
 * EJBClientCache reads these public fields once they are passed to setClusterInfo.
 */
package com.i2.explore.jaguar.common.ejbintf;

import java.io.Serializable;

public class EJBClusterInfo implements Serializable {
    public EJBClusterInfo(String version, String adminUrl, String clusterUrl,
        boolean clusterMode, boolean clusterAdminExists) {
        _serverVersion = version;
        _adminURL = adminUrl;
        _clusterURL = clusterUrl;
        _bClusterMode = clusterMode;
        _clusterAdminExists = clusterAdminExists;
    }
	public String _serverVersion; 
	public String _adminURL;
	public String _clusterURL;
	public boolean _bClusterMode;
	public boolean _clusterAdminExists;
}
