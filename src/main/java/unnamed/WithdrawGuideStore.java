package unnamed;

import com.blankj.utilcode.util.SPUtils;

/** Keeps the withdraw-guide value that the quiz page sends with videoInit. */
public class WithdrawGuideStore {
    private static final String KEY = "withdraw_guide";

    public static void setWithdrawGuide(int value) {
        SPUtils.getInstance().put(KEY, value);
    }
}
