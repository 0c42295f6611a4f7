/*
 * Sends two kinds of IQ requests over the shared XMPP connection, one to delete a desktop session
 * by id and one to query online desktop sessions, and converts protobuf session records into
 * OnlineSession beans. Both request methods follow the same steps: fetch the connection, register
 * a collector filtered on the request's stanza id, send, wait up to Smack's default reply timeout,
 * cancel the collector, then reject a missing reply or an IQ error. Every failure is logged and
 * reported as a null return rather than thrown. One lazily created instance is handed out by
 * getInstance.
 */
package ak.im.sdk.manager;

import ak.im.module.OnlineSession;
import ak.im.module.OnlineSessionInfo;
import app.im.utils.Logger;
import ak.smack.DesktopSessionDeleteIq;
import ak.smack.OnlineSessionQueryIq;

import com.asim.protobuf.Akeychat;

import org.jivesoftware.smack.SmackConfiguration;
import org.jivesoftware.smack.StanzaCollector;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.filter.StanzaIdFilter;

public class OnlineSessionManager {

    /**
     * Created on the first getInstance call and reused after that.
     */
    private static OnlineSessionManager instance;
    private String logTag = "OnlineSessionsManager";

    private OnlineSessionManager() {
    }

    public static OnlineSessionManager getInstance() {
        if(instance == null) {
            instance = new OnlineSessionManager();
        }
        return instance;
    }

    /**
     * Returns "success" only when a reply arrives, carries no IQ error, has a response body and
     * that body's return code is 0; every other outcome returns null, so callers only need a null
     * check.
     */
    public String deleteDesktopSessions(String sessionId) {

        XMPPConnection connection = ConnectionHolder.XmppManager.getInstance().getConnection();
        if (connection == null) {
            Logger.w(logTag, "connection is null, delete-DesktopSession failed");
            return null;
        }
        final DesktopSessionDeleteIq deleteIq = new DesktopSessionDeleteIq(sessionId);

        // The collector is registered before sending so that a reply arriving right after
        // sendStanza is not lost; the filter passes only stanzas whose id equals the request's id.
        StanzaCollector collector = connection.createStanzaCollector(new StanzaIdFilter(deleteIq.getStanzaId()));
        try{
            connection.sendStanza(deleteIq);
        }catch (Exception e) {
            e.printStackTrace();
            Logger.w(logTag, "encounter excp(fail) when delete-DesktopSession to server.");
            // Cancelling removes the collector from the connection; each exit taken after the
            // collector exists cancels it, either here, at the next cancel after nextResult, or in
            // its catch block.
            collector.cancel();
            return null;
        }
        DesktopSessionDeleteIq deleteSession;
        try{
            // Blocks the calling thread for up to the default reply timeout and yields null on
            // timeout, which the no-response branch below handles.
            deleteSession = collector.nextResult(SmackConfiguration.getDefaultReplyTimeout());
            collector.cancel();
        }catch(Exception e) {
            e.printStackTrace();
            Logger.w(logTag, "encounter excp(fail) when parse delete-DesktopSession result.");
            collector.cancel();
            return null;
        }

        if (deleteSession == null) {
            Logger.w(logTag, "encounter excp (no resp) when send delete-DesktopSession info.");
            return null;
        }
        if (deleteSession.getError() != null) {
            Logger.w(logTag, "encounter excp (err code) when send delete-DesktopSession info." + deleteSession.getError().toString());
            return null;
        }
        Akeychat.OpBaseResult result = deleteSession.getmResponse();
        // A reply without a response body counts as failure, the same as a nonzero return code.
        if (result == null || result.getReturnCode() != 0) {
            Logger.i(logTag, "delete-DesktopSession failed");
            return null;
        }
        else {
            Logger.i(logTag, "delete-DesktopSession successful");
            return "success";
        }
    }

    /**
     * Copies only the fields that are set in the protobuf message, checked with the has methods,
     * so unset fields keep OnlineSession's own defaults; a null message gives null.
     */
    public OnlineSession generateOneSession(Akeychat.DesktopDessionInfo info) {
        if(info == null) {
            Logger.w(logTag, "info is null");
            return null;
        }
        OnlineSession os = new OnlineSession();
        if(info.hasSessionid()) {
            os.setSessionid(info.getSessionid());
        }
        if (info.hasUsername()) {
            os.setUsername(info.getUsername());
        }
        if (info.hasDevicename()) {
            os.setDevicename(info.getDevicename());
        }
        if (info.hasPlatform()) {
            os.setPlatform(info.getPlatform());
        }
        if (info.hasAppversion()){
            os.setAppversion(info.getAppversion());
        }
        if (info.hasResource()) {
            os.setResource(info.getResource());
        }
        if (info.hasIp()) {
            os.setIp(info.getIp());
        }
        if (info.hasLastlogintime()) {
            os.setLastlogintime(info.getLastlogintime());
        }
        return os;
    }

    /**
     * Uses the same collector, send, wait and error-check sequence as deleteDesktopSessions and
     * returns null on any failure.
     */
    public OnlineSessionInfo queryOnlineDesktopSessions() {
        XMPPConnection connection = ConnectionHolder.XmppManager.getInstance().getConnection();
        if (connection == null) {
            Logger.w(logTag, "connection is null, query-OnlineSessions failed");
            return null;
        }
        final OnlineSessionQueryIq query = new OnlineSessionQueryIq(true);

        StanzaCollector collector = connection.createStanzaCollector(new StanzaIdFilter(query.getStanzaId()));
        try{
            connection.sendStanza(query);
        }catch (Exception e) {
            e.printStackTrace();
            Logger.w(logTag, "encounter excp(fail) when query-OnlineSessions to server.");
            collector.cancel();
            return null;
        }
        OnlineSessionQueryIq queryResult;
        try{
            queryResult = collector.nextResult(SmackConfiguration.getDefaultReplyTimeout());
            collector.cancel();
        }catch(Exception e) {
            e.printStackTrace();
            Logger.w(logTag, "encounter excp(fail) when parse query-OnlineSessions result.");
            collector.cancel();
            return null;
        }

        if (queryResult == null) {
            Logger.w(logTag, "encounter excp (no resp) when send query-OnlineSessions info.");
            return null;
        }
        if (queryResult.getError() != null) {
            Logger.w(logTag, "encounter excp (err code) when send query-OnlineSessions info." + queryResult.getError().toString());
            return null;
        }

        // The total count and the session list are taken straight from the reply IQ.
        OnlineSessionInfo info = new OnlineSessionInfo();
        info.setmTotalCount(queryResult.getmTotalCount());
        info.setmOnlineSessions(queryResult.getmOnlineSessions());
        return info;
    }




}
