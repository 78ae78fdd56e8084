/*
 * Holds one display content setting: a referenced content object, blink flag and rate, a list of
 * graphics, a change text and a dynamic change text. auswerteAttributgruppe fills it from
 * attribute group data, the erzeugeAttributgruppe variants write it back, isInhaltlichGleich
 * compares two settings and getCopy duplicates one. isBeliebig, isBeibehalten and isDunkel are
 * answered by the VerwaltungWvzInhalte singleton from the content's pid.
 */
package de.aldenor.sba.plugin.parameter.steuerungskern.daten;

import de.aldenor.buv.rw.rw.dav.DaVVerbindung;
import de.aldenor.dav.daf.main.ClientDavConnection;
import de.aldenor.dav.daf.main.ClientDavInterface;
import de.aldenor.dav.daf.main.Data;
import de.aldenor.dav.daf.main.config.ConfigurationObject;
import de.aldenor.dav.daf.main.config.DataModel;
import de.aldenor.dav.daf.main.config.SystemObject;
import de.aldenor.sba.plugin.parameter.steuerungskern.konfig.VerwaltungWvzInhalte;

import java.util.Vector;

public class WVZInhalt {

	/**
	 * When null, toString and isInhaltlichGleich look at the other fields; when set, they look at
	 * this reference alone.
	 */
	private SystemObject m_anzeigenInhalt;

	private boolean m_blinken = false;
	private float m_blinkTakt = 0.0f;

	private Vector<SystemObject> m_grafikDarstellungen = new Vector<SystemObject>();

	private SystemObject m_wechselText;

	/**
	 * Starts as an empty instance, so the comparison and auswerteAttributgruppe can use it without
	 * a null check unless a caller sets null.
	 */
	private DynamischerWechselText m_dynamischerWechselText = new DynamischerWechselText();

	private String m_pid;

	public WVZInhalt() {
	}

	/**
	 * Resolves the pid in the connection's data model; a miss is printed to stderr and leaves the
	 * content null while the pid stays. With a null connection only the pid is kept.
	 */
	public WVZInhalt(final ClientDavConnection connection, String pid) {
		m_pid = pid;

		if (connection != null) {

			final DataModel dataModel = connection.getDataModel();
			final ConfigurationObject co = (ConfigurationObject) dataModel.getObject(pid);
			if (co == null) {
				System.err.println("Kein Konfigurationsobjekt für Pid " + pid + " gefunden !");
			}
			m_anzeigenInhalt = co;
		}
	}

	/**
	 * Keeps the pid of so in every case, but stores so itself only while the shared connection
	 * exists.
	 */
	public WVZInhalt(SystemObject so) {

		m_pid = so.getPid();

		final ClientDavInterface connection = DaVVerbindung.getInstanz().getDaVVerbindung();
		if (connection != null) {
			m_anzeigenInhalt = so;
		}
	}

	/**
	 * Does nothing for a null pid; otherwise it uses the shared connection and stores only the
	 * resolved object, leaving m_pid null so getPid falls back to that object's pid.
	 */
	public WVZInhalt(String pid) {

		if (pid == null) {
			return;
		}

		final ClientDavInterface connection = DaVVerbindung.getInstanz().getDaVVerbindung();

		final DataModel dataModel = connection.getDataModel();
		final ConfigurationObject co = (ConfigurationObject) dataModel.getObject(pid);
		m_anzeigenInhalt = co;
	}

	public SystemObject getAnzeigenInhalt() {
		return m_anzeigenInhalt;
	}

	/**
	 * Keeps m_pid in step with the new object; passing null clears the content but leaves the old
	 * pid.
	 */
	public void setAnzeigenInhalt(SystemObject anzeigenInhalt) {
		m_anzeigenInhalt = anzeigenInhalt;
		if (anzeigenInhalt != null) {
			m_pid = anzeigenInhalt.getPid();
		}
	}

	public boolean isBlinken() {
		return m_blinken;
	}

	public void setBlinken(boolean blinken) {
		m_blinken = blinken;
	}

	public float getBlinkTakt() {
		return m_blinkTakt;
	}

	public void setBlinkTakt(float blinkTakt) {
		m_blinkTakt = blinkTakt;
	}

	/**
	 * Returns a snapshot, so a caller iterating it is unaffected when auswerteAttributgruppe
	 * clears and refills the list.
	 */
	public Vector<SystemObject> getGrafikDarstellungen() {
		Vector<SystemObject> v = new Vector<SystemObject>();
		synchronized (m_grafikDarstellungen) {
			for (SystemObject o : m_grafikDarstellungen) {
				v.add(o);
			}
			return v;
		}
	}

	public void setGrafikDarstellungen(Vector<SystemObject> grafikDarstellungen) {
		synchronized (m_grafikDarstellungen) {
			m_grafikDarstellungen = grafikDarstellungen;
		}
	}

	public SystemObject getWechselText() {
		return m_wechselText;
	}

	public void setWechselText(SystemObject wechselText) {
		this.m_wechselText = wechselText;
	}

	public DynamischerWechselText getDynamischerWechselText() {
		return m_dynamischerWechselText;
	}

	public void setDynamischerWechselText(DynamischerWechselText dynamischerWechselText) {
		this.m_dynamischerWechselText = dynamischerWechselText;
	}

	/**
	 * Blinken becomes true only for the text Ja in any case, and the graphics are rebuilt in array
	 * order under the lock. The dynamic change text is filled into the existing instance, which
	 * getCopy shares, so copies see the new values too.
	 */
	public void auswerteAttributgruppe(final Data data) {

		m_anzeigenInhalt = data.getReferenceValue("AnzeigeInhalt").getSystemObject();

		setBlinken(data.getItem("Blinken").asTextValue().getText().equalsIgnoreCase("Ja"));

		m_blinkTakt = (float) data.getItem("Blinktakt").asUnscaledValue().floatValue();

		synchronized (m_grafikDarstellungen) {
			m_grafikDarstellungen.clear();

			Data.ReferenceArray grafik = data.getReferenceArray("GrafikDarstellungen");
			int anzahl = grafik.getLength();

			for (int x = 0; x < anzahl; ++x) {
				SystemObject o = grafik.getSystemObject(x);
				m_grafikDarstellungen.add(o);
			}
		}

		m_wechselText = data.getReferenceValue("Wechseltext").getSystemObject();

		final Data dynWechselText = data.getItem("DynamischerWechseltext");

		m_dynamischerWechselText.auswerteAttributGruppe(dynWechselText);
	}

	@Override
	public String toString() {
		String s = "";

		// Without a content object the full state is listed; with one, only its name is shown.
		if (getAnzeigenInhalt() == null) {
			s += "Anzeigeninhalt: null\n";
			s += "Blinken:        " + isBlinken() + "\n";
			s += "Blinktakt:      " + getBlinkTakt() + "\n";

			s += "Grafikdarstellung:\n";
			for (final SystemObject o : getGrafikDarstellungen()) {
				s += "-" + o.getPid() + "\n";
			}

			s += "Wechseltext:    " + getWechselText() + "\n";

			s += m_dynamischerWechselText.toString();
		} else {
			s += "Anzeigeninhalt: " + getAnzeigenInhalt().getName() + "\n";
		}
		return s;
	}

	
	/**
	 * Compares references by identity and never looks at Blinken or Blinktakt. If either side has
	 * a content object, only that reference decides. Otherwise a non-empty graphics list on either
	 * side decides alone, element by element, so [a, b] against [b, a] is false. With no graphics,
	 * differing change texts give false, equal non-null ones give true, and two null ones pass the
	 * decision to the dynamic change texts.
	 */
	public boolean isInhaltlichGleich(WVZInhalt vgl) {
		if (vgl == null) {
			return false;
		}

		if (getAnzeigenInhalt() == null && vgl.getAnzeigenInhalt() == null) {

			if (getGrafikDarstellungen().size() <= 0 && vgl.getGrafikDarstellungen().size() <= 0) {
		    
				if (getWechselText() == null && vgl.getWechselText() == null) {
					// Two empty text definition lists count as equal without asking
					// DynamischerWechselText.
					if (getDynamischerWechselText().getTextDefinition().size() <= 0 && vgl.getDynamischerWechselText().getTextDefinition().size() <= 0) {
						return true;
					}
					
					DynamischerWechselText wt1 = getDynamischerWechselText();
					DynamischerWechselText wt2 = vgl.getDynamischerWechselText();
					
					if (!wt1.isInhaltlichGleich(wt2)) {
						return false;
					}
					
					return true;
				} else if (getWechselText() != vgl.getWechselText()) {
					return false;
				}

				return true;
			} else {

				Vector<SystemObject> gd1 = getGrafikDarstellungen();
				Vector<SystemObject> gd2 = vgl.getGrafikDarstellungen();

				if (gd1.size() != gd2.size()) {
					return false;
				}

				for (int i = 0; i < gd1.size(); i++) {
					if (gd1.get(i) != gd2.get(i))
						return false;
				}
				return true;
			}
		} else {
			if (getAnzeigenInhalt() != vgl.getAnzeigenInhalt()) {
				return false;
			}
		}

		return true;
	}

	/**
	 * False without a content object; otherwise the singleton decides by the content's pid.
	 */
	public boolean isBeliebig() {

		if (this.getAnzeigenInhalt() != null) {
			return VerwaltungWvzInhalte.getInstance().isBeliebig(getAnzeigenInhalt().getPid());
		} else {
			return false;
		}
	}

	/**
	 * Same pattern as isBeliebig: false without content, otherwise decided by pid.
	 */
	public boolean isBeibehalten() {

		if (this.getAnzeigenInhalt() != null) {
			return VerwaltungWvzInhalte.getInstance().isBeibehalten(getAnzeigenInhalt().getPid());
		} else {
			return false;
		}
	}

	/**
	 * An explicit pid wins; without one the content's pid is used, and with neither the result is
	 * null.
	 */
	public String getPid() {
		if (m_pid == null && getAnzeigenInhalt() != null) {
			return getAnzeigenInhalt().getPid();
		}

		return m_pid;
	}

	public void setPid(String pid) {
		m_pid = pid;
	}

	/**
	 * Writes only when content is set and its pid resolves in the connection's data model;
	 * otherwise data is left untouched. Content, blink flag and rate come from this object, while
	 * graphics, change text and dynamic text are written empty, with alignment -1, whatever this
	 * object holds.
	 */
	public void erzeugeAttributgruppe(final ClientDavConnection connection, final Data data) {
		SystemObject inhalt = getAnzeigenInhalt();
		if (inhalt != null) {
			final DataModel dataModel = connection.getDataModel();
			final ConfigurationObject co = (ConfigurationObject) dataModel.getObject(inhalt.getPid());
			if (co != null) {
				data.getReferenceValue("AnzeigeInhalt").setSystemObject(co);
				
				if (isBlinken()) {
					data.getTextValue("Blinken").setText("Ja");
				} else {
					data.getTextValue("Blinken").setText("Nein");
				}
				
				data.getUnscaledValue("Blinktakt").set(getBlinkTakt());

				final Data.Array grafikDarstellung = data.getArray("GrafikDarstellungen");
				grafikDarstellung.setLength(0);

				data.getReferenceValue("Wechseltext").setSystemObject(null);

				final Data dynamischerWechseltext = data.getItem("DynamischerWechseltext");

				dynamischerWechseltext.getReferenceValue("Font")
				                      .setSystemObject(null);

				dynamischerWechseltext.getUnscaledValue("TextAusrichtung").set(-1);

				final Data.Array textDefinition = dynamischerWechseltext.getArray("Textdefinition");

				textDefinition.setLength(0);
			}
		}
	}
	
	/**
	 * Same output as the other variant but without the lookup, so the content reference is written
	 * as held, null included.
	 */
	public void erzeugeAttributgruppe(final Data data) {

			data.getReferenceValue("AnzeigeInhalt").setSystemObject(getAnzeigenInhalt());
			
			if (isBlinken()) {
				data.getTextValue("Blinken").setText("Ja");
			} else {
				data.getTextValue("Blinken").setText("Nein");
			}
			
			data.getUnscaledValue("Blinktakt").set(getBlinkTakt());


			final Data.Array grafikDarstellung = data.getArray("GrafikDarstellungen");
			grafikDarstellung.setLength(0);

			data.getReferenceValue("Wechseltext").setSystemObject(null);

			final Data dynamischerWechseltext = data.getItem("DynamischerWechseltext");

			dynamischerWechseltext.getReferenceValue("Font")
			                      .setSystemObject(null);

			dynamischerWechseltext.getUnscaledValue("TextAusrichtung").set(-1);

			final Data.Array textDefinition = dynamischerWechseltext.getArray("Textdefinition");

			textDefinition.setLength(0);
	}
	

	/**
	 * Graphics are copied as a snapshot, but referenced objects and the dynamic change text are
	 * shared. The pid comes only via setAnzeigenInhalt, so a source with a pid but no content
	 * yields a copy whose getPid is null.
	 */
	public WVZInhalt getCopy() {
		WVZInhalt copy = new WVZInhalt();

		copy.setAnzeigenInhalt(this.getAnzeigenInhalt());

		copy.setBlinken(this.isBlinken());

		copy.setBlinkTakt(this.getBlinkTakt());

		copy.setGrafikDarstellungen(this.getGrafikDarstellungen());

		copy.setWechselText(this.getWechselText());

		copy.setDynamischerWechselText(this.getDynamischerWechselText());

		return copy;
	}

	/**
	 * Answered like isBeliebig, by pid, and false without content.
	 */
	public boolean isDunkel() {
		if (this.getAnzeigenInhalt() != null) {
			return VerwaltungWvzInhalte.getInstance()
			                           .isDunkel(getAnzeigenInhalt().getPid());
		} else {
			return false;
		}
	}

}
