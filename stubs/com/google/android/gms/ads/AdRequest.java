// Stand-in for the ad SDK's request: no ad service is rebuilt, so a request carries nothing.
package com.google.android.gms.ads;

public class AdRequest {

  /** What a stand-in load answers: no ad was served. */
  static final int ERROR_CODE_NO_FILL = 3;

  private AdRequest() {
  }

  public static class Builder {
    public AdRequest build() {
      return new AdRequest();
    }
  }
}
