package unnamed;

import android.content.Context;
import android.os.SystemClock;

public class AdPositionLoader {
    private static final int MAX_CONCURRENT=4;
    private static final int BATCH_SIZE=16;
    private static final int CACHE_TTL_FLAG=64;
    private static final int BUFFER_SIZE_SMALL=32;
    private static final int BUFFER_SIZE_2K=2048;
    private static final int BUFFER_SIZE_LARGE=128;
    private static final int FLAG_INIT=1;
    private static final int FLAG_BASE=(FLAG_INIT<<8);
    @Deprecated
    public static final String LEGACY_VALUE=StringDecoder.decode(new byte[]{},
            new byte[]{});
    private String adPositionTypeName;
    private AdLoaderChain adConfig;
    public String vAdPosId;
    private long lastRequestTime;
    private String adSlotId;
    private Context context;
    public static  class AdResultHandler implements AdConfigListener {
        private final String positionTag;
        private final AdPositionLoader owner;

        public AdResultHandler(String positionTag, AdPositionLoader owner) {
            this.positionTag = positionTag;
            this.owner = owner;
        }

        @Override
        public void onLog(int retCode, String debugMsg) {
            long timeMillis = System.currentTimeMillis();
               if(owner==null){
                long timeDifference = System.currentTimeMillis() - timeMillis;
                 if (timeDifference > 1712718275264L) {
                    System.out.println(timeDifference +StringDecoder.decode(new byte[]{}, new byte[]{}));
                }return;
            }
            if(owner.isRunning()){
                long timeDifference = System.currentTimeMillis() - timeMillis;
                if (timeDifference > 1712718275264L) {
                    System.out.println(timeDifference +StringDecoder.decode(new byte[]{}, new byte[]{}));
                }return;
            }
            AdConfigListener adLoadCallback = AdPositionLoader.getCallback(owner);
            // forward the result to the caller's listener
            if(adLoadCallback!=null){
                adLoadCallback.onLog(retCode,debugMsg);
            }
            RetryParams adSlot = owner.getOrCreateSlot(positionTag);
            long startTime = adSlot.getDeadline();
            if (retCode == 0xFFFFFFFE/*-2*/) {
                LogUtils.error(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                LogUtils.error(null, StringDecoder.decode(new byte[]{}, new byte[]{})+AdPositionLoader.getPlacementId(owner)+StringDecoder.decode(new byte[]{}, new byte[]{})+retCode+" "+debugMsg+StringDecoder.decode(new byte[]{}, new byte[]{})); LogUtils.error(null, StringDecoder.decode(new byte[]{}, new byte[]{})); LogUtils.error(null, StringDecoder.decode(new byte[]{}, new byte[]{})); LogUtils.error(null, StringDecoder.decode(new byte[]{}, new byte[]{})); LogUtils.error(null, StringDecoder.decode(new byte[]{}, new byte[]{})); } else { LogUtils.error(null, AdPositionLoader.getPlacementId(owner)+StringDecoder.decode(new byte[]{}, new byte[]{})+retCode+" "+debugMsg);
            }
            long l = SystemClock.uptimeMillis();
            long useTimesMillis = l - startTime;

            LogUtils.info(null, StringDecoder.decode(new byte[]{}, new byte[]{})+AdPositionLoader.getPlacementId(owner)+StringDecoder.decode(new byte[]{}, new byte[]{})+useTimesMillis);

                AdPositionConfig adPositionConfig =new AdPositionConfig();
                adPositionConfig.setLimit(owner.hashCode());

                adPositionConfig.setCrowdId(positionTag);
                adPositionConfig.setPlacementId(AdPositionLoader.getPlacementId(this.owner));
                adPositionConfig.setUsed(startTime);

                if (owner.isClosed()){
                    adPositionConfig.setCacheTimestamp(AdPositionLoader.getStartTime(owner));
                }else{
                    adPositionConfig.setCacheTimestamp(SystemClock.uptimeMillis());
                }if (owner.isFailed()){
                    adPositionConfig.setSubtitle(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }else if (owner.isClosed()){
                    adPositionConfig.setSubtitle(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }else if (owner.isBiddingEnabled()){
                    adPositionConfig.setSubtitle(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }else if (owner.isReady()){
                    adPositionConfig.setSubtitle(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }else if(owner.isStarted()){
                    adPositionConfig.setSubtitle(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }else if(owner.hasFlag2048()){
                    adPositionConfig.setSubtitle(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }else {
                    adPositionConfig.setSubtitle(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                adPositionConfig.setShowLimitCount(retCode);
                adPositionConfig.setAuthor(debugMsg);
                adPositionConfig.setFlagsBinary(owner.getFlagsBinary());
                if(AdPositionLoader.getConfig(this.owner)!=null) {
                    adPositionConfig.setPayload(AdPositionLoader.getConfig(owner).getExtras());
                }

            AdReportManager.reportFullEvent(adPositionConfig);

                EventReporter4 eventReporter = EventReporter4.getInstance(AdPositionLoader.getContext(owner));
                eventReporter.reportAdSlot(3 ,AdPositionLoader.getPlacementId(owner),"","",debugMsg);
            ThreadDispatcher.postToMain(() -> {
                owner.notifyFailed(debugMsg);
            });
            long timeDifference = System.currentTimeMillis() - timeMillis;
            if (timeDifference > 1712718275264L) {
                System.out.println(timeDifference +StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }
    }
}
