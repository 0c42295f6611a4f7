package ak.im.module;

import com.asim.protobuf.Akeychat;

/**
 * The app server refused an upload token; mResult carries its return code and description.
 */
public class TokenException extends Exception {

    public final Akeychat.OpBaseResult mResult;

    public TokenException(Akeychat.OpBaseResult result) {
        super(result.getDescription());
        mResult = result;
    }
}
