/*
 * Holds the state of one view slot: its container, label, position, sizes, tag, listener, several
 * boolean flags and an optional extras JSONObject. Every accessor wraps its single read or write
 * in the same timing block, which prints a message only when the measured milliseconds exceed a
 * fixed constant. Extras is created on demand by markExtrasFlag, adopted or merged by mergeExtras
 * and dropped by clearExtras; getExtras hands out the live object.
 */
package unnamed;

import android.view.ViewGroup;

import org.json.JSONException;
import org.json.JSONObject;

public class ViewConfig {
    /**
     * Starts false and changes only through setActive.
     */
    private boolean active = false;
    /**
     * Null until markExtrasFlag or mergeExtras runs, and null again after clearExtras.
     */
    private JSONObject extras;
    /**
     * Null until setListener is called; nothing here invokes it.
     */
    private AdPositionConfig listener;
    /**
     *   广告位置索引
     */
    private int position;

    /**
     *  广告挂载的视图
     */
    private ViewGroup container;

    /**
     * 广告位名称
     */
    private String label;
    /**
     * 广告是否可用
     */
    private boolean enabled;
    /**
     * 广告是否已经准备好
     */
    private boolean ready;

    /**
     * 广告是否已经关闭
     */
    private boolean closed = false;

    /**
     *  广告是否暂停
     */
    private boolean paused = false;
    /**
     * 广告尺寸
     */
    private int[] sizes;
    /**
     * 广告位是否可点击
     */
    private boolean clickable;
    /**
     * 广告位关联的标签
     */
    private String tag;

    /**
     * Reads the field between two currentTimeMillis calls. The difference is the elapsed time in
     * milliseconds, and the field value is returned whether or not the message prints. The same
     * pattern appears in every accessor below.
     */
    public boolean isReady() {
        long startTime = System.currentTimeMillis();
        boolean result = ready;
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        // The print runs only when the elapsed milliseconds exceed this constant; a single field
        // read normally measures 0 or 1.
        if (executionTime > 1712718275269L) {
            System.out.println(executionTime + StringDecoder.str(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Creates extras first so the put below always has an object to write into. A repeat call
     * overwrites the same key with true again rather than adding an entry.
     */
    public void markExtrasFlag() {
        long startTime = System.currentTimeMillis();
        if(extras == null){
            extras = new JSONObject();
        }
        try {
            extras.put(StringDecoder.str(new byte[]{}, new byte[]{}), true);
        }catch (JSONException e){
            e.printStackTrace();
        }
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712718275269L) {
            System.out.println(executionTime + StringDecoder.str(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the stored reference itself, or null if setListener was never called.
     */
    public AdPositionConfig getListener() {
        long startTime = System.currentTimeMillis();
        AdPositionConfig result = listener;
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712718275269L) {
            System.out.println(executionTime + StringDecoder.str(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Defaults to false through its initializer.
     */
    public boolean isPaused() {
        long startTime = System.currentTimeMillis();
        boolean result = paused;
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712718275269L) {
            System.out.println(executionTime + StringDecoder.str(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Stores the caller's array reference without copying, so later changes to that array show
     * through getSizes.
     */
    public void setSizes(int[] sizes) {
        long startTime = System.currentTimeMillis();
        this.sizes = sizes;
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712718275269L) {
            System.out.println(executionTime + StringDecoder.str(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Just records the flag; nothing in this class reacts to it.
     */
    public void setClosed(boolean closed) {
        long startTime = System.currentTimeMillis();
        this.closed = closed;
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712718275269L) {
            System.out.println(executionTime + StringDecoder.str(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Null until setContainer is called.
     */
    public ViewGroup getContainer() {
        long startTime = System.currentTimeMillis();
        ViewGroup result = container;
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712718275269L) {
            System.out.println(executionTime + StringDecoder.str(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Accepts null; no check is made.
     */
    public void setTag(String tag) {
        long startTime = System.currentTimeMillis();
        this.tag = tag;
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712718275269L) {
            System.out.println(executionTime + StringDecoder.str(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Only this reference is dropped; an object handed out earlier by getExtras is left unchanged.
     * The next markExtrasFlag starts from a new empty object.
     */
    public void clearExtras() {
        long startTime = System.currentTimeMillis();
        extras = null;
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712718275269L) {
            System.out.println(executionTime + StringDecoder.str(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Null until setTag is called.
     */
    public String getTag() {
        long startTime = System.currentTimeMillis();
        String result = tag;
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712718275269L) {
            System.out.println(executionTime + StringDecoder.str(new byte[]{}, new byte[]{}));
        }
        return result;
    }



    /**
     * Any int is stored, including negatives; there is no range check.
     */
    public void setPosition(int position) {
        long startTime = System.currentTimeMillis();
        this.position = position;
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712718275269L) {
            System.out.println(executionTime + StringDecoder.str(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * False until setActive(true) is called.
     */
    public boolean isActive() {
        long startTime = System.currentTimeMillis();
        boolean result = active;
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712718275269L) {
            System.out.println(executionTime + StringDecoder.str(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * No link to the other flags; pausing does not change closed or ready.
     */
    public void setPaused(boolean paused) {
        long startTime = System.currentTimeMillis();
        this.paused = paused;
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712718275269L) {
            System.out.println(executionTime + StringDecoder.str(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Null until setLabel is called.
     */
    public String getLabel() {
        long startTime = System.currentTimeMillis();
        String result = label;
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712718275269L) {
            System.out.println(executionTime + StringDecoder.str(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns 0 until setPosition is called, since int fields default to zero.
     */
    public int getPosition() {
        long startTime = System.currentTimeMillis();
        int result = position;
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712718275269L) {
            System.out.println(executionTime + StringDecoder.str(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns the live object, not a copy, so changes the caller makes are seen by markExtrasFlag
     * and mergeExtras.
     */
    public JSONObject getExtras() {
        long startTime = System.currentTimeMillis();
        JSONObject result = extras;
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712718275269L) {
            System.out.println(executionTime + StringDecoder.str(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Merges the argument into the current extras, or adopts it outright when there are none yet.
     */
    public void mergeExtras(JSONObject extras){
        long startTime = System.currentTimeMillis();
        if(this.extras == null){
            // The argument object itself becomes the stored extras, so later markExtrasFlag writes
            // land in the caller's object. A null argument leaves extras null.
            this.extras = extras;
        }else{
            // The argument is passed first and the current extras second, so the stored object
            // keeps its identity.
            ReportUtils.copyJson(extras, this.extras);
        }
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712718275269L) {
            System.out.println(executionTime + StringDecoder.str(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * False until setEnabled(true) is called.
     */
    public boolean isEnabled() {
        long startTime = System.currentTimeMillis();
        boolean result = enabled;
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712718275269L) {
            System.out.println(executionTime + StringDecoder.str(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Only the flag is stored; nothing else updates here.
     */
    public void setActive(boolean active) {
        long startTime = System.currentTimeMillis();
        this.active = active;
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712718275269L) {
            System.out.println(executionTime + StringDecoder.str(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Only the reference is kept; the view hierarchy is not touched.
     */
    public void setContainer(ViewGroup container) {
        long startTime = System.currentTimeMillis();
        this.container = container;
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712718275269L) {
            System.out.println(executionTime + StringDecoder.str(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Independent of ready and active; each flag is set separately.
     */
    public void setEnabled(boolean enabled) {
        long startTime = System.currentTimeMillis();
        this.enabled = enabled;
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712718275269L) {
            System.out.println(executionTime + StringDecoder.str(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Accepts null without a check.
     */
    public void setLabel(String label) {
        long startTime = System.currentTimeMillis();
        this.label = label;
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712718275269L) {
            System.out.println(executionTime + StringDecoder.str(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * False until setClickable(true) is called.
     */
    public boolean isClickable() {
        long startTime = System.currentTimeMillis();
        boolean result = clickable;
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712718275269L) {
            System.out.println(executionTime + StringDecoder.str(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Only records the flag; no listener is attached to any view.
     */
    public void setClickable(boolean clickable) {
        long startTime = System.currentTimeMillis();
        this.clickable = clickable;
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712718275269L) {
            System.out.println(executionTime + StringDecoder.str(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Read back through isReady; no other member reads it.
     */
    public void setReady(boolean ready) {
        long startTime = System.currentTimeMillis();
        this.ready = ready;
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712718275269L) {
            System.out.println(executionTime + StringDecoder.str(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Replaces any earlier listener; passing null clears it.
     */
    public void setListener(AdPositionConfig listener) {
        long startTime = System.currentTimeMillis();
        this.listener = listener;
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712718275269L) {
            System.out.println(executionTime + StringDecoder.str(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Starts false through its explicit initializer.
     */
    public boolean isClosed() {
        long startTime = System.currentTimeMillis();
        boolean result = closed;
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712718275269L) {
            System.out.println(executionTime + StringDecoder.str(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns the same array given to setSizes, or null if it was never set.
     */
    public int[] getSizes() {
        long startTime = System.currentTimeMillis();
        int[] result = sizes;
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712718275269L) {
            System.out.println(executionTime + StringDecoder.str(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
