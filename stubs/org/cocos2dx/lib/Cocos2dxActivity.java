// Stand-in for the Cocos2d-x engine's activity (the engine is a host, not rebuilt here): no GL thread, runs the work at once.
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxActivity extends Activity {

    /**
     * Runs the runnable on the calling thread before returning, whereas the engine's
     * Cocos2dxActivity queues it to run later on the GL thread.
     */
    public void runOnGLThread(Runnable runnable) {
        runnable.run();
    }
}
