// Stand-in für eine Menge eines Konfigurationsobjekts des Datenverteilers (DaV).
package de.aldenor.dav.daf.main.config;

import java.util.List;

/**
 * Eine Menge von Systemobjekten.
 */
public interface NonMutableSet {

	List<SystemObject> getElements();
}
