/*
 * Carries a RecoverableSecurityException to the user. startIntentSenderForResult stores the retry
 * in a static field and starts this activity with the exception's IntentSender. onCreate launches
 * that sender, and onActivityResult runs the retry only on RESULT_OK, then finishes. The field
 * holds one action, so a second request made before the first returns replaces it.
 */
package com.syvetor.basis.saf;

import android.app.Activity;
import android.app.RecoverableSecurityException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;

/**
 * A see-through step that asks the user to allow a MediaStore change another app's file needs
 * (the RecoverableSecurityException's action) and runs the retry once the user allows it.
 */
public class SAFTransActivity extends Activity {
    private static final String EXTRA_SENDER = "intent_sender";
    private static final int REQUEST_CODE = 1;
    /**
     * Static because a Runnable cannot travel in the Intent. It is cleared when the sender fails
     * to start and when a result arrives.
     */
    private static Runnable pendingAction;

    public static void startIntentSenderForResult(Context context, RecoverableSecurityException exception, Runnable onAllowed) {
        pendingAction = onAllowed;
        Intent intent = new Intent(context, SAFTransActivity.class)
                .putExtra(EXTRA_SENDER, exception.getUserAction().getActionIntent().getIntentSender())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IntentSender sender = getIntent().getParcelableExtra(EXTRA_SENDER);
        try {
            startIntentSenderForResult(sender, REQUEST_CODE, null, 0, 0, 0);
        } catch (Exception e) {
            // If the sender cannot start, the retry is dropped and never runs.
            pendingAction = null;
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Taken and cleared before the check, so a cancel or a different request code also drops
        // it, and it can run at most once.
        Runnable action = pendingAction;
        pendingAction = null;
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK && action != null) {
            action.run();
        }
        finish();
    }
}
