/*
 * One gallery entry: its file path and whether it is selected, false until set.
 */
package garbevik.phototovideomaker;

public class SelectableImage {

    public String path;
    public boolean selected = false;
}
