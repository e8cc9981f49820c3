/*
 * Shows seven option buttons and highlights the one at the index given by the "ST_DataOPT"
 * argument. Each option carries its index as a tag. Taps on options go to OptionClickListener kind
 * 0, and the close button goes to kind 1.
 */
package app.dialog;

import android.app.Activity;
import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import state.AppState;
import app.equalizer.SettingsChangeListener;

public final class OptionPickerDialog extends DialogFragment {

	// Currently selected option index
	public int selectedIndex = 1;

	public Activity activity;
	public SettingsChangeListener listener;

	// Option buttons
	public final Button[] optionButtons = new Button[7];

	// Close button
	public Button closeButton;

	/**
	 * Initializes option buttons and default selection.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		selectedIndex = getArguments().getInt("ST_DataOPT");

		activity = getActivity();
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		View view = inflater.inflate(R.layout.dialog_option_picker, container, false);

		// Find buttons
		for (int i = 0; i < AppState.optionButtonIds.length; i++) {
			// Only the first entry of each AppState.optionButtonIds row is used as a view id. The
			// table needs exactly seven rows: more would overflow the array, and fewer would leave
			// null buttons for the loops below.
			optionButtons[i] = view.findViewById(AppState.optionButtonIds[i][0]);
		}
		closeButton = view.findViewById(R.id.option_close);

		// Register listeners
		for (int i = 0; i < optionButtons.length; i++) {
			optionButtons[i].setTag(i);
			optionButtons[i].setOnClickListener(new OptionClickListener(this, 0));
		}
		closeButton.setOnClickListener(new OptionClickListener(this, 1));

		// Initialize button styles
		for (int i = 0; i < optionButtons.length; i++) {
			optionButtons[i].setTextColor(activity.getResources().getColor(R.color.accent_text));
			optionButtons[i].setBackgroundResource(R.drawable.option_button);
		}
		optionButtons[selectedIndex].setBackgroundResource(R.drawable.option_button_selected);
		return view;
	}
}
