/*
 * Passes every PJSUA2 log message to the app logger under tag "AK-SIP". When a message contains
 * "Terminated", it first has VoIpManager dump the current call's info.
 */
package org.pjsip.pjsua2.app;

import app.im.utils.Logger;

import org.pjsip.pjsua2.LogEntry;
import org.pjsip.pjsua2.LogWriter;

public class SipLogWriter extends LogWriter {

    @Override
    public void write(LogEntry entry) {
        String str = entry.getMsg();
        if(str!=null){
            if(str.contains("Terminated")){
                SipCall call = VoIpManager.getInstance().getmCurrentCall();
                VoIpManager.getInstance().dumpCurrentCallInfo(call,"terminate");
            }
        }
        Logger.i("AK-SIP",entry.getMsg());
    }
}
