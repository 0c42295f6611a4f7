/*
 * Provides shared defaults: an empty int array and the app logo resource id.
 */
package app.im;

/**
 * 默认值和默认资源类。
 */

public final class AppDefaults {

    public static final int[] emptyIntArray = new int[0];
    public static final int appLogoResId = DrawableIds.ic_app_logo;
}
