// Stand-in für ein Systemobjekt des Datenverteilers (DaV).
package de.aldenor.dav.daf.main.config;

import de.aldenor.dav.daf.main.Data;

/**
 * Ein Objekt der Konfiguration. Zu jeder Pid gibt es genau eine Instanz.
 */
public interface SystemObject {

	String getPid();

	/** Name, oder null, wenn keiner vergeben ist. */
	String getName();

	String getNameOrPidOrId();

	SystemObjectType getType();

	/** Konfigurationsdaten der Attributgruppe, oder null. */
	Data getConfigurationData(AttributeGroup atg);
}
