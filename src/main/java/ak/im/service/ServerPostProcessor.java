package ak.im.service;

import ak.im.module.Server;
import app.im.utils.ActivityNavigator;

import io.reactivex.functions.Function;

/**
 * Stateless RxJava step: runs ActivityNavigator.processServer on each Server and passes the same
 * object downstream.
 */
public final class ServerPostProcessor implements Function {
    public static final ServerPostProcessor INSTANCE = new ServerPostProcessor();

    private ServerPostProcessor() {
    }

    @Override
    public final Object apply(Object serverObject) throws Exception {
        Server server = (Server) serverObject;
        ActivityNavigator.processServer(server);
        return server;
    }
}
