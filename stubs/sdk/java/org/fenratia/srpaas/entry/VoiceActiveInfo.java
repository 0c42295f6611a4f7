// Stand-in for the SR PaaS SDK's active-speaker bean (the native SDK is not available).
package org.fenratia.srpaas.entry;

/**
 * One speaking terminal and its audio energy.
 */
public class VoiceActiveInfo {

    private int talk_id;
    private int energy;

    public int getTalk_id() {
        return talk_id;
    }

    public int getEnergy() {
        return energy;
    }
}
