package app.im.utils;

import ak.im.module.Server;

import io.reactivex.functions.Function;

/**
 * Rx mapper that hands each Server to ActivityNavigator.processServer and then emits that same
 * instance.
 */
public final class ServerMapper implements Function {
    public static final ServerMapper INSTANCE = new ServerMapper();

    private ServerMapper() {
    }

    @Override
    public final Object apply(Object object) throws Exception {
        // Any input that is not a Server throws ClassCastException.
        Server server = (Server) object;
        ActivityNavigator.processServer(server);
        return server;
    }
}
