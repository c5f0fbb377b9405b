/*
 * Converts between text and bytes for the JT808 code. encodeFixed writes a string into a
 * fixed-width byte field using the charset chosen once in the static initializer. parseHex turns
 * loosely formatted hex text into bytes, or null when the text is invalid. toHexString renders
 * bytes as contiguous uppercase hex, and describeCode maps a message ID to a display name. The
 * methods share only the charset field and keep no other state, and for even-length plain hex the
 * two hex methods round-trip: toHexString(parseHex("7e01")) gives "7E01".
 */
package app.jt808;

import java.nio.charset.Charset;
import java.util.Locale;
import java.util.regex.Pattern;

import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.CharsKt;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

/**
 * HEX utilities plus a human-readable description of JT808 message IDs.
 */
public final class HexCodec {

    /**
     * Chosen once at class load and used by encodeFixed for every string field, so non-ASCII text
     * gets different bytes when the UTF-8 fallback is in effect than it would under GBK.
     */
    public static final Charset charset;

    static {
        // Holds either the Charset or the Kotlin Result failure object built from the thrown
        // error, which is why it is typed Object and cast later.
        Object ensureCharset;
        try {
            ensureCharset = Charset.forName("GBK");
        } catch (Throwable th) {
            // The error is captured instead of propagated, so class initialization does not fail
            // when the charset name is unknown.
            ensureCharset = ResultKt.createFailure(th);
        }
        // Fall back to UTF-8 when GBK is unavailable.
        charset = (Charset) (v5.j_2.a(ensureCharset) != null ? Charsets.UTF_8 : ensureCharset);
    }

    /** Encode with [charset] and truncate or zero-pad to a fixed width (used for protocol string fields). */
    public static byte[] encodeFixed(int length, String text) {
        // The field width counts bytes, not characters; under GBK each Chinese character takes two
        // bytes.
        byte[] bytesInCharset = text.getBytes(charset);
        Intrinsics.checkNotNullExpressionValue(bytesInCharset, "getBytes(...)");
        // The result is always exactly length bytes; positions past the copied text stay zero,
        // which forms the padding, and a negative length throws NegativeArraySizeException.
        byte[] fixedWidth = new byte[length];
        // Copies min(encoded length, length) bytes: encodeFixed(6, "AB") gives 41 42 00 00 00 00,
        // while a 10-byte encoding with length 6 keeps only its first 6 bytes, cut at a byte
        // position.
        System.arraycopy(bytesInCharset, 0, fixedWidth, 0, Math.min(bytesInCharset.length, length));
        return fixedWidth;
    }

    /** The human-readable Chinese name corresponding to a JT808 message ID. */
    public static String describeCode(int msgId) {
        String messageName;
        // The nested switches only group cases; the labels are decimal forms of hex IDs, e.g. 256
        // is 0x0100, 32769 is 0x8001 and 33024 is 0x8100.
        switch (msgId) {
            case 1:
                messageName = "终端通用应答";
                break;
            case 2:
                messageName = "终端心跳";
                break;
            case 3:
                messageName = "终端注销";
                break;
            default:
                switch (msgId) {
                    case 256:
                        messageName = "终端注册";
                        break;
                    case 258:
                        messageName = "终端鉴权";
                        break;
                    default:
                        switch (msgId) {
                            case 512:
                                messageName = "位置信息汇报";
                                break;
                            case 2304:
                                messageName = "数据上行透传";
                                break;
                            case 32769:
                                messageName = "平台通用应答";
                                break;
                            case 33024:
                                messageName = "终端注册应答";
                                break;
                            case 33027:
                                messageName = "设置终端参数";
                                break;
                            case 33536:
                                messageName = "文本信息下发";
                                break;
                            case 35072:
                                messageName = "数据下行透传";
                                break;
                            default: {
                                // Any ID without a name lands here and is labelled with its hex
                                // digits.
                                CharsKt.checkRadix(16);
                                // Radix 16 gives lowercase digits without leading zeros, so 260
                                // becomes "104" and 2560 becomes "a00" before uppercasing.
                                String hexCode = Integer.toString(msgId, 16);
                                Intrinsics.checkNotNullExpressionValue(hexCode, "toString(...)");
                                String hexCodeUpper = hexCode.toUpperCase(Locale.ROOT);
                                Intrinsics.checkNotNullExpressionValue(hexCodeUpper, "toUpperCase(...)");
                                // StringsKt.take keeps at most the first four characters, so for
                                // 74565 (hex 12345) only 1234 reaches the label.
                                messageName = androidx.datastore.preferences.protobuf.a_2.m("未知(0x",
                                        StringsKt.take(hexCodeUpper, 4), ")");
                                break;
                            }
                        }
                }
        }
        return messageName;
    }

    /** Parse a hexadecimal string into a byte array (stripping whitespace, ',' ';' and "0x" prefixes); return null if the format is invalid. */
    public static byte[] parseHex(String text) {
        Intrinsics.checkNotNullParameter(text, "text");
        // Removes every whitespace character, comma and semicolon anywhere in the text, so "7E
        // 01,02;03" becomes "7E010203".
        Pattern whitespacePattern = Pattern.compile("\\s|[,;]");
        Intrinsics.checkNotNullExpressionValue(whitespacePattern, "compile(...)");
        text = whitespacePattern.matcher(text).replaceAll("");
        Intrinsics.checkNotNullExpressionValue(text, "replaceAll(...)");
        // Removes every 0x or 0X, not only a leading one, after the separators are gone: "0x7E
        // 0X01" becomes "7E01".
        Pattern hexPrefixPattern = Pattern.compile("(?i)0x");
        Intrinsics.checkNotNullExpressionValue(hexPrefixPattern, "compile(...)");
        text = hexPrefixPattern.matcher(text).replaceAll("");
        Intrinsics.checkNotNullExpressionValue(text, "replaceAll(...)");
        // Input that held only separators and prefixes, or nothing at all, yields an empty array
        // rather than null.
        if (text.length() == 0) {
            return new byte[0];
        } else {
            int stringIndex = 0;
            String padded;
            // Every remaining character is checked before any conversion, so a single non-hex
            // character such as 'G' makes the whole call return null.
            while (stringIndex < text.length()) {
                // Character.digit returns -1 for any character that is not a base-16 digit.
                int digitValue = Character.digit(text.charAt(stringIndex), 16);
                char isHexDigit;
                if (digitValue < 0) {
                    isHexDigit = 0;
                } else {
                    isHexDigit = 1;
                }
                if (isHexDigit == 0) {
                    return null;
                }
                ++stringIndex;
            }
            stringIndex = text.length();
            // An odd digit count gets a leading zero so pairs line up from the right: "ABC"
            // becomes "0ABC", giving bytes 0x0A and 0xBC.
            if (stringIndex % 2 != 0) {
                padded = "0" + text;
            } else {
                padded = text;
            }
            stringIndex = padded.length() / 2;
            byte[] hexBytes = new byte[stringIndex];
            for (int byteIndex = 0; byteIndex < stringIndex; ++byteIndex) {
                int charIndex = byteIndex * 2;
                int highNibbleValue = Character.digit(padded.charAt(charIndex), 16);
                // The high digit is shifted four bits and OR'd with the low one; for "BC" that is
                // 0xB0 | 0xC = 188, which the byte cast stores as -68.
                int lowValue = (highNibbleValue << 4) | Character.digit(padded.charAt(charIndex + 1), 16);
                hexBytes[byteIndex] = (byte) lowValue;
            }
            return hexBytes;
        }
    }

    /** Format a byte array as an uppercase hexadecimal string (separator ""). */
    public static String toHexString(byte[] data) {
        Intrinsics.checkNotNullParameter(data, "data");
        // Three characters per byte leaves room for a separator; with the empty separator only two
        // per byte are used.
        StringBuilder hexBuilder = new StringBuilder(data.length * 3);
        int byteCount = data.length;
        for (int byteIndex = 0; byteIndex < byteCount; ++byteIndex) {
            byte byteValue = data[byteIndex];
            // The separator is the empty string, so this condition is never true and the digits
            // are written back to back.
            if (byteIndex > 0 && "".length() > 0) {
                hexBuilder.append("");
            }
            // The shift keeps the byte's sign, but the 0xF mask leaves just the high nibble; for
            // -1 (0xFF) both digits come out as f.
            hexBuilder.append(Character.forDigit((byteValue >> 4) & 0xF, 16));
            hexBuilder.append(Character.forDigit(byteValue & 0xF, 16));
        }
        String hexResult = hexBuilder.toString();
        Intrinsics.checkNotNullExpressionValue(hexResult, "toString(...)");
        // Character.forDigit yields lowercase letters, so the whole string is uppercased once at
        // the end; 0xAB becomes "AB".
        String upperHexResult = hexResult.toUpperCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(upperHexResult, "toUpperCase(...)");
        return upperHexResult;
    }
}
