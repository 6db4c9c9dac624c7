/*
 * Checks user-entered strings against fixed formats: mobile and fixed-line phone numbers, email,
 * plain digits, Chinese characters, password character rules and 18- or 15-character registration
 * codes. Most checks are one regular expression matched against the whole string. The 15-character
 * path turns the first 14 digits into ints, recomputes a check digit through getCheckCode and
 * compares it with the last character. infoPersonPhoneCheck and infoPersonEmailCheck wrap the
 * format checks and show a toast on failure. psSetOk combines psNoExChar, isContainAll,
 * isLetterDigit and psExChar into one password decision.
 */
package com.fenmevo.tool;

import android.content.Context;
import android.text.TextUtils;

import azt.com.tools.ToastTool;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class InfoCheckUtil {

    /**
     * 验证手机格式
     */
    public static boolean isMobileNO(String mobiles) {
        // Empty or null input returns false here, before matches is called on it.
        if (TextUtils.isEmpty(mobiles))//输入框为空
            return false;
        // "[1]" 代表第1位为数字1，"[3456789]" 代表第二位可以为3、4、5、6、7、8、9中的一个，"\\d{9}" 代表后面是可以是0～9的数字，有9位。
        String telRegex = "[1][3456789]\\d{9}";
        // matches must cover the whole string: 11 characters, a leading 1, a second digit from 3
        // to 9, then nine digits. For example "13800000000" passes and "12800000000" fails on its
        // second digit.
        if (mobiles.matches(telRegex))
            return true;
        else
            return false;
    }

    /**
     * 是否是邮箱
     */
    public static boolean emailValidation(String string) {
        return string.matches("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*");
    }

    /**
     * 验证固定电话号码
     */
    public static boolean isFixedPhone(String fixedPhone) {
        if (TextUtils.isEmpty(fixedPhone))
            return false;
        // The number needs a leading 0, an optional 1 to 3 digit area part with an optional
        // hyphen, and then 7 or 8 digits. For example "010-12345678" matches as "0", "10-",
        // "12345678".
        String reg = "^0(\\d{1,3}-?)?\\d{7,8}$";
        if (fixedPhone.matches(reg))
            return true;
        else
            return false;
    }

    /**
     * 是否是数字
     */
    public static boolean isNumeric(String str) {
        // The "*" allows zero digits, so an empty string returns true. Only ASCII 0-9 count, so
        // "-1" and "1.5" return false.
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(str);
        return isNum.matches();
    }

    /**
     * 是否是密码  英文、数字
     */
    public static boolean isPassword(String str) {
        // The whole string must be 3 to 20 characters from the listed class. For example "ab"
        // fails because it is too short.
        String regEx = "^[a-zA-Z0-9_!-@]{3,20}+$";
        Pattern pattern = Pattern.compile(regEx);
        Matcher matcher = pattern.matcher(str);
        return matcher.matches();
    }

    /**
     * 是否是汉字
     */
    public static boolean isChinese(String string) {
        // Every character must lie in U+4E00 to U+9FA5 and at least one is needed, so "" and "中文a"
        // both fail.
        return string.matches("[\u4E00-\u9FA5]+");
    }

    // 验证信用代码
    public static boolean isBusinessDataFormat(String str) {
        // The catch turns any exception into false. Examples are a NullPointerException from
        // length() on null, or a NumberFormatException from a non-digit on the 15-character path.
        // Lengths other than 18 and 15 fall through to the final false.
        try {
            // 判断长度
            if (str.length() == 18) {
                // The 18-character form needs a first character from 1-9, A-F, G or Y, a second
                // from 1, 2, 3 or 9, then six digits, then ten characters from digits and
                // uppercase letters other than I, O, S, V and Z. This path checks only the layout
                // and does no check-digit arithmetic.
                String regEx = "^([1-9A-FGY])([1239])(\\d{6})([0-9A-HJ-NPQRTUWXY]{9})([0-9A-HJ-NPQRTUWXY])$";
                Pattern pattern = Pattern.compile(regEx);
                Matcher matcher = pattern.matcher(str);
                return matcher.matches();
            } else if (str.length() == 15) {
                // The 15-character form is checked by arithmetic rather than by a pattern.
                return isBusinesslicense(str);
            }
        } catch (Exception e) {

        }
        return false;
    }

    // 验证营业执照
    private static boolean isBusinesslicense(String businesslicense) {

        // The first 14 characters must be digits, and the 15th is the check character.
        String businessLicenseNum = businesslicense.substring(0, 14); // 界面扫描的营业执照号码
        String checkCode = businesslicense.substring(14, businesslicense.length()); // 验证码

        // 将业务执照号码转换为int型数组：innerCode
        char[] charArray = businessLicenseNum.toCharArray();
        int[] innerCode = new int[charArray.length];
        for (int i = 0; i < charArray.length; i++) {
            // A non-digit throws NumberFormatException, which isBusinessDataFormat's catch turns
            // into false.
            innerCode[i] = Integer.parseInt(String.valueOf(charArray[i]));
        }

        // 获取验证码
        int code = getCheckCode(innerCode);

        // The computed code is always 0-9 for 14 digits, so a check character that is a letter
        // never matches.
        if (checkCode.equals(code + "")) {

            return true;
        } else {

            return false;
        }
    }

    /**
     * Returns -1 for null or for arrays of length 0 or 1; otherwise it returns a value from 0 to
     * 10 computed at the last digit.
     */
    private static int getCheckCode(int[] virtualCode) {

        if (virtualCode != null && virtualCode.length > 1) {

            int p = 0;
            int s = 10;
            int insertParameter = 0;

            for (int i = 0; i < virtualCode.length; i++) {
                insertParameter = virtualCode[i];
                // Each step maps p to p mod 11 (0 read as 10), sets s to (p + digit) mod 10 (0
                // read as 10), then sets p to 2s. For example, with digits [1,2]: p 0→10, s=1,
                // p=2; at the last digit p=2, s=4, p=8, which gives 3.
                p = (p % 11) == 0 ? 10 : (p % 11);
                s = ((p + insertParameter) % 10);
                s = (s == 0) ? 10 : s;
                p = (s * 2);
                if (i == (virtualCode.length - 1)) {
                    // At the last digit: s = p mod 11 (0 read as 10), and the result is 0 when s
                    // is 1, otherwise 11 - s. Example: p = 8 gives 3.
                    s = (p % 11 != 0) ? (p % 11) : 10;
                    s = (s == 1) ? 0 : (11 - s);
                    return s;
                }
            }
            return -1;
        }
        return -1;
    }

    /**
     * 验证手机号码
     *
     * @return
     */
    public static Boolean infoPersonPhoneCheck(Context context, String phone) {
        // The empty check comes first, so a missing number and a badly formed one get different
        // messages.
        if (TextUtils.isEmpty(phone)) {
            // 验证必填信息
            ToastTool.showToast(context, "手机号码不能为空");
            return false;
        } else {
            if (!isMobileNO(phone)) {
                // 验证手机格式
                ToastTool.showToast(context, "手机号码格式不正确");
                return false;
            }
        }

        return true;
    }

    /**
     * 验证邮箱
     *
     * @return
     */
    public static Boolean infoPersonEmailCheck(Context context, String email) {
        if (TextUtils.isEmpty(email)) {
            // 验证必填信息
            ToastTool.showToast(context, "邮箱不能为空");
            return false;
        } else {
            // The email reaches emailValidation only when it is non-empty.
            if (!emailValidation(email)) {
                // 验证邮箱格式
                ToastTool.showToast(context, "邮箱格式不正确");
                return false;
            }
        }
        return true;
    }

    /**
     * 编译特殊字符的过滤
     */
    public static boolean compileExChar(String checkSpecClass) {
        // find searches anywhere in the string, so one such character anywhere returns true. The
        // class covers #, %, *, |, brackets, /, < and >, plus full-width forms of #, % and /.
        Pattern p = Pattern
                .compile("[#＃%％*|\\[\\]/／<>]");
        Matcher m = p.matcher(checkSpecClass);
        return m.find();
    }

    /**
     * 验证密码的合理性
     */
    public static boolean psSetOk(String realPsString) {
        // Forbidden characters reject first. After that, the password passes with digits,
        // lowercase and uppercase letters and nothing else, or with letters, digits and at least
        // one allowed symbol. For example "abc123" fails, while "Abc123" and "abc12!" pass.
        if (psNoExChar(realPsString)) {
            // 不得有特殊字符
            return false;
        } else {
            if (isContainAll(realPsString)) {
                return true;
            } else if ((isLetterDigit(realPsString)) && (psExChar(realPsString))) {
                // 字母+数字，并且包含允许的符号
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * 检查是否包含数字、小写字母、大写字母的合集
     */
    public static boolean isContainAll(String password) {
        boolean isDigit = false;// 定义一个boolean值，用来表示是否包含数字
        boolean isLowerCase = false; // 定义一个boolean值，用来表示是否包含小写字母
        boolean isUpperCase = false; // 定义一个boolean值，用来表示是否包含大写字母
        // Each character sets at most one flag. Characters that are none of the three kinds set
        // nothing, and the regex below then rejects them.
        for (int i = 0; i < password.length(); i++) {
            if (Character.isDigit(password.charAt(i))) {
                isDigit = true;// 用来判断面的字符是否为数字
            } else if (Character.isLowerCase(password.charAt(i))) {
                // 用来判断面的字符是否为小写
                isLowerCase = true;
            } else if (Character.isUpperCase(password.charAt(i))) {
                // 用来判断面的字符是否为大写
                isUpperCase = true;
            }
        }
        String regex = "^[a-zA-Z0-9]+$";
        boolean isRight = isDigit && isLowerCase && isUpperCase
                && password.matches(regex);
        return isRight;
    }

    /**
     * 密码中是否明确禁止特殊字符如`:号
     */
    public static boolean psNoExChar(String passwordStr) {
        // true means the string contains at least one forbidden character.
        Pattern p = Pattern
                .compile("[`~()|{}':;'\\[\\]<>/~￥……（）|{}【】‘；：”“’。]");
        Matcher m = p.matcher(passwordStr);
        return m.find();
    }

    /**
     * 是否是字母加数字的组合
     */
    public static boolean isLetterDigit(String password) {
        boolean isDigit = false;// 定义一个boolean值，用来表示是否包含数字
        boolean isLowerCase = false; // 定义一个boolean值，用来表示是否包含字母
        // Character.isLetter accepts any Unicode letter, so a Chinese character counts as a letter
        // here.
        for (int i = 0; i < password.length(); i++) {
            if (Character.isDigit(password.charAt(i))) {
                isDigit = true;// 用来判断面的字符是否为数字
            } else if (Character.isLetter(password.charAt(i))) {
                // 用来判断面的字符是否为字母
                isLowerCase = true;
            }
        }
        return (isDigit && isLowerCase);
    }

    /**
     * 密码中是否明确允许特殊字符和标点符号
     */
    public static boolean psExChar(String passwordStr) {
        // The class includes a space, so a space counts as an allowed symbol.
        Pattern p = Pattern.compile("[.,?! @ #$%^&*\\-_+=]");
        Matcher m = p.matcher(passwordStr);
        return m.find();
    }
}
