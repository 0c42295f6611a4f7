/*
 * Holds a term id, a permission flag and a sponsor type code, with camel-case accessors over
 * lowercase fields.
 */
package org.fenratia.srpaas.entry;

public class PermissionHandUp {
    private int sponsortype;
    private int permissionstermid;
    private boolean ispermission;

    /**
     * Sets only the term id and the flag; sponsortype stays 0 until setSponsorType is called, and
     * no no-argument constructor exists.
     */
    public PermissionHandUp(int permissionstermid, boolean ispermission){
        this.permissionstermid = permissionstermid;
        this.ispermission = ispermission;
    }

    public int getPermissionsTermId() {
        return permissionstermid;
    }

    public int getSponsorType() {
        return sponsortype;
    }

    public boolean isIspermission() {
        return ispermission;
    }

    public void setIspermission(boolean ispermission) {
        this.ispermission = ispermission;
    }

    public void setPermissionsTermId(int permissionstermid) {
        this.permissionstermid = permissionstermid;
    }

    public void setSponsorType(int sponsortype) {
        this.sponsortype = sponsortype;
    }
}
