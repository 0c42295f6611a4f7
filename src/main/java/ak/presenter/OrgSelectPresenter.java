package ak.presenter;

import ak.im.module.OrganizationBean;

import java.util.ArrayList;

/**
 * Walks the organisation tree for the organisation picker, one level at a time.
 */
public interface OrgSelectPresenter {

    /**
     * Shows the level under org (null: the top level, read from the server).
     */
    ArrayList<OrganizationBean> queryOrgs(OrganizationBean org);

    /**
     * Up one level; at the top the picker closes.
     */
    void handleBack();

    /**
     * Straight back to the top level.
     */
    void handleOrgBack();

    OrganizationBean getCurrentOrg();

    void destroy();
}
