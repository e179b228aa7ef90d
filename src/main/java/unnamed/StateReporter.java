/*
 * Records progress through a numbered series of stages as analytics events: each report method
 * builds a JSON payload with createReport, adds fields through the add/put helpers, sends it with
 * SensorsTracker.track2 and stores the stage in the shared static currentState. Static start
 * timestamps for the first start, the second start, stage 6 and stage 7 feed the elapsed-time
 * fields of later reports. Each one is written once, because the mark methods only set it while it
 * is still zero. AtomicBoolean guards let stages 3, 4, 5, 6 and 7 and the error reports send at
 * most once per process, with the 4.x variants sharing one guard and the 5.x variants another. A
 * stage 7 request that arrives before stage 6 is remembered in deferredFlag and replayed when
 * stage 6 reports, and the error reports read currentState to decide whether anything has started
 * and how far it got.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.Iterator;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

public class StateReporter {
    /**
     * Stage codes are floats so the error reports can compare them with <. Every 2.x sub-stage
     * falls between 2.0 and 3.0, so 2.52 < 3.0 and 2.11 < 2.2 both hold.
     */
    public static final float STATE_1_0 = 1.0f;
    public static final float STATE_2_0 = 2.0f;
    public static final float STATE_2_1 = 2.1f;
    public static final float STATE_2_2 = 2.2f;
    public static final float STATE_2_3 = 2.3f;
    public static final float STATE_2_4 = 2.4f;
    public static final float STATE_2_5 = 2.5f;
    public static final float STATE_2_11 = 2.11f;
    public static final float STATE_2_12 = 2.12f;
    public static final float STATE_2_21 = 2.21f;
    public static final float STATE_2_22 = 2.22f;
    public static final float STATE_2_31 = 2.31f;
    public static final float STATE_2_32 = 2.32f;
    public static final float STATE_2_41 = 2.41f;
    public static final float STATE_2_42 = 2.42f;
    public static final float STATE_2_51 = 2.51f;
    public static final float STATE_2_52 = 2.52f;
    public static final float STATE_3_0 = 3.0f;
    public static final float STATE_4_1 = 4.1f;
    public static final float STATE_4_2 = 4.2f;
    public static final float STATE_4_3 = 4.3f;
    public static final float STATE_5_1 = 5.1f;
    public static final float STATE_5_2 = 5.2f;
    public static final float STATE_6_0 = 6.0f;
    public static final float STATE_7_0 = 7.0f;
    public static final float STATE_8_0 = 8.0f;
    public static final float STATE_9_0 = 9.0f;
    public static final float STATE_10_0 = 10.0f;

    /**
     * A null value means not loaded yet. loadEnabledFlag fills it from UserConfig on first use,
     * and resetEnabledFlag pins it to FALSE.
     */
    public static Boolean enabledFlag;

    public static final String lookupKeyA = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String lookupKeyB = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Zero means no stage has been reported, and both error reports return early while it is below
     * 1.0.
     */
    public static float currentState = 0.0f;
    /**
     * Zero means not yet marked. addElapsedTimes subtracts this value without checking it, so
     * while it is zero the first elapsed field holds the raw current time.
     */
    public static long firstStartMillis = 0L;
    public static long secondStartMillis = 0L;
    public static long state6StartMillis = 0L;
    public static long state7StartMillis = 0L;
    public static String sessionId = "";

    /**
     * Set by reportStateSeven when stage 7 is requested before stage 6. reportState6 reads it once
     * to decide whether to run stage 7 right after itself.
     */
    public static final AtomicBoolean deferredFlag = new AtomicBoolean(false);
    /**
     * Becomes true when stage 6 reports. From then on, reportStateSeven sends instead of
     * deferring.
     */
    public static final AtomicBoolean startedFlag = new AtomicBoolean(false);
    /**
     * Guards the stage 7 event so it is sent at most once.
     */
    public static final AtomicBoolean state1RunningFlag = new AtomicBoolean(false);
    /**
     * Shared by reportBelowSeven and reportBelowEight, so only the first error report of either
     * kind is sent.
     */
    public static final AtomicBoolean reportedMonitorFlag = new AtomicBoolean(false);
    /**
     * Shared by the three stage 4 variants, so whichever of 4.1, 4.2 or 4.3 is called first is the
     * only one sent.
     */
    public static final AtomicBoolean mergeOnceFlag = new AtomicBoolean(false);
    /**
     * Shared by the two stage 5 variants, so only the first of 5.1 and 5.2 is sent.
     */
    public static final AtomicBoolean state5Flag = new AtomicBoolean(false);
    public static final AtomicBoolean state3Flag = new AtomicBoolean(false);
    public static final AtomicBoolean unusedFlag = new AtomicBoolean(false);

    /**
     * Setting FALSE instead of null stops loadEnabledFlag from reading UserConfig again, so every
     * later createReport stores false.
     */
    public static void resetEnabledFlag() {
        enabledFlag = Boolean.FALSE;
    }

    /**
     * The first non-empty value wins. Later calls, and empty or null values, leave the stored id
     * unchanged.
     */
    public static void setSessionIdIfEmpty(String value) {
        if (TextUtils.isEmpty(sessionId) && !TextUtils.isEmpty(value)) {
            sessionId = value;
        }
    }

    /**
     * Only the first call records the time, because a non-zero timestamp counts as already marked.
     */
    public static void markFirstStart() {
        if (firstStartMillis == 0L) {
            firstStartMillis = System.currentTimeMillis();
            StringDecoder.decode(new byte[]{}, new byte[]{});
            // The text built from the start time is not used further
            String key = StringDecoder.decode(new byte[]{}, new byte[]{}) + firstStartMillis;
        }
    }

    /**
     * Called by reportState3 after its event is sent. From then on, addElapsedTimes also adds the
     * time since this moment.
     */
    public static void markSecondStart() {
        if (secondStartMillis == 0L) {
            secondStartMillis = System.currentTimeMillis();
            StringDecoder.decode(new byte[]{}, new byte[]{});
            // The text built from the start time is not used further
            String key = StringDecoder.decode(new byte[]{}, new byte[]{}) + secondStartMillis;
        }
    }

    /**
     * Called by reportState6 after its event is sent. reportStateSeven measures its delay from
     * this timestamp.
     */
    public static void markState6Start() {
        if (state6StartMillis == 0L) {
            state6StartMillis = System.currentTimeMillis();
            StringDecoder.decode(new byte[]{}, new byte[]{});
            // The text built from the start time is not used further
            String key = StringDecoder.decode(new byte[]{}, new byte[]{}) + state6StartMillis;
        }
    }

    /**
     * Sends state code 1 and moves currentState to 1.0, which is the lowest state at which the
     * error reports do anything.
     */
    public static void reportState1_0() {
        JSONObject payload = createReport(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
        SensorsTracker.track2(StringDecoder.decode(new byte[]{}, new byte[]{}), payload);
        currentState = STATE_1_0;
    }

    public static void reportState2_0() {
        JSONObject payload = createReport(StringDecoder.decode(new byte[]{}, new byte[]{}), 2);
        SensorsTracker.track2(StringDecoder.decode(new byte[]{}, new byte[]{}), payload);
        currentState = STATE_2_0;
    }

    /**
     * Entry events of the 2.x sub-stages all use code 50. The empty value given to
     * putNonEmptyStrings means only the key field is added.
     */
    public static void reportState2_1() {
        JSONObject payload = createReport(StringDecoder.decode(new byte[]{}, new byte[]{}), 50);
        putNonEmptyStrings(payload, StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        SensorsTracker.track2(StringDecoder.decode(new byte[]{}, new byte[]{}), payload);
        currentState = STATE_2_1;
    }

    /**
     * Result events of the 2.x sub-stages use code 51, and the flag picks both the stored text and
     * the sub-stage number.
     */
    public static void reportStage2_11Or12(boolean isNextState) {
        JSONObject payload = createReport(StringDecoder.decode(new byte[]{}, new byte[]{}), 51);
        String key = StringDecoder.decode(new byte[]{}, new byte[]{});
        // One of two fixed texts is chosen by isNextState and stored by putNonEmptyStrings as the
        // value field.
        String result = isNextState ? StringDecoder.decode(new byte[]{-56, -88, -71, -34, -80, -74}, new byte[]{}) : StringDecoder.decode(new byte[]{-53, -77, -89, -33, -113, -92}, new byte[]{});
        putNonEmptyStrings(payload, key, result);
        SensorsTracker.track2(StringDecoder.decode(new byte[]{}, new byte[]{}), payload);
        // true gives 2.11 and false gives 2.12. Both stay below 3.0 for the error-report
        // comparisons.
        currentState = isNextState ? STATE_2_11 : STATE_2_12;
    }

    public static void reportState2_3() {
        JSONObject payload = createReport(StringDecoder.decode(new byte[]{}, new byte[]{}), 50);
        putNonEmptyStrings(payload, StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        SensorsTracker.track2(StringDecoder.decode(new byte[]{}, new byte[]{}), payload);
        currentState = STATE_2_3;
    }

    /**
     * Works like reportStage2_11Or12, recording 2.31 or 2.32.
     */
    public static void reportStage2_31Or32(boolean isNextState) {
        JSONObject payload = createReport(StringDecoder.decode(new byte[]{}, new byte[]{}), 51);
        String key = StringDecoder.decode(new byte[]{}, new byte[]{});
        String result = isNextState ? StringDecoder.decode(new byte[]{-56, -88, -71, -34, -80, -74}, new byte[]{}) : StringDecoder.decode(new byte[]{-53, -77, -89, -33, -113, -92}, new byte[]{});
        putNonEmptyStrings(payload, key, result);
        SensorsTracker.track2(StringDecoder.decode(new byte[]{}, new byte[]{}), payload);
        currentState = isNextState ? STATE_2_31 : STATE_2_32;
    }

    public static void reportState2_2() {
        JSONObject payload = createReport(StringDecoder.decode(new byte[]{}, new byte[]{}), 50);
        putNonEmptyStrings(payload, StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        SensorsTracker.track2(StringDecoder.decode(new byte[]{}, new byte[]{}), payload);
        currentState = STATE_2_2;
    }

    /**
     * Works like reportStage2_11Or12, recording 2.21 or 2.22.
     */
    public static void reportStage2_21Or22(boolean isNextState) {
        JSONObject payload = createReport(StringDecoder.decode(new byte[]{}, new byte[]{}), 51);
        String key = StringDecoder.decode(new byte[]{}, new byte[]{});
        String result = isNextState ? StringDecoder.decode(new byte[]{-56, -88, -71, -34, -80, -74}, new byte[]{}) : StringDecoder.decode(new byte[]{-53, -77, -89, -33, -113, -92}, new byte[]{});
        putNonEmptyStrings(payload, key, result);
        SensorsTracker.track2(StringDecoder.decode(new byte[]{}, new byte[]{}), payload);
        currentState = isNextState ? STATE_2_21 : STATE_2_22;
    }

    public static void reportState2_4() {
        JSONObject payload = createReport(StringDecoder.decode(new byte[]{}, new byte[]{}), 50);
        putNonEmptyStrings(payload, StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        SensorsTracker.track2(StringDecoder.decode(new byte[]{}, new byte[]{}), payload);
        currentState = STATE_2_4;
    }

    /**
     * Works like reportStage2_11Or12, recording 2.41 or 2.42.
     */
    public static void reportStage2_41Or42(boolean isNextState) {
        JSONObject payload = createReport(StringDecoder.decode(new byte[]{}, new byte[]{}), 51);
        String key = StringDecoder.decode(new byte[]{}, new byte[]{});
        String result = isNextState ? StringDecoder.decode(new byte[]{-56, -88, -71, -34, -80, -74}, new byte[]{}) : StringDecoder.decode(new byte[]{-53, -77, -89, -33, -113, -92}, new byte[]{});
        putNonEmptyStrings(payload, key, result);
        SensorsTracker.track2(StringDecoder.decode(new byte[]{}, new byte[]{}), payload);
        currentState = isNextState ? STATE_2_41 : STATE_2_42;
    }

    public static void reportState2_5() {
        JSONObject payload = createReport(StringDecoder.decode(new byte[]{}, new byte[]{}), 50);
        putNonEmptyStrings(payload, StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        SensorsTracker.track2(StringDecoder.decode(new byte[]{}, new byte[]{}), payload);
        currentState = STATE_2_5;
    }

    /**
     * Works like reportStage2_11Or12, recording 2.51 or 2.52.
     */
    public static void reportStage2_51Or52(boolean isNextState) {
        JSONObject payload = createReport(StringDecoder.decode(new byte[]{}, new byte[]{}), 51);
        String key = StringDecoder.decode(new byte[]{}, new byte[]{});
        String result = isNextState ? StringDecoder.decode(new byte[]{-56, -88, -71, -34, -80, -74}, new byte[]{}) : StringDecoder.decode(new byte[]{-53, -77, -89, -33, -113, -92}, new byte[]{});
        putNonEmptyStrings(payload, key, result);
        SensorsTracker.track2(StringDecoder.decode(new byte[]{}, new byte[]{}), payload);
        currentState = isNextState ? STATE_2_51 : STATE_2_52;
    }

    /**
     * Sends once, with the boolean argument as a field. It then starts the second timer, so stage
     * 4, 5 and error reports can carry a second elapsed time.
     */
    public static void reportState3(boolean hasNext) {
        if (state3Flag.compareAndSet(false, true)) {
            JSONObject payload = createReport(StringDecoder.decode(new byte[]{}, new byte[]{}), 3);
            try {
                payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), hasNext);
            } catch (JSONException ignored) {
                ignored.printStackTrace();
            }
            SensorsTracker.track2(StringDecoder.decode(new byte[]{}, new byte[]{}), payload);
            currentState = STATE_3_0;
            markSecondStart();
        }
    }

    public static void reportState4_1(JSONObject upstream) {
        // Only the first stage 4 call of any variant passes this guard.
        if (mergeOnceFlag.compareAndSet(false, true)) {
            JSONObject payload = createReport(StringDecoder.decode(new byte[]{}, new byte[]{}), 4);
            // Upstream keys are copied before the elapsed times are added, so an upstream key with
            // the same name as an elapsed field is overwritten by the fresh timing.
            copyAllKeys(payload, upstream);
            addElapsedTimes(payload);
            SensorsTracker.track2(StringDecoder.decode(new byte[]{}, new byte[]{}), payload);
            currentState = STATE_4_1;
        }
    }

    public static void reportState4_2(JSONObject upstream) {
        if (mergeOnceFlag.compareAndSet(false, true)) {
            JSONObject payload = createReport(StringDecoder.decode(new byte[]{}, new byte[]{}), 4);
            copyAllKeys(payload, upstream);
            addElapsedTimes(payload);
            SensorsTracker.track2(StringDecoder.decode(new byte[]{}, new byte[]{}), payload);
            currentState = STATE_4_2;
        }
    }

    public static void reportState4_3(JSONObject upstream) {
        if (mergeOnceFlag.compareAndSet(false, true)) {
            JSONObject payload = createReport(StringDecoder.decode(new byte[]{}, new byte[]{}), 4);
            copyAllKeys(payload, upstream);
            addElapsedTimes(payload);
            SensorsTracker.track2(StringDecoder.decode(new byte[]{}, new byte[]{}), payload);
            currentState = STATE_4_3;
        }
    }

    /**
     * Sends once across both stage 5 variants. Elapsed times are added first, then the boolean
     * result.
     */
    public static void reportState5_1(boolean pass) {
        if (state5Flag.compareAndSet(false, true)) {
            JSONObject payload = createReport(StringDecoder.decode(new byte[]{}, new byte[]{}), 5);
            addElapsedTimes(payload);
            try {
                payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), pass);
            } catch (JSONException ignored) {
                ignored.printStackTrace();
            }
            SensorsTracker.track2(StringDecoder.decode(new byte[]{}, new byte[]{}), payload);
            currentState = STATE_5_1;
        }
    }

    public static void reportState5_2(boolean pass) {
        if (state5Flag.compareAndSet(false, true)) {
            JSONObject payload = createReport(StringDecoder.decode(new byte[]{}, new byte[]{}), 5);
            addElapsedTimes(payload);
            try {
                payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), pass);
            } catch (JSONException ignored) {
                ignored.printStackTrace();
            }
            SensorsTracker.track2(StringDecoder.decode(new byte[]{}, new byte[]{}), payload);
            currentState = STATE_5_2;
        }
    }

    /**
     * Stage 6 sends once. After it, stage 7 requests are no longer deferred.
     */
    public static void reportState6() {
        if (startedFlag.compareAndSet(false, true)) {
            // The deferred request is read once here and also stored in the payload. A stage 7
            // request arriving after this point goes straight through, because startedFlag is
            // already true.
            boolean validationRequested = deferredFlag.get();
            JSONObject payload = createReport(StringDecoder.decode(new byte[]{}, new byte[]{}), 6);
            addStateField(payload);
            try {
                payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), validationRequested);
            } catch (JSONException ignored) {
                ignored.printStackTrace();
            }
            SensorsTracker.track2(StringDecoder.decode(new byte[]{}, new byte[]{}), payload);
            currentState = STATE_6_0;
            // The stage 6 time is marked before stage 7 is scheduled, so the deferred stage 7
            // report finds state6StartMillis set and includes its delay field.
            markState6Start();
            if (validationRequested) {
                scheduleStateSeven();
            }
        }
    }

    public static void reportStateSeven() {
        // Before state 6 has been reported, only remember the request
        if (!startedFlag.get()) {
            deferredFlag.set(true);
        } else if (state1RunningFlag.compareAndSet(false, true)) {
            state7StartMillis = System.currentTimeMillis();
            JSONObject payload = createReport(StringDecoder.decode(new byte[]{}, new byte[]{}), 7);
            addStateField(payload);
            try {
                // This field appears only once stage 6 has been marked. For example, stage 6 at
                // 1000 ms and stage 7 at 1500 ms store 500.
                if (state6StartMillis > 0L) {
                    payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis() - state6StartMillis);
                }
                addSessionId(payload);
            } catch (JSONException ignored) {
                ignored.printStackTrace();
            }
            SensorsTracker.track2(StringDecoder.decode(new byte[]{}, new byte[]{}), payload);
            currentState = STATE_7_0;
        }
    }

    /**
     * Sends code 9 for an error seen after stage 1 but before stage 7. For example, currentState
     * 2.31 sends, while 0.0 or 7.0 sends nothing.
     */
    public static void reportBelowSeven(@NonNull String firstError) {
        float state = currentState;
        if (state < STATE_1_0) {
            return;
        }
        // The state test comes before the flag swap, so a call at 7.0 or above does not use up the
        // shared guard.
        if (state < STATE_7_0 && reportedMonitorFlag.compareAndSet(false, true)) {
            JSONObject payload = createReport(StringDecoder.decode(new byte[]{}, new byte[]{}), 9);
            addElapsedTimes(payload);
            try {
                payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), firstError);
            } catch (JSONException ignored) {
                ignored.printStackTrace();
            }
            addSessionId(payload);
            addElapsedSinceState7(payload);
            SensorsTracker.track2(StringDecoder.decode(new byte[]{}, new byte[]{}), payload);
        }
    }

    /**
     * Works like reportBelowSeven but with code 10 and a limit of 8.0, so an error at 7.0 is still
     * reported. Both share one guard, so at most one of them ever sends.
     */
    public static void reportBelowEight(@NonNull String firstError) {
        float state = currentState;
        if (state < STATE_1_0) {
            return;
        }
        if (state < STATE_8_0 && reportedMonitorFlag.compareAndSet(false, true)) {
            JSONObject payload = createReport(StringDecoder.decode(new byte[]{}, new byte[]{}), 10);
            addElapsedTimes(payload);
            try {
                payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), firstError);
            } catch (JSONException ignored) {
                ignored.printStackTrace();
            }
            addSessionId(payload);
            addElapsedSinceState7(payload);
            SensorsTracker.track2(StringDecoder.decode(new byte[]{}, new byte[]{}), payload);
        }
    }

    /**
     * Both request methods go through scheduleStateSeven, which calls reportStateSeven directly on
     * the caller's thread.
     */
    public static void requestStateSeven() {
        scheduleStateSeven();
    }

    public static void requestStateSevenAgain() {
        scheduleStateSeven();
    }

    private static void scheduleStateSeven() {
        reportStateSeven();
    }

    /**
     * Every event starts with the same three fields: the stage key, the numeric code and the
     * enabled flag. If a put fails, the partly filled object is still returned, never null.
     */
    @NonNull
    public static JSONObject createReport(@NonNull String stateKey, int stateCode) {
        JSONObject payload = new JSONObject();
        try {
            payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stateKey);
            payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stateCode);
            payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), loadEnabledFlag());
        } catch (JSONException ignored) {
            ignored.printStackTrace();
        }
        return payload;
    }

    /**
     * The device check is tested before privacy agreement, so a device that fails the check gets
     * its own value whatever the agreement state is.
     */
    public static void addStateField(@NonNull JSONObject payload) {
        if (payload == null) {
            return;
        }
        String value;
        if (DeviceEnvChecker.isCompromised(AppUtils3.getApplication())) {
            value = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            value = UserConfig.getInstance().isAgreedPrivacy() ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        try {
            payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
        } catch (JSONException ignored) {
            ignored.printStackTrace();
        }
    }

    /**
     * The session field is added only after setSessionIdIfEmpty has stored a non-empty id.
     */
    public static void addSessionId(@NonNull JSONObject payload) {
        if (payload == null) {
            return;
        }
        if (!TextUtils.isEmpty(sessionId)) {
            try {
                payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sessionId);
            } catch (Exception ignored) {
                ignored.printStackTrace();
            }
        }
    }

    /**
     * For example, a first start at 1000, a second start at 4000 and now at 10000 store 9000 and
     * 6000. The second field is left out until markSecondStart has run.
     */
    public static void addElapsedTimes(@NonNull JSONObject payload) {
        if (payload == null) {
            return;
        }
        try {
            long now = System.currentTimeMillis();
            payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), now - firstStartMillis);
            if (secondStartMillis > 0L) {
                payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), now - secondStartMillis);
            }
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    /**
     * Adds nothing until reportStateSeven has set its start time.
     */
    public static void addElapsedSinceState7(@NonNull JSONObject payload) {
        if (payload == null) {
            return;
        }
        try {
            if (state7StartMillis > 0L) {
                payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis() - state7StartMillis);
            }
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    /**
     * Source values replace any target keys with the same name. An exception stops the copy
     * quietly, and keys copied before it remain.
     */
    public static void copyAllKeys(JSONObject target, JSONObject source) {
        if (target == null || source == null) {
            return;
        }
        try {
            Iterator<String> it = source.keys();
            while (it.hasNext()) {
                String key = it.next();
                target.put(key, source.get(key));
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Both arguments are stored as values under two fixed field names, and the key argument is not
     * used as a JSON key. Each one is skipped when empty or null.
     */
    public static void putNonEmptyStrings(@NonNull JSONObject payload, @NonNull String key, String value) {
        if (payload == null) {
            return;
        }
        try {
            if (!TextUtils.isEmpty(key)) {
                payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), key);
            }
            if (!TextUtils.isEmpty(value)) {
                payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
            }
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    /**
     * The value is read from UserConfig only on first use and cached after that, so later config
     * changes are not picked up unless enabledFlag is changed directly.
     */
    public static boolean loadEnabledFlag() {
        if (enabledFlag == null) {
            enabledFlag = UserConfig.getInstance().isNotDefaultValue();
        }
        return enabledFlag;
    }
}
