/*
 * Opens an MMKV store by name through MmkvStore2 and times the call, printing the elapsed
 * milliseconds only when they pass a fixed limit.
 */
package unnamed;

import com.tencent.mmkv.MMKV;

public class MmkvProvider {
	public static MMKV getMmkv(String mmkvNameValue) {
		long start = System.currentTimeMillis();
		MMKV mmkv = MmkvStore2.openStore(mmkvNameValue);
		long cost = System.currentTimeMillis() - start;
		if (cost > 1712718275296L) {
			System.out.println(cost + StringDecoder.decode(new byte[]{},
					new byte[]{}));
		}
		return mmkv;
	}

}
