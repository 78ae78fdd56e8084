/*
 * Mutable pair of a display element type and a content string, printed as the type's name, a space
 * and the content.
 */
package de.aldenor.sba.plugin.parameter.steuerungskern.parameter.verriegelung.allgemeineVerriegelungsMatrix;

import de.aldenor.sba.plugin.parameter.steuerungskern.projektspezifischeEinstellungen.AnzeigeElementTyp;

public class InhaltMitTyp
{
	private AnzeigeElementTyp _typ;

	private String _inhalt;

	public InhaltMitTyp(final AnzeigeElementTyp typ, final String inhalt)
	{
		_typ = typ;
		_inhalt = inhalt;
	}

	public AnzeigeElementTyp getTyp()
	{
		return _typ;
	}

	public void setTyp(final AnzeigeElementTyp typ)
	{
		_typ = typ;
	}

	public String getInhalt()
	{
		return _inhalt;
	}

	public void setInhalt(final String inhalt)
	{
		_inhalt = inhalt;
	}

	@Override
	public String toString()
	{
		// String.valueOf turns a null name into the text null; a null type makes
		// getTyp().getName() throw NullPointerException.
		return new StringBuilder(String.valueOf(getTyp().getName())).append(" ").append(getInhalt()).toString();
	}
}
