/*
 * Wraps the Tapjoy SDK in static helpers for the game. init connects with a key and debug flag,
 * the lifecycle methods forward activity events, and the user and tracking methods log their
 * arguments, then pass them on unchanged. showOfferWall builds a placement, requests its content
 * and shows it once the SDK reports it ready. getBalance fetches the currency balance and chains
 * into spendBalance, which on success hands the spent amount to native code. init should run
 * first, since it sets the debug flag that every log call checks.
 */
package com.tortara.util;

import android.app.Activity;
import android.util.Log;

import com.tortara.devilbreaker.AppActivity;
import com.tortara.devilbreaker.R;
import com.tapjoy.TJActionRequest;
import com.tapjoy.TJConnectListener;
import com.tapjoy.TJError;
import com.tapjoy.TJGetCurrencyBalanceListener;
import com.tapjoy.TJPlacement;
import com.tapjoy.TJPlacementListener;
import com.tapjoy.TJSpendCurrencyListener;
import com.tapjoy.Tapjoy;

import java.util.Hashtable;

public class TapjoyMgr {
	private static final String TAG = "TapjoyMgr";
	
	/**
	 * mKey and mDebug keep init's arguments so the connect-failure callback can call init again
	 * with the same settings.
	 */
	private static String mKey = "";
	private static boolean mDebug = false;
	
	/**
	 * Placement from the latest showOfferWall call; each call replaces it, and the ready callback
	 * reads it from here.
	 */
	private static TJPlacement mPlacement;
	
	public static void init(String key, boolean isDebug) {
		mKey = key;
		mDebug = isDebug;
		
		Tapjoy.setDebugEnabled(isDebug);
		
		// Extra connect options go in as string values, so logging is enabled with the text "true"
		// rather than a boolean.
		Hashtable<String, Object> connectFlags = new Hashtable<String, Object>();
		connectFlags.put("TJC_OPTION_ENABLE_LOGGING", "true");

		log("Tapjoy API Key set");
		
		Tapjoy.connect(AppActivity.getContext(), key, connectFlags, new TJConnectListener() {
			@Override
			public void onConnectSuccess() {
				log("onConnectSuccess");
				// Runs only after a successful connect: the sender id comes from an app string
				// resource and is registered with the SDK.
				String gcmSenderId = AppActivity.getContext().getString(R.string.google_play_game_app_id);
				Tapjoy.setGcmSender(gcmSenderId);
				
				log("gcmSenderId : " + gcmSenderId);				
			}
			
			@Override
			public void onConnectFailure() {
				log("onConnectFailure");
				
				// Retry connecting with the same settings
				init(mKey, mDebug);
			}
		});
	}

	public static void onActivityStart(Activity activity) {
		Tapjoy.onActivityStart(activity);
	}
	
	public static void onActivityStop(Activity activity) {
		Tapjoy.onActivityStop(activity);
	}
	
	public static void setUserID(String userId) {
		log("setUserID - " + userId);
		Tapjoy.setUserID(userId);
	}
		
	public static void setUserLevel(int level) {
		log("setUserLevel - " + level);
		Tapjoy.setUserLevel(level);
	}
	
	public static void setUserCohortVariable(int index, String value) {
		log("setUserCohortVariable - index : " + index + ", value : " + value); 
		Tapjoy.setUserCohortVariable(index, value);
	}
	
	public static void trackEvent(String category, String name, String param1, String param2) {
		log("trackEvent - category : " + category + ", name : " + name + ", parameter1 : " + param1 + ", parameter2 : " + param2); 
		Tapjoy.trackEvent(category, name, param1, param2);
	}
	
	public static void trackEvent(String category, String name, String param1, String param2, String value1Name, long value1) {
		log("trackEvent - category : " + category + ", name : " + name + ", parameter1 : " + param1 + ", parameter2 : " + param2 + ", value1Name : " + value1Name + ", value1 : " + value1); 
		Tapjoy.trackEvent(category, name, param1, param2, value1Name, value1);
	}
	
	public static void trackEvent(String category, String name, String param1, String param2, String value1Name, long value1, String value2Name, long value2) {
		log("trackEvent - category : " + category + ", name : " + name + ", parameter1 : " + param1 + ", parameter2 : " + param2 + ", value1Name : " + value1Name + ", value1 : " + value1 + ", value2Name : " + value2Name + ", value2 : " + value2); 
		Tapjoy.trackEvent(category, name, param1, param2, value1Name, value1, value2Name, value2);
	}
	
	public static void trackPurchase(String productId, String currency, float price, String value) {
		log("trackPurchase - productId : " + productId + ", currency : " + currency + ", price : " + price + ", value : " + value); 
		Tapjoy.trackPurchase(productId, currency, price, value);
	}
		
	/**
	 * Implemented in native code; it receives the amount that spendBalance spent.
	 */
	public static native void onSpendBalance(int amount);
	
	public static void showOfferWall(String placementName) {
		log("showOfferWall : " + placementName); 
		// Builds a new placement whose listener only logs, except onContentReady, which triggers
		// display; nothing is shown until requestContent below succeeds.
		mPlacement = new TJPlacement(AppActivity.getContext(), placementName, new TJPlacementListener() {

			
			@Override
			public void onContentDismiss(TJPlacement placement) {
				log("onContentDismiss : " + placement.toString());
			}
			
			@Override
			public void onContentReady(TJPlacement placement) {
				log("onContentReady : " + placement.toString());
				
				// Goes through the field rather than the callback's argument, so it shows the
				// placement from the most recent showOfferWall call.
				mPlacement.showContent();
				
			}
			
			@Override
			public void onContentShow(TJPlacement placement) {
				log("onContentShow : " + placement.toString());
			}
			
			@Override
			public void onPurchaseRequest(TJPlacement placement, TJActionRequest request, String productId) {
				log("onPurchaseRequest : " + placement.toString());				
			}
			
			@Override
			public void onRequestFailure(TJPlacement placement, TJError error) {
				log("onRequestFailure : " + placement.toString());
			}
			
			@Override
			public void onRequestSuccess(TJPlacement placement) {
				log("onRequestSuccess : " + placement.toString());			
				
				
			}
			
			@Override
			public void onRewardRequest(TJPlacement placement, TJActionRequest request, String itemId, int quantity) {
				log("onRewardRequest : " + placement.toString());			
			}
			
		});
		
		// Starts the asynchronous fetch; showing happens later in onContentReady, so callers of
		// showOfferWall return before any content appears.
		mPlacement.requestContent();
	}

	public static void getBalance() {
		Tapjoy.getCurrencyBalance(new TJGetCurrencyBalanceListener() {
			@Override
			public void onGetCurrencyBalanceResponseFailure(String error) {				
				log("onGetCurrencyBalanceResponseFailure : " + error);
			}

			@Override
			public void onGetCurrencyBalanceResponse(String currencyName, int balance) {				
				log("onGetCurrencyBalanceResponse : " + currencyName + " : " + balance);
				
				// Spends the whole balance just reported, so a balance of 120 becomes a spend of
				// 120, and the native side is then given those 120.
				spendBalance(balance);
			}			
		});
	}
	
	public static void spendBalance(final int amount) {
		// Zero or negative amounts end here without calling the SDK, so a reported balance of 0
		// from getBalance never reaches onSpendBalance.
		if(amount <= 0) {
			return;
		}
		
		Tapjoy.spendCurrency(amount, new TJSpendCurrencyListener() {
			
			@Override
			public void onSpendCurrencyResponseFailure(String error) {
				log("onSpendCurrencyResponseFailure : " + error);				
			}
			
			@Override
			public void onSpendCurrencyResponse(String currencyName, int balance) {
				log("onSpendCurrencyResponse : " + currencyName + " : " + balance);	
				
				// Passes the requested amount, captured as a final, not the balance the response
				// reports; spending 120 sends 120 to native code whatever balance comes back.
				onSpendBalance(amount);
			}
		});
	}
	
	private static void log(String str) {
		// mDebug is false until init sets it, so messages from calls made before init are dropped.
		if(mDebug == true) {
			Log.d(TAG, str);
		}
	}
}
