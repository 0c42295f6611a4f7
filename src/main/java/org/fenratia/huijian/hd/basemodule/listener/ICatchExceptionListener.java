package org.fenratia.huijian.hd.basemodule.listener;

/** Told by ExceptionHandler after it has caught an uncaught exception. */
public interface ICatchExceptionListener {

    void exceptionNotif();
}
