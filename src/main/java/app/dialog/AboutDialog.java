/*
 * Builds the about box by inflating a fixed layout and filling four text views from string
 * resources, fixed text and AppState.aboutSuffix. The OK button is handed to an
 * ActionClickListener with code 2 that receives this fragment.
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
import android.widget.TextView;

import state.AppState;
import app.action.ActionClickListener;

public final class AboutDialog extends DialogFragment {

	public Button okButton;
	public TextView titleText;
	public TextView versionText;
	public TextView copyrightText;
	public TextView hintText;

	/**
	 * The framework re-creates fragments through a public no-argument constructor, so this one
	 * must stay.
	 */
	public AboutDialog() {}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// With a transparent window background, only the inflated layout's own background is
		// visible.
		getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

		View view = inflater.inflate(R.layout.dialog_about, container, false);

		// Find views
		okButton = view.findViewById(R.id.about_ok);
		titleText = view.findViewById(R.id.about_title);
		versionText = view.findViewById(R.id.about_version);
		copyrightText = view.findViewById(R.id.about_copyright);
		hintText = view.findViewById(R.id.about_hint);

		// Set content
		titleText.setText(getResources().getString(R.string.about_title_1) + getResources().getString(R.string.about_title_2));
		versionText.setText(getResources().getString(R.string.about_version) + "V1.0.4");
		copyrightText.setText("Copyright\u00a9 2025 ExampleCo.ALL Rights Reserved");
		hintText.setText(getResources().getString(R.string.about_hint) + AppState.aboutSuffix);

		okButton.setOnClickListener(new ActionClickListener(2, this));
		return view;
	}

	/**
	 * The argument is ignored; this builds the same empty fragment as the no-argument constructor.
	 */
	public AboutDialog(int i) {}
}
