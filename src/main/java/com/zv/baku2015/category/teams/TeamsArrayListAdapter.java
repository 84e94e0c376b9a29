/*
 * Binds a list of Team objects to list_item_team rows, showing each team's name and flag image.
 * The same object also serves as the ListView's click listener. It looks up the tapped team by
 * position and hands it to TeamsFragment.OnTeamItemClicked.
 */
package com.zv.baku2015.category.teams;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zv.baku2015.R;

import java.util.List;

public class TeamsArrayListAdapter extends ArrayAdapter<Team> implements AdapterView.OnItemClickListener
{
	private final Activity activity;
	private final List<Team> list;

	/**
	 * Stores a row's two child views in the row's tag, so a recycled row skips the findViewById
	 * lookups.
	 */
	static class ViewHolder 
	{
		protected TextView teamName;
		protected ImageView teamFlagImageView;
	}

	public TeamsArrayListAdapter(Activity activity, List<Team> list) 
	{
		super(activity, R.layout.list_item_team, list);
		this.activity = activity;
		this.list = list;		
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) 
	{
		// Position is used directly as an index into the list this adapter was built with.
		Team item = list.get(position);
		TeamsFragment.OnTeamItemClicked(activity, item);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{		
		View view = null;
		// A new row is inflated only when the ListView offers no recycled view to reuse.
		if (convertView == null) 
		{
			LayoutInflater inflator = LayoutInflater.from(activity); 
			view = inflator.inflate(R.layout.list_item_team, null); 

			ViewHolder viewHolder = new ViewHolder(); 
			viewHolder.teamName = (TextView) view.findViewById(R.id.team_name_TextView);
			viewHolder.teamFlagImageView = (ImageView) view.findViewById(R.id.team_flag_image_view);
			view.setTag(viewHolder);
		} 
		else 
		{
			view = convertView;
		}

		// Works for both branches, because every row got its holder tag when it was first
		// inflated.
		ViewHolder holder = (ViewHolder) view.getTag();
		Team item = list.get(position);
		holder.teamName.setText(item.getTeamName());
		holder.teamFlagImageView.setImageResource(item.getFlag());
		return view;
	}
}
