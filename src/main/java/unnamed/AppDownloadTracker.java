/*
 * Receives app-download callbacks from the ad SDK's TTAppDownloadListener and times each one.
 * Every callback stores System.currentTimeMillis() on entry, runs its body inside try, and in
 * finally turns the stored value into elapsed milliseconds. It prints that figure with a decoded
 * suffix only when it exceeds the fixed threshold. Only onInstalled does work in its body. The
 * callbacks share no state, so they may arrive in any order.
 */
package unnamed;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;

public class AppDownloadTracker implements TTAppDownloadListener {

    @Override
    public void onIdle() {
        long _nanoTime = System.currentTimeMillis();
        try {

        } finally {
            // Running in finally means the elapsed time is taken even if the body throws; from
            // here the variable holds end minus start instead of a timestamp.
            _nanoTime = System.currentTimeMillis() - _nanoTime;
			if (_nanoTime > 1712718275558L) {
				System.out.println(_nanoTime + StringDecoder.decode(new byte[]{},new byte[]{}));
			}
        }
    }

    @Override
    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
        long _nanoTime = System.currentTimeMillis();
        try {

        } finally {
            _nanoTime = System.currentTimeMillis() - _nanoTime;
			if (_nanoTime > 1712718275558L) {
				System.out.println(_nanoTime + StringDecoder.decode(new byte[]{},new byte[]{}));
			}
        }
    }

    @Override
    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
        long _nanoTime = System.currentTimeMillis();
        try {

        } finally {
            _nanoTime = System.currentTimeMillis() - _nanoTime;
			if (_nanoTime > 1712718275558L) {
				System.out.println(_nanoTime + StringDecoder.decode(new byte[]{},new byte[]{}));
			}
        }
    }

    @Override
    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
        long _nanoTime = System.currentTimeMillis();
        try {

        } finally {
            _nanoTime = System.currentTimeMillis() - _nanoTime;
			if (_nanoTime > 1712718275558L) {
				System.out.println(_nanoTime + StringDecoder.decode(new byte[]{},new byte[]{}));
			}
        }
    }

    @Override
    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
        long _nanoTime = System.currentTimeMillis();
        try {

        } finally {
            _nanoTime = System.currentTimeMillis() - _nanoTime;
			if (_nanoTime > 1712718275558L) {
				System.out.println(_nanoTime + StringDecoder.decode(new byte[]{},new byte[]{}));
			}
        }
    }


    @Override
    public void onInstalled(String fileName, String appName) {
        long _nanoTime = System.currentTimeMillis();
        try {
            // Logs through LogUtils.error with a decoded tag and a message made of the file name
            // and app name joined by a decoded separator; string concatenation writes a null name
            // as the text null.
            LogUtils.error(StringDecoder.decode(new byte[]{},new byte[]{}), fileName + StringDecoder.decode(new byte[]{},new byte[]{}) + appName);
        } finally {
            _nanoTime = System.currentTimeMillis() - _nanoTime;
			if (_nanoTime > 1712718275558L) {
				System.out.println(_nanoTime + StringDecoder.decode(new byte[]{},new byte[]{}));
			}
        }
    }
}
