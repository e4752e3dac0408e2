/*
 * Static switches and payment data shared across the package; GamePay copies publicKey and the
 * SKU_MAP reference when it is loaded.
 */
package com.jalbelor.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GameConfig {

	public static boolean OPEN_LOG = false;

	public static boolean OPEN_GAME_CENTER = false;

	public static Map<Integer, String> SKU_MAP = new HashMap<Integer, String>();

	public static String publicKey = "";

	public static boolean OPEN_PAY_MODE = false;

	public static List<String> GAME_CENTER_IDS = new ArrayList<String>();
}
