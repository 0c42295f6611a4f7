/*
 * Gives access to the IBaseActivity helper an object uses.
 */
package app.im.ui.activity;

public interface HasBaseActivity {

    IBaseActivity getIBaseActivity();
}
