// Stand-in für die Datensätze des Datenverteilers (DaV): ein Knoten des Datenbaums, der ohne Definition der
// Attributgruppe beim ersten Zugriff entsteht. Derselbe Knoten dient als Datensatz, Feld, Referenz, Text und Zahl.
package de.aldenor.dav.daf.main;

import de.aldenor.dav.daf.main.config.SystemObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Ein Attribut mit Namen: es hält Unterattribute, Feldelemente oder einen Wert (Text, Zahl oder Systemobjekt).
 */
final class DatenKnoten implements Data, Data.Array, Data.ReferenceArray, Data.ReferenceValue, Data.TextValue,
		Data.NumberValue {

	private final String _name;

	/** Zustandstabellen je Attributname: Kode → Name des Zustands. */
	private final Map<String, Map<Integer, String>> _zustaende;

	private final Map<String, DatenKnoten> _unterattribute = new LinkedHashMap<>();

	private final List<DatenKnoten> _feld = new ArrayList<>();

	private Object _wert;

	DatenKnoten(final String name, final Map<String, Map<Integer, String>> zustaende) {
		_name = name;
		_zustaende = zustaende;
	}

	/** Eine tiefe Kopie dieses Knotens. */
	DatenKnoten kopie() {
		final DatenKnoten kopie = new DatenKnoten(_name, _zustaende);
		_unterattribute.forEach((name, knoten) -> kopie._unterattribute.put(name, knoten.kopie()));
		_feld.forEach(knoten -> kopie._feld.add(knoten.kopie()));
		kopie._wert = _wert;
		return kopie;
	}

	/** Setzt den Wert: String, Integer, Float oder SystemObject. */
	void setWert(final Object wert) {
		_wert = wert;
	}

	@Override
	public DatenKnoten getItem(final String name) {
		return _unterattribute.computeIfAbsent(name, n -> new DatenKnoten(n, _zustaende));
	}

	@Override
	public Array getArray(final String name) {
		return getItem(name);
	}

	@Override
	public ReferenceArray getReferenceArray(final String name) {
		return getItem(name);
	}

	@Override
	public ReferenceValue getReferenceValue(final String name) {
		return getItem(name);
	}

	@Override
	public TextValue getTextValue(final String name) {
		return getItem(name);
	}

	@Override
	public NumberValue getUnscaledValue(final String name) {
		return getItem(name);
	}

	@Override
	public TextValue asTextValue() {
		return this;
	}

	@Override
	public NumberValue asUnscaledValue() {
		return this;
	}

	/** Ohne Definition der Attributgruppe gibt es keinen Skalierungsfaktor: wie asUnscaledValue(). */
	@Override
	public NumberValue asScaledValue() {
		return this;
	}

	@Override
	public int getLength() {
		return _feld.size();
	}

	/** Kürzt das Feld oder ergänzt es um leere Elemente; die Elemente tragen den Namen des Felds. */
	@Override
	public void setLength(final int length) {
		while (_feld.size() > length) {
			_feld.remove(_feld.size() - 1);
		}
		while (_feld.size() < length) {
			_feld.add(new DatenKnoten(_name, _zustaende));
		}
	}

	@Override
	public DatenKnoten getItem(final int index) {
		return _feld.get(index);
	}

	@Override
	public SystemObject getSystemObject(final int index) {
		return getItem(index).getSystemObject();
	}

	@Override
	public ReferenceValue getReferenceValue(final int index) {
		return getItem(index);
	}

	@Override
	public SystemObject getSystemObject() {
		return _wert instanceof SystemObject ? (SystemObject) _wert : null;
	}

	@Override
	public void setSystemObject(final SystemObject object) {
		_wert = object;
	}

	/** Ein Text; eine Zahl mit Zustandstabelle als Name des Zustands, sonst als Zahl; ohne Wert "". */
	@Override
	public String getText() {
		if (_wert instanceof Number) {
			final Map<Integer, String> tabelle = _zustaende.get(_name);
			final String zustand = tabelle == null ? null : tabelle.get(((Number) _wert).intValue());
			if (zustand != null) {
				return zustand;
			}
		}
		return _wert == null ? "" : _wert.toString();
	}

	@Override
	public void setText(final String text) {
		_wert = text;
	}

	private Number zahl() {
		return _wert instanceof Number ? (Number) _wert : Integer.valueOf(0);
	}

	@Override
	public int intValue() {
		return zahl().intValue();
	}

	@Override
	public long longValue() {
		return zahl().longValue();
	}

	@Override
	public float floatValue() {
		return zahl().floatValue();
	}

	@Override
	public void set(final int value) {
		_wert = value;
	}

	@Override
	public void set(final float value) {
		_wert = value;
	}

	/** Der Inhalt als Text: Unterattribute als {Name=...}, Feldelemente als [...], Referenzen als Pid. */
	@Override
	public String toString() {
		if (!_unterattribute.isEmpty()) {
			final StringBuilder sb = new StringBuilder("{");
			_unterattribute.forEach((name, knoten) -> sb.append(sb.length() > 1 ? ", " : "").append(name).append('=').append(knoten));
			return sb.append('}').toString();
		}
		if (!_feld.isEmpty()) {
			return _feld.toString();
		}
		return _wert instanceof SystemObject ? ((SystemObject) _wert).getPid() : getText();
	}
}
