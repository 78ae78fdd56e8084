// Stand-in für das Datenmodell (die Konfiguration) des Datenverteilers (DaV).
package de.aldenor.dav.daf.main.config;

/**
 * Zugriff auf die Objekte der Konfiguration.
 */
public interface DataModel {

	/** Das Objekt der Pid, oder null. */
	SystemObject getObject(String pid);

	AttributeGroup getAttributeGroup(String pid);

	Aspect getAspect(String pid);

	SystemObjectType getType(String pid);
}
