/*
 * Scrolls a PagerViewer fully in the given direction, then clears the viewer's scrollTask field so
 * the finished task is no longer held.
 */
package garbevik.phototovideomaker;

class ScrollToPositionTask
  implements ScrollTask
{
  final int direction;
  final PagerViewer viewer;

  ScrollToPositionTask(PagerViewer viewer, int direction)
  {
    super();
    this.viewer = viewer;
    this.direction = direction;
  }

  @Override
  public void execute()
  {
    viewer.fullScroll(direction);
    viewer.scrollTask = null;
  }
}
