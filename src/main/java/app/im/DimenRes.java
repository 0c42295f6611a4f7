/*
 * Each constant copies the id of the R.dimen entry with the same name, so the code reads dimension
 * ids from one class. A removed or renamed dimension fails to compile here.
 */
package app.im;

/**
 * 尺寸资源 id。aapt 生成的 R.dimen 的值，名字与代码中读取的一致。
 */
public final class DimenRes {
    /**
     * Ids only; a pixel size comes from a Resources lookup.
     */
    public static final int multi_select_view_height = R.dimen.multi_select_view_height;
    public static final int title_body_height = R.dimen.title_body_height;
    public static final int empty_download_drawable_top_margin = R.dimen.empty_download_drawable_top_margin;
    public static final int empty_download_drawable_txt_padding = R.dimen.empty_download_drawable_txt_padding;
    public static final int shadow_width = R.dimen.shadow_width;
    public static final int slidingmenu_offset = R.dimen.slidingmenu_offset;
    public static final int folder_preview_item_divider_ml = R.dimen.folder_preview_item_divider_ml;
    public static final int folder_preview_item_divider_mr = R.dimen.folder_preview_item_divider_mr;
}
