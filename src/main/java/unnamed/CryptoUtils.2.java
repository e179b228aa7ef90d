package unnamed;

import android.text.TextUtils;

import com.talratra.guang.convert.Convert;

public class CryptoUtils {

    public static String encrypt(String json) throws Exception {
        if(TextUtils.isEmpty(json)){
            return "";
        }else{
            return Convert.aEn1(json);
        }
    }

    public static String decrypt(String json) throws Exception {
        if(TextUtils.isEmpty(json)){
            return "";
        }else{
            return Convert.aDe1(json);
        }
    }
}
