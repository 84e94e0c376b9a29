/*
 * Shows the list of teams. On view creation it sends a TEAMS request to the server and at once
 * fills the list from the database cache. When the reply arrives, OnResult parses it, replaces the
 * Teams table and reloads the adapter from the database. SetContent creates the adapter, so it has
 * to run before UpdateContent.
 */
package com.zv.baku2015.category.teams;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.zv.baku2015.R;
import com.zv.baku2015.fragments.BaseFragment;
import com.zv.baku2015.fragments.FragmentType;
import com.zv.baku2015.httpclient.ContentLoader;
import com.zv.baku2015.tutorials.TutorialPrefsController;
import com.zv.baku2015.tutorials.TutorialTeamInfoActivity;
import com.zv.baku2015.utils.ZavlaUtils;

import java.util.ArrayList;

public class TeamsFragment extends BaseFragment
{
	private TeamsArrayListAdapter adapter;
	
	public TeamsFragment()
	{
		setFragmentType(FragmentType.TEAMS_FRAGMENT);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
	{
		contentLoader.sendAction(ContentLoader.ServerAction.TEAMS, this);
		rootView = inflater.inflate(R.layout.fragment_teams, container, false);
		SetContent(rootView);
		return rootView;
	}
	
	@Override
	public void OnResult(String result, boolean isSucceeded) 
	{
		if (isSucceeded)
		{
			// Only fields marked Expose take part, which matches the annotations on TeamsJson and
			// Team.
			Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
			TeamsJson teams;
			try {
				teams = gson.fromJson(result, TeamsJson.class);
			} catch (JsonSyntaxException e) {
				teams = null;
			}
			// An empty reply parses to null; it and a malformed one keep the cached list.
			if (teams == null) {
				return;
			}
			// The table is written first and then read back, so the list shows exactly what was
			// stored.
			teams.saveToDB();
			UpdateContent(rootView);
		}
	}
	
	private void SetContent(View rootView)
	{
		TeamsJson teamsJson = new TeamsJson();
		teamsJson.loadFromDB();
		adapter = new TeamsArrayListAdapter(getActivity(), teamsJson.getTeamsList());
		ListView listview = (ListView) rootView.findViewById(R.id.listview);
		listview.setOnItemClickListener(adapter);
		listview.setAdapter(adapter);
		// The team-info tutorial opens only when the tutorial prefs controller says it should be
		// shown.
		if (TutorialPrefsController.showTeamInfoTutorial(getActivity()))
			getActivity().startActivity(new Intent(getActivity(), TutorialTeamInfoActivity.class));
		ZavlaUtils.updateAdsView(getActivity(), rootView);
	}

	@Override
	protected void UpdateContent(View rootView)
	{
		TeamsJson teamsJson = new TeamsJson();
		teamsJson.loadFromDB();
		// The list is emptied and refilled in place, so the adapter already attached to the
		// ListView shows the new rows.
		adapter.clear();
		ArrayList<Team> items = teamsJson.getTeamsList();
		for (Team item : items)
		{
			adapter.add(item);
		}
		adapter.notifyDataSetChanged();		
	}
	
	/**
	 * Opens TeamActivity with the team's description URL, but only when the device is online and
	 * the URL is non-empty. A team whose JSON lacked description_url keeps "-1", which is
	 * non-empty, so it still passes.
	 */
	public static void OnTeamItemClicked(Activity activity, Team team)
	{
		if (ZavlaUtils.isOnline(activity) && !team.getUrl().isEmpty())
		{
			Intent intent = new Intent(activity, TeamActivity.class);
			intent.putExtra("TEAM_DESCRIPTION", team.getUrl());
			activity.startActivity(intent);
		}
	}
}
