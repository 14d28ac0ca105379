package garbevik.phototovideomaker;

/**
 * Empty package-private class that holds no state and defines no behaviour.
 */
class EmptyMarker {}
