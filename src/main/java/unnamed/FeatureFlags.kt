package unnamed

data class FeatureFlags(
    private var flag1: Boolean = false,
    private var flag2: Boolean = false,
    private var flag3: Boolean = false,
    private var flag4: Boolean = false,
    private var flag5: Boolean = false,
    private var flag6: Boolean = false,
    private var flag7: Boolean = false,
    private var flag8: Boolean = false,
    private var flag9: Boolean = false,
    private var flag10: Boolean = false,
    private var flag11: Boolean = false,
    private var flag12: Boolean = false,
    private var flag13: Boolean = false,
) {
    fun setFlag3(flag3: Boolean) {
        this.flag3 = flag3;
    }

    fun setFlag6(flag6: Boolean) {
        this.flag6 = flag6;
    }

    fun setFlag5(flag5: Boolean) {
        this.flag5 = flag5;
    }

    fun isFlag2() : Boolean {
        return this.flag2;
    }

    fun isFlag7() : Boolean {
        return this.flag7;
    }

    fun isFlag9() : Boolean {
        return this.flag9;
    }

    fun isFlag10() : Boolean {
        return this.flag10;
    }

    // Turns on flags 1, 5, 6 and 7 together.
    fun enableCore() {
        this.flag1 = true;
        this.flag5 = true;
        this.flag6 = true;
        this.flag7 = true;
    }

    fun setFlag11(flag11: Boolean) {
        this.flag11 = flag11;
    }

    fun setFlag2(flag2: Boolean) {
        this.flag2 = flag2;
    }

    fun isFlag1() : Boolean {
        return this.flag1;
    }

    fun isFlag6() : Boolean {
        return this.flag6;
    }

    fun isFlag12() : Boolean {
        return this.flag12;
    }

    fun isFlag13() : Boolean {
        return this.flag13;
    }

    fun isFlag8() : Boolean {
        return this.flag8;
    }

    fun isFlag5() : Boolean {
        return this.flag5;
    }

    fun setFlag9(flag9: Boolean) {
        this.flag9 = flag9;
    }

    fun setFlag1(flag1: Boolean) {
        this.flag1 = flag1;
    }

    fun setFlag10(flag10: Boolean) {
        this.flag10 = flag10;
    }

    fun isFlag3() : Boolean {
        return this.flag3;
    }

    fun isFlag4() : Boolean {
        return this.flag4;
    }

    fun setFlag8(flag8: Boolean) {
        this.flag8 = flag8;
    }

    fun setFlag4(flag4: Boolean) {
        this.flag4 = flag4;
    }

    fun setFlag13(flag13: Boolean) {
        this.flag13 = flag13;
    }

    fun setFlag12(flag12: Boolean) {
        this.flag12 = flag12;
    }

    fun setFlag7(flag7: Boolean) {
        this.flag7 = flag7;
    }

    fun isFlag11() : Boolean {
        return this.flag11;
    }
}
