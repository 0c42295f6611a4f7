package ak.im.module;

/**
 * An emoji of the emoji panel: its image id and the text that stands for it.
 */
public class ChatEmoji {
    private int id;
    private String character;

    public ChatEmoji() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCharacter() {
        return character;
    }

    public void setCharacter(String character) {
        this.character = character;
    }
}
