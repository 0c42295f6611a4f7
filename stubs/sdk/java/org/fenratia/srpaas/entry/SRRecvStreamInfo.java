// Stand-in for the SR PaaS SDK's receive-stream statistics bean (the native SDK is not available).
package org.fenratia.srpaas.entry;

/**
 * Statistics of one received stream; the app only passes these through.
 */
public class SRRecvStreamInfo {
}
