package app.im;

/**
 * 颜色资源 id。aapt 生成的 R.color 的值，名字与代码中读取的一致。
 */
public final class ColorRes {
}
