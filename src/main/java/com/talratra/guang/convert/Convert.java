/*
 * Every variant here reduces to three primitives: encode, encodeAlt and sign. The JSONObject
 * overloads serialize with toString first, so a null json throws NullPointerException.
 * convertEncrypted, convertId and aEn1 route to encode, convertPlain to encodeAlt, aDe1 to decode,
 * and signObject and signRequestBody to sign.
 */
package com.talratra.guang.convert;

import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * 请求体与请求头的编码：encode = gzip + Base64，decode 为其逆（不是编码文本时返回 null）；sign = SHA-256 十六进制摘要。
 * 客户端与服务端共用同一套编码。
 */
public final class Convert {

    private Convert() {
    }

    public static String encode(String text) {
        // Null becomes "" instead of being encoded. Because decode("") also returns "", null and
        // empty text both round-trip to "".
        if (text == null) {
            return "";
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // try-with-resources closes the gzip stream before toByteArray. Closing writes the
            // gzip trailer, so reading the buffer earlier would give a truncated stream.
            try (GZIPOutputStream gzip = new GZIPOutputStream(out)) {
                gzip.write(text.getBytes(StandardCharsets.UTF_8));
            }
            return Base64.getEncoder().encodeToString(out.toByteArray());
        } catch (IOException e) {
            // In-memory streams do not fail in practice, so the checked exception is rethrown
            // unchecked and callers need no try.
            throw new IllegalStateException(e);
        }
    }

    public static String decode(String text) {
        if (text == null || text.isEmpty()) {
            return "";
        }
        // trim strips surrounding whitespace such as a trailing newline, which the basic Base64
        // decoder would reject. Whitespace inside the text still fails.
        try (GZIPInputStream gzip = new GZIPInputStream(new ByteArrayInputStream(Base64.getDecoder().decode(text.trim())))) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = gzip.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException | IllegalArgumentException e) {
            return null;
        }
    }

    public static String encode(JSONObject json) {
        return encode(json.toString());
    }

    /** Base64 alone, without gzip. */
    public static String encodeAlt(String text) {
        return text == null ? "" : Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
    }

    public static String encodeAlt(JSONObject json) {
        return encodeAlt(json.toString());
    }

    public static String convertEncrypted(JSONObject json) {
        return encode(json.toString());
    }

    public static String convertPlain(JSONObject json) {
        return encodeAlt(json.toString());
    }

    public static String convertId(String id) {
        return encode(id);
    }

    public static String sign(String text) {
        try {
            // Null is hashed as "", so sign(null) equals sign(""). The 32-byte digest becomes 64
            // hex characters.
            byte[] digest = MessageDigest.getInstance("SHA-256").digest((text == null ? "" : text).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // High nibble, then low nibble, in lowercase. For example, byte 0xA3 (-93) gives
                // (b >> 4) & 0xF = 10, which is 'a', and b & 0xF = 3, giving "a3". The mask
                // removes the sign extension of the shift.
                sb.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
            }
            return sb.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String sign(JSONObject json) {
        return sign(json.toString());
    }

    public static String signObject(JSONObject json) {
        return sign(json.toString());
    }

    public static String signRequestBody(String body) {
        return sign(body);
    }

    public static String aEn1(String text) {
        return encode(text);
    }

    public static String aDe1(String text) {
        return decode(text);
    }
}
