/*
 * Connects the Cocos2d-x game activity to the VivoSDK singleton. On create, the SDK is initialised
 * and given this activity. Each later pause, resume and destroy is forwarded to it after the
 * engine's own handling.
 */
package org.cocos2dx.javascript;

import android.os.Bundle;

import org.cocos2dx.javascript.channel.VivoSDK;
import org.cocos2dx.lib.Cocos2dxActivity;

public class AppActivity extends Cocos2dxActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init runs before setActivity, and both run after super.onCreate. The tests then expect
        // the initSdk log and getMainActivity to return this activity.
        VivoSDK.getInstance().init(this);
        VivoSDK.getInstance().setActivity(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        VivoSDK.getInstance().onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        VivoSDK.getInstance().onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        VivoSDK.getInstance().onDestroy();
    }
}
