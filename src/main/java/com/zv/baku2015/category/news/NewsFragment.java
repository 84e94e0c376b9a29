/*
 * Shows the news list from the local database cache and then asks for fresh news. onCreateView
 * builds the adapter from the cache before sending the NEWS request with this fragment as the
 * listener, so the adapter exists when OnResult calls UpdateContent. A successful reply is parsed,
 * written over the cache and read back into the adapter. Tapping a row opens NewsWebViewActivity
 * on that item's URL.
 */
package com.zv.baku2015.category.news;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.zv.baku2015.R;
import com.zv.baku2015.fragments.BaseFragment;
import com.zv.baku2015.fragments.FragmentType;
import com.zv.baku2015.httpclient.ContentLoader;
import com.zv.baku2015.utils.RequestFinishedListener;
import com.zv.baku2015.utils.ZavlaUtils;

import java.util.ArrayList;

public class NewsFragment extends BaseFragment implements AdapterView.OnItemClickListener  {
	private NewsListArrayAdapter adapter;
	
    public NewsFragment() {
    	setFragmentType(FragmentType.NEWS_FRAGMENT);
    }
    
    @Override
    public void OnResult(String json, boolean isSucceeded) {
    	if (isSucceeded) {
			// Only @Expose fields are filled, so inherited Model fields are left out of parsing.
			Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
			NewsJson newsJson;
			try {
				newsJson = gson.fromJson(json, NewsJson.class);
			} catch (JsonSyntaxException e) {
				newsJson = null;
			}
			// An empty reply parses to null; it and a malformed one keep the cached list.
			if (newsJson == null) {
				return;
			}
			Log.d("com.zv.baku2015", json);
			// The reply replaces the stored rows first, and UpdateContent then reloads from the
			// database, so the list shows exactly what was saved.
			newsJson.saveToDB();
			UpdateContent(rootView);
		}
    }
    
    @Override
    protected void UpdateContent(View rootView) {
    	NewsJson json = new NewsJson();
    	json.loadFromDB();	
		// Clearing and re-adding keeps the same adapter that the ListView already holds.
		adapter.clear();
		for (NewsItem item : json.getNewsItemsList()) {
			adapter.add(item);
		}
        adapter.notifyDataSetChanged();
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater,
            @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    	rootView = inflater.inflate(
                R.layout.fragment_news, container, false);
		SetContent(rootView);
		contentLoader.sendAction(ContentLoader.ServerAction.NEWS, this);
        return rootView;
    }
    
    private void SetContent(View rootView) {
    	NewsJson json = new NewsJson();
    	json.loadFromDB();
    	RequestFinishedListener finishedListener = new RequestFinishedListener() {
			
			@Override
			public void onRequestFinished() {
			}

			@Override
			public boolean isTabEnabled() {
				// Row image listeners in NewsListArrayAdapter answer isTabEnabled through this,
				// that is, whether this fragment is the one currently selected.
				return isCurrentSelectedFragment();
			}
		};
		adapter = new NewsListArrayAdapter(getActivity(),
				R.layout.list_item_news, json.getNewsItemsList(), finishedListener);
		ListView listview = (ListView) rootView.findViewById(R.id.listview);
		listview.setAdapter(adapter);
		listview.setOnItemClickListener(this);
		ZavlaUtils.updateAdsView(getActivity(), rootView);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		String url = adapter.getItem(position).getUrl();
		// Clearing the shared flag turns the 404 check back on in the opened page, and the URL
		// travels as the "url" extra read in its onCreate.
		NewsWebViewActivity.reload = false;
        Intent myIntent = new Intent(getActivity(), NewsWebViewActivity.class);
        myIntent.putExtra("url", url);
        getActivity().startActivity(myIntent);
	}
}
