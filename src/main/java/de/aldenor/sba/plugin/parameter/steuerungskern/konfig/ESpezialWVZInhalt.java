/*
 * Enumerates four special sign contents: Dunkel, DontCare, Beliebig, Beibehalten.
 */
package de.aldenor.sba.plugin.parameter.steuerungskern.konfig;

public enum ESpezialWVZInhalt {
	Dunkel,
	DontCare,
	Beliebig,
	Beibehalten;
	}
