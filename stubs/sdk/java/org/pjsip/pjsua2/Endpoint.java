// Stand-in for pjsua2 Endpoint (the native pjsip library is not available): the library's life cycle over the in-process SipNetwork.
package org.pjsip.pjsua2;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class Endpoint {
    private static Endpoint instance;

    private final Set<Thread> registeredThreads = Collections.synchronizedSet(new HashSet<>());
    private final Map<String, VidCodecParam> vidCodecParams = new HashMap<>();
    private boolean created;
    private boolean started;
    private int transports;

    public Endpoint() {
        // A second Endpoint replaces the first here, whereas pjsua2 throws PJ_EEXISTS when an
        // instance already exists.
        instance = this;
    }

    public static Endpoint instance() throws Exception {
        if (instance == null) {
            throw new Exception("Library not created (PJ_EINVALIDOP)");
        }
        return instance;
    }

    public void libCreate() throws Exception {
        created = true;
        registeredThreads.add(Thread.currentThread());
    }

    public void libInit(EpConfig prm) throws Exception {
        if (!created) {
            throw new Exception("Library not created (PJ_EINVALIDOP)");
        }
        SipNetwork.setLogWriter(prm.getLogConfig().getWriter());
    }

    public int transportCreate(pjsip_transport_type_e type, TransportConfig cfg) throws Exception {
        if (!created) {
            throw new Exception("Library not created (PJ_EINVALIDOP)");
        }
        // Type and config are ignored and no socket is opened; each call only returns the next id,
        // starting at 0.
        return transports++;
    }

    public void libStart() throws Exception {
        started = true;
    }

    public boolean isStarted() {
        return started;
    }

    public void libDestroy() throws Exception {
        started = false;
        created = false;
        SipNetwork.setLogWriter(null);
    }

    public void delete() {
        if (instance == this) {
            instance = null;
        }
    }

    public boolean libIsThreadRegistered() {
        return registeredThreads.contains(Thread.currentThread())
                || "pjsua-worker".equals(Thread.currentThread().getName());
    }

    public void libRegisterThread(String name) throws Exception {
        registeredThreads.add(Thread.currentThread());
    }

    public CodecInfoVector videoCodecEnum() throws Exception {
        CodecInfoVector v = new CodecInfoVector();
        // Always these two codecs, whereas pjsua2 lists the video codecs its build supports.
        v.add(new CodecInfo("H264/97"));
        v.add(new CodecInfo("VP8/100"));
        return v;
    }

    public VidCodecParam getVideoCodecParam(String codecId) throws Exception {
        VidCodecParam p = vidCodecParams.get(codecId);
        return p != null ? p : new VidCodecParam();
    }

    public void setVideoCodecParam(String codecId, VidCodecParam param) throws Exception {
        vidCodecParams.put(codecId, param);
    }
}
