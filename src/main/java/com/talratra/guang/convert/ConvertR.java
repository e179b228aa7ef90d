/*
 * Decrypts RSA ciphertext block by block and turns any failure into null.
 */
package com.talratra.guang.convert;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;

import javax.crypto.Cipher;

/**
 * RSA 私钥解密：密钥为 Base64 的 PKCS#8，密文为 Base64，按密钥长度分块解密。失败时返回 null。
 */
public final class ConvertR {

    private ConvertR() {
    }

    public static String decryptByPrivate(String encrypted, String privateKey) {
        try {
            PrivateKey key = KeyFactory.getInstance("RSA")
                    .generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(privateKey)));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, key);
            byte[] data = Base64.getDecoder().decode(encrypted);
            // Block size is the modulus length in bytes, rounded up. For a 2048-bit key, (2048 +
            // 7) / 8 = 256, so 512 bytes of ciphertext decrypt as two blocks.
            int block = (((java.security.interfaces.RSAKey) key).getModulus().bitLength() + 7) / 8;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (int offset = 0; offset < data.length; offset += block) {
                out.write(cipher.doFinal(data, offset, Math.min(block, data.length - offset)));
            }
            // Plaintext blocks are joined as bytes before UTF-8 decoding, so a multibyte character
            // split across two blocks still decodes correctly.
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }
}
