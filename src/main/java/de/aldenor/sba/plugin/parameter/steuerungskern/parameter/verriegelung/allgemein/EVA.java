/*
 * The column kinds, each holding the number of displays a column of that kind takes in Design.
 */
package de.aldenor.sba.plugin.parameter.steuerungskern.parameter.verriegelung.allgemein;

public enum EVA
{
	A(1), AD(2), BC(2), BLINKER_BC(3), A_BLINKER_BC(4), T(1), BLINKER_T(2), AB(2), ABC(3);
	
	private int _anzahlAnzeigen;
	EVA(int anzahlAnzeigen)
	{
		_anzahlAnzeigen = anzahlAnzeigen;
	}
	
	public int getAnzahlAnzeigen()
	{
		return _anzahlAnzeigen;
	}
}
