/*
 * Builds the app's main screen: onCreateView inflates the layout and lets UpdateContent wire the
 * share button, start the countdown timer, maybe open the tutorial and refresh the ads. It then
 * sends a version-control request to the inherited content loader with itself as the listener, and
 * shows the rate dialog. OnResult passes the reply to the base class first and opens the
 * new-version dialog when the reply is exactly "1". A tap on the share button sends plain text
 * through a chooser.
 */
package com.zv.baku2015.category.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.zv.baku2015.R;
import com.zv.baku2015.dialogs.NewVersionDialog;
import com.zv.baku2015.dialogs.RateDialog;
import com.zv.baku2015.fragments.BaseFragment;
import com.zv.baku2015.fragments.FragmentType;
import com.zv.baku2015.httpclient.ContentLoader;
import com.zv.baku2015.tutorials.TutorialMainActivity;
import com.zv.baku2015.tutorials.TutorialPrefsController;
import com.zv.baku2015.utils.ZavlaTimer;
import com.zv.baku2015.utils.ZavlaUtils;

public class MainFragment extends BaseFragment implements View.OnClickListener {

    /**
     * The MAIN_FRAGMENT type is set here so the base class knows which screen this instance is.
     */
    public MainFragment() {
        super();
        setFragmentType(FragmentType.MAIN_FRAGMENT);
    }

    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_main, container, false);
        // The views are set up before the version request goes out, so they are in place by the
        // time OnResult acts on a reply.
        UpdateContent(rootView);
        // Passing this as the listener lets the version-check reply be handled by OnResult below.
        contentLoader.sendAction(ContentLoader.ServerAction.VERSION_CONTROL, this);

        // getActivity() must be a FragmentActivity, because showRateDialog casts it to one.
        showRateDialog(getActivity());
        return rootView;
    }


    @Override
    protected void UpdateContent(View rootView) {
        Button shareButton = (Button) rootView.findViewById(R.id.share_button);
        shareButton.setOnClickListener(this);

        // The countdown gets fixed start and end times in the UTC+0 zone, the application context
        // so it does not hold on to the activity, and the root view it draws into.
        ZavlaTimer.startTimer("12.06.2015, 17:00", "28.06.2015, 00:00", "UTC+0", getActivity().getApplicationContext(), rootView);

        // The tutorial opens only when the prefs controller says the start tutorial is still due.
        if (TutorialPrefsController.showStartTutorial(getActivity()))
            getActivity().startActivity(new Intent(getActivity(), TutorialMainActivity.class));
        ZavlaUtils.updateAdsView(getActivity(), rootView);
    }


    @Override
    public void onClick(View v) {
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getActivity().getString(R.string.app_name));
        // The share_content string is a format whose placeholder is filled with this app's package
        // name.
        String shareBody = String.format(getActivity().getString(R.string.share_content), getActivity().getPackageName());
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);

        // Wrapping the intent in a chooser lets the user pick the sharing app each time, with
        // share_using as the title.
        getActivity().startActivity(Intent.createChooser(sharingIntent, getActivity().getString(R.string.share_using)));

    }

    @Override
    public void OnResult(String result, boolean isSucceeded) {

        // The base class sees every reply, even failed ones, before this screen checks for a new
        // version.
        super.OnResult(result, isSucceeded);
        if (isSucceeded) {
            // Any other reply, and any failed request, leaves the screen unchanged, as does a reply
            // that arrives after the fragment has left its activity.
            if (result.equals("1") && getActivity() != null) {
                showNewVersionDialog();
            }
        }
    }

    private void showNewVersionDialog() {

        FragmentManager fm = getActivity().getSupportFragmentManager();
        NewVersionDialog newVersionDialog = new NewVersionDialog();
        // The dialog is shown through a new transaction on the activity's support fragment
        // manager, with an empty tag.
        newVersionDialog.show(fm.beginTransaction(), "");
    }

    /**
     * The activity must be a FragmentActivity, or the cast below throws ClassCastException.
     */
    public void showRateDialog(Activity activity) {
        FragmentManager fm = ((FragmentActivity) activity).getSupportFragmentManager();
        Context context = activity.getApplicationContext();
        RateDialog.show(context, fm, R.string.app_name, 2, 2, R.string.rate, R.string.rate_1,
                R.string.rate_2, R.string.rate_now, R.string.rate_later, R.string.rate_no_thanks);
    }


}
