// Stand-in for pjsua2 CallMediaInfoVector (the native pjsip library is not available).
package org.pjsip.pjsua2;

import java.util.ArrayList;

public class CallMediaInfoVector {
    private final ArrayList<CallMediaInfo> list = new ArrayList<>();

    void add(CallMediaInfo info) {
        list.add(info);
    }

    public long size() {
        return list.size();
    }

    public CallMediaInfo get(int i) {
        return list.get(i);
    }
}
