/*
 * Reuses the Eigenschaft 8 mask for the WZG type property: the choice list holds the system
 * objects of type typ.sswSbaAnzeigeTyp, the column is titled "WZG Typ", and reading and writing go
 * through getEigenschaftWzgTyp of UniversalEigenschaften.
 */
package de.aldenor.sba.plugin.parameter.steuerungskern.parameter.laengsquerabgleich.universal;

import de.aldenor.dav.daf.main.config.SystemObject;
import de.aldenor.sba.plugin.parameter.steuerungskern.parameter.laengsquerabgleich.universal.eigenschaften.UniversalEigenschaften;
import de.aldenor.sba.plugin.parameter.steuerungskern.tools.Tools;

import java.util.List;

import org.eclipse.swt.widgets.Composite;

/**
 * Eingabemaske für die Parameter der Universalregel Eigenschaft 5 (WZG Typ). Gleiche Maske wie
 * Eigenschaft 8, je Zeile ein Anzeigetyp ("undefiniert" = kein Typ) und ein Vergleich.
 */
public class CompositeParameterEigenschaft5 extends CompositeParameterEigenschaft8 {

	CompositeParameterEigenschaft5(final Composite parent, final int style, final RegelUniversal regel) {
		super(parent, style, regel);
	}

	@Override
	List<SystemObject> bestimmeMoeglicheObjekte() {
		// The selectable objects come straight from Tools.getSystemObjekte for this type pid, in
		// the order that call returns them.
		return Tools.getSystemObjekte("typ.sswSbaAnzeigeTyp");
	}

	@Override
	String getKommentar() {
		// Fixed explanation shown above the mask.
		return "Universalregel Eigenschaft 5:\n\n" + "Ist vom WZGTyp \"WZG A\" = ja/nein/beliebig\n\n";
	}

	@Override
	String getSpaltenTitel() {
		return "WZG Typ";
	}

	@Override
	JaNeinBeliebig getVergleich(final UniversalEigenschaften ue) {
		return ue.getEigenschaftWzgTyp().getVergleich();
	}

	@Override
	SystemObject getObjekt(final UniversalEigenschaften ue) {
		return ue.getEigenschaftWzgTyp().getWzgTyp();
	}

	@Override
	void setze(final UniversalEigenschaften ue, final JaNeinBeliebig jnb, final SystemObject so) {
		// setze writes the comparison and the chosen type in one call, so both values of the
		// property always change together from one row of the mask.
		ue.getEigenschaftWzgTyp().setVergleich(jnb);
		ue.getEigenschaftWzgTyp().setWzgTyp(so);
	}
}
