package com.google.android.gms.maps;

/** Stand-in for Google Maps' UiSettings: the stand-in map draws no controls. */
public final class UiSettings {

    public void setZoomControlsEnabled(boolean enabled) {
    }
}
