// Stand-in for the AdMob SDK's ad request (e) and its builder (e.a); no network, nothing to fill in.
package com.google.android.gms.ads;

public class e {
	public static class a {
		public e c() {
			return new e();
		}
	}
}
