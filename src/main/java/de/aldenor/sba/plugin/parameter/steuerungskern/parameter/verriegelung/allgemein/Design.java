/*
 * Gives each column of a Design its position among columns of the same EVA kind and its own run of
 * display indices. For columns [A, BC, A] the indices are 0, 0, 1 and the display indices are [0],
 * [1, 2], [3].
 */
package de.aldenor.sba.plugin.parameter.steuerungskern.parameter.verriegelung.allgemein;

import java.util.HashMap;

public class Design
{

	private Spalte [] _spalten;
	
	public Design(Spalte [] spalten)
	{
		_spalten = spalten;
		// Counts the columns seen so far for each EVA kind, giving that kind's next index.
		HashMap<EVA, Integer> counter = new HashMap<EVA, Integer>();
		// Counts across all kinds, so no two columns get the same display index.
		int indexAnzeigeInQuerBeziehung = 0;
		for(Spalte s : spalten)
		{
			EVA eva = s.getEva();
			if(counter.containsKey(eva) == false)
			{
				counter.put(eva, 0);
			}
			int index = counter.get(eva);
			s.setIndex(index);
			index++;
			counter.put(eva,index);
			
			// Die Anzeigen der Querbeziehung werden fortlaufend auf die Spalten verteilt
			int [] indexAnzeige = new int[eva.getAnzahlAnzeigen()];
			for(int i = 0;i < eva.getAnzahlAnzeigen();i++)
			{
				indexAnzeige[i] = indexAnzeigeInQuerBeziehung++;
			}
			s.setIndexAnzeige(indexAnzeige);
			
		}
	}

	/**
	 * @return the _spalten
	 */
	public Spalte[] getSpalten()
	{
		return _spalten;
	}
	
	
}
