package com.fenratia.srpaas.video.passsdk.manages;

import java.util.List;

/**
 * Answer of ThirdApi.getParticipantInfoList: the members of the current meeting, or an error code
 * and message.
 */
public interface OnGetParticipantInfoListener {

    void onSuccess(List<Participant> participants);

    void onFailed(int code, String msg);
}
