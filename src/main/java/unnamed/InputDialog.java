/*
 * Extends Android's Dialog and keeps a ResultListener, whose onResult takes a result string.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;

public class InputDialog extends Dialog {

    private ResultListener listener;

    public InputDialog(Context context,String defaultDir) {
        super(context);
    }

    public void setListener(ResultListener listener) {
        long start = System.currentTimeMillis();
        this.listener = listener;
        long elapsed = System.currentTimeMillis()-start;
        if(elapsed>1712718275979L){
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Callback whose single method receives the result text.
     */
    public interface ResultListener{
        void onResult(String resultText);
    }
}
