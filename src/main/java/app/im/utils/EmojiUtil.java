/*
 * Holds two static emoji sets and turns bracket tokens in text into image spans. loadEmojiData,
 * reached through initAKEmotionData, rebuilds the akey set from a string list and the face set
 * from two parallel fixed arrays. It registers each face token in emojiByCharacter and slices both
 * sets into padded pages that end in a delete entry. getExpressionString and getMotionCount read
 * only emojiByCharacter, so they find no known tokens until data has been loaded.
 */
package app.im.utils;

import app.im.DrawableIds;
import ak.im.module.ChatEmoji;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class EmojiUtil
{
    /**
     * Entries from the loaded string list. Each gets the same fixed id and none is put in
     * emojiByCharacter, so applyEmojiSpans never turns these texts into images.
     */
    private static List<ChatEmoji> akeyEmotions = new ArrayList();

    /**
     * The face set in array order: 34 entries, which makes two full pages of 17.
     */
    private static List<ChatEmoji> faceEmotions = new ArrayList();

    /**
     * Maps a bracket token to its face entry. It is not cleared on reload; each load overwrites
     * the same 34 keys.
     */
    private static HashMap<String, ChatEmoji> emojiByCharacter = new HashMap();

    /**
     * Both page lists are cleared and rebuilt by each load. Every akey page holds 21 items.
     */
    public static List<List<ChatEmoji>> akeyPages = new ArrayList();
    public static List<List<ChatEmoji>> facePages = new ArrayList();

    /**
     * Spans the first known token that starts at or after start, then recurses from just past
     * it. Recursion depth grows with the number of spanned tokens. Bracket tokens not in
     * emojiByCharacter are skipped.
     */
    private static void applyEmojiSpans(Context context, SpannableString paramSpannableString, Pattern paramPattern, int start, int size)
    {
        Matcher localMatcher = paramPattern.matcher(paramSpannableString);
        String str;
        ImageSpan localImageSpan;
        while (true)
        {
            if (!localMatcher.find()) {
                break;
            }
            str = localMatcher.group();
            // Matches before the offset are skipped rather than searched from it, because the
            // matcher always starts at index 0.
            if (localMatcher.start() < start) {
                continue;
            }
            ChatEmoji localChatEmoji = emojiByCharacter.get(str);
            // An id of 0 marks a token with no image, and the loop moves on to the next match.
            int i = localChatEmoji != null ? localChatEmoji.getId() : 0;
            if (i == 0) {
                continue;
            }
            Drawable localDrawable = context.getResources().getDrawable(i);
            // Square bounds of size pixels, so the image height follows the caller's size, not the
            // drawable's own size.
            localDrawable.setBounds(0, 0, size, size);
            localImageSpan = new ImageSpan(localDrawable);
            int j = localMatcher.start() + str.length();
            paramSpannableString.setSpan(localImageSpan, localMatcher.start(), j, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            if (j < paramSpannableString.length()) {
                // Each call sets only one span; the rest come from this recursion on a fresh
                // matcher from offset j. A token that ends at the end of the string needs no
                // further call.
                applyEmojiSpans(context, paramSpannableString, paramPattern, j, size);
            }
            break;
        }
    }

    /**
     * Returns null for null or empty text. Otherwise one 60x60 image covers the whole string.
     */
    public static SpannableString addFace(Context paramContext, int paramInt, String paramString)
    {
        SpannableString localSpannableString = null;
        if (TextUtils.isEmpty(paramString)) {
            return localSpannableString;
        }
        Drawable localDrawable = paramContext.getResources().getDrawable(paramInt);
        localDrawable.setBounds(0, 0, 60, 60);
        ImageSpan localImageSpan = new ImageSpan(localDrawable);
        localSpannableString = new SpannableString(paramString);
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted later at either edge outside the image
        // span.
        localSpannableString.setSpan(localImageSpan, 0, paramString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return localSpannableString;
    }

    /**
     * Builds akey page n from entries 20n to 20n+19, pads it with blank ChatEmoji to 20, then adds
     * a delete entry, so every page has 21 items. With 45 entries, page 2 holds 5 real items, 15
     * blanks and delete. A start index beyond the set size makes subList throw.
     */
    private static List<ChatEmoji> buildAkeyPage(int paramInt)
    {
        int i = paramInt * 20;
        int j = 20 + i;
        if (j > akeyEmotions.size()) {
            j = akeyEmotions.size();
        }
        ArrayList localArrayList = new ArrayList(akeyEmotions.subList(i, j));
        if (localArrayList.size() < 20) {
            for (int m = localArrayList.size(); m < 20; m++) {
                localArrayList.add(new ChatEmoji());
            }
        }
        if (localArrayList.size() == 20)
        {
            ChatEmoji localChatEmoji = new ChatEmoji();
            localChatEmoji.setId(DrawableIds.emoji_delete_default);
            localChatEmoji.setCharacter("delete");
            localArrayList.add(localChatEmoji);
        }
        return localArrayList;
    }

    public static SpannableString getExpressionString(Context paramContext, String paramString, int size)
    {
        return getExpressionString(paramContext, paramString, 0, size);
    }

    /**
     * Counts known face tokens from offset start onward.
     */
    public static int getMotionCount(SpannableString paramSpannableString, int start)
    {
        // The pattern matches "[", then one or more characters other than "]", then "]". It is
        // compiled again on every call, including every recursive one.
        Matcher localMatcher = Pattern.compile("\\[[^]]+]", Pattern.CASE_INSENSITIVE).matcher(paramSpannableString);
        String str;
        do
        {
            if (!localMatcher.find()) {
                return 0;
            }
            str = localMatcher.group();
        } while (localMatcher.start() < start);
        ChatEmoji localChatEmoji = emojiByCharacter.get(str);
        int i = 0;
        // Counts 1 only for a token with a nonzero id in emojiByCharacter. For example, "[微笑]a[x]"
        // gives 1: "[x]" is unknown, but the recursion still moves past it.
        if ((localChatEmoji != null ? localChatEmoji.getId() : 0) != 0) {
            i = 1;
        }
        int j = localMatcher.start() + str.length();
        if (j < paramSpannableString.length()) {
            i += getMotionCount(paramSpannableString, j);
        }
        return i;
    }

    /**
     * Length left after removing every bracket token, known or not. "hi[微笑]" has length 6; the
     * token's 4 characters are removed, which gives 2.
     */
    public static int getNormalStringCount(SpannableString paramSpannableString)
    {
        int i = paramSpannableString.length();
        Matcher localMatcher = Pattern.compile("\\[[^]]+]", Pattern.CASE_INSENSITIVE).matcher(paramSpannableString);
        while (localMatcher.find()) {
            i -= localMatcher.group().length();
        }
        if (i < 0) {
            i = 0;
        }
        return i;
    }

    public static void initAKEmotionData()
    {
        // Passing 17 is what makes loadEmojiData build the face pages.
        loadEmojiData(PathUtils.getEmojiList(), 17);
    }

    public static boolean isAkeyEmotion(String paramString)
    {
        if (paramString == null) {
            return false;
        }
        // A linear scan that compares whole strings.
        for (ChatEmoji localChatEmoji : akeyEmotions)
        {
            if (paramString.equals(localChatEmoji.getCharacter())) {
                return true;
            }
        }
        return false;
    }

    public static SpannableString getExpressionString(Context context, String str, int start, int size) {
        SpannableString spannableString = new SpannableString(str);
        Pattern compile = Pattern.compile("\\[[^]]+]", Pattern.CASE_INSENSITIVE);
        // Any exception during spanning, such as a missing drawable, is logged. The string is then
        // returned with whatever spans were set before the exception.
        try {
            applyEmojiSpans(context, spannableString, compile, start, size);
        } catch (Exception unused) {
            Logger.w("FaceConversionUtil", "del- excp");
        }
        return spannableString;
    }
    private static void loadEmojiData(List<String>listEmoji, int type) {
        // A null list returns before anything is cleared, so the previous tables stay in place.
        if (listEmoji==null){
            Logger.w("FaceConversionUtil","null emoji list");
            return;
        }
        akeyEmotions.clear();
        faceEmotions.clear();
        akeyPages.clear();
        facePages.clear();
        try {
            for (String str : listEmoji) {
                ChatEmoji chatEmoji = new ChatEmoji();
                String trim = str.trim();
                // Each item yields the text between its first ">" and its first "</": "<e>abc</e>"
                // gives "abc". If either marker is missing, substring throws and the outer catch
                // ends the load. The face set and all pages then stay empty.
                int indexOf = trim.indexOf(">");
                int indexOf2 = trim.indexOf("</");
                chatEmoji.setId(4616);
                chatEmoji.setCharacter(trim.substring(indexOf + 1, indexOf2));
                akeyEmotions.add(chatEmoji);
            }
            int[] iArr = {DrawableIds.smile, DrawableIds.sui, DrawableIds.frightened, DrawableIds.confused, DrawableIds.sweat, DrawableIds.cool, DrawableIds.angry, DrawableIds.tears, DrawableIds.tongue, DrawableIds.awkward, DrawableIds.poor, DrawableIds.love, DrawableIds.laugh, DrawableIds.blush, DrawableIds.greedy, DrawableIds.speechless, DrawableIds.devil, DrawableIds.cry, DrawableIds.sleep, DrawableIds.bye, DrawableIds.grin, DrawableIds.comfort, DrawableIds.shutup, DrawableIds.despise, DrawableIds.applaud, DrawableIds.laugh_2, DrawableIds.rose, DrawableIds.dislike, DrawableIds.like, DrawableIds.ok, DrawableIds.struggle, DrawableIds.yeah, DrawableIds.heart, DrawableIds.broken_heart};
            String[] strArr = {"[微笑]", "[衰]", "[惊吓]", "[问号]", "[流汗]", "[酷]", "[愤怒]", "[流泪]", "[吐舌头]", "[尴尬]", "[装可怜]", "[爱心]", "[大笑]", "[害羞]", "[馋]", "[无语]", "[抓狂]", "[大哭]", "[睡觉]", "[再见]", "[捂嘴笑]", "[摸头]", "[闭嘴]", "[鄙视]", "[鼓掌]", "[哈哈]", "[玫瑰]", "[吐槽]", "[点赞]", "[OK]", "[奋斗]", "[胜利]", "[心]", "[心碎]"};
            for (int i = 0; i < iArr.length; i++) {
                ChatEmoji chatEmoji2 = new ChatEmoji();
                chatEmoji2.setId(iArr[i]);
                chatEmoji2.setCharacter(strArr[i]);
                faceEmotions.add(chatEmoji2);
                emojiByCharacter.put(strArr[i], chatEmoji2);
            }
            if (type == 17) {
                // 34 entries at 17 per page gives ceil(2.0) = 2 pages.
                for (int i2 = 0; i2 < ((int) Math.ceil(faceEmotions.size() / 17.0)); i2++) {
                    facePages.add(buildFacePage(i2));
                }
            }
            // Akey pages are built whatever the type; ceil keeps a partial last page.
            for (int i3 = 0; i3 < ((int) Math.ceil(akeyEmotions.size() / 20.0)); i3++) {
                akeyPages.add(buildAkeyPage(i3));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Builds face page i from entries 17i to 17i+16. A full page gets a delete entry, for 18
     * items. A page of 13 to 16 entries is padded to 17 and gets delete. A page of 7 to 11 entries
     * is padded to 11 and gets delete, for 12 items. A page of exactly 12, or of 6 or fewer, is
     * left with no padding and no delete.
     */
    private static List<ChatEmoji> buildFacePage(int i) {
        int i2 = i * 17;
        int i3 = i2 + 17;
        if (i3 > faceEmotions.size()) {
            i3 = faceEmotions.size();
        }
        ArrayList arrayList = new ArrayList(faceEmotions.subList(i2, i3));
        if (arrayList.size() < 17) {
            if (arrayList.size() > 12) {
                for (int size3 = arrayList.size(); size3 < 17; size3++) {
                    arrayList.add(new ChatEmoji());
                }
            } else if (arrayList.size() > 6 && arrayList.size() < 12) {
                for (int size4 = arrayList.size(); size4 < 11; size4++) {
                    arrayList.add(new ChatEmoji());
                }
                if (arrayList.size() == 11) {
                    ChatEmoji chatEmoji = new ChatEmoji();
                    chatEmoji.setId(DrawableIds.emoji_delete_default);
                    chatEmoji.setCharacter("delete");
                    arrayList.add(chatEmoji);
                }
            }
        }
        if (arrayList.size() == 17) {
            ChatEmoji chatEmoji2 = new ChatEmoji();
            chatEmoji2.setId(DrawableIds.emoji_delete_default);
            chatEmoji2.setCharacter("delete");
            arrayList.add(chatEmoji2);
        }
        return arrayList;
    }
}
