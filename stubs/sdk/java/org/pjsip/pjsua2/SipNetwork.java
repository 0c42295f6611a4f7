// Stand-in for the SIP network pjsua2 talks to (registrar and proxy): accounts of this process register by their SIP URI, calls between them are routed here.
package org.pjsip.pjsua2;

import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The registrar and proxy of the stand-in: an account registers under "user@host:port" of its id
 * URI, and an INVITE to a URI reaches the account registered under the same key (or, for a
 * conference server, under "*@host:port"). All callbacks
 * (onRegState, onIncomingCall, onCallState, onCallMediaState) run on one worker thread, in order,
 * as pjsip's own worker thread runs them.
 */
final class SipNetwork {
    private static final ExecutorService worker = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "pjsua-worker");
        t.setDaemon(true);
        return t;
    });
    private static final Map<String, Account> registered = new ConcurrentHashMap<>();
    private static final Map<Integer, Session> sessions = new ConcurrentHashMap<>();
    /** Call ids are unique in the process; they start above the small ids an app may pass. */
    private static final AtomicInteger callIds = new AtomicInteger(100);
    private static volatile LogWriter logWriter;

    private SipNetwork() {
    }

    /** One call between two parties, as both sides see it. */
    static final class Session {
        final int id;
        final Account callerAccount;
        final Account calleeAccount;
        final String callerUri;
        final String calleeUri;
        final boolean video;
        volatile Call caller;
        volatile Call callee;
        volatile pjsip_inv_state state = pjsip_inv_state.PJSIP_INV_STATE_CALLING;
        volatile pjsip_status_code lastStatus = pjsip_status_code.PJSIP_SC_TRYING;
        volatile boolean media;

        Session(int id, Account callerAccount, Account calleeAccount, String callerUri, String calleeUri,
                boolean video) {
            this.id = id;
            this.callerAccount = callerAccount;
            this.calleeAccount = calleeAccount;
            this.callerUri = callerUri;
            this.calleeUri = calleeUri;
            this.video = video;
        }
    }

    static void post(Runnable task) {
        worker.execute(() -> {
            try {
                task.run();
            } catch (Throwable t) {
                t.printStackTrace();
            }
        });
    }

    /** "user@host:port" of a SIP URI (display name, brackets, "sip:" and parameters dropped). */
    static String key(String uri) {
        if (uri == null) {
            return null;
        }
        int start = uri.indexOf("sip:");
        if (start < 0) {
            return null;
        }
        String s = uri.substring(start + 4);
        int end = s.length();
        for (char c : new char[]{';', '>', ' '}) {
            int i = s.indexOf(c);
            if (i >= 0 && i < end) {
                end = i;
            }
        }
        s = s.substring(0, end).trim().toLowerCase(Locale.ROOT);
        return s.indexOf('@') > 0 ? s : null;
    }

    static void register(String key, Account account) {
        registered.put(key, account);
    }

    static void unregister(String key, Account account) {
        registered.remove(key, account);
    }

    /** The account registered under the URI's key, else a conference server's "*@host:port". */
    static Account lookup(String uri) {
        String key = key(uri);
        if (key == null) {
            return null;
        }
        Account account = registered.get(key);
        return account != null ? account : registered.get("*" + key.substring(key.indexOf('@')));
    }

    static Session newSession(Account callerAccount, Account calleeAccount, String callerUri, String calleeUri,
                              boolean video) {
        Session s = new Session(callIds.incrementAndGet(), callerAccount, calleeAccount, callerUri, calleeUri, video);
        sessions.put(s.id, s);
        return s;
    }

    static Session session(int id) {
        return sessions.get(id);
    }

    static void endSession(Session s) {
        sessions.remove(s.id);
    }

    static void setLogWriter(LogWriter writer) {
        logWriter = writer;
    }

    static void log(String msg) {
        LogWriter writer = logWriter;
        if (writer != null) {
            writer.write(new LogEntry(4, msg));
        }
    }
}
