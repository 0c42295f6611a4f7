package ak.im.module;

/**
 * A date and time field.
 */
public class DateTimeField extends BaseField {

    public DateTimeField(String id, String name, String type) {
        super(id, name, type);
    }
}
