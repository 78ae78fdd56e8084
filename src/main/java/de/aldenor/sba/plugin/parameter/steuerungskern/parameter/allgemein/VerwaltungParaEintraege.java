package de.aldenor.sba.plugin.parameter.steuerungskern.parameter.allgemein;

import de.aldenor.dav.daf.main.Data;
import de.aldenor.dav.daf.main.ReceiverRole;
import de.aldenor.dav.daf.main.ResultData;
import de.aldenor.dav.daf.main.config.SystemObject;
import de.aldenor.sba.plugin.parameter.steuerungskern.dav.DaVKommunikationSBA;
import de.aldenor.sba.plugin.parameter.steuerungskern.konfig.Konfig;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.function.Supplier;

/**
 * Verwaltet die Parameter einer Art, deren Regeln das Plug-in nicht auswertet: die Eintraege fuer die Anlage, je
 * Anzeigequerschnitt und je Anzeige werden so gehalten, wie sie vom DaV empfangen wurden.
 */
public class VerwaltungParaEintraege {

	/** Instanzen der Singletons je Klasse */
	private static final HashMap<Class<?>, VerwaltungParaEintraege> _instanzen = new HashMap<Class<?>, VerwaltungParaEintraege>();

	/** ATG der Parameterart */
	private final String _pidAtg;

	/** Pid des Objekts SBA-Anlage */
	private final String _pidSBA;

	/** Eintraege auf Anlagenebene */
	private final List<Data> m_parameterAnlage = new ArrayList<Data>();

	/** Map<anzeigeQuerschnitt,eintraege>. */
	private final HashMap<SystemObject, List<Data>> m_parameterProAnzeigeQuerschnitt = new HashMap<SystemObject, List<Data>>();

	/** Map<anzeige,eintraege>. */
	private final HashMap<SystemObject, List<Data>> m_parameterProAnzeige = new HashMap<SystemObject, List<Data>>();

	/** Monitor-Objekt fuer synchronized-Bloecke */
	private final Object m_mutex = new Object();

	/**
	 * Meldet sich fuer die Parameter der Attributgruppe an und uebernimmt die schon vorhandenen.
	 * @param pidAtg Pid der Attributgruppe
	 */
	protected VerwaltungParaEintraege(final String pidAtg) {
		_pidAtg = pidAtg;
		Konfig.getInstance();
		_pidSBA = Konfig.getPidSBA();

		final DaVKommunikationSBA kom = DaVKommunikationSBA.getInstanz();
		// Anmeldung fuer Parameter
		kom.addDatenArt(_pidSBA, _pidAtg, "asp.parameterSoll", ReceiverRole.receiver());
		kom.addPropertyChangeListener(new PropertyChangeListener() {
			public void propertyChange(final PropertyChangeEvent evt) {
				if (evt.getPropertyName().equals(_pidAtg)) {
					final ResultData resultData = kom.getData(_pidAtg);
					if (resultData != null)
						auswerteAttributgruppe(resultData);
				}
			}
		});
		// verarbeite initiale Parameter
		final ResultData resultData = kom.getData(_pidAtg);
		if (resultData != null)
			auswerteAttributgruppe(resultData);
	}

	/**
	 * Liefert das Singleton einer Parameterart; beim ersten Aufruf wird es erzeugt.
	 * @param klasse Klasse der Parameterart
	 * @param erzeuger erzeugt die Instanz
	 * @return Instanz.
	 */
	protected static synchronized <T extends VerwaltungParaEintraege> T instanz(final Class<T> klasse, final Supplier<T> erzeuger) {
		VerwaltungParaEintraege instanz = _instanzen.get(klasse);
		if (instanz == null) {
			instanz = erzeuger.get();
			_instanzen.put(klasse, instanz);
		}
		return klasse.cast(instanz);
	}

	/**
	 * Uebernimmt die Eintraege eines Datensatzes; ohne Daten sind danach keine vorhanden.
	 * @param dat Datensatz dieses Parameters
	 */
	private void auswerteAttributgruppe(final ResultData dat) {
		synchronized (m_mutex) {
			m_parameterAnlage.clear();
			m_parameterProAnzeigeQuerschnitt.clear();
			m_parameterProAnzeige.clear();
			if (dat.hasData()) {
				final Data data = dat.getData();
				fuegeEintraegeHinzu(data.getArray("AnlageRegeln"), m_parameterAnlage);
				auswerteObjekte(data.getArray("AnzeigeQuerschnitt"), "AnzeigeQuerschnitt", m_parameterProAnzeigeQuerschnitt);
				auswerteObjekte(data.getArray("Anzeige"), "Anzeige", m_parameterProAnzeige);
			}
		}
	}

	/**
	 * Liest ein Feld {Referenz, Parameter[]} in die Map; ein spaeteres Element desselben Objekts ersetzt ein frueheres.
	 * @param array Feld der Objekte
	 * @param referenz Name der Referenz auf das Objekt
	 * @param map Map<objekt,eintraege>
	 */
	private static void auswerteObjekte(final Data.Array array, final String referenz, final HashMap<SystemObject, List<Data>> map) {
		for (int x = 0; x < array.getLength(); x++) {
			final Data d1 = array.getItem(x);
			final List<Data> eintraege = new ArrayList<Data>();
			fuegeEintraegeHinzu(d1.getArray("Parameter"), eintraege);
			map.put(d1.getReferenceValue(referenz).getSystemObject(), eintraege);
		}
	}

	private static void fuegeEintraegeHinzu(final Data.Array array, final List<Data> eintraege) {
		for (int x = 0; x < array.getLength(); x++) {
			eintraege.add(array.getItem(x));
		}
	}

	/**
	 * Liefert die Eintraege fuer die Anlage, einen Anzeigequerschnitt oder eine Anzeige.
	 * @param so die Anlage, der Anzeigequerschnitt oder die Anzeige
	 * @return Kopie der Eintraege, leer, wenn zum Objekt keine vorhanden sind
	 */
	public List<Data> getParameter(final SystemObject so) {
		synchronized (m_mutex) {
			List<Data> eintraege = m_parameterProAnzeigeQuerschnitt.get(so);
			if (eintraege == null)
				eintraege = m_parameterProAnzeige.get(so);
			if (so.getPid().equals(_pidSBA))
				eintraege = m_parameterAnlage;
			return eintraege == null ? new ArrayList<Data>() : new ArrayList<Data>(eintraege);
		}
	}

	/**
	 * @return the parameterProAnzeigeQuerschnitt
	 */
	public HashMap<SystemObject, List<Data>> getParameterProAnzeigeQuerschnitt() {
		return m_parameterProAnzeigeQuerschnitt;
	}

	/**
	 * @return the parameterProAnzeige
	 */
	public HashMap<SystemObject, List<Data>> getParameterProAnzeige() {
		return m_parameterProAnzeige;
	}
}
