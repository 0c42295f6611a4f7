package app.im;

/**
 * 动画样式资源 id（PopupWindow.setAnimationStyle）。aapt 生成的 R.style 的值，名字与代码中读取的一致。
 */
public final class AnimationRes {
    public static final int anim_popup_dir = R.style.anim_popup_dir;
}
