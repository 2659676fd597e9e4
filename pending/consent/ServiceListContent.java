/*
 * A PendingTaskHolder carrying a services list in one public field.
 */
package consent;

import java.util.List;

public final class ServiceListContent implements PendingTaskHolder {
  public final List services;

  public ServiceListContent(List services) {
    this.services = services;
  }
}
