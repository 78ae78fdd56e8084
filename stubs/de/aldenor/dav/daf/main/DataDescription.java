// Stand-in für die Datenbeschreibung des Datenverteilers (DaV): Attributgruppe und Aspekt.
package de.aldenor.dav.daf.main;

import de.aldenor.dav.daf.main.config.Aspect;
import de.aldenor.dav.daf.main.config.AttributeGroup;

/**
 * Attributgruppe und Aspekt eines Datensatzes.
 */
public class DataDescription {

	private final AttributeGroup _atg;

	private final Aspect _aspekt;

	public DataDescription(final AttributeGroup atg, final Aspect aspekt) {
		_atg = atg;
		_aspekt = aspekt;
	}

	public AttributeGroup getAttributeGroup() {
		return _atg;
	}

	public Aspect getAspect() {
		return _aspekt;
	}
}
