package com.obbevo.obbevo;

import com.segment.analytics.Analytics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class ApplicationTest {
    @Test
    public void startsWithItsManifest() {
        // onCreate has run through the analytics stand-in, Segment, the push token and Branch.
        assertSame(RuntimeEnvironment.getApplication(), Application.context);
        assertNotNull(Application.tracker);
        assertNotNull(Analytics.with(Application.context));
    }
}
