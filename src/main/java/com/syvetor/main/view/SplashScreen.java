package com.syvetor.main.view;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.syvetor.main.MainActivity;

import unnamed.ActivityCallback;
import unnamed.AppSdkManager;

/** The launcher: asks for the privacy consent before anything is tracked, opens MainActivity once it is given, leaves the app on a refusal. */
public class SplashScreen extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppSdkManager.ensurePrivacyConsent(this, new ActivityCallback() {
            @Override
            public void onStep(int step) {
                // step 2: the user disagreed
                if (step == 2) {
                    finish();
                }
            }

            @Override
            public void onDone() {
                startActivity(new Intent(SplashScreen.this, MainActivity.class));
                finish();
            }
        });
    }
}
