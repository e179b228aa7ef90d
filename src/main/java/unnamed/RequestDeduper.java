/*
 * Skips a MatchResult whose key was already sent successfully or whose request is still pending,
 * and otherwise sends it through SignedApiClient. The key is owner followed by testName. submit
 * first checks a flag persisted in MMKV, then an in-memory list of pending keys; only if both miss
 * does it mark the key pending and start the request. onSuccess persists the flag and clears the
 * pending entry, while onError only clears it, so a failed key can be submitted again.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.tencent.mmkv.MMKV;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

public class RequestDeduper {
	private static final String mmkvName = StringDecoder.decode(new byte[]{}, new byte[]{});
	private static volatile RequestDeduper instance;
	/**
	 * A copy-on-write list lets keys be added and removed while other threads check it.
	 */
	private final List<String> pendingKeys = new CopyOnWriteArrayList<>();

	private RequestDeduper() {
	}

	public static RequestDeduper getInstance() {
		if (instance == null) {
			synchronized (RequestDeduper.class) {
				if (instance == null) {
					instance = new RequestDeduper();
				}
			}
		}
		return instance;
	}

	public void submit(final MatchResult matchResult) {
		// Plain concatenation: owner "ab" with testName "c" and owner "a" with testName "bc" both
		// give "abc" and count as one request.
		final String dedupeKey = matchResult.owner + matchResult.testName;

		try {
			// Already sent successfully
			MMKV mmkv = MmkvManager.getInstance().openMmkv(mmkvName);
			// When the store cannot be opened, only the pending list guards against repeats.
			if (mmkv != null && mmkv.decodeBool(dedupeKey)) {
				StringDecoder.decode(new byte[]{}, new byte[]{});
				String details = StringDecoder.decode(new byte[]{}, new byte[]{}) + matchResult.toString() + StringDecoder.decode(new byte[]{}, new byte[]{});
				return;
			}

			// A request for this key is still in flight
			if (pendingKeys.contains(dedupeKey)) {
				StringDecoder.decode(new byte[]{}, new byte[]{});
				String details = StringDecoder.decode(new byte[]{}, new byte[]{}) + matchResult.toString() + StringDecoder.decode(new byte[]{}, new byte[]{});
				return;
			}

			// Marked before the request starts, so a second submit made during the call is turned
			// away.
			pendingKeys.add(dedupeKey);

			StringDecoder.decode(new byte[]{}, new byte[]{});
			String details = StringDecoder.decode(new byte[]{}, new byte[]{}) + matchResult.toString() + StringDecoder.decode(new byte[]{}, new byte[]{});

			SignedApiClient.getInstance().request(
					matchResult,
					response -> onSuccess(dedupeKey, matchResult, response),
					error -> onError(matchResult, dedupeKey, error)
			);
		} catch (Exception e) {
			StringDecoder.decode(new byte[]{}, new byte[]{});
			String details = StringDecoder.decode(new byte[]{}, new byte[]{}) + matchResult.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage();

			// Releases the key when anything above throws, including the request call, so a later
			// submit can try again.
			pendingKeys.remove(dedupeKey);
		}
	}

	private void onSuccess(String dedupeKey, MatchResult matchResult, JSONObject response) {
		MMKV mmkv = MmkvManager.getInstance().openMmkv(mmkvName);
		if (mmkv != null) {
			// Persisting the flag makes the success survive restarts of the process.
			mmkv.encode(dedupeKey, true);
		}

		StringDecoder.decode(new byte[]{}, new byte[]{});
		String details = StringDecoder.decode(new byte[]{}, new byte[]{}) + matchResult.toString() + StringDecoder.decode(new byte[]{}, new byte[]{});

		pendingKeys.remove(dedupeKey);
	}

	private void onError(MatchResult matchResult, String dedupeKey, VolleyError error) {
		StringDecoder.decode(new byte[]{}, new byte[]{});
		String details = StringDecoder.decode(new byte[]{}, new byte[]{}) + matchResult.toString()
				+ StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getMessage();

		pendingKeys.remove(dedupeKey);
	}
}
