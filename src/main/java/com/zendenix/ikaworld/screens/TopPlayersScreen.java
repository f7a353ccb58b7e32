/*
 * Builds the top-players input screen, redraws any stored player results and sends the selections
 * as a GET request. GetLayout stores the activity statically, sets the current screen and clears
 * the result list. It adds the home and submit buttons and returns a container with country,
 * server, date and type spinners, a header row and a scrolling list. That list gets one row per
 * entry in searchResults. Submit reads the spinners through the stored activity and does nothing
 * before GetLayout has run.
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
import com.zendenix.ikaworld.TopPlayer;
import com.zendenix.ikaworld.screens.subelements.CountrySpinner;
import com.zendenix.ikaworld.screens.subelements.DateSpinner;
import com.zendenix.ikaworld.screens.subelements.HomeButton;
import com.zendenix.ikaworld.screens.subelements.ServerSpinner;
import com.zendenix.ikaworld.screens.subelements.SubmitButton;
import com.zendenix.ikaworld.screens.subelements.TopPlayerTvs;
import com.zendenix.ikaworld.screens.subelements.TypeSpinner;

public class TopPlayersScreen
{
	/**
	 * Assigned on every GetLayout call; Submit relies on it being non-null.
	 */
	private static MainActivity ihm = null;
	
	public static RelativeLayout GetLayout(MainActivity mainActivity)
	{		
		ihm = mainActivity;
		
		ihm.currentScreen = CurrentScreen.TOP_PLAYERS;		
		ihm.searchResults.clear();		
		
		// General layout
		RelativeLayout rl = (RelativeLayout)ihm.findViewById(R.id.RelativeLayoutBackground);		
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
		LayoutParams reslp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		reslp.addRule(RelativeLayout.BELOW, ViewIDs.TITLE.getValue());
		reslp.addRule(RelativeLayout.ABOVE, ViewIDs.SUBMIT_RL.getValue());
		// The width is overridden to the screen width in pixels, so the container spans the whole
		// screen.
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
		if(!ihm.DoesViewAlreadyExist(ViewIDs.DATE_SPINNER))
		{		
			spinnersrl.addView(DateSpinner.GetSpinner(ihm));
		}
		if(!ihm.DoesViewAlreadyExist(ViewIDs.TYPE_SPINNER))
		{		
			spinnersrl.addView(TypeSpinner.GetSpinner(ihm));
		}
		// Setting the ID before the check keeps it consistent with the SPINNERS_LAYOUT value that
		// the check tests.
		spinnersrl.setId(ViewIDs.SPINNERS_LAYOUT.getValue());
		if(!ihm.DoesViewAlreadyExist(ViewIDs.SPINNERS_LAYOUT))
		{		
			res.addView(spinnersrl);
		}
		if(!ihm.DoesViewAlreadyExist(ViewIDs.TITLE_MAINRL))
		{
			res.addView(TopPlayerTvs.GetTitleView(ihm));
		}
		ScrollView sv = new ScrollView(ihm);
		LayoutParams svlp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// The scroll view hangs below the header row whose ID is TITLE_MAINRL.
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
		
		// Actualize the current screen if there are previous results		
		for(int i = 0; i < ihm.searchResults.size(); ++i)
		{
			// Every entry of searchResults must be a TopPlayer, or the cast throws
			// ClassCastException; rows are added in list order.
			svrl.addView(TopPlayerTvs.GetResultView(ihm,(TopPlayer)ihm.searchResults.get(i)));
		}	
			
		// Return complete layout of the activity
		return res;
	}
	
	public static void Submit()
	{
		if(ihm != null)
		{
			ihm.EmptyScrollView();
			// The country is taken from the activity's list at CountrySpinner.Selection, not from
			// the spinner view.
			String land = ihm.countrySpinnerContent.get(CountrySpinner.Selection);
			int welt = 0;
			Spinner weltsp = (Spinner)ihm.findViewById(ViewIDs.SERVER_SPINNER.getValue());
			if(weltsp != null)
			{
				// One-based server number: position 0 gives welt=1; stays 0 if the spinner is
				// absent.
				welt = weltsp.getSelectedItemPosition() + 1;
			}
			int type = 0;
			Spinner typesp = (Spinner)ihm.findViewById(ViewIDs.TYPE_SPINNER.getValue());
			if(typesp != null)
			{
				// Type is sent zero-based.
				type = typesp.getSelectedItemPosition();
			}	
			int date = 0;
			Spinner datesp = (Spinner)ihm.findViewById(ViewIDs.DATE_SPINNER.getValue());
			if(datesp != null)
			{
				// One-based like the server: position 3 gives date=4.
				date = datesp.getSelectedItemPosition() + 1;
			}
			
			String url = ihm.TOPPLAYERS_URL; 

			// For land value L, server position 0, date position 3 and type position 1, this
			// appends "?land=L&welt=1&num[date]=4&num[type]=1".
			url += "?land=" + land + "&welt=" + welt + "&num[date]=" + date + "&num[type]=" + type; 
			ihm.SubmitWithGet(url, DownloadPurpose.TOP_PLAYERS_RESULTS);
			
			// Requests a garbage collection, which the JVM may ignore.
			System.gc();
		}
	}
}
