package com.fenratia.srpaas.common.permission;

/**
 * Asked to explain a request before it is sent, when the system says an explanation is due.
 */
public interface RationaleListener {

    void showRequestPermissionRationale(int requestCode, Rationale rationale);
}
