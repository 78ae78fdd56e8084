// Stand-in für ein Konfigurationsobjekt des Datenverteilers (DaV).
package de.aldenor.dav.daf.main.config;

/**
 * Ein Konfigurationsobjekt mit Mengen.
 */
public interface ConfigurationObject extends SystemObject {

	/** Die Menge des Namens, oder null. */
	NonMutableSet getNonMutableSet(String name);
}
