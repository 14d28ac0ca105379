package garbevik.phototovideomaker;

import com.andexert.library.RippleView;
import com.andexert.library.f;

class FinishActivityListener implements f {
	final ImageVideoPlay activity;

	FinishActivityListener(ImageVideoPlay activity) {
		this.activity = activity;
	}

	@Override
	public void a(RippleView v) {
		activity.finish();
	}
}
