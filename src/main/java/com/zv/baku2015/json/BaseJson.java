/*
 * Contract for models that load themselves from and save themselves to storage.
 */
package com.zv.baku2015.json;

public abstract class BaseJson {
	public abstract void loadFromDB();
	public abstract void saveToDB();
}
