package de.aldenor.sba.plugin.parameter.steuerungskern.parameter.laengsquerabgleich.verdopplung;

import de.aldenor.sba.plugin.parameter.steuerungskern.parameter.laengsquerabgleich.monotonie.AbstrakteViewParameter;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;

/**
 * View, welche die empfangenen Regeln der Verdopplung fuer die Anlage, Anzeigequerschnitte oder
 * Anzeigen zeigt: ein Tab je Objekt, darin ein Tab je Anzeigetyp. Sie versendet nichts.
 */
public class ViewParameterVerdopplung extends AbstrakteViewParameter {

	/** ID der View */
	public static final String ID = "de.aldenor.sba.plugin.parameter.steuerungskern.view.ViewParameterVerdopplung";

	@Override
	protected void erzeugeButtons(Composite parent) {
		erzeugeButton(parent, "Ok", this::dispose);
		erzeugeButton(parent, "Hilfe", this::aktionHilfe);
	}

	@Override
	protected void erzeugeInhalt(Composite parent, String pid) {
		RegelnProAnzeigeTyp aktuell = VerwaltungParaVerdopplung.getInstance().getParameter(pid);
		new CompositeAnzeigeTypen(parent, SWT.NONE, aktuell, pid);
	}

	@Override
	protected void aktualisiere(Composite inhalt) {
		((CompositeAnzeigeTypen) inhalt).aktualisiereAlleFolder();
	}
}
