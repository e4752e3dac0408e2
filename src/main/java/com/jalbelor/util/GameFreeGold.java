/*
 * Single-method contract for code that displays a free-gold offer.
 */
package com.jalbelor.util;

public interface GameFreeGold {
	
	public void showFreeGold();
}
