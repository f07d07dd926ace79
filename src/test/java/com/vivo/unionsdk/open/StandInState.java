/*
 * Lets tests in this package reach VivoUnionSDK's package-private static fields: the pay answer,
 * the order sets and the registered account callback.
 */
package com.vivo.unionsdk.open;

// Test helper: sets the stand-in SDK's state, which lasts from one test to the next.
public class StandInState {

    public static void reset(int payResultCode) {
        VivoUnionSDK.payResultCode = payResultCode;
        VivoUnionSDK.paidOrders.clear();
        VivoUnionSDK.completedOrders.clear();
    }

    // the account logs out, as the user may do in the vendor's own screens
    public static void logout() {
        // Works only after an activity has registered its account callback; otherwise
        // accountCallback is null.
        VivoUnionSDK.accountCallback.onVivoAccountLogout(0);
    }

    public static int completedOrders() {
        return VivoUnionSDK.completedOrders.size();
    }
}
