package ak.event;

import java.util.List;

/**
 * The images (uris) of a chat.
 */
public class ImageListEvent {
    private final List<String> mListDatas;

    public ImageListEvent(List<String> listDatas) {
        this.mListDatas = listDatas;
    }

    public List<String> getmListDatas() {
        return mListDatas;
    }
}
