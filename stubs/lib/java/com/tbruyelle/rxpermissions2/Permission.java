// Stand-in for RxPermissions' Permission (com.tbruyelle.rxpermissions2, not served by Maven Central).
package com.tbruyelle.rxpermissions2;

/** The answer for one permission of a requestEach call. */
public class Permission {
    public final String name;
    public final boolean granted;

    public Permission(String name, boolean granted) {
        this.name = name;
        this.granted = granted;
    }

    @Override
    public String toString() {
        return "Permission{name='" + name + "', granted=" + granted + '}';
    }
}
