/*
 * Pairs a string id with a ListItem service in two public final fields.
 */
package consent;

import app.util2.AppUtils;

public final class ServiceConsentPayload extends AppUtils {
  public final String id;
  public final ListItem service;

  public ServiceConsentPayload(String id, ListItem service) {
    this.id = id;
    this.service = service;
  }
}
