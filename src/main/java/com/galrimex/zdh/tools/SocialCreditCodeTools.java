/*
 * Validates an 18-character code by weighting the CHARS indexes of its first 17 characters and
 * comparing the derived check character with the last one.
 */
package com.galrimex.zdh.tools;

import java.util.Locale;

/**
 * 统一社会信用代码校验（GB 32100-2015）：18位，第18位为校验码。
 */
public class SocialCreditCodeTools {

    private static final String CHARS = "0123456789ABCDEFGHJKLMNPQRTUWXY";
    private static final int[] WEIGHTS = {1, 3, 9, 27, 19, 26, 16, 17, 20, 29, 25, 13, 8, 24, 10, 30, 28};

    public static boolean isValidSocialCreditCode(String code) {
        if (code == null || code.length() != 18) {
            return false;
        }
        // Upper-casing first means lowercase input is accepted.
        String upper = code.toUpperCase(Locale.ROOT);
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            int value = CHARS.indexOf(upper.charAt(i));
            if (value < 0) {
                return false;
            }
            sum += value * WEIGHTS[i];
        }
        // Maps the weighted sum to 0..30; a sum of 62 gives (31 - 0) % 31 = 0, so the outer modulo
        // turns 31 into 0.
        int check = (31 - sum % 31) % 31;
        return upper.charAt(17) == CHARS.charAt(check);
    }
}
