// Stand-in for the Cocos2d-x engine's JavaScript bridge (the engine is a host, not rebuilt here):
// logs the script that the game's JavaScript engine would evaluate.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    public static final String TAG = "Cocos2dxJsBridge";

    /**
     * Only logs the script, whereas the engine's native evalString runs it in the game's
     * JavaScript engine.
     */
    public static void evalString(String script) {
        Log.i(TAG, "evalString: " + script);
    }
}
