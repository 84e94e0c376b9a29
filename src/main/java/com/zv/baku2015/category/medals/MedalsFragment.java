/*
 * Shows the medal table. onCreateView asks the content loader for fresh MEDAL data and fills the
 * list at once from rows cached in the database. When a reply arrives, OnResult parses it with
 * Gson, reading only @Expose fields, saves it to the database in place of the old rows, and
 * reloads the list from the database. A tap on a row opens MedalsInfoActivity with that country's
 * name and flag resource id.
 */
package com.zv.baku2015.category.medals;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.zv.baku2015.R;
import com.zv.baku2015.fragments.BaseFragment;
import com.zv.baku2015.fragments.FragmentType;
import com.zv.baku2015.httpclient.ContentLoader;
import com.zv.baku2015.utils.ZavlaUtils;

import java.util.ArrayList;

public class MedalsFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    /**
     * The adapter is created in SetContent, and UpdateContent and onItemClick both need it to be
     * set.
     */
    private ArrayAdapter<Medals> adapter = null;

    public MedalsFragment() {
        super();
        // The fragment type GOALSCORERS_FRAGMENT is kept as it stands.
        setFragmentType(FragmentType.GOALSCORERS_FRAGMENT);
    }

    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // rootView is the inherited field, and it is kept so OnResult can later hand it to
        // UpdateContent.
        rootView = inflater.inflate(R.layout.fragment_goalscorers, container, false);
        contentLoader.sendAction(ContentLoader.ServerAction.MEDAL, this);

        SetContent(rootView);
        return rootView;
    }

    @Override
    public void OnResult(String result, boolean isSucceeded) {

        if (isSucceeded) {
            // Only fields marked @Expose are mapped, so fields inherited from ActiveAndroid's
            // Model are left alone.
            Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
            MedalsJson medalsJson;
            try {
                medalsJson = gson.fromJson(result, MedalsJson.class);
            } catch (JsonSyntaxException e) {
                medalsJson = null;
            }
            // An empty reply parses to null; it and a malformed one keep the cached list.
            if (medalsJson == null) {
                return;
            }
            Log.d("com.zv.baku2015", result);
            // Both tables are replaced, and the info rows are then read again by
            // MedalsInfoActivity.
            medalsJson.saveToDB();
            // The list is reloaded from the database, not from the parsed object, so it shows
            // exactly what was stored.
            UpdateContent(rootView);
        }
    }

    private void SetContent(View rootView) {

        MedalsJson medalsJson = new MedalsJson();
        medalsJson.loadFromDB();

        // getMedalItemsList returns a new ArrayList copy, which becomes the adapter's backing
        // list.
        adapter = new MedalsArrayListAdapter(getActivity(), medalsJson.getMedalItemsList());

        ListView listview = (ListView) rootView.findViewById(R.id.listview);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(this);
        ZavlaUtils.updateAdsView(getActivity(), rootView);
    }

    @Override
    protected void UpdateContent(View rootView) {
        MedalsJson medalsJson = new MedalsJson();
        medalsJson.loadFromDB();

        // The adapter's items are cleared and then refilled one by one from the fresh database
        // read.
        adapter.clear();
        ArrayList<Medals> items = medalsJson.getMedalItemsList();
        for (Medals item : items)
            adapter.add(item);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The position indexes the adapter's current items, which match what the rows show.
        Medals medalsItem = adapter.getItem(position);
        Log.d(getClass().getSimpleName(), "medalsItem.getCountryName() = " + medalsItem.getCountryName());
        Intent intent = new Intent(getActivity(), MedalsInfoActivity.class);
        intent.putExtra(MedalsInfoActivity.COUNTRY_NAME_KEY, medalsItem.getCountryName());
        // The flag goes in as a drawable resource id, not as a name, and MedalsInfoActivity reads
        // it back with getInt.
        intent.putExtra(MedalsInfoActivity.COUNTRY_FLAG_KEY, medalsItem.getFlag());
        getActivity().startActivity(intent);
    }
}
