/*
 * Lets the user pick one of seven options, each button carrying its index as a tag.
 * ButtonClickListener copies the tapped tag into BandData.equalizer.choiceIndex, and
 * refreshSelection repaints so that only that index shows the selected drawable.
 */
package app.dialog;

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
import app.action.ActionClickListener;
import bands.BandData;

/**
 * Shows seven options and keeps the highlight in step with AppState.settings.choiceIndex.
 */
public final class ChoiceDialog extends DialogFragment {

	public Button closeButton;
	public final Button[] optionButtons = new Button[7];

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Touching outside cancels the dialog and leaves choiceIndex unchanged, since only an
		// option tap writes it.
		getDialog().setCanceledOnTouchOutside(true);
		View view = inflater.inflate(R.layout.dialog_choice, container, false);
		getActivity();

		// Find buttons
		optionButtons[0] = view.findViewById(R.id.choice_0);
		optionButtons[1] = view.findViewById(R.id.choice_1);
		optionButtons[2] = view.findViewById(R.id.choice_2);
		optionButtons[3] = view.findViewById(R.id.choice_3);
		optionButtons[4] = view.findViewById(R.id.choice_4);
		optionButtons[5] = view.findViewById(R.id.choice_5);
		optionButtons[6] = view.findViewById(R.id.choice_6);
		closeButton = view.findViewById(R.id.choice_close);

		// Handle hardware back key
		getDialog().setOnKeyListener(new BackKeyListener(1));

		// Register listeners
		for (int i = 0; i < optionButtons.length; i++) {
			// The tag is the option index that ButtonClickListener reads back, so the button order
			// here fixes the value each option stores.
			optionButtons[i].setTag(i);
			optionButtons[i].setOnClickListener(new ButtonClickListener(this, 0));
		}
		// The close button goes through ActionClickListener with code 1 and this fragment.
		closeButton.setOnClickListener(new ActionClickListener(1, this));

		// Initialize selection state
		refreshSelection();
		return view;
	}

	/**
	 * Resets all seven buttons, then marks the current choice; choiceIndex must be 0 to 6, or the
	 * final line throws ArrayIndexOutOfBoundsException.
	 */
	public final void refreshSelection() {

		for (int i = 0; i < optionButtons.length; i++) {

			optionButtons[i].setBackgroundResource(R.drawable.option_button);
		}
		optionButtons[BandData.equalizer.choiceIndex].setBackgroundResource(R.drawable.option_button_selected);
	}
}
