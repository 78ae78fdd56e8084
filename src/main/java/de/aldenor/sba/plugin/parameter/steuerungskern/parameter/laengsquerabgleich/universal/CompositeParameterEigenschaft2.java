/*
 * Reuses the Eigenschaft 1 input mask but points its four accessor hooks at the
 * AnzeigeInhaltVorIntervall property of UniversalEigenschaften, so the same mask reads and writes
 * the comparison and the display content of that property; only the explanation text and these
 * accessors differ from the parent.
 */
package de.aldenor.sba.plugin.parameter.steuerungskern.parameter.laengsquerabgleich.universal;

import de.aldenor.sba.plugin.parameter.steuerungskern.daten.WVZInhalt;
import de.aldenor.sba.plugin.parameter.steuerungskern.parameter.laengsquerabgleich.universal.eigenschaften.UniversalEigenschaften;

import org.eclipse.swt.widgets.Composite;

/**
 * Eingabemaske für die Parameter der Universalregel Eigenschaft 2 (Anzeigeinhalt des
 * Vorgängerintervalls). Gleiche Maske wie Eigenschaft 1, nur auf der Eigenschaft
 * AnzeigeInhaltVorIntervall.
 */
public class CompositeParameterEigenschaft2 extends CompositeParameterEigenschaft1 {

	/**
	 * Erzeugt die Eingabemaske für die übergebene Regel.
	 */
	CompositeParameterEigenschaft2(final Composite parent, final int style, RegelUniversal regel) {
		super(parent, style, regel);
	}

	@Override
	String getKommentar() {
		// Fixed explanation shown above the mask; it names the property and the three allowed
		// comparisons.
		return "Universalregel Eigenschaft 2:\n\n" +
				"Anzeigeinhalt des Vorgängerintervalls ist \"X\" = ja/nein/beliebig\n\n";
	}

	@Override
	JaNeinBeliebig getVergleich(final UniversalEigenschaften ue) {
		// Each getter goes through getEigenschaftAnzeigenInhaltVorIntervall, so a row shows that
		// property's current comparison and content.
		return ue.getEigenschaftAnzeigenInhaltVorIntervall().getVergleich();
	}

	@Override
	WVZInhalt getAnzeigenInhalt(final UniversalEigenschaften ue) {
		return ue.getEigenschaftAnzeigenInhaltVorIntervall().getAnzeigenInhalt();
	}

	@Override
	void setVergleich(final UniversalEigenschaften ue, final JaNeinBeliebig jnb) {
		// The two setters change the comparison and the content separately; the mask decides in
		// which order it calls them.
		ue.getEigenschaftAnzeigenInhaltVorIntervall().setVergleich(jnb);
	}

	@Override
	void setAnzeigenInhalt(final UniversalEigenschaften ue, final WVZInhalt inhalt) {
		ue.getEigenschaftAnzeigenInhaltVorIntervall().setAnzeigenInhalt(inhalt);
	}
}
