package com.talratra.guang.debugtools.model.subitem;

import android.content.Context;

/** Makes the debug panel's editable entries. */
public class DebugModelItemEditFac {
    public static DebugModelItem create(DebugModelItemEdit edit) {
        return edit;
    }

    /** An entry whose value the tester edits; onChangeValue takes the new value. */
    public abstract static class DebugModelItemEdit extends DebugModelItem {
        public abstract boolean onChangeValue(Context context, String value);

        /** An editable setting: its current value, title, hint and description. */
        public abstract static class JumpTestISettingEdit extends DebugModelItemEdit {
            public final String value;
            public final String title;
            public final String hint;
            public final String description;

            public JumpTestISettingEdit(String value, String title, String hint, String description) {
                this.value = value;
                this.title = title;
                this.hint = hint;
                this.description = description;
            }
        }
    }
}
