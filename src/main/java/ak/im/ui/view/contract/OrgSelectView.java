package ak.im.ui.view.contract;

import ak.im.module.OrganizationBean;
import app.im.ui.activity.IBaseActivity;

import com.uber.autodispose.AutoDisposeConverter;

import java.util.ArrayList;

/**
 * The organisation picker as OrgSelectPresenterImpl drives it.
 */
public interface OrgSelectView {

    IBaseActivity getIBaseActivity();

    <X> AutoDisposeConverter<X> bindAutoDispose();

    void finishActivity();

    void refreshViewAfterQueryFailed();

    /**
     * The organisations of the level now shown.
     */
    void refreshViewAfterQuerySuccess(ArrayList<OrganizationBean> list);
}
