/*
 * Robolectric tests that drive AppActivity and the JsJavaBridge entry points. Results are read
 * from three places: what VivoUnionSDK logs, the scripts logged for the game's JavaScript, and the
 * latest toast. State shared between tests lives in static fields, so setUp resets it and builds a
 * fresh activity, and each test then sets its own pay answer: -2 failed, -1 cancelled, 0 paid,
 * -100 unknown.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Process;

import com.vivo.unionsdk.open.StandInState;
import com.vivo.unionsdk.open.VivoUnionSDK;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.cocos2dx.javascript.channel.Config;
import org.cocos2dx.javascript.channel.JsJavaBridge;
import org.cocos2dx.javascript.channel.VivoSDK;
import org.cocos2dx.javascript.channel.VivoSign;
import org.cocos2dx.javascript.channel.util.VivoSignUtils;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    private static final String ROLE = "{\"gem\":\"12\",\"name\":\"Ann\"}";
    private static final String PAID = "JavaBridge.payResult({\"bSuccess\":true,\"gemNum\":\"60\"})";

    private ActivityController<AppActivity> controller;

    @Before
    public void setUp() throws Exception {
        // VivoSDK keeps mOpenId in a static field, which would carry one test's login into the
        // next. It is overwritten by reflection before every test.
        Field openId = VivoSDK.class.getDeclaredField("mOpenId");
        openId.setAccessible(true);
        openId.set(null, "");
        StandInState.reset(-2); // unpaid, as the stand-in answers
        // setup() drives the activity through create, start and resume, so VivoSDK init and
        // setActivity have already run when a test starts.
        controller = Robolectric.buildActivity(AppActivity.class).setup();
    }

    /**
     * Joins every message logged under the tag, one per line, so contains checks see everything
     * logged during the test.
     */
    private static String logs(String tag) {
        StringBuilder sb = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            sb.append(item.msg).append('\n');
        }
        return sb.toString();
    }

    /**
     * The scripts the Java side handed to the game's JavaScript, which the bridge logs under this
     * tag.
     */
    private static String evaluated() {
        return logs("Cocos2dxJsBridge");
    }

    @Test
    public void startInitsSdkAndHandsOnActivity() {
        assertTrue(logs("VivoUnionSDK").contains("initSdk appId=" + Config.APP_ID));
        assertSame(controller.get(), VivoSDK.getInstance().getMainActivity());
    }

    @Test
    public void loginTellsGameAfterThreeSecondsAndOnlyOnceUntilLogout() {
        JsJavaBridge.loginBySDK("");
        // Two seconds pass and the login callback must not have reached the game yet. One more
        // second crosses three seconds, and then it must have.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertFalse(evaluated().contains("JavaBridge.loginCallback()"));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(evaluated().contains("JavaBridge.loginCallback()"));

        JsJavaBridge.loginBySDK("");
        // A second login while logged in only shows a toast and never reaches the SDK. The count
        // of "login user=" lines stays at 1 because split yields one more piece than there are
        // matches.
        assertEquals("已登录成功，禁止重复登录", ShadowToast.getTextOfLatestToast());
        assertEquals(1, logs("VivoUnionSDK").split("login user=").length - 1);

        // After the account logs out, the guard lets the next login through, and the count rises
        // to 2.
        StandInState.logout();
        JsJavaBridge.loginBySDK("");
        assertEquals(2, logs("VivoUnionSDK").split("login user=").length - 1);
    }

    @Test
    public void reportRoleInfoReachesSdkAndSkipsIncompleteJson() {
        JsJavaBridge.loginBySDK("");
        // JSON without a name is dropped, and nothing is reported to the SDK.
        JsJavaBridge.reportRoleInfo("{\"gem\":\"12\"}");
        assertFalse(logs("VivoUnionSDK").contains("reportRoleInfo"));
        JsJavaBridge.reportRoleInfo(ROLE);
        // roleLevel comes from gem and roleName from name. roleId is the logged-in user "player",
        // and both area fields are 1.
        assertTrue(logs("VivoUnionSDK").contains(
                "reportRoleInfo roleId=player, roleLevel=12, roleName=Ann, serviceAreaId=1, serviceAreaName=1"));
    }

    @Test
    public void destroyConfirmsExitFinishesAndKillsProcess() {
        // The SDK confirms exit at once, so destroying the activity is expected to leave it
        // finishing and the process killed.
        controller.pause().stop().destroy();
        assertTrue(controller.get().isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void unpaidPayFailsAndTellsGameNothing() {
        // pay(6, ...) becomes an order of amount 600 named 60钻石. The answer -2 gives the failure
        // toast and sends no script to the game.
        JsJavaBridge.pay(6, ROLE);
        String order = logs("VivoUnionSDK");
        assertTrue(order.contains("orderAmount=600, productDesc=钻石恒久远,一颗永流传, productName=60钻石"));
        assertTrue(order.contains("roleName=Ann"));
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertEquals("", evaluated());
    }

    @Test
    public void cancelledFloatPayShowsCancel() {
        StandInState.reset(-1);
        // A float amount of 6.0 gives the same 600 as the int. -1 shows the cancel toast, and no
        // order is completed.
        JsJavaBridge.pay(6.0f, ROLE);
        assertTrue(logs("VivoUnionSDK").contains("orderAmount=600,"));
        assertEquals("取消支付", ShadowToast.getTextOfLatestToast());
        assertEquals(0, StandInState.completedOrders());
    }

    @Test
    public void paidPayTellsGameAndCompletesOrder() {
        // With 0 the game receives payResult with 60 gems, and the order is marked complete.
        StandInState.reset(0);
        JsJavaBridge.pay(6, ROLE);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertTrue(evaluated().contains(PAID));
        assertEquals(1, StandInState.completedOrders());
    }

    @Test
    public void unknownPayStateIsQueriedThenCompleted() {
        // With -100 the SDK stores the order as paid but reports it unknown. After the toast,
        // VivoSDK queries the order, finds it paid, tells the game and completes it.
        StandInState.reset(-100);
        JsJavaBridge.pay(6, ROLE);
        assertTrue(ShadowToast.showedToast("未知状态，请查询订单"));
        assertTrue(logs("VivoUnionSDK").contains("queryOrderResult"));
        assertTrue(evaluated().contains(PAID));
        assertEquals(1, StandInState.completedOrders());
    }

    @Test
    public void unfinishedOrderIsCompletedAtNextLogin() {
        StandInState.reset(0);
        // Pays through the SDK directly with an empty callback, so the paid order is never
        // completed. The next login's replay of unfinished orders must then notify the game and
        // complete it.
        VivoUnionSDK.payV2(controller.get(),
                VivoSign.createPayInfo("player", VivoSDK.getInstance().getOrderBean("600", ROLE)), (code, info) -> { });
        assertEquals(0, StandInState.completedOrders());
        JsJavaBridge.loginBySDK("");
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("未完成订单："));
        assertTrue(evaluated().contains(PAID));
        assertEquals(1, StandInState.completedOrders());
    }

    @Test
    public void signatureSignsNonEmptyValuesWithAppKey() {
        // extInfo is empty and so is left out of the signature. Adding signature, signMethod and a
        // null extInfo later must not change the hash.
        Map<String, String> params = new HashMap<>();
        params.put("appId", "YOUR_APP_ID");
        params.put("cpOrderNumber", "1");
        params.put("orderAmount", "600");
        params.put("extInfo", "");
        assertEquals("85e20f22bd87547a2ca3daa1226bb685", VivoSignUtils.getVivoSign(params, "YOUR_APP_KEY"));
        params.put("signature", "x");
        params.put("signMethod", "MD5");
        params.put("extInfo", null);
        assertEquals("85e20f22bd87547a2ca3daa1226bb685", VivoSignUtils.getVivoSign(params, "YOUR_APP_KEY"));
    }
}
