/*
 * Tests TapjoyMgr under Robolectric against the logging Tapjoy stub, checking the SDK calls and
 * listener messages that ShadowLog records under the tags Tapjoy and TapjoyMgr. setUp resets the
 * stub's static fields, builds an AppActivity and calls TapjoyMgr.init, so each test starts after
 * a successful connect with 120 in the balance. NativeSide replaces TapjoyMgr.onSpendBalance and
 * records the amounts it receives.
 */
package com.tortara.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.tapjoy.Tapjoy;
import com.tortara.devilbreaker.AppActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.tortara.util", shadows = TapjoyMgrTest.NativeSide.class)
public class TapjoyMgrTest {
	@Implements(TapjoyMgr.class)
	public static class NativeSide {
		/**
		 * Static, so it outlives each test; setUp clears it.
		 */
		static final List<Integer> mAmounts = new ArrayList<Integer>();

		@Implementation
		protected static void onSpendBalance(int amount) {
			mAmounts.add(amount);
		}
	}

	private ActivityController<AppActivity> mController;

	@Before
	public void setUp() {
		// The stub fields are static and shared by all tests, so they are reset before each one.
		Tapjoy.mConnectFailures = 0;
		Tapjoy.mBalance = 120;
		NativeSide.mAmounts.clear();
		// setup() runs create, start and resume, so onActivityStart is logged before the first
		// call made by init.
		mController = Robolectric.buildActivity(AppActivity.class).setup();
		TapjoyMgr.init("key", true);
	}

	private static String log(String tag) {
		String text = "";
		for(ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			text += item.msg + "\n";
		}
		return text;
	}

	private static void assertLogged(String tag, String text) {
		assertTrue(log(tag), log(tag).contains(text));
	}

	@Test
	public void connect() {
		assertLogged("Tapjoy", "[setDebugEnabled, true]\n[connect, key, {TJC_OPTION_ENABLE_LOGGING=true}]\n[setGcmSender, 000000000000]");
		assertLogged("TapjoyMgr", "onConnectSuccess");
	}

	@Test
	public void connectRetriedWithoutLog() {
		ShadowLog.clear();
		Tapjoy.mConnectFailures = 2;
		TapjoyMgr.init("k2", false);
		// Expects two queued failures to give three connect calls, the third succeeding, before
		// setGcmSender, and TapjoyMgr to log nothing when init gets false.
		assertEquals("[setDebugEnabled, false]\n[connect, k2, {TJC_OPTION_ENABLE_LOGGING=true}]\n".repeat(3) + "[setGcmSender, 000000000000]\n", log("Tapjoy"));
		assertEquals("", log("TapjoyMgr"));
	}

	@Test
	public void session() {
		mController.stop();
		assertLogged("Tapjoy", "[onActivityStart, " + mController.get() + "]\n[setDebugEnabled");
		assertLogged("Tapjoy", "[onActivityStop, " + mController.get());
	}

	@Test
	public void user() {
		TapjoyMgr.setUserID("u1");
		TapjoyMgr.setUserLevel(7);
		TapjoyMgr.setUserCohortVariable(2, "c");
		assertLogged("Tapjoy", "[setUserID, u1]\n[setUserLevel, 7]\n[setUserCohortVariable, 2, c]");
	}

	@Test
	public void events() {
		TapjoyMgr.trackEvent("c", "n", "p", "q");
		TapjoyMgr.trackEvent("c", "n", "p", "q", "v", 5);
		TapjoyMgr.trackEvent("c", "n", "p", "q", "v", 5, "w", 6);
		assertLogged("Tapjoy", "[trackEvent, c, n, p, q]\n[trackEvent, c, n, p, q, v, 5]\n[trackEvent, c, n, p, q, v, 5, w, 6]");
	}

	@Test
	public void purchase() {
		TapjoyMgr.trackPurchase("gem", "USD", 1.99f, "v");
		assertLogged("Tapjoy", "[trackPurchase, gem, USD, 1.99, v]");
	}

	@Test
	public void offerWall() {
		TapjoyMgr.showOfferWall("wall");
		assertLogged("TapjoyMgr", "onContentReady : wall\nonContentShow : wall\nonContentDismiss : wall\n");
	}

	@Test
	public void spend() {
		TapjoyMgr.spendBalance(20);
		assertEquals(List.of(20), NativeSide.mAmounts);
	}

	@Test
	public void spendNothingOrTooMuch() {
		// A zero amount is expected never to reach Tapjoy.spendCurrency.
		TapjoyMgr.spendBalance(0);
		assertTrue(!log("Tapjoy").contains("spendCurrency"));
		// 121 exceeds the balance of 120 set in setUp, so the stub reports failure and
		// onSpendBalance must not be called.
		TapjoyMgr.spendBalance(121);
		assertLogged("TapjoyMgr", "onSpendCurrencyResponseFailure");
		assertEquals(List.of(), NativeSide.mAmounts);
	}

	@Test
	public void collect() {
		TapjoyMgr.getBalance();
		// getBalance is expected to hand the whole balance of 120 to onSpendBalance.
		assertEquals(List.of(120), NativeSide.mAmounts);
	}
}
