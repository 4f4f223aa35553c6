package com.zenvafen.kecheng;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import com.Quarovex.R;
import com.zenvafen.application.MyApplication;
import com.zenvafen.util.ImageWorker;

/**
 * Shows a single image, loaded through the image worker of
 * {@link ImageDetailActivity}.
 */
public class ImageDetailFragment extends Fragment {
	/**
	 * The key reads "resId", but the value is an index into application.list.
	 */
	private static final String IMAGE_DATA_EXTRA = "resId";
	private int mImageNum;
	private ImageView mImageView;
	private ImageWorker mImageWorker;
	private ProgressBar mProgressBar;

	MyApplication application;

	/**
	 * Factory method to generate a new instance of the fragment given an image
	 * number.
	 *
	 * @param resId
	 *            index of the image in the application's list
	 */
	public static ImageDetailFragment newInstance(int resId) {
		final ImageDetailFragment f = new ImageDetailFragment();

		final Bundle args = new Bundle();
		args.putInt(IMAGE_DATA_EXTRA, resId);
		f.setArguments(args);

		return f;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without arguments the index is -1, which onActivityCreated passes to list.get, so create
		// instances through newInstance.
		mImageNum = getArguments() != null ? getArguments().getInt(IMAGE_DATA_EXTRA) : -1;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final View v = inflater.inflate(R.layout.image_detail_fragment, container, false);
		mImageView = (ImageView) v.findViewById(R.id.imageView);
		mProgressBar = (ProgressBar) v.findViewById(R.id.progressBar);
		// Assumes the application object is a MyApplication; any other application class throws
		// ClassCastException.
		application = (MyApplication) getActivity().getApplicationContext();
		return v;
	}

	// Load and display the image at the given index
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// The image loads only when the host is ImageDetailActivity; otherwise the view stays
		// empty.
		if (ImageDetailActivity.class.isInstance(getActivity())) {
			mImageWorker = ((ImageDetailActivity) getActivity()).getImageWorker();

			// mImageNum must lie within application.list when the activity is created.
			mImageWorker.loadBitmap(application.list.get(mImageNum), mImageView, new ImageWorker.OnImageLoadedListener() {

				@Override
				public void onImageLoadingStarted() {
					mProgressBar.setVisibility(View.VISIBLE);
				}

				@Override
				public void onImageLoaded() {
					mProgressBar.setVisibility(View.GONE);
				}
			});
		}
	}

	/**
	 * Cancels the image download processing.
	 */
	public void cancelWork() {
		ImageWorker.cancelWork(mImageView);
		// Drops the drawable and the view reference so the fragment no longer keeps the bitmap.
		mImageView.setImageDrawable(null);
		mImageView = null;
	}
}
