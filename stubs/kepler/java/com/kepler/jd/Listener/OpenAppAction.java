// Stand-in for the JD Kepler SDK: reports how opening a JD page went.
package com.kepler.jd.Listener;

public interface OpenAppAction {
    void onStatus(int status, String url);
}
