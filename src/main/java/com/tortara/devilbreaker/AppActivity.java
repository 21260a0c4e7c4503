/*
 * Keeps the most recently created activity as a static context for other code and reports each
 * start and stop of the activity to TapjoyMgr.
 */
package com.tortara.devilbreaker;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.tortara.util.TapjoyMgr;

public class AppActivity extends Activity {
	private static Context mContext;

	/**
	 * Null until the first onCreate.
	 */
	public static Context getContext() {
		return mContext;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
	}

	@Override
	protected void onStart() {
		super.onStart();
		TapjoyMgr.onActivityStart(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		TapjoyMgr.onActivityStop(this);
	}
}
