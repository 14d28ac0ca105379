/*
 * Runs the owner's child layout once its data has settled, reposting itself to the queue while
 * dataChanged is still set.
 */
package garbevik.phototovideomaker;

import android.os.Handler;

class PendingLayoutHandler extends Handler implements Runnable {
  final TwoWayAdapterView owner;

  PendingLayoutHandler(TwoWayAdapterView owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    if (owner.dataChanged) {
      post(this);
      return;
    }

    owner.layoutChildren();
  }
}
