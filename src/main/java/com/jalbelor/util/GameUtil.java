/*
 * Hands UMGameAgent the activity kept by JalbeLor, so it belongs after JalbeLor.init.
 */
package com.jalbelor.util;

import com.jalbelor.api.JalbeLor;
import com.umeng.analytics.game.UMGameAgent;

public class GameUtil {

	// starts the statistics on the activity that JalbeLor holds
	public static void init() {
		UMGameAgent.init(JalbeLor.getInterface().getActivity());
	}
}
