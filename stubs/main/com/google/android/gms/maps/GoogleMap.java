/*
 * Stand-in for the map renderer's map, which cannot be had here; the app only declares a field of it.
 */
package com.google.android.gms.maps;

public final class GoogleMap {
}
