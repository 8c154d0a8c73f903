// Stand-in for the Maps SDK's Marker: a marker made from MarkerOptions, drawn nowhere.
package com.google.android.gms.maps.model;

public final class Marker {
  private final MarkerOptions options;

  /** Made by GoogleMap.addMarker. */
  public Marker(MarkerOptions options) { this.options = options; }

  public LatLng getPosition() { return options.getPosition(); }

  public String getTitle() { return options.getTitle(); }

  public String getSnippet() { return options.getSnippet(); }

  /** Nothing tags markers here. */
  public Object getTag() { return null; }
}
