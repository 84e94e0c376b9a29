/*
 * Start tutorial overlay with an image, an arrow and a title. The image pulses with the target
 * animation while the screen is visible. A tap on any of the three views switches the start
 * tutorial off for good and closes the screen.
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

public class TutorialMainActivity extends Activity implements View.OnClickListener{
	private ImageView tutorialImageView;
	private ImageView tutorialArrow;
	private TextView tutorialTitleTV;
	private Animation animation;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tutorial_main);
		tutorialImageView = (ImageView) findViewById(R.id.tutorialImageView);
		tutorialArrow = (ImageView) findViewById(R.id.tutorialArrow);
    	tutorialTitleTV =  (TextView) findViewById(R.id.tutorialTitleTV);
    	
    	// Loaded once in onCreate and reused on each onResume.
    	animation = AnimationUtils.loadAnimation(this, R.anim.target_animation);
    	tutorialImageView.setOnClickListener(this);
    	tutorialArrow.setOnClickListener(this);
    	tutorialTitleTV.setOnClickListener(this);
    }
	
	@Override
	protected void onResume() {
		// Started on resume and cleared on pause, so the animation never runs in the background.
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
		// Sets TUTORIAL_START to false, which showStartTutorial then reads, before closing.
		TutorialPrefsController.disableStartTutorial(getApplicationContext());
		finish();
	}
}
