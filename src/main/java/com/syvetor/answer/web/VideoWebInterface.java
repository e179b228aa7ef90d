/*
 * Bridges a page running in a DSBridge web view to a native answer container and an in-page ad
 * view. The page calls the @JavascriptInterface methods with JSON payloads. Most handlers read or
 * parse the payload on the calling thread and then pass the work through
 * ThreadDispatcher.dispatchToMain to the AnswerContainer held by a weak reference.
 * showSplashInnerA drives a shared CPOnSPage2 and streams each ad event back to the page as
 * progress data, with source and ecpm fields added by makeSourceCallback. hideSplashInnerA closes
 * that shared instance, so a later show call creates a new one.
 */
package com.syvetor.answer.web;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;

import androidx.annotation.Keep;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.JsonUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.syvetor.answer.a.style.CPOnSPage2;
import com.syvetor.answer.bean.AnswerWebCallbackBean;
import com.syvetor.answer.bean.DisableTouchAreaBean;
import com.syvetor.answer.bean.ShowSplashInnerABean;
import com.syvetor.answer.bean.VideoInitBean;
import com.syvetor.answer.view.AnswerAView;
import com.syvetor.basis.componentprovider.syh.bean.AInfoAdSourceType;

import java.lang.ref.WeakReference;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdController2;
import unnamed.AdInfo3;
import unnamed.AdInfo4;
import unnamed.AnswerContainer;
import unnamed.DebugConfig;
import unnamed.JsContainer;
import unnamed.JsBridgePlugin;
import unnamed.ThreadDispatcher;
import unnamed.MediaStoreKeyValue;
import unnamed.StringDecoder;

import wendu.dsbridge.CompletionHandler;
import wendu.dsbridge.DWebView;

@Keep
public class VideoWebInterface implements JsBridgePlugin {
    /**
     * Created by the first showSplashInnerA call that finds an answer view and reused by later
     * calls. hideSplashInnerA closes it and resets it to null, which makes the next show build a
     * fresh instance. It is read and written only inside lambdas passed to dispatchToMain.
     */
    private CPOnSPage2 cpOnSPage2;
    /**
     * Weak, so this bridge does not keep the container alive. Every handler reads it through
     * getContainer and does nothing when the result is null.
     */
    public WeakReference<AnswerContainer> containerReference;

    // Stored ecpm override used in debug builds; empty when none is set.
    private String getTestEcpm() {
        String testEcpm = "";
        try {
            // Any exception while reading the stored value is printed and swallowed, so the caller
            // just gets the empty default.
            testEcpm = MediaStoreKeyValue.getInstance().getValue(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return testEcpm;
    }

    /**
     * Adds the ad's source id, placement id, source type and ecpm to the given progress object in
     * place. It returns without changes when the controller or its ad info is null. The source
     * type is added only when it is not null.
     */
    private void makeSourceCallback(AdController2 iSplashAdWork, JSONObject data) {
        if (iSplashAdWork == null) {
            return;
        }
        AdInfo4 adInfo = iSplashAdWork.getAdInfo();
        if (adInfo != null) {
            String positionId = adInfo.getPlacementId();
            String sourceId = adInfo.getSourceId();
            double ecpm = adInfo.getEcpm();
            try {
                data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sourceId);
                data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), positionId);
                AInfoAdSourceType sourceType = adInfo.getSourceType();
                if (sourceType != null) {
                    data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sourceType.getType());
                }
                // In debug builds a non-empty stored test value replaces the real ecpm, and it is
                // written as a string rather than a double. For example, a stored "12.5" is sent
                // instead of an actual 3.2.
                if (DebugConfig.isDebug()) {
                    String testEcpm = getTestEcpm();
                    if (!TextUtils.isEmpty(testEcpm)) {
                        data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), testEcpm);
                    } else {
                        data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ecpm);
                    }
                } else {
                    data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ecpm);
                }
            } catch (JSONException e) {
                // A failing put skips the puts after it, so the object can be left with only some
                // of the source fields.
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns null if setContainer was never called or if the container has been garbage
     * collected.
     */
    public AnswerContainer getContainer() {
        if (containerReference != null) {
            return containerReference.get();
        }
        return null;
    }

    /**
     * Replaces any previous binding. Holding only a weak reference means the caller must keep the
     * container alive for as long as it is bound.
     */
    public void setContainer(AnswerContainer bindContainer) {
        containerReference = new WeakReference<>(bindContainer);
    }

    @JavascriptInterface
    public void setUserLabel(JSONObject object) {

    }


    /**
     * Parses the whole payload as a VideoInitBean and passes it to the container's loadVideoInit
     * through the dispatcher. No container means no parse and no call.
     */
    @JavascriptInterface
    public void videoInit(JSONObject object) {
        if (object == null) {
            return;
        }
        String objectString = object.toString();
        {
            // Log text is built but not printed
            StringDecoder.decode(new byte[]{}, new byte[]{});
            String info = StringDecoder.decode(new byte[]{}, new byte[]{}) + JsonUtils.formatJson(objectString);
        }
        AnswerContainer container = getContainer();
        if (container != null) {
            VideoInitBean initBean = null;
            try {
                initBean = JSON.parseObject(objectString, VideoInitBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A parse failure leaves initBean null, and null is still passed on. The final copy
            // exists only so the lambda can capture it.
            VideoInitBean finalInitBean = initBean;
            ThreadDispatcher.dispatchToMain(() -> {
                container.loadVideoInit(finalInitBean);
            }, false);
        }
    }

    /**
     * Parses the same bean type as videoInit but passes it to setInitBean instead of
     * loadVideoInit. A failed parse likewise passes null.
     */
    @JavascriptInterface
    public void setNewChallengeData(JSONObject object) {
        if (object == null) {
            return;
        }
        String objectString = object.toString();
        {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            String info = StringDecoder.decode(new byte[]{}, new byte[]{}) + JsonUtils.formatJson(objectString);
        }
        AnswerContainer container = getContainer();
        if (container != null) {
            VideoInitBean initBean = null;
            try {
                initBean = JSON.parseObject(objectString, VideoInitBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            VideoInitBean finalInitBean = initBean;
            ThreadDispatcher.dispatchToMain(() -> {
                container.setInitBean(finalInitBean);
            }, false);
        }
    }

    /**
     * Unlike most handlers, this one calls the container directly on the calling thread instead of
     * going through dispatchToMain. The list is parsed even when no container is bound.
     */
    @JavascriptInterface
    public void videoDisableTouchArea(JSONObject object) {
        if (object == null) {
            return;
        }
        String objectString = object.toString();
        {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            String info = StringDecoder.decode(new byte[]{}, new byte[]{}) + JsonUtils.formatJson(objectString);
        }
        // optString returns an empty string when the key is missing, and that empty string is what
        // parseArray then receives.
        String arrayToParse = object.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));

        List<DisableTouchAreaBean> disableTouchAreaBeans = JSON.parseArray(arrayToParse, DisableTouchAreaBean.class);
        AnswerContainer container = getContainer();
        if (container != null) {
            container.setDisableTouchAreas(disableTouchAreaBeans);
        }
    }

    /**
     * Reads one boolean, false when missing, and passes it straight to setPlayingFlag on the
     * calling thread.
     */
    @JavascriptInterface
    public void videoCanAnswer(JSONObject object) {
        if (object == null) {
            return;
        }
        String objectString = object.toString();
        {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            String info = StringDecoder.decode(new byte[]{}, new byte[]{}) + JsonUtils.formatJson(objectString);
        }
        boolean disableTouch = object.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));

        AnswerContainer container = getContainer();
        if (container != null) {
            container.setPlayingFlag(disableTouch);
        }
    }

    /**
     * Converts one boolean, false when missing, into a setVideoMuted call on the dispatcher.
     * Unlike the other handlers, it does not convert the payload to text first.
     */
    @JavascriptInterface
    public void videoGuideAnswer(JSONObject object) {
        if (object == null) {
            return;
        }
        boolean guideAnswer = object.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
        AnswerContainer container = getContainer();
        if (container != null) {
            ThreadDispatcher.dispatchToMain(() -> container.setVideoMuted(guideAnswer), false);
        }
    }

    /**
     * Passes one boolean, false when missing, to setTouchEnabledFlag through the dispatcher.
     */
    @JavascriptInterface
    public void videoShow(JSONObject object) {
        if (object == null) {
            return;
        }
        String objectString = object.toString();
        {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            String info = StringDecoder.decode(new byte[]{}, new byte[]{}) + JsonUtils.formatJson(objectString);
        }
        boolean shown = object.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
        AnswerContainer container = getContainer();
        if (container != null) {
            ThreadDispatcher.dispatchToMain(() -> container.setTouchEnabledFlag(shown), false);
        }
    }

    /**
     * The payload's content is ignored. Any non-null call schedules the container's release.
     */
    @JavascriptInterface
    public void resetVideoAnswer(JSONObject object) {
        if (object == null) {
            return;
        }
        String objectString = object.toString();
        {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            String info =
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + JsonUtils.formatJson(objectString);
        }
        AnswerContainer container = getContainer();
        if (container != null) {
            ThreadDispatcher.dispatchToMain(container::release, false);
        }
    }

    /**
     * Parses the payload as an AnswerWebCallbackBean and passes it to dispatchCallback. As in
     * videoInit, a parse failure passes null.
     */
    @JavascriptInterface
    public void pageSelect(JSONObject object) {
        if (object == null) {
            return;
        }
        String objectString = object.toString();
        {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            String info = StringDecoder.decode(new byte[]{}, new byte[]{}) + JsonUtils.formatJson(objectString);
        }
        AnswerWebCallbackBean answerWebCallbackBean = null;
        try {
            answerWebCallbackBean = JSON.parseObject(objectString, AnswerWebCallbackBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        AnswerContainer container = getContainer();
        if (container != null) {
            AnswerWebCallbackBean finalAnswerWebCallbackBean = answerWebCallbackBean;
            ThreadDispatcher.dispatchToMain(() -> {
                container.dispatchCallback(finalAnswerWebCallbackBean);
            }, false);
        }
    }

    /**
     * Returns the container's disable-touch areas serialized as a JSON array string, or null when
     * no container is bound. The argument is never read.
     */
    @JavascriptInterface
    public String getSelectionBoxArea(JSONObject object) {
        AnswerContainer container = getContainer();
        if (container != null) {
            List selectionBoxes = container.getDisableTouchAreas();
            {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                String info = StringDecoder.decode(new byte[]{}, new byte[]{}) + JSON.toJSONString(selectionBoxes);
            }
            {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                String info = StringDecoder.decode(new byte[]{}, new byte[]{}) + ScreenUtils.getScreenHeight();
            }

            return JSON.toJSONString(selectionBoxes);
        }

        return null;
    }

    /**
     * Returns the container's own size string, or an empty string when no container is bound.
     * getContainerSize is called once for the text block and again for the result.
     */
    @JavascriptInterface
    public String getContainerSize(JSONObject object) {
        AnswerContainer container = getContainer();
        if (container != null) {
            {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                String info = StringDecoder.decode(new byte[]{}, new byte[]{}) + container.getContainerSize();
            }

            return container.getContainerSize();
        }
        return "";
    }

    /**
     * Everything after reading the payload runs inside the dispatched lambda. There it parses the
     * bean, builds an optional AnswerAView, reads the placement id and timeout, and starts the
     * shared CPOnSPage2. The page receives each ad event through handler.setProgressData, which
     * sends intermediate data without completing the call.
     */
    @JavascriptInterface
    public void showSplashInnerA(JSONObject object, CompletionHandler handler) {
        if (object == null) {
            return;
        }
        String objectString = object.toString();
        {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            String info = StringDecoder.decode(new byte[]{}, new byte[]{}) + JsonUtils.formatJson(objectString);
        }
        AnswerContainer container = getContainer();
        if (container != null) {
            ThreadDispatcher.dispatchToMain(() -> {
                ShowSplashInnerABean splashInnerABean = null;
                try {
                    splashInnerABean = JSON.parseObject(objectString, ShowSplashInnerABean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Nothing is shown, and the handler gets no data, when the container has no answer
                // view.
                ViewGroup container1 = container.getAnswerView();
                if (container1 != null) {
                    if (cpOnSPage2 == null) {
                        cpOnSPage2 = new CPOnSPage2(container1.getContext());
                    }
                    // If the payload does not parse, holder stays null and show receives no custom
                    // view.
                    AnswerAView holder = null;
                    if (splashInnerABean != null) {
                        holder = new AnswerAView(container1.getContext());
                        holder.bind(splashInnerABean);
                    }
                    String positionId = object.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // Defaults to 5000 when the key is missing.
                    long timeout = object.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 5000);
                    // Progress payload reported back to the page on every ad event
                    JSONObject progress = new JSONObject();
                    try {
                        progress.put(StringDecoder.decode(new byte[]{}, new byte[]{}), positionId);
                    } catch (JSONException ignored) {
                    }
                    // All callbacks from this show call write into the same progress object.
                    // Fields added for earlier events, including the source fields, stay in later
                    // reports.
                    cpOnSPage2.show(container1, holder, positionId, timeout, new CPOnSPage2.PageListener(){

                        @Override
                        public void onAdReady() {
                            // onAdReady sends nothing to the page.
                            super.onAdReady();
                        }

                        @Override
                        public void onAdError(AdInfo3 err) {
                            super.onAdError(err);
                            try {
                                // Event codes are numbered as follows: loaded 1, failed 2, exposed
                                // 3, skipped 4, error 5, start 6, play end 7, closed 8, clicked 9,
                                // dismissed 10. An error report also carries the error's title.
                                progress.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 5);
                                progress.put(StringDecoder.decode(new byte[]{}, new byte[]{}), err.getTitle());
                                // The controller comes from the listener's getController. When it
                                // returns null, the report is still sent, just without source
                                // fields.
                                makeSourceCallback(getController(), progress);
                                handler.setProgressData(progress.toString());
                            } catch (JSONException ignored) {
                            }
                        }

                        @Override
                        public void onAdFailed(String msg) {
                            super.onAdFailed(msg);
                            try {
                                // A failure message is not added to the payload; only code 2 and
                                // the source fields are sent.
                                progress.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 2);
                                makeSourceCallback(getController(), progress);
                                handler.setProgressData(progress.toString());
                            } catch (JSONException ignored) {
                            }
                        }

                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                            try {
                                progress.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
                                makeSourceCallback(getController(), progress);
                                handler.setProgressData(progress.toString());
                            } catch (JSONException ignored) {
                            }
                        }

                        @Override
                        public void onAdExposed() {
                            super.onAdExposed();
                            try {
                                progress.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 3);
                                makeSourceCallback(getController(), progress);
                                handler.setProgressData(progress.toString());
                            } catch (JSONException ignored) {
                            }
                        }

                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();
                            try {
                                progress.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 8);
                                makeSourceCallback(getController(), progress);
                                handler.setProgressData(progress.toString());
                            } catch (JSONException ignored) {
                            }
                        }

                        @Override
                        public void onAdClicked() {
                            super.onAdClicked();
                            try {
                                progress.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 9);
                                makeSourceCallback(getController(), progress);
                                handler.setProgressData(progress.toString());
                            } catch (JSONException ignored) {
                            }
                        }

                        @Override
                        public void onAdSkipped() {
                            super.onAdSkipped();
                            try {
                                progress.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 4);
                                makeSourceCallback(getController(), progress);
                                handler.setProgressData(progress.toString());
                            } catch (JSONException ignored) {
                            }
                        }

                        @Override
                        public void onAdDismissed() {
                            super.onAdDismissed();
                            try {
                                progress.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 10);
                                makeSourceCallback(getController(), progress);
                                handler.setProgressData(progress.toString());
                            } catch (JSONException ignored) {
                            }
                        }

                        @Override
                        public void onAdStart() {
                            super.onAdStart();
                            try {
                                progress.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 6);
                                makeSourceCallback(getController(), progress);
                                handler.setProgressData(progress.toString());
                            } catch (JSONException ignored) {
                            }
                        }

                        @Override
                        public void onAdPlayEnd() {
                            super.onAdPlayEnd();
                            try {
                                progress.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 7);
                                makeSourceCallback(getController(), progress);
                                handler.setProgressData(progress.toString());
                            } catch (JSONException ignored) {
                            }
                        }
                    });

                }
            }, false);
        }
    }

    /**
     * Preloads through the companion's static preview using the page-given placement id. It does
     * not create or touch the shared cpOnSPage2 field.
     */
    @JavascriptInterface
    public void preloadSplashInnerA(JSONObject object) {
        if (object == null) {
            return;
        }
        String objectString = object.toString();
        {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            String info = StringDecoder.decode(new byte[]{}, new byte[]{}) + JsonUtils.formatJson(objectString);
        }
        AnswerContainer container = getContainer();
        if (container != null) {
            ThreadDispatcher.dispatchToMain(() -> {
                ViewGroup container1 = container.getAnswerView();
                if (container1 != null) {
                    String positionId = object.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    CPOnSPage2.Companion.preview(container1, positionId);
                }
            }, false);
        }
    }

    /**
     * This is the only path that closes the shared instance. Clearing the field after close means
     * the next show builds a fresh one instead of reusing a closed one.
     */
    @JavascriptInterface
    public void hideSplashInnerA(JSONObject object) {
        if (object == null) {
            return;
        }
        String objectString = object.toString();
        {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            String info = StringDecoder.decode(new byte[]{}, new byte[]{}) + JsonUtils.formatJson(objectString);
        }
        // Runs on the dispatcher even when nothing has been shown. In that case the null check
        // makes it do nothing.
        ThreadDispatcher.dispatchToMain(() -> {
            if (cpOnSPage2 != null) {
                cpOnSPage2.close();
                cpOnSPage2 = null;
            }
        }, false);
    }

    /**
     * Bridge lifecycle hook with nothing to set up here; the container is bound separately through
     * setContainer.
     */
    @Override
    public void onCreate(DWebView webView, JsContainer container) {

    }

    /**
     * Nothing is released here. The weak container reference and cpOnSPage2 stay as they are until
     * hideSplashInnerA runs or the bridge itself is collected.
     */
    @Override
    public void onDestroy(DWebView webView) {

    }
}
