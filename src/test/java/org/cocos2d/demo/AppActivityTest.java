/*
 * Starts and destroys AppActivity once and checks that the log shows both the channel and the ad
 * module finished init.
 */
package org.cocos2d.demo;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

/**
 * The start: also the README's start command, with -Drobolectric.logging=stdout to show the log.
 */
@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
	@Test
	public void startSetsUpChannelAndAdModule() {
		// setup runs onCreate through resume, and destroy runs onDestroy.
		Robolectric.buildActivity(AppActivity.class).setup().destroy();

		List<String> log = ShadowLog.getLogsForTag("quavoto").stream().map(item -> item.msg).collect(Collectors.toList());
		// The whole log is the failure message, so a missing line shows what was logged in its
		// place.
		assertTrue(log.toString(), log.contains("uc onInitSucc"));
		assertTrue(log.toString(), log.contains("uc ad init success"));
	}
}
