/*
 * Declares an empty package-private class that has no fields or methods.
 */
package im.ui.view;

class BroadcastPlaceholderB {
}
