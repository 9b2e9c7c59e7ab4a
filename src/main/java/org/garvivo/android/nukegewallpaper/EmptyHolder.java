/*
 * Declares a package-private class that has no members.
 */
package org.garvivo.android.nukegewallpaper;

class EmptyHolder {
}
