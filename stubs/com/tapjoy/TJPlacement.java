// Stand-in for the Tapjoy SDK: only what TapjoyMgr calls.
package com.tapjoy;

import android.content.Context;

public class TJPlacement {
	private final String mName;
	private final TJPlacementListener mListener;

	public TJPlacement(Context context, String name, TJPlacementListener listener) {
		mName = name;
		mListener = listener;
	}

	public void requestContent() {
		Tapjoy.log("requestContent", mName);
		mListener.onRequestSuccess(this);
		mListener.onContentReady(this);
	}

	/**
	 * Dismisses at once; the SDK waits for the user to close it.
	 */
	public void showContent() {
		Tapjoy.log("showContent", mName);
		mListener.onContentShow(this);
		mListener.onContentDismiss(this);
	}

	@Override
	public String toString() {
		return mName;
	}
}
