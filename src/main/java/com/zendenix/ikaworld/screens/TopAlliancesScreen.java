/*
 * Builds the top-alliances input screen and sends its selections as a GET request. GetLayout
 * stores the activity statically, sets the current screen and clears earlier results. It adds the
 * shared home and submit buttons and returns a container with country, server, date and type
 * spinners, an alliance header row and an empty scrolling results area. Submit depends on that
 * stored activity and skips all work while it is null.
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
import com.zendenix.ikaworld.screens.subelements.DateSpinner;
import com.zendenix.ikaworld.screens.subelements.HomeButton;
import com.zendenix.ikaworld.screens.subelements.ServerSpinner;
import com.zendenix.ikaworld.screens.subelements.SubmitButton;
import com.zendenix.ikaworld.screens.subelements.TopAllianceTvs;
import com.zendenix.ikaworld.screens.subelements.TypeSpinner;

public class TopAlliancesScreen
{
	/**
	 * Shared between GetLayout and Submit; Submit can only act after GetLayout has assigned it.
	 */
	private static MainActivity ihm = null;
	
	public static RelativeLayout GetLayout(MainActivity mainActivity)
	{		
		ihm = mainActivity;
		
		ihm.currentScreen = CurrentScreen.TOP_ALLIANCES;		
		ihm.searchResults.clear();		
		
		// General layout
		RelativeLayout rl = (RelativeLayout)ihm.findViewById(R.id.RelativeLayoutBackground);		
		// These buttons go on the background layout, not in the returned container, and are added
		// only if no view with their ID exists yet.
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
		// The container is placed below the title and above the submit bar, and is stretched to
		// the screen width in pixels.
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
		// The date spinner is the only extra input compared with the player top-100 screen.
		if(!ihm.DoesViewAlreadyExist(ViewIDs.DATE_SPINNER))
		{		
			spinnersrl.addView(DateSpinner.GetSpinner(ihm));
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
			res.addView(TopAllianceTvs.GetTitleView(ihm));
		}
		ScrollView sv = new ScrollView(ihm);
		LayoutParams svlp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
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
			// Reads the country through CountrySpinner.Selection into the activity's country list
			// rather than asking the spinner view.
			String land = ihm.countrySpinnerContent.get(CountrySpinner.Selection);
			int welt = 0;
			Spinner weltsp = (Spinner)ihm.findViewById(ViewIDs.SERVER_SPINNER.getValue());
			if(weltsp != null)
			{
				// Server position 0 becomes welt=1; a missing server spinner leaves welt at 0.
				welt = weltsp.getSelectedItemPosition() + 1;
			}
			int type = 0;
			Spinner typesp = (Spinner)ihm.findViewById(ViewIDs.TYPE_SPINNER.getValue());
			if(typesp != null)
			{
				// Type stays zero-based, so position 0 is sent as 0.
				type = typesp.getSelectedItemPosition();
			}	
			int date = 0;
			Spinner datesp = (Spinner)ihm.findViewById(ViewIDs.DATE_SPINNER.getValue());
			if(datesp != null)
			{
				// Date is one-based like the server, so position 0 gives date=1; without the
				// spinner, the value stays 0.
				date = datesp.getSelectedItemPosition() + 1;
			}	
			
			String url = ihm.TOPALLIANCES_URL; 
			// For land value L, server position 1, date position 0 and type position 2, the result
			// ends with "?land=L&welt=2&num[date]=1&num[type]=2".
			url += "?land=" + land + "&welt=" + welt + "&num[date]=" + date + "&num[type]=" + type; 
			
			// The request is handed to the activity with the TOP_ALLIANCES_RESULTS purpose; this
			// method does not read any response.
			ihm.SubmitWithGet(url, DownloadPurpose.TOP_ALLIANCES_RESULTS);
			
			System.gc();
		}
	}
}
