/*
 * Builds a square rotating loading image, blocks clicks, and shows the matching status text
 * through InformationMessage; the caller adds the returned image to a layout. The rotation doubles
 * as a timeout: if it runs its full 30 seconds, the image is cleared and the failure message is
 * shown. CleanLoadingAnimation undoes everything: it removes the image, re-enables clicks and
 * clears the message. It reads the activity saved by GetView, so GetView must run first.
 */
package com.zendenix.ikaworld.screens.subelements;

import android.graphics.Bitmap;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import com.zendenix.ikaworld.MainActivity;
import com.zendenix.ikaworld.MainActivity.DownloadPurpose;
import com.zendenix.ikaworld.MainActivity.ViewIDs;
import com.zendenix.ikaworld.R;

public class LoadingImage {
	
	/**
	 * Activity from the latest GetView call, also used by the animation listener and the cleanup.
	 */
	private static MainActivity ihm;
	/**
	 * Only the latest image is held, so cleanup reaches only that one.
	 */
	private static ImageView loadingIV;
	
	public static ImageView GetView(MainActivity pihm, DownloadPurpose dp) {
		ihm = pihm;
		
		// Clicks stay blocked until CleanLoadingAnimation runs.
		ihm.ClickDisabled = true;
		
		LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lp.addRule(RelativeLayout.CENTER_IN_PARENT);
		// Square of a fifth of the screen width, e.g. 1080 px wide gives 216 by 216.
		lp.width = ihm.ScreenSize.x / 5;
		lp.height = lp.width;
		loadingIV = new ImageView(ihm);
		Bitmap bm = ihm.GetResizedBitmap("chargement.png", lp.width, lp.height);
		loadingIV.setImageBitmap(bm);	   
		loadingIV.setAnimation(null);
	    loadingIV.setLayoutParams(lp);
	    // Thirty full turns about the image centre over 30000 ms with linear interpolation, so it
	    // turns at a steady one turn per second.
	    RotateAnimation rotateAnimation = new RotateAnimation(0, 360*30, 
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 
                0.5f);
	    rotateAnimation.setInterpolator(new LinearInterpolator());
	    rotateAnimation.setDuration(30000);
	    // reaching the end of the animation means the download timed out
	    rotateAnimation.setAnimationListener(new AnimationListener() {
		    @Override
		    public void onAnimationEnd(Animation animation) {
		    	// Cleanup must come first, because CleanLoadingAnimation also clears the message;
		    	// in the reverse order the failure text would be removed right after it appears.
		    	CleanLoadingAnimation();
		    	InformationMessage.PrintMessage(ihm,DownloadPurpose.FAILURE);
		    }
		    
		    @Override
		    public void onAnimationRepeat(Animation animation) {
		    }
		    @Override
		    public void onAnimationStart(Animation animation) {
		    }
		});	   
	    loadingIV.startAnimation(rotateAnimation);	   
	    loadingIV.setId(ViewIDs.CHARGEMENT.getValue());
	    
	    // The message view is added to the screen layout here, while the image is only returned.
	    InformationMessage.PrintMessage(ihm,dp);
	    
	    return loadingIV;
	}
	
	public static void CleanLoadingAnimation() {
		// If the background layout is not found, the image stays, but clicks are still re-enabled
		// and the message is still cleared.
		RelativeLayout rl = (RelativeLayout)ihm.findViewById(R.id.RelativeLayoutBackground);
		if (rl != null &&loadingIV != null) {				
			loadingIV.setAnimation(null);
			loadingIV.setVisibility(View.GONE);
			loadingIV.setImageBitmap(null);
			rl.removeView(loadingIV);
		}
		ihm.ClickDisabled = false;
		InformationMessage.CleanMessage();
	}
}
