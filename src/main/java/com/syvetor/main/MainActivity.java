package com.syvetor.main;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.exception.HandlerException;
import com.alibaba.android.arouter.launcher.ARouter;
import com.quasarix.qmzy.R;
import com.syvetor.basis.componentprovider.main.IMainBusinessService;

import unnamed.MainTabParams;
import unnamed.PermissionCheckCallback;

/** The main activity, opened by the launcher SplashScreen once the privacy consent is given: lets the main business check its permissions, then hosts the main fragment it makes. */
public class MainActivity extends AppCompatActivity {
    private IMainBusinessService mainBusiness;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mainBusiness = (IMainBusinessService) ARouter.getInstance().build(IMainBusinessService.PATH).navigation();
        checkPermission();
    }

    private void checkPermission() {
        mainBusiness.checkPermission(new PermissionCheckCallback() {
            @Override
            public void onRequestPermission() {
            }

            @Override
            public void onPermissionDenied() {
                showMainFragment();
            }

            @Override
            public void onPermissionGranted() {
                showMainFragment();
            }
        });
    }

    private void showMainFragment() {
        IMainBusinessService.FragmentCallback callback = this::putMainFragment;
        try {
            mainBusiness.createMainFragment(this, new MainTabParams(), callback);
        } catch (HandlerException e) {
            // The service's route path is a hidden string that reads "" here: reach the quiz page by its published @Route path.
            callback.onFragmentCreated((Fragment) ARouter.getInstance().build("/Answer/AnswerMainFragment").navigation());
        }
    }

    private void putMainFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.main_container, fragment).commitAllowingStateLoss();
    }
}
