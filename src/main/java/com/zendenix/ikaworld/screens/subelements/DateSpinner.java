/*
 * Creates a date drop-down over ihm.dateSpinnerContent, placed below the country spinner, with
 * index 9 (the tenth entry) preselected. No item-selected listener is attached, so the choice is
 * held only by the spinner itself, which can be found by its DATE_SPINNER id.
 */
package com.zendenix.ikaworld.screens.subelements;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import com.zendenix.ikaworld.MainActivity;

public class DateSpinner {

	private static MainActivity ihm;

	public static Spinner GetSpinner(MainActivity pihm) {

		ihm = pihm;

		RelativeLayout.LayoutParams aslp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		// The BELOW rule only takes effect if the country spinner is a sibling in the same
		// RelativeLayout.
		aslp.addRule(RelativeLayout.BELOW, MainActivity.ViewIDs.COUNTRY_SPINNER.getValue());

		Spinner areaspinner = new Spinner(ihm);
		ArrayAdapter<String> adapter2 = new ArrayAdapter<String>(ihm, android.R.layout.simple_spinner_item,
				ihm.dateSpinnerContent);
		adapter2.setDropDownViewResource(android.R.layout.simple_list_item_1);
		areaspinner.setAdapter(adapter2);
		areaspinner.setSelection(9);

		areaspinner.setOnTouchListener(new View.OnTouchListener() {

			public boolean onTouch(View v, MotionEvent event) {
				// Each touch calls EmptyScrollView first, and returning false lets the spinner
				// handle the touch as usual.
				ihm.EmptyScrollView();
				return false;
			}
		});
		areaspinner.setId(MainActivity.ViewIDs.DATE_SPINNER.getValue());
		areaspinner.setLayoutParams(aslp);

		return areaspinner;
	}
}
