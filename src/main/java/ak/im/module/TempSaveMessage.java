package ak.im.module;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 草稿: what was typed in each chat but not sent, keyed by the chat's with; kept while the app
 * runs. The burn mode and the users @-mentioned in the draft are kept beside the text.
 */
public class TempSaveMessage {
    private static final TempSaveMessage INSTANCE = new TempSaveMessage();

    private final Map<String, String> tempSaveMapList = new HashMap<>();
    private final Map<String, String> tempSaveForBurnList = new HashMap<>();
    private final Map<String, List<String>> tempSaveForAtMessageUserList = new HashMap<>();

    private TempSaveMessage() {
    }

    public static TempSaveMessage getInstance() {
        return INSTANCE;
    }

    public Map<String, String> getTempSaveMapList() {
        return tempSaveMapList;
    }

    public Map<String, String> getTempSaveForBurnList() {
        return tempSaveForBurnList;
    }

    public Map<String, List<String>> getTempSaveForAtMessageUserList() {
        return tempSaveForAtMessageUserList;
    }
}
