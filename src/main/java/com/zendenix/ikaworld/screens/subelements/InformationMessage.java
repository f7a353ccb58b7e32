/*
 * Shows one bold status line, centred horizontally, in the layout holding the displayed screen,
 * with text chosen from the download purpose, and removes it again. PrintMessage stores the
 * activity and the new view in static fields. CleanMessage reads both, so it depends on an earlier
 * PrintMessage call having set the activity. Each PrintMessage first removes the message it added
 * before.
 */
package com.zendenix.ikaworld.screens.subelements;

import android.graphics.Typeface;
import android.util.TypedValue;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.zendenix.ikaworld.MainActivity;
import com.zendenix.ikaworld.MainActivity.CurrentScreen;
import com.zendenix.ikaworld.MainActivity.DownloadPurpose;
import com.zendenix.ikaworld.MainActivity.ViewIDs;

public class InformationMessage {
	
	/**
	 * Activity passed to the latest PrintMessage call, even when that call showed nothing.
	 */
	private static MainActivity ihm;
	/**
	 * Latest message view, kept so that the next PrintMessage or CleanMessage can remove it.
	 */
	private static TextView infoTV;
	
	public static void PrintMessage(MainActivity pihm, DownloadPurpose dp) {
		ihm = pihm;
		// The activity is stored before this check, so a call on the menu screen still replaces
		// the activity that CleanMessage will use.
		if (ihm != null && ihm.currentScreen != CurrentScreen.MENU ) {
			CleanMessage();
			LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
			// Places the text halfway down the screen, e.g. a height of 1920 px gives a 960 px top
			// margin.
			lp.topMargin = ihm.ScreenSize.y * 50 / 100;
			infoTV = new TextView(ihm);
			infoTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, ihm.TextSize);
			infoTV.setTypeface(null, Typeface.BOLD);
			// Text used for any purpose that matches none of the branches below.
			String text = "Loading info...";
			
			if (dp == DownloadPurpose.TOP_ISLANDS_WINE) {
				text = "Loading wine islands...";
			} else if (dp == DownloadPurpose.TOP_ISLANDS_WOOD) {
				text = "Loading wood islands...";
			} else if (dp == DownloadPurpose.TOP_ISLANDS_WINE) {
				text = "Loading wine islands...";
			} else if (dp == DownloadPurpose.TOP_ISLANDS_MARBLE) {
				text = "Loading marble islands...";
			} else if (dp == DownloadPurpose.TOP_ISLANDS_CRYSTAL) {
				text = "Loading crystal islands...";
			} else if (dp == DownloadPurpose.TOP_ISLANDS_SULFUR) {
				text = "Loading sulfur islands...";
			}  else if (dp == DownloadPurpose.FAILURE) {
				text = "Connection timed out, ikaworld unreachable.";  
			} else if (dp == DownloadPurpose.SERVER_SPINNER) {
				text = "Getting servers list...";
			} else if (dp == DownloadPurpose.PLAYER_DETAILS) {
				text = "Retrieving player...";
			} 
			infoTV.setText(text);
			// Uses the same CHARGEMENT id that LoadingImage gives its spinning image.
			infoTV.setId(ViewIDs.CHARGEMENT.getValue());
			RelativeLayout dsrl = (RelativeLayout)ihm.findViewById(ViewIDs.DISPLAYED_SCREEN.getValue());
			dsrl.addView(infoTV, lp);
		}
	}
	
	public static void CleanMessage() {
		RelativeLayout dsrl = (RelativeLayout)ihm.findViewById(ViewIDs.DISPLAYED_SCREEN.getValue());
		// Nothing is removed when the screen layout is not in the view tree or no message has been
		// built yet.
		if (dsrl != null && infoTV != null) {
			dsrl.removeView(infoTV);
		}
	}
}
