/*
 * Lifecycle contract for VivoSDK: initialisation plus pause, resume and destroy hooks.
 */
package org.cocos2dx.javascript.channel;

import android.content.Context;

public interface VivoSDKInterface {

    public void init(Context context);

    public void onPause();

    public void onResume();

    public void onDestroy();


}
