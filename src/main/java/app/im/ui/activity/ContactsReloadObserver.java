/*
 * Forwards every emitted event, whatever its value, to the host fragment's reloadContacts.
 */
package app.im.ui.activity;

import ak.rx.BaseObserver;

/**
 * 收到事件后重新加载联系人
 */
class ContactsReloadObserver extends BaseObserver<Object> {
    final AttachFragment host;

    ContactsReloadObserver(AttachFragment host) {
        this.host = host;
    }

    @Override
    public void onNext(Object p0) {
        host.reloadContacts();
    }
}
