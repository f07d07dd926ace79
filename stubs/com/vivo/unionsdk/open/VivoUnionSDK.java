// Stand-in for the phone vendor's account and payment SDK (a host, not rebuilt here): one local account, and
// billing that answers unpaid; it keeps the orders in memory and logs what it receives under the tag VivoUnionSDK.
package com.vivo.unionsdk.open;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class VivoUnionSDK {
    private static final String TAG = "VivoUnionSDK";
    static final int FAILED = -2;

    // the answer to payV2: unpaid here; only code among the tests changes it
    static int payResultCode = FAILED;
    static final Map<String, OrderResultInfo> paidOrders = new LinkedHashMap<>();
    static final Set<String> completedOrders = new HashSet<>();
    private static int transCount;
    private static OrderResultEventHandler orderResultEventHandler;
    static VivoAccountCallback accountCallback;

    public static void initSdk(Context context, String appId, boolean debug) {
        Log.i(TAG, "initSdk appId=" + appId);
    }

    public static void registerOrderResultEventHandler(OrderResultEventHandler handler) {
        orderResultEventHandler = handler;
    }

    public static void registerAccountCallback(Activity activity, VivoAccountCallback callback) {
        accountCallback = callback;
    }

    /**
     * Logs in at once and calls back synchronously with the user from -Dvivo.user (default
     * "player"), then replays paid, unfinished orders to the handler. The vendor's login instead
     * shows its own account screen and answers later.
     */
    public static void login(Activity activity) {
        String user = System.getProperty("vivo.user", "player");
        Log.i(TAG, "login user=" + user);
        accountCallback.onVivoAccountLogin(user, user, "token-" + user);
        for (OrderResultInfo info : new ArrayList<>(paidOrders.values())) {
            if (!completedOrders.contains(info.getCpOrderNumber())) {
                orderResultEventHandler.process(info);
            }
        }
    }

    /**
     * Confirms exit at once without asking, whereas the vendor's exit shows a dialog that the user
     * answers.
     */
    public static void exit(Activity activity, VivoExitCallback callback) {
        Log.i(TAG, "exit confirmed");
        callback.onExitConfirm();
    }

    public static void reportRoleInfo(VivoRoleInfo roleInfo) {
        Log.i(TAG, "reportRoleInfo " + roleInfo);
    }

    public static void payV2(Activity activity, VivoPayInfo payInfo, VivoPayCallback callback) {
        String cpOrderNo = payInfo.fields.get("cpOrderNo");
        OrderResultInfo info = new OrderResultInfo(cpOrderNo, "T" + (++transCount), payInfo.fields.get("orderAmount"));
        Log.i(TAG, "payV2 " + payInfo.fields + " -> " + payResultCode);
        if (payResultCode == 0 || payResultCode == -100) {
            paidOrders.put(cpOrderNo, info);
        }
        callback.onVivoPayResult(payResultCode, info);
    }

    public static void queryOrderResult(VivoQueryOrderInfo queryInfo, QueryOrderCallback callback) {
        OrderResultInfo info = paidOrders.get(queryInfo.fields.get("cpOrderNumber"));
        int resultCode = info != null ? 0 : FAILED;
        Log.i(TAG, "queryOrderResult " + queryInfo.fields + " -> " + resultCode);
        callback.onResult(resultCode, info);
    }

    public static void sendCompleteOrderNotification(OrderResultInfo info) {
        completedOrders.add(info.getCpOrderNumber());
        Log.i(TAG, "order completed " + info);
    }
}
