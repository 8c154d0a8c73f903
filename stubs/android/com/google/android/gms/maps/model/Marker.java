// Stand-in for the Maps SDK's Marker: a marker made from MarkerOptions on a map that draws nothing.
package com.google.android.gms.maps.model;

public final class Marker {
  private final Owner map;
  private final MarkerOptions options;
  private Object tag;

  /** Made by GoogleMap.addMarker, which owns it. */
  public Marker(Owner map, MarkerOptions options) {
    this.map = map;
    this.options = options;
  }

  /**
   * Read live from its MarkerOptions, while the SDK's marker doesn't follow later changes to them.
   */
  public LatLng getPosition() { return options.getPosition(); }

  public String getTitle() { return options.getTitle(); }

  public String getSnippet() { return options.getSnippet(); }

  public Object getTag() { return tag; }

  public void setTag(Object tag) { this.tag = tag; }

  public void remove() { map.remove(this); }

  public void showInfoWindow() { map.showInfoWindow(this); }

  /** The map a marker is on (the stand-in's own link between the two). */
  public interface Owner {
    void remove(Marker marker);

    void showInfoWindow(Marker marker);
  }
}
