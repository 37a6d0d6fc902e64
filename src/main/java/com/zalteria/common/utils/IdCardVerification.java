package com.zalteria.common.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Checks a mainland resident ID number: 18 characters (or the old 15 digits), a real birth date
 * and, for 18, the ISO 7064 check character.
 */
public class IdCardVerification {
    private static final String VALID = "该身份证有效！";
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CHECK_CODES = "10X98765432";

    /** VALID, or the reason it is not valid. */
    public static String IDCardValidate(String idCard) throws ParseException {
        String id = idCard.trim().toUpperCase();
        if (!id.matches("\\d{15}|\\d{17}[\\dX]")) {
            return "身份证号码长度应该为15位或18位，且只能是数字（末位可为X）";
        }
        String birth = id.length() == 18 ? id.substring(6, 14) : "19" + id.substring(6, 12);
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        format.setLenient(false);
        Date date;
        try {
            date = format.parse(birth);
        } catch (ParseException e) {
            return "身份证生日无效";
        }
        if (date.after(new Date()) || !format.format(date).equals(birth)) {
            return "身份证生日无效";
        }
        if (id.length() == 18) {
            int sum = 0;
            for (int i = 0; i < 17; i++) {
                sum += (id.charAt(i) - '0') * WEIGHTS[i];
            }
            if (CHECK_CODES.charAt(sum % 11) != id.charAt(17)) {
                return "身份证无效，不是合法的身份证号码";
            }
        }
        return VALID;
    }
}
