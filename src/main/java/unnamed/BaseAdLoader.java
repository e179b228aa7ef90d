/*
 * Loads ads through the TTAdSdk for one position, optionally after a server-side bid. loadAd sends
 * the subclass's bidding token, the app id and the code id through CsjBidClient. On the main
 * thread it then either passes the returned adm, price and notice URL lists to setBidInfo, or
 * reports failure through postLoad and runLoad. buildAdSlot turns bidAdm, the screen or
 * splash-container size and the statistics fields filled by applyExtras into an AdSlot. notifyWin,
 * notifyLoss and reportExposure send one HTTP request per URL held as a JSON array in bidToken or
 * extraInfo, and collectSdkInfo copies details from a subclass-supplied JSON source object into
 * statistics.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.google.protobuf.ProtocolStringList;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.global.AdSourceType;
import com.talratra.guang.adsource.csjsource.bidding.pb.CSJS2SBiddingBean;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Abstract because subclasses must supply getBiddingToken. They usually also override
 * getSourceObject, since the version here returns null.
 */
public abstract class BaseAdLoader extends BiddingAdLoader {
   /**
    * When true, buildAdSlot calls supportRenderControl on the builder; nothing in this class sets
    * it.
    */
   public boolean renderControlEnabled;
   /**
    * Ad markup from the last bid response, assigned in handleResponse before the status check.
    * buildAdSlot attaches it with withBid only when non-empty. loadWithoutBidding rewrites a
    * placeholder in it, so it must be non-null there.
    */
   public String bidAdm;

   public BaseAdLoader(Context context, AbstractToast toast, PositionConfigBean.PositionConfigItem configItem, AdListener2 listener, ViewConfig viewConfig, String positionId) {
      super(context, toast, configItem, listener, viewConfig, positionId);
   }

   /**
    * Success listener for the loss notice requests sent by notifyLoss; it writes a fixed debug
    * line and does not read the response body.
    */
   private void logSuccess(String response) {
      long startTime = System.currentTimeMillis();
      LogUtils.debugChunked(logTag + StringDecoder.decode(new byte[]{}, new byte[]{}),
              StringDecoder.decode(new byte[]{}, new byte[]{}));
      long elapsedTime = System.currentTimeMillis() - startTime;
      if (elapsedTime > 1712718275567L) {
         System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
   }

   /**
    * Error listener for the exposure requests sent by reportExposure; it only writes a log line.
    */
   private void logRequestError(VolleyError error) {
      long startTime = System.currentTimeMillis();
      LogUtils.debugChunked(logTag + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
      long elapsedTime = System.currentTimeMillis() - startTime;
      if (elapsedTime > 1712718275567L) {
         System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
   }

   /**
    * Error listener for the loss notice requests sent by notifyLoss; it only writes a log line.
    */
   private void logLoadError(VolleyError error) {
      long startTime = System.currentTimeMillis();
      LogUtils.debugChunked(logTag + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
      long elapsedTime = System.currentTimeMillis() - startTime;
      if (elapsedTime > 1712718275567L) {
         System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
   }

   /**
    * Success listener for the win notice requests sent by notifyWin.
    */
   private void logTriggerLoad(String response) {
      long startTime = System.currentTimeMillis();
      LogUtils.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
      long elapsedTime = System.currentTimeMillis() - startTime;
      if (elapsedTime > 1712718275567L) {
         System.out.println(elapsedTime + StringDecoder.decode(new byte[]{},
                 new byte[]{}));
      }
   }

   /**
    * Success listener for the exposure requests sent by reportExposure.
    */
   private void logResponse(String response) {
      long startTime = System.currentTimeMillis();
      LogUtils.debugChunked(logTag + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
      long elapsedTime = System.currentTimeMillis() - startTime;
      if (elapsedTime > 1712718275567L) {
         System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
   }

   /**
    * Runs on the main thread via postLoad. If the loader already reports loaded, a late failure is
    * ignored. Otherwise loadNext moves the chain on first, then the failure is reported as code, a
    * fixed separator and the message joined into one string, and loss notices go out last.
    */
   private void runLoad(String code, String msg) {
      long startTime = System.currentTimeMillis();
      if (loaded) {
         long elapsedTime = System.currentTimeMillis() - startTime;
         if (elapsedTime > 1712718275567L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
         }
      } else {
         loadNext();
         onLoadFailed(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
         // notifyLoss does nothing while extraInfo is null, so this step only sends requests once
         // loss URLs have been stored.
         notifyLoss();
         long elapsedTime = System.currentTimeMillis() - startTime;
         if (elapsedTime > 1712718275567L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
         }
      }
   }

   /**
    * Error listener for the win notice requests sent by notifyWin.
    */
   private void logRetryError(VolleyError volleyError) {
      long startTime = System.currentTimeMillis();
      LogUtils.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
      long elapsedTime = System.currentTimeMillis() - startTime;
      if (elapsedTime > 1712718275567L) {
         System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
   }

   @Override
   public void collectSdkInfo() {
      long startTime = System.currentTimeMillis();
      JSONObject analyticsData = null;
      try {
         JSONObject sourceJson = (JSONObject) this.getSourceObject();
         // A null source or a missing key leaves analyticsData null, so none of the statistics
         // setters below run.
         if (sourceJson == null || !sourceJson.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            analyticsData = null;
         } else {
            // The nested value is itself JSON text. If it does not parse, the constructor throws,
            // analyticsData stays null, and the catch only logs and records the source class name.
            analyticsData = new JSONObject(sourceJson.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
            // Two fields from the outer object are copied into the parsed one, so the five reads
            // below all come from a single object; missing keys give null.
            analyticsData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sourceJson.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
            analyticsData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sourceJson.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
         }
      } catch (Throwable throwable) {
         try {
            LogUtils.error(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // On failure the source's class name is kept, so statistics still show what kind of
            // object was returned.
            if (this.getSourceObject() != null) {
               statistics.setSourceClassName(this.getSourceObject().getClass().getName());
            }
         } catch (Throwable innerThrowable) {
            // the collected values are still stored before the error is passed on
            if (analyticsData != null) {
               statistics.setSourceExtra(analyticsData.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
               statistics.setSourceRequestId(analyticsData.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
               statistics.setSourceRit(analyticsData.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
               statistics.setSourceAdId(analyticsData.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
               statistics.setSourceCreativeId(analyticsData.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
            }
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1712718275567L) {
               System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            throw innerThrowable;
         }
      }
      // On the normal path each optString has a null default, so a key absent from analyticsData
      // passes null to its setter.
      if (analyticsData != null) {
         statistics.setSourceExtra(analyticsData.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
         statistics.setSourceRequestId(analyticsData.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
         statistics.setSourceRit(analyticsData.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
         statistics.setSourceAdId(analyticsData.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
         statistics.setSourceCreativeId(analyticsData.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
      }
      long elapsedTime = System.currentTimeMillis() - startTime;
      if (elapsedTime > 1712718275567L) {
         System.out.println(elapsedTime + StringDecoder.decode(new byte[]{},
                 new byte[]{}));
      }
   }

   @Override
   public void loadWithoutBidding() {
      long startTime = System.currentTimeMillis();
      double adjustedBidPrice = this.adjustedPrice / 1000.0D / 100.0D;
      // When isAdAllowed is false, the price text replaces a placeholder in bidAdm before the
      // parent load runs. bidAdm must be non-null at this point or replace throws.
      if (!AdConfigManager2.getInstance().isAdAllowed()) {
         String templateMsg = this.bidAdm;
         String formattedPrice = String.valueOf(adjustedBidPrice);
         this.bidAdm = templateMsg.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), formattedPrice);
         LogUtils.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adjustedBidPrice + StringDecoder.decode(new byte[]{}, new byte[]{}));
      } else {
         LogUtils.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      // The parent load runs in both branches, after any rewrite of bidAdm.
      super.loadWithoutBidding();
      long elapsedTime = System.currentTimeMillis() - startTime;
      if (elapsedTime > 1712718275567L) {
         System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
   }

   /**
    * Creates a new TTAdNative bound to this loader's context on each call.
    */
   public TTAdNative createNative() {
      long startTime = System.currentTimeMillis();
      TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(context);
      long elapsedTime = System.currentTimeMillis() - startTime;
      if (elapsedTime > 1712718275567L) {
         System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return ttAdNative;
   }

   @Override
   public boolean supportsBidding() {
      long startTime = System.currentTimeMillis();
      long elapsedTime = System.currentTimeMillis() - startTime;
      if (elapsedTime > 1712718275567L) {
         System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return true;
   }

   /**
    * Sent as the position code in the bid request. A null or empty token makes loadAd fail at once
    * with code 504 without contacting the bid client.
    */
   public abstract String getBiddingToken();

   @Override
   public void loadAd() {
      long startTime = System.currentTimeMillis();
      if (this.supportsBidding()) {
         if (TextUtils.isEmpty(this.getBiddingToken())) {
            // 504 goes through postLoad, so this failure is handled on the main thread like every
            // other failure path here.
            this.postLoad(String.valueOf(504), StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1712718275567L) {
               System.out.println(elapsedTime + StringDecoder.decode(new byte[]{},
                       new byte[]{}));
            }
            return ;
         }

         // Single shared instance of the bid client, taken from its holder.
         CsjBidClient csjBidClient = CsjBidClient.InstanceHolder.INSTANCE;
         String positionCode = this.getBiddingToken();
         String appId = AppSdkManager.getConfig().getAppId();
         String slotId = this.codeId;
         // customParam is used only by the custom bid request; a missing position config sends
         // null.
         String customParam = getPositionConfig() != null ? getPositionConfig().getIp() : null;
         BidCallback callback = new BidCallback() {
            // Runs on the main thread. A success status with a non-empty adm and a parsable price
            // ends in applyBidInfo with no failure report. A success status with an empty adm, any
            // other status, or a price that fails to parse (code forced to "512") falls through to
            // postLoad with the response description.
            private void handleResponse(CSJS2SBiddingBean.Resp response) {
               long innerStartTime = System.currentTimeMillis();
               // The empty check below applies only if this conversion yields an empty string;
               // "512" is then used as the code.
               String statusCode = String.valueOf(response.getStatusCode());
               if (TextUtils.isEmpty(statusCode)) {
                  statusCode = String.valueOf(512);
               }

               // Stored before the status check, so bidAdm holds the response's adm however the
               // response is judged.
               bidAdm = response.getAdm();
               if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(statusCode) && !TextUtils.isEmpty(bidAdm)) {
                  try {
                     // The price goes through its string form and Double.parseDouble. A
                     // NumberFormatException or any other exception in this block is caught and
                     // turns the outcome into a failure with code "512".
                     Double price = Double.parseDouble(String.valueOf(response.getPrice()));
                     ProtocolStringList winNotices = response.getWinNoticeUrlList();
                     ProtocolStringList lossNotices = response.getLossNoticeUrlList();
                     // The win and loss URL lists are serialized to JSON array text, the form that
                     // notifyWin and notifyLoss read back with JSON.parseArray.
                     applyBidInfo(BaseAdLoader.this, bidAdm, price, JSON.toJSONString(winNotices), JSON.toJSONString(lossNotices));
                     long innerElapsedTime = System.currentTimeMillis() - innerStartTime;
                     if (innerElapsedTime > 1712718275543L) {
                        System.out.println(innerElapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                     }
                     return;
                  } catch (Exception exception) {
                     statusCode = String.valueOf(512);
                  }
               }
               String msg = response.getDesc();
               // An empty description is replaced by a fixed default message.
               postLoad(statusCode, TextUtils.isEmpty(msg) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : msg);
               long innerElapsedTime = System.currentTimeMillis() - innerStartTime;
               if (innerElapsedTime > 1712718275543L) {
                  System.out.println(innerElapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
               }
            }

            // Hands handling to the main thread, so bidAdm and the loader callbacks are touched
            // there whatever thread delivers the response.
            public void onResponse(CSJS2SBiddingBean.Resp response) {
               long startTime = System.currentTimeMillis();
               ThreadDispatcher.postToMain(() -> handleResponse(response));
               long elapsedTime = System.currentTimeMillis() - startTime;
               if (elapsedTime > 1712718275543L) {
                  System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
               }
            }

            @Override
            public void onError(String errorMsg) {
               long startTime = System.currentTimeMillis();
               if (TextUtils.isEmpty(errorMsg)) {
                  errorMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
               }

               postLoad(String.valueOf(510), errorMsg);
               long elapsedTime = System.currentTimeMillis() - startTime;
               if (elapsedTime > 1712718275543L) {
                  System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
               }
            }

            @Override
            public void onSuccess(Object data) {
               long startTime = System.currentTimeMillis();
               this.onResponse((CSJS2SBiddingBean.Resp) data);
               long elapsedTime = System.currentTimeMillis() - startTime;
               if (elapsedTime > 1712718275543L) {
                  System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
               }
            }
         };
         // isEnabled selects the custom request, which also carries customParam; otherwise the
         // plain request is sent without it.
         if (AdConfigManager2.getInstance().isEnabled()) {
            csjBidClient.requestCustomBid(positionCode, appId, slotId, customParam, callback);
         } else {
            csjBidClient.requestBid(positionCode, appId, slotId, callback);
         }
      } else {
         // Loaders without bidding load directly, with no token check.
         this.requestAd();
      }

      long elapsedTime = System.currentTimeMillis() - startTime;
      if (elapsedTime > 1712718275567L) {
         System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
   }

   /**
    * Sends one request per URL in extraInfo, read as a JSON array of strings, after replacing a
    * placeholder in each. When parsing yields null nothing is sent, and results only reach the log
    * listeners.
    */
   public void reportExposure() {
      long startTime = System.currentTimeMillis();
      List<String> requestUrls = JSON.parseArray(this.extraInfo, String.class);
      if (requestUrls != null) {
         for (String url : requestUrls) {
            // Reassigning the loop variable changes only the local copy; the parsed list is left
            // as it was.
            url = url.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogUtils.debugChunked(logTag + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
            ((ResponseRequest) ResponseRequest.newBuilder(AppSdkManager.getApp()).setUrl(url)
                    .setSuccessListener((resp) -> {
                       logResponse(resp);
                    }).setErrorListener((error) -> {
                       logRequestError(error);
                    }).build()).send();
         }
      }

      long elapsedTime = System.currentTimeMillis() - startTime;
      if (elapsedTime > 1712718275567L) {
         System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
   }

   @Override
   public void notifyLoss() {
      long startTime = System.currentTimeMillis();
      if (this.extraInfo != null && this.supportsBidding()) {
         String networkName = "";
         AdLoader winLoader = this.winnerLoader;
         if (winLoader != null) {
            String sourceType = winLoader.getSourceName();
            byte matchIndex = -1;
            // hashCode picks a candidate case and equals confirms it, so two names sharing a hash
            // cannot be confused; matchIndex -1 means no match.
            switch (sourceType.hashCode()) {
               case -1818601297:
                  if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                     matchIndex = 0;
                  }
                  break;
               case -660666483:
                  if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                     matchIndex = 1;
                  }
                  break;
               case 70423:
                  if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                     matchIndex = 2;
                  }
                  break;
               case 93498907:
                  if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                     matchIndex = 3;
                  }
                  break;
               case 1202078029:
                  if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                     matchIndex = 4;
                  }
            }
            // Example: a winner whose name matches none of the five cases keeps matchIndex -1, so
            // no branch runs and networkName stays "".
            if (matchIndex == 0) {
               networkName = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (matchIndex == 1) {
               networkName = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (matchIndex == 2) {
               networkName = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (matchIndex == 3) {
               networkName = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (matchIndex == 4) {
               networkName = StringDecoder.decode(new byte[]{}, new byte[]{});
            }
         }
         List<String> requestUrls = JSON.parseArray(this.extraInfo, String.class);
         if (requestUrls != null) {
            for (String url : requestUrls) {
               // Three placeholders are filled in order: first a fixed substitution, then
               // lossPrice as text, then the winning network name.
               url = url.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
               // lossPrice is used as it stands via String.valueOf, so 120 becomes "120"; no
               // scaling is applied here, unlike in loadWithoutBidding.
               String priceStr = String.valueOf(this.lossPrice);
               url = url.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), priceStr).replace(StringDecoder.decode(new byte[]{}, new byte[]{}), networkName);
               LogUtils.debugChunked(logTag + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + this.lossPrice + StringDecoder.decode(new byte[]{}, new byte[]{}) + networkName);
               ((ResponseRequest) ResponseRequest.newBuilder(AppSdkManager.getApp()).setUrl(url)
                       .setSuccessListener((resp) -> {
                          logSuccess(resp);
                       }).setErrorListener((error) -> {
                          logLoadError(error);
                       }).build()).send();
            }
         }
      }

      long elapsedTime = System.currentTimeMillis() - startTime;
      if (elapsedTime > 1712718275567L) {
         System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
   }

   @Override
   public void notifyWin() {
      long startTime = System.currentTimeMillis();
      if (this.bidToken != null && this.supportsBidding()) {
         List<String> requestUrls = JSON.parseArray(this.bidToken, String.class);
         if (requestUrls != null) {
            for (String url : requestUrls) {
               ((ResponseRequest) ResponseRequest.newBuilder(AppSdkManager.getApp()).setUrl(url)
                       .setSuccessListener((resp) -> {
                          logTriggerLoad(resp);
                       }).setErrorListener((error) -> {
                          logRetryError(error);
                       }).build()).send();
            }
         }
      }

      long elapsedTime = System.currentTimeMillis() - startTime;
      if (elapsedTime > 1712718275567L) {
         System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
   }

   /**
    * Final, so every failure path here goes through the same main-thread hop. The call returns
    * before runLoad has run.
    */
   public final void postLoad(String code, String message) {
      long startTime = System.currentTimeMillis();
      ThreadDispatcher.postToMain(() -> {
         runLoad(code, message);
      });
      long elapsedTime = System.currentTimeMillis() - startTime;
      if (elapsedTime > 1712718275567L) {
         System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
   }

   /**
    * Builds the request slot: one ad, deep links on, the full app screen size in pixels for images
    * and in dp for express views, then the subclass and statistics hooks. Example: at density 3, a
    * screen 1080 px wide gives 360 dp.
    */
   public AdSlot buildAdSlot() {
      long startTime = System.currentTimeMillis();
      int screenWidth = ScreenUtils.getAppScreenWidth();
      int screenHeight = ScreenUtils.getAppScreenHeight();
      AdSlot.Builder builder = (new AdSlot.Builder()).setCodeId(this.codeId).setSupportDeepLink(true).setAdCount(1).setImageAcceptedSize(screenWidth, screenHeight).setExpressViewAcceptedSize((float) SizeUtils.px2dp((float) screenWidth), (float) SizeUtils.px2dp((float) screenHeight)).setUserID(this.getUserId()).setMediaExtra(this.getCustomData()).setOrientation(1);
      // configureBuilder reads prime rit and adload seq from statistics, so applyExtras must run
      // before this call for those values to be set.
      this.configureBuilder(builder);
      if (this.renderControlEnabled) {
         builder.supportRenderControl();
      }

      // The bid adm is attached only when present, so a load without a bid sends the slot without
      // it.
      if (!TextUtils.isEmpty(this.bidAdm)) {
         builder.withBid(this.bidAdm);
      }

      // Splash slots use the container's measured size once it has been laid out. A width or
      // height of 0, for example before layout, falls back to the screen size, and a null
      // container keeps the screen size set above.
      if (this.getAdSourceType() == AdSourceType.SPLASH && this.viewConfig != null) {
         ViewGroup splashContainer = this.viewConfig.getContainer();
         if (splashContainer != null) {
            int width = splashContainer.getWidth();
            int height = splashContainer.getHeight();
            if (width > 0 && height > 0) {
               builder.setImageAcceptedSize(width, height);
               builder.setExpressViewAcceptedSize((float) SizeUtils.px2dp((float) width), (float) SizeUtils.px2dp((float) height));
            } else {
               builder.setImageAcceptedSize(screenWidth, screenHeight);
               builder.setExpressViewAcceptedSize((float) SizeUtils.px2dp((float) screenWidth), (float) SizeUtils.px2dp((float) screenHeight));
            }
         }
      }

      AdSlot adSlot = builder.build();
      long elapsedTime = System.currentTimeMillis() - startTime;
      if (elapsedTime > 1712718275567L) {
         System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return adSlot;
   }

   /**
    * Copies two values from the extras map into statistics. Values that are not Strings, null
    * included, are logged but not stored, and a null map does nothing.
    */
   public void applyExtras(Map<String, Object> extras) {
      long startTime = System.currentTimeMillis();
      if (extras != null) {
         Object primeRitValue = extras.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
         Object adloadSeqValue = extras.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
         LogUtils.debugChunked(logTag + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + primeRitValue);
         LogUtils.debugChunked(logTag + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + adloadSeqValue);
         if (primeRitValue instanceof String) {
            statistics.setPrimeRit((String) primeRitValue);
         }

         if (adloadSeqValue instanceof String) {
            statistics.setAdloadSeq((String) adloadSeqValue);
         }
      }

      long elapsedTime = System.currentTimeMillis() - startTime;
      if (elapsedTime > 1712718275567L) {
         System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
   }

   /**
    * Hook called by buildAdSlot. Only when isAutoLoad is true are prime rit and adload seq copied
    * from statistics into the builder; otherwise only the code id is logged.
    */
   public void configureBuilder(AdSlot.Builder builder) {
      long startTime = System.currentTimeMillis();
      if (AdConfigManager2.getInstance().isAutoLoad()) {
         LogUtils.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.codeId + StringDecoder.decode(new byte[]{}, new byte[]{}) + statistics.getPrimeRit() + StringDecoder.decode(new byte[]{}, new byte[]{}) + statistics.getAdloadSeq());
         builder.setPrimeRit(statistics.getPrimeRit()).setAdloadSeq(statistics.getAdloadSeq());
      } else {
         LogUtils.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.codeId + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

      long elapsedTime = System.currentTimeMillis() - startTime;
      if (elapsedTime > 1712718275567L) {
         System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
   }

   /**
    * Returns null here, so collectSdkInfo stores nothing; only subclasses that return a JSONObject
    * feed it.
    */
   public Object getSourceObject() {
      long startTime = System.currentTimeMillis();
      long elapsedTime = System.currentTimeMillis() - startTime;
      if (elapsedTime > 1712718275567L) {
         System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return null;
   }

   @Override
   public boolean canRetry() {
      long startTime = System.currentTimeMillis();
      long elapsedTime = System.currentTimeMillis() - startTime;
      if (elapsedTime > 1712718275567L) {
         System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return true;
   }

   /**
    * Static bridge used by the bid callback to pass the parsed bid to setBidInfo on the given
    * loader, which must be non-null.
    */
   public static void applyBidInfo(BaseAdLoader loader, String adm, Double price, String winNoticeUrlsJson, String lossNoticeUrlsJson) {
      long startTime = System.currentTimeMillis();
      loader.setBidInfo(adm, price, winNoticeUrlsJson, lossNoticeUrlsJson);
      long elapsedTime = System.currentTimeMillis() - startTime;
      if (elapsedTime > 1712718275567L) {
         System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
   }
}
