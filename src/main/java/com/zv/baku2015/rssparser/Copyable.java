/*
 * Contract for duplicating objects through a fresh target and a state copy.
 */
package com.zv.baku2015.rssparser;

public interface Copyable<T> {
	T createForCopy();

	void copyTo(T ramainItem);
	
	T copy();
}
