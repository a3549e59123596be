/*
 * Robolectric tests of UCModule through the Module API. Each test starts an AppActivity, whose
 * onCreate points AppConfig at it and initialises the module. The test then loads and plays units
 * and checks the views, each unit's mLoaded, the results collected from play's callback, and the
 * lines logged under the quavoto tag. SDK answers arrive as tasks posted to the main looper, so
 * each step idles the looper before it checks anything.
 */
package com.quavoto.module.products;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavoto.plugins.item.ControlItem;
import com.quavoto.plugins.item.DisplayInfo;
import com.quavoto.plugins.module.BannerUtil;
import com.quavoto.plugins.module.SType;
import com.quavoto.plugins.module.products.Module;
import com.quavoto.uc.R;

import cn.sirius.nga.properties.NGANativeController;

import org.cocos2d.demo.AppActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class UCModuleTest {
    private ActivityController<AppActivity> app;
    private Module module;
    /**
     * Holds play results in the order their callbacks fire. JUnit makes a new instance for each
     * test, so the list starts empty.
     */
    private final List<Boolean> played = new ArrayList<>();

    @Before
    public void start() {
        // LoadImageUtil's downloads run at once, their results on the main looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // setup runs onCreate, so the module's init request is posted before the test body runs.
        // The module comes from a static getInstance and carries over between tests.
        app = Robolectric.buildActivity(AppActivity.class).setup();
        module = UCModule.getInstance();
    }

    @After
    public void destroy() {
        app.destroy();
    }

    private ControlItem load(SType type, String posId) {
        ControlItem item = new ControlItem(type, posId);
        // load returns true for a non-empty list even when the unit will not load. The real
        // outcome is mLoaded, which is set only after the looper runs the posted answer.
        assertTrue(module.load(type, Collections.singletonList(item)));
        idle(Duration.ZERO);
        return item;
    }

    private boolean play(ControlItem item, DisplayInfo info) {
        // reqId is fixed at 1, and played::add records each boolean result.
        return module.play(1, item, info, played::add);
    }

    private static void idle(Duration time) {
        // idleFor advances the paused looper's clock by time and runs the tasks due by then;
        // Duration.ZERO runs only the tasks already due.
        shadowOf(getMainLooper()).idleFor(time);
    }

    private static void closeDialog() {
        // Clicks OK on the newest dialog, then idles so any work the listener posted gets to run.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(Duration.ZERO);
    }

    private static long logged(String text) {
        // Counts the entries under LogHelper's tag whose message contains text, so a check can see
        // how often a line occurred.
        return ShadowLog.getLogsForTag("quavoto").stream().filter(item -> item.msg.contains(text)).count();
    }

    @Test
    public void loadsOnlyAfterTheAdSdkInit() throws Exception {
        // Clears the singleton, so getInstance builds a module that never received
        // onActivityCreate and whose SDK init never ran.
        Field instance = UCModule.class.getDeclaredField("_instance");
        instance.setAccessible(true);
        instance.set(null, null);
        module = UCModule.getInstance();
        // Before init, the load is accepted but the unit stays unloaded.
        assertFalse(load(SType.ScreenAd, "s1").mLoaded);

        // Init is posted to the main looper, and idling lets it finish before the second load.
        module.onActivityCreate(app.get());
        idle(Duration.ZERO);
        assertTrue(load(SType.ScreenAd, "s1").mLoaded);
    }

    @Test
    public void loadMarksReadyUnitsLoaded() {
        assertTrue(load(SType.ScreenAd, "s1").mLoaded);
        assertTrue(load(SType.Video, "v1").mLoaded);
        assertTrue(load(SType.Native, "n1").mLoaded);
        // An empty list is refused outright.
        assertFalse(module.load(SType.Banner, Collections.emptyList()));

        // An empty posId gives a failed load whose log message starts with "empty posId".
        assertFalse(load(SType.ScreenAd, "").mLoaded);
        assertEquals(1, logged("loaded:false empty posId"));
    }

    @Test
    public void bannerPlaysAfterLoadAndHidesOnUserClose() {
        ControlItem item = new ControlItem(SType.Banner, "b1");
        // An unloaded banner is refused, and the quoted line is logged once.
        assertFalse(play(item, null));
        assertEquals(1, logged("banner缓存错误"));

        item = load(SType.Banner, "b1");
        assertTrue(play(item, null));
        // BannerUtil's container lives in the same activity, so the banner is read from it.
        FrameLayout container = BannerUtil.getContainer();
        assertEquals(View.VISIBLE, container.getVisibility());
        TextView banner = (TextView) container.getChildAt(0);
        assertEquals("AD b1", banner.getText().toString());

        // Tapping the banner removes it and closes the ad. The container hides, the unit is marked
        // unloaded with "user close", and the play callback receives false.
        banner.performClick();
        idle(Duration.ZERO);
        assertEquals(View.GONE, container.getVisibility());
        assertFalse(item.mLoaded);
        assertEquals(1, logged("loaded:false user close"));
        assertEquals(List.of(false), played);
    }

    @Test
    public void interstitialSucceedsOnClose() {
        // Closing the interstitial dialog counts as a successful play.
        assertTrue(play(load(SType.ScreenAd, "s1"), null));
        closeDialog();
        assertEquals(List.of(true), played);
    }

    @Test
    public void videoSucceedsOnlyWhenWatchedToTheEnd() {
        assertTrue(play(load(SType.Video, "v1"), null));
        // Three seconds of looper time pass before the first video is closed, and it counts as
        // watched. The second video is closed at once.
        idle(Duration.ofSeconds(3));
        closeDialog();

        assertTrue(play(load(SType.Video, "v2"), null));
        closeDialog();
        // The results come in order: true for the watched video, false for the early close, with
        // the quoted line logged once.
        assertEquals(List.of(true, false), played);
        assertEquals(1, logged("未看完"));
    }

    @Test
    public void splashSucceedsOnceClosedAndReportsItsError() {
        // OpenScreen units need no load, so play is accepted for a fresh, unloaded item.
        assertTrue(play(new ControlItem(SType.OpenScreen, "w1"), null));
        idle(Duration.ZERO);
        ViewGroup root = app.get().findViewById(android.R.id.content);
        // The splash is the last child added to the content view.
        assertEquals("SPLASH AD w1", ((TextView) root.getChildAt(root.getChildCount() - 1)).getText().toString());
        assertTrue(played.isEmpty());
        // No result arrives until three seconds of looper time pass; then exactly one true
        // arrives.
        idle(Duration.ofSeconds(3));
        assertEquals(List.of(true), played);

        ControlItem empty = new ControlItem(SType.OpenScreen, "");
        // An empty posId is still accepted by play. Its failure shows only as a failed load whose
        // message carries code 1001.
        assertTrue(play(empty, null));
        idle(Duration.ZERO);
        assertFalse(empty.mLoaded);
        assertEquals(1, logged("loaded:false empty posId,code:1001"));
    }

    @Test
    public void nativeShowsAtTheDisplayInfoAndHideLoadsAgain() throws Exception {
        ControlItem item = load(SType.Native, "n1");
        DisplayInfo info = new DisplayInfo();
        info.mX = 10;
        info.mY = 20;
        info.mWidth = 300;
        info.mHeight = 200;
        // info places the view: x and y become the left and top margins, and width and height
        // become its size.
        assertTrue(play(item, info));
        idle(Duration.ZERO);

        AppActivity activity = app.get();
        // The title view's parent is the shown native view, whose layout params hold the
        // DisplayInfo values.
        View shown = (View) activity.findViewById(R.id.tv_app_title).getParent();
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) shown.getLayoutParams();
        assertEquals(List.of(10, 20, 300, 200), List.of(params.leftMargin, params.topMargin, params.width, params.height));
        assertEquals("App n1", ((TextView) activity.findViewById(R.id.tv_app_title)).getText().toString());
        assertEquals("An ad for n1", ((TextView) activity.findViewById(R.id.tv_app_desc)).getText().toString());
        // The rating comes from the ad data: posId "n1" has length 2, and 2 % 6 = 2.
        assertEquals("评分：2", ((TextView) activity.findViewById(R.id.tv_app_score)).getText().toString());
        assertEquals("Open", ((TextView) activity.findViewById(R.id.btn_app_click)).getText().toString());
        for (int id : new int[] {R.id.iv_app_icon, R.id.iv_app_img, R.id.iv_ad_logo}) {
            // Icon, image and logo are all loaded from the placeholder image, which is 16 pixels
            // wide.
            assertEquals(16, ((BitmapDrawable) ((ImageView) activity.findViewById(id)).getDrawable()).getBitmap().getWidth());
        }
        // Showing the view reports exposure once.
        assertEquals(1, logged("onShowAd"));

        // Hiding removes the view, logs the close line with true and reloads the unit, so the
        // loaded line for n1 now appears twice.
        assertTrue(module.doHideNativeAd(1, item));
        idle(Duration.ZERO);
        assertNull(activity.findViewById(R.id.tv_app_title));
        assertEquals(1, logged("原生关闭true"));
        assertEquals(2, logged("unit n1 loaded:true"));

        // An ad with no image shows without one.
        Field views = Module.class.getDeclaredField("adViews");
        views.setAccessible(true);
        ((NGANativeController) ((Map<?, ?>) views.get(module)).get(item)).getAdList().get(0).getImgList().clear();
        // Playing again shows an ad with no image URL, so iv_app_img gets no drawable.
        assertTrue(play(item, info));
        idle(Duration.ZERO);
        assertNull(((ImageView) activity.findViewById(R.id.iv_app_img)).getDrawable());
    }
}
