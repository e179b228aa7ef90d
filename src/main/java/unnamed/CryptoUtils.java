/*
 * Provides two pairs of string encrypt and decrypt helpers. One pair builds a javax.crypto Cipher
 * from a key and an IV, each fitted to 16 characters by padKey, and exchanges ciphertext as
 * Base64. The other pair hands non-empty input to Convert.aEn1 and Convert.aDe1. The algorithm and
 * transformation names come from StringDecoder.decode.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Base64;

import com.talratra.guang.convert.Convert;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/** 加解密工具类 */
public class CryptoUtils {

    /**
     * 加密
     *
     * @param strToEncrypt 要加密的字符串
     * @param sKey 密钥
     * @param ivParameter IV 向量
     * @return 加密后的 Base64 字符串
     * @throws Exception 加密过程中可能出现的异常
     */
    public static String encrypt(String strToEncrypt, String sKey, String ivParameter)
            throws Exception {

        // Key and IV are fitted to 16 characters and then turned into bytes by getBytes() in the
        // platform default charset, so each is 16 bytes only when every character encodes to one
        // byte.
        String iv = padKey(ivParameter);
        SecretKeySpec skeyspec =
                new SecretKeySpec(
                        padKey(sKey).getBytes(),
                        StringDecoder.decode(new byte[] {}, new byte[] {}));
        Cipher cipher =
                Cipher.getInstance(StringDecoder.decode(new byte[] {}, new byte[] {}));

        // 创建初始化向量参数
        IvParameterSpec ivParams = new IvParameterSpec(iv.getBytes());

        cipher.init(Cipher.ENCRYPT_MODE, skeyspec, ivParams);
        // The plaintext is UTF-8 encoded, and the result is Base64 with NO_WRAP, so the output has
        // no line breaks.
        byte[] encryptedData = cipher.doFinal(strToEncrypt.getBytes(StandardCharsets.UTF_8));

        return new String(Base64.encode(encryptedData, Base64.NO_WRAP), StandardCharsets.UTF_8)
                .trim();
    }

    /**
     * 解密
     *
     * @param strToDecrypt Base64 编码的密文
     * @param sKey 密钥
     * @param ivParameter IV 向量
     * @return 解密后的字符串
     * @throws Exception 解密过程中可能出现的异常
     */
    public static String decrypt(String strToDecrypt, String sKey, String ivParameter)
            throws Exception {

        String iv = padKey(ivParameter);
        SecretKeySpec skeyspec =
                new SecretKeySpec(
                        padKey(sKey).getBytes(),
                        StringDecoder.decode(new byte[] {}, new byte[] {}));
        Cipher cipher =
                Cipher.getInstance(StringDecoder.decode(new byte[] {}, new byte[] {}));
        // 创建初始化向量参数
        IvParameterSpec ivParams = new IvParameterSpec(iv.getBytes());
        cipher.init(Cipher.DECRYPT_MODE, skeyspec, ivParams);

        // The input is read with Base64.DEFAULT; a bad key, IV or ciphertext makes decode or
        // doFinal throw, and the exception goes to the caller.
        byte[] decryptedData = cipher.doFinal(Base64.decode(strToDecrypt, Base64.DEFAULT));
        return new String(decryptedData, StandardCharsets.UTF_8);
    }

    /**
     * 将 key 调整为 16 个字符：不足时在前面补齐，超出时截取前 16 个字符
     *
     * @param key 要调整的 key
     * @return 调整后的 key
     */
    private static String padKey(String key) {
        // A negative value means the key is short by that many characters. A 10-character key
        // gives -6, so six copies of the StringDecoder string are prepended; a 20-character key
        // keeps its first 16 characters. A null key throws at length().
        int paddingLength = key.length() - 16;
        if (paddingLength < 0) {
            StringBuilder paddedKey = new StringBuilder("");
            for (int i = 0; i < -paddingLength; i++) {
                paddedKey.append(StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            paddedKey.append(key);
            return paddedKey.toString();
        } else if (paddingLength > 0) {
            return key.substring(0, 16);
        } else {
            return key;
        }
    }

    public static String encrypt(String json) throws Exception {
        // TextUtils.isEmpty treats null and "" alike, so both return "" without calling Convert.
        if(TextUtils.isEmpty(json)){
            return "";
        }else{
            return Convert.aEn1(json);
        }
    }

    public static String decrypt(String json) throws Exception {
        // Same empty handling as encrypt(String): null or "" returns "" before Convert is reached.
        if(TextUtils.isEmpty(json)){
            return "";
        }else{
            return Convert.aDe1(json);
        }
    }
}
