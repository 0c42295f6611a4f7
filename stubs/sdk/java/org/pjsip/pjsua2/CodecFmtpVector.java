// Stand-in for pjsua2 CodecFmtpVector (the native pjsip library is not available).
package org.pjsip.pjsua2;

import java.util.ArrayList;

public class CodecFmtpVector {
    private final ArrayList<CodecFmtp> list = new ArrayList<>();

    void add(CodecFmtp fmtp) {
        list.add(fmtp);
    }

    public long size() {
        return list.size();
    }

    public CodecFmtp get(int i) {
        return list.get(i);
    }
}
