// Stand-in for the Facebook Audience Network SDK (not served here): no ad service behind it.
package com.facebook.ads;

public interface Ad {
}
