// Stand-in for pjsua2 LogWriter (the native pjsip library is not available).
package org.pjsip.pjsua2;

public abstract class LogWriter {
    public abstract void write(LogEntry entry);
}
