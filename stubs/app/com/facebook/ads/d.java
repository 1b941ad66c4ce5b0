// Stand-in for the ad network's ad error.
package com.facebook.ads;

public class d {
}
