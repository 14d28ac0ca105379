/*
 * A package-private class with no members beyond its default constructor.
 */
package garbevik.phototovideomaker;

class UnusedPlaceholder
{
}
