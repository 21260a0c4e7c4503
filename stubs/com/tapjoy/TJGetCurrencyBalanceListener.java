// Stand-in for the Tapjoy SDK: only what TapjoyMgr calls.
package com.tapjoy;

public interface TJGetCurrencyBalanceListener {
	void onGetCurrencyBalanceResponse(String currencyName, int balance);
	void onGetCurrencyBalanceResponseFailure(String error);
}
