/*
 * Holds sets of integer constants and string key names, and three static methods that each build a
 * small JSON object and send it through AdReportManager.sendJson. reportValue puts one integer
 * and, when the SDK config value is non-empty, adds that value too; reportPair and reportOrdered
 * each put their two integers, second argument first. A JSONException while filling the object is
 * printed and the partly built object is still sent. Each method times itself and prints the
 * elapsed milliseconds only when they pass a fixed limit.
 */
package unnamed;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class TimingReporter {

	public interface Flags {
		int TYPE_A = 1;
		int TYPE_B = 2;
	}

	public interface Levels {
		int LEVEL_A = 1;
		int LEVEL_B = 2;
		int LEVEL_C = 3;
		int LEVEL_D = 4;
	}

	public interface Codes {
		int CODE_A = 1;
		int CODE_B = 2;
		int CODE_C = 3;
		int CODE_D = 4;
		int CODE_E = 5;
		int CODE_F = 6;
	}

	/**
	 * These key names are computed once, when the interface is first initialized.
	 */
	public interface StatKeys {
		String TEST_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
		String DATA_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
		String CONFIG_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
		String VERSION_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
	}

	/**
	 * Computed once on first use, like the keys above.
	 */
	public interface PrefKeys {
		String NAME_KEY = StringDecoder.decode(new byte[]{},
				new byte[]{});
		String VALUE_KEY = StringDecoder.decode(new byte[]{},
				new byte[]{});
	}

	public static void reportValue(int value) {
		long start = System.currentTimeMillis();

		JSONObject json = new JSONObject();

		try {
			json.put(StringDecoder.decode(new byte[]{},
					new byte[]{}), value);
			// The config value is read once for the emptiness check and again for the put, so a
			// null or empty value leaves the field out.
			if (!TextUtils.isEmpty(AppSdkManager.getConfig()
					.getValue())) {
				json.put(StringDecoder.decode(new byte[]{},
						new byte[]{}),
						AppSdkManager.getConfig().getValue());
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		// The send is outside the try, so a report goes out even when filling the object failed.
		AdReportManager.sendJson(StringDecoder.decode(new byte[]{},
				new byte[]{}), json);

		long cost = System.currentTimeMillis() - start;
		if (cost > 1712718275372L) {
			System.out.println(cost + StringDecoder.decode(new byte[]{},
					new byte[]{}));
		}
	}

	public static void reportPair(int a, int b) {
		long start = System.currentTimeMillis();

		JSONObject json = new JSONObject();
		try {
			// Keys here are decoded on every call rather than taken from the key interfaces above.
			json.put(StringDecoder.decode(new byte[]{},
					new byte[]{}), b);
			json.put(StringDecoder.decode(new byte[]{},
					new byte[]{}), a);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		AdReportManager.sendJson(StringDecoder.decode(new byte[]{},
				new byte[]{}), json);
		long cost = System.currentTimeMillis() - start;
		if (cost > 1712718275372L) {
			System.out.println(cost + StringDecoder.decode(new byte[]{},
					new byte[]{}));
		}
	}

	/**
	 * The event name for sendJson is also decoded at each call.
	 */
	public static void reportOrdered(int first, int second) {
		long start = System.currentTimeMillis();

		JSONObject json = new JSONObject();
		try {
			json.put(StringDecoder.decode(new byte[]{},
					new byte[]{}), second);
			json.put(StringDecoder.decode(new byte[]{},
					new byte[]{}), first);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		AdReportManager.sendJson(StringDecoder.decode(new byte[]{},
				new byte[]{}), json);

		long cost = System.currentTimeMillis() - start;
		if (cost > 1712718275372L) {
			System.out.println(cost + StringDecoder.decode(new byte[]{},
					new byte[]{}));
		}
	}
}
