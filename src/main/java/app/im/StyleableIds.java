/*
 * Copies the Emojicon attribute set and its index constants from R.styleable.
 */
package app.im;

/**
 * 样式属性 id。aapt 生成的 R.styleable 的值，名字与代码中读取的一致。
 */
public final class StyleableIds {
    /**
     * The array is the attribute-id list handed to obtainStyledAttributes; each Emojicon_ constant
     * below is an index into that array and into the TypedArray it returns.
     */
    public static final int[] Emojicon = R.styleable.Emojicon;
    public static final int Emojicon_emojiconAlignment = R.styleable.Emojicon_emojiconAlignment;
    public static final int Emojicon_emojiconSize = R.styleable.Emojicon_emojiconSize;
    public static final int Emojicon_emojiconUseSystemDefault = R.styleable.Emojicon_emojiconUseSystemDefault;
}
