package garbevik.phototovideomaker;

/**
 * Package-private class with no fields, methods or behaviour at all.
 */
class EmptyPlaceholder {}
