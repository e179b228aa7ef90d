/*
 * Keeps StageTimer objects in a static map keyed by string id, and each stage method passes the
 * call on to one setter of the matching timer. createTimer must run first for an id: every other
 * method looks the id up and does nothing when it is absent, and createTimer replaces any timer
 * already stored under that id. Method names and the setters they call differ, for example
 * startTimer calls setLoadEndTime, so read the body before choosing one. The map is a plain
 * HashMap with no locking, so calls from several threads need outside coordination.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

public class TimedActionRegistry {
    /**
     * Shared by all callers for the life of the class; entries are added only by createTimer and
     * nothing here removes them, so the map holds one entry per distinct id ever created.
     */
    private static Map<String, StageTimer> timers = new HashMap<String, StageTimer>();
    
    public static void startTimer(String timerId) {
        long startTime = System.currentTimeMillis();
        StageTimer timerEntry = timers.get(timerId);
        
        // An unknown id is ignored without an error and no timer is created for it.
        if (timerEntry != null) {
            // startTimer sets the load end time, not a start time.
            timerEntry.setLoadEndTime();
        }
        
        long duration = System.currentTimeMillis() - startTime;
        // Only this method's own lookup is timed; the print happens just when that duration
        // exceeds the fixed constant, and nothing else in the method depends on it.
        boolean shouldReport = duration > 1712718274756L;
        if (shouldReport) {
            byte[] dataBytes = new byte[] {

            };
            byte[] keyBytes = new byte[] {

            };
            String reportString = StringDecoder.decode(dataBytes, keyBytes);
            System.out.println(duration+ reportString);
        }
    }

    public static void pauseTimer(String timerId) {
        long startTime = System.currentTimeMillis();
        StageTimer timerEntry = timers.get(timerId);
        
        if (timerEntry != null) {
            // pauseTimer sets the render end time.
            timerEntry.setRenderEndTime();
        }
        
        long duration = System.currentTimeMillis() - startTime;
        boolean shouldReport = duration > 1712718274756L;
        if (shouldReport) {
            byte[] dataBytes = new byte[] {

            };
            byte[] keyBytes = new byte[] {

            };
            String reportString = StringDecoder.decode(dataBytes, keyBytes);
            System.out.println(duration+ reportString);
        }
    }

    public static void resumeTimer(String timerId) {
        long startTime = System.currentTimeMillis();
        StageTimer timerEntry = timers.get(timerId);
        
        if (timerEntry != null) {
            // resumeTimer sets the init time on an existing timer.
            timerEntry.setInitTime();
        }
        
        long duration = System.currentTimeMillis() - startTime;
        boolean shouldReport = duration > 1712718274756L;
        if (shouldReport) {
            byte[] dataBytes = new byte[] {

            };
            byte[] keyBytes = new byte[] {

            };
            String reportString = StringDecoder.decode(dataBytes, keyBytes);
            System.out.println(duration+ reportString);
        }
    }

    public static void finishTimer(String timerId) {
        long startTime = System.currentTimeMillis();
        StageTimer timerEntry = timers.get(timerId);
        
        if (timerEntry != null) {
            // finishTimer sets the pause time.
            timerEntry.setPauseTime();
        }
        
        long duration = System.currentTimeMillis() - startTime;
        boolean shouldReport = duration > 1712718274756L;
        if (shouldReport) {
            byte[] dataBytes = new byte[] {

            };
            byte[] keyBytes = new byte[] {

            };
            String reportString = StringDecoder.decode(dataBytes, keyBytes);
            System.out.println(duration+ reportString);
        }
    }

    public static void measureTimer(String timerId) {
        long startTime = System.currentTimeMillis();
        StageTimer timerEntry = timers.get(timerId);
        
        if (timerEntry != null) {
            // measureTimer sets the finish time.
            timerEntry.setFinishTime();
        }
        
        long duration = System.currentTimeMillis() - startTime;
        boolean shouldReport = duration > 1712718274756L;
        if (shouldReport) {
            byte[] dataBytes = new byte[] {

            };
            byte[] keyBytes = new byte[] {

            };
            String reportString = StringDecoder.decode(dataBytes, keyBytes);
            System.out.println(duration+ reportString);
        }
    }

    public static void endTimer(String timerId) {
        long startTime = System.currentTimeMillis();
        StageTimer timerEntry = timers.get(timerId);
        
        if (timerEntry != null) {
            // endTimer sets the load start time.
            timerEntry.setLoadStartTime();
        }
        
        long duration = System.currentTimeMillis() - startTime;
        boolean shouldReport = duration > 1712718274756L;
        if (shouldReport) {
            byte[] dataBytes = new byte[] {

            };
            byte[] keyBytes = new byte[] {

            };
            String reportString = StringDecoder.decode(dataBytes, keyBytes);
            System.out.println(duration+ reportString);
        }
    }

    public static void tickTimer(String timerId) {
        long startTime = System.currentTimeMillis();
        StageTimer timerEntry = timers.get(timerId);
        
        if (timerEntry != null) {
            // tickTimer calls setEndTime and leaves the entry in the map.
            timerEntry.setEndTime();
        }
        
        long duration = System.currentTimeMillis() - startTime;
        boolean shouldReport = duration > 1712718274756L;
        if (shouldReport) {
            byte[] dataBytes = new byte[] {

            };
            byte[] keyBytes = new byte[] {

            };
            String reportString = StringDecoder.decode(dataBytes, keyBytes);
            System.out.println(duration+ reportString);
        }
    }

    public static void createTimer(String timerId) {
        long startTime = System.currentTimeMillis();
        // A fresh timer is built on every call; the put below replaces any timer already stored
        // under the same id, and that timer's stage values are lost.
        StageTimer newTimer = new StageTimer();
        
        // The id is split on each character of a decoded delimiter set; the false argument keeps
        // the delimiters themselves out of the returned tokens.
        StringTokenizer prefixTokenizer = new StringTokenizer(timerId, 
            StringDecoder.decode(new byte[] {

            },
            new byte[] {

            }), false);
        
        // Stays 0 when no token has the decoded prefix, or when the first token that has it fails
        // to parse.
        long tokenValue = 0;
        while (prefixTokenizer.hasMoreTokens()) {
            String token = prefixTokenizer.nextToken();
           
            // Tokens without the prefix are skipped; only the first token that has it is parsed,
            // and the loop stops after it either way.
            if (token != null && token.startsWith(StringDecoder.decode(new byte[] {


            },new byte[] {

            }))) {
                try {
                    // replace removes every occurrence of the decoded text, not just the leading
                    // one, before parsing: if 42 remains the timestamp becomes 42, while 42a or an
                    // empty remainder makes parseLong throw and the value stays 0.
                    tokenValue = Long.parseLong(token.replace(StringDecoder.decode(new byte[] {


                    },new byte[] {

                    }), ""));
                    break;
                } catch (Exception e) {
                    // the first malformed value ends the search and leaves 0
                    break;
                }
            }
        }
        
        // The parsed number, or 0, is set on the timer before the timer is placed in the map.
        newTimer.setTimestamp(tokenValue);
        // A null id never gets here, because the StringTokenizer constructor above already throws
        // NullPointerException for it.
        timers.put(timerId, newTimer);
        
        long duration = System.currentTimeMillis() - startTime;
        boolean shouldReport = duration > 1712718274756L;
        if (shouldReport) {
            byte[] dataBytes = new byte[] {

            };
            byte[] keyBytes = new byte[] {

            };
            String reportString = StringDecoder.decode(dataBytes, keyBytes);
            System.out.println(duration+ reportString);
        }
    }

    public static void unlockTimer(String timerId) {
        long startTime = System.currentTimeMillis();
        StageTimer timerEntry = timers.get(timerId);
        
        if (timerEntry != null) {
            // unlockTimer sets the resume time.
            timerEntry.setResumeTime();
        }
        
        long duration = System.currentTimeMillis() - startTime;
        boolean shouldReport = duration > 1712718274756L;
        if (shouldReport) {
            byte[] dataBytes = new byte[] {

            };
            byte[] keyBytes = new byte[] {

            };
            String reportString = StringDecoder.decode(dataBytes, keyBytes);
            System.out.println(duration+ reportString);
        }
    }

    public static void lockTimer(String timerId) {
        long startTime = System.currentTimeMillis();
        StageTimer timerEntry = timers.get(timerId);
        
        if (timerEntry != null) {
            // lockTimer sets the stop time.
            timerEntry.setStopTime();
        }
        
        long duration = System.currentTimeMillis() - startTime;
        boolean shouldReport = duration > 1712718274756L;
        if (shouldReport) {
            byte[] dataBytes = new byte[] {

            };
            byte[] keyBytes = new byte[] {

            };
            String reportString = StringDecoder.decode(dataBytes, keyBytes);
            System.out.println(duration+ reportString);
        }
    }

    public static void recordTimer(String timerId) {
        long startTime = System.currentTimeMillis();
        StageTimer timerEntry = timers.get(timerId);
        
        if (timerEntry != null) {
            // recordTimer sets the request time.
            timerEntry.setRequestTime();
        }
        
        long duration = System.currentTimeMillis() - startTime;
        boolean shouldReport = duration > 1712718274756L;
        if (shouldReport) {
            byte[] dataBytes = new byte[] {

            };
            byte[] keyBytes = new byte[] {

            };
            String reportString = StringDecoder.decode(dataBytes, keyBytes);
            System.out.println(duration+ reportString);
        }
    }

    public static void snapshotTimer(String timerId) {
        long startTime = System.currentTimeMillis();
        StageTimer timerEntry = timers.get(timerId);
        
        if (timerEntry != null) {
            // snapshotTimer sets the ack time.
            timerEntry.setAckTime();
        }
        
        long duration = System.currentTimeMillis() - startTime;
        boolean shouldReport = duration > 1712718274756L;
        if (shouldReport) {
            byte[] dataBytes = new byte[] {

            };
            byte[] keyBytes = new byte[] {

            };
            String reportString = StringDecoder.decode(dataBytes, keyBytes);
            System.out.println(duration+ reportString);
        }
    }

    public static void disposeTimer(String timerId) {
        long startTime = System.currentTimeMillis();
        StageTimer timerEntry = timers.get(timerId);
        
        if (timerEntry != null) {
            // disposeTimer only sets the fallback time; the entry stays in the map.
            timerEntry.setFallbackTime();
        }
        
        long duration = System.currentTimeMillis() - startTime;
        boolean shouldReport = duration > 1712718274756L;
        if (shouldReport) {
            byte[] dataBytes = new byte[] {

            };
            byte[] keyBytes = new byte[] {

            };
            String reportString = StringDecoder.decode(dataBytes, keyBytes);
            System.out.println(duration+ reportString);
        }
    }

    public static void resetTimer(String timerId) {
        long startTime = System.currentTimeMillis();
        StageTimer timerEntry = timers.get(timerId);
        
        if (timerEntry != null) {
            // Only setBaseTime is called; the timer stays in the map, and replacing it is left to
            // createTimer.
            timerEntry.setBaseTime();
        }
        
        long duration = System.currentTimeMillis() - startTime;
        boolean shouldReport = duration > 1712718274756L;
        if (shouldReport) {
            byte[] dataBytes = new byte[] {

            };
            byte[] keyBytes = new byte[] {

            };
            String reportString = StringDecoder.decode(dataBytes, keyBytes);
            System.out.println(duration+ reportString);
        }
    }

    public static void cancelTimer(String timerId) {
        long startTime = System.currentTimeMillis();
        StageTimer timerEntry = timers.get(timerId);
        
        if (timerEntry != null) {
            // cancelTimer sets the start time and keeps the entry.
            timerEntry.setStartTime();
        }
        
        long duration = System.currentTimeMillis() - startTime;
        boolean shouldReport = duration > 1712718274756L;
        if (shouldReport) {
            byte[] dataBytes = new byte[] {

            };
            byte[] keyBytes = new byte[] {

            };
            String reportString = StringDecoder.decode(dataBytes, keyBytes);
            System.out.println(duration+ reportString);
        }
    }

    public static void restartTimer(String timerId) {
        long startTime = System.currentTimeMillis();
        StageTimer timerEntry = timers.get(timerId);
        
        if (timerEntry != null) {
            // restartTimer sets the ready time on the existing timer and does not build a new one.
            timerEntry.setReadyTime();
        }
        
        long duration = System.currentTimeMillis() - startTime;
        boolean shouldReport = duration > 1712718274756L;
        if (shouldReport) {
            byte[] dataBytes = new byte[] {

            };
            byte[] keyBytes = new byte[] {

            };
            String reportString = StringDecoder.decode(dataBytes, keyBytes);
            System.out.println(duration+ reportString);
        }
    }

    public static void refreshTimer(String timerId) {
        long startTime = System.currentTimeMillis();
        StageTimer timerEntry = timers.get(timerId);
        
        if (timerEntry != null) {
            // refreshTimer sets the render start time.
            timerEntry.setRenderStartTime();
        }
        
        long duration = System.currentTimeMillis() - startTime;
        boolean shouldReport = duration > 1712718274756L;
        if (shouldReport) {
            byte[] dataBytes = new byte[] {

            };
            byte[] keyBytes = new byte[] {

            };
            String reportString = StringDecoder.decode(dataBytes, keyBytes);
            System.out.println(duration+ reportString);
        }
    }

    public static StageTimer getTimer(String timerId) {
        long startTime = System.currentTimeMillis();
        // Returns the stored object itself, so changes the caller makes are seen by later stage
        // calls; an unknown id gives null.
        StageTimer timerEntry = timers.get(timerId);
        
        long duration = System.currentTimeMillis() - startTime;
        boolean shouldReport = duration > 1712718274756L;
        if (shouldReport) {
            byte[] dataBytes = new byte[] {

            };
            byte[] keyBytes = new byte[] {

            };
            String reportString = StringDecoder.decode(dataBytes, keyBytes);
            System.out.println(duration+ reportString);
        }
        return timerEntry;
    }

    public static void flushTimer(String timerId) {
        long startTime = System.currentTimeMillis();
        StageTimer timerEntry = timers.get(timerId);
        
        if (timerEntry != null) {
            // flushTimer sets the load origin time.
            timerEntry.setLoadOriginTime();
        }
        
        long duration = System.currentTimeMillis() - startTime;
        boolean shouldReport = duration > 1712718274756L;
        if (shouldReport) {
            byte[] dataBytes = new byte[] {

            };
            byte[] keyBytes = new byte[] {

            };
            String reportString = StringDecoder.decode(dataBytes, keyBytes);
            System.out.println(duration+ reportString);
        }
    }
}
