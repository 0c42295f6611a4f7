// Stand-in for Android-PickerView's OnItemSelectedListener (com.contrarywind, not served by Maven Central).
package com.contrarywind.listener;

/** Told the index a WheelView settles on after the user scrolled it. */
public interface OnItemSelectedListener {

    void onItemSelected(int index);
}
