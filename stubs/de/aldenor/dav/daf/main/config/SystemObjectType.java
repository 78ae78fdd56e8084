// Stand-in für einen Objekttyp des Datenverteilers (DaV).
package de.aldenor.dav.daf.main.config;

import java.util.List;

/**
 * Ein Typ von Systemobjekten.
 */
public interface SystemObjectType extends SystemObject {

	/** Die Objekte dieses Typs. */
	List<SystemObject> getElements();

	List<SystemObjectType> getSubTypes();
}
