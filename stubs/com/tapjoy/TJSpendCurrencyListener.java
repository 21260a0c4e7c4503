// Stand-in for the Tapjoy SDK: only what TapjoyMgr calls.
package com.tapjoy;

public interface TJSpendCurrencyListener {
	void onSpendCurrencyResponse(String currencyName, int balance);
	void onSpendCurrencyResponseFailure(String error);
}
