// Stand-in for pjsua2 CodecInfoVector (the native pjsip library is not available).
package org.pjsip.pjsua2;

import java.util.ArrayList;

public class CodecInfoVector {
    private final ArrayList<CodecInfo> list = new ArrayList<>();

    void add(CodecInfo info) {
        list.add(info);
    }

    public long size() {
        return list.size();
    }

    public CodecInfo get(int i) {
        return list.get(i);
    }
}
