/*
 * Exposes a debug screen entry for overriding the answer page URL, and keeps that URL and a flag
 * string in the MediaStoreKeyValue key-value store. createDebugModel seeds an edit item with the
 * stored URL; when the item reports a change, it writes the new value back through
 * setAnswerWebUrl, which getAnswerUrl then returns. isAnswerFlagEnabled reads a separate stored
 * string as a boolean.
 */
package com.syvetor.answer.debug;

import android.content.Context;

import com.talratra.guang.debugtools.model.DebugModel;
import com.talratra.guang.debugtools.model.subitem.DebugModelItem;
import com.talratra.guang.debugtools.model.subitem.DebugModelItemEditFac;

import unnamed.AppUtils3;
import unnamed.MediaStoreKeyValue;
import unnamed.StringDecoder;

public class AnswerDebug {

    private static final String debugKeyOne = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String debugKeyTwo = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String debugKeyThree = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Falls back to an empty string when nothing has been stored under the key.
     */
    public static String getAnswerUrl() {
        return MediaStoreKeyValue.getInstance().getValue(StringDecoder.decode(new byte[]{},
                new byte[]{}), "");
    }

    public static DebugModel createDebugModel() {
        // The item opens showing the currently stored URL, so an edit starts from the value
        // getAnswerUrl returns.
        DebugModelItem modelItem = DebugModelItemEditFac.create(new DebugModelItemEditFac.DebugModelItemEdit.JumpTestISettingEdit(getAnswerUrl(),
                StringDecoder.decode(new byte[]{},
                        new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}))  {

            @Override
            public boolean onChangeValue(Context context, String oldValue) {
                // Saves the value it receives as the new URL despite the parameter name, then
                // returns true.
                setAnswerWebUrl(oldValue);
                return true;
            }
        });
        return DebugModel.newDebugModel(AppUtils3.getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}))
                .appendItem(modelItem);
    }

    public static void setAnswerWebUrl(String url) {
        saveAnswerWebUrl(url);
    }

    private static void saveDebugEnable(String booleanStr) {
        MediaStoreKeyValue.getInstance().putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), booleanStr);
    }

    private static void saveAnswerWebUrl(String url) {
        MediaStoreKeyValue.getInstance().putValue(StringDecoder.decode(new byte[]{},
                new byte[]{}), url);
    }

    /**
     * Boolean.parseBoolean yields true only for the text true in any letter case; any other stored
     * value, including null, gives false.
     */
    public static boolean isAnswerFlagEnabled() {
        return Boolean.parseBoolean(MediaStoreKeyValue.getInstance().getValue(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{})));
    }
}
