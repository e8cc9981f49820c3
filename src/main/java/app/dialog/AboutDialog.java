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
	 * A public no-argument constructor is required because Android recreates fragments by
	 * reflection, for example after rotation.
	 */
	public AboutDialog() {}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

		View view = inflater.inflate(2131492897, container, false);

		// Find views
		okButton = view.findViewById(2131296506);
		titleText = view.findViewById(2131297024);
		versionText = view.findViewById(2131297041);
		copyrightText = view.findViewById(2131297023);
		hintText = view.findViewById(2131297022);

		// Set content
		titleText.setText(getResources().getString(2131624152) + getResources().getString(2131624123));
		// The version label is a literal here and is not read from the package.
		versionText.setText(getResources().getString(2131624082) + "V1.0.4");
		copyrightText.setText("Copyright\u00a9 2025 ExampleCo.ALL Rights Reserved");
		// AppState.aboutSuffix is appended directly after the resource string.
		hintText.setText(getResources().getString(2131623938) + AppState.aboutSuffix);

		okButton.setOnClickListener(new ActionClickListener(2, this));
		return view;
	}

	public AboutDialog(int i) {}
}
