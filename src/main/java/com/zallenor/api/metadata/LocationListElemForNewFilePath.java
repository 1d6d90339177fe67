/*
 * Holds the list of locations for a locationlist element; the list is null until one is set. The
 * copy constructor shares the other object's list rather than copying it, so changes through
 * either object show in both.
 */
package com.zallenor.api.metadata;

import java.util.ArrayList;

public class LocationListElemForNewFilePath {

  private ArrayList<LocationElemForNewFilePath> f_location = null;

  public LocationListElemForNewFilePath() {}
  public LocationListElemForNewFilePath(ArrayList<LocationElemForNewFilePath> a_location) {
    this.f_location = a_location;
  }

  public LocationListElemForNewFilePath(LocationListElemForNewFilePath that) {
    this.f_location = that.f_location;
  }

  public ArrayList<LocationElemForNewFilePath> getLocation() {
    return this.f_location;
  }
  public void setLocation(ArrayList<LocationElemForNewFilePath> a_location) {
    this.f_location = a_location;
  }

  /**
   * An unset list prints as null.
   */
  @Override
    public String toString() {
      StringBuilder sb = new StringBuilder("LocationListElemForNewFilePath=>");
      sb.append(" location:").append(f_location);
      return sb.toString();
    }

}
