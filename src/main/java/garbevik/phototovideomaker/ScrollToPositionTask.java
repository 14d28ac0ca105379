package garbevik.phototovideomaker;

class ScrollToPositionTask
  implements ScrollTask
{
  final int position;
  final PagerViewer viewer;

  ScrollToPositionTask(PagerViewer pagerviewer, int i)
  {
    super();
    viewer = pagerviewer;
    position = i;
  }

  @Override
  public void execute()
  {
    // Clearing scrollTask afterwards makes this task one-shot.
    viewer.fullScroll(position);
    viewer.scrollTask = null;
  }
}
