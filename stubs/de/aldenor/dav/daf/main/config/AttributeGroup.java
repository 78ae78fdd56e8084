// Stand-in für ein Systemobjekt des Datenverteilers (DaV): Attributgruppe.
package de.aldenor.dav.daf.main.config;

/**
 * Attributgruppe, ein Systemobjekt.
 */
public interface AttributeGroup extends SystemObject {
}
