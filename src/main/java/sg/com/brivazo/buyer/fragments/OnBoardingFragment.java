/*
 * Builds one onboarding page whose layout, title, image and description arrive as fragment
 * arguments. newInstance packs them into a Bundle, onCreate copies whichever keys are present into
 * fields, and onCreateView inflates the given layout and fills its three bound views from those
 * fields.
 */
package sg.com.brivazo.buyer.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

public class OnBoardingFragment extends Fragment {
	TextView tvTitleOnboarding;

	ImageView ivOnboarding;

	TextView tvDescOnboarding;

	private String title, description;

	private int layoutResId, imageResId;

	public static OnBoardingFragment newInstance(int layoutResId, String title, int imageResId,
	                                             String description) {

		OnBoardingFragment onBoardingFragment = new OnBoardingFragment();

		Bundle args = new Bundle();

		// These keys must match the ones read in onCreate. The title and description are stored as
		// strings, not resource ids.
		args.putInt("layoutResId", layoutResId);
		args.putString("titleId", title);
		args.putInt("imageId", imageResId);
		args.putString("descId", description);

		onBoardingFragment.setArguments(args);

		return onBoardingFragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// An absent key leaves its field at the Java default: 0 for the layout and image ids, null
		// for the two strings.
		if (getArguments() != null) {
			if (getArguments().containsKey("layoutResId")) {
				layoutResId = getArguments().getInt("layoutResId");
			}

			if (getArguments().containsKey("titleId")) {
				title = getArguments().getString("titleId");
			}

			if (getArguments().containsKey("imageId")) {
				imageResId = getArguments().getInt("imageId");
			}

			if (getArguments().containsKey("descId")) {
				description = getArguments().getString("descId");
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	                         Bundle savedInstanceState) {

		// The chosen layout must contain the three view ids the binding looks up.
		View view = inflater.inflate(layoutResId, container, false);
		// Binding must come before the setters below, because the view fields stay null until it
		// runs.
		ButterKnife.bind(this, view);

		tvTitleOnboarding.setText(title);
		ivOnboarding.setImageResource(imageResId);
		tvDescOnboarding.setText(description);

		return view;
	}
}
