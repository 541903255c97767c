package unnamed;

/**
 * Bytes as text that can go into a URL: two lower-case hex digits a byte.
 */
public final class ByteCodec {
    private static final String DIGITS = "0123456789abcdef";

    private ByteCodec() {
    }

    public static String encode(byte[] data) {
        StringBuffer sb = new StringBuffer(data.length * 2);
        for (int i = 0; i < data.length; i++) {
            sb.append(DIGITS.charAt(data[i] >> 4 & 0xf)).append(DIGITS.charAt(data[i] & 0xf));
        }
        return sb.toString();
    }

    /**
     * Reads pairs of hex digits (either case); a trailing odd digit is ignored.
     */
    public static byte[] decode(String text) {
        byte[] data = new byte[text.length() / 2];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) Integer.parseInt(text.substring(2 * i, 2 * i + 2), 16);
        }
        return data;
    }
}
