/*
 * Tutorial overlay whose image pulses with the target animation while the screen is visible.
 * Tapping the image or the title switches this tutorial off for good and closes the screen.
 */
package com.zv.baku2015.tutorials;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.zv.baku2015.R;

public class TutorialEventsActivity extends Activity implements View.OnClickListener{
	private ImageView tutorialImageView;
	private TextView tutorialTitleTV;
	private Animation animation;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tutorial_event);
		tutorialImageView = (ImageView) findViewById(R.id.tutorialMatchImageView);
    	tutorialTitleTV =  (TextView) findViewById(R.id.tutorialMatchTitleTV);
    	animation = AnimationUtils.loadAnimation(this, R.anim.target_animation);
    	tutorialImageView.setOnClickListener(this);
    	tutorialTitleTV.setOnClickListener(this);
    }
	
	@Override
	protected void onResume() {
		// Starts here and clears in onPause, so the animation runs only while the screen is in
		// front.
		tutorialImageView.startAnimation(animation);
		super.onResume();
	}
	
	@Override
	protected void onPause() {
		tutorialImageView.clearAnimation();
		super.onPause();
	}

	@Override
	public void onClick(View v) {
		// Writes TUTORIAL_MATCHS as false through commit before finishing, so later
		// showEventsTutorial checks return false.
		TutorialPrefsController.disableMatchsTutorial(getApplicationContext());
		finish();
	}
}
