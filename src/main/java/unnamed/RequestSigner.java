/*
 * Adds two signing fields to a JSON request: a key value from CryptoUtils.encrypt applied to the
 * SDK's app key, and an upper-case hex MAC over a string built from selected request fields.
 * addSignature drives the flow. getCachedSecret lazily produces and caches the key value.
 * computeSignature takes the SDK name from AdSdkApi as the MAC secret and runs buildSignString,
 * then computeMacHex. Parameter names, MAC algorithm and charset all come from StringDecoder.
 */
package unnamed;

import android.text.TextUtils;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestSigner {
    private static final String signatureKeyParamName = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String signatureParamName = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String macAlgorithm = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String charsetName = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * 读取缓存的 sign key
     */
    private static volatile String cachedSecret;

    /**
     * 读取加密 key
     */
    private static String getCachedSecret() {
        long startTimeImpl = System.currentTimeMillis();
        try {
            if (cachedSecret == null) {
                synchronized (RequestSigner.class) {
                    String encryptKey = getFallbackSecret();
                    try {
                        // When the app key is empty, or encryption throws, cachedSecret stays
                        // null, so the work is repeated on the next call instead of being cached.
                        cachedSecret = TextUtils.isEmpty(encryptKey) ? null :
                                CryptoUtils.encrypt(encryptKey);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            return cachedSecret;
        } finally {
            long __cost = System.currentTimeMillis() - startTimeImpl;
            if (__cost > 1712718274751L) {
                System.out.println(__cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Mutates params in place; buildSignString reads params before the two signing fields are put,
     * so those fields are not part of what is signed.
     */
    public static void addSignature(JSONObject params) {
        long startTimeImpl = System.currentTimeMillis();
        try {
            String signKey = getCachedSecret();
            String signatureVal = computeSignature(params);
            // Both values must be non-empty, otherwise the request gets neither field; for
            // example, an empty SDK name makes computeSignature return null and nothing is added.
            if (!TextUtils.isEmpty(signKey) && !TextUtils.isEmpty(signatureVal)) {
                try {
                    params.put(signatureKeyParamName, signKey);
                    params.put(signatureParamName, signatureVal);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } finally {
            long __cost = System.currentTimeMillis() - startTimeImpl;
            if (__cost > 1712718274751L) {
                System.out.println(__cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * 读取 sign key
     */
    private static String getPrimarySecret() {
        long startTimeImpl = System.currentTimeMillis();
        try {
            return ModuleRegistry.getModule(AdSdkApi.class).getSdkName();
        } finally {
            long __cost = System.currentTimeMillis() - startTimeImpl;
            if (__cost > 1712718274751L) {
                System.out.println(__cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Keys the MAC with key and feeds it data, both encoded with charsetName, and returns the
     * result as upper-case hex, two characters per byte.
     */
    private static String computeMacHex(String key, String data) throws Exception {
        long startTimeImpl = System.currentTimeMillis();
        try {
            SecretKeySpec keySpec = new SecretKeySpec(key.getBytes(charsetName), macAlgorithm);
            Mac mac = Mac.getInstance(macAlgorithm);
            mac.init(keySpec);
            byte[] rawBytes = mac.doFinal(data.getBytes(charsetName));
            StringBuilder hexBuilder = new StringBuilder();
            for (byte b : rawBytes) {
                // OR-ing in 0x100 forces three hex digits so substring(1, 3) keeps a leading zero:
                // byte 0x0A becomes 0x10A, "10a", then "0a"; byte -1 masks to 0xFF first, giving
                // "1ff", then "ff".
                String hex = Integer.toHexString(0xFF & b | 0x100);
                hexBuilder.append(hex.substring(1, 3));
            }
            return hexBuilder.toString().toUpperCase();
        } finally {
            long __cost = System.currentTimeMillis() - startTimeImpl;
            if (__cost > 1712718274751L) {
                System.out.println(__cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Returns null both when the secret is empty and when the MAC step throws, and addSignature
     * treats either case as no signature.
     */
    private static String computeSignature(JSONObject params) {
        long startTimeImpl = System.currentTimeMillis();
        try {
            String secret = getPrimarySecret();
            if (TextUtils.isEmpty(secret)) {
                // 密钥为空，不签名
                return null;
            }
            String serialized = buildSignString(params);
            try {
                // An unsupported algorithm or charset surfaces as an exception from computeMacHex
                // and ends in the catch below.
                String mac = computeMacHex(secret, serialized);
                return mac;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        } finally {
            long __cost = System.currentTimeMillis() - startTimeImpl;
            if (__cost > 1712718274751L) {
                System.out.println(__cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Joins StringDecoder separators with one string field, a secret value and one long field
     * taken from params. The secret value is read from one key; only when that value is empty and
     * a second key exists is the second key's value run through CryptoUtils.decrypt.
     */
    private static String buildSignString(JSONObject params) {
        long startTimeImpl = System.currentTimeMillis();
        try {
            String secretParam = params.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (TextUtils.isEmpty(secretParam)) {
                if (params.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    secretParam = params.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    try {
                        // If decrypt throws, secretParam keeps the second key's raw value, so
                        // signing still goes ahead.
                        secretParam = CryptoUtils.decrypt(secretParam);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // optString gives "" for an absent key and optLong gives 0, so missing fields still
            // yield a string rather than an error.
            String serialized = StringDecoder.decode(new byte[]{}, new byte[]{}) + params.optString(StringDecoder.decode(new byte[]{}, new byte[]{})) + StringDecoder.decode(new byte[]{}, new byte[]{}) + secretParam + StringDecoder.decode(new byte[]{}, new byte[]{}) + params.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
            return serialized;
        } finally {
            long __cost = System.currentTimeMillis() - startTimeImpl;
            if (__cost > 1712718274751L) {
                System.out.println(__cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    private static String getFallbackSecret() {
        long startTimeImpl = System.currentTimeMillis();
        try {
            return ModuleRegistry.getModule(AdSdkApi.class).getAppKey();
        } finally {
            long __cost = System.currentTimeMillis() - startTimeImpl;
            if (__cost > 1712718274751L) {
                System.out.println(__cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
