// Stand-in for the SR PaaS SDK's REST callback OnMeetingDetailInfoCallBack (the SDK is not available).
package org.fenratia.srpaas.http.callback;

/**
 * Handed through to HttpServiceImpl; nothing in the app implements or calls a member of it.
 */
public interface OnMeetingDetailInfoCallBack {
}
