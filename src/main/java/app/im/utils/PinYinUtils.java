package app.im.utils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * Pinyin of Chinese names for sorting and search. Chars that are not Chinese are kept as they are.
 */
public class PinYinUtils {
    private static final HanyuPinyinOutputFormat FORMAT = new HanyuPinyinOutputFormat();

    static {
        FORMAT.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        FORMAT.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        FORMAT.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    /**
     * The full pinyin, lowercase and without tones, e.g. "张三a" gives "zhangsana"; null gives "".
     */
    public static String getPingYin(String text) {
        StringBuilder sb = new StringBuilder();
        if (text == null) {
            return "";
        }
        for (char c : text.toCharArray()) {
            String[] py = toPinyin(c);
            sb.append(py != null ? py[0] : String.valueOf(c));
        }
        return sb.toString();
    }

    /**
     * The first letter of each Chinese char's pinyin, e.g. "张三a" gives "zsa"; null gives "".
     */
    public static String getPinYinHeadChar(String text) {
        StringBuilder sb = new StringBuilder();
        if (text == null) {
            return "";
        }
        for (char c : text.toCharArray()) {
            String[] py = toPinyin(c);
            sb.append(py != null ? py[0].charAt(0) : c);
        }
        return sb.toString();
    }

    /**
     * The readings of a Chinese char (the first is the common one), or null for other chars.
     */
    private static String[] toPinyin(char c) {
        try {
            String[] py = PinyinHelper.toHanyuPinyinStringArray(c, FORMAT);
            return py != null && py.length > 0 ? py : null;
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            return null;
        }
    }
}
