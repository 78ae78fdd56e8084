package de.aldenor.sba.plugin.parameter.steuerungskern.parameter.prio;

import de.aldenor.dav.daf.main.Data;
import de.aldenor.dav.daf.main.ResultData;
import de.aldenor.sba.plugin.parameter.steuerungskern.dav.DaVKommunikationSBA;
import de.aldenor.sba.plugin.parameter.steuerungskern.parameter.allgemein.VerwaltungRegeln;
import de.aldenor.sba.plugin.parameter.steuerungskern.parameter.allgemein.ViewParameterRegelnProAnzeigeTyp;

import org.eclipse.swt.widgets.Composite;

/**
 * View, welche die Priorisierung fuer die Anlage, Anzeigequerschnitte oder Anzeigen parametrieren laesst: ein Tab je
 * Objekt, darin ein Tab je Anzeigetyp.
 */
public class ViewParameterPriorisierung
		extends ViewParameterRegelnProAnzeigeTyp<RegelnProAnzeigeTyp, CompositeAnzeigeTypen> {

	/** ID der View */
	public static final String ID = "de.aldenor.sba.plugin.parameter.steuerungskern.view.ViewParameterPriorisierung";

	/** ATG der Priorisierung */
	private static final String PID_ATG = "atg.sswSbaPriorisierung";

	public ViewParameterPriorisierung() {
		super(true, false);
	}

	@Override
	protected CompositeAnzeigeTypen erzeugeInhalt(Composite parent, int style, RegelnProAnzeigeTyp aktuell,
			String pid) {
		return new CompositeAnzeigeTypen(parent, style, aktuell, pid);
	}

	@Override
	protected void aktualisiere(CompositeAnzeigeTypen inhalt) {
		inhalt.aktualisiereAlleFolder();
	}

	@Override
	protected RegelnProAnzeigeTyp getParameter(CompositeAnzeigeTypen inhalt) {
		return inhalt.getParameter();
	}

	/**
	 * @return die VerwaltungParaPriorisierung, wie die View sie braucht
	 */
	@Override
	protected VerwaltungRegeln<RegelnProAnzeigeTyp> getVerwaltung() {
		final VerwaltungParaPriorisierung verwaltung = VerwaltungParaPriorisierung.getInstance();
		return new VerwaltungRegeln<RegelnProAnzeigeTyp>() {
			public RegelnProAnzeigeTyp getParameter(String pid) {
				return verwaltung.getParameter(pid);
			}

			public void setParameter(String pid, RegelnProAnzeigeTyp regeln) {
				verwaltung.setParameter(pid, regeln);
			}

			public Data getData() {
				return verwaltung.getData();
			}

			public String getPidAtg() {
				return PID_ATG;
			}

			public void verwerfeAenderungen() {
				// Es gilt wieder, was der DaV haelt; haelt er nichts, gibt es keine Regeln.
				final ResultData gehalten = DaVKommunikationSBA.getInstanz().getData(PID_ATG);
				verwaltung.auswerteAttributgruppe(gehalten != null ? gehalten : new ResultData(null, null, 0, null));
			}
		};
	}
}
