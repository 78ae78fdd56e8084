/*
 * Holds one end-combination rule: a switching reason, a priority for each of the display elements
 * A and B, the list of display contents per element, and the requested content per element. Both
 * constructors resolve the WZG_A and WZG_B system objects from the data model of the DaV
 * connection, so that connection must exist before any rule is created. Rules are filled either by
 * the setters or from a data record through auswerteAttributgruppe. toString renders all fields as
 * text. The setters store the given references as they are, so a rule can share its lists with
 * whoever built it.
 */
package de.aldenor.sba.plugin.parameter.steuerungskern.parameter.laengsquerabgleich.zusammenfassungEnde;

import de.aldenor.buv.rw.rw.dav.DaVVerbindung;
import de.aldenor.dav.daf.main.Data;
import de.aldenor.dav.daf.main.config.Aspect;
import de.aldenor.dav.daf.main.config.SystemObject;
import de.aldenor.sba.plugin.parameter.steuerungskern.daten.WVZInhalt;
import de.aldenor.sba.plugin.parameter.steuerungskern.projektspezifischeEinstellungen.AnzeigeElementTyp;
import de.aldenor.sba.plugin.parameter.steuerungskern.tools.Tools;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * <code>RegelZusammenfassungEnde</code> Parameter ueber die Prioritaet des "Zusammenfassung Ende von ..."
 *
 */
public class RegelZusammenfassungEnde
{
	private Aspect m_schaltgrundRegel;

	/**
	 * These two objects have no setters, so they are fixed by the constructor.
	 */
	private SystemObject m_anzeigeTypA;
	private SystemObject m_anzeigeTypB;

	private int m_prioritaetA;
	private int m_prioritaetB;

	private List<WVZInhalt> m_anzeigenInhaltA = new ArrayList<WVZInhalt>();
	private List<WVZInhalt> m_anzeigenInhaltB = new ArrayList<WVZInhalt>();

	private WVZInhalt m_angeforderterInhaltA;
	private WVZInhalt m_angeforderterInhaltB;

	/**
	 * Until set, the priorities are 0, the content lists are empty, and the switching reason and
	 * requested contents are null.
	 */
	public RegelZusammenfassungEnde()
	{
		m_anzeigeTypA = DaVVerbindung.getInstanz().getDaVVerbindung()
				.getDataModel().getObject(AnzeigeElementTyp.WZG_A.getPid());

		m_anzeigeTypB = DaVVerbindung.getInstanz().getDaVVerbindung()
				.getDataModel().getObject(AnzeigeElementTyp.WZG_B.getPid());
	}

	public RegelZusammenfassungEnde(Aspect schaltgrund, List<WVZInhalt> anzeigenInhaltA, List<WVZInhalt> anzeigenInhaltB,
			WVZInhalt angeforderterInhaltA, WVZInhalt angeforderterInhaltB, int prioritaetA, int prioritaetB)
	{
		m_anzeigeTypA = DaVVerbindung.getInstanz().getDaVVerbindung()
				.getDataModel().getObject(AnzeigeElementTyp.WZG_A.getPid());

		m_anzeigeTypB = DaVVerbindung.getInstanz().getDaVVerbindung()
				.getDataModel().getObject(AnzeigeElementTyp.WZG_B.getPid());

		m_schaltgrundRegel = schaltgrund;

		m_anzeigenInhaltA = anzeigenInhaltA;
		m_anzeigenInhaltB = anzeigenInhaltB;

		m_angeforderterInhaltA = angeforderterInhaltA;
		m_angeforderterInhaltB = angeforderterInhaltB;

		m_prioritaetA = prioritaetA;
		m_prioritaetB = prioritaetB;
	}

	public void auswerteAttributgruppe(Data data, Aspect schaltgrundAllgemein)
	{
		// A missing reference in the record falls back to the general switching reason passed in
		// by the caller.
		m_schaltgrundRegel = (Aspect) data.getReferenceValue("SchaltgrundRegel").getSystemObject();
		if (m_schaltgrundRegel == null){
			m_schaltgrundRegel = schaltgrundAllgemein;
		}

		// The raw unscaled numbers are taken directly, with no scaling applied to them.
		m_prioritaetA = (int) data.getUnscaledValue("PrioritätA").intValue();
		m_prioritaetB = (int) data.getUnscaledValue("PrioritätB").intValue();


		// The list is cleared in place. If a setter stored a caller's list here, that list is
		// emptied and refilled as well.
		m_anzeigenInhaltA.clear();
		Data.Array arrayA = data.getArray("AnzeigeinhaltTypA");
		for (int i = 0; i < arrayA.getLength(); i++)
		{
			WVZInhalt wi = new WVZInhalt();
			wi.auswerteAttributgruppe(arrayA.getItem(i));
			m_anzeigenInhaltA.add(wi);
		}

		m_anzeigenInhaltB.clear();
		Data.Array arrayB = data.getArray("AnzeigeinhaltTypB");
		for (int i = 0; i < arrayB.getLength(); i++)
		{
			WVZInhalt wi = new WVZInhalt();
			wi.auswerteAttributgruppe(arrayB.getItem(i));
			m_anzeigenInhaltB.add(wi);
		}

		// New content objects replace the old references, so earlier getter results keep their
		// previous values.
		m_angeforderterInhaltA = new WVZInhalt();
		m_angeforderterInhaltA.auswerteAttributgruppe(data.getItem("AngeforderterAnzeigeInhaltA"));

		m_angeforderterInhaltB = new WVZInhalt();
		m_angeforderterInhaltB.auswerteAttributgruppe(data.getItem("AngeforderterAnzeigeInhaltB"));

	}

	@Override
	public String toString()
	{
		// The text lists the type objects, the priorities, one line per display content prefixed
		// with a dash, and both requested contents, with blank lines separating the groups.
		String s = "";

		s += "AnzeigeTypA: " + m_anzeigeTypA + "\n";
		s += "AnzeigeTypB: " + m_anzeigeTypB + "\n";

		s += "PrioritätA:  " + this.getPrioritaetA()	+ "\n";
		s += "PrioritätB:  " + this.getPrioritaetB()	+ "\n";

		s += "AnzeigeinhaltA:" + "\n";
		for (WVZInhalt wi : m_anzeigenInhaltA){
			s += "-" + Tools.getWVZInhalt(wi) + "\n";
		}
	    s += "\n";

	    s += "AnzeigeinhaltB:" + "\n";
		for (WVZInhalt wi : m_anzeigenInhaltB){
			s += "-" + Tools.getWVZInhalt(wi) + "\n";
		}
	    s += "\n";

	    // The requested contents are formatted through Tools just like the list entries, but they
	    // are not prefixed with a dash.
	    s += "AngefordertA:" + "\n" + Tools.getWVZInhalt(this.getAngeforderterInhaltA())	+ "\n";
	    s += "AngefordertB:" + "\n" + Tools.getWVZInhalt(this.getAngeforderterInhaltB())	+ "\n";

		return s;

	}

	public Aspect getSchaltgrundRegel()
	{
		return m_schaltgrundRegel;
	}

	public void setSchaltgrundRegel(Aspect schaltgrundRegel)
	{
		this.m_schaltgrundRegel = schaltgrundRegel;
	}

	public SystemObject getAnzeigeTypA()
	{
		return m_anzeigeTypA;
	}

	public SystemObject getAnzeigeTypB()
	{
		return m_anzeigeTypB;
	}

	public int getPrioritaetA()
	{
		return m_prioritaetA;
	}

	public void setPrioritaetA(int prioritaetA)
	{
		this.m_prioritaetA = prioritaetA;
	}

	public int getPrioritaetB()
	{
		return m_prioritaetB;
	}

	public void setPrioritaetB(int prioritaetB)
	{
		this.m_prioritaetB = prioritaetB;
	}

	public List<WVZInhalt> getAnzeigenInhaltA()
	{
		return m_anzeigenInhaltA;
	}

	/**
	 * The list is stored by reference, so auswerteAttributgruppe later clears and refills this
	 * same list object.
	 */
	public void setAnzeigenInhaltA(List<WVZInhalt> anzeigenInhaltA)
	{
		this.m_anzeigenInhaltA = anzeigenInhaltA;
	}

	public List<WVZInhalt> getAnzeigenInhaltB()
	{
		return m_anzeigenInhaltB;
	}

	public void setAnzeigenInhaltB(List<WVZInhalt> anzeigenInhaltB)
	{
		this.m_anzeigenInhaltB = anzeigenInhaltB;
	}

	public WVZInhalt getAngeforderterInhaltA()
	{
		return m_angeforderterInhaltA;
	}

	public void setAngeforderterInhaltA(WVZInhalt angeforderterInhaltA)
	{
		this.m_angeforderterInhaltA = angeforderterInhaltA;
	}

	public WVZInhalt getAngeforderterInhaltB()
	{
		return m_angeforderterInhaltB;
	}

	public void setAngeforderterInhaltB(WVZInhalt angeforderterInhaltB)
	{
		this.m_angeforderterInhaltB = angeforderterInhaltB;
	}
}
