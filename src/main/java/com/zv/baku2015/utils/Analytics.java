/*
 * Holds the string constants that name analytics event categories: push opens, match opens, menu
 * clicks and tab opens.
 */
package com.zv.baku2015.utils;

public class Analytics {
	public static final String CATEGORY_OPEN_PUSH = "OPEN_PUSH";
	public static final String CATEGORY_OPEN_MATCH = "OPEN_MATCH";
	public static final String CATEGORY_CLICK_MENU = "CLICK_MENU";
	public static final String CATEGORY_OPEN_TAB = "OPEN_TAB";

}
