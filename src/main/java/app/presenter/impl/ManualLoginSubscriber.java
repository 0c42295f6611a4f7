/*
 * Receives the answer to the login name query for ManualLoginPresenter. A zero code sends the held
 * LoginEvent on through EventHelper. A non-zero code, or a failure of the stream, becomes a
 * LoginResultEvent for the presenter's handleLoginResult, so every outcome except success ends in
 * that one method.
 */
package app.presenter.impl;

import ak.im.module.DiscoverException;
import ak.im.sdk.manager.UserManager;
import ak.rx.BaseObserver;
import ak.smack.LoginResultEvent;
import app.event.LoginEvent;
import app.im.StringRes;
import app.im.utils.CommonUtils2;
import app.im.utils.EventHelper;
import app.im.utils.Logger;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLException;

/**
 * Takes the answer of the login name query: a name found hands the login on to the core service
 * (the LoginEvent); any other answer or a failure ends the login with a LoginResultEvent.
 */
class ManualLoginSubscriber extends BaseObserver<UserManager.UserNameQueryResult> {
    final ManualLoginPresenter presenter;
    final LoginEvent loginEvent;

    ManualLoginSubscriber(ManualLoginPresenter presenter, LoginEvent loginEvent) {
        super();
        this.presenter = presenter;
        this.loginEvent = loginEvent;
    }

    @Override
    public void onNext(UserManager.UserNameQueryResult result) {
        // Any non-zero answer passes the query's own code and description on unchanged.
        if (result.code == 0) {
            Logger.i("IManualLoginPresenterImpl", "login name found, go on:" + loginEvent.getLoginType());
            EventHelper.sendEvent(loginEvent);
        } else {
            presenter.handleLoginResult(new LoginResultEvent(result.code, result.description));
        }
    }

    @Override
    public void onError(Throwable e) {
        Logger.w("IManualLoginPresenterImpl", "query login name failed:" + e);
        LoginResultEvent event;
        // The checks run in this order: a discovery failure gives 911; connect, timeout and
        // unknown-host errors give 913; an SSL failure gives 911; and any other error also gives
        // 911, each with its own message.
        if (e instanceof DiscoverException) {
            event = new LoginResultEvent(911, CommonUtils2.getStrByResId(StringRes.pls_choose_a_server));
        } else if (e instanceof ConnectException || e instanceof SocketTimeoutException
                || e instanceof UnknownHostException) {
            event = new LoginResultEvent(913, CommonUtils2.getStrByResId(StringRes.bad_network_environment));
        } else if (e instanceof SSLException) {
            event = new LoginResultEvent(911, CommonUtils2.getStrByResId(StringRes.ssl_handshake_failed));
        } else {
            event = new LoginResultEvent(911, CommonUtils2.getStrByResId(StringRes.discover_server_unavailable));
        }
        presenter.handleLoginResult(event);
    }
}
