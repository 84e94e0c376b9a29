/*
 * Shows a tweet timeline. The first time the view is created while online, it builds the adapter
 * and a TwitterSearchTimeline, starts a search for AppConstants.TWITTER_TAG and shows a wait
 * toast. Search results and image refreshes apply only while this fragment is the selected tab.
 * UpdateContent does nothing here.
 */
package com.zv.baku2015.category.twitter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import com.zv.baku2015.R;
import com.zv.baku2015.constants.AppConstants;
import com.zv.baku2015.fragments.BaseFragment;
import com.zv.baku2015.fragments.FragmentType;
import com.zv.baku2015.utils.RequestFinishedListener;
import com.zv.baku2015.utils.ZavlaUtils;

import java.util.ArrayList;

public class TwitterFragment extends BaseFragment
{
	private TimelineArrayAdapter twitterAdapter;
	
	public TwitterFragment()
	{
		setFragmentType(FragmentType.TWITTER_FRAGMENT);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) 
	{
		rootView = inflater.inflate(R.layout.fragment_twitter, container, false);
		SetContent(rootView);
		return rootView;
	}
	
	@Override
	protected void UpdateContent(View rootView)
	{
	}
	
	private void SetContent(View rootView)
	{
		try 
		{
			// The adapter survives view recreation, so the search runs once. While offline the
			// adapter stays null, the ListView gets no adapter, and the next onCreateView tries
			// again.
			if (twitterAdapter == null && ZavlaUtils.isOnline(getActivity()))
			{
				twitterAdapter = new TimelineArrayAdapter(getActivity(), R.layout.list_item_tweet, new ArrayList<twitter4j.Status>());
				RequestFinishedListener finishedListener = new RequestFinishedListener() 
				{
					@Override
					public void onRequestFinished() 
					{
					}
					
					@Override
					public boolean isTabEnabled() 
					{
						// Image loads report the tab as enabled only while this fragment is the
						// selected one.
						return isCurrentSelectedFragment();
					}
				};
				twitterAdapter.SetRequestFinishedListener(finishedListener);
				TwitterSearchTimeline twitterSearchTimeline = new TwitterSearchTimeline(twitterAdapter);
				// onPostExecute asks this listener before adding results, so tweets that arrive
				// while another tab is selected are dropped.
				twitterSearchTimeline.SetOnRequestFinishedListener(new RequestFinishedListener() 
				{					
					@Override
					public void onRequestFinished() 
					{						
					}

					@Override
					public boolean isTabEnabled() 
					{
						return isCurrentSelectedFragment();
					}
				});
				twitterSearchTimeline.updateTweets(AppConstants.TWITTER_TAG);						
				Toast.makeText(getActivity(), getActivity().getString(R.string.twitter_wait), Toast.LENGTH_LONG).show();
			}
			ListView listView = (ListView) rootView.findViewById(R.id.listview); 
			listView.setAdapter(twitterAdapter);
			ZavlaUtils.updateAdsView(getActivity(), rootView);
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
	}
}
