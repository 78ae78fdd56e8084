package de.aldenor.sba.plugin.parameter.steuerungskern.parameter.laengsquerabgleich.monotonie;

import de.aldenor.buv.rw.rw.dav.DaVVerbindung;
import de.aldenor.dav.daf.main.ClientDavInterface;
import de.aldenor.dav.daf.main.Data;
import de.aldenor.dav.daf.main.config.SystemObject;

import java.util.HashMap;

/**
 * Verwaltet die Parameter der Regeln fuer die Monotonie in den Parametern fuer den
 * Laengs-/Querabgleich (atg.sswSbaMonotonie): Regeln pro Anzeigetyp der Anlage (AnlageRegeln), je
 * Anzeigequerschnitt (AnzeigeQuerschnittRegeln) und je Anzeige (Parameter).
 */
public class VerwaltungParaMonotonie extends AbstrakteVerwaltungPara<RegelnProAnzeigeTyp> {

	/** Singleton */
	private static VerwaltungParaMonotonie _instance;

	/** Pid des Defaultaspekts */
	public static String _pidDefaultAspekt = "asp.sswSbaMonotonie";

	private VerwaltungParaMonotonie() {
		super("atg.sswSbaMonotonie", _pidDefaultAspekt, "AnzeigeQuerschnittRegeln", "Parameter");
	}

	/**
	 * @return Instanz dieser Klasse
	 */
	public static synchronized VerwaltungParaMonotonie getInstance() {
		if (_instance == null) {
			_instance = new VerwaltungParaMonotonie();
		}
		return _instance;
	}

	@Override
	protected RegelnProAnzeigeTyp neueRegeln() {
		return new RegelnProAnzeigeTyp();
	}

	/**
	 * Sammelt alle Parameter in einem Datensatz zum Versenden; Anzeigequerschnitte und Anzeigen
	 * ohne Regeln werden vorher entfernt.
	 *
	 * @return der Datensatz oder null ohne Verbindung zum DaV
	 */
	public Data getData() {
		ClientDavInterface connection = DaVVerbindung.getInstanz().getDaVVerbindung();
		if (connection == null) {
			return null;
		}
		synchronized (m_mutex) {
			bereinige(getParameterProAnzeigeQuerschnitt());
			bereinige(getParameterProAnzeige());
			Data data = connection.createData(connection.getDataModel().getAttributeGroup(getPidAtg()));
			data.getReferenceValue("SchaltgrundAllgemein").setSystemObject(getSchaltgrundAllgemein());
			getParameterAnlage().erzeugeAttributgruppe(data.getArray("AnlageRegeln"));
			RegelnProAnzeigeTyp.schreibeFeld(data.getArray(AQ), getParameterProAnzeigeQuerschnitt(), AQ,
					(regeln, daten) -> regeln.erzeugeAttributgruppe(daten.getArray(_nameAqRegeln)));
			RegelnProAnzeigeTyp.schreibeFeld(data.getArray(ANZEIGE), getParameterProAnzeige(), ANZEIGE,
					(regeln, daten) -> regeln.erzeugeAttributgruppe(daten.getArray(_nameAnzeigeRegeln)));
			return data;
		}
	}

	/**
	 * Entfernt die Anzeigetypen ohne Regeln und danach die Objekte ohne Regeln.
	 *
	 * @param map Regeln pro Objekt
	 */
	private static void bereinige(HashMap<SystemObject, RegelnProAnzeigeTyp> map) {
		map.values().forEach(RegelnProAnzeigeTyp::bereinigeParameter);
		map.values().removeIf(regeln -> regeln.getParameter().isEmpty());
	}
}
