/*
 * Wraps a remote organizer session bean found through JNDI, so callers can read and commit
 * organizer items, operations, commands, exports, scripts, alias variables, configurations,
 * patterns and dashboard layouts through the OrganizerService interface. The constructor takes the
 * URL, server kind and session info of an existing application proxy and then creates the bean.
 * Every forwarding method first fetches the session info, which runs the inherited timeout check,
 * and passes it as the first argument of the remote call. It refreshes the shared last-access time
 * stamp only after the call returns. RemoteException is wrapped in XDException, and cleanup drops
 * the session reference and removes the bean.
 */
package com.i2.explore.jaguar.common.ejbproxy;

import com.i2.explore.jaguar.common.dbdata.AliasVariableInfo;
import com.i2.explore.jaguar.common.dbdata.CommandInfo;
import com.i2.explore.jaguar.common.dbdata.DashboardLayoutInfo;
import com.i2.explore.jaguar.common.dbdata.ExportInfo;
import com.i2.explore.jaguar.common.dbdata.OperationInfo;
import com.i2.explore.jaguar.common.dbdata.OrganizerItemInfo;
import com.i2.explore.jaguar.common.dbdata.PatternHeaderInfo;
import com.i2.explore.jaguar.common.dbdata.ScriptInfo;
import com.i2.explore.jaguar.common.dbdata.TableView;
import com.i2.explore.jaguar.common.ejbintf.EJBClientCache;
import com.i2.explore.jaguar.common.ejbintf.EJBOrganizerService;
import com.i2.explore.jaguar.common.ejbintf.EJBOrganizerServiceHome;
import com.i2.explore.jaguar.common.ejbintf.EJBUtils;
import com.i2.explore.jaguar.common.ejbintf.OrganizerService;
import com.i2.explore.xdapi.XDException;

import java.rmi.RemoteException;
import java.util.Vector;

import javax.ejb.RemoveException;
import javax.naming.Context;

/**
 * Beyond the bean reference, all state lives in the inherited fields: URL, server kind, session
 * info and the owning application proxy.
 */
public class EJBOrganizerServiceProxy extends EJBProxy implements OrganizerService {

    /**
     * Reference to the remote bean; it stays null until createOrganizerServiceBean succeeds, and
     * every public method dereferences it without a check.
     */
    EJBOrganizerService _organizerService = null;

    /**
     * Constructor
     */
    public EJBOrganizerServiceProxy(final EJBProxy appProxy) throws XDException {
        _url = appProxy._url;
        _j2eeServer = appProxy._j2eeServer;
        // The session info object is shared by reference with appProxy, so time stamps reset
        // through this proxy also count as activity for the application proxy, and the reverse.
        _sessionInfo = appProxy._sessionInfo;
        // When checkSessionTimeout finds the session expired, it calls logout on this application
        // proxy, not on the organizer proxy.
        _appConnectionProxy = appProxy;
        try {
            createOrganizerServiceBean(getInitialContext());
        } catch (final Exception e) {
            // An XDException thrown by createOrganizerServiceBean is also caught here and wrapped
            // a second time.
            throw new XDException(e, e.getMessage());
        }
    }

    // ///////////////
    // private methods
    // ///////////////

    /**
     * creates the organizer service bean.
     * 
     * @param ctx
     * @throws XDException
     */
    private void createOrganizerServiceBean(final Context ctx) throws XDException {
        try {
            // The home is looked up through the client cache under the name
            // "EJBOrganizerServiceHome", with a prefix that depends on the server kind.
            final Object homeRef = EJBClientCache.getJNDIObject(ctx, "EJBOrganizerServiceHome",
                    EJBUtils.getEJBLookupPrefix(_j2eeServer),
                    EJBOrganizerServiceHome.class);
            // If the lookup returns another type, this cast throws ClassCastException, which the
            // catch below turns into XDException.
            final EJBOrganizerServiceHome home = (EJBOrganizerServiceHome) homeRef;
            // create() gives this proxy its own bean instance, which it holds until cleanup
            // removes it.
            _organizerService = home.create();
        } catch (final Exception e) {
            throw new XDException(e, e.getMessage());
        }
    }

    // ////////////////
    // public methods
    // ////////////////

    @Override
    public OrganizerItemInfo getRootOrganizerItem() throws XDException {
        try {
            // getSessionInfo runs before the remote call, so an expired session triggers logout
            // and EJBSessionTimeoutException without contacting the bean. That exception cannot be
            // a RemoteException, since checkSessionTimeout declares only XDException, so it passes
            // this catch unwrapped.
            final OrganizerItemInfo oii = _organizerService.getRootOrganizerItem(getSessionInfo());
            // The stamp is reset only on success, so a call that throws RemoteException does not
            // extend the session. Example: a timeout of 30 minutes gives 1800 seconds; a call made
            // 1801 seconds after the last success is rejected, while one made at exactly 1800
            // seconds passes because the check uses a strict less-than.
            resetLastAccessTimeStamp();
            return oii;
        } catch (final RemoteException re) {
            throw new XDException(re);
        }
    }

    /**
     * The Vector is returned exactly as the bean sends it, so its element type is decided on the
     * server side; the organizer id here is a String, unlike the long id of getOrganizerItem.
     */
    @Override
    public Vector getOrganizerItems(final String orgId, final String clientType, final int type) throws XDException {
        try {
            final Vector vec = _organizerService.getOrganizerItems(getSessionInfo(), orgId, clientType, type);
            resetLastAccessTimeStamp();
            return vec;
        } catch (final RemoteException re) {
            throw new XDException(re);
        }
    }

    @Override
    public OrganizerItemInfo getOrganizerItem(final long orgId) throws XDException {
        try {
            final OrganizerItemInfo oii = _organizerService.getOrganizerItem(getSessionInfo(), orgId);
            resetLastAccessTimeStamp();
            return oii;
        } catch (final RemoteException re) {
            throw new XDException(re);
        }
    }

    /**
     * classFilter and clientType are forwarded unchanged; any filtering happens inside the bean.
     */
    @Override
    public Vector getToolItems(final String clientType, final String classFilter) throws XDException {
        try {
            final Vector vec = _organizerService.getToolItems(getSessionInfo(), clientType, classFilter);
            resetLastAccessTimeStamp();
            return vec;
        } catch (final RemoteException re) {
            throw new XDException(re);
        }
    }

    @Override
    public OperationInfo getOperationInfo(final long operId) throws XDException {
        try {
            final OperationInfo oi = _organizerService.getOperationInfo(getSessionInfo(), operId);
            resetLastAccessTimeStamp();
            return oi;
        } catch (final RemoteException re) {
            throw new XDException(re);
        }
    }

    @Override
    public CommandInfo getCommandInfo(final long cmdId) throws XDException {
        try {
            final CommandInfo ci = _organizerService.getCommandInfo(getSessionInfo(), cmdId);
            resetLastAccessTimeStamp();
            return ci;
        } catch (final RemoteException re) {
            throw new XDException(re);
        }
    }

    @Override
    public ExportInfo getExportInfo(final long expId) throws XDException {
        try {
            final ExportInfo ei = _organizerService.getExportInfo(getSessionInfo(), expId);
            resetLastAccessTimeStamp();
            return ei;
        } catch (final RemoteException re) {
            throw new XDException(re);
        }
    }

    @Override
    public ScriptInfo getScriptInfo(final long scpId) throws XDException {
        try {
            final ScriptInfo si = _organizerService.getScriptInfo(getSessionInfo(), scpId);
            resetLastAccessTimeStamp();
            return si;
        } catch (final RemoteException re) {
            throw new XDException(re);
        }
    }

    /**
     * Script texts are fetched separately from the ScriptInfo header, and commitScriptInfoToDB
     * sends them back as its own Vector argument.
     */
    @Override
    public Vector getScriptTexts(final long scpId) throws XDException {
        try {
            final Vector vec = _organizerService.getScriptTexts(getSessionInfo(), scpId);
            resetLastAccessTimeStamp();
            return vec;
        } catch (final RemoteException re) {
            throw new XDException(re);
        }
    }

    @Override
    public AliasVariableInfo getAliasVariableInfo(final long aliasId) throws XDException {
        try {
            final AliasVariableInfo avi = _organizerService.getAliasVariableInfo(getSessionInfo(), aliasId);
            resetLastAccessTimeStamp();
            return avi;
        } catch (final RemoteException re) {
            throw new XDException(re);
        }
    }

    /**
     * The configuration comes back as a TableView rather than a dedicated info type.
     */
    @Override
    public TableView getConfigurationInfo(final long cnfId) throws XDException {
        try {
            final TableView tableView = _organizerService.getConfigurationInfo(getSessionInfo(), cnfId);
            resetLastAccessTimeStamp();
            return tableView;
        } catch (final RemoteException re) {
            throw new XDException(re);
        }
    }

    @Override
    public PatternHeaderInfo getPatternInfo(final long patternId) throws XDException {
        try {
            final PatternHeaderInfo phi = _organizerService.getPatternInfo(getSessionInfo(), patternId);
            resetLastAccessTimeStamp();
            return phi;
        } catch (final RemoteException re) {
            throw new XDException(re);
        }
    }

    @Override
    public DashboardLayoutInfo getDashboardLayoutInfo(final long dashboardLayoutId) throws XDException {
        try {
            final DashboardLayoutInfo dli = _organizerService.getDashboardLayoutInfo(getSessionInfo(), dashboardLayoutId);
            resetLastAccessTimeStamp();
            return dli;
        } catch (final RemoteException re) {
            throw new XDException(re);
        }
    }

    /**
     * The operation code is passed through unchecked, and the caller receives the item the bean
     * returns, which need not be the object passed in.
     */
    @Override
    public OrganizerItemInfo commitOrganizerItemToDB(final OrganizerItemInfo orgItem, final int operation) throws XDException {
        try {
            final OrganizerItemInfo oii = _organizerService.commitOrganizerItemToDB(getSessionInfo(), orgItem, operation);
            resetLastAccessTimeStamp();
            return oii;
        } catch (final RemoteException re) {
            throw new XDException(re);
        }
    }

    @Override
    public DashboardLayoutInfo commitDashboardLayoutInfoToDB(final DashboardLayoutInfo info, final int operation) throws XDException {
        try {
            final DashboardLayoutInfo dli = _organizerService.commitDashboardLayoutInfoToDB(getSessionInfo(), info, operation);
            resetLastAccessTimeStamp();
            return dli;
        } catch (final RemoteException re) {
            throw new XDException(re);
        }
    }

    @Override
    public OperationInfo commitOperationInfoToDB(final OperationInfo operInfo, final int operation) throws XDException {
        try {
            final OperationInfo oi = _organizerService.commitOperationInfoToDB(getSessionInfo(), operInfo, operation);
            resetLastAccessTimeStamp();
            return oi;
        } catch (final RemoteException re) {
            throw new XDException(re);
        }
    }

    @Override
    public CommandInfo commitCommandInfoToDB(final CommandInfo cmdInfo, final int operation) throws XDException {
        try {
            final CommandInfo ci = _organizerService.commitCommandInfoToDB(getSessionInfo(), cmdInfo, operation);
            resetLastAccessTimeStamp();
            return ci;
        } catch (final RemoteException re) {
            throw new XDException(re);
        }
    }

    @Override
    public ExportInfo commitExportInfoToDB(final ExportInfo expInfo, final int operation) throws XDException {
        try {
            final ExportInfo ei = _organizerService.commitExportInfoToDB(getSessionInfo(), expInfo, operation);
            resetLastAccessTimeStamp();
            return ei;
        } catch (final RemoteException re) {
            throw new XDException(re);
        }
    }

    /**
     * Only this commit carries a second payload: texts travels with the script header in the same
     * remote call.
     */
    @Override
    public ScriptInfo commitScriptInfoToDB(final ScriptInfo scriptInfo, final int operation, final Vector texts) throws XDException {
        try {
            final ScriptInfo si = _organizerService.commitScriptInfoToDB(getSessionInfo(), scriptInfo, operation, texts);
            resetLastAccessTimeStamp();
            return si;
        } catch (final RemoteException re) {
            throw new XDException(re);
        }
    }

    @Override
    public void cleanup() throws XDException {
        try {
            // The session reference is cleared before remove, so it is dropped even if remove
            // throws. Only this proxy's field is nulled; the application proxy keeps the same
            // EJBSessionInfo.
            _sessionInfo = null;
            // remove releases the server-side bean instance, but _organizerService still points at
            // it afterwards.
            _organizerService.remove();
        } catch (final RemoveException re) {
            // Both failure kinds of remove are wrapped the same way, so callers see only
            // XDException.
            throw new XDException(re);
        } catch (final RemoteException re) {
            throw new XDException(re);
        }
    }

}
