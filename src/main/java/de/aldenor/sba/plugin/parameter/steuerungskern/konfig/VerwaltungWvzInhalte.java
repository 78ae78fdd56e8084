/*
 * Keeps one shared index of the configured sign contents (WVZ contents), so that pids, content
 * types and WVZInhalt objects can be converted into each other. Building the index needs a DaV
 * connection. For each content pid it reads the text attribute "Bildinhalt" of the configuration
 * attribute group "atg.wvzInhalt" and turns it into an AnzeigeInhaltTyp. It caches that type by
 * pid, then files it per display type into a normal list, a negated list and a reverse map from
 * content type to pid. The query methods read only these maps and the three special contents
 * (Beibehalten, Beliebig, DontCare). Exceptions are the methods that list SystemObjects and
 * getAnzeigeTypen, which re-read the display type properties each time they run.
 */
package de.aldenor.sba.plugin.parameter.steuerungskern.konfig;

import de.aldenor.buv.rw.rw.dav.DaVVerbindung;
import de.aldenor.dav.daf.main.ClientDavInterface;
import de.aldenor.dav.daf.main.Data;
import de.aldenor.dav.daf.main.config.AttributeGroup;
import de.aldenor.dav.daf.main.config.DataModel;
import de.aldenor.dav.daf.main.config.SystemObject;
import de.aldenor.sba.plugin.parameter.steuerungskern.daten.WVZInhalt;
import de.aldenor.sba.plugin.parameter.steuerungskern.dialog.AnzeigeInhaltTyp;
import de.aldenor.sba.plugin.parameter.steuerungskern.parameter.verriegelung.allgemeineVerriegelungsMatrix.InhaltMitTyp;
import de.aldenor.sba.plugin.parameter.steuerungskern.projektspezifischeEinstellungen.AnzeigeElementTyp;
import de.aldenor.sba.plugin.parameter.steuerungskern.projektspezifischeEinstellungen.AnzeigeTypEigenschaften;
import de.aldenor.sba.plugin.parameter.steuerungskern.projektspezifischeEinstellungen.DefaultEinstellungen;
import de.aldenor.sba.plugin.parameter.steuerungskern.projektspezifischeEinstellungen.EAnzeigeTypen;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;

public class VerwaltungWvzInhalte {

	/**
	 * Declared volatile so the double-checked locking in getInstance cannot hand another thread a
	 * reference to a half-built instance.
	 */
	private static volatile VerwaltungWvzInhalte _instance = null;
	/**
	 * Per display type, maps a content type to the pid of its content object. If two contents of
	 * one display type share a Bildinhalt, the later pid overwrites the earlier one. This map is
	 * written only while the instance is being built.
	 */
	private HashMap<EAnzeigeTypen, HashMap<AnzeigeInhaltTyp, String>> _zuordnungProAnzeigeTyp = new HashMap<EAnzeigeTypen, HashMap<AnzeigeInhaltTyp, String>>();
	/**
	 * Filled only by bestimmeBildInhalt, and only for pids whose Bildinhalt text resolved to a
	 * known content type. Every is-check and default lookup below reads from this map.
	 */
	private ConcurrentHashMap<String, AnzeigeInhaltTyp> _zuordnungPidWvzInhaltZuBildInhalt = new ConcurrentHashMap<String, AnzeigeInhaltTyp>();
	/**
	 * The non-negated content types of each display type, kept in configuration order.
	 * getAnzeigeInhaltTypen appends them after the optional special entries.
	 */
	private ConcurrentHashMap<EAnzeigeTypen, Vector<AnzeigeInhaltTyp>> _zuordnungNormal = new ConcurrentHashMap<EAnzeigeTypen, Vector<AnzeigeInhaltTyp>>();
	private ConcurrentHashMap<EAnzeigeTypen, Vector<AnzeigeInhaltTyp>> _zuordnungNegiert = new ConcurrentHashMap<EAnzeigeTypen, Vector<AnzeigeInhaltTyp>>();
	/**
	 * Set once during construction, either from the configuration or from the default settings.
	 */
	private Vector<AnzeigeTypEigenschaften> _anzeigeTypenEigenschaften;
	/**
	 * Each special pid and its WVZInhalt stay null when the matching special object is missing
	 * from the configuration.
	 */
	private String _pidBeliebig;
	private String _pidDontCare;
	private String _pidBeibehalten;
	private WVZInhalt _wvzInhaltBeliebig;
	private WVZInhalt _wvzInhaltDontCare;
	private WVZInhalt _wvzInhaltBeibehalten;

	/**
	 * The first call builds the whole index through DaV reads, so a DaV connection must already
	 * exist. Later calls return the same instance without taking the lock.
	 */
	public static VerwaltungWvzInhalte getInstance()
	{
		if( _instance == null )
		{
			synchronized(VerwaltungWvzInhalte.class)
			{
				if( _instance == null )
				{
					_instance = new VerwaltungWvzInhalte();
				}
			}
		}
		return _instance;
	}
	
	private VerwaltungWvzInhalte()
	{
		initialisiere();
	}
	
	/**
	 * The order matters. bestimmeSpezialInhalte must run first so that the special pids are
	 * already in the cache. bestimmeWvzInhalte iterates _anzeigeTypenEigenschaften, so that list
	 * must be set before it runs.
	 */
	private void initialisiere()
	{
		bestimmeSpezialInhalte();
		_anzeigeTypenEigenschaften = bestimmeAnzeigeTypen();
		bestimmeWvzInhalte();
	}
	
	private void bestimmeSpezialInhalte()
	{
		VerwaltungSpezialWVZInhalte v = VerwaltungSpezialWVZInhalte.getInstance();
		
		SystemObject so = v.getBeibehalten();
		if( so != null )
		{
			_pidBeibehalten = so.getPid();
			_wvzInhaltBeibehalten = new WVZInhalt(_pidBeibehalten); 
			// This step puts the special pid into the pid-to-type cache, which isBeibehalten and
			// isBeliebig depend on. The returned type is not filed under any display type.
			bestimmeBildInhalt(_pidBeibehalten);
		}
		
		so = v.getBeliebig();
		if( so != null )
		{
			_pidBeliebig = so.getPid();
			_wvzInhaltBeliebig = new WVZInhalt(_pidBeliebig);
			bestimmeBildInhalt(_pidBeliebig);
		}
		
		so = v.getDontCare();
		if( so != null )
		{
			_pidDontCare = so.getPid();
			_wvzInhaltDontCare = new WVZInhalt(_pidDontCare);
			bestimmeBildInhalt(_pidDontCare);
		}
		
	}
	
	/**
	 * Builds the per-display-type lists from scratch. If the properties hold the same display type
	 * twice, both entries feed one reverse map, but the second entry's normal and negated lists
	 * replace those of the first.
	 */
	private void bestimmeWvzInhalte()
	{
		for( AnzeigeTypEigenschaften ate : _anzeigeTypenEigenschaften )
		{
			Vector<AnzeigeInhaltTyp> normal = new Vector<AnzeigeInhaltTyp>();
			Vector<AnzeigeInhaltTyp> negiert = new Vector<AnzeigeInhaltTyp>();
			Vector<SystemObject> inhalte = ate.getInhalte();
			if( !_zuordnungProAnzeigeTyp.containsKey(ate.getTyp()))
				_zuordnungProAnzeigeTyp.put(ate.getTyp(), new HashMap<AnzeigeInhaltTyp, String>());
			HashMap<AnzeigeInhaltTyp, String> aktuell = _zuordnungProAnzeigeTyp.get(ate.getTyp()); 
			for( SystemObject soWvzInhalt : inhalte)
			{
				String pidWvzInhalt = soWvzInhalt.getPid();
				AnzeigeInhaltTyp ait = bestimmeBildInhalt(pidWvzInhalt);
				// A content whose object, attribute group, data or Bildinhalt text cannot be
				// resolved, or whose text maps to no known type, is left out of all three maps.
				if( ait != null )
				{
					if( !ait.isNegiert() )
						normal.add(ait);
					else
						negiert.add(ait);
					aktuell.put(ait, pidWvzInhalt);
				}
			}
			_zuordnungNormal.put(ate.getTyp(), normal);
			_zuordnungNegiert.put(ate.getTyp(), negiert);
		}
	}

	/**
	 * Reads the display type properties from the configuration. If that read returns null, the
	 * built-in default display types are used instead.
	 */
	private Vector<AnzeigeTypEigenschaften> bestimmeAnzeigeTypen()
	{
		Vector<AnzeigeTypEigenschaften> eigenschaften = null;
		// Daten von der Konfiguration lesen
		eigenschaften = VerwaltungAnzeigeTypMitWVZInhalt.getInstance().getEigenschaften();
		// wenn keine Daten vorhanden sind, dann werden Default-Werte verwendet
		if( eigenschaften == null )
			eigenschaften = DefaultEinstellungen.getDefaultAnzeigeTypen();
		return eigenschaften;
	}
	
	/**
	 * Returns null for a pid that never resolved. A null pid throws NullPointerException, because
	 * ConcurrentHashMap rejects null keys.
	 */
	public AnzeigeInhaltTyp getAnzeigeInhaltTyp(String pidWvzInhalt)
	{
		if( _zuordnungPidWvzInhaltZuBildInhalt.containsKey(pidWvzInhalt))
			return _zuordnungPidWvzInhaltZuBildInhalt.get(pidWvzInhalt);
		return null;
	}
	
	/**
	 * Goes from the pid to the system object, the attribute group, the configuration data, the
	 * Bildinhalt text and finally the content type. It stops with null at the first missing link.
	 * Any type it finds is also cached, so calling it has a side effect.
	 */
	private AnzeigeInhaltTyp bestimmeBildInhalt(String pidWvzInhalt)
	{
		AnzeigeInhaltTyp ait = null;
		String inhalt = null;
		ClientDavInterface connection = DaVVerbindung.getInstanz().getDaVVerbindung();
		DataModel dataModel = connection.getDataModel();
		SystemObject so = dataModel.getObject(pidWvzInhalt);
		if( so != null )
		{
			AttributeGroup atg = dataModel.getAttributeGroup("atg.wvzInhalt");
			if( atg != null )
			{
				Data confData = so.getConfigurationData(atg);
				if( confData != null )
					inhalt = confData.getTextValue("Bildinhalt").getText();
			}			
		}
		if( inhalt != null )
		{
			ait = AnzeigeInhaltTyp.getTyp( inhalt );
			if( ait != null )
			{
  			  	_zuordnungPidWvzInhaltZuBildInhalt.put(pidWvzInhalt, ait);
			}
		}
		return ait; 
	}
	
	/**
	 * The result order is BELIEBIG, then DONT_CARE, then the normal types, then the negated types.
	 * Example: with only mitBeliebig set and normal types [A, B], the result is [BELIEBIG, A, B].
	 * A display type with no entry yields only the requested special entries.
	 */
	public List<AnzeigeInhaltTyp> getAnzeigeInhaltTypen( AnzeigeElementTyp typ, boolean mitBeliebig, boolean mitDontCare, boolean mitNegiertenInhalten)
	{
		List<AnzeigeInhaltTyp> l = new ArrayList<AnzeigeInhaltTyp>();
		if( mitBeliebig )
		{
			l.add(AnzeigeInhaltTyp.BELIEBIG);
		}
		if( mitDontCare )
		{
			l.add(AnzeigeInhaltTyp.DONT_CARE);
		}
		if( _zuordnungNormal.containsKey(typ.getTyp()))
		{
			l.addAll(_zuordnungNormal.get(typ.getTyp()));
		}
		if( mitNegiertenInhalten && _zuordnungNegiert.containsKey(typ.getTyp()))
		{
			l.addAll(_zuordnungNegiert.get(typ.getTyp()));
		}
		return l;
	}

	/**
	 * Concatenates the per-type results of every supplied display type, with the special entries
	 * placed once at the front. A content type filed under two display types appears twice.
	 */
	public List<AnzeigeInhaltTyp> getAlleBildinhalte(boolean mitBeliebig, boolean mitDontCare, boolean mitNegiertenInhalten)
	{
		List<AnzeigeInhaltTyp> l = new ArrayList<AnzeigeInhaltTyp>();
		if( mitBeliebig )
		{
			l.add(AnzeigeInhaltTyp.BELIEBIG);
		}
		if( mitDontCare )
		{
			l.add(AnzeigeInhaltTyp.DONT_CARE);
		}
		for( AnzeigeElementTyp typ : AnzeigeElementTyp.getVersorgteTypen())
		{
			List<AnzeigeInhaltTyp> inhalte = getAnzeigeInhaltTypen(typ, false, false, mitNegiertenInhalten);
			for( AnzeigeInhaltTyp inhalt : inhalte)
				l.add(inhalt);
		}
		return l;
	}

	/**
	 * The content set for checking: Beliebig plus every configured content, negated ones included.
	 */
	public List<SystemObject> getZuPruefendeWvzInhalte()
	{
		boolean mitBeliebig = true;
		boolean mitDontCare = false;
		boolean mitBeibehalten = false;
		boolean mitNegiert = true;

		return getSystemObjekteWvzInhalte(mitBeliebig, mitDontCare, mitBeibehalten, mitNegiert);
	}
	
	/**
	 * The content set for switching: Beibehalten plus every configured content except negated
	 * ones.
	 */
	public List<SystemObject> getZuSchaltendeWvzInhalte()
	{
		boolean mitBeliebig = false;
		boolean mitDontCare = false;
		boolean mitBeibehalten = true;
		boolean mitNegiert = false;

		return getSystemObjekteWvzInhalte(mitBeliebig, mitDontCare, mitBeibehalten, mitNegiert);
	}
	
	public List<SystemObject> getZuSchaltendeWvzInhalte(SystemObject anzeigeTyp)
	{
		boolean mitBeliebig = false;
		boolean mitDontCare = false;
		boolean mitBeibehalten = true;
		boolean mitNegiert = false;

		return getSystemObjekteWvzInhalte(anzeigeTyp, mitBeliebig, mitDontCare, mitBeibehalten, mitNegiert);
	}


	
	/**
	 * The special objects come first, looked up through Konfig by their pid. The display type
	 * properties are then re-read from VerwaltungAnzeigeTypMitWVZInhalt, not taken from the cached
	 * list. A content found in several display types is added only once.
	 */
	public List<SystemObject> getSystemObjekteWvzInhalte(
			boolean mitBeliebig, boolean mitDontCare,
			boolean mitBeibehalten, boolean mitNegiertenInhalten) {
		List<SystemObject> l = new ArrayList<SystemObject>();
		if( mitBeliebig )
			l.add(Konfig.getInstance().getSystemObject(_pidBeliebig));
		if( mitDontCare )
			l.add(Konfig.getInstance().getSystemObject(_pidDontCare));
		if( mitBeibehalten )
			l.add(Konfig.getInstance().getSystemObject(_pidBeibehalten));
		
		VerwaltungAnzeigeTypMitWVZInhalt v = VerwaltungAnzeigeTypMitWVZInhalt.getInstance();
		Vector<AnzeigeTypEigenschaften> eigenschaften = v.getEigenschaften();
		for( AnzeigeTypEigenschaften ate : eigenschaften )
		{
			Vector<SystemObject> objekte = ate.getInhalte();
			for( SystemObject so : objekte )
			{
				if( l != null && !l.contains(so))
				{
					AnzeigeInhaltTyp inhalt = getAnzeigeInhaltTyp(so.getPid());
					// A content with no cached type counts as non-negated and is always added.
					// Only contents known to be negated depend on mitNegiertenInhalten.
					if( inhalt != null && inhalt.isNegiert())
					{
						if( mitNegiertenInhalten )
							l.add(so);
					}
					else
						l.add(so);
				}
			}			
		}

		return l;
	}

	/**
	 * Same filtering as the overload above, but over the contents of one display type. If the
	 * system object maps to no display type, or that type has no properties, only the requested
	 * special objects are returned.
	 */
	public List<SystemObject> getSystemObjekteWvzInhalte(SystemObject anzeigeTyp,
			boolean mitBeliebig, boolean mitDontCare,
			boolean mitBeibehalten, boolean mitNegiertenInhalten) {
		List<SystemObject> l = new ArrayList<SystemObject>();
		if( mitBeliebig )
			l.add(Konfig.getInstance().getSystemObject(_pidBeliebig));
		if( mitDontCare )
			l.add(Konfig.getInstance().getSystemObject(_pidDontCare));
		if( mitBeibehalten )
			l.add(Konfig.getInstance().getSystemObject(_pidBeibehalten));
		
		AnzeigeElementTyp typ = AnzeigeElementTyp.getTypBySystemObject(anzeigeTyp);
		if( typ != null )
		{
			VerwaltungAnzeigeTypMitWVZInhalt v = VerwaltungAnzeigeTypMitWVZInhalt.getInstance();
			AnzeigeTypEigenschaften ate = v.getEigenschaft(typ);
			if( ate != null )
			{
				Vector<SystemObject> objekte = ate.getInhalte();
				for( SystemObject so : objekte )
				{
					if( l != null && !l.contains(so))
					{
						AnzeigeInhaltTyp inhalt = getAnzeigeInhaltTyp(so.getPid());
						if( inhalt != null && inhalt.isNegiert())
						{
							if( mitNegiertenInhalten )
								l.add(so);
						}
						else
							l.add(so);
					}
				}			
			}
		}

		return l;
	}

	
	/**
	 * Returns the pid of the first matching properties entry, or null if none matches.
	 */
	public String getPidAnzeigeTyp(EAnzeigeTypen typ)
	{
		for( AnzeigeTypEigenschaften ate : _anzeigeTypenEigenschaften )
			if( ate.getTyp() == typ )
				return ate.getAnzeigeTyp().getPid();
		return null;
	}
	
	/**
	 * Looks up the configured default image pid in the cache. It returns null if that pid never
	 * resolved to a content type.
	 */
	public AnzeigeInhaltTyp getDefaultBild(EAnzeigeTypen typ)
	{
		for( AnzeigeTypEigenschaften ate : _anzeigeTypenEigenschaften )
		{
			if( ate.getTyp() == typ )
			{
				String pid = ate.getDefaultBild().getPid();
				if( pid != null )
					return _zuordnungPidWvzInhaltZuBildInhalt.get(pid);
			}
		}
		return null;
	}
	
	/**
	 * This and the next two checks compare the cached type of the pid. An unknown pid gives false.
	 */
	public boolean isDunkel(String pidWvzInhalt)
	{
		if( _zuordnungPidWvzInhaltZuBildInhalt.containsKey(pidWvzInhalt))
		{
			AnzeigeInhaltTyp ait = _zuordnungPidWvzInhaltZuBildInhalt.get(pidWvzInhalt);
			if( ait == AnzeigeInhaltTyp.DUNKEL )
				return true;
			else
				return false;
		}
		else
			return false;
	}

	public boolean isBeibehalten(String pidWvzInhalt)
	{
		if( _zuordnungPidWvzInhaltZuBildInhalt.containsKey(pidWvzInhalt))
		{
			AnzeigeInhaltTyp ait = _zuordnungPidWvzInhaltZuBildInhalt.get(pidWvzInhalt);
			if( ait == AnzeigeInhaltTyp.BEIBEHALTEN )
				return true;
			else
				return false;
		}
		else
			return false;
	}
	
	public boolean isBeliebig(String pidWvzInhalt)
	{
		if( _zuordnungPidWvzInhaltZuBildInhalt.containsKey(pidWvzInhalt))
		{
			AnzeigeInhaltTyp ait = _zuordnungPidWvzInhaltZuBildInhalt.get(pidWvzInhalt);
			if( ait == AnzeigeInhaltTyp.BELIEBIG )
				return true;
			else
				return false;
		}
		else
			return false;
	}

	/**
	 * The three special types are answered from the special pids without looking at anzeigeTyp.
	 * Every other type needs a non-null anzeigeTyp and returns null when that display type does
	 * not provide the content.
	 */
	public String getPidWvzInhalt(AnzeigeElementTyp anzeigeTyp, AnzeigeInhaltTyp inhalt)
	{
		if( inhalt == AnzeigeInhaltTyp.BELIEBIG )
			return _pidBeliebig;
		if( inhalt == AnzeigeInhaltTyp.BEIBEHALTEN )
			return _pidBeibehalten;
		if( inhalt == AnzeigeInhaltTyp.DONT_CARE )
			return _pidDontCare;

		EAnzeigeTypen typ = anzeigeTyp.getTyp();
		HashMap<AnzeigeInhaltTyp, String> versorgt = _zuordnungProAnzeigeTyp.get(typ);
		if( versorgt != null )
			return versorgt.get(inhalt);
		else
			return null;
	}

	public WVZInhalt getBeliebig() {
		return _wvzInhaltBeliebig;
	}
	
	public WVZInhalt getWvzInhaltDontCare() {
		return _wvzInhaltDontCare;
	}

	public void setWvzInhaltDontCare(WVZInhalt wvzInhaltDontCare) {
		_wvzInhaltDontCare = wvzInhaltDontCare;
	}

	/**
	 * The special types return the shared instances created at startup, and these are null when
	 * the special object is missing. Other contents get a new WVZInhalt for the resolved pid each
	 * time.
	 */
	public WVZInhalt getWvzInhalt(AnzeigeElementTyp anzeigeTyp, String bildInhalt)
	{
		AnzeigeInhaltTyp ait = AnzeigeInhaltTyp.getTyp(bildInhalt);
		if( ait == AnzeigeInhaltTyp.BELIEBIG )
			return getWvzInhaltBeliebig();
		if( ait == AnzeigeInhaltTyp.BEIBEHALTEN )
			return getWvzInhaltBeibehalten();
		if( ait == AnzeigeInhaltTyp.DONT_CARE )
			return getWvzInhaltDontCare();

		String pidWvzInhalt = getPidWvzInhalt(anzeigeTyp, ait);
		if( pidWvzInhalt != null )
			return new WVZInhalt( pidWvzInhalt );
		return null;
	}
	
	/**
	 * Returns one entry per input in the same order, null results included.
	 */
	public Vector<WVZInhalt> getWvzInhalte(Vector<InhaltMitTyp> inhalte)
	{
		Vector<WVZInhalt> v = new Vector<WVZInhalt>();
		for( InhaltMitTyp imt : inhalte )
		{
			v.add(getWvzInhalt(imt));
		}
		return v;
	}
	
	public WVZInhalt getWvzInhalt(InhaltMitTyp inhaltMitTyp)
	{
		AnzeigeElementTyp anzeigeTyp = inhaltMitTyp.getTyp();
		String bildInhalt = inhaltMitTyp.getInhalt();
		return getWvzInhalt(anzeigeTyp, bildInhalt);
	}
	
	public WVZInhalt getWvzInhalt(AnzeigeElementTyp anzeigeTyp, AnzeigeInhaltTyp inhalt)
	{
		if( (anzeigeTyp == null) || (inhalt == null) )
			return null;
		return getWvzInhalt(anzeigeTyp, inhalt.getBildInhalt());
	}
	
	/**
	 * Uses the default image reported by the display element type itself, not the configured
	 * default that getDefaultBild reads.
	 */
	public WVZInhalt getDefaultWvzInhalt(AnzeigeElementTyp anzeigeTyp )
	{
		AnzeigeInhaltTyp defaultBild = anzeigeTyp.getDefaultBild();
		String pidWvzInhalt = VerwaltungWvzInhalte.getInstance().getPidWvzInhalt(anzeigeTyp, defaultBild);
		return getWvzInhalt(anzeigeTyp, pidWvzInhalt);
	}
	
	public WVZInhalt getWvzInhaltBeibehalten() {
		return _wvzInhaltBeibehalten;
	}

	public WVZInhalt getWvzInhaltBeliebig() {
		return _wvzInhaltBeliebig;
	}
	
	/**
	 * Special types count as provided exactly when their WVZInhalt was created at startup.
	 */
	public boolean isVersorgt(AnzeigeElementTyp typ, AnzeigeInhaltTyp inhalt)
	{
		if( getWvzInhalt(typ, inhalt) != null )
			return true;
		else
			return false;
	}

	/**
	 * Re-reads the display type properties from the configuration and skips entries that have no
	 * display type object.
	 */
	public List<SystemObject> getAnzeigeTypen() {
		List<SystemObject> l = new ArrayList<SystemObject>();
		
		VerwaltungAnzeigeTypMitWVZInhalt v = VerwaltungAnzeigeTypMitWVZInhalt.getInstance();
		Vector<AnzeigeTypEigenschaften> eigenschaften = v.getEigenschaften();
		for( AnzeigeTypEigenschaften ate : eigenschaften )
		{
			if( ate.getAnzeigeTyp() != null )
				l.add(ate.getAnzeigeTyp());
		}
		
		return l;
	}

}
