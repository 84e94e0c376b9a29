/*
 * Shows the statistics table built from locally stored data and refreshes it when a network result
 * arrives. onCreateView inflates the layout and builds the table from whatever the database
 * already holds. OnResult parses the JSON with Gson, overwrites the stored headers and rows, then
 * rebuilds the table from the database again, so the screen always shows what was persisted rather
 * than the raw response. Each rebuild creates a new StatisticsTable over the same TableLayout,
 * which clears it first.
 */
package com.zv.baku2015.category.statistics;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TableLayout;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zv.baku2015.R;
import com.zv.baku2015.category.teams.Team;
import com.zv.baku2015.fragments.BaseFragment;
import com.zv.baku2015.utils.ZavlaUtils;

public class StatisticsFragment extends BaseFragment {

    private ArrayAdapter<Team> adapter;
    private StatisticsTable table;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        Log.d(getClass().getSimpleName(), "StatisticsFragment onCreateView");
        // Assigns the rootView field inherited from BaseFragment, which OnResult later passes to
        // UpdateContent.
        rootView = inflater.inflate(R.layout.fragment_statistics, container, false);

        SetContent(rootView);

        return rootView;
    }


    @Override
    public void OnResult(String result, boolean isSucceeded) {
        if (isSucceeded) {
            // Only fields marked @Expose are read, matching the annotations on StatisticsHeader
            // and StatisticsItem.
            Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
            StatisticsJson statisticsJson = gson.fromJson(result, StatisticsJson.class);

            Log.d(getClass().getSimpleName(), result);

            // Saving before UpdateContent matters because UpdateContent reloads from the database
            // rather than using statisticsJson directly.
            statisticsJson.saveToDB();

            UpdateContent(rootView);
        }
    }

    private void SetContent(View rootView) {
        StatisticsJson statisticsJson = new StatisticsJson();
        statisticsJson.loadFromDB();

        table = new StatisticsTable(getActivity(), (TableLayout) rootView.findViewById(R.id.table_statistics));
        table.Initialize(statisticsJson);

        // The ads view is set up only here, on first creation; UpdateContent repeats just the
        // table steps.
        ZavlaUtils.updateAdsView(getActivity(), rootView);
    }

    @Override
    protected void UpdateContent(View rootView) {
        StatisticsJson statisticsJson = new StatisticsJson();
        statisticsJson.loadFromDB();

        table = new StatisticsTable(getActivity(), (TableLayout) rootView.findViewById(R.id.table_statistics));
        table.Initialize(statisticsJson);
    }

}
