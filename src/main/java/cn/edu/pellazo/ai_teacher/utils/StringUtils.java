/*
 * String helpers. setColor builds a SpannableStringBuilder that colors every literal occurrence of
 * each keyword. Two precompiled patterns test for a mainland mobile number and for a digits-only
 * string.
 */
package cn.edu.pellazo.ai_teacher.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import java.util.List;
import java.util.regex.Pattern;

/**
 * 字符串工具
 */
public class StringUtils {

    /**
     * 大陆手机号：1开头，第二位3-9，共11位
     */
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * One or more of the digits 0 to 9 and nothing else; an empty string does not match.
     */
    private static final Pattern NUMBER = Pattern.compile("^\\d+$");

    /**
     * 关键字高亮：text 中每个关键字（按字面匹配，不是正则）出现的地方都着色。
     * 例如 "xaby" 和 ["a"] 得到 "x" + 着色的 "a" + "by"。text 为空时原样返回。
     */
    public static CharSequence setColor(String text, List<String> keywords, int color) {
        if (TextUtils.isEmpty(text)) {
            return text;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        // keywords must not be null. A keyword listed twice gets a second span over the same
        // ranges, which shows the same color.
        for (String keyword : keywords) {
            // 空关键字跳过，否则 indexOf 不前进
            if (TextUtils.isEmpty(keyword)) {
                continue;
            }
            int index = text.indexOf(keyword);
            while (index >= 0) {
                builder.setSpan(new ForegroundColorSpan(color), index, index + keyword.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The search resumes after the end of each match, so matches never overlap: in
                // "aaa" the keyword "aa" colors only indexes 0 to 2, and the search from index 2
                // finds nothing.
                index = text.indexOf(keyword, index + keyword.length());
            }
        }
        return builder;
    }

    /**
     * 是否大陆手机号
     */
    public static boolean isChinaPhoneLegal(String str) {
        // For example 13812345678 matches, while 12812345678 fails on its second digit and any
        // 12-digit number fails on length.
        return PHONE.matcher(str).matches();
    }

    /**
     * 是否全是数字
     */
    public static boolean isAllNumber(String str) {
        return NUMBER.matcher(str).matches();
    }
}
