package ak.im.ui.view.contract;

/**
 * The organisation picker screen (OrganizationSelectActivity).
 */
public interface OrganizationSelectView extends OrgSelectView {
}
