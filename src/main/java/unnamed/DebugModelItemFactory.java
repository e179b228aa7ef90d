/*
 * Template for building debug model items. Subclasses implement newItem to create the item, and
 * createItem then attaches the given setting data to it before returning it.
 */
package unnamed;

import com.talratra.guang.debugtools.model.IDebugModelItemSetting;
import com.talratra.guang.debugtools.model.subitem.DebugModelItem;

public abstract class DebugModelItemFactory<T extends IDebugModelItemSetting> {

    public DebugModelItem createItem(T data) {
        long startTime = System.currentTimeMillis();
        try {
            // newItem must not return null, because the setting is set on the result right away.
            DebugModelItem<T> item = newItem(data);
            item.setIDebugModelItemSetting(data);
            return item;
        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712718275983L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
        }
    }

    public abstract DebugModelItem<T> newItem(T data);

}
