/*
 * Holds one JSON settings string: an app id, log, pay and game-center flags, and their id lists.
 */
package com.jalbelor.data;

public class GameHelper {
	
	public static String GameData = "{\"apkId\":\"com.game.unity3d.deathracing\",\"log\":true,"
			+ "\"pay\":true,\"payIds\":[\"deathracing_gold_small\",\"deathracing_gold_large\"],"
			+ "\"gc\":true,\"gcIds\":[\"deathracing_best_score\"]}";
}
