/*
 * Shows an Instagram RSS feed in a list when the device is online. SetContent starts an
 * asynchronous parse of AppConstants.INSTAGRAM_RSS_URL. Its callback builds the adapter and
 * attaches it only if this fragment is still the selected one, and it shows parse errors as a
 * toast. The adapter gets a listener whose isTabEnabled reports that same selection state, which
 * the adapter passes on to its image requests. UpdateContent is empty, so the feed is fetched once
 * each time the view is created.
 */
package com.zv.baku2015.category.instagram;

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
import com.zv.baku2015.rssparser.RSSItem;
import com.zv.baku2015.rssparser.SimpleRss2Parser;
import com.zv.baku2015.rssparser.SimpleRss2ParserCallback;
import com.zv.baku2015.utils.RequestFinishedListener;
import com.zv.baku2015.utils.ZavlaUtils;

import java.util.ArrayList;
import java.util.List;

public class InstagramFragment extends BaseFragment {
    private InstagramListViewAdapter adapter;

    public InstagramFragment() {
        super();
        setFragmentType(FragmentType.INSTAGRAM_FRAGMENT);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_instagram, container, false);

        SetContent(rootView);
        return rootView;
    }

    @Override
    protected void UpdateContent(View rootView) {

    }

    private void SetContent(final View rootView) {
        try {
            // Offline, no request is made and the list stays empty, but the ads view below is
            // still updated.
            if (ZavlaUtils.isOnline(getActivity())) {
                SimpleRss2ParserCallback simpleRss2ParserCallback = new SimpleRss2ParserCallback() {
                    @Override
                    public void onFeedParsed(List<RSSItem> items) {
                        // The feed can arrive after the user has moved to another tab; then the
                        // result is dropped and nothing is attached.
                        if (isCurrentSelectedFragment()) {
                            // The cast assumes the parser delivers an ArrayList.
                            adapter = new InstagramListViewAdapter(getActivity(), R.layout.list_item_instagram, (ArrayList<RSSItem>) items);

                            // The adapter uses only isTabEnabled from this listener; its own
                            // per-image listeners do the refreshing.
                            RequestFinishedListener finishedListener = new RequestFinishedListener() {
                                @Override
                                public void onRequestFinished() {
                                }

                                @Override
                                public boolean isTabEnabled() {
                                    return isCurrentSelectedFragment();
                                }
                            };

                            adapter.SetRequestFinishedListener(finishedListener);

                            ListView listview = (ListView) rootView.findViewById(R.id.listview);
                            listview.setAdapter(adapter);
                        }
                    }

                    @Override
                    public void onError(Exception ex) {
                        // A parser failure is shown as a short toast with the exception message,
                        // unless the fragment has left its activity by then.
                        if (getActivity() != null) {
                            Toast.makeText(getActivity(), ex.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                };

                SimpleRss2Parser parser = new SimpleRss2Parser(AppConstants.INSTAGRAM_RSS_URL, simpleRss2ParserCallback);
                parser.parseAsync();
            }

            ZavlaUtils.updateAdsView(getActivity(), rootView);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
