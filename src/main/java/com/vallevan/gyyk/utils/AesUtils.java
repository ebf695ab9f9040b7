/*
 * Encrypts and decrypts text with AES in CBC mode with PKCS5 padding, carrying the ciphertext as a
 * Base64 string. Both methods build the key and IV from the UTF-8 bytes of the strings passed in,
 * and the class constants are values a caller can pass for them. A round trip works only when
 * encrypt and decrypt get the same key and IV pair. Any failure is printed and turned into an
 * empty string, never an exception.
 */
package com.vallevan.gyyk.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesUtils {
    private static final String TAG = "AesUtils";
    /**
     * 密钥
     */
    public static final String aesKey = "YOUR_AES_KEY_16B";

    /**
     * 加密模式
     */
    public static final String transformation = "AES/CBC/PKCS5Padding";

    /**
     * 加密向量 IV
     */
    public static final String aesIv = "YOUR_AES_IV_16BY";

    /**
     * 加密
     *
     * @param content 需要加密的内容
     * @param aesKey  密码
     * @param aesIv   向量
     */
    public static String encrypt(String content, String aesKey, String aesIv) {
        try {
            // AES accepts only 16, 24 or 32 byte keys, and CBC needs a 16 byte IV; any other UTF-8
            // length makes construction or init throw, which ends in the empty-string return.
            SecretKeySpec key = new SecretKeySpec(aesKey.getBytes(StandardCharsets.UTF_8), "AES");
            IvParameterSpec iv = new IvParameterSpec(aesIv.getBytes(StandardCharsets.UTF_8));
            Cipher cipher = Cipher.getInstance(transformation);
            cipher.init(Cipher.ENCRYPT_MODE, key, iv);
            byte[] result = cipher.doFinal(content.getBytes(StandardCharsets.UTF_8));
            // Base64.DEFAULT wraps long output and ends it with a newline, so the returned string
            // contains line breaks.
            return new String(Base64.encode(result, Base64.DEFAULT));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached after any exception, including null content, so callers see an empty string
        // rather than an error.
        return "";
    }

    /**
     * 解密
     *
     * @param content 待解密内容
     * @param aesKey  密码
     * @param aesIv   向量
     */
    public static String decrypt(String content, String aesKey, String aesIv) {
        try {
            SecretKeySpec key = new SecretKeySpec(aesKey.getBytes(StandardCharsets.UTF_8), "AES");
            IvParameterSpec iv = new IvParameterSpec(aesIv.getBytes(StandardCharsets.UTF_8));
            Cipher cipher = Cipher.getInstance(transformation);
            cipher.init(Cipher.DECRYPT_MODE, key, iv);

            // 解密-》base64-》字符串
            byte[] result = cipher.doFinal(Base64.decode(content.getBytes(StandardCharsets.UTF_8), Base64.DEFAULT));
            // Wrong key, wrong IV, bad padding or malformed Base64 all throw from doFinal or
            // decode and fall through to the empty result; the bytes are decoded with the platform
            // default charset, which is UTF-8 on Android.
            return new String(result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

}
