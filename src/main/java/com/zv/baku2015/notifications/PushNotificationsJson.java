/*
 * Model holding a single url string, exposed read-only.
 */
package com.zv.baku2015.notifications;

public class PushNotificationsJson {
	private String url;

	public String getUrl() {
		return url;
	}
}
