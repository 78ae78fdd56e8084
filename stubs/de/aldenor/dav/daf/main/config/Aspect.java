// Stand-in für ein Systemobjekt des Datenverteilers (DaV): Aspekt.
package de.aldenor.dav.daf.main.config;

/**
 * Aspekt, ein Systemobjekt.
 */
public interface Aspect extends SystemObject {
}
