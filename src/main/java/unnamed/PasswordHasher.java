/*
 * Pads the password's UTF-8 bytes to whole 64-byte blocks and folds each block through 64 rounds
 * into a four-word state. It then writes that state out byte by byte in hex. SHIFTS and TABLE hold
 * the per-round rotation amounts and added constants, filled once at class load, and hash keeps no
 * state between calls.
 */
package unnamed;

/**
 * The stored form of a password: the MD5 digest of its UTF-8 bytes, as 32 lower-case hex digits.
 * The -3 login reply carries the account's password in this form (Character.password), and the
 * change-password form compares the old password typed against it.
 */
public final class PasswordHasher {
    private static final int[] SHIFTS = {
        7, 12, 17, 22, 7, 12, 17, 22, 7, 12, 17, 22, 7, 12, 17, 22,
        5, 9, 14, 20, 5, 9, 14, 20, 5, 9, 14, 20, 5, 9, 14, 20,
        4, 11, 16, 23, 4, 11, 16, 23, 4, 11, 16, 23, 4, 11, 16, 23,
        6, 10, 15, 21, 6, 10, 15, 21, 6, 10, 15, 21, 6, 10, 15, 21 };
    private static final int[] TABLE = new int[64];

    static {
        for (int i = 0; i < 64; i++) {
            // Casting through long keeps the low 32 bits of a value up to 2^32, whereas a direct
            // double-to-int cast would clamp anything above 2^31-1 to Integer.MAX_VALUE.
            TABLE[i] = (int) (long) (Math.abs(Math.sin(i + 1)) * 4294967296.0);
        }
    }

    private PasswordHasher() {
    }

    public static String hash(String password) {
        byte[] message;
        try {
            message = password.getBytes("UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            message = password.getBytes();
        }
        // Padding: a 1 bit, zeros up to 56 mod 64 bytes, then the bit length, little-endian.
        int blocks = (message.length + 8) / 64 + 1;
        // For example, 56 bytes need 56+1+8 = 65, so blocks = (56+8)/64+1 = 2 and the 0x80 lands
        // in the first block. An empty password gives one block, with 0x80 at byte 0 and a zero
        // length.
        byte[] data = new byte[blocks * 64];
        System.arraycopy(message, 0, data, 0, message.length);
        data[message.length] = (byte) 0x80;
        long bits = (long) message.length * 8;
        for (int i = 0; i < 8; i++) {
            data[data.length - 8 + i] = (byte) (bits >>> (8 * i));
        }
        int a0 = 0x67452301;
        int b0 = 0xefcdab89;
        int c0 = 0x98badcfe;
        int d0 = 0x10325476;
        int[] words = new int[16];
        for (int block = 0; block < blocks; block++) {
            for (int i = 0; i < 16; i++) {
                int at = block * 64 + i * 4;
                // Each 32-bit word is read low byte first, matching the little-endian length
                // written above.
                words[i] = (data[at] & 0xff) | (data[at + 1] & 0xff) << 8 | (data[at + 2] & 0xff) << 16 | (data[at + 3] & 0xff) << 24;
            }
            int a = a0;
            int b = b0;
            int c = c0;
            int d = d0;
            for (int i = 0; i < 64; i++) {
                int f;
                int g;
                if (i < 16) {
                    f = (b & c) | (~b & d);
                    g = i;
                } else if (i < 32) {
                    f = (d & b) | (~d & c);
                    g = (5 * i + 1) % 16;
                } else if (i < 48) {
                    f = b ^ c ^ d;
                    g = (3 * i + 5) % 16;
                } else {
                    f = c ^ (b | ~d);
                    g = (7 * i) % 16;
                }
                int rotated = a + f + TABLE[i] + words[g];
                a = d;
                d = c;
                c = b;
                // Every SHIFTS value lies between 4 and 23, so both shift counts stay within 1 to
                // 31.
                b = b + (rotated << SHIFTS[i] | rotated >>> (32 - SHIFTS[i]));
            }
            a0 += a;
            b0 += b;
            c0 += c;
            d0 += d;
        }
        StringBuffer hex = new StringBuffer();
        int[] digest = { a0, b0, c0, d0 };
        for (int i = 0; i < 4; i++) {
            for (int j = 0; j < 4; j++) {
                // Each state word is emitted low byte first, two hex digits per byte, giving 32
                // digits in all.
                int value = digest[i] >>> (8 * j) & 0xff;
                hex.append("0123456789abcdef".charAt(value >> 4)).append("0123456789abcdef".charAt(value & 0xf));
            }
        }
        return hex.toString();
    }
}
