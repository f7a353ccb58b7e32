/*
 * Builds the player ranking query screen and sends its query as an HTTP GET. GetLayout stores the
 * activity in a static field, sets FLOP_PLAYERS as the current screen and clears old results. It
 * adds the home and submit buttons to the background layout and returns a container with the
 * spinners, the player title row and an empty scroll view. Submit turns the spinner selections
 * into a URL and passes it to the activity with purpose FLOP_PLAYERS_RESULTS. Submit works through
 * the activity stored by GetLayout, so GetLayout must run first.
 */
package com.zendenix.ikaworld.screens;

import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;

import com.zendenix.ikaworld.MainActivity;
import com.zendenix.ikaworld.MainActivity.CurrentScreen;
import com.zendenix.ikaworld.MainActivity.DownloadPurpose;
import com.zendenix.ikaworld.MainActivity.ViewIDs;
import com.zendenix.ikaworld.R;
import com.zendenix.ikaworld.screens.subelements.CountrySpinner;
import com.zendenix.ikaworld.screens.subelements.DateSpinner;
import com.zendenix.ikaworld.screens.subelements.FlopPlayerTvs;
import com.zendenix.ikaworld.screens.subelements.HomeButton;
import com.zendenix.ikaworld.screens.subelements.ServerSpinner;
import com.zendenix.ikaworld.screens.subelements.SubmitButton;
import com.zendenix.ikaworld.screens.subelements.TypeSpinner;

public class FlopPlayersScreen {
/**
 * Shared between GetLayout, which sets it, and Submit, which reads it; it is null before the first
 * GetLayout call.
 */
private static MainActivity ihm;
	
	public static RelativeLayout GetLayout(MainActivity pihm)
	{
		ihm=pihm;
		ihm.currentScreen=CurrentScreen.FLOP_PLAYERS;
		ihm.searchResults.clear();
		
		RelativeLayout rl=(RelativeLayout)ihm.findViewById(R.id.RelativeLayoutBackground);
		// DoesViewAlreadyExist checks keep a rebuilt screen from getting duplicate views with the
		// same IDs.
		if(!ihm.DoesViewAlreadyExist(ViewIDs.HOME))
			rl.addView(HomeButton.GetView(ihm));
		if(!ihm.DoesViewAlreadyExist(ViewIDs.SUBMIT))
			rl.addView(SubmitButton.GetView(ihm));
		
		RelativeLayout res=new RelativeLayout(ihm);
		// WRAP_CONTENT is overridden by the screen width, and the container is placed below the
		// title and above the submit row.
		RelativeLayout.LayoutParams reslp=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		reslp.addRule(RelativeLayout.BELOW,ViewIDs.TITLE.getValue());
		reslp.addRule(RelativeLayout.ABOVE,ViewIDs.SUBMIT_RL.getValue());
		reslp.width=ihm.ScreenSize.x;
		res.setId(ViewIDs.DISPLAYED_SCREEN.getValue());
		res.setLayoutParams(reslp);
		
		RelativeLayout spinnersrl=new RelativeLayout(ihm);
		RelativeLayout.LayoutParams spinnersrllp=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		spinnersrllp.addRule(RelativeLayout.CENTER_HORIZONTAL);
		spinnersrl.setLayoutParams(spinnersrllp);
		if(!ihm.DoesViewAlreadyExist(ViewIDs.COUNTRY_SPINNER))
			spinnersrl.addView(CountrySpinner.GetSpinner(ihm));
		if(!ihm.DoesViewAlreadyExist(ViewIDs.SERVER_SPINNER))
			spinnersrl.addView(ServerSpinner.GetSpinner(ihm));
		if(!ihm.DoesViewAlreadyExist(ViewIDs.DATE_SPINNER))
			spinnersrl.addView(DateSpinner.GetSpinner(ihm));
		if(!ihm.DoesViewAlreadyExist(ViewIDs.TYPE_SPINNER))
			spinnersrl.addView(TypeSpinner.GetSpinner(ihm));
		spinnersrl.setId(ViewIDs.SPINNERS_LAYOUT.getValue());
		if(!ihm.DoesViewAlreadyExist(ViewIDs.SPINNERS_LAYOUT))
			res.addView(spinnersrl);
		
		if(!ihm.DoesViewAlreadyExist(ViewIDs.TITLE_MAINRL))
			res.addView(FlopPlayerTvs.GetTitleView(ihm));
		
		ScrollView sv=new ScrollView(ihm);
		RelativeLayout.LayoutParams svlp=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// Anchored below the title row so only the result rows scroll.
		svlp.addRule(RelativeLayout.BELOW, ViewIDs.TITLE_MAINRL.getValue());
		sv.setLayoutParams(svlp);
		sv.setId(ViewIDs.SCROLLVIEW.getValue());
		if(!ihm.DoesViewAlreadyExist(ViewIDs.SCROLLVIEW))
			res.addView(sv);
		// This RelativeLayout is the single direct child a ScrollView allows, and it carries the
		// SCROLLVIEW_MAINRL ID.
		RelativeLayout svrl=new RelativeLayout(ihm);
		svrl.setId(ViewIDs.SCROLLVIEW_MAINRL.getValue());
		if(!ihm.DoesViewAlreadyExist(ViewIDs.SCROLLVIEW_MAINRL))
			sv.addView(svrl);
		
		return res;
	}

	public static void Submit() {
		// If GetLayout has not been called yet, the submit is silently ignored.
		if(ihm!=null)
		{
			ihm.EmptyScrollView();
			
			// The country is read from the activity's list at the index CountrySpinner.Selection,
			// not from the spinner itself.
			String land=ihm.countrySpinnerContent.get(CountrySpinner.Selection);
			Spinner weltsp=(Spinner)ihm.findViewById(ViewIDs.SERVER_SPINNER.getValue());
			int welt=0;
			if(weltsp!=null)
				welt=weltsp.getSelectedItemPosition()+1;
			
			Spinner typesp=(Spinner)ihm.findViewById(ViewIDs.TYPE_SPINNER.getValue());
			int type=0;
			if(typesp!=null)
				type=typesp.getSelectedItemPosition();
			
			Spinner datesp=(Spinner)ihm.findViewById(ViewIDs.DATE_SPINNER.getValue());
			int date=0;
			if(datesp!=null)
				date=datesp.getSelectedItemPosition()+1;
			
			String url=ihm.FLOPPLAYERS_URL;
			// For example, server position 0, date position 1 and type position 0 give
			// "?land=<country>&welt=1&num[date]=2&num[type]=0".
			url+="?land="+land+"&welt="+welt+"&num[date]="+date+"&num[type]="+type;
			
			ihm.SubmitWithGet(url,DownloadPurpose.FLOP_PLAYERS_RESULTS);
			System.gc();
		}
	}
}
