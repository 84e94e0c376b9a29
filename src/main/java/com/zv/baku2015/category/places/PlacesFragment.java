/*
 * Lists venues in two passes. At creation it fills the view from the database and sends a PLACES
 * request to the server. When a reply arrives that succeeds and parses, it is written to the
 * database and the list is reloaded from there. The single adapter is created in SetContent, and
 * UpdateContent and onItemClick both rely on it, so onCreateView must have run before either is
 * used. Tapping a row hands the venue's coordinates to whatever app handles geo URIs.
 */
package com.zv.baku2015.category.places;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.zv.baku2015.R;
import com.zv.baku2015.fragments.BaseFragment;
import com.zv.baku2015.fragments.FragmentType;
import com.zv.baku2015.httpclient.ContentLoader;
import com.zv.baku2015.tutorials.TutorialPlacesActivity;
import com.zv.baku2015.tutorials.TutorialPrefsController;
import com.zv.baku2015.utils.ZavlaUtils;

/**
 * Shows the venues cached in the database first, then reloads them after a successful server
 * response. A tap shows the venue on a map app.
 */
public class PlacesFragment extends BaseFragment implements AdapterView.OnItemClickListener
{
	private PlacesArrayListAdapter adapter;

	public PlacesFragment()
	{
		setFragmentType(FragmentType.PLACES_FRAGMENT);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
	{
		// The request goes out before rootView and the adapter exist, and OnResult uses both, so
		// it depends on the reply coming after this method returns.
		contentLoader.sendAction(ContentLoader.ServerAction.PLACES, this);
		rootView = inflater.inflate(R.layout.fragment_places, container, false);
		SetContent(rootView);
		return rootView;
	}

	@Override
	public void OnResult(String result, boolean isSucceeded)
	{
		if (isSucceeded)
		{
			// Only fields marked with @Expose are read from the reply; other JSON keys are
			// ignored.
			Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
			PlacesJson places;
			try {
				places = gson.fromJson(result, PlacesJson.class);
			} catch (JsonSyntaxException e) {
				places = null;
			}
			// An empty reply parses to null; it and a malformed one keep the cached list.
			if (places == null) {
				return;
			}
			// The list is then refilled from the database rather than from the parsed object, so
			// what is shown matches what was stored.
			places.saveToDB();
			UpdateContent(rootView);
		}
	}

	private void SetContent(View rootView)
	{
		PlacesJson placesJson = new PlacesJson();
		placesJson.loadFromDB();
		adapter = new PlacesArrayListAdapter(getActivity(), R.layout.list_item_place, placesJson.getPlacesList());
		ListView listview = (ListView) rootView.findViewById(R.id.listview);
		listview.setOnItemClickListener(this);
		listview.setAdapter(adapter);
		// The tutorial screen opens over the list only when the stored tutorial preference says it
		// is due.
		if (TutorialPrefsController.showPlacesTutorial(getActivity()))
			getActivity().startActivity(new Intent(getActivity(), TutorialPlacesActivity.class));
		ZavlaUtils.updateAdsView(getActivity(), rootView);
	}

	@Override
	protected void UpdateContent(View rootView)
	{
		PlacesJson placesJson = new PlacesJson();
		placesJson.loadFromDB();
		// clear followed by addAll replaces the whole list rather than merging it, so a venue no
		// longer in the database disappears from view.
		adapter.clear();
		adapter.addAll(placesJson.getPlacesList());
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		LatLng coordinates = adapter.getItem(position).getCoordinates();
		// For example, latitude 40.4 and longitude 49.8 give the URI "geo:40.4,49.8".
		Uri uri = Uri.parse("geo:" + coordinates.latitude + "," + coordinates.longitude);
		getActivity().startActivity(new Intent(Intent.ACTION_VIEW, uri));
	}
}
