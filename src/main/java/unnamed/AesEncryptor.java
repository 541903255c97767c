/*
 * Encrypts a string with AES. The key arrives encoded and ByteCodec.decode turns it into bytes.
 * The text's bytes are encrypted with AES/ECB/PKCS5Padding into a buffer sized for the padded
 * output, and the ciphertext is returned through ByteCodec.encode. getInstance hands out one
 * shared object.
 */
package unnamed;

import java.security.NoSuchAlgorithmException;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class AesEncryptor {

    private byte[] iv = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15};
    private static AesEncryptor instance;

    private AesEncryptor() {
    }

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static AesEncryptor getInstance() {
        if (instance == null) {
            instance = new AesEncryptor();
        }
        return instance;
    }

    /**
     * plainText.getBytes() uses the platform default charset. Any exception, including one from a
     * null plainText, makes this return an empty string.
     */
    public final String encrypt(String encodedKey, String plainText) {
        try {
        	return ByteCodec.encode(encryptBytes(encodedKey, plainText.getBytes()));
        } catch (Exception e) {
            return "";
        }
    }

    private byte[] encryptBytes(String encodedKey, byte[] rawBytes) throws NoSuchAlgorithmException, NoSuchPaddingException {
        byte[] result = null;
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        byte[] keyBytes = ByteCodec.decode(encodedKey);
        SecretKeySpec keySpec = new SecretKeySpec(keyBytes, 0, keyBytes.length, "AES");
        if (iv != null) {
            new IvParameterSpec(iv, 0, iv.length);
        }
        try {
            int totalLen = rawBytes.length;
            // padding is the number of bytes past the last full 16-byte block. For example, 20
            // bytes leaves 4, so the buffer is 20 - 4 + 16 = 32. An aligned 32 bytes gets 48, and
            // an empty input gets 16.
            int padding = totalLen % 16;
            if (padding == 0) {
                // PKCS5 adds a full padding block to block-aligned input
                result = new byte[totalLen + 16];
            } else {
                result = new byte[totalLen - padding + 16];
            }
            // ECB takes no IV, so the cipher is initialised with null parameters.
            cipher.init(Cipher.ENCRYPT_MODE, keySpec, (AlgorithmParameterSpec) null);
            cipher.doFinal(rawBytes, 0, rawBytes.length, result, 0);
        } catch (Exception e) {
        }
        return result;
    }
}
