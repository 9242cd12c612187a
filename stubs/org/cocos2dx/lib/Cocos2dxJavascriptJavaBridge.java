// Stand-in for the Cocos2d-x engine's script bridge: there is no script engine here, so the script
// is written to the log under this class's name, where a run reads what the game's script receives.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {

    public static void evalString(String value) {
        Log.d("Cocos2dxJavascriptJavaBridge", value);
    }
}
