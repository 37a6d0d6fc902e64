/*
 * Holds regular-expression strings for spotting share codes, product links, generic URLs, markdown
 * links, phone numbers and order codes, plus two whole-string checks. The patterns are public
 * constants for callers to compile or match. Within this class only PHONE_REGEX is used, by
 * isPhoneValid.
 */
package com.zalteria.common.utils;

import java.util.regex.Pattern;

public class RegexUtil {

    /**
     * The first alternative needs 6 to 16 letters, digits or '[' between two delimiter characters
     * (symbols, non-ASCII, '$' or parentheses), and the lookahead rejects tokens that begin with
     * six or more digits. The last alternative accepts single-line text of 8 to 150 characters
     * that contains a run of 8 to 18 CJK characters and one of the listed two-character words.
     */
    public static final String REGULAR_TKL_REGEX = "(\\u00a9|\\u00ae|[\\u2000-\\u3300]|\\ud83c[\\ud000-\\udfff]|\\ud83d[\\ud000-\\udfff]|\\ud83e[\\ud000-\\udfff]|[^\\x21-\\x7e\\s]|\\$|\\()(?!\\d{6,16})[0-9a-zA-Z\\[]{6,16}(\\u00a9|\\u00ae|[\\u2000-\\u3300]|\\ud83c[\\ud000-\\udfff]|\\ud83d[\\ud000-\\udfff]|\\ud83e[\\ud000-\\udfff]|[^\\x21-\\x7e\\s]|\\$|\\))|(?!\\d{6,16})[0-9a-zA-Z\\[]{6,16}.*\\/:\\/|^\\d\\.?\\d?[\\u4e00-\\u9fa5]{8,18}.*:\\/|^\\d.*:\\/.*[\\u4e00-\\u9fa5]{8,18}" +
            "|^(?!.*\\n)(?=.*[\\u4e00-\\u9fa5]{8,18})(?=.*((他下)|(他而)|(他过)|(他天)|(他去)|(他能)|(他多)|(他然)|(他于)|(他小)|(他心)|(他么)|" +
            "(淘宝)|(tao宝)|(桃宝))).{8,150}$";
    /**
     * Each of the 12 to 50 characters must be non-whitespace or a plain space, so a tab or newline
     * makes the whole title fail.
     */
    public static final String TAO_REGULAR_TITLE = "^([^\\s]| ){12,50}$";

    /**
     * The backreference \1 makes the closing delimiter the same character as the opening one,
     * which TAO_PASSWORD_REGEX does not require.
     */
    public static final String TAO_BAO_REGEX = "(?!.*MMSJ1Qqg6l0)([^\\x21-\\x7e\\s]|\\$)[0-9a-zA-Z]{8,16}\\1|https{0,1}://.*((item.taobao.com)|(detail.tmall.com))/item.html{0,1}\\?.*id=[0-9]{8,16}|https{0,1}://a.m.taobao.com/";
    public static final String TAO_PASSWORD_REGEX = "(?!.*MMSJ1Qqg6l0)(?!＄m[0-9a-zA-Z]{8,16}w￥)(\\u00a9|\\u00ae|[\\u2000-\\u3300]|\\ud83c[\\ud000-\\udfff]|\\ud83d[\\ud000-\\udfff]|\\ud83e[\\ud000-\\udfff]|[^\\x21-\\x7e\\s]|\\$|\\()(?!\\d{8,16})[0-9a-zA-Z]{8,16}(\\u00a9|\\u00ae|[\\u2000-\\u3300]|\\ud83c[\\ud000-\\udfff]|\\ud83d[\\ud000-\\udfff]|\\ud83e[\\ud000-\\udfff]|[^\\x21-\\x7e\\s]|\\$|\\))|"
            + "https{0,1}:\\/\\/.*((item.taobao.com)|(detail.tmall.com))\\/item.html{0,1}\\?.*id=[0-9]{8,16}|"
            + "https{0,1}:\\/\\/item.m.jd.com\\/product\\/[0-9]{6,16}.html|https{0,1}:\\/\\/mitem.jd.hk\\/product\\/[0-9]{6,16}.html|"
            + "(https{0,1}:\\/\\/mobile.yangkeduo.com.*goods_id=[0-9]+.*)|https(s):\\/\\/a\\.m\\.taobao\\.com\\/|http(s)?:\\/\\/m\\.tb\\.cn\\/";

    public static final String TAO_PASSWORD_REGEX_VIP = "http(s)?:\\/\\/m\\.vip\\.com\\/";
    public static final String TAO_PASSWORD_REGEX_SUNING = "http(s)?:\\/\\/m\\.suning\\.com\\/|http(s)?:\\/\\/pin\\.m\\.suning\\.com\\/";

    /**
     * [^\s]* stops at the first whitespace, so a URL ends where a space or line break follows.
     */
    public static final String URL_REGEX = "(http|https)+://[^\\s]*";
    /**
     * The bracket text is matched lazily, and group 1 captures the scheme before "://".
     */
    public static final String QING_DAN_MARK_DOWN_REGEX = "\\[[\\s\\S]*?\\]\\(([a-zA-Z0-9\\.\\-]*?)://[-A-Za-z0-9+&@#/%?=~_|!:,.;]+[-A-Za-z0-9+&@#/%=~_|]\\)";
    public static final String QING_DAN_URL_REGEX = "(([a-zA-Z0-9\\.\\-]*?)://[-A-Za-z0-9+&@#/%?=~_|!:,.;]+[-A-Za-z0-9+&@#/%=~_|])";
    public static final String MEI_KOU_LING_REGEX = "##((sqa)|(sqv)|(sqs)|(sqc)|(sqp)|(mkl))\\|[a-zA-Z0-9]+##|＄[a-zA-Z0-9]+￥";

    /**
     * The pattern is unanchored, but String.matches needs the whole input to match, so only
     * exactly eleven digits starting with 1 pass and a leading "+" fails.
     */
    public static final String PHONE_REGEX = "[1]\\d{10}";
    /**
     * Digits on both sides of the hyphen are optional, so "" and "-" also match.
     */
    public static final String ORDER_CODE_REGEX = "(^[0-9]*$|^[0-9]*-[0-9]*$)";


    /**
     * A null mobile throws NullPointerException.
     */
    public static boolean isPhoneValid(String mobile) {
        return mobile.matches(PHONE_REGEX);
    }

    public static boolean isNumeric(String str) {
        // The pattern is compiled on every call; matches() needs the whole string, so "12a" and ""
        // both give false.
        Pattern pattern = Pattern.compile("[0-9]+");
        if (pattern.matcher(str).matches()) {
            return true;
        } else {
            return false;
        }
    }

}
