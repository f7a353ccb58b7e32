/*
 * Builds the bottom home button: a half-screen-wide RelativeLayout holding an image scaled from
 * "home.png" with a 4:1 width-to-height ratio. The container sits above the ad view if that view
 * already exists in the activity, and at the parent's bottom otherwise. Touches on the image are
 * passed to MainActivity.onTouchButton with the HOME id.
 */
package com.zendenix.ikaworld.screens.subelements;

import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zendenix.ikaworld.MainActivity;
import com.zendenix.ikaworld.MainActivity.ViewIDs;

public class HomeButton 
{
	/**
	 * Stored so the touch listener can reach the activity. Each GetView call overwrites it, so
	 * listeners use the activity from the most recent call.
	 */
	private static MainActivity ihm;
	public static RelativeLayout GetView(MainActivity pihm)
	{
		ihm=pihm;
		RelativeLayout res = new RelativeLayout(ihm);
		RelativeLayout.LayoutParams reslp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);	
		// The check only finds the ad view if it was added to the activity before this call.
		// Otherwise the button falls back to the parent's bottom edge.
		if(ihm.findViewById(ViewIDs.ADVIEW.getValue()) != null)
		{
			reslp.addRule(RelativeLayout.ABOVE,ViewIDs.ADVIEW.getValue());
		}
		else
		{
			reslp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		}
		reslp.width = ihm.ScreenSize.x/2;
		// Height keeps the 256:64 image ratio. For x = 1080, 1080/3 = 360, and 360*64/256 = 90 px.
		reslp.height= ihm.ScreenSize.x/3*64/256;
		res.setId(ViewIDs.HOME_RL.getValue());
		res.setLayoutParams(reslp);
		
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);	
		// Left margin x/2 - x/3 pushes the image to the container's right edge: on 1080 px it
		// starts at 180 and ends at 540.
		lp.leftMargin = ihm.ScreenSize.x/2-ihm.ScreenSize.x/3;
		lp.width= ihm.ScreenSize.x/3;
		lp.height=lp.width*64/256;
		ImageView iv = new ImageView(ihm);	
		Bitmap bm = ihm.GetResizedBitmap("home.png",lp.width,lp.height);
		iv.setImageBitmap(bm);
		iv.setOnTouchListener(new OnTouchListener() 
		{
			@Override
			public boolean onTouch(View pv, MotionEvent pevt) 
			{
				ihm.onTouchButton(pv,pevt,ViewIDs.HOME.getValue());
				// Returning true consumes every touch event, so the press, move and release all
				// reach onTouchButton.
				return true;
			}
		});
		iv.setLayoutParams(lp);	
		iv.setId(ViewIDs.HOME.getValue());
		res.addView(iv);
		return res;
	}
}
