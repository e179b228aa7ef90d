/*
 * Drives VideoWebInterface the way its web page does. A plugin loaded through JsLoader is added to
 * a JsBridge on a BaseWebView, and the test calls the bridge's `_dsbridge` interface by reflection
 * with a method name and a JSON string that wraps the argument under "data". RecordingContainer
 * stands in for the quiz container and logs every call except its three getters as a short tag, so
 * a single string can check the whole order of calls. The two public static helpers hold the page
 * setup and the bridge call used by the second test.
 */
package com.syvetor.answer.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.syvetor.answer.bean.AnswerWebCallbackBean;
import com.syvetor.answer.bean.DisableTouchAreaBean;
import com.syvetor.answer.bean.VideoInitBean;
import com.syvetor.web.view.BaseWebView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import unnamed.AnswerContainer;
import unnamed.JsBridge;
import unnamed.JsLoader;

/** The page's calls go through the DSBridge replacement to VideoWebInterface, each to its container method. */
@RunWith(RobolectricTestRunner.class)
public class VideoWebInterfaceTest {

    /** Records what the bridge asks of the quiz container (VideoQuanWebView in the app). */
    public static class RecordingContainer implements AnswerContainer {
        /**
         * Holds one tag per container call, in arrival order; the first test compares its toString
         * with the expected sequence.
         */
        final List<String> calls = new ArrayList<>();
        /**
         * Filled by setDisableTouchAreas and returned by getDisableTouchAreas, so the page's
         * getSelectionBoxArea reads back what it sent.
         */
        final List<DisableTouchAreaBean> areas = new ArrayList<>();
        /**
         * Null unless set; quizPage gives it a FrameLayout that is the activity's content.
         */
        public ViewGroup answerView;

        @Override public void loadVideoInit(VideoInitBean bean) { calls.add("init:" + bean.gameType); }
        @Override public void setInitBean(VideoInitBean bean) { calls.add("challenge:" + bean.answerExamTotal); }
        /**
         * Keeps the areas and also logs their count, so "areas:1" means the bridge parsed one area
         * from the page's string.
         */
        @Override public void setDisableTouchAreas(List<DisableTouchAreaBean> list) { areas.addAll(list); calls.add("areas:" + list.size()); }
        @Override public void setPlayingFlag(Boolean playing) { calls.add("canAnswer:" + playing); }
        @Override public void setVideoMuted(boolean muted) { calls.add("guide:" + muted); }
        @Override public void setTouchEnabledFlag(Boolean enabled) { calls.add("show:" + enabled); }
        @Override public void release() { calls.add("reset"); }
        @Override public void dispatchCallback(AnswerWebCallbackBean bean) { calls.add("page:" + bean.answerExamTotal); }
        @Override public List<DisableTouchAreaBean> getDisableTouchAreas() { return areas; }
        /**
         * A fixed string that the test expects the page to get back unchanged as the answer's
         * data.
         */
        @Override public String getContainerSize() { return "{\"\":640}"; }
        @Override public ViewGroup getAnswerView() { return answerView; }
    }

    @Test
    public void everyPageCallReachesItsContainerMethodAndGettersAnswerThePage() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BaseWebView webView = new BaseWebView(activity);
        new FrameLayout(activity).addView(webView);
        JsBridge bridge = new JsBridge(webView);
        VideoWebInterface plugin = (VideoWebInterface) new JsLoader(VideoWebInterface.class.getName()).load();
        bridge.addPlugin(plugin, null);
        RecordingContainer container = new RecordingContainer();
        // The container must be set before the first page call, since the calls below end at it.
        plugin.setContainer(container);

        // The shadow WebView returns the object registered under `_dsbridge`. Its call(method,
        // args) is what page script invokes, and setAccessible lets the test invoke it even if its
        // class is not public.
        Object page = shadowOf(webView).getJavascriptInterface("_dsbridge");
        Method call = page.getClass().getMethod("call", String.class, String.class);
        call.setAccessible(true);
        // Each row is a page method and its argument JSON, which is wrapped as {"data": ...}
        // below. The videoDisableTouchArea argument carries the area list as a JSON string inside
        // JSON, hence the double escaping.
        String[][] script = {
                {"videoInit", "{\"gameType\":3}"},
                {"setNewChallengeData", "{\"answerExamTotal\":4}"},
                {"videoDisableTouchArea", "{\"\":\"[{\\\"x\\\":1,\\\"y\\\":2,\\\"w\\\":30,\\\"h\\\":40}]\"}"},
                {"videoCanAnswer", "{\"\":true}"},
                {"videoGuideAnswer", "{\"\":true}"},
                {"videoShow", "{\"\":false}"},
                {"resetVideoAnswer", "{}"},
                {"pageSelect", "{\"answerExamTotal\":9}"},
        };
        for (String[] line : script) {
            // The bridge returns its answer string directly from call, and code 0 means success.
            // The method name is the assertion message, so a failing row names itself.
            JSONObject answer = new JSONObject((String) call.invoke(page, line[0], "{\"data\":" + line[1] + "}"));
            assertEquals(line[0], 0, answer.getInt("code"));
        }
        // Container work may be posted to the main looper; idle runs it before the log is read,
        // and the order must still match the script.
        shadowOf(Looper.getMainLooper()).idle();
        // Each tag ties a script row to its container method, e.g. videoGuideAnswer reaches
        // setVideoMuted (guide:true) and videoShow reaches setTouchEnabledFlag (show:false).
        assertEquals("[init:3, challenge:4, areas:1, canAnswer:true, guide:true, show:false, reset, page:9]", container.calls.toString());

        // The answer's data is itself a JSON array string built from the stored areas, so it is
        // parsed a second time; the first entry carries w 30 from the script.
        JSONObject boxes = new JSONObject((String) call.invoke(page, "getSelectionBoxArea", "{\"data\":{}}"));
        JSONObject box = new org.json.JSONArray(boxes.getString("data")).getJSONObject(0);
        assertEquals(30, box.getInt("w"));
        JSONObject size = new JSONObject((String) call.invoke(page, "getContainerSize", "{\"data\":{}}"));
        assertEquals("{\"\":640}", size.getString("data"));

        // a method the page names that the plugin lacks answers with an error code
        assertTrue(new JSONObject((String) call.invoke(page, "noSuchMethod", "{}")).getInt("code") != 0);
    }

    /**
     * showSplashInnerA: the ad popup (CPOnSPage2 with the AnswerAView holder) opens in the quiz view; the ad SDK not started,
     * the position's load fails at once, the popup is taken down and the page hears the progress (its keys are hidden: "").
     */
    @Test
    public void splashInnerAOpensThePopupAndReportsItsProgressToThePage() throws Exception {
        // The ad SDK's statics are prepared by hand: MMKV is initialized, the private static
        // appContext is set by reflection and an empty AdConfig3 config is installed.
        android.app.Application app = RuntimeEnvironment.getApplication();
        com.tencent.mmkv.MMKV.initialize(app);
        Field appContext = unnamed.AppSdkManager.class.getDeclaredField("appContext");
        appContext.setAccessible(true);
        appContext.set(null, app); // as initSdk sets it
        unnamed.AppSdkManager.setConfig(unnamed.AdConfig3.newBuilder().build());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BaseWebView webView = new BaseWebView(activity);
        // quizPage gives the container a GONE FrameLayout as its answer view, which the popup has
        // to make visible.
        RecordingContainer container = quizPage(activity, webView);
        // _dscbstub names the page callback, cb1, that the bridge later calls through evaluated
        // JavaScript with the result.
        callPage(webView, "showSplashInnerA", "{\"_dscbstub\":\"cb1\",\"data\":{\"\":\"pos-a\",\"title\":\"Watch\"}}");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(android.view.View.VISIBLE, container.answerView.getVisibility()); // the popup was put in
        assertEquals(0, container.answerView.getChildCount()); // and taken down on the failure
        String script = shadowOf(webView).getLastEvaluatedJavascript();
        // The last evaluated script must read cb1(<json>) plus two closing characters;
        // substring(4, length - 2) strips those before parsing, and the JSON must have a data
        // field.
        assertTrue(script, script.startsWith("cb1(") && new JSONObject(script.substring(4, script.length() - 2)).has("data"));
    }

    /** The quiz page in the activity: the bridge's plugin over a recording container whose quiz view is the activity's content (hidden until a popup shows). */
    public static RecordingContainer quizPage(Activity activity, BaseWebView webView) {
        // The same plugin setup as the first test, except that the container gets an answer view a
        // popup can go into.
        VideoWebInterface plugin = (VideoWebInterface) new JsLoader(VideoWebInterface.class.getName()).load();
        new JsBridge(webView).addPlugin(plugin, null);
        RecordingContainer container = new RecordingContainer();
        container.answerView = new FrameLayout(activity);
        // Starts GONE, so reading VISIBLE afterwards shows the popup changed it.
        container.answerView.setVisibility(android.view.View.GONE);
        // As the activity's content, the answer view is attached to a window, so views added to it
        // are laid out like real ones.
        activity.setContentView(container.answerView);
        plugin.setContainer(container);
        return container;
    }

    /** The page calls a method through its bridge (`_dsbridge`) and gets the bridge's answer. */
    public static String callPage(BaseWebView webView, String method, String data) throws Exception {
        // The interface is looked up again on each use, and the bridge's raw answer string is
        // returned unparsed.
        Object page = shadowOf(webView).getJavascriptInterface("_dsbridge");
        Method call = page.getClass().getMethod("call", String.class, String.class);
        call.setAccessible(true);
        return (String) call.invoke(page, method, data);
    }
}
