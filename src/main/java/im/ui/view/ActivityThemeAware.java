package im.ui.view;

import com.uber.autodispose.AutoDisposeConverter;

/**
 * A screen whose Rx streams end with it: bindAutoDispose() gives the converter that disposes a
 * stream when the screen is destroyed.
 */
public interface ActivityThemeAware {

    <X> AutoDisposeConverter<X> bindAutoDispose();
}
