// Stand-in for the AdMob SDK's load error; the stand-in's loads never fail.
package com.google.android.gms.ads;

public class l {
}
