/*
 * Converts between bytes and standard Base64 text, using the A–Z, a–z, 0–9, '+', '/' alphabet and
 * '=' padding. The static block fills ENCODE_TABLE (6-bit value to character) and DECODE_TABLE
 * (ASCII character to 6-bit value). encode walks full 3-byte groups, then pads the last 1 or 2
 * bytes. decode compacts whitespace out in place, converts 4-character groups, and treats the
 * final group separately to honour padding. Malformed input makes decode return null rather than
 * throw.
 */
package com.solreren.workerhome.core.e.a;

public final class Base64 {
    private static char PAD = '=';

    /**
     * Indexed by char code below 128. Every entry starts as 0xff, so any character not assigned
     * below, including '=' and whitespace, counts as non-data.
     */
    private static byte[] DECODE_TABLE = new byte[128];
    private static char[] ENCODE_TABLE = new char[64];

    static {
        for (int i = 0; i < DECODE_TABLE.length; i++) {
            DECODE_TABLE[i] = (byte) 0xff;
        }

        // Uppercase letters map to 0..25, lowercase to 26..51 and digits to 52..61. For example
        // 'T' is 19 and 'Q' is 16.
        for (int i = 'Z'; i >= 'A'; i--) {
            DECODE_TABLE[i] = (byte) (i - 'A');
        }

        for (int i = 'z'; i >= 'a'; i--) {
            DECODE_TABLE[i] = (byte) (i - 'a' + 26);
        }

        for (int i = '9'; i >= '0'; i--) {
            DECODE_TABLE[i] = (byte) (i - '0' + 52);
        }

        DECODE_TABLE['+'] = 62;
        DECODE_TABLE['/'] = 63;

        for (int i = 0; i <= 25; i++) {
            ENCODE_TABLE[i] = (char) ('A' + i);
        }

        for (int i = 0, j = 26; i <= 25; i++, j++) {
            ENCODE_TABLE[j] = (char) ('a' + i);
        }

        for (int i = 0, j = 52; i <= 9; i++, j++) {
            ENCODE_TABLE[j] = (char) ('0' + i);
        }

        ENCODE_TABLE[62] = '+';
        ENCODE_TABLE[63] = '/';
    }

    private static boolean isWhitespace(char c) {
        return c == ' ' || c == '\r' || c == '\n' || c == '\t';
    }

    private static boolean isPad(char c) {
        return c == PAD;
    }

    private static boolean isDataChar(char c) {
        // The length check stops characters at or above 128 from indexing past the table.
        return c < DECODE_TABLE.length && DECODE_TABLE[c] != (byte) 0xff;
    }

    /**
     * remove WhiteSpace from MIME containing encoded Base64 data.
     *
     * @param data the char array of base64 data (with WS), compacted in place
     * @return the length of the stripped data
     */
    private static int stripWhitespace(char[] data) {
        // p is the write position and never passes i, so copying data[i] to data[p] never
        // overwrites an unread character. Null input yields 0.
        int p = 0;

        if (data != null) {

            int c;

            for (int i = 0, length = data.length; i < length; i++) {
                c = data[i];
                if (!isWhitespace((char) c)) {
                    data[p++] = (char) c;
                }
            }

        }

        return p;
    }

    /**
     * encode a byte array to Base64 format.
     *
     * @param data <code>byte[]</code> data to be encoded
     * @return <code>String</code> containing encoded data
     */
    public static String encode(byte[] data) {
        if (data == null) {
            return null;
        }

        // Output is four characters per full 3-byte group, plus one padded group of four when
        // bytes remain. For example, 4 bytes are 32 bits: one triplet with 8 bits left, giving 8
        // characters ending in "==".
        int dataBits = data.length * 8;

        if (dataBits == 0) {
            return "";
        }

        int fewerThan24bits = dataBits % 24;
        int numberTriplets = dataBits / 24;
        int dataLength = numberTriplets * 4 + ((fewerThan24bits != 0) ? 4 : 0);
        char out[] = new char[dataLength];

        // full 3-byte groups only; the remaining 1 or 2 bytes are padded below
        for (int i = 0, index = 0, length = numberTriplets * 3; i < length; ) {

            // Java bytes are signed, so values of 0x80 and up arrive as negative ints here.
            int dataOne = data[i++];
            int dataTwo = data[i++];
            int dataThree = data[i++];

            // high1 holds the low four bits of the second byte and high2 the low two bits of the
            // first. They become the upper bits of the third and second output characters.
            byte high1 = (byte) (dataTwo & 0x0f);
            byte high2 = (byte) (dataOne & 0x03);

            // An arithmetic shift of a negative byte drags in sign bits, and the XOR clears them.
            // For 0xFF (-1), (-1>>2)^0xc0 keeps 0x3F = 63, matching an unsigned shift. For "Man"
            // (77, 97, 110) the indices come out as 19, 22, 5 and 46, giving "TWFu".
            byte six_high1 = ((dataOne & 0xffffff80) == 0) ? (byte) (dataOne >> 2) : (byte) ((dataOne) >> 2 ^ 0xc0);
            byte six_high2 = ((dataTwo & 0xffffff80) == 0) ? (byte) (dataTwo >> 4) : (byte) ((dataTwo) >> 4 ^ 0xf0);
            byte six_high3 = ((dataThree & 0xffffff80) == 0) ? (byte) (dataThree >> 6) : (byte) ((dataThree) >> 6 ^ 0xfc);

            out[index++] = ENCODE_TABLE[six_high1];
            out[index++] = ENCODE_TABLE[six_high2 | (high2 << 4)];
            out[index++] = ENCODE_TABLE[six_high3 | (high1 << 2)];
            out[index++] = ENCODE_TABLE[dataThree & 0x3f];
        }

        // With one byte left, its top six bits make one character and its low two bits, shifted
        // up, make the next; the last two slots are padding.
        if (fewerThan24bits == 8) { // pad with "=="
            byte dataOne = data[data.length - 1];

            byte high2 = (byte) (dataOne & 0x03);

            byte six_high1 = ((dataOne & 0xffffff80) == 0) ? (byte) (dataOne >> 2) : (byte) ((dataOne) >> 2 ^ 0xc0);

            out[dataLength - 4] = ENCODE_TABLE[six_high1];
            out[dataLength - 3] = ENCODE_TABLE[high2 << 4];
            out[dataLength - 2] = PAD;
            out[dataLength - 1] = PAD;
        } else if (fewerThan24bits == 16) { // pad with "="

            // With two bytes left, 16 bits fill two characters plus four bits of a third; one pad
            // follows.
            byte dataOne = data[data.length - 2];
            byte dataTwo = data[data.length - 1];

            byte high1 = (byte) (dataTwo & 0x0f);
            byte high2 = (byte) (dataOne & 0x03);

            byte six_high1 = ((dataOne & 0xffffff80) == 0) ? (byte) (dataOne >> 2) : (byte) ((dataOne) >> 2 ^ 0xc0);
            byte six_high2 = ((dataTwo & 0xffffff80) == 0) ? (byte) (dataTwo >> 4) : (byte) ((dataTwo) >> 4 ^ 0xf0);

            out[dataLength - 4] = ENCODE_TABLE[six_high1];
            out[dataLength - 3] = ENCODE_TABLE[six_high2 | (high2 << 4)];
            out[dataLength - 2] = ENCODE_TABLE[high1 << 2];
            out[dataLength - 1] = PAD;
        }

        return new String(out);
    }

    /**
     * decode a base64-encoded String into a byte array.
     *
     * @param raw <code>String</code> to be decoded
     * @return byte array containing decoded data
     */
    public static byte[] decode(String raw) {
        if (raw == null) {
            return null;
        }

        char[] data = raw.toCharArray();

        // Only the array copy is compacted. Characters past tempLen are stale leftovers and are
        // never read.
        int tempLen = stripWhitespace(data);

        // After whitespace removal, only multiples of four are accepted, so unpadded text like
        // "TWE" returns null.
        if ((tempLen % 4) != 0) {
            return null;
        }

        int dataLength = tempLen / 4;
        // Empty or all-whitespace input gives an empty array, not null.
        if (dataLength == 0) {
            return new byte[0];
        }

        // Sized for full groups. The padded paths copy into a shorter array.
        byte out[] = new byte[dataLength * 3];

        int index = 0;

        // Every group but the last must be four alphabet characters. A '=' here fails isDataChar
        // and returns null.
        for (int i = 0, j = 0; i < dataLength - 1; i++) {
            char c1 = data[j++];
            if (!isDataChar(c1)) {
                return null;
            }
            char c2 = data[j++];
            if (!isDataChar(c2)) {
                return null;
            }
            char c3 = data[j++];
            if (!isDataChar(c3)) {
                return null;
            }
            char c4 = data[j++];
            if (!isDataChar(c4)) {
                return null;
            }

            byte b1 = DECODE_TABLE[c1];
            byte b2 = DECODE_TABLE[c2];
            byte b3 = DECODE_TABLE[c3];
            byte b4 = DECODE_TABLE[c4];

            // Rebuilds three bytes from four 6-bit values. The byte cast drops bits shifted above
            // bit 7, as in b3 << 6.
            out[index++] = (byte) ((b1 << 2) | (b2 >> 4));
            out[index++] = (byte) (((b2 & 0x0f) << 4) | ((b3 >> 2) & 0x0f));
            out[index++] = (byte) ((b3 << 6) | b4);

        }

        {
            // The final group's first two characters must always be data. When the last two are
            // data as well, the input was unpadded and decoding is complete.
            char c1 = data[tempLen - 4];
            if (!isDataChar(c1)) {
                return null;
            }
            char c2 = data[tempLen - 3];
            if (!isDataChar(c2)) {
                return null;
            }
            char c3 = data[tempLen - 2];
            char c4 = data[tempLen - 1];

            if (isDataChar(c3) && isDataChar(c4)) {
                byte b1 = DECODE_TABLE[c1];
                byte b2 = DECODE_TABLE[c2];
                byte b3 = DECODE_TABLE[c3];
                byte b4 = DECODE_TABLE[c4];

                out[index++] = (byte) ((b1 << 2) | (b2 >> 4));
                out[index++] = (byte) (((b2 & 0x0f) << 4) | ((b3 >> 2) & 0x0f));
                out[index++] = (byte) ((b3 << 6) | b4);

                return out;

            }

        }

        // "xx==" carries one byte, and the second character's low four bits must be zero.
        // "TWFuTQ==" gives (19<<2)|(16>>4) = 77 for the last byte, and an array of 6 - 2 = 4
        // bytes.
        if (isPad(data[tempLen - 2]) && isPad(data[tempLen - 1])) {  // check the == tail
            byte b1 = DECODE_TABLE[data[tempLen - 4]];
            byte b2 = DECODE_TABLE[data[tempLen - 3]];

            if ((b2 & 0x0f) != 0) {
                return null;
            }

            byte[] temp = new byte[dataLength * 3 - 2];
            System.arraycopy(out, 0, temp, 0, index);
            temp[index] = (byte) ((b1 << 2) | (b2 >> 4));

            return temp;
        } else if (!isPad(data[tempLen - 2]) && isPad(data[tempLen - 1])) {
            byte b1 = DECODE_TABLE[data[tempLen - 4]];
            byte b2 = DECODE_TABLE[data[tempLen - 3]];
            byte b3 = DECODE_TABLE[data[tempLen - 2]];

            if ((b3 & 0x03) != 0) { // check for the "="
                return null;
            }

            byte[] temp = new byte[dataLength * 3 - 1];
            System.arraycopy(out, 0, temp, 0, index);
            temp[index++] = (byte) ((b1 << 2) | (b2 >> 4));
            temp[index] = (byte) (((b2 & 0x0f) << 4) | ((b3 >> 2) & 0x0f));

            return temp;
        } else {
            // Any other tail, such as '=' followed by a data character, is rejected.
            return null;
        }
    }
}
