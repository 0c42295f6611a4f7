// Stand-in for pjsua2 AudioMedia (the native pjsip library is not available).
package org.pjsip.pjsua2;

/**
 * An audio port of the conference bridge. The stand-in carries no sound; it keeps the levels and
 * the ports it transmits to.
 */
public class AudioMedia {
    private final java.util.Set<AudioMedia> sinks = new java.util.HashSet<>();
    private float txLevel = 1f;
    private float rxLevel = 1f;

    public void startTransmit(AudioMedia sink) throws Exception {
        sinks.add(sink);
    }

    public void stopTransmit(AudioMedia sink) throws Exception {
        sinks.remove(sink);
    }

    public void adjustTxLevel(float level) throws Exception {
        txLevel = level;
    }

    public void adjustRxLevel(float level) throws Exception {
        rxLevel = level;
    }

    public float getTxLevel() {
        return txLevel;
    }

    public float getRxLevel() {
        return rxLevel;
    }
}
