// Stand-in for the SR PaaS SDK's send-stream statistics bean (the native SDK is not available).
package org.fenratia.srpaas.entry;

/**
 * Statistics of one sent stream; the app only passes these through.
 */
public class SRSendStreamInfo {
}
