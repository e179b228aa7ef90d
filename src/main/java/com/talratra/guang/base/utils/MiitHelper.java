/*
 * Gets the device OAID asynchronously and reports the outcome through the OaidCallback given to
 * the constructor.
 */
package com.talratra.guang.base.utils;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bun.miitmdid.core.MdidSdkHelper;

/** Fetches the OAID through the MSA device-id SDK (OaidManager uses it when no Shuzilm key is set). */
public class MiitHelper {
    public static final int FAIL_CODE = -1;
    private final OaidCallback callback;

    public MiitHelper(OaidCallback callback) {
        this.callback = callback;
    }

    /**
     * InitSdk answers through the lambda. A supported device with a supplier and a non-empty id
     * calls onSuccess. An unsupported device, a missing supplier or an empty id calls
     * onError(FAIL_CODE).
     */
    public void loadOaid(Context context) {
        try {
            MdidSdkHelper.InitSdk(context, true, (supported, supplier) -> {
                String oaid = supported && supplier != null ? supplier.getOAID() : null;
                if (TextUtils.isEmpty(oaid)) {
                    callback.onError(FAIL_CODE);
                } else {
                    callback.onSuccess(oaid);
                }
            });
        } catch (Throwable e) {
            callback.onError(FAIL_CODE);
        }
    }

    public interface OaidCallback {
        void onSuccess(@NonNull String oaid);

        void onError(int code);
    }
}
