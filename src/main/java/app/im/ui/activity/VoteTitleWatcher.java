/*
 * Tracks whether the vote title is blank: each emitted text sets titleEmpty, true for null or
 * whitespace-only text such as "  " and false otherwise.
 */
package app.im.ui.activity;

import ak.rx.BaseObserver;

import android.text.TextUtils;

class VoteTitleWatcher extends BaseObserver<CharSequence> {
    final LaunchVoteActivity activity;

    VoteTitleWatcher(LaunchVoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(CharSequence sequence) {
        if (sequence == null || TextUtils.isEmpty(sequence.toString().trim())) {
            activity.titleEmpty = true;
        } else {
            activity.titleEmpty = false;
        }
    }
}
