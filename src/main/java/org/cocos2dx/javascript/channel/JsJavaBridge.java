/*
 * Static entry points between the Cocos JavaScript layer and the VivoSDK singleton, plus callbacks
 * that report login and payment results back into JavaScript. Calls from JavaScript (login, pay,
 * role report, checkPay) fetch the activity stored in VivoSDK and move the SDK call onto the UI
 * thread. Results travel the other way: VivoSDK calls loginCallback or payResult, which run a
 * JavaBridge script on the Cocos GL thread. Nothing here works until VivoSDK.setActivity has
 * stored an activity.
 */
package org.cocos2dx.javascript.channel;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;

public class JsJavaBridge {

    private static final String TAG = "JsJavaBridge";

    public static void loginBySDK(String str){
        // A null activity means setActivity has not run yet; the request is then dropped without
        // any message.
        Activity activity = VivoSDK.getInstance().getMainActivity();

        if(activity != null) {
            activity.runOnUiThread(new Runnable() {
                public void run() {
                    VivoSDK.getInstance().login();
                }
            });
        }
    }

    //登录成功回调
    public static void loginCallback(final Activity activity , final String openid) {
        //模拟等待时间
        new Handler().postDelayed(new Runnable(){
            public void run() {
                final Cocos2dxActivity mContext = (Cocos2dxActivity) activity;
                if (mContext != null) {
                    mContext.runOnGLThread(new Runnable() {
                        @Override
                        public void run() {
                            String script = "JavaBridge.loginCallback()";
                            Cocos2dxJavascriptJavaBridge.evalString(script);
                        }
                    });
                }
            }
        }, 3000);

    }

    /**
     * Expects a JSON string with string fields "gem" and "name". A missing field or bad JSON
     * throws JSONException, which is logged, and nothing is reported.
     */
    public static void reportRoleInfo(String data){
        Log.d(TAG, "reportRoleInfo: "+data);
        try {
            JSONObject obj = new JSONObject(data);
            String gem = obj.getString("gem");
            String role = obj.getString("name");
            VivoSDK.getInstance().reportRoleInfo(gem,role);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The amount is scaled by 100 before it is passed on, e.g. 6 becomes "600".
     */
    public static void pay(final int orderAmount, final String roleInfo){
        final Activity activity = VivoSDK.getInstance().getMainActivity();

        if(activity != null) {
            activity.runOnUiThread(new Runnable() {
                public void run() {
                    String amount = String.valueOf(orderAmount * 100);
                    VivoSDK.getInstance().pay(amount, roleInfo);
                }
            });
        }

    }

    /**
     * Float version of pay. For 6.0f the amount string is "600.0"; getOrderBean rounds it back to
     * "600".
     */
    public static void pay(final float orderAmount , final String roleInfo){
        final Activity activity = VivoSDK.getInstance().getMainActivity();

        if(activity != null) {
            activity.runOnUiThread(new Runnable() {
                public void run() {
                    String amount = String.valueOf(orderAmount * 100);
                    VivoSDK.getInstance().pay(amount,roleInfo);
                }
            });
        }

    }

    public static void checkPay(){
        final Activity activity = VivoSDK.getInstance().getMainActivity();

        if(activity != null) {
            activity.runOnUiThread(new Runnable() {
                public void run() {
                    VivoSDK.getInstance().checkPay();
                }
            });
        }
    }

    //支付结果回调
    public static void payResult(final Activity activity, final boolean success, final String productPrice){

        // The gem count is the price divided by 10 and truncated, e.g. "600" gives "60". A price
        // that is not numeric throws NumberFormatException, which this method does not catch.
        String gemnum = String.valueOf((int)(Float.valueOf(productPrice) / 10));
        JSONObject obj = new JSONObject();
        try {
            obj.put("bSuccess",success);
            obj.put("gemNum",gemnum);

            final Cocos2dxActivity mContext = (Cocos2dxActivity) activity;
            if (mContext != null) {
                mContext.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        // The JSONObject's text is used as an object literal, e.g.
                        // JavaBridge.payResult({"bSuccess":true,"gemNum":"60"}).
                        String script = "JavaBridge.payResult(" + obj + ")";
                        Cocos2dxJavascriptJavaBridge.evalString(script);
                    }
                });
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
