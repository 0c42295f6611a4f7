package ak.event;

import ak.im.module.EnterpriseInfo;

/**
 * An enterprise (server) was chosen.
 */
public class EnterpriseChosenEvent {
    public final EnterpriseInfo info;

    public EnterpriseChosenEvent(EnterpriseInfo info) {
        this.info = info;
    }
}
