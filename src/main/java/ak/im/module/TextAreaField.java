/*
 * Describes a multi-line text field of a form: BaseField keeps the id, name and type, and this
 * class adds length limits and a hint, all set after construction.
 */
package ak.im.module;

/**
 * A multi-line text field.
 */
public class TextAreaField extends BaseField {
    /**
     * Length limits of the text; -1 means none.
     */
    private int minLen = -1;
    private int maxLen = -1;
    /**
     * Null until setHint is called.
     */
    private String hint;

    public TextAreaField(String id, String name, String type) {
        super(id, name, type);
    }

    public int getMinLen() {
        return minLen;
    }

    public void setMinLen(int minLen) {
        this.minLen = minLen;
    }

    public int getMaxLen() {
        return maxLen;
    }

    public void setMaxLen(int maxLen) {
        this.maxLen = maxLen;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }
}
