// Stand-in for the se.simbio Encryption library (not served here): AES/CBC/PKCS5Padding over
// javax.crypto, with a 256-bit key hashed from key and salt, and Base64 text.
package se.simbio.encryption;

import android.util.Base64;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class Encryption {
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private final SecretKeySpec key;
    private final byte[] iv;

    private Encryption(SecretKeySpec key, byte[] iv) {
        this.key = key;
        this.iv = iv;
    }

    /**
     * The AES key is the SHA-256 of key followed by salt; iv is the 16-byte CBC initial vector.
     */
    public static Encryption getDefault(String key, String salt, byte[] iv) {
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest((key + salt).getBytes(UTF_8));
            return new Encryption(new SecretKeySpec(hash, "AES"), iv.clone());
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Base64 of the encrypted UTF-8 bytes of data, or null when it cannot be encrypted.
     */
    public String encryptOrNull(String data) {
        try {
            byte[] encrypted = cipher(Cipher.ENCRYPT_MODE).doFinal(data.getBytes(UTF_8));
            return Base64.encodeToString(encrypted, Base64.NO_WRAP);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The text that encryptOrNull turned into data, or null when data does not decrypt.
     */
    public String decryptOrNull(String data) {
        try {
            byte[] decrypted = cipher(Cipher.DECRYPT_MODE).doFinal(Base64.decode(data, Base64.NO_WRAP));
            return new String(decrypted, UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    private Cipher cipher(int mode) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, key, new IvParameterSpec(iv));
        return cipher;
    }
}
