package ak.im.module;

import java.util.ArrayList;

/**
 * A field to pick one of the given values.
 */
public class SelectField extends BaseField {
    private ArrayList<String> values;

    public SelectField(String id, String name, String type) {
        super(id, name, type);
    }

    public ArrayList<String> getValues() {
        return values;
    }

    public void setValues(ArrayList<String> values) {
        this.values = values;
    }
}
