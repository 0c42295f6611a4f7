/*
 * Observer used by BotInfoPresenterImpl: each emitted integer posts an AKBotEvent with the
 * presenter's botName, errors only print a stack trace, and completion does nothing.
 */
package app.presenter.impl;

import app.event.AKBotEvent;
import app.im.utils.EventHelper;
import ak.rx.BaseObserver;

class EventSendObserver extends BaseObserver<Integer> {
    final BotInfoPresenterImpl presenter;
    EventSendObserver(BotInfoPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
    }

    @Override
    public void onComplete() {

    }
    @Override
    public void onNext(Integer integer) {
        EventHelper.sendEvent(new AKBotEvent(presenter.botName,"vaASDFA"));
    }

}
