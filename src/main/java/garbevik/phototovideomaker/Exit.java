/*
 * Exit screen that shows thumbnails of AppConstants.videoItems in a grid, or an alternative layout
 * when that list is empty. Its buttons and back image go to listener classes that each receive
 * this activity. The back key does nothing, so the screen is left only through those controls.
 */
package garbevik.phototovideomaker;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import materialdesign.views.ButtonFlat;

public class Exit extends Activity {

	ButtonFlat exitButton, cancelButton;
	ImageView exitImage, backImage;
	LinearLayout exitLayout;
	GridView gridView;
	ThumbnailListAdapter adapter;

	@Override
	public void onBackPressed() {

	}

	@Override
	public void onCreate(Bundle savedInstanceState)

	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.exit_layout);

		exitButton = (ButtonFlat) findViewById(R.id.set_exit);
		cancelButton = (ButtonFlat) findViewById(R.id.set_cancel);
		exitImage = (ImageView) findViewById(R.id.iv_exit);
		backImage = (ImageView) findViewById(R.id.back);
		exitLayout = (LinearLayout) findViewById(R.id.ll_exit);
		gridView = (GridView) findViewById(R.id.gridView1);
		try {

			// One or more items shows the grid and hides the layout. An exception here, for
			// example a null list, is swallowed and leaves both views as the XML sets them.
			if (AppConstants.videoItems.size() >= 1) {

				adapter = new ThumbnailListAdapter(Exit.this, Exit.this,
						AppConstants.videoItems);
				gridView.setAdapter(adapter);
				exitLayout.setVisibility(View.GONE);
			} else {
				exitLayout.setVisibility(View.VISIBLE);

				gridView.setVisibility(View.GONE);
			}
		} catch (Exception e) {

		}

		gridView.setOnItemClickListener(new OpenLinkListener2(this));

		exitButton.setOnClickListener(new FinishAllListener(this));
		cancelButton.setOnClickListener(new ExitCloseListener(this));
		backImage.setOnClickListener(new ExitCloseBroadcastListener(this));
	}

}
