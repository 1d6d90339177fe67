/*
 * Static string helpers that mostly turn null or empty input into a default instead of failing:
 * HTML escaping, hex and byte conversion, random digit strings, padding and fills, joined or
 * bracketed lists, wrapping, integer checks, shuffled joining, reversal and concatenation. The
 * methods share no state, and only isNullString and createFillString are reused by the others. The
 * type parameter T matters only for the instance toString overload.
 */
package com.zallenor.util;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class StringUtil<T> {

    private final static String COMMA = ",";
    private final static String OPEN_BRACKET = "[";
    private final static String CLOSE_BRACKET = "]";

    /**
     * True for null or a zero-length string; a string of only spaces counts as non-empty.
     */
    public static boolean isNullString(String str) {
        return !(str != null && str.length() != 0);
    }

    public static String tolowerCase(String str) {
        return isNullString(str) ? "" : str.toLowerCase();
    }

    public static String xmltoHtml(String str) {
        if (isNullString(str)) {
            return "";
        }
        // Angle brackets are escaped before "<br>" is inserted, so the new tag survives. Only CRLF
        // pairs become line breaks, so a lone "\n" is kept. Spaces are replaced last and "<br>"
        // has none, so "a <b>\r\n" gives "a&nbsp;&lt;b&gt;<br>".
        return str.replaceAll("<", "&lt;").replaceAll(">", "&gt;").replaceAll(
                "\r\n", "<br>").replaceAll(" ", "&nbsp;");
    }

    /**
     * 將16進位制字串轉成byte[]
     *
     * @param hexstring
     * @return
     */
    public static byte[] hexStringTobytes(String hexstring) {
        // BigInteger adds a leading 0x00 sign byte when the top bit is set and drops leading zero
        // bytes, so its bytes are right-aligned into an array sized from the digit count; an odd
        // digit count is read as having one more leading zero digit. A null, empty or non-hex
        // string throws.
        byte[] raw = new BigInteger(hexstring, 16).toByteArray();
        // The result holds half the digit count, rounded up. For "ff", BigInteger gives [0x00,
        // 0xFF] and bts has one slot, so only 0xFF is copied; "0001" gives raw [0x01] and the
        // result [0x00, 0x01].
        byte[] bts = new byte[(hexstring.length() + 1) / 2];
        int n = Math.min(raw.length, bts.length);
        System.arraycopy(raw, raw.length - n, bts, bts.length - n, n);
        return bts;
    }

    /**
     * byte轉兩位16進位字串
     *
     * @param _byte
     * @return
     */
    public static String byteToHexString(byte _byte) {
        // Integer.toHexString sign-extends the byte: (byte) -1 yields "ffffffff" and only "ff" is
        // kept, while 10 yields "a" and is padded to "0a".
        String data = Integer.toHexString(_byte);
        if (data.length() < 2) {
            data = "0" + data;
        } else {
            data = data.substring(data.length() - 2, data.length());
        }
        return data;
    }

    /**
     * 產生指定長度的隨機數字字串
     *
     * @param len
     * @return
     */
    public static String createRandomString(final int len) {
        StringBuilder sb = new StringBuilder();
        char c = 0;
        for (int i = 0; i < len; i++) {
            // Math.random() lies in [0, 1), so the cast truncates the sum to one of '0' to '9'; a
            // len of zero or less gives "".
            c = (char) (Math.random() * 10 + '0');
            sb.append(c);
        }
        return sb.toString();
    }

    /**
     * 產生由str重複len次組成的字串
     *
     * @param len
     * @param str
     * @return
     */
    public static String createFillString(final int len, String str) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < len; i++) {
            sb.append(str);
        }
        return sb.toString();
    }

    /**
     * 產生由字元c重複len次組成的字串
     *
     * @param len
     * @param c
     * @return
     */
    public static String createFillString(final int len, char c) {
        return createFillString(len, String.valueOf(c));
    }

    public static String fillNum(final int len, int num) {
        // The sign is dropped and zeros pad the digits up to len, but a longer number is neither
        // padded nor cut: fillNum(5, -42) gives "00042" and fillNum(2, 123) gives "123".
        // Math.abs(Integer.MIN_VALUE) stays negative, so that value keeps its minus sign.
        String numstr = String.valueOf(Math.abs(num));
        return createFillString((len - numstr.length()), "0") + numstr;
    }

    /**
     * 把List的內容變成一個字串,並且用seq分隔
     *
     * @param list
     * @param seq
     * @return
     */
    public static String buildListSCharSequence(final List<CharSequence> list,
                                                String seq) {
        if (list == null || list.size() == 0) {
            return "";
        }
        if (seq == null) {
            seq = "";
        }
        StringBuilder sb = new StringBuilder();
        for (CharSequence str : list) {
            // No separator is written while the builder is still empty, so leading empty items add
            // none: ["", "a"] with "," gives "a".
            if (sb.length() > 0) {
                sb.append(seq);
            }
            sb.append(str);
        }
        return sb.toString();
    }

    /**
     * 將傳入的字串wrap成wrap+data+wrap 例如 : " , ' ,`等等的符號wrap data..
     *
     * @param data 要被Wrap的屬性
     * @param wrap wrap的符號
     * @return
     */
    public static String wrap(String data, final String wrap) {
        if (data == null || wrap == null) {
            return data;
        }
        StringBuilder sb = new StringBuilder(wrap);
        sb.append(data).append(wrap);
        return sb.toString();
    }

    public static boolean isIntNumber(String str) {
        if (str == null) {
            return false;
        }
        try {
            // Accepts an optional sign followed by digits within int range; blanks, decimals and
            // values such as "2147483648" give false.
            Integer.parseInt(str);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Drains the caller's list by removing each picked element, so it is empty afterwards. Every
     * element, the last one included, is followed by the separator, which defaults to one space. A
     * null or empty list gives null rather than "".
     */
    public static String randomBuildString(ArrayList<String> data, String separator) {
        if (data == null || data.size() == 0) {
            return null;
        }
        if (separator == null) {
            separator = " ";
        }
        StringBuilder sb = new StringBuilder();
        Random r = new Random();
        int index = -1;
        while (data.size() > 0) {
            index = r.nextInt(data.size());
            sb.append(data.get(index)).append(separator);
            data.remove(index);
        }
        return sb.toString();
    }

    public static String reverse(String str) {
        if (isNullString(str)) {
            return str;
        }
        char[] chars = str.toCharArray();
        int len = chars.length;

        char _char;
        // Chars are swapped from both ends toward the middle, so the middle char of an odd-length
        // string stays put; swapping works per UTF-16 char.
        int half = len / 2;
        for (int i = 0; i < half; i++) {
            _char = chars[i];
            chars[i] = chars[len - 1 - i];
            chars[len - 1 - i] = _char;
        }

        return new String(chars);

    }

    public static void main(String[] args) {
        System.out.println(reverse("測試ㄉˇ123"));
        Random r = new Random();
        for (int i = 0; i < 100; i++) {
            System.out.println(String.valueOf(r.nextInt(2)));
        }

    }

    /**
     * Null gives null, an empty list gives "[]", and [1, 2, 3] gives "[1,2,3]" with no spaces.
     */
    public static String toString(List<Long> list) {
        if (list == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        sb.append(OPEN_BRACKET);
        if (list.size() > 0) {
            sb.append(list.get(0));
        }
        for (int i = 1; i < list.size(); ++i) {
            sb.append(COMMA);
            sb.append(list.get(i));
        }
        sb.append(CLOSE_BRACKET);
        return sb.toString();
    }

    /**
     * The parameters shadow the constants and fall back to "[", "," and "]" when null. toString is
     * called on each element, so a null element throws NullPointerException.
     */
    public String toString(List<T> list, String OPEN_BRACKET,
                           String COMMA, String CLOSE_BRACKET) {
        if (list == null) {
            return null;
        }
        if (OPEN_BRACKET == null) {
            OPEN_BRACKET = "[";
        }
        if (COMMA == null) {
            COMMA = ",";
        }
        if (CLOSE_BRACKET == null) {
            CLOSE_BRACKET = "]";
        }
        StringBuilder sb = new StringBuilder();
        sb.append(OPEN_BRACKET);
        if (list.size() > 0) {
            sb.append(list.get(0).toString());
        }
        for (int i = 1; i < list.size(); ++i) {
            sb.append(COMMA);
            sb.append(list.get(i).toString());
        }
        sb.append(CLOSE_BRACKET);
        return sb.toString();

    }

    /**
     * <pre>
     *
     * @param params 等同於strcat("1","2","3")
     *               為StringBuilder的 結果 effective final
     * </pre>
     */
    public static final String strcat(final CharSequence... params) {
        // No arguments give "", and a null element is appended as "null".
        if (params.length == 0) {
            return "";
        }
        StringBuilder buf = new StringBuilder();
        for (CharSequence param : params) {
            buf.append(param);
        }
        return buf.toString();
    }

}
