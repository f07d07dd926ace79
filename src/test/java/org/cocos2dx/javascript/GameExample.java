/*
 * Plays one game session against the activity in the order the game's JavaScript would: login, a
 * repeated login, a role report, a payment and a payment check. The main looper is idled three
 * seconds after the first login so the delayed login callback runs before the second login, which
 * should then show the repeat-login toast.
 */
package org.cocos2dx.javascript;

import java.util.concurrent.TimeUnit;

import org.cocos2dx.javascript.channel.JsJavaBridge;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

// The start (README): plays the host's part. It launches AppActivity, calls what the game's JavaScript calls
// with -Drole and -Damount, closes the activity, and prints the log and each toast.
@RunWith(RobolectricTestRunner.class)
public class GameExample {
    /**
     * How many toasts have been seen so far. printToast prints only when the count has grown, so
     * the same toast is never printed twice.
     */
    private int toasts;

    @Test
    public void run() {
        // Log lines are also written to standard output, so the run shows the SDK calls and the
        // scripts sent to the game.
        ShadowLog.stream = System.out;
        String role = System.getProperty("role", "{\"gem\":\"12\",\"name\":\"Ann\"}");
        // A -Damount that is not an integer makes parseInt throw before the activity starts.
        int amount = Integer.parseInt(System.getProperty("amount", "6"));
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
        JsJavaBridge.loginBySDK("");
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        JsJavaBridge.loginBySDK("");
        // Prints the repeat-login toast if one was shown.
        printToast();
        JsJavaBridge.reportRoleInfo(role);
        JsJavaBridge.pay(amount, role);
        // Prints the payment result toast. With the default pay answer -2, this is the failure
        // toast.
        printToast();
        JsJavaBridge.checkPay();
        controller.pause().stop().destroy();
    }

    private void printToast() {
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
        }
    }
}
