// Stand-in for pjsua2 Account (the native pjsip library is not available): registers with the in-process SipNetwork.
package org.pjsip.pjsua2;

/**
 * A SIP account. create() registers it (when the config says register on add) and reports the
 * result through onRegState on the worker thread; calls to its URI arrive as onIncomingCall.
 */
public class Account {
    private static int nextId = 0;

    private AccountConfig config;
    private String key;
    private AccountInfo info;
    private boolean registered;

    public void create(AccountConfig cfg) throws Exception {
        create(cfg, false);
    }

    public synchronized void create(AccountConfig cfg, boolean makeDefault) throws Exception {
        String k = SipNetwork.key(cfg.getIdUri());
        if (k == null) {
            throw new Exception("Invalid URI (PJSIP_EINVALIDURI): " + cfg.getIdUri());
        }
        config = cfg;
        key = k;
        info = new AccountInfo(nextId++, cfg.getIdUri().trim(), false, 0, pjsip_status_code.PJSIP_SC_TRYING);
        if (cfg.getRegConfig().getRegisterOnAdd()) {
            setRegistration(true);
        }
    }

    /** Registers (renew) or unregisters; the result comes through onRegState. */
    public void setRegistration(boolean renew) throws Exception {
        if (key == null) {
            throw new Exception("Account not created (PJ_EINVALIDOP)");
        }
        registered = renew;
        long expires = renew ? config.getRegConfig().getTimeoutSec() : 0;
        info = new AccountInfo(info.getId(), info.getUri(), renew, expires, pjsip_status_code.PJSIP_SC_OK);
        if (renew) {
            SipNetwork.register(key, this);
        } else {
            SipNetwork.unregister(key, this);
        }
        SipNetwork.log("sip:" + key + ": " + (renew ? "registration" : "unregistration") + " success, status=200 (OK)");
        SipNetwork.post(() -> onRegState(new OnRegStateParam(pjsip_status_code.PJSIP_SC_OK, "OK", expires)));
    }

    public AccountInfo getInfo() throws Exception {
        if (info == null) {
            throw new Exception("Account not created (PJ_EINVALIDOP)");
        }
        return info;
    }

    public boolean isValid() {
        return key != null;
    }

    public void shutdown() {
        if (key != null) {
            SipNetwork.unregister(key, this);
            registered = false;
        }
    }

    public synchronized void delete() {
        shutdown();
        key = null;
    }

    String getUri() {
        return config == null ? null : config.getIdUri().trim();
    }

    boolean isRegistered() {
        return registered;
    }

    public void onRegState(OnRegStateParam prm) {
    }

    public void onIncomingCall(OnIncomingCallParam prm) {
    }

    public void onInstantMessage(OnInstantMessageParam prm) {
    }
}
