/*
 * Shows one country's medals. It reads the country name and flag resource id from the intent
 * extras and loads every cached medal-info row from the database. It keeps the rows whose country
 * name equals the given name and shows them under the flag and name. It also turns on the action
 * bar's up button, which closes the screen, refreshes the ads and sends an analytics screen view.
 */
package com.zv.baku2015.category.medals;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.zv.baku2015.MyApplication;
import com.zv.baku2015.R;
import com.zv.baku2015.utils.ZavlaUtils;

import java.util.ArrayList;
import java.util.List;

public class MedalsInfoActivity extends ActionBarActivity {

    /**
     * MedalsFragment puts its extras under these keys, so both sides must use the same strings.
     */
    public static String COUNTRY_NAME_KEY = "COUNTRY_NAME_KEY";
    public static String COUNTRY_FLAG_KEY = "COUNTRY_FLAG_KEY";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_medals_info);

        // The intent must carry extras, or getExtras returns null and the next line fails.
        Bundle bundle = getIntent().getExtras();
        String countryName = bundle.getString(COUNTRY_NAME_KEY);
        // A missing flag extra comes back as 0 from getInt.
        int countryFlag = bundle.getInt(COUNTRY_FLAG_KEY);

        MedalsJson medalsJson = new MedalsJson();
        medalsJson.loadFromDB();

        List<MedalsInfo> infosList = new ArrayList<MedalsInfo>();

        for (MedalsInfo info : medalsJson.getInfosList()) {
            // The match is an exact, case-sensitive equals, so when no row matches the list is
            // left empty.
            if (info.getCountryName().equals(countryName)) {
                infosList.add(info);
            }
        }

        ImageView imageView = (ImageView) findViewById(R.id.countryFlagImageView);
        imageView.setImageResource(countryFlag);

        TextView textView = (TextView) findViewById(R.id.countryNameTextView);
        textView.setText(countryName);

        MedalsInfoArrayListAdapter adapter = new MedalsInfoArrayListAdapter(this, infosList);

        ListView listview = (ListView) findViewById(R.id.listview);
        listview.setAdapter(adapter);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);

        ZavlaUtils.updateAdsView(this);

        MyApplication application = (MyApplication) getApplication();
        Tracker mTracker = application.getTracker();
        // The screen is reported under its simple class name, "MedalsInfoActivity".
        mTracker.setScreenName(this.getClass().getSimpleName());
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            // The up arrow just finishes this activity, which goes back to the screen that started
            // it.
            case android.R.id.home:
                this.finish();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }
}
