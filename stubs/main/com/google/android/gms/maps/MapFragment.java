/*
 * Stand-in for the map renderer's fragment, which cannot be had here: a bare fragment whose view is
 * an empty area.
 */
package com.google.android.gms.maps;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class MapFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Unlike the library fragment, no map is ever created, and getMapAsync does not exist
		// here.
		return new View(getActivity());
	}
}
