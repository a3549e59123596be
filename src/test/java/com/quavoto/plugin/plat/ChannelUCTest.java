/*
 * Robolectric tests of ChannelUC through ChannelBase. Each test starts from a fresh singleton,
 * builds an AppActivity whose onCreate initialises the channel, and drives the login and exit
 * dialogs by clicking their buttons. Login results land in loginResult, and exits and log lines
 * show the rest. Each click is followed by idling the main looper so that posted callbacks run.
 */
package com.quavoto.plugin.plat;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.quavoto.plugin.inf.ChannelBase;

import cn.uc.gamesdk.UCGameSdk;

import org.cocos2d.demo.AppActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.security.Permission;

@RunWith(RobolectricTestRunner.class)
public class ChannelUCTest {
	private ActivityController<AppActivity> app;
	private String loginResult;

	@Before
	public void newChannel() throws Exception {
		// The channel is a process-wide singleton: each test gets a new one, as a new process would.
		Field instance = ChannelUC.class.getDeclaredField("_instance");
		instance.setAccessible(true);
		instance.set(null, null);
	}

	@After
	public void destroy() {
		// app stays null in tests that never start, and a test sets it to null after it destroys
		// the activity itself.
		if (app != null) {
			app.destroy();
		}
	}

	private ChannelBase start() {
		app = Robolectric.buildActivity(AppActivity.class).setup();
		return ChannelUC.getInstance();
	}

	private boolean login(ChannelBase channel) {
		// Without a started activity, login gets a null context.
		return channel.login(app == null ? null : app.get(), result -> loginResult = result);
	}

	private void click(int button) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Fails when no dialog is showing, as when login or exit was refused.
		assertTrue(dialog.isShowing());
		dialog.getButton(button).performClick();
		shadowOf(getMainLooper()).idle();
	}

	@Test
	public void loginAndExitAreRefusedUntilInitSucceeded() throws Exception {
		// No activity has run onActivityCreate yet, so login is refused and no dialog appears.
		assertFalse(login(ChannelUC.getInstance()));
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		ChannelBase channel = start();
		assertTrue(login(channel));
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());

		// The SDK itself refuses, as when it lost its init; the next start inits it again.
		Field sdkInited = UCGameSdk.class.getDeclaredField("inited");
		sdkInited.setAccessible(true);
		// With the SDK's private init flag off, login and exit are both refused.
		sdkInited.set(UCGameSdk.defaultSdk(), false);
		assertFalse(login(channel));
		assertFalse(channel.exitGame());
	}

	@Test
	public void loginGivesTheSessionIdOnOkAndEmptyOnCancel() {
		ChannelBase channel = start();
		assertTrue(login(channel));
		click(DialogInterface.BUTTON_POSITIVE);
		// OK gives a non-empty session id, which is also logged.
		assertNotEquals("", loginResult);
		assertTrue(ShadowLog.getLogsForTag("quavoto").stream().anyMatch(item -> item.msg.equals("uc onLoginSucc sid=" + loginResult)));

		assertTrue(login(channel));
		click(DialogInterface.BUTTON_NEGATIVE);
		// Cancel gives an empty string, not null.
		assertEquals("", loginResult);
	}

	@Test
	public void exitCancelledGoesOn() {
		assertTrue(start().exitGame());
		click(DialogInterface.BUTTON_NEGATIVE);
		assertTrue(ShadowLog.getLogsForTag("quavoto").stream().anyMatch(item -> item.msg.equals("uc onExitCanceled:")));
		// A cancelled exit leaves the activity running.
		assertFalse(app.get().isFinishing());
	}

	@Test
	public void exitConfirmedEndsTheProcessWithStatusZero() {
		start().exitGame();
		SecurityManager before = System.getSecurityManager();
		// Turns System.exit into a SecurityException that carries the status. checkPermission is
		// emptied so every other check passes, including restoring the previous manager.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			click(DialogInterface.BUTTON_POSITIVE);
			fail("the process goes on");
		} catch (RuntimeException e) {
			// The click wraps the exit's SecurityException, so the message is read from the cause.
			assertEquals("exit 0", e.getCause().getMessage());
		} finally {
			// Restores the previous manager whether or not exit was reached.
			System.setSecurityManager(before);
		}
	}

	@Test
	public void noEventReachesTheChannelAfterDestroy() {
		assertTrue(login(start()));
		// After destroy no SDK event may reach the channel, so the OK click leaves loginResult
		// null.
		app.destroy();
		// Keeps the @After method from destroying the activity a second time.
		app = null;
		click(DialogInterface.BUTTON_POSITIVE);
		assertNull(loginResult);
	}
}
