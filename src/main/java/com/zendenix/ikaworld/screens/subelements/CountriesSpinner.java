/*
 * Creates a drop-down over ihm.countriesSpinnerContent, starting at the first entry. Each time an
 * item is selected, it copies the chosen position into the static Selection field. Both static
 * fields are shared by every spinner this class makes, so the most recent GetSpinner call decides
 * which activity is used.
 */
package com.zendenix.ikaworld.screens.subelements;

import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import com.zendenix.ikaworld.MainActivity;

public class CountriesSpinner {

	/**
	 * Every GetSpinner call replaces this starting value of 14 with 0.
	 */
	public static int Selection = 14;
	public static MainActivity ihm;

	public static Spinner GetSpinner(MainActivity pihm) {

		ihm = pihm;

		// RelativeLayouts parms
		android.widget.RelativeLayout.LayoutParams aslp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);

		final Spinner areaspinner = new Spinner(ihm);
		ArrayAdapter<String> adapter2 = new ArrayAdapter<String>(ihm,
				android.R.layout.simple_spinner_item,
				ihm.countriesSpinnerContent);
		adapter2.setDropDownViewResource(android.R.layout.simple_list_item_1);
		areaspinner.setAdapter(adapter2);
		Selection = 0;
		areaspinner.setSelection(0);
		areaspinner
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

					public void onItemSelected(AdapterView<?> parentView,
							View selectedItemView, int position, long id) {

						// Reads the position back from the view found by id in the activity rather
						// than from the position argument. This only works once the spinner is
						// attached to the activity with the COUNTRIES_SPINNER id set below.
						Spinner sspinner = (Spinner) ihm
								.findViewById(MainActivity.ViewIDs.COUNTRIES_SPINNER
										.getValue());
						Selection = sspinner.getSelectedItemPosition();

					}

					public void onNothingSelected(AdapterView<?> parentView) {
					}

				});
		areaspinner.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {

				// Returning false leaves the touch unconsumed, so the spinner still opens after
				// EmptyScrollView has run.
				ihm.EmptyScrollView();
				return false;
			}
		});
		areaspinner.setId(MainActivity.ViewIDs.COUNTRIES_SPINNER.getValue());
		// Spinner parms
		areaspinner.setLayoutParams(aslp);

		return areaspinner;
	}
}
