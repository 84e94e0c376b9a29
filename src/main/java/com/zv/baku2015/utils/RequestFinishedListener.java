/*
 * Callback for request completion that also reports whether a tab is enabled.
 */
package com.zv.baku2015.utils;

public interface RequestFinishedListener {
	public void onRequestFinished();
	public boolean isTabEnabled();
}
