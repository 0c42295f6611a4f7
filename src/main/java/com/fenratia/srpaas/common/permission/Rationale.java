package com.fenratia.srpaas.common.permission;

/**
 * A permission request held back to explain it first: resume() asks the system, cancel() reports
 * the permissions denied.
 */
public interface Rationale {

    void cancel();

    void resume();
}
