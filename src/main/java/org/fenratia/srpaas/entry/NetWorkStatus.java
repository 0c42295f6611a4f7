/*
 * Pairs an upload status and a download status as ints, set either through the setters or the
 * two-argument constructor.
 */
package org.fenratia.srpaas.entry;

public class NetWorkStatus {

    private int network_upload_status;
    private int network_download_status;

    /**
     * Leaves both statuses at 0 until the setters are called.
     */
    public NetWorkStatus() {
    }

    public int getNetwork_download_status() {
        return network_download_status;
    }

    public int getNetwork_upload_status() {
        return network_upload_status;
    }

    public void setNetwork_download_status(int network_download_status) {
        this.network_download_status = network_download_status;
    }

    public void setNetwork_upload_status(int network_upload_status) {
        this.network_upload_status = network_upload_status;
    }

    /**
     * Takes upload first, then download, the reverse of the getter order; new NetWorkStatus(1, 2)
     * gives upload 1 and download 2.
     */
    public NetWorkStatus(int network_upload_status, int network_download_status) {
        this.network_upload_status = network_upload_status;
        this.network_download_status = network_download_status;
    }

}
