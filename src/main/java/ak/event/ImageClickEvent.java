package ak.event;

/**
 * An image of the chat's image grid was tapped.
 */
public class ImageClickEvent {
    public final int position;

    public ImageClickEvent(int position) {
        this.position = position;
    }
}
