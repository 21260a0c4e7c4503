// Stand-in for the Tapjoy SDK: only what TapjoyMgr calls.
package com.tapjoy;

public interface TJConnectListener {
	void onConnectSuccess();
	void onConnectFailure();
}
