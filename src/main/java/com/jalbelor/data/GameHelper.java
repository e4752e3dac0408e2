package com.jalbelor.data;

public class GameHelper {
	
	public static String GameData = "";
}
