/*
 * One deferred action, run through execute; ScrollToPositionTask implements it.
 */
package garbevik.phototovideomaker;

interface ScrollTask
{

  void execute();
}
