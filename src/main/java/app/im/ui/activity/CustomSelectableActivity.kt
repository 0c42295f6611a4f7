package app.im.ui.activity

/**
 * A list screen whose rows are picked through a BaseSelectableAdapterAbs; multiResult holds the
 * picked ones. SelectionChangeListener turns swipe-back on and off as they change, and
 * BackPressClickListener closes it the way the back key does.
 */
abstract class CustomSelectableActivity : SwipeBackActivity() {

    abstract val multiResult: Collection<*>
}
