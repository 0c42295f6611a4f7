package org.fenratia.huijian.hd.basemodule.entry.initialize.request;

/** A message that carries one switch, e.g. {"value": true} for the camera mirror. */
public class RSingleValueBool {
    private boolean value;

    public boolean isValue() {
        return value;
    }
}
