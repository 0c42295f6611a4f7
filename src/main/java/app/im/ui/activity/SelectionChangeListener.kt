/*
 * Selection listener that, after each selection change, enables swipe-back exactly when the
 * activity's multiResult is non-empty.
 */
package app.im.ui.activity

import ak.im.ui.adapter.BaseSelectableAdapterAbs

class SelectionChangeListener(private val activity: CustomSelectableActivity,
                              private val mode: BaseSelectableAdapterAbs.SelectMode?,
                              private val selected: List<*>,
                              private val all: List<*>) : BaseSelectableAdapterAbs.OnSelectedListener {

    override fun onSelected(mode: BaseSelectableAdapterAbs.Operation, position: Int, selected: Boolean) {
        activity.setSwipeBackEnable(!activity.multiResult.isEmpty())
    }
}
