// Stand-in for the Tapjoy SDK: only what TapjoyMgr calls.
// Each call is logged under tag Tapjoy, as [method, arguments...], and answered at once from its input.
package com.tapjoy;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.Arrays;
import java.util.Hashtable;

public class Tapjoy {
	private static final String TAG = "Tapjoy";
	private static final String CURRENCY = "Gems";

	// Connects still to fail, as when offline
	public static int mConnectFailures = 0;

	// What the account holds on the server after offers were completed
	public static int mBalance = 0;

	static void log(Object... call) {
		Log.d(TAG, Arrays.toString(call));
	}

	public static void setDebugEnabled(boolean enabled) {
		log("setDebugEnabled", enabled);
	}

	public static void connect(Context context, String key, Hashtable<String, Object> flags, TJConnectListener listener) {
		log("connect", key, flags);
		if(mConnectFailures > 0) {
			mConnectFailures--;
			listener.onConnectFailure();
		} else {
			listener.onConnectSuccess();
		}
	}

	public static void setGcmSender(String senderId) {
		log("setGcmSender", senderId);
	}

	public static void onActivityStart(Activity activity) {
		log("onActivityStart", activity);
	}

	public static void onActivityStop(Activity activity) {
		log("onActivityStop", activity);
	}

	public static void setUserID(String userId) {
		log("setUserID", userId);
	}

	public static void setUserLevel(int level) {
		log("setUserLevel", level);
	}

	public static void setUserCohortVariable(int index, String value) {
		log("setUserCohortVariable", index, value);
	}

	public static void trackEvent(String category, String name, String param1, String param2) {
		log("trackEvent", category, name, param1, param2);
	}

	public static void trackEvent(String category, String name, String param1, String param2, String value1Name, long value1) {
		log("trackEvent", category, name, param1, param2, value1Name, value1);
	}

	public static void trackEvent(String category, String name, String param1, String param2, String value1Name, long value1, String value2Name, long value2) {
		log("trackEvent", category, name, param1, param2, value1Name, value1, value2Name, value2);
	}

	public static void trackPurchase(String productId, String currency, float price, String value) {
		log("trackPurchase", productId, currency, price, value);
	}

	/**
	 * The currency name is fixed and the balance comes from mBalance, where the SDK fetches both
	 * from the Tapjoy server.
	 */
	public static void getCurrencyBalance(TJGetCurrencyBalanceListener listener) {
		log("getCurrencyBalance");
		listener.onGetCurrencyBalanceResponse(CURRENCY, mBalance);
	}

	public static void spendCurrency(int amount, TJSpendCurrencyListener listener) {
		log("spendCurrency", amount);
		// The balance check is made here against mBalance; in the SDK the server decides whether a
		// spend succeeds.
		if(amount > mBalance) {
			listener.onSpendCurrencyResponseFailure("balance " + mBalance + " is less than " + amount);
		} else {
			mBalance -= amount;
			listener.onSpendCurrencyResponse(CURRENCY, mBalance);
		}
	}
}
