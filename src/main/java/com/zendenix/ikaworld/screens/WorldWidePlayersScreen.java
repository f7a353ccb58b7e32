/*
 * Builds the worldwide-players search screen and sends its search request. GetLayout stores the
 * activity in a static field, marks this screen as current, clears earlier results and assembles
 * two spinners, a header row and an empty scroll area, adding each piece only when its id is not
 * already present. Submit depends on that stored activity: it empties the scroll area, reads both
 * spinner positions and issues a GET handled under the WORLDWIDE_PLAYERS_RESULTS purpose, so
 * GetLayout must run first.
 */
package com.zendenix.ikaworld.screens;

import android.view.ViewGroup.LayoutParams;
import android.widget.RelativeLayout;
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
import com.zendenix.ikaworld.screens.subelements.TypeSpinner;
import com.zendenix.ikaworld.screens.subelements.WorldWidePlayerTvs;

public class WorldWidePlayersScreen {

  /**
   * Written by GetLayout and read by Submit; while it is null, Submit does nothing.
   */
  private static MainActivity ihm;
	
  public static RelativeLayout GetLayout(MainActivity mainActivity)
  {
    ihm = mainActivity;
    ihm.currentScreen = CurrentScreen.WORLDWIDE_PLAYERS;
    ihm.searchResults.clear();

    final RelativeLayout rl = (RelativeLayout) ihm.findViewById(R.id.RelativeLayoutBackground);

    // Home and Submit go on the shared background layout rather than the returned screen, and the
    // check stops them being added twice when the screen is rebuilt.
    if (!ihm.DoesViewAlreadyExist(ViewIDs.HOME))
    {
      rl.addView(HomeButton.GetView(ihm));
    }

    if (!ihm.DoesViewAlreadyExist(ViewIDs.SUBMIT))
    {
      rl.addView(SubmitButton.GetView(ihm));
    }

    final RelativeLayout res = new RelativeLayout(ihm);
    final RelativeLayout.LayoutParams reslp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    // Fits the screen between the title and the submit bar, with the width forced to the full
    // screen width in pixels.
    reslp.addRule(RelativeLayout.BELOW, ViewIDs.TITLE.getValue());
    reslp.addRule(RelativeLayout.ABOVE, ViewIDs.SUBMIT_RL.getValue());
    reslp.width = ihm.ScreenSize.x;

    res.setId(ViewIDs.DISPLAYED_SCREEN.getValue());
    res.setLayoutParams(reslp);
    
    final RelativeLayout spinnersrl = new RelativeLayout(ihm);
    final RelativeLayout.LayoutParams spinnersrllp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    spinnersrllp.addRule(RelativeLayout.CENTER_HORIZONTAL);
    spinnersrl.setLayoutParams(spinnersrllp);

    if (!ihm.DoesViewAlreadyExist(ViewIDs.COUNTRIES_SPINNER))
    {
      spinnersrl.addView(CountriesSpinner.GetSpinner(ihm));
    }

    if (!ihm.DoesViewAlreadyExist(ViewIDs.TYPE_SPINNER))
    {
      spinnersrl.addView(TypeSpinner.GetSpinner(ihm));
    }

    // The id is set before the check so that the header row's BELOW rule on SPINNERS_LAYOUT can
    // resolve inside res.
    spinnersrl.setId(ViewIDs.SPINNERS_LAYOUT.getValue());
    
    if (!ihm.DoesViewAlreadyExist(ViewIDs.SPINNERS_LAYOUT))
      res.addView(spinnersrl);

    if (!ihm.DoesViewAlreadyExist(ViewIDs.TITLE_MAINRL))
    {
      res.addView(WorldWidePlayerTvs.GetTitleView(ihm));
    }

    final ScrollView sv = new ScrollView(ihm);
    final RelativeLayout.LayoutParams svlp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    svlp.addRule(RelativeLayout.BELOW, ViewIDs.TITLE_MAINRL.getValue());
    
    sv.setLayoutParams(svlp);
    sv.setId(ViewIDs.SCROLLVIEW.getValue());

    if (!ihm.DoesViewAlreadyExist(ViewIDs.SCROLLVIEW))
      res.addView(sv);

    // A ScrollView holds one direct child, so this layout is the single container for everything
    // that scrolls.
    final RelativeLayout svrl = new RelativeLayout(ihm);

    svrl.setId(ViewIDs.SCROLLVIEW_MAINRL.getValue());

    if (!ihm.DoesViewAlreadyExist(ViewIDs.SCROLLVIEW_MAINRL))
      sv.addView(svrl);
    
      return res;  
  }
  
  public static void Submit()
  {
    if (ihm != null)
    {
      ihm.EmptyScrollView();
      
      // Positions are sent unchanged: country at position 3 and statistic at position 1 give
      // "?num[land]=3&num[statistic_nr]=1", and a missing spinner falls back to 0.
      String land = "0";
      final Spinner landsp = (Spinner)ihm.findViewById(ViewIDs.COUNTRIES_SPINNER.getValue());
      
      if (landsp != null)
        land = String.valueOf(landsp.getSelectedItemPosition());

      String type = "0";
      final Spinner typesp = (Spinner)ihm.findViewById(ViewIDs.TYPE_SPINNER.getValue());
      
      if (typesp != null)
        type = String.valueOf(typesp.getSelectedItemPosition());

      ihm.SubmitWithGet(ihm.WORLDWIDEPLAYERS_URL + "?num[land]=" + land + "&num[statistic_nr]=" + type, DownloadPurpose.WORLDWIDE_PLAYERS_RESULTS);
 
      System.gc();
    }
  }
}
