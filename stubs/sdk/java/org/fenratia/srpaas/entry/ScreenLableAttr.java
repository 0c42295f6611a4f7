// Stand-in for the SR PaaS SDK's screen-annotation bean (the native SDK is not available).
package org.fenratia.srpaas.entry;

/**
 * One annotation stroke on a shared screen: its box (in the sender's resolution), size, colour,
 * line type and the terminal that drew it.
 */
public class ScreenLableAttr {

    private double leftuppoints_x;
    private double leftuppoints_y;
    private double rightdownpoints_x;
    private double rightdownpoints_y;
    private int resolution_x;
    private int resolution_y;
    private int lablesize;
    private int labelterid;
    private int operatetype;
    private int labletype;
    private int lablecolor;
    private int linetype;

    public double getLeftuppoints_x() {
        return leftuppoints_x;
    }

    public void setLeftuppoints_x(double leftuppoints_x) {
        this.leftuppoints_x = leftuppoints_x;
    }

    public double getLeftuppoints_y() {
        return leftuppoints_y;
    }

    public void setLeftuppoints_y(double leftuppoints_y) {
        this.leftuppoints_y = leftuppoints_y;
    }

    public double getRightdownpoints_x() {
        return rightdownpoints_x;
    }

    public void setRightdownpoints_x(double rightdownpoints_x) {
        this.rightdownpoints_x = rightdownpoints_x;
    }

    public double getRightdownpoints_y() {
        return rightdownpoints_y;
    }

    public void setRightdownpoints_y(double rightdownpoints_y) {
        this.rightdownpoints_y = rightdownpoints_y;
    }

    public int getResolution_x() {
        return resolution_x;
    }

    public void setResolution_x(int resolution_x) {
        this.resolution_x = resolution_x;
    }

    public int getResolution_y() {
        return resolution_y;
    }

    public void setResolution_y(int resolution_y) {
        this.resolution_y = resolution_y;
    }

    public int getLablesize() {
        return lablesize;
    }

    public void setLablesize(int lablesize) {
        this.lablesize = lablesize;
    }

    public int getLabelterid() {
        return labelterid;
    }

    public void setLabelterid(int labelterid) {
        this.labelterid = labelterid;
    }

    public int getOperatetype() {
        return operatetype;
    }

    public void setOperatetype(int operatetype) {
        this.operatetype = operatetype;
    }

    public int getLabletype() {
        return labletype;
    }

    public void setLabletype(int labletype) {
        this.labletype = labletype;
    }

    public int getLablecolor() {
        return lablecolor;
    }

    public void setLablecolor(int lablecolor) {
        this.lablecolor = lablecolor;
    }

    public int getLinetype() {
        return linetype;
    }

    public void setLinetype(int linetype) {
        this.linetype = linetype;
    }
}
