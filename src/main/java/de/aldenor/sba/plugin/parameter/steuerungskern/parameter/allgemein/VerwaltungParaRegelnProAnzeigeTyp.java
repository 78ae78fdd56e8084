package de.aldenor.sba.plugin.parameter.steuerungskern.parameter.allgemein;

import de.aldenor.buv.rw.rw.dav.DaVVerbindung;
import de.aldenor.dav.daf.main.ClientDavInterface;
import de.aldenor.dav.daf.main.Data;
import de.aldenor.dav.daf.main.config.SystemObject;

import java.util.Iterator;
import java.util.Map;

/**
 * Verwaltet die Parameter einer Art, deren Regeln pro Anzeigetyp fuer die Anlage, je Anzeigequerschnitt und je
 * Anzeige gelten: jedes Feld AnlageRegeln und Parameter hat Elemente {AnzeigeTyp, Regeln[]}.
 *
 * @param <L> Klasse der Regelliste eines Anzeigetyps
 * @param <T> Klasse der Regeln pro Anzeigetyp
 */
public abstract class VerwaltungParaRegelnProAnzeigeTyp<L extends ListeMitRegelnBasis<?>, T extends RegelnProAnzeigeTypBasis<L>>
		extends VerwaltungParaBasis<T> implements VerwaltungRegeln<T> {

	/**
	 * @param pidAtg Pid der Attributgruppe
	 * @param pidDefaultAspekt Pid des Defaultaspekts
	 */
	protected VerwaltungParaRegelnProAnzeigeTyp(String pidAtg, String pidDefaultAspekt) {
		super(pidAtg, pidDefaultAspekt);
	}

	@Override
	protected void auswerteRegeln(T regeln, Data.Array array) {
		for (int i = 0; i < array.getLength(); i++) {
			final Data daten = array.getItem(i);
			final L liste = regeln.neueListe();
			liste.auswerteAttributgruppe(daten, getSchaltgrundAllgemein());
			regeln.addParameter(daten.getReferenceValue("AnzeigeTyp").getSystemObject(), liste);
		}
	}

	/**
	 * Erzeugt den Datensatz aus den aktuellen Parametern; Anzeigetypen, Anzeigequerschnitte und Anzeigen ohne Regeln
	 * entfallen dabei.
	 *
	 * @return Datensatz, null ohne Verbindung
	 */
	public Data getData() {
		final ClientDavInterface connection = DaVVerbindung.getInstanz().getDaVVerbindung();
		if (connection == null) {
			return null;
		}
		final Data data = connection.createData(connection.getDataModel().getAttributeGroup(getPidAtg()));
		synchronized (m_mutex) {
			data.getReferenceValue("SchaltgrundAllgemein").setSystemObject(getSchaltgrundAllgemein());
			bereinige(getParameterAnlage());
			schreibeRegeln(getParameterAnlage(), data.getArray("AnlageRegeln"));
			schreibeObjekte(getParameterProAnzeigeQuerschnitt(), data.getArray("AnzeigeQuerschnitt"), "AnzeigeQuerschnitt");
			schreibeObjekte(getParameterProAnzeige(), data.getArray("Anzeige"), "Anzeige");
		}
		return data;
	}

	/**
	 * Schreibt die Objekte mit Regeln als Feld von Elementen {objekt, Parameter[]}; die ohne entfernt es.
	 */
	private void schreibeObjekte(Map<SystemObject, T> map, Data.Array array, String objekt) {
		for (Iterator<T> it = map.values().iterator(); it.hasNext();) {
			if (bereinige(it.next())) {
				it.remove();
			}
		}
		array.setLength(map.size());
		int i = 0;
		for (Map.Entry<SystemObject, T> entry : map.entrySet()) {
			final Data daten = array.getItem(i++);
			daten.getReferenceValue(objekt).setSystemObject(entry.getKey());
			schreibeRegeln(entry.getValue(), daten.getArray("Parameter"));
		}
	}

	/**
	 * Schreibt die Regeln als Feld von Elementen {AnzeigeTyp, Regeln[]}.
	 */
	private void schreibeRegeln(T regeln, Data.Array array) {
		array.setLength(regeln.getParameter().size());
		int i = 0;
		for (Map.Entry<SystemObject, L> entry : regeln.getParameter().entrySet()) {
			final Data daten = array.getItem(i++);
			daten.getReferenceValue("AnzeigeTyp").setSystemObject(entry.getKey());
			entry.getValue().erzeugeAttributgruppe(daten);
		}
	}

	/**
	 * Entfernt die Anzeigetypen ohne Regeln.
	 *
	 * @return ob keiner bleibt
	 */
	private static boolean bereinige(RegelnProAnzeigeTypBasis<? extends ListeMitRegelnBasis<?>> regeln) {
		for (Iterator<? extends ListeMitRegelnBasis<?>> it = regeln.getParameter().values().iterator(); it.hasNext();) {
			if (it.next().getParameter().isEmpty()) {
				it.remove();
			}
		}
		return regeln.getParameter().isEmpty();
	}
}
