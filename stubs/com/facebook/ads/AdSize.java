/* Stand-in for the Facebook Audience Network SDK: there is no ad server here (see README). */
package com.facebook.ads;

public class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize();
}
