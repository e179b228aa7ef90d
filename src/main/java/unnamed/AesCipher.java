/*
 * Holds one lazily made AesCipher that turns a string into Base64 ciphertext and back, with the
 * caller naming the cipher transformation, key algorithm, key and IV. Encryption encodes the
 * plaintext as UTF-8 and returns unwrapped Base64. Decryption reverses that, reports any failure
 * through the AdSdkApi module and then returns null.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 加密解密工具
 */
public class AesCipher {

    private static AesCipher instance;

    private AesCipher() {
    }

    public static AesCipher getInstance() {
        if (instance == null) {
            instance = new AesCipher();
        }
        return instance;
    }

    /**
     * 加密
     *
     * @param content        加密的内容
     * @param secretKey      密钥
     * @param iv             向量
     * @param cipherAlgoType 加密算法及填充方式
     * @param secretKeyAlgo  密钥算法
     * @return 加密后经 Base64 编码的串
     */
    public String encrypt(String content, String secretKey, String iv, String cipherAlgoType,
                          String secretKeyAlgo) throws Exception {
        // 加密算法/分组加密模式/分组填充方式

        if (TextUtils.isEmpty(content)) {
            // Empty or null content returns an empty string without touching the cipher, so no key
            // or IV is needed in that case.
            return "";
        }

        Cipher cipher = Cipher.getInstance(cipherAlgoType);
        // The key and IV bytes come straight from the strings, so their byte lengths must suit the
        // chosen algorithm or init throws; for an AES transformation, for example, a 16-character
        // ASCII key gives a 128-bit key and the IV must be 16 bytes.
        byte[] raw = secretKey.getBytes();
        SecretKeySpec skeySpec = new SecretKeySpec(raw, secretKeyAlgo);
        IvParameterSpec ivParameterSpec = new IvParameterSpec(iv.getBytes());

        cipher.init(Cipher.ENCRYPT_MODE, skeySpec, ivParameterSpec);
        byte[] encrypted = cipher.doFinal(content.getBytes(StandardCharsets.UTF_8.name()));

        // base64 需要换行，这里需要去掉换行
        return new String(Base64.encode(encrypted, Base64.NO_WRAP), StandardCharsets.UTF_8.name()).trim();
    }

    /**
     * 解密
     *
     * @param content        要解密的串信息
     * @param secretKey      加密密钥
     * @param iv             向量
     * @param cipherAlgoType 加密算法及填充方式
     * @param secretKeyAlgo  密钥算法
     * @return 解密后的串信息，解密失败时返回 {@code null}
     */
    public String decrypt(String content, String secretKey, String iv, String cipherAlgoType,
                          String secretKeyAlgo) throws Exception {

        if (TextUtils.isEmpty(content)) {
            // Empty input gives an empty string, not null, so null stays reserved for a failed
            // decryption.
            return "";
        }

        try {
            // The key bytes are taken in the charset named by the decoded string.
            byte[] raw = secretKey
                    .getBytes(StringDecoder.decode(new byte[]{}, new byte[]{}));
            SecretKeySpec skeySpec = new SecretKeySpec(raw, secretKeyAlgo);
            // "算法/模式/补码方式"
            Cipher cipher = Cipher.getInstance(cipherAlgoType);
            IvParameterSpec ivp = new IvParameterSpec(iv.getBytes());
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, ivp);
            // DEFAULT decoding also reads the unwrapped NO_WRAP output that encrypt produces.
            byte[] encrypted1 = Base64.decode(content, Base64.DEFAULT);

            return new String(cipher.doFinal(encrypted1), StandardCharsets.UTF_8.name());
        } catch (Exception e) {
            // 上报解密失败信息
            AdSdkApi module = ModuleRegistry.getModule(AdSdkApi.class);
            // Any failure, from a bad key length to a padding error, is recorded as a JSON object
            // holding the exception message and the original content and passed to saveConfig. A
            // JSONException there is swallowed, so null is still returned.
            if (module != null) {

                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            e.getMessage());
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            content);
                    module.saveConfig(jsonObject);
                } catch (JSONException ignored) {
                }

            }
            return null;
        }

    }
}
