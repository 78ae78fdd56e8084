// Stand-in für die Verbindung zum Datenverteiler (DaV): ein DaV im eigenen Prozess, ohne Netz. Konfiguration und
// bereits gehaltene Parameter kommen aus der Datendatei (Systemeigenschaft "dav.datei", sonst die Ressource
// /dav-daten.txt); alles Weitere wird für die Laufzeit im Speicher gehalten.
package de.aldenor.dav.daf.main;

import de.aldenor.dav.daf.main.config.Aspect;
import de.aldenor.dav.daf.main.config.AttributeGroup;
import de.aldenor.dav.daf.main.config.DataModel;
import de.aldenor.dav.daf.main.config.SystemObject;
import de.aldenor.dav.daf.main.config.SystemObjectType;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Verbindung zum Datenverteiler; zugleich dessen Datenmodell. Empfänger erhalten Daten synchron im Thread des Senders.
 */
public class ClientDavConnection implements ClientDavInterface, DataModel {

	/** Alle Objekte der Konfiguration je Pid. */
	final Map<String, DavObjekt> _objekte = new HashMap<>();

	/** Zustandstabellen je Attributname: Kode → Name des Zustands. */
	final Map<String, Map<Integer, String>> _zustaende = new HashMap<>();

	/** Aktueller Datensatz je (Objekt, Attributgruppe, Aspekt). */
	private final Map<List<SystemObject>, ResultData> _aktuell = new ConcurrentHashMap<>();

	/** Angemeldete Empfänger je (Objekt, Attributgruppe, Aspekt). */
	private final Map<List<SystemObject>, List<ClientReceiverInterface>> _empfaenger = new ConcurrentHashMap<>();

	/** Angemeldeter Sender je (Objekt, Attributgruppe, Aspekt). */
	private final Map<List<SystemObject>, ClientSenderInterface> _sender = new ConcurrentHashMap<>();

	/**
	 * Verbindet und lädt die Datendatei.
	 */
	public ClientDavConnection() {
		final String datei = System.getProperty("dav.datei");
		try (InputStream ein = datei != null ? new FileInputStream(datei)
				: ClientDavConnection.class.getResourceAsStream("/dav-daten.txt")) {
			new DatenDatei(this).lese(new BufferedReader(new InputStreamReader(ein, StandardCharsets.UTF_8)));
		}
		catch (final IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	@Override
	public DataModel getDataModel() {
		return this;
	}

	@Override
	public SystemObject getObject(final String pid) {
		return _objekte.get(pid);
	}

	@Override
	public AttributeGroup getAttributeGroup(final String pid) {
		return _objekte.get(pid);
	}

	@Override
	public Aspect getAspect(final String pid) {
		return _objekte.get(pid);
	}

	@Override
	public SystemObjectType getType(final String pid) {
		return _objekte.get(pid);
	}

	@Override
	public Data createData(final AttributeGroup atg) {
		return new DatenKnoten(null, _zustaende);
	}

	@Override
	public void subscribeReceiver(final ClientReceiverInterface receiver, final SystemObject object,
			final DataDescription dataDescription, final ReceiverRole role) {
		final List<SystemObject> schluessel = schluessel(object, dataDescription.getAttributeGroup(),
				dataDescription.getAspect());
		_empfaenger.computeIfAbsent(schluessel, s -> new CopyOnWriteArrayList<>()).add(receiver);
		final ResultData aktuell = _aktuell.get(schluessel);
		receiver.update(new ResultData[] {
				aktuell != null ? aktuell : new ResultData(object, dataDescription, System.currentTimeMillis(), null) });
	}

	@Override
	public void subscribeSender(final ClientSenderInterface sender, final SystemObject object,
			final DataDescription dataDescription, final SenderRole role) throws OneSubscriptionPerSendData {
		final List<SystemObject> schluessel = schluessel(object, dataDescription.getAttributeGroup(),
				dataDescription.getAspect());
		if (_sender.putIfAbsent(schluessel, sender) != null) {
			throw new OneSubscriptionPerSendData("Schon ein Sender angemeldet: " + schluessel);
		}
	}

	@Override
	public void unsubscribeSender(final ClientSenderInterface sender, final SystemObject object,
			final DataDescription dataDescription) {
		_sender.remove(schluessel(object, dataDescription.getAttributeGroup(), dataDescription.getAspect()), sender);
	}

	/**
	 * Eine Kopie der Daten wird der aktuelle Datensatz. Was unter asp.parameterVorgabe gesendet wird, wird wie beim
	 * Parameterserver auch der aktuelle Datensatz unter asp.parameterSoll.
	 */
	@Override
	public void sendData(final ResultData result) {
		final AttributeGroup atg = result.getDataDescription().getAttributeGroup();
		final Aspect aspekt = result.getDataDescription().getAspect();
		if (!_sender.containsKey(schluessel(result.getObject(), atg, aspekt))) {
			throw new IllegalStateException("Kein Sender angemeldet: " + result.getObject() + ", " + atg + ", " + aspekt);
		}
		final Data daten = result.hasData() ? ((DatenKnoten) result.getData()).kopie() : null;
		verteile(new ResultData(result.getObject(), result.getDataDescription(), result.getDataTime(), daten));
		if (aspekt != null && aspekt == getAspect("asp.parameterVorgabe")) {
			verteile(new ResultData(result.getObject(), new DataDescription(atg, getAspect("asp.parameterSoll")),
					result.getDataTime(), daten));
		}
	}

	private void verteile(final ResultData result) {
		final List<SystemObject> schluessel = schluessel(result.getObject(),
				result.getDataDescription().getAttributeGroup(), result.getDataDescription().getAspect());
		_aktuell.put(schluessel, result);
		for (final ClientReceiverInterface empfaenger : _empfaenger.getOrDefault(schluessel, List.of())) {
			empfaenger.update(new ResultData[] { result });
		}
	}

	/** Der Datenbaum der Parameterdaten aus der Datendatei; legt den Datensatz beim ersten Aufruf an. */
	DatenKnoten gehalteneDaten(final SystemObject objekt, final AttributeGroup atg, final Aspect aspekt) {
		return (DatenKnoten) _aktuell.computeIfAbsent(schluessel(objekt, atg, aspekt),
				s -> new ResultData(objekt, new DataDescription(atg, aspekt), System.currentTimeMillis(),
						new DatenKnoten(null, _zustaende))).getData();
	}

	private static List<SystemObject> schluessel(final SystemObject objekt, final AttributeGroup atg,
			final Aspect aspekt) {
		return Arrays.asList(objekt, atg, aspekt);
	}
}
