package ak.im.module;

/**
 * A field to pick a department.
 */
public class DepartmentField extends BaseField {

    public DepartmentField(String id, String name, String type) {
        super(id, name, type);
    }
}
