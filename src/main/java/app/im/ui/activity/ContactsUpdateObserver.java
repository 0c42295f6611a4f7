/*
 * Ignores the emitted value and calls the host fragment's updateContacts for each event.
 */
package app.im.ui.activity;

import ak.rx.BaseObserver;

/**
 * 收到事件后更新联系人
 */
class ContactsUpdateObserver extends BaseObserver<Object> {
    final AttachFragment host;

    ContactsUpdateObserver(AttachFragment host) {
        this.host = host;
    }

    @Override
    public void onNext(Object p0) {
        host.updateContacts();
    }
}
