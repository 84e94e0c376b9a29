/*
 * Maps one string tag to a row of the ReplaceTags table; ActiveAndroid uses the empty constructor
 * when it rebuilds rows read from the database.
 */
package com.zv.baku2015.category.events;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.google.gson.annotations.Expose;

@Table(name = "ReplaceTags")
public class ReplaceTag extends Model {
	@Column(name = "tag")
	@Expose
	private String tag;
	
	public ReplaceTag(){ 
	    super();
	}

	public ReplaceTag(final String tag) {
		super();
		this.tag = tag;
	}

	public String getTag() {
		return tag;
	}
}
