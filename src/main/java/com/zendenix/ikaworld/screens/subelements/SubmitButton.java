/*
 * Builds the submit button: an image at a 256:64 ratio inside a container to the right of the home
 * layout, pinned above the ad view when one exists or else to the bottom of the parent. Every
 * touch on the image goes to the activity's onTouchButton with the SUBMIT id.
 */
package com.zendenix.ikaworld.screens.subelements;

import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import com.zendenix.ikaworld.MainActivity;
import com.zendenix.ikaworld.MainActivity.ViewIDs;

public class SubmitButton {
	
	private static MainActivity ihm;
	
	public static RelativeLayout GetView(MainActivity pihm) {
		ihm = pihm; 

		RelativeLayout res = new RelativeLayout(ihm);				
		LayoutParams reslp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// The ad view must already be in the view tree when this runs; otherwise the button is
		// aligned to the parent bottom.
		if (ihm.findViewById(ViewIDs.ADVIEW.getValue()) != null) {
			reslp.addRule(RelativeLayout.ABOVE, ViewIDs.ADVIEW.getValue()); 
		} else {
			reslp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		}
		reslp.addRule(RelativeLayout.RIGHT_OF, ViewIDs.HOME_RL.getValue());
		reslp.width = ihm.ScreenSize.x / 2;
		// The container height matches the image height, e.g. 1080 / 3 = 360, 360 * 64 / 256 = 90
		// px, while the container is 540 px wide.
		reslp.height = ihm.ScreenSize.x / 3 * 64/256;
		res.setId(ViewIDs.SUBMIT_RL.getValue());
		res.setLayoutParams(reslp);
		   
		LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lp.width = ihm.ScreenSize.x / 3;
		lp.height = lp.width * 64/256;
		ImageView iv = new ImageView(ihm);
		Bitmap bm = ihm.GetResizedBitmap("submit.png", lp.width , lp.height);
		iv.setImageBitmap(bm);				   
		iv.setOnTouchListener(new OnTouchListener() {
	        @Override
	        public boolean onTouch(View v, MotionEvent evt) { 
	        	ihm.onTouchButton(v,evt,ViewIDs.SUBMIT.getValue());
	        	// Returning true consumes the event, so the image keeps getting the rest of the
	        	// gesture, such as move and up events.
	        	return true;
	        }
		});
		
	    iv.setLayoutParams(lp);	    
	    iv.setId(ViewIDs.SUBMIT.getValue());
	    res.addView(iv);	    
	    return res;	
	}

}
