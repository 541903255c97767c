package unnamed;

import java.security.NoSuchAlgorithmException;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class AesEncryptor {

    private byte[] key = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15};
    private static AesEncryptor instance;

    private AesEncryptor() {
    }

    public static AesEncryptor getInstance() {
        if (instance == null) {
            instance = new AesEncryptor();
        }
        return instance;
    }

    public final String encrypt(String sKey, String plainText) {
        try {
        	return ByteCodec.encode(encryptBytes(sKey, plainText.getBytes()));
        } catch (Exception e) {
            return "";
        }
    }

    private byte[] encryptBytes(String sKey, byte[] rawBytes) throws NoSuchAlgorithmException, NoSuchPaddingException {
        byte[] result = null;
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        byte[] keyBytes = ByteCodec.decode(sKey);
        SecretKeySpec keySpec = new SecretKeySpec(keyBytes, 0, keyBytes.length, "AES");
        if (key != null) {
            new IvParameterSpec(key, 0, key.length);
        }
        try {
            int totalLen = rawBytes.length;
            int padding = totalLen % 16;
            if (padding == 0) {
                // PKCS5 adds a full padding block to block-aligned input
                result = new byte[totalLen + 16];
            } else {
                result = new byte[totalLen - padding + 16];
            }
            cipher.init(Cipher.ENCRYPT_MODE, keySpec, (AlgorithmParameterSpec) null);
            cipher.doFinal(rawBytes, 0, rawBytes.length, result, 0);
        } catch (Exception e) {
        }
        return result;
    }
}
