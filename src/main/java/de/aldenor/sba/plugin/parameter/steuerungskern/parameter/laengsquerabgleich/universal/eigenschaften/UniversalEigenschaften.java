package de.aldenor.sba.plugin.parameter.steuerungskern.parameter.laengsquerabgleich.universal.eigenschaften;

import de.aldenor.dav.daf.main.Data;

/**
 * Klasse fuer die Darstellung aller automatisch auswertbaren Eigenschaften
 */
public class UniversalEigenschaften{

	/**
	 * Eigenschaft Anzeigeninhalt
	 */
	private UniversalEigenschaft1 m_eigenschaftAnzeigenInhalt = 
		new UniversalEigenschaft1();

	/**
	 * Eigenschaft Anzeigeninhalt vor Intervall
	 */
	private UniversalEigenschaft2 m_eigenschaftAnzeigenInhaltVorIntervall = 
		new UniversalEigenschaft2();

	/**
	 * Eigenschaft Vorgaenger des aktuellen Elements
	 */
	private UniversalEigenschaft3 m_eigenschaftVorgaenger = 
		new UniversalEigenschaft3();

	/**
	 * Eigenschaft Nachfolger des aktuellen Elements
	 */
	private UniversalEigenschaft4 m_eigenschaftNachfolger = 
		new UniversalEigenschaft4();

	/**
	 * Eigenschaft Wzg-Typ des aktuellen Elements
	 */
	private UniversalEigenschaft5 m_eigenschaftWzgTyp = 
		new UniversalEigenschaft5();

	/**
	 * Eigenschaft Anzeige des aktuellen Elements
	 */
	private UniversalEigenschaft6 m_eigenschaftAnzeige = 
		new UniversalEigenschaft6();

	/**
	 * Eigenschaft FahrstreifenTyp des aktuellen Wzg
	 */
	private UniversalEigenschaft7 m_eigenschaftFahrstreifenTyp = 
		new UniversalEigenschaft7();

	/**
	 * Eigenschaft Fahrstreifen des aktuellen Wzg
	 */
	private UniversalEigenschaft8 m_eigenschaftFahrstreifen = 
		new UniversalEigenschaft8();

	/**
	 * Ist die Anzeige ausgefallen?
	 */
	private UniversalEigenschaft9 m_eigenschaftAnzeigeAusgefallen = 
		new UniversalEigenschaft9();

	/**
	 * Ist der Anzeigeninhalt ausgefallen?
	 */
	private UniversalEigenschaft10 m_eigenschaftInhaltAusgefallen = 
		new UniversalEigenschaft10();

	/**
	 * Anzahl von Fahrstreifen
	 */
	private UniversalEigenschaft11 m_eigenschaftAnzahlFahrstreifen = 
		new UniversalEigenschaft11();


	
	/**
	 * Auswerten der entsprechenden AG-Objekte. 
	 * @param arg Daten, fuer die die Eigenschaften ausgewertet werden sollen.
	 */
	public void auswerteAttributgruppe( Data arg ){
		// Item names must match the attribute group exactly, including the umlaut in "Vorgänger";
		// each property reads only its own sub-item.
		Data eigenschaftAnzeigenInhalt =  arg.getItem( "AnzeigeInhalt" );
		
		// A fresh object is assigned before evaluation, so no value from an earlier call carries
		// over. If evaluation fails midway, earlier fields hold data from arg and later fields
		// still hold the previous result.
		m_eigenschaftAnzeigenInhalt = new UniversalEigenschaft1(  );
		m_eigenschaftAnzeigenInhalt.auswerteAttributgruppe( eigenschaftAnzeigenInhalt );
	
		Data eigenschaftAnzeigenInhaltVorIntervall =  arg.getItem( "AnzeigeInhaltVorIntervall" );
		
		m_eigenschaftAnzeigenInhaltVorIntervall = new UniversalEigenschaft2(  );
		m_eigenschaftAnzeigenInhaltVorIntervall.auswerteAttributgruppe( eigenschaftAnzeigenInhaltVorIntervall );
	
		// This key contains an umlaut, so the source file must be compiled with the right encoding
		// or the lookup name changes.
		Data eigenschaftVorgaenger =  arg.getItem( "Vorgänger" );
		
		m_eigenschaftVorgaenger = new UniversalEigenschaft3(  );
		m_eigenschaftVorgaenger.auswerteAttributgruppe( eigenschaftVorgaenger );
	
		Data eigenschaftNachfolger =  arg.getItem( "Nachfolger" );
		
		m_eigenschaftNachfolger = new UniversalEigenschaft4(  );
		m_eigenschaftNachfolger.auswerteAttributgruppe( eigenschaftNachfolger );
	
		Data eigenschaftWzgTyp =  arg.getItem( "WZGTyp" );
		
		m_eigenschaftWzgTyp = new UniversalEigenschaft5(  );
		m_eigenschaftWzgTyp.auswerteAttributgruppe( eigenschaftWzgTyp );
	
		Data eigenschaftAnzeige =  arg.getItem( "Anzeige" );
		
		m_eigenschaftAnzeige = new UniversalEigenschaft6(  );
		m_eigenschaftAnzeige.auswerteAttributgruppe( eigenschaftAnzeige );
	
		Data eigenschaftFahrstreifenTyp =  arg.getItem( "FahrstreifenTyp" );
		
		m_eigenschaftFahrstreifenTyp = new UniversalEigenschaft7(  );
		m_eigenschaftFahrstreifenTyp.auswerteAttributgruppe( eigenschaftFahrstreifenTyp );
	
		Data eigenschaftFahrstreifen =  arg.getItem( "Fahrstreifen" );
		
		m_eigenschaftFahrstreifen = new UniversalEigenschaft8(  );
		m_eigenschaftFahrstreifen.auswerteAttributgruppe( eigenschaftFahrstreifen );
	
		// The item "AusfallAnzeige" feeds m_eigenschaftAnzeigeAusgefallen; item and field names
		// differ in word order.
		Data eigenschaftAnzeigeAusgefallen =  arg.getItem( "AusfallAnzeige" );
		
		m_eigenschaftAnzeigeAusgefallen = new UniversalEigenschaft9(  );
		m_eigenschaftAnzeigeAusgefallen.auswerteAttributgruppe( eigenschaftAnzeigeAusgefallen );
	
		// The item "AusfallWVZInhalt" feeds m_eigenschaftInhaltAusgefallen, not a field named
		// after WVZ.
		Data eigenschaftInhaltAusgefallen =  arg.getItem( "AusfallWVZInhalt" );
		
		m_eigenschaftInhaltAusgefallen = new UniversalEigenschaft10(  );
		m_eigenschaftInhaltAusgefallen.auswerteAttributgruppe( eigenschaftInhaltAusgefallen );

		Data eigenschaftAnzahlFahrstreifen =  arg.getItem( "AnzahlFahrstreifen" );
		
		m_eigenschaftAnzahlFahrstreifen = new UniversalEigenschaft11(  );
		m_eigenschaftAnzahlFahrstreifen.auswerteAttributgruppe( eigenschaftAnzahlFahrstreifen );
	
	}	
	

	@Override
	public String toString(){
		// Parts are joined in field order with no separator, so any separation must come from each
		// part's own toString. Every field must be non-null here, or a setter that stored null
		// causes a NullPointerException.
		String s = "";

		s += m_eigenschaftAnzeigenInhalt.toString(); 

		s += m_eigenschaftAnzeigenInhaltVorIntervall.toString(); 

		s += m_eigenschaftVorgaenger.toString(); 

		s += m_eigenschaftNachfolger.toString(); 

		s += m_eigenschaftWzgTyp.toString(); 

		s += m_eigenschaftAnzeige.toString(); 

		s += m_eigenschaftFahrstreifenTyp.toString(); 

		s += m_eigenschaftFahrstreifen.toString(); 

		s += m_eigenschaftAnzeigeAusgefallen.toString(); 

		s += m_eigenschaftInhaltAusgefallen.toString(); 

		s += m_eigenschaftAnzahlFahrstreifen.toString(); 

		return s;
	}



	/**
	 * @return Gibt m_eigenschaftAnzeigenInhalt zurueck.
	 */
	public UniversalEigenschaft1 getEigenschaftAnzeigenInhalt() {
		// Fields start with default objects, so this is non-null before the first evaluation
		// unless a setter stored null.
		return m_eigenschaftAnzeigenInhalt;
	}



	/**
	 * Setzt m_eigenschaftAnzeigenInhalt neu.
	 * @param eigenschaftAnzeigenInhalt m_eigenschaftAnzeigenInhalt zum Setzen.
	 */
	public void setEigenschaftAnzeigenInhalt(
			UniversalEigenschaft1 eigenschaftAnzeigenInhalt) {
		// The reference is stored as given. The next auswerteAttributgruppe replaces it with a new
		// object instead of updating this one.
		m_eigenschaftAnzeigenInhalt = eigenschaftAnzeigenInhalt;
	}



	/**
	 * @return Gibt m_eigenschaftAnzeigenInhaltVorIntervall zurueck.
	 */
	public UniversalEigenschaft2 getEigenschaftAnzeigenInhaltVorIntervall() {
		return m_eigenschaftAnzeigenInhaltVorIntervall;
	}



	/**
	 * Setzt m_eigenschaftAnzeigenInhaltVorIntervall neu.
	 * @param eigenschaftAnzeigenInhaltVorIntervall m_eigenschaftAnzeigenInhaltVorIntervall zum Setzen.
	 */
	public void setEigenschaftAnzeigenInhaltVorIntervall(
			UniversalEigenschaft2 eigenschaftAnzeigenInhaltVorIntervall) {
		m_eigenschaftAnzeigenInhaltVorIntervall = eigenschaftAnzeigenInhaltVorIntervall;
	}



	/**
	 * @return Gibt m_eigenschaftVorgaenger zurueck.
	 */
	public UniversalEigenschaft3 getEigenschaftVorgaenger() {
		return m_eigenschaftVorgaenger;
	}



	/**
	 * Setzt m_eigenschaftVorgaenger neu.
	 * @param eigenschaftVorgaenger m_eigenschaftVorgaenger zum Setzen.
	 */
	public void setEigenschaftVorgaenger(
			UniversalEigenschaft3 eigenschaftVorgaenger) {
		m_eigenschaftVorgaenger = eigenschaftVorgaenger;
	}



	/**
	 * @return Gibt m_eigenschaftNachfolger zurueck.
	 */
	public UniversalEigenschaft4 getEigenschaftNachfolger() {
		return m_eigenschaftNachfolger;
	}



	/**
	 * Setzt m_eigenschaftNachfolger neu.
	 * @param eigenschaftNachfolger m_eigenschaftNachfolger zum Setzen.
	 */
	public void setEigenschaftNachfolger(
			UniversalEigenschaft4 eigenschaftNachfolger) {
		m_eigenschaftNachfolger = eigenschaftNachfolger;
	}



	/**
	 * @return Gibt m_eigenschaftWzgTyp zurueck.
	 */
	public UniversalEigenschaft5 getEigenschaftWzgTyp() {
		return m_eigenschaftWzgTyp;
	}



	/**
	 * Setzt m_eigenschaftWzgTyp neu.
	 * @param eigenschaftWzgTyp m_eigenschaftWzgTyp zum Setzen.
	 */
	public void setEigenschaftWzgTyp(UniversalEigenschaft5 eigenschaftWzgTyp) {
		m_eigenschaftWzgTyp = eigenschaftWzgTyp;
	}



	/**
	 * @return Gibt m_eigenschaftAnzeige zurueck.
	 */
	public UniversalEigenschaft6 getEigenschaftAnzeige() {
		return m_eigenschaftAnzeige;
	}



	/**
	 * Setzt m_eigenschaftAnzeige neu.
	 * @param eigenschaftAnzeige m_eigenschaftAnzeige zum Setzen.
	 */
	public void setEigenschaftAnzeige(UniversalEigenschaft6 eigenschaftAnzeige) {
		m_eigenschaftAnzeige = eigenschaftAnzeige;
	}



	/**
	 * @return Gibt m_eigenschaftFahrstreifenTyp zurueck.
	 */
	public UniversalEigenschaft7 getEigenschaftFahrstreifenTyp() {
		return m_eigenschaftFahrstreifenTyp;
	}



	/**
	 * Setzt m_eigenschaftFahrstreifenTyp neu.
	 * @param eigenschaftFahrstreifenTyp m_eigenschaftFahrstreifenTyp zum Setzen.
	 */
	public void setEigenschaftFahrstreifenTyp(
			UniversalEigenschaft7 eigenschaftFahrstreifenTyp) {
		m_eigenschaftFahrstreifenTyp = eigenschaftFahrstreifenTyp;
	}



	/**
	 * @return Gibt m_eigenschaftFahrstreifen zurueck.
	 */
	public UniversalEigenschaft8 getEigenschaftFahrstreifen() {
		return m_eigenschaftFahrstreifen;
	}



	/**
	 * Setzt m_eigenschaftFahrstreifen neu.
	 * @param eigenschaftFahrstreifen m_eigenschaftFahrstreifen zum Setzen.
	 */
	public void setEigenschaftFahrstreifen(
			UniversalEigenschaft8 eigenschaftFahrstreifen) {
		m_eigenschaftFahrstreifen = eigenschaftFahrstreifen;
	}



	/**
	 * @return Gibt m_eigenschaftAnzeigeAusgefallen zurueck.
	 */
	public UniversalEigenschaft9 getEigenschaftAnzeigeAusgefallen() {
		return m_eigenschaftAnzeigeAusgefallen;
	}



	/**
	 * Setzt m_eigenschaftAnzeigeAusgefallen neu.
	 * @param eigenschaftAnzeigeAusgefallen m_eigenschaftAnzeigeAusgefallen zum Setzen.
	 */
	public void setEigenschaftAnzeigeAusgefallen(
			UniversalEigenschaft9 eigenschaftAnzeigeAusgefallen) {
		m_eigenschaftAnzeigeAusgefallen = eigenschaftAnzeigeAusgefallen;
	}



	/**
	 * @return Gibt m_eigenschaftInhaltAusgefallen zurueck.
	 */
	public UniversalEigenschaft10 getEigenschaftInhaltAusgefallen() {
		return m_eigenschaftInhaltAusgefallen;
	}



	/**
	 * Setzt m_eigenschaftInhaltAusgefallen neu.
	 * @param eigenschaftInhaltAusgefallen m_eigenschaftInhaltAusgefallen zum Setzen.
	 */
	public void setEigenschaftInhaltAusgefallen(
			UniversalEigenschaft10 eigenschaftInhaltAusgefallen) {
		m_eigenschaftInhaltAusgefallen = eigenschaftInhaltAusgefallen;
	}



	/**
	 * @return Gibt m_eigenschaftAnzahlFahrstreifen zurueck.
	 */
	public UniversalEigenschaft11 getEigenschaftAnzahlFahrstreifen() {
		return m_eigenschaftAnzahlFahrstreifen;
	}



	/**
	 * Setzt m_eigenschaftAnzahlFahrstreifen neu.
	 * @param eigenschaftAnzahlFahrstreifen m_eigenschaftAnzahlFahrstreifen zum Setzen.
	 */
	public void setEigenschaftAnzahlFahrstreifen(
			UniversalEigenschaft11 eigenschaftAnzahlFahrstreifen) {
		m_eigenschaftAnzahlFahrstreifen = eigenschaftAnzahlFahrstreifen;
	}




}
