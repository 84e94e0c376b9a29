/*
 * One news entry, kept as a row of the News table through ActiveAndroid and filled by Gson from
 * the reply's exposed keys; a key missing from the reply leaves its field at "-1".
 */
package com.zv.baku2015.category.news;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Table(name = "News")
public class NewsItem extends Model {
	public String getUrl() {
		return url;
	}

	@Column(name = "date")
	@Expose
	private String date = "-1";

	@Column(name = "title")
	@Expose
	private String title = "-1";

	@Column(name = "description")
	@Expose
	private String description = "-1";
	
	@Column(name = "img_url")
	@SerializedName("img_url")
	@Expose
	private String imageUrl = "-1";
	
	@Column(name = "url")
	@Expose
	private String url = "-1";

	/**
	 * @return the imageUrl
	 */
	public String getImageUrl() {
		return imageUrl;
	}

	/**
	 * @return the description
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * @return the title
	 */
	public String getTitle() {
		return title;
	}

	/**
	 * @return the date
	 */
	public String getDate() {
		return date;
	}
	
}
