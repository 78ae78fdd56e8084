/*
 * Defines a fixed set of display-content values, each wrapping one content string, and resolves
 * strings back to those values. Every constant is built during class initialization by the private
 * constructor, which appends it to the shared static list typen. getTyp searches that list by
 * exact string and, only if nothing matches, asks VerwaltungWvzInhalte for a configured entry.
 * Most positive contents have a counterpart whose string carries a leading "!", and isNegiert
 * reads negation from that prefix alone. Because static initializers run in textual order, the
 * list declaration must stay above every constant.
 */
package de.aldenor.sba.plugin.parameter.steuerungskern.dialog;

import de.aldenor.sba.plugin.parameter.steuerungskern.konfig.VerwaltungWvzInhalte;

import java.util.ArrayList;
import java.util.List;

/**
 * Equality is reference identity because equals and hashCode are not overridden. For any fixed
 * string, getTyp hands back the single registered constant, so two lookups of "TLS.Stau" yield the
 * same object and compare equal with ==.
 */
public class AnzeigeInhaltTyp {

	/**
	 * Must be declared and initialized before the first constant. The constructor calls typen.add,
	 * so if this line moved below a constant, that constant's initializer would see null and class
	 * initialization would fail. Entries are appended in declaration order, and getTyp returns the
	 * first match. A second constant reusing an existing string would therefore never be found by
	 * lookup.
	 */
	private static List<AnzeigeInhaltTyp> typen = new ArrayList<AnzeigeInhaltTyp>();

	/**
	 * The fields are public static but not final. Reassigning one would change what the field
	 * refers to, but the instance already added to typen would stay in the registry and remain
	 * what getTyp returns. None of these four strings starts with "!", so isNegiert is false for
	 * each.
	 */
	public static AnzeigeInhaltTyp INAKTIV = new AnzeigeInhaltTyp("Inaktiv");
	public static AnzeigeInhaltTyp DONT_CARE = new AnzeigeInhaltTyp("DontCare");
	public static AnzeigeInhaltTyp BELIEBIG = new AnzeigeInhaltTyp("Beliebig");
	public static AnzeigeInhaltTyp BEIBEHALTEN = new AnzeigeInhaltTyp("Beibehalten");

	/**
	 * Positive contents. Each string is the exact key getTyp compares against, case-sensitive and
	 * character for character, so renaming a string changes which inputs resolve to the constant,
	 * while renaming the Java field does not.
	 */
	public static AnzeigeInhaltTyp DUNKEL = new AnzeigeInhaltTyp("Dunkel");
	public static AnzeigeInhaltTyp DUNKEL_STAU = new AnzeigeInhaltTyp("TLS.DunkelStau");
	public static AnzeigeInhaltTyp DUNKEL_HP = new AnzeigeInhaltTyp("DunkelHP");
	public static AnzeigeInhaltTyp TLS_GELBES_BLINKLICHT = new AnzeigeInhaltTyp("TLS.GelbesBlinklicht");
	public static AnzeigeInhaltTyp TLS_GELBES_BLINKLICHT_SYNCHRON = new AnzeigeInhaltTyp("TLS.GelbesBlinklichtSynchron");
	public static AnzeigeInhaltTyp TLS_GELBES_BLINKLICHT_ASYNCHRON = new AnzeigeInhaltTyp("TLS.GelbesBlinklichtAsynchron");
	public static AnzeigeInhaltTyp TLS_500M = new AnzeigeInhaltTyp("TLS.500Meter");
	public static AnzeigeInhaltTyp TLS_1000M = new AnzeigeInhaltTyp("TLS.1000Meter");
	public static AnzeigeInhaltTyp TLS_1500M = new AnzeigeInhaltTyp("TLS.1500Meter");
	public static AnzeigeInhaltTyp TLS_2000M = new AnzeigeInhaltTyp("TLS.2000Meter");
	public static AnzeigeInhaltTyp TLS_2500M = new AnzeigeInhaltTyp("TLS.2500Meter");
	public static AnzeigeInhaltTyp TLS_3000M = new AnzeigeInhaltTyp("TLS.3000Meter");
	public static AnzeigeInhaltTyp TLS_1KM = new AnzeigeInhaltTyp("TLS.1Kilometer");
	public static AnzeigeInhaltTyp TLS_1KOMMA5KM = new AnzeigeInhaltTyp("TLS.1Komma5Kilometer");
	public static AnzeigeInhaltTyp TLS_2KM = new AnzeigeInhaltTyp("TLS.2Kilometer");
	public static AnzeigeInhaltTyp TLS_2KOMMA5KM = new AnzeigeInhaltTyp("TLS.2Komma5Kilometer");
	public static AnzeigeInhaltTyp TLS_3KM = new AnzeigeInhaltTyp("TLS.3Kilometer");
	public static AnzeigeInhaltTyp TLS_AUF_500M = new AnzeigeInhaltTyp("TLS.Auf500Meter");
	public static AnzeigeInhaltTyp TLS_AUF_1000M = new AnzeigeInhaltTyp("TLS.Auf1000Meter");
	public static AnzeigeInhaltTyp TLS_AUF_1500M = new AnzeigeInhaltTyp("TLS.Auf1500Meter");
	public static AnzeigeInhaltTyp TLS_AUF_2000M = new AnzeigeInhaltTyp("TLS.Auf2000Meter");
	public static AnzeigeInhaltTyp TLS_AUF_2500M = new AnzeigeInhaltTyp("TLS.Auf2500Meter");
	public static AnzeigeInhaltTyp TLS_7KOMMA5TONNEN = new AnzeigeInhaltTyp("TLS.7Komma5Tonnen");
	public static AnzeigeInhaltTyp TLS_GLAETTE = new AnzeigeInhaltTyp("TLS.-asGlaette");
	public static AnzeigeInhaltTyp TLS_BAUSTELLE = new AnzeigeInhaltTyp("TLS.Baustelle");
	public static AnzeigeInhaltTyp TLS_ENDE_ALLER_STRECKENVERBOTE = new AnzeigeInhaltTyp("TLS.EndeAllerStreckenverbote");
	public static AnzeigeInhaltTyp TLS_UEBERHOLVERBOT_ALLGEMEIN = new AnzeigeInhaltTyp("TLS.UeberholverbotAllgemein");
	public static AnzeigeInhaltTyp TLS_UEBERHOLVERBOT_LKW = new AnzeigeInhaltTyp("TLS.UeberholverbotLkw");
	public static AnzeigeInhaltTyp TLS_ENDE_UEBERHOLVERBOT_ALLGEMEIN = new AnzeigeInhaltTyp("TLS.EndeUeberholverbotAllgemein");
	public static AnzeigeInhaltTyp TLS_ENDE_UEBERHOLVERBOT_LKW = new AnzeigeInhaltTyp("TLS.EndeUeberholverbotLkw");
	public static AnzeigeInhaltTyp TLS_ENDE_ZULAESSIGE_HOECHST_40 = new AnzeigeInhaltTyp("TLS.EndeZulaessigeHoechst40");
	public static AnzeigeInhaltTyp TLS_ENDE_ZULAESSIGE_HOECHST_50 = new AnzeigeInhaltTyp("TLS.EndeZulaessigeHoechst50");
	public static AnzeigeInhaltTyp TLS_ENDE_ZULAESSIGE_HOECHST_60 = new AnzeigeInhaltTyp("TLS.EndeZulaessigeHoechst60");
	public static AnzeigeInhaltTyp TLS_ENDE_ZULAESSIGE_HOECHST_80 = new AnzeigeInhaltTyp("TLS.EndeZulaessigeHoechst80");
	public static AnzeigeInhaltTyp TLS_ENDE_ZULAESSIGE_HOECHST_100 = new AnzeigeInhaltTyp("TLS.EndeZulaessigeHoechst100");
	public static AnzeigeInhaltTyp TLS_ENDE_ZULAESSIGE_HOECHST_120 = new AnzeigeInhaltTyp("TLS.EndeZulaessigeHoechst120");
	public static AnzeigeInhaltTyp TLS_ENDE_ZULAESSIGE_HOECHST_130 = new AnzeigeInhaltTyp("TLS.EndeZulaessigeHoechst130");
	public static AnzeigeInhaltTyp TLS_ZULAESSIGE_HOECHST_40 = new AnzeigeInhaltTyp("TLS.ZulaessigeHoechst40");
	public static AnzeigeInhaltTyp TLS_ZULAESSIGE_HOECHST_50 = new AnzeigeInhaltTyp("TLS.ZulaessigeHoechst50");
	public static AnzeigeInhaltTyp TLS_ZULAESSIGE_HOECHST_60 = new AnzeigeInhaltTyp("TLS.ZulaessigeHoechst60");
	public static AnzeigeInhaltTyp TLS_ZULAESSIGE_HOECHST_80 = new AnzeigeInhaltTyp("TLS.ZulaessigeHoechst80");
	public static AnzeigeInhaltTyp TLS_ZULAESSIGE_HOECHST_100 = new AnzeigeInhaltTyp("TLS.ZulaessigeHoechst100");
	public static AnzeigeInhaltTyp TLS_ZULAESSIGE_HOECHST_120 = new AnzeigeInhaltTyp("TLS.ZulaessigeHoechst120");
	public static AnzeigeInhaltTyp TLS_ZULAESSIGE_HOECHST_130 = new AnzeigeInhaltTyp("TLS.ZulaessigeHoechst130");
	public static AnzeigeInhaltTyp TLS_FAHRSTREIFEN_GESPERRT = new AnzeigeInhaltTyp("TLS.FahrstreifenGesperrt");
	public static AnzeigeInhaltTyp TLS_FAHRSTREIFEN_WECHSELN_NACH_LINKS = new AnzeigeInhaltTyp("TLS.FahrstreifenWechselnNachLinks");
	public static AnzeigeInhaltTyp TLS_FAHRSTREIFEN_WECHSELN_NACH_RECHTS = new AnzeigeInhaltTyp("TLS.FahrstreifenWechselnNachRechts");
	public static AnzeigeInhaltTyp TLS_FAHRSTREIFEN_HALTEN = new AnzeigeInhaltTyp("TLS.FahrstreifenHalten");
	public static AnzeigeInhaltTyp TLS_GEFAHRENSTELLE = new AnzeigeInhaltTyp("TLS.Gefahrenstelle");
	public static AnzeigeInhaltTyp TLS_GLAETTEGEFAHR = new AnzeigeInhaltTyp("TLS.Glaettegefahr");
	public static AnzeigeInhaltTyp TLS_NAESSE = new AnzeigeInhaltTyp("TLS.Naesse");
	public static AnzeigeInhaltTyp TLS_NEBEL = new AnzeigeInhaltTyp("TLS.Nebel");
	public static AnzeigeInhaltTyp TLS_SCHLEUDERGEFAHR = new AnzeigeInhaltTyp("TLS.Schleudergefahr");
	public static AnzeigeInhaltTyp TLS_SICHT = new AnzeigeInhaltTyp("TLS.Sicht");
	public static AnzeigeInhaltTyp TLS_STAU = new AnzeigeInhaltTyp("TLS.Stau");
	public static AnzeigeInhaltTyp TLS_STAUGEFAHR = new AnzeigeInhaltTyp("TLS.Staugefahr");
	public static AnzeigeInhaltTyp TLS_UNFALL = new AnzeigeInhaltTyp("TLS.Unfall");
	public static AnzeigeInhaltTyp TLS_SMOG = new AnzeigeInhaltTyp("TLS.Smog");
	public static AnzeigeInhaltTyp TLS_TIERE = new AnzeigeInhaltTyp("TLS.Tiere");
	public static AnzeigeInhaltTyp TLS_KONTROLLE = new AnzeigeInhaltTyp("TLS.Kontrolle");
	public static AnzeigeInhaltTyp TLS_OELSPUR = new AnzeigeInhaltTyp("TLS.Oelspur");

	/**
	 * Same mechanism as the constants above: a plain content string, registered at class
	 * initialization and found by exact match in getTyp.
	 */
	public static AnzeigeInhaltTyp BAQ_BA_LKW = new AnzeigeInhaltTyp("TLS.BlockabfertigungLkw");
	public static AnzeigeInhaltTyp BAQ_BA_LKW_STOP = new AnzeigeInhaltTyp("TLS.BlockabfertigungLkwStop");

	/**
	 * The field prefix differs from the string it holds (TAQ_NEUTRAL_S3 holds "TLS.Unbeklebt"), so
	 * lookups and stored data must use the string, not the field name.
	 */
	public static AnzeigeInhaltTyp TAQ_NEUTRAL = new AnzeigeInhaltTyp("TLS.Neutral");
	public static AnzeigeInhaltTyp TAQ_NEUTRAL_S3 = new AnzeigeInhaltTyp("TLS.Unbeklebt");
	public static AnzeigeInhaltTyp TAQ_BEFAHREN = new AnzeigeInhaltTyp("TLS.SeitenstreifenBefahren");
	public static AnzeigeInhaltTyp TAQ_NICHT_BEFAHREN = new AnzeigeInhaltTyp("TLS.SeitenstreifenNichtBefahren");
	public static AnzeigeInhaltTyp TAQ_RAEUMEN = new AnzeigeInhaltTyp("TLS.SeitenstreifenRaeumen");

	/**
	 * Registered like the others. Only the string inside each constant decides what getTyp
	 * matches.
	 */
	public static AnzeigeInhaltTyp WAQ_SEITE_1 = new AnzeigeInhaltTyp("TLS.PrismaSeite1");
	public static AnzeigeInhaltTyp WAQ_SEITE_2 = new AnzeigeInhaltTyp("TLS.PrismaSeite2");
	public static AnzeigeInhaltTyp WAQ_SEITE_3 = new AnzeigeInhaltTyp("TLS.PrismaSeite3");
	public static AnzeigeInhaltTyp WAQ_SEITE_4 = new AnzeigeInhaltTyp("TLS.PrismaSeite4");

	/**
	 * Last positive constant. Its negated counterpart is declared at the end of the class with the
	 * same string plus a leading "!".
	 */
	public static AnzeigeInhaltTyp BAG_LKW = new AnzeigeInhaltTyp("TLS.NurLkwUndKraftomnibus");

	/**
	 * Negated counterparts. Each string is a positive string prefixed with "!", for example
	 * NICHT_TLS_STAU holds "!TLS.Stau" while TLS_STAU holds "TLS.Stau". No method converts between
	 * a value and its negation; the pairing exists only through this string convention, so a new
	 * positive content needs its "!" twin added here by hand if one is wanted.
	 */
	public static AnzeigeInhaltTyp NICHT_DUNKEL = new AnzeigeInhaltTyp("!Dunkel");
	public static AnzeigeInhaltTyp NICHT_DUNKEL_STAU = new AnzeigeInhaltTyp("!TLS.DunkelStau");
	public static AnzeigeInhaltTyp NICHT_DUNKEL_HP = new AnzeigeInhaltTyp("!DunkelHP");
	public static AnzeigeInhaltTyp NICHT_TLS_GELBES_BLINKLICHT = new AnzeigeInhaltTyp("!TLS.GelbesBlinklicht");
	public static AnzeigeInhaltTyp NICHT_TLS_GELBES_BLINKLICHT_SYNCHRON = new AnzeigeInhaltTyp("!TLS.GelbesBlinklichtSynchron");
	public static AnzeigeInhaltTyp NICHT_TLS_GELBES_BLINKLICHT_ASYNCHRON = new AnzeigeInhaltTyp("!TLS.GelbesBlinklichtAsynchron");
	public static AnzeigeInhaltTyp NICHT_TLS_500M = new AnzeigeInhaltTyp("!TLS.500Meter");
	public static AnzeigeInhaltTyp NICHT_TLS_1000M = new AnzeigeInhaltTyp("!TLS.1000Meter");
	public static AnzeigeInhaltTyp NICHT_TLS_1500M = new AnzeigeInhaltTyp("!TLS.1500Meter");
	public static AnzeigeInhaltTyp NICHT_TLS_2000M = new AnzeigeInhaltTyp("!TLS.2000Meter");
	public static AnzeigeInhaltTyp NICHT_TLS_2500M = new AnzeigeInhaltTyp("!TLS.2500Meter");
	public static AnzeigeInhaltTyp NICHT_TLS_3000M = new AnzeigeInhaltTyp("!TLS.3000Meter");
	public static AnzeigeInhaltTyp NICHT_TLS_1KM = new AnzeigeInhaltTyp("!TLS.1Kilometer");
	public static AnzeigeInhaltTyp NICHT_TLS_1KOMMA5KM = new AnzeigeInhaltTyp("!TLS.1Komma5Kilometer");
	public static AnzeigeInhaltTyp NICHT_TLS_2KM = new AnzeigeInhaltTyp("!TLS.2Kilometer");
	public static AnzeigeInhaltTyp NICHT_TLS_2KOMMA5KM = new AnzeigeInhaltTyp("!TLS.2Komma5Kilometer");
	public static AnzeigeInhaltTyp NICHT_TLS_3KM = new AnzeigeInhaltTyp("!TLS.3Kilometer");
	public static AnzeigeInhaltTyp NICHT_TLS_AUF_500M = new AnzeigeInhaltTyp("!TLS.Auf500Meter");
	public static AnzeigeInhaltTyp NICHT_TLS_AUF_1000M = new AnzeigeInhaltTyp("!TLS.Auf1000Meter");
	public static AnzeigeInhaltTyp NICHT_TLS_AUF_1500M = new AnzeigeInhaltTyp("!TLS.Auf1500Meter");
	public static AnzeigeInhaltTyp NICHT_TLS_AUF_2000M = new AnzeigeInhaltTyp("!TLS.Auf2000Meter");
	public static AnzeigeInhaltTyp NICHT_TLS_AUF_2500M = new AnzeigeInhaltTyp("!TLS.Auf2500Meter");
	public static AnzeigeInhaltTyp NICHT_TLS_7KOMMA5TONNEN = new AnzeigeInhaltTyp("!TLS.7Komma5Tonnen");
	public static AnzeigeInhaltTyp NICHT_TLS_GLAETTE = new AnzeigeInhaltTyp("!TLS.-asGlaette");
	public static AnzeigeInhaltTyp NICHT_TLS_BAUSTELLE = new AnzeigeInhaltTyp("!TLS.Baustelle");
	public static AnzeigeInhaltTyp NICHT_TLS_ENDE_ALLER_STRECKENVERBOTE = new AnzeigeInhaltTyp("!TLS.EndeAllerStreckenverbote");
	public static AnzeigeInhaltTyp NICHT_TLS_UEBERHOLVERBOT_ALLGEMEIN = new AnzeigeInhaltTyp("!TLS.UeberholverbotAllgemein");
	public static AnzeigeInhaltTyp NICHT_TLS_UEBERHOLVERBOT_LKW = new AnzeigeInhaltTyp("!TLS.UeberholverbotLkw");
	public static AnzeigeInhaltTyp NICHT_TLS_ENDE_UEBERHOLVERBOT_ALLGEMEIN = new AnzeigeInhaltTyp("!TLS.EndeUeberholverbotAllgemein");
	public static AnzeigeInhaltTyp NICHT_TLS_ENDE_UEBERHOLVERBOT_LKW = new AnzeigeInhaltTyp("!TLS.EndeUeberholverbotLkw");
	public static AnzeigeInhaltTyp NICHT_TLS_ENDE_ZULAESSIGE_HOECHST_40 = new AnzeigeInhaltTyp("!TLS.EndeZulaessigeHoechst40");
	public static AnzeigeInhaltTyp NICHT_TLS_ENDE_ZULAESSIGE_HOECHST_50 = new AnzeigeInhaltTyp("!TLS.EndeZulaessigeHoechst50");
	public static AnzeigeInhaltTyp NICHT_TLS_ENDE_ZULAESSIGE_HOECHST_60 = new AnzeigeInhaltTyp("!TLS.EndeZulaessigeHoechst60");
	public static AnzeigeInhaltTyp NICHT_TLS_ENDE_ZULAESSIGE_HOECHST_80 = new AnzeigeInhaltTyp("!TLS.EndeZulaessigeHoechst80");
	public static AnzeigeInhaltTyp NICHT_TLS_ENDE_ZULAESSIGE_HOECHST_100 = new AnzeigeInhaltTyp("!TLS.EndeZulaessigeHoechst100");
	public static AnzeigeInhaltTyp NICHT_TLS_ENDE_ZULAESSIGE_HOECHST_120 = new AnzeigeInhaltTyp("!TLS.EndeZulaessigeHoechst120");
	public static AnzeigeInhaltTyp NICHT_TLS_ENDE_ZULAESSIGE_HOECHST_130 = new AnzeigeInhaltTyp("!TLS.EndeZulaessigeHoechst130");
	public static AnzeigeInhaltTyp NICHT_TLS_ZULAESSIGE_HOECHST_40 = new AnzeigeInhaltTyp("!TLS.ZulaessigeHoechst40");
	public static AnzeigeInhaltTyp NICHT_TLS_ZULAESSIGE_HOECHST_50 = new AnzeigeInhaltTyp("!TLS.ZulaessigeHoechst50");
	public static AnzeigeInhaltTyp NICHT_TLS_ZULAESSIGE_HOECHST_60 = new AnzeigeInhaltTyp("!TLS.ZulaessigeHoechst60");
	public static AnzeigeInhaltTyp NICHT_TLS_ZULAESSIGE_HOECHST_80 = new AnzeigeInhaltTyp("!TLS.ZulaessigeHoechst80");
	public static AnzeigeInhaltTyp NICHT_TLS_ZULAESSIGE_HOECHST_100 = new AnzeigeInhaltTyp("!TLS.ZulaessigeHoechst100");
	public static AnzeigeInhaltTyp NICHT_TLS_ZULAESSIGE_HOECHST_120 = new AnzeigeInhaltTyp("!TLS.ZulaessigeHoechst120");
	public static AnzeigeInhaltTyp NICHT_TLS_ZULAESSIGE_HOECHST_130 = new AnzeigeInhaltTyp("!TLS.ZulaessigeHoechst130");
	public static AnzeigeInhaltTyp NICHT_TLS_FAHRSTREIFEN_GESPERRT = new AnzeigeInhaltTyp("!TLS.FahrstreifenGesperrt");
	public static AnzeigeInhaltTyp NICHT_TLS_FAHRSTREIFEN_WECHSELN_NACH_LINKS = new AnzeigeInhaltTyp("!TLS.FahrstreifenWechselnNachLinks");
	public static AnzeigeInhaltTyp NICHT_TLS_FAHRSTREIFEN_WECHSELN_NACH_RECHTS = new AnzeigeInhaltTyp("!TLS.FahrstreifenWechselnNachRechts");
	public static AnzeigeInhaltTyp NICHT_TLS_FAHRSTREIFEN_HALTEN = new AnzeigeInhaltTyp("!TLS.FahrstreifenHalten");
	public static AnzeigeInhaltTyp NICHT_TLS_GEFAHRENSTELLE = new AnzeigeInhaltTyp("!TLS.Gefahrenstelle");
	public static AnzeigeInhaltTyp NICHT_TLS_GLAETTEGEFAHR = new AnzeigeInhaltTyp("!TLS.Glaettegefahr");
	public static AnzeigeInhaltTyp NICHT_TLS_NAESSE = new AnzeigeInhaltTyp("!TLS.Naesse");
	public static AnzeigeInhaltTyp NICHT_TLS_NEBEL = new AnzeigeInhaltTyp("!TLS.Nebel");
	public static AnzeigeInhaltTyp NICHT_TLS_SCHLEUDERGEFAHR = new AnzeigeInhaltTyp("!TLS.Schleudergefahr");
	public static AnzeigeInhaltTyp NICHT_TLS_SICHT = new AnzeigeInhaltTyp("!TLS.Sicht");
	public static AnzeigeInhaltTyp NICHT_TLS_STAU = new AnzeigeInhaltTyp("!TLS.Stau");
	public static AnzeigeInhaltTyp NICHT_TLS_STAUGEFAHR = new AnzeigeInhaltTyp("!TLS.Staugefahr");
	public static AnzeigeInhaltTyp NICHT_TLS_UNFALL = new AnzeigeInhaltTyp("!TLS.Unfall");
	public static AnzeigeInhaltTyp NICHT_TLS_SMOG = new AnzeigeInhaltTyp("!TLS.Smog");
	public static AnzeigeInhaltTyp NICHT_TLS_TIERE = new AnzeigeInhaltTyp("!TLS.Tiere");
	public static AnzeigeInhaltTyp NICHT_TLS_KONTROLLE = new AnzeigeInhaltTyp("!TLS.Kontrolle");
	public static AnzeigeInhaltTyp NICHT_TLS_OELSPUR = new AnzeigeInhaltTyp("!TLS.Oelspur");

	/**
	 * Negated counterparts of the two constants declared just above the TAQ group, formed by the
	 * same "!" prefix rule.
	 */
	public static AnzeigeInhaltTyp NICHT_BAQ_BA_LKW = new AnzeigeInhaltTyp("!TLS.BlockabfertigungLkw");
	public static AnzeigeInhaltTyp NICHT_BAQ_BA_LKW_STOP = new AnzeigeInhaltTyp("!TLS.BlockabfertigungLkwStop");

	/**
	 * Negation follows the string, not the field name: NICHT_TAQ_NICHT_BEFAHREN holds
	 * "!TLS.SeitenstreifenNichtBefahren", which isNegiert reports as negated once, because only
	 * the leading "!" is checked.
	 */
	public static AnzeigeInhaltTyp NICHT_TAQ_NEUTRAL = new AnzeigeInhaltTyp("!TLS.Neutral");
	public static AnzeigeInhaltTyp NICHT_TAQ_NEUTRAL_S3 = new AnzeigeInhaltTyp("!TLS.Unbeklebt");
	public static AnzeigeInhaltTyp NICHT_TAQ_BEFAHREN = new AnzeigeInhaltTyp("!TLS.SeitenstreifenBefahren");
	public static AnzeigeInhaltTyp NICHT_TAQ_NICHT_BEFAHREN = new AnzeigeInhaltTyp("!TLS.SeitenstreifenNichtBefahren");
	public static AnzeigeInhaltTyp NICHT_TAQ_RAEUMEN = new AnzeigeInhaltTyp("!TLS.SeitenstreifenRaeumen");

	/**
	 * Negated counterparts of the four WAQ constants, registered in the same list and resolved by
	 * the same exact-match lookup.
	 */
	public static AnzeigeInhaltTyp NICHT_WAQ_SEITE_1 = new AnzeigeInhaltTyp("!TLS.PrismaSeite1");
	public static AnzeigeInhaltTyp NICHT_WAQ_SEITE_2 = new AnzeigeInhaltTyp("!TLS.PrismaSeite2");
	public static AnzeigeInhaltTyp NICHT_WAQ_SEITE_3 = new AnzeigeInhaltTyp("!TLS.PrismaSeite3");
	public static AnzeigeInhaltTyp NICHT_WAQ_SEITE_4 = new AnzeigeInhaltTyp("!TLS.PrismaSeite4");

	/**
	 * Declared last, so it is the final entry in typen and the last candidate checked by getTyp's
	 * loop before the fallback.
	 */
	public static AnzeigeInhaltTyp NICHT_BAG_LKW = new AnzeigeInhaltTyp("!TLS.NurLkwUndKraftomnibus");

	/**
	 * Set once in the constructor and never reassigned afterwards. The same text serves both as
	 * the lookup key in getTyp and as the source of the negation flag in isNegiert. Every constant
	 * passes a string literal, so it is never null for the declared values.
	 */
	private String _bildInhalt;

	/**
	 * Private, so only the static field initializers in this class create instances, and typen
	 * holds exactly the declared constants in declaration order. The field is assigned before the
	 * instance is added to the list, so any entry later read from typen already has its content
	 * string set.
	 */
	private AnzeigeInhaltTyp(String inhalt) {
		_bildInhalt = inhalt;
		typen.add(this);
	}
	
	/**
	 * Returns the stored text unchanged, including the leading "!" for negated values, so callers
	 * see "!TLS.Nebel" rather than "TLS.Nebel" for NICHT_TLS_NEBEL.
	 */
	public String getBildInhalt() {
		return _bildInhalt;
	}
	
	/**
	 * Tests only the first character. For DUNKEL_HP ("DunkelHP") this yields false, and for
	 * NICHT_DUNKEL_HP ("!DunkelHP") it yields true. A configured value returned by the fallback in
	 * getTyp is judged by the same prefix rule.
	 */
	public boolean isNegiert() {
		return getBildInhalt().startsWith("!");
	}

	/**
	 * Performs a linear scan over every registered constant, comparing strings exactly and
	 * case-sensitively. The first match wins and the configuration is never consulted for it. For
	 * example, getTyp("!TLS.Stau") returns NICHT_TLS_STAU, while getTyp("tls.stau") matches
	 * nothing because of case and goes on to the VerwaltungWvzInhalte lookup. Each call costs one
	 * comparison per constant until a match.
	 */
	public static AnzeigeInhaltTyp getTyp(String inhaltOderPidWvzInhalt) {
		for(AnzeigeInhaltTyp typ : typen) {
			// equals is invoked on the stored string, not on the argument. A null argument
			// therefore makes each comparison false instead of throwing, and the loop ends without
			// a match.
			if(typ.getBildInhalt().equals(inhaltOderPidWvzInhalt)) {
				return typ;
			}
		}
		// Not a fixed type: look it up among the configured sign contents
		AnzeigeInhaltTyp ait = VerwaltungWvzInhalte.getInstance().getAnzeigeInhaltTyp(inhaltOderPidWvzInhalt);
		// The configured result is returned as is, with no null check here. A caller that needs a
		// value should check what it gets back for strings that are not among the fixed constants.
		return ait;
	}

}
