// Stand-in for the JD Kepler SDK: extra tracking data for an opened page.
package com.kepler.jd.sdk.bean;

public class KeplerAttachParameter {
}
