/*
 * Wraps the "team" array of the server reply and moves it to and from the Teams table with
 * ActiveAndroid.
 */
package com.zv.baku2015.category.teams;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zv.baku2015.json.BaseJson;

import java.util.ArrayList;
import java.util.Arrays;

public class TeamsJson extends BaseJson 
{
	@Expose
	@SerializedName("team")
	private Team[] teams;
	
	public ArrayList<Team> getTeamsList()
	{
		// Copies into a new ArrayList, since Arrays.asList is fixed-size and the adapter's clear
		// and add need a resizable list.
		return new ArrayList<Team>(Arrays.asList(teams));
	}
	
	@Override
	public void saveToDB()
	{
		// The delete and the inserts share one transaction. If anything throws before
		// setTransactionSuccessful, endTransaction rolls back and the old rows stay.
		ActiveAndroid.beginTransaction();
		try 
		{
			new Delete().from(Team.class).execute();
			for (Team team : teams) 
			{
				team.save();
			}
			ActiveAndroid.setTransactionSuccessful();
		}
		finally 
		{
			ActiveAndroid.endTransaction();
		}
	}
	
	@Override
	public void loadFromDB()
	{
		// Reads every row; an empty table gives an empty array.
		teams = new Select().from(Team.class).execute().toArray(new Team[0]);
	}
}
