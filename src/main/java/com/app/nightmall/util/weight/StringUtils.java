/*
 * Masks identity numbers for display.
 */
package com.app.nightmall.util.weight;

/**
 * 功    能：字符串工具
 */
public class StringUtils {

    /**
     * 身份证号脱敏：保留前 4 位和后 4 位，中间用 * 代替
     */
    public static String maskIdCard(String idCard) {
        // Null input, and strings of 8 characters or fewer, come back unchanged.
        if (idCard == null || idCard.length() <= 8) return idCard;
        StringBuilder sb = new StringBuilder(idCard.substring(0, 4));
        // length − 8 stars are written, so the result keeps the input's length: an 18-character
        // number becomes 4 characters, 10 stars and 4 characters.
        for (int i = 8; i < idCard.length(); i++) sb.append('*');
        return sb.append(idCard.substring(idCard.length() - 4)).toString();
    }
}
