/*
 * Builds the top-islands screen, whose only input is a countries spinner, and submits the choice
 * as a POST parameter list instead of a query string. GetLayout stores the activity, sets the
 * current screen, clears earlier results and returns a container with the spinners layout and a
 * scrolling results area directly beneath it. Submit needs GetLayout to have run first and fills
 * the public SelectedLpp list before passing it to the activity.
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
import com.zendenix.ikaworld.screens.subelements.CountriesSpinner;
import com.zendenix.ikaworld.screens.subelements.HomeButton;
import com.zendenix.ikaworld.screens.subelements.SubmitButton;
import com.zendenix.ikaworld.websiteParser.PostParams;

import java.util.ArrayList;
import java.util.List;

public class TopIslandsScreen
{
	private static MainActivity ihm = null;
	/**
	 * Holds the POST parameters of the latest submit; after each Submit it contains exactly one
	 * entry, the country.
	 */
	public static List<PostParams> SelectedLpp = new ArrayList<PostParams>();
	
	public static RelativeLayout GetLayout(MainActivity mainActivity)
	{		
		ihm = mainActivity;
		
		ihm.currentScreen = CurrentScreen.TOP_ISLANDS;		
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
		reslp.width = ihm.ScreenSize.x;
		res.setId(ViewIDs.DISPLAYED_SCREEN.getValue());
		res.setLayoutParams(reslp);		
		RelativeLayout spinnersrl = new RelativeLayout(ihm);
		LayoutParams spinnersrllp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		spinnersrllp.addRule(RelativeLayout.CENTER_HORIZONTAL);
		spinnersrl.setLayoutParams(spinnersrllp);
		// This screen uses COUNTRIES_SPINNER, a different ID from the COUNTRY_SPINNER used by the
		// other ranking screens.
		if(!ihm.DoesViewAlreadyExist(ViewIDs.COUNTRIES_SPINNER))
		{		
			spinnersrl.addView(CountriesSpinner.GetSpinner(ihm));
		}
		spinnersrl.setId(ViewIDs.SPINNERS_LAYOUT.getValue());
		if(!ihm.DoesViewAlreadyExist(ViewIDs.SPINNERS_LAYOUT))
		{		
			res.addView(spinnersrl);
		}
		ScrollView sv = new ScrollView(ihm);
		LayoutParams svlp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// With no header row on this screen, the scroll view is anchored to the spinners layout,
		// so that layout's ID must be set before this rule can resolve.
		svlp.addRule(RelativeLayout.BELOW, ViewIDs.SPINNERS_LAYOUT.getValue());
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
			String land = "0";
			Spinner landsp = (Spinner)ihm.findViewById(ViewIDs.COUNTRIES_SPINNER.getValue());
			if(landsp != null)
			{
				// The country is sent as its zero-based spinner position in string form; "0" is
				// used when the spinner is missing.
				land = String.valueOf(landsp.getSelectedItemPosition());
			}
			
			// Clearing first keeps parameters from an earlier submit out of the new request.
			TopIslandsScreen.SelectedLpp.clear();
			TopIslandsScreen.SelectedLpp.add(new PostParams("int[land]",land));
			// The same list object is passed on, so later changes to SelectedLpp affect what the
			// activity holds if it keeps the reference.
			ihm.SubmitWithPost(ihm.TOPISLANDS_URL,TopIslandsScreen.SelectedLpp, DownloadPurpose.TOP_ISLANDS_WOOD);
			System.gc();
		}
	}
}
