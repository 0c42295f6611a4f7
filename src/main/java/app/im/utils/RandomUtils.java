package app.im.utils;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RandomUtils {

    /**
     * The digits "0" to "9", each once, in random order (for a scrambled PIN pad).
     */
    public static List<String> randomArr() {
        List<String> digits = new ArrayList<>(10);
        for (int i = 0; i < 10; i++) {
            digits.add(String.valueOf(i));
        }
        Collections.shuffle(digits, new SecureRandom());
        return digits;
    }
}
