/*
 * Builds a server dropdown from the activity's serversSpinnerContent, places it below the title
 * and to the right of the view with the COUNTRIES_SPINNER id, and selects the first entry. Each
 * touch empties the activity's scroll view. Because the listener returns false, the spinner still
 * gets the event and opens its list. The view takes the SERVERS_SPINNER id, so it differs in id
 * and data source from ServerSpinner.
 */
package com.zendenix.ikaworld.screens.subelements;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.Spinner;

import com.zendenix.ikaworld.MainActivity;
import com.zendenix.ikaworld.MainActivity.ViewIDs;

public class ServersSpinner {
	
	/**
	 * Activity from the latest GetSpinner call, read by the touch listener.
	 */
	private static MainActivity ihm;
	
	public static Spinner GetSpinner(MainActivity pihm) {
		ihm = pihm;
		LayoutParams aslp =  new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);   
        aslp.addRule(RelativeLayout.BELOW, ViewIDs.TITLE.getValue());
        aslp.addRule(RelativeLayout.RIGHT_OF, ViewIDs.COUNTRIES_SPINNER.getValue());
        Spinner areaspinner = new Spinner(ihm);
        // Items come from serversSpinnerContent; the drop-down rows use the platform simple list
        // item layout.
        ArrayAdapter<String> adapter2 = new ArrayAdapter<String> (ihm, android.R.layout.simple_spinner_item, ihm.serversSpinnerContent);
        adapter2.setDropDownViewResource (android.R.layout.simple_list_item_1);
        areaspinner.setAdapter(adapter2);
        areaspinner.setSelection(0);
        areaspinner.setOnTouchListener(new OnTouchListener(){
            @Override
            public boolean onTouch (View v, MotionEvent event){
            	// Runs for each touch event the spinner receives.
            	ihm.EmptyScrollView(); 
                return false;
            }
        });
        areaspinner.setId(ViewIDs.SERVERS_SPINNER.getValue());
        areaspinner.setLayoutParams(aslp);	    	        		
		return areaspinner;
	}

}
