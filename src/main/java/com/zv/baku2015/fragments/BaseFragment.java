/*
 * Common base for the section fragments. onCreate reports a screen view, named after fragmentType,
 * to the application's analytics tracker and takes the shared ContentLoader from MainActivity.
 * Subclasses therefore have to set fragmentType before onCreate runs, and the fragment has to live
 * inside a MainActivity whose application is MyApplication. Subclasses override OnResult to
 * receive loader replies and can use isCurrentSelectedFragment to drop replies that arrive after
 * the user has moved on.
 */
package com.zv.baku2015.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.zv.baku2015.MainActivity;
import com.zv.baku2015.MyApplication;
import com.zv.baku2015.httpclient.ContentLoader;

public abstract class BaseFragment extends Fragment implements ContentLoader.RequestResultListener {
    protected FragmentType fragmentType;
    protected View rootView;
    protected ContentLoader contentLoader;

    public FragmentType getFragmentType() {
        return fragmentType;
    }

    protected void setFragmentType(FragmentType fragmentType) {
        this.fragmentType = fragmentType;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final MainActivity mainActivity = (MainActivity) getActivity();
        Tracker t = ((MyApplication) mainActivity.getApplication()).getTracker();

        // fragmentType must already be set, or toString throws NullPointerException. The enum
        // name, such as "NEWS_FRAGMENT", becomes the screen name.
        t.setScreenName(fragmentType.toString());
        t.send(new HitBuilders.ScreenViewBuilder().build());

        // Every fragment shares the activity's single loader rather than creating its own.
        contentLoader = mainActivity.getContentLoader();
    }

    /**
     * An empty default, so a fragment that loads nothing still satisfies RequestResultListener.
     */
    public void OnResult(final String resultJson, final boolean succeeded){
    }

    /**
     * False once the fragment has left its activity, as when a reply arrives after another section
     * was chosen.
     */
    protected boolean isCurrentSelectedFragment(){
        return getActivity() != null && ((MainActivity)getActivity()).getCurrentFragmentType().equals(fragmentType);
    }

    protected abstract void UpdateContent(View rootView);
}
