/*
 * Checks input text. containsEmoji scans char by char for surrogate halves or the U+2600 to U+27FF
 * symbols. isWithoutEmoji applies a compiled pattern over similar ranges. isCnEn tests that only
 * Chinese ideographs and Latin letters appear.
 */
package cn.edu.pellazo.ai_teacher.utils;

import java.util.regex.Pattern;

/**
 * 输入内容校验（表情、中英文）
 */
public class PatternUtil {

    /**
     * 表情：U+1F000 到 U+1F7FF（代理对）以及 U+2600 到 U+27FF，与 CaseInfoActivity 的过滤相同
     */
    private static final Pattern EMOJI = Pattern.compile(
            "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
            Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

    /**
     * 只含汉字和英文字母（空串也算）
     */
    private static final Pattern CN_EN = Pattern.compile("^[a-zA-Z\u4e00-\u9fa5]*$");

    /**
     * 逐字检查：含代理对字符（表情等 BMP 以外的字符）或 U+2600 到 U+27FF 的符号时返回 true
     */
    public static boolean containsEmoji(String source) {
        int len = source.length();
        for (int i = 0; i < len; i++) {
            char c = source.charAt(i);
            // Any surrogate char counts, so every character outside the BMP is reported, not only
            // emoji; for example a rare CJK ideograph from plane 2 also returns true.
            if (Character.isSurrogate(c) || (c >= 0x2600 && c <= 0x27FF)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 正则检查：找不到表情时返回 true
     */
    public static boolean isWithoutEmoji(String source) {
        // The pattern covers only the high surrogates D83C and D83D, that is U+1F000 to U+1F7FF,
        // so unlike containsEmoji other supplementary characters count as emoji-free here.
        return !EMOJI.matcher(source).find();
    }

    /**
     * 是否只含中英文
     */
    public static boolean isCnEn(String source) {
        // matches tests the whole string, so one digit, space or punctuation mark anywhere gives
        // false.
        return CN_EN.matcher(source).matches();
    }
}
