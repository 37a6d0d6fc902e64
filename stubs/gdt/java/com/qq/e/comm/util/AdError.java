// Stand-in for the GDT (Tencent ads) SDK: why no ad was delivered (the app only passes it along).
package com.qq.e.comm.util;

public class AdError {
}
