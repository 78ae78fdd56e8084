/*
 * Groups two enums of working directions, across or along and successor or predecessor, each
 * pairing a display name with an integer code. Both offer lookup by code or by name that returns
 * null when nothing matches, a null name included, and setters that change the shared constants at
 * runtime.
 */
package de.aldenor.sba.plugin.parameter.steuerungskern.daten;

public class Richtung {
	public enum ArbeitsRichtungQL
	{
		QUERRICHTUNG("Querrichtung", 0),
		LAENGSRICHTUNG("Längsrichtung", 1);
		
		ArbeitsRichtungQL(String name, int kodierung){
			this.m_name = name;
			this.m_kodierung = kodierung;
		}
		
		private int m_kodierung;
		
		private String m_name;
		
		public int getKodierung() {
			return m_kodierung;
		}

		/**
		 * Instance method that ignores its receiver; any constant can be used to call it.
		 */
		public ArbeitsRichtungQL getRichtung(int kodierung){
			for (ArbeitsRichtungQL r : values()){
				if (r.getKodierung() == kodierung){
					return r;
				}
			}
			return null;
		}

		public static ArbeitsRichtungQL getRichtung(String nameRichtung){
			for (ArbeitsRichtungQL r : values()){
				if (r.getName().equals(nameRichtung)){
					return r;
				}
			}
			return null;
		}
		
		public String getName() {
			return m_name;
		}

		/**
		 * A renamed constant is found by getRichtung(String) only under its new name.
		 */
		public void setName(String name) {
			this.m_name = name;
		}


		public void setKodierung(int kodierung) {
			m_kodierung = kodierung;
		}
		
	}
	
	public enum ArbeitsRichtungVN
	{
		NACHFOLGER("Nachfolger", 0),
		VORGAENGER("Vorgänger", 1);
		
		ArbeitsRichtungVN(String name, int kodierung){
			this.m_name = name;
			this.m_kodierung = kodierung;
		}
		
		private int m_kodierung;
		
		private String m_name;
		
		public int getKodierung() {
			return m_kodierung;
		}

		public ArbeitsRichtungVN getRichtung(int kodierung){
			for (ArbeitsRichtungVN r : values()){
				if (r.getKodierung() == kodierung){
					return r;
				}
			}
			return null;
		}

		public static ArbeitsRichtungVN getRichtung(String nameRichtung){
			for (ArbeitsRichtungVN r : values()){
				if (r.getName().equals(nameRichtung)){
					return r;
				}
			}
			return null;
		}
		
		public String getName() {
			return m_name;
		}

		public void setName(String name) {
			this.m_name = name;
		}


		public void setKodierung(int kodierung) {
			m_kodierung = kodierung;
		}

		/**
		 * Builds a new array on each call in declaration order, giving Nachfolger then Vorgänger
		 * unless renamed.
		 */
		public static String[] getNamen(){
			String[] namen = new String[ArbeitsRichtungVN.values().length];
			int i=0;
			for (ArbeitsRichtungVN avn : values()){
				namen[i++] = avn.getName(); 
			}
			return namen;
		}

	}

}
