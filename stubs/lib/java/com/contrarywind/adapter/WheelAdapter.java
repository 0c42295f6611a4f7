// Stand-in for Android-PickerView's WheelAdapter (com.contrarywind, not served by Maven Central).
package com.contrarywind.adapter;

/** The items a WheelView shows; each is drawn as its toString(). */
public interface WheelAdapter<T> {

    int getItemsCount();

    T getItem(int index);

    int indexOf(T o);
}
