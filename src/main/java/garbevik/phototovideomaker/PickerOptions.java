/*
 * Picker settings as resource ids and counts with fixed defaults. The fields are private, have no
 * setters and are never reassigned here, so the getters always return these defaults.
 */
package garbevik.phototovideomaker;

public class PickerOptions {
    private int toolbarTitle = R.string.toolbar_title;
    /**
     * Integer.MAX_VALUE means there is in effect no upper limit, and a minCount of 0 means no
     * selection is required.
     */
    private int maxCount = Integer.MAX_VALUE;
    private int minCount = 0;
    /**
     * Has no initializer, so it is 0.
     */
    private int selectedCount;
    private int cameraHeight = R.dimen.ted_picker_camera_height;
    private int cameraIcon = R.drawable.ic_camera;
    private int buttonBackground = R.drawable.btn_bg;
    private int clearIcon = R.drawable.ic_clear;
    private int selectedImageHeight = R.dimen.ted_picker_selected_image_height;
    private int defaultDirectory = R.string.default_directory;
    private boolean showCamera = false;

    public int getSelectedImageHeight() {
        return selectedImageHeight;
    }

    public int getSelectedCount() {
        return selectedCount;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public int getMinCount() {
        return minCount;
    }

    public int getClearIcon() {
        return clearIcon;
    }

}
