/*
 * Service stub that forwards each unstable-chat call event (call, accept, busy, config, destroy,
 * hangup, heart) to the matching AKCoreService method. It passes the JID, call id and name
 * unchanged and holds no state beyond the service reference.
 */
package ak.im.service;

import ak.aidl.ServiceStubs;

class UnstableChatCallbackAdapter extends ServiceStubs.ServiceStub {
    final AKCoreService service;
    UnstableChatCallbackAdapter(final AKCoreService service) {
        super();
        this.service = service;
    }

    @Override
    public void make_unstablechat_call(String str_toJid, String str_callID, String str_name) {
        // Outgoing calls go through the static makeUnstablechatCall helper, with the service
        // passed in explicitly; every other event is an instance call on the service.
        AKCoreService.makeUnstablechatCall(service,str_toJid,str_callID,str_name);
    }

    @Override
    public void unstablechat_accept(String str_fromJid, String str_callID, String str_name) {
        service.unstablechatAccept(str_fromJid,str_callID,str_name);
    }

    @Override
    public void unstablechat_busy(String str_fromJid, String str_callID, String str_name) {
        service.unstablechatBusy(str_fromJid,str_callID,str_name);
    }

    @Override
    public void unstablechat_config(String str_fromJid, String str_callID, String str_name) {
        service.unstablechatConfig(str_fromJid,str_callID,str_name);
    }

    @Override
    public void unstablechat_destroy(String str_fromJid, String str_callID, String str_name) {
        service.unstablechat_destroy_(str_fromJid,str_callID,str_name);
    }

    @Override
    public void unstablechat_hangup(String str_fromJid, String str_callID, String str_name) {
        service.unstablechatHangup(str_fromJid,str_callID,str_name);
    }

    @Override
    public void unstablechat_heart(String str_fromJid, String str_callID, String str_name) {
        service.unstablechat_heart_(str_fromJid,str_callID,str_name);
    }
}
