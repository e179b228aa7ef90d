package unnamed;

/** 隐私政策流程回调：onStep(0 显示, 1 同意, 2 拒绝)，onDone 流程结束 */
public interface ActivityCallback {
    void onStep(int step);

    void onDone();
}
