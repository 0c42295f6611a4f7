// Stand-in for the SR PaaS SDK's meeting-list entry bean (the native SDK is not available).
package org.fenratia.srpaas.entry;

/**
 * One meeting of a meeting list; the app only holds these in lists.
 */
public class ConferenceInfo {
}
