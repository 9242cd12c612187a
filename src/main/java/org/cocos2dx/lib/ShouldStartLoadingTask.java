/*
 * Writes the answer before countDown, so a thread waiting on the latch sees results[0] set once
 * await returns. The task always writes slot 0 and ignores the rest of the array.
 */
package org.cocos2dx.lib;

import java.util.concurrent.CountDownLatch;

/**
 * 调用 Cocos2dxWebViewHelper._shouldStartLoading，把结果写入 results[0]，然后释放 latch。
 */
class ShouldStartLoadingTask implements Runnable {

    private CountDownLatch latch;
    private boolean[] results;
    private final int index;
    private final String url;

    ShouldStartLoadingTask(CountDownLatch c, boolean[] r, final int index, final String url) {
        latch = c;
        results = r;
        this.index = index;
        this.url = url;
    }

    @Override
    public void run() {
        results[0] = Cocos2dxWebViewHelper._shouldStartLoading(index, url);
        latch.countDown();
    }
}
