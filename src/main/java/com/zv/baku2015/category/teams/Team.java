/*
 * Holds one team as both an ActiveAndroid row in the Teams table and a Gson target for the
 * server's team JSON. Each field carries Expose, so it is read even when Gson is built to skip
 * fields without that mark.
 */
package com.zv.baku2015.category.teams;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zv.baku2015.utils.ContentUtils;

@Table(name = "Teams")
public class Team extends Model{

	@Expose
	@Column(name = "server_id")
	private String id = "-1";
	
	@Expose
	@SerializedName("team_name")
	@Column(name = "team_name")
	private String teamName = "-1";
	
	@Expose
	@Column(name = "flag")
	private String flag = "-1";
	
	@Expose
	@SerializedName("description_url")
	@Column(name = "description_url")
	private String url = "-1";
	
	/**
	 * Returns the server-side id, which is kept apart from the row id that Model manages.
	 */
	public String getJsonId() {
		return id;
	}
	
	public String getTeamName() {
		return teamName;
	}
	
	/**
	 * Returns a resource id, not the stored flag string: ContentUtils maps the flag code to an
	 * image resource.
	 */
	public int getFlag() {
		return ContentUtils.getCountryFlagResourceId(flag);
	}
	
	public String getUrl() {
		return url;
	}
}
