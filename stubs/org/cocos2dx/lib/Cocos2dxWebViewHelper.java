// Stand-in for the Cocos2d-x engine's web view helper: the engine asks on the GL thread whether a
// URL may load. With no game script here to answer, every URL may load.
package org.cocos2dx.lib;

import java.util.concurrent.CountDownLatch;

public class Cocos2dxWebViewHelper {

    /**
     * The engine declares this method native. Here it is plain Java and ignores both arguments.
     */
    public static boolean _shouldStartLoading(int index, String url) {
        return true;
    }

    public static boolean shouldStartLoading(final int index, final String message) {
        final CountDownLatch latch = new CountDownLatch(1);
        final boolean[] result = new boolean[1];
        Cocos2dxHelper.runOnGLThread(new ShouldStartLoadingTask(latch, result, index, message));
        try {
            latch.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return result[0];
    }
}
