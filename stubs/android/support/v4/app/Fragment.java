// Stand-in for the pre-AndroidX support Fragment, which arouter-api 1.5.2 tests a fragment route's instance against (a jetified build points that test at androidx).
package android.support.v4.app;

import android.os.Bundle;

public class Fragment {
    public void setArguments(Bundle args) {
    }
}
