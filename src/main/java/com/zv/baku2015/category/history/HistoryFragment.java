/*
 * Shows the stored championship history and reloads it when new JSON arrives. onCreateView builds
 * the adapter from the database rows. OnResult, given the JSON and a success flag, parses it with
 * a Gson that reads only @Expose fields, replaces the stored rows, then refills the same adapter
 * from the database. rootView is inherited from BaseFragment and shared by both paths.
 */
package com.zv.baku2015.category.history;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zv.baku2015.R;
import com.zv.baku2015.fragments.BaseFragment;
import com.zv.baku2015.utils.ZavlaUtils;

import java.util.ArrayList;

public class HistoryFragment extends BaseFragment {
    private ArrayAdapter<HistoricalEvent> adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_history, container, false);

        SetContent(rootView);
        return rootView;
    }

    @Override
    public void OnResult(String json, boolean isSucceeded) {
        // On failure nothing is touched and the list keeps what the database held.
        if (isSucceeded) {
            Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
            HistoryJson historyJson = gson.fromJson(json, HistoryJson.class);
            // All stored events are replaced first, and the list is then reloaded from the
            // database rather than from the parsed array.
            historyJson.saveToDB();

            UpdateContent(rootView);
        }
    }

    private void SetContent(View rootView) {
        HistoryJson historyJson = new HistoryJson();
        historyJson.loadFromDB();

        // adapter is assigned only here, so UpdateContent needs onCreateView to have run first.
        adapter = new HistoryArrayListAdapter(getActivity(), historyJson.getHistoricalEventsList());

        ListView listview = (ListView) rootView.findViewById(R.id.listview);
        listview.setAdapter(adapter);

        ZavlaUtils.updateAdsView(getActivity(), rootView);
    }

    @Override
    protected void UpdateContent(View rootView) {
        HistoryJson historyJson = new HistoryJson();
        historyJson.loadFromDB();
        // Clearing and re-adding keeps the ListView bound to the same adapter instance.
        adapter.clear();

        ArrayList<HistoricalEvent> items = historyJson.getHistoricalEventsList();

        for(HistoricalEvent item : items) {
            adapter.add(item);
        }

        adapter.notifyDataSetChanged();
    }
}
