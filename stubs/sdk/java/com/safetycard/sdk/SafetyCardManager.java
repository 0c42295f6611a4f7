// Stands in for the safety-card (secure TF card) vendor SDK: reads the serial number of the card in the slot.
package com.safetycard.sdk;

import java.io.IOException;

/**
 * The card in the device's slot. The stand-in has no reader: the card is the one put in with
 * insertCard (none at start), and reading with no card fails as the SDK does.
 */
public class SafetyCardManager {

    private static final SafetyCardManager INSTANCE = new SafetyCardManager();

    private volatile String cardSN;

    public static SafetyCardManager getInstance() {
        return INSTANCE;
    }

    private SafetyCardManager() {
    }

    public void insertCard(String sn) {
        cardSN = sn;
    }

    public void removeCard() {
        cardSN = null;
    }

    /**
     * The serial number of the card in the slot; IOException when there is none.
     */
    public String readCardSN() throws IOException {
        String sn = cardSN;
        if (sn == null) {
            throw new IOException("no safety card");
        }
        return sn;
    }
}
