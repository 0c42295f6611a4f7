/*
 * Records a change under an int change id: termtype, fromtype and producttype each sit beside a
 * boolean has_..._change field, while std_termtype has none. Every field is a plain int or boolean
 * set on its own, and no setter updates another field, so a flag and its value only agree if the
 * caller sets both.
 */
package org.fenratia.srpaas.entry;

public class SameTermChangeInfo {
    private int changeid;
    private boolean has_termtype_change;
    private int termtype;
    private boolean has_fromtype_change;
    private int fromtype;
    private boolean has_producttype_change;
    private int producttype;
    /**
     * Unlike the three type fields above, this one has no companion change flag.
     */
    private int std_termtype;

    public int getChangeid() {
        return changeid;
    }

    public int getFromtype() {
        return fromtype;
    }

    public int getProducttype() {
        return producttype;
    }

    public int getStd_termtype() {
        return std_termtype;
    }

    public int getTermtype() {
        return termtype;
    }

    public boolean isHas_fromtype_change() {
        return has_fromtype_change;
    }

    public boolean isHas_producttype_change() {
        return has_producttype_change;
    }

    public boolean isHas_termtype_change() {
        return has_termtype_change;
    }

    public void setChangeid(int changeid) {
        this.changeid = changeid;
    }

    public void setFromtype(int fromtype) {
        this.fromtype = fromtype;
    }

    public void setHas_fromtype_change(boolean has_fromtype_change) {
        this.has_fromtype_change = has_fromtype_change;
    }

    public void setHas_producttype_change(boolean has_producttype_change) {
        this.has_producttype_change = has_producttype_change;
    }

    /**
     * Sets only the flag; termtype is left as it was, just as setTermtype leaves this flag
     * untouched.
     */
    public void setHas_termtype_change(boolean has_termtype_change) {
        this.has_termtype_change = has_termtype_change;
    }

    public void setProducttype(int producttype) {
        this.producttype = producttype;
    }

    public void setStd_termtype(int std_termtype) {
        this.std_termtype = std_termtype;
    }

    public void setTermtype(int termtype) {
        this.termtype = termtype;
    }
}
