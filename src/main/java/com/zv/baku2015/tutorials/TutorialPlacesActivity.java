/*
 * Places tutorial overlay whose image pulses with the target animation while visible. Tapping the
 * image or the title permanently disables the maps tutorial flag and closes the screen.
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

public class TutorialPlacesActivity extends Activity implements View.OnClickListener {
	private ImageView tutorialImageView;
	private TextView tutorialTitleTV;
	private Animation animation;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tutorial_events);
		tutorialImageView = (ImageView) findViewById(R.id.tutorialMapsImageView);
		tutorialTitleTV = (TextView) findViewById(R.id.tutorialMapsTitleTV);
		animation = AnimationUtils.loadAnimation(this,
				R.anim.target_animation);
		tutorialImageView.setOnClickListener(this);
		tutorialTitleTV.setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		// The animation is tied to resume and pause so it runs only while this screen is in front.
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
		// disableMapsTutorial writes TUTORIAL_MAPS, the same key showPlacesTutorial reads.
		TutorialPrefsController.disableMapsTutorial(getApplicationContext());
		finish();
	}
}
