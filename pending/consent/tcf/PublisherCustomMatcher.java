/*
 * Tests a key against "publisherCustom" by whether f_2.V returns 0.
 */
package consent.tcf;

import Lb.f_2;

public final class PublisherCustomMatcher {
   public static boolean isPublisherCustomKey(String key) {
      return f_2.V(key, "publisherCustom", 0, false, 6) == 0;
   }
}
