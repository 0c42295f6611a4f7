package org.fenratia.huijian.hd.basemodule.entry;

/** Outcome of a box request: 100 and 200 mean done. */
public class ResultEntry {
    private int code;

    public int getCode() {
        return code;
    }

    @Override
    public String toString() {
        return "ResultEntry{" +
                "code=" + code +
                '}';
    }
}
