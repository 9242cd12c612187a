/*
 * Checks that ShouldStartLoadingTask writes the answer into slot 0 of the shared array and counts
 * the latch down, the handoff that shouldStartLoading waits on.
 */
package org.cocos2dx.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.CountDownLatch;

import org.junit.Test;

public class ShouldStartLoadingTaskTest {

    @Test
    public void shouldStartLoadingRelaysTheAnswer() {
        assertTrue(Cocos2dxWebViewHelper.shouldStartLoading(0, "https://example.com"));

        CountDownLatch latch = new CountDownLatch(1);
        boolean[] results = {false};
        // run is called directly on this thread, so both effects can be checked as soon as it
        // returns.
        new ShouldStartLoadingTask(latch, results, 0, "https://example.com").run();
        assertTrue(results[0]);
        assertEquals(0, latch.getCount());
    }
}
