/*
 * Boolean checks that compare the device agent string from AppSdkManager against the config's two
 * tokens, a decoded constant, or a numeric range. Each method records System.currentTimeMillis at
 * entry and, before every return, prints the elapsed milliseconds only when they exceed a fixed
 * constant. The inner TokenChecks class builds on the outer checks: checkVersionRange calls
 * compareWithSecondToken before testing its range. Each method that reads the device agent calls
 * equals on it directly, so a null agent would throw NullPointerException there.
 */
package unnamed;

public class EnvironmentChecks {
    /**
     * 判断设备标识是否与配置中的第一个Token相同
     */
    public static boolean compareWithFirstToken() {
        long startTime = System.currentTimeMillis();
        // Calling equals on the device agent rather than on the token means a null token gives
        // false instead of throwing.
        if (AppSdkManager.getDeviceAgent().equals(AppSdkManager.getConfig().getFirstToken())) {
            // The timing report appears on both return paths, so every exit is measured the same
            // way.
            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if (executionTime > 1712718275372L) {
                System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }

        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712718275372L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    /**
     * 判断设备标识是否与配置中的第二个Token相同
     */
    public static boolean compareWithSecondToken() {
        long startTime = System.currentTimeMillis();
        // This follows the same pattern as the first-token check, but compares against
        // getSecondToken.
        if (AppSdkManager.getDeviceAgent().equals(AppSdkManager.getConfig().getSecondToken())) {
            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if (executionTime > 1712718275372L) {
                System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }

        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712718275372L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    /**
     * 判断设备标识是否等于固定的Token
     */
    public static boolean compareWithLiteralToken() {
        long startTime = System.currentTimeMillis();
        // The device agent is matched against a constant decoded at call time, not against config
        // values.
        if (AppSdkManager.getDeviceAgent().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if (executionTime > 1712718275372L) {
                System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }

        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712718275372L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    /**
     * These combinations of the outer checks decide true or false from the same device agent.
     */
    public static class TokenChecks {
        /**
         * 匹配第二个Token时返回true；否则设备标识为61到72之间的数字时返回false，其余情况返回true
         */
        public static boolean checkVersionRange() {
            long startTime = System.currentTimeMillis();
            String session = AppSdkManager.getDeviceAgent();
            int version = 0;
            try {
                // If parsing fails, version stays 0, which lies outside 61..72, so a non-numeric
                // agent such as "abc" reaches the final true branch.
                version = Integer.parseInt(session);
            } catch (Exception e) {

            }

            // A second-token match is tested before the range, so it wins. If the second token
            // were "65", this returns true even though 65 lies in 61..72.
            if (compareWithSecondToken()) {
                long endTime = System.currentTimeMillis();
                long executionTime = endTime - startTime;
                if (executionTime > 1712718275372L) {
                    System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return true;
            }
            else if (version >= 61 && version <= 72) {
                long endTime = System.currentTimeMillis();
                long executionTime = endTime - startTime;
                if (executionTime > 1712718275372L) {
                    System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            } else {
                long endTime = System.currentTimeMillis();
                long executionTime = endTime - startTime;
                if (executionTime > 1712718275372L) {
                    System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return true;
            }
        }

        /**
         * 设备标识匹配两个Token之一时返回true
         */
        public static boolean checkTokenMatchesEither() {
            long startTime = System.currentTimeMillis();
            String session = AppSdkManager.getDeviceAgent();
            AdConfig3 config = AppSdkManager.getConfig();
            // Short-circuit evaluation compares the second token only when the first does not
            // match.
            if (session.equals(config.getFirstToken()) || session.equals(config.getSecondToken())) {
                long endTime = System.currentTimeMillis();
                long executionTime = endTime - startTime;
                if (executionTime > 1712718275372L) {
                    System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return true;
            }

            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if (executionTime > 1712718275372L) {
                System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }

        /**
         * 始终返回true
         */
        public static boolean passThroughTimed() {
            // Nothing runs between the two timestamps, so the measured time is essentially zero,
            // and the result is true regardless of device or config.
            long startTime = System.currentTimeMillis();
            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if (executionTime > 1712718275372L) {
                System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }

        /**
         * 设备标识等于第二个Token或固定Token时返回true
         */
        public static boolean checkTokenNotEitherMatch() {
            long startTime = System.currentTimeMillis();
            String session = AppSdkManager.getDeviceAgent();
            // This returns true on a match with either the second token or the decoded constant,
            // and false when neither matches.
            if (session.equals(AppSdkManager.getConfig().getSecondToken()) || session.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                long endTime = System.currentTimeMillis();
                long executionTime = endTime - startTime;
                if (executionTime > 1712718275372L) {
                    System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return true;
            } else {
                long endTime = System.currentTimeMillis();
                long executionTime = endTime - startTime;
                if (executionTime > 1712718275372L) {
                    System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
        }
    }
}
