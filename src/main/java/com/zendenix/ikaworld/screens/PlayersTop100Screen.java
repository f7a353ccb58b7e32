/*
 * Builds the input screen for a top-100 player ranking and turns the chosen spinner values into a
 * GET request. GetLayout stores the activity in a static field, marks the current screen and
 * clears earlier results. It then returns a container with the country, server and type spinners,
 * a header row and an empty scrolling results area. Submit reads the spinners back through that
 * stored activity, so it does nothing until GetLayout has run.
 */
package com.zendenix.ikaworld.screens;

import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.ScrollView;
import android.widget.Spinner;

import com.zendenix.ikaworld.MainActivity;
import com.zendenix.ikaworld.MainActivity.CurrentScreen;
import com.zendenix.ikaworld.MainActivity.DownloadPurpose;
import com.zendenix.ikaworld.MainActivity.ViewIDs;
import com.zendenix.ikaworld.R;
import com.zendenix.ikaworld.screens.subelements.CountrySpinner;
import com.zendenix.ikaworld.screens.subelements.HomeButton;
import com.zendenix.ikaworld.screens.subelements.PlayersTop100Tvs;
import com.zendenix.ikaworld.screens.subelements.ServerSpinner;
import com.zendenix.ikaworld.screens.subelements.SubmitButton;
import com.zendenix.ikaworld.screens.subelements.TypeSpinner;

public class PlayersTop100Screen
{
	/**
	 * Written by GetLayout and read by Submit; null until the first layout is built.
	 */
	private static MainActivity ihm = null;
	
	public static RelativeLayout GetLayout(MainActivity mainActivity)
	{		
		ihm = mainActivity;
		
		ihm.currentScreen = CurrentScreen.PLAYERS_TOP100;		
		ihm.searchResults.clear();		
		
		// General layout
		RelativeLayout rl = (RelativeLayout)ihm.findViewById(R.id.RelativeLayoutBackground);		
		// Each add is guarded so that a view already present under the same ViewIDs value is not
		// added a second time.
		if(!ihm.DoesViewAlreadyExist(ViewIDs.HOME))
		{
			rl.addView(HomeButton.GetView(ihm));
		}
		if(!ihm.DoesViewAlreadyExist(ViewIDs.SUBMIT))
		{
			rl.addView(SubmitButton.GetView(ihm));
		}			
		
		// Layout in which we perform the action
		RelativeLayout res = new RelativeLayout(ihm);
		// The container sits between the title and the submit bar, and its width is forced to the
		// full screen width in pixels instead of wrapping its content.
		LayoutParams reslp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		reslp.addRule(RelativeLayout.BELOW, ViewIDs.TITLE.getValue());
		reslp.addRule(RelativeLayout.ABOVE, ViewIDs.SUBMIT_RL.getValue());
		reslp.width = ihm.ScreenSize.x;
		res.setId(ViewIDs.DISPLAYED_SCREEN.getValue());
		res.setLayoutParams(reslp);		
		RelativeLayout spinnersrl = new RelativeLayout(ihm);
		LayoutParams spinnersrllp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		spinnersrllp.addRule(RelativeLayout.CENTER_HORIZONTAL);
		spinnersrl.setLayoutParams(spinnersrllp);
		if(!ihm.DoesViewAlreadyExist(ViewIDs.COUNTRY_SPINNER))
		{		
			spinnersrl.addView(CountrySpinner.GetSpinner(ihm));
		}
		if(!ihm.DoesViewAlreadyExist(ViewIDs.SERVER_SPINNER))
		{		
			spinnersrl.addView(ServerSpinner.GetSpinner(ihm));
		}
		if(!ihm.DoesViewAlreadyExist(ViewIDs.TYPE_SPINNER))
		{		
			spinnersrl.addView(TypeSpinner.GetSpinner(ihm));
		}
		spinnersrl.setId(ViewIDs.SPINNERS_LAYOUT.getValue());
		if(!ihm.DoesViewAlreadyExist(ViewIDs.SPINNERS_LAYOUT))
		{		
			res.addView(spinnersrl);
		}
		if(!ihm.DoesViewAlreadyExist(ViewIDs.TITLE_MAINRL))
		{
			res.addView(PlayersTop100Tvs.GetTitleView(ihm));
		}
		ScrollView sv = new ScrollView(ihm);
		LayoutParams svlp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// The results list is anchored below the header row added just above, whose ID is
		// TITLE_MAINRL.
		svlp.addRule(RelativeLayout.BELOW, ViewIDs.TITLE_MAINRL.getValue());
		sv.setLayoutParams(svlp);
		sv.setId(ViewIDs.SCROLLVIEW.getValue());
		if(!ihm.DoesViewAlreadyExist(ViewIDs.SCROLLVIEW))
		{
			res.addView(sv);
		}
		RelativeLayout svrl = new RelativeLayout(ihm);
		svrl.setId(ViewIDs.SCROLLVIEW_MAINRL.getValue());
		if(!ihm.DoesViewAlreadyExist(ViewIDs.SCROLLVIEW_MAINRL))
		{
			sv.addView(svrl);
		}	
			
		// Return complete layout of the activity
		return res;
	}
	
	public static void Submit()
	{
		if(ihm != null)
		{
			ihm.EmptyScrollView();
			// The country value comes from the activity's content list at the index held in
			// CountrySpinner.Selection, not from the spinner view itself.
			String land = ihm.countrySpinnerContent.get(CountrySpinner.Selection);
			int welt = 0;
			Spinner weltsp = (Spinner)ihm.findViewById(ViewIDs.SERVER_SPINNER.getValue());
			if(weltsp != null)
			{
				// Server numbers are one-based, so spinner position 0 gives welt=1 and position 2
				// gives welt=3; if the spinner is not found, welt stays 0.
				welt = weltsp.getSelectedItemPosition() + 1;
			}
			String type = "0";
			Spinner typesp = (Spinner)ihm.findViewById(ViewIDs.TYPE_SPINNER.getValue());
			if(typesp != null)
			{
				type = String.valueOf(typesp.getSelectedItemPosition());
			}	
			
			String url = ihm.PLAYERSTOP100_URL;       
	
			// For land value L, server position 2 and type position 1, this appends
			// "?land=L&welt=3&statistic_nr=1".
			url += "?land=" + land + "&welt=" + welt + "&statistic_nr=" + type; 
			ihm.SubmitWithGet(url, DownloadPurpose.PLAYERS_TOP100);
			
			// Asks for a garbage collection after each submit; the JVM is free to ignore the
			// request.
			System.gc();
		}
	}
}
