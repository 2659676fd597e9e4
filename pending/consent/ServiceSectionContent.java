/*
 * Another PendingTaskHolder that keeps its services list as a public field.
 */
package consent;

import java.util.List;

public final class ServiceSectionContent implements PendingTaskHolder {
  public final List services;

  public ServiceSectionContent(List services) {
    this.services = services;
  }
}
