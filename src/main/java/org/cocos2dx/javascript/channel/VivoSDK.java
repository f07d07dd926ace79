/*
 * Wraps the vivo union SDK for login, payment, role reporting and exit, and sends results to
 * JavaScript through JsJavaBridge. init starts the SDK and sets up handling for unfinished orders.
 * setActivity then stores the activity that login, pay and exit use and records the logged-in open
 * id. Both the activity and the open id are static and shared through the lazily created
 * singleton. pay builds and signs an order through VivoSign. When the outcome is unknown, pay
 * falls back to queryOrderResult, the same path init's handler uses.
 */
package org.cocos2dx.javascript.channel;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.vivo.unionsdk.open.OrderResultEventHandler;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.QueryOrderCallback;
import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.open.VivoQueryOrderInfo;
import com.vivo.unionsdk.open.VivoRoleInfo;
import com.vivo.unionsdk.open.VivoUnionSDK;

import java.util.HashMap;

import org.cocos2dx.javascript.channel.bean.OrderBean;
import org.cocos2dx.javascript.channel.bean.RoleInfoBean;
import org.cocos2dx.javascript.channel.util.VivoSignUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class VivoSDK implements VivoSDKInterface {
    private static Activity mActivity ;
    private static final String TAG = "VivoSDK";

    /**
     * Created on the first getInstance call.
     */
    private static VivoSDK mInstance = null ;

    // open id of the logged-in vivo account, empty until login
    private static String mOpenId = "";

    /**
     * These hold the values of the order most recently built by getOrderBean. pay's callback reads
     * them for the unknown-status query, so a new order overwrites them.
     */
    private String cpOrderAmount;
    private String cpPayOrderNumber;

    public static VivoSDK getInstance() {
         if(mInstance == null) {
             mInstance = new VivoSDK();
         }
         return mInstance;
    }

    @Override
    public void init(final Context context) {
        VivoUnionSDK.initSdk(context, Config.APP_ID, false);

        // Handles orders the SDK reports outside the pay callback. Each one is queried again, and
        // only a result code of 0 credits JavaScript and marks the order complete.
        VivoUnionSDK.registerOrderResultEventHandler(new OrderResultEventHandler() {
            @Override
            public void process(OrderResultInfo orderResultInfo) {
                Log.i("MyApplication", "process: " + orderResultInfo.toString());
                Toast.makeText(context, "未完成订单：" + orderResultInfo.getTransNo(), Toast.LENGTH_SHORT).show();
                queryOrderResult(orderResultInfo.getCpOrderNumber(), orderResultInfo.getTransNo(), orderResultInfo.getProductPrice(), new QueryOrderCallback() {
                    @Override
                    public void onResult(int resultCode, OrderResultInfo orderResultInfo) {
                        if (resultCode == 0) {
                            JsJavaBridge.payResult(mActivity,true,orderResultInfo.getProductPrice());
                            VivoUnionSDK.sendCompleteOrderNotification(orderResultInfo);
                        }
                    }
                });
            }
        });
    }

    /**
     * Must run before login, pay or onDestroy, because all of them use the stored activity.
     */
    public void setActivity(Activity activity) {
        mActivity = activity;

        VivoUnionSDK.registerAccountCallback(mActivity, new VivoAccountCallback() {
            @Override
            public void onVivoAccountLogin(String vivoNickName, String vivoUserName, String authToken) {
                // The vivo user name becomes the open id, which login checks and which goes into
                // role and order data.
                mOpenId = vivoUserName;
                JsJavaBridge.loginCallback(mActivity, vivoUserName);

            }

            @Override
            public void onVivoAccountLogout(int resultCode) {
                // Clearing the id lets login run again.
                mOpenId = "";
            }

            @Override
            public void onVivoAccountLoginCancel() {

            }
        });
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    public void login() {
        // A non-empty open id means a login has already succeeded, so a second SDK login is
        // refused.
        if(!TextUtils.isEmpty(mOpenId)) {
            Toast.makeText(mActivity , "已登录成功，禁止重复登录" , Toast.LENGTH_SHORT).show();
            return;
        }
        VivoUnionSDK.login(mActivity);
    }

    @Override
    public void onDestroy() {
        // Shows the SDK exit prompt. Only a confirmation finishes the activity and kills the
        // process; cancel does nothing.
        VivoUnionSDK.exit(mActivity, new VivoExitCallback() {
            @Override
            public void onExitConfirm() {
                mActivity.finish();
                //退出
                android.os.Process.killProcess(android.os.Process.myPid());
            }
            @Override
            public void onExitCancel() {

            }
        });
    }


    /**
     * The six parameters, including the fixed "version", are signed with the app key. The builder
     * is then given the same values except version, and the query result goes to the supplied
     * callback.
     */
    public static void queryOrderResult(String cpOrderNumber, String orderNumber, String orderAmount, QueryOrderCallback queryOrderCallback) {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("appId", Config.APP_ID);
        paramsMap.put("cpId", Config.CP_ID);  //cp ID
        paramsMap.put("cpOrderNumber", cpOrderNumber);  // CP的订单号
        paramsMap.put("orderNumber", orderNumber);   // vivo订单号
        paramsMap.put("orderAmount", orderAmount);
        paramsMap.put("version", "1.0.0");  //填写固定值
        String vivoSignature = VivoSignUtils.getVivoSign(paramsMap, Config.APP_KEY);

        VivoQueryOrderInfo.Builder builder = new VivoQueryOrderInfo.Builder(vivoSignature);
        builder.appId(Config.APP_ID).cpId(Config.CP_ID).cpOrderNumber(cpOrderNumber).orderNumber(orderNumber).orderAmount(orderAmount);
        VivoUnionSDK.queryOrderResult(builder.build(), queryOrderCallback);
    }

    public Activity getMainActivity() {
        return mActivity;
    }

    /**
     * Only writes a log line; no SDK call is made.
     */
    public static void checkPay() {
        Log.d(TAG, "checkPay: 1");
    }

    public static void reportRoleInfo(String gem, String name) {
       // Uses the current open id, which is empty before login.
       VivoUnionSDK.reportRoleInfo(new VivoRoleInfo(mOpenId, gem, name, "1", "1"));
    }

    /**
     * Example: "600" gives order amount "600", gem count 60 and product name "60钻石". The cp order
     * number is the current time in milliseconds. A non-numeric amount throws
     * NumberFormatException.
     */
    public OrderBean getOrderBean(String orderAmount, String roleInfo) {
        cpPayOrderNumber = String.valueOf(System.currentTimeMillis());
        cpOrderAmount = Math.round(Float.valueOf(orderAmount)) + "";
        int gemNum = (int)(Float.valueOf(orderAmount) / 10);
        String productName = String.valueOf(gemNum) + "钻石";
        RoleInfoBean roleInfoBean = getRoleInfoBean(roleInfo);
        return new OrderBean(cpPayOrderNumber, "", "http://127.0.0.1", cpOrderAmount, productName, "钻石恒久远,一颗永流传", roleInfoBean);
    }

    public RoleInfoBean getRoleInfoBean(String data) {
        try {
            JSONObject obj = new JSONObject(data);
            String gem = obj.getString("gem");
            String role = obj.getString("name");
            // If roleInfo cannot be parsed, the fallback below keeps the open id but leaves gem
            // and name empty.
            return new RoleInfoBean("", "0", gem, "", mOpenId, role, "1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new RoleInfoBean("", "0", "", "", mOpenId, "", "1" );
    }

    public void pay(String orderAmount, String roleInfo) {
        // Result code 0 credits JavaScript and completes the order, -1 is a cancel, and -100
        // triggers a query using the stored cp order number and amount. Any other code is shown as
        // a failure.
        VivoPayInfo vivoPayInfo = VivoSign.createPayInfo(mOpenId, getOrderBean(orderAmount, roleInfo));
        VivoUnionSDK.payV2(mActivity, vivoPayInfo, new VivoPayCallback() {
            @Override
            public void onVivoPayResult(final int resultCode, OrderResultInfo orderResultInfo) {
                Log.i(TAG, "onVivoPayResult: " + orderResultInfo.getTransNo());
                Log.i(TAG, "CpOrderNumber: " + cpPayOrderNumber);

                if (resultCode == 0) {
                    Toast.makeText(mActivity, "支付成功", Toast.LENGTH_SHORT).show();
                    JsJavaBridge.payResult(mActivity, true, orderResultInfo.getProductPrice());
                    VivoUnionSDK.sendCompleteOrderNotification(orderResultInfo);

                } else if (resultCode == -1) {
                    Toast.makeText(mActivity, "取消支付", Toast.LENGTH_SHORT).show();
                } else if (resultCode == -100) {
                    //未知状态下，cp服务器可调用查询订单的接口，以SDK返回支付结果为准
                    Toast.makeText(mActivity, "未知状态，请查询订单", Toast.LENGTH_SHORT).show();
                    queryOrderResult(cpPayOrderNumber, orderResultInfo.getTransNo(), cpOrderAmount, new QueryOrderCallback() {
                        @Override
                        public void onResult(int resultCode, OrderResultInfo orderResultInfo) {
                            if (resultCode == 0) {
                                JsJavaBridge.payResult(mActivity, true, orderResultInfo.getProductPrice());
                                VivoUnionSDK.sendCompleteOrderNotification(orderResultInfo);
                            }
                        }
                    });

                } else {
                    Toast.makeText(mActivity, "支付失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

}
