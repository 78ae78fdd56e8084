/*
 * Shows one display element as a Draw2D label whose icon depends on the element type, its content
 * and whether it is active. The constructor builds the image path with createImagePath. The static
 * getImage then loads the icon once per path and negation flag and keeps it in a class-wide cache.
 * For negated content it first draws a grey cross over the icon. Static helpers also return the
 * content list allowed for a type from VerwaltungWvzInhalte and hold one selection dialog that all
 * figures share.
 */
package de.aldenor.sba.plugin.parameter.steuerungskern.dialog;

import de.aldenor.sba.plugin.parameter.steuerungskern.Activator;
import de.aldenor.sba.plugin.parameter.steuerungskern.konfig.VerwaltungWvzInhalte;
import de.aldenor.sba.plugin.parameter.steuerungskern.projektspezifischeEinstellungen.AnzeigeElementTyp;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.LineBorder;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Display;

/**
 * Every instance shares the static image cache, the shared dialog reference and columnColor, so
 * changing any of them affects all figures at once.
 */
public class AnzeigeElementFigure extends Label
{

	/**
	 * The pid is used as the tooltip text in the constructor; setPid later changes only this
	 * field, not the tooltip.
	 */
	private String						_pid;
	/**
	 * The content and type fields are read only when the constructor picks the icon; the setters
	 * do not reload the image, so the figure keeps its first icon.
	 */
	private AnzeigeInhaltTyp			_inhalt;
	private AnzeigeElementTyp			_typ;

	/**
	 * Starts as true but is always overwritten by the constructor argument.
	 */
	private boolean						_aktiv							= true;									// Default
	/**
	 * Held in a static field, so one dialog instance is shared by every figure and stays null
	 * until setAnzeigeInhaltAuswahlDialog is called.
	 */
	private static AnzeigeInhaltAuswahlDialog	_anzeigeInhaltAuswahlDialog		= null;

	/**
	 * White (255, 255, 255), created once for the whole class with a null device argument.
	 */
	public static Color					columnColor					= new Color( null, 255, 255, 255 );

	/**
	 * The icon, a 2-pixel grey border, a tooltip with the pid and an opaque background are all set
	 * once here. Changing the fields later through the setters leaves the drawn state unchanged.
	 */
	public AnzeigeElementFigure( final String pid, final AnzeigeElementTyp typ, final AnzeigeInhaltTyp inhalt, final boolean aktiv )
	{
		_pid = pid;
		_inhalt = inhalt;
		_typ = typ;
		_aktiv = aktiv;

		Image image = null;

		// Only prints the parent's class name when a parent is already set; the result does not
		// affect how the figure is built.
		final IFigure fig = getParent();
		if( fig != null )
		{
			System.out.println( fig.getClass().getSimpleName() );
		}

		// Inactive elements ignore their real content and always request the INAKTIV icon for
		// their type. For example, an inactive WZG_A element gets "icons/a1_inaktiv.png" whatever
		// its content is.
		if( _aktiv )
		{
			image = AnzeigeElementFigure.getImage( typ, inhalt );
		}
		else
		{
			// Inaktive Elemente durch grauen Bildschirm darstellen
			image = AnzeigeElementFigure.getImage( typ, AnzeigeInhaltTyp.INAKTIV );
		}

		// getImage returns null when the type has no path or loading fails; the label then shows
		// no icon instead of failing.
		if( image != null )
		{
			setIcon( image );
		}
		// The initial width of 2 equals the selected width used in setSelected. A new figure
		// therefore looks selected until setSelected(false) is called.
		setBorder( new LineBorder( ColorConstants.gray, 2 ) );
		setToolTip( new Label( pid ) );
		setOpaque( true );
	}

	/**
	 * Marks selection only through the border width: 2 pixels when selected, 1 pixel otherwise.
	 * The border colour stays grey either way.
	 */
	public void setSelected( final boolean isSelected )
	{
		// Requires the border to still be the LineBorder set in the constructor. If another border
		// type was set through setBorder, the cast throws ClassCastException.
		final LineBorder lineBorder = (LineBorder)getBorder();

		if( isSelected )
		{
			lineBorder.setWidth( 2 );
		}
		else
		{
			lineBorder.setWidth( 1 );
		}
	}

	/**
	 * Plain list with none of the three extras. It is the same as calling the four-argument
	 * version with false, false, false.
	 */
	public static List<AnzeigeInhaltTyp> createAnzeigeInhalte( final AnzeigeElementTyp typ )
	{
		return createAnzeigeInhalte( typ, false, false, false );
	}

	/**
	 * Adds only the BELIEBIG option, passing true, false, false.
	 */
	public static List<AnzeigeInhaltTyp> createAnzeigeInhalteMitBeliebig( final AnzeigeElementTyp typ )
	{
		return createAnzeigeInhalte( typ, true, false, false );
	}

	/**
	 * Adds BELIEBIG and the negated contents but not DONT_CARE, passing true, false, true.
	 */
	public static List<AnzeigeInhaltTyp> createAnzeigeInhalteMitBeliebigundNegiertenInhalten( final AnzeigeElementTyp typ )
	{
		return createAnzeigeInhalte( typ, true, false, true );
	}

	/**
	 * Adds only DONT_CARE, passing false, true, false.
	 */
	public static List<AnzeigeInhaltTyp> createAnzeigeInhalteMitDontCare( final AnzeigeElementTyp typ )
	{
		return createAnzeigeInhalte( typ, false, true, false );
	}

	/**
	 * All overloads end here. The list comes entirely from the VerwaltungWvzInhalte singleton, so
	 * which contents appear, and in which order, depends on that configuration and not on this
	 * class.
	 */
	public static List<AnzeigeInhaltTyp> createAnzeigeInhalte( final AnzeigeElementTyp typ, final boolean mitBeliebig, final boolean mitDontCare, final boolean mitNegiertenInhalten )
	{
		return VerwaltungWvzInhalte.getInstance().getAnzeigeInhaltTypen( typ, mitBeliebig, mitDontCare, mitNegiertenInhalten );
	}

	/**
	 * The cache key is the icon path, with a leading "!" for the crossed-out variant. So one path
	 * can have two entries, and each image is created only once. The cache owns these images and
	 * hands the same instance to every caller, so callers must not dispose them.
	 */
	private static HashMap<String, Image>	m_images	= new HashMap<String, Image>();
	/**
	 * Synchronized view over m_images, and all cache reads and writes go through it. Each single
	 * get and put is locked, but the pair is not atomic.
	 */
	private static Map						_map		= Collections.synchronizedMap( m_images );

	/**
	 * Gibt den gemeinsam genutzten Auswahldialog zurueck
	 */
	public static AnzeigeInhaltAuswahlDialog getAnzeigeInhaltAuswahlDialog()
	{
		// May return null if no dialog has been registered yet.
		return _anzeigeInhaltAuswahlDialog;
	}

	public static void setAnzeigeInhaltAuswahlDialog( final AnzeigeInhaltAuswahlDialog dialog )
	{
		// Replaces the dialog for all figures, because the field is static.
		AnzeigeElementFigure._anzeigeInhaltAuswahlDialog = dialog;
	}

	public String getPid()
	{
		return _pid;
	}

	public void setPid( final String pid )
	{
		_pid = pid;
	}

	public AnzeigeInhaltTyp getInhalt()
	{
		return _inhalt;
	}

	public void setInhalt( final AnzeigeInhaltTyp inhalt )
	{
		_inhalt = inhalt;
	}

	public AnzeigeElementTyp getTyp()
	{
		return _typ;
	}

	public void setTyp( final AnzeigeElementTyp typ )
	{
		_typ = typ;
	}

	public boolean isAktiv()
	{
		return _aktiv;
	}

	public void setAktiv( final boolean aktiv )
	{
		_aktiv = aktiv;
	}

	/**
	 * Looks up the cache first. On a miss it loads the image from the plugin's image descriptor
	 * and crosses it out if it is negated. It then caches and returns it. A null path, or a load
	 * that fails, returns null, and nothing is cached, so the next call tries to load again.
	 */
	private static Image getImage( final String pfad, final boolean negiert )
	{
		if( pfad != null )
		{
			// Negated and normal content share one icon file, so the "!" prefix keeps their cached
			// images apart. For example, "icons/a1_9.png" negated becomes the key
			// "!icons/a1_9.png".
			final String key = ( negiert ? "!" : "" ) + pfad;
			final Image erg = (Image)_map.get( key );
			if( erg != null )
			{
				return erg;
			}
			Image image = null;
			// Any exception from the descriptor lookup or image creation is only logged to stderr.
			// Image stays null, and the method falls through to return null.
			try
			{
				image = Activator.getImageDescriptor( pfad ).createImage();
			}
			catch( Exception e )
			{
				System.err.println( "Kein Image für Pfad " + pfad + " gefunden !!" );
			}
			if( image != null )
			{
				// The cross is drawn directly on the newly created image before it is cached. The
				// plain image for the same path is therefore a separate instance under the key
				// without "!".
				if( negiert )
				{
					// Negierte Inhalte werden im Bild durchgestrichen
					final GC gc = new GC( image );
					// The bounds give the image size, so the cross reaches from corner to corner
					// at any icon size.
					final Rectangle r = image.getBounds();
					// Display.getCurrent() returns null on a thread without a display. The grey
					// colour, and so any negated image not yet cached, must be built on the UI
					// thread.
					final Color c = Display.getCurrent().getSystemColor( SWT.COLOR_GRAY );
					gc.setForeground( c );
					// art is fixed at 1, so only the diagonal-cross branch below runs.
					final int art = 1;
					if( art == 0 )
					{
						int width = r.width;
						int height = r.height;
						for( int i = 0; i < 2; i++ )
						{
							gc.drawRectangle( 0 + i, 0 + i, width - 1, height - 1 );
							width = width - 2;
							height = height - 2;
						}
					}
					if( art == 1 )
					{
						// Draws two grey diagonals 2 pixels wide. For a 16x16 image these are
						// (0,0) to (16,16) and (0,16) to (16,0), giving an X over the whole icon.
						gc.setLineWidth( 2 );
						gc.drawLine( 0, 0, r.width, r.height );
						gc.drawLine( 0, r.height, r.width, 0 );
					}
					if( art == 2 )
					{
						gc.drawText( " ! ", 0, 0 );
					}
					// The GC is released right after drawing. The changed pixels stay in the image
					// that is then cached.
					gc.dispose();
				}
				// Only images that loaded without error reach the cache. From now on the same key
				// returns this instance without loading again.
				_map.put( key, image );
				return image;
			}
		}
		// Reached when the path is null or the image could not be created.
		return null;
	}

	/**
	 * Turns type and content into a path, then gets the cached or newly built image. The negation
	 * flag comes from the content, so a NICHT_ value gets the crossed-out form of the plain icon.
	 */
	public static Image getImage( final AnzeigeElementTyp typ, final AnzeigeInhaltTyp inhalt )
	{
		final String pfad = AnzeigeElementFigure.createImagePath( typ, inhalt );
		// isNegiert is called on inhalt even when the path is null. So inhalt must not be null
		// here, although createImagePath itself accepts null.
		return AnzeigeElementFigure.getImage( pfad, inhalt.isNegiert() );
	}

	/*******************************************************************************************************************
	 * Liefert fuer einen AnzeigeInhaltTyp den Pfad auf das Icon
	 */
	public static String createImagePath( final AnzeigeElementTyp typ, final AnzeigeInhaltTyp inhalt )
	{
		// Both arguments must be set. Otherwise the missing ones are logged to stdout, and null is
		// returned below. Within each type, the content and its NICHT_ counterpart share one path;
		// getImage tells them apart by crossing out the icon.
		if( ( typ != null ) && ( inhalt != null ) )
		{
			String imagepath = null;
			// A type that matches none of the branches leaves imagepath null. This null is
			// returned, and the caller then shows no icon.
			if( typ.equals( AnzeigeElementTyp.WZG_A ) )
			{
				if( inhalt.equals( AnzeigeInhaltTyp.BELIEBIG ) )
				{
					imagepath = "icons/a1_beliebig.png";
				}
				else if( inhalt.equals( AnzeigeInhaltTyp.INAKTIV ) )
				{
					imagepath = "icons/a1_inaktiv.png";
				}
				else if( inhalt.equals( AnzeigeInhaltTyp.DONT_CARE ) )
				{
					// DONT_CARE has no icon of its own and reuses the inactive icon of the same
					// type. The types below follow the same pattern.
					imagepath = "icons/a1_inaktiv.png";
				}
				else if( inhalt.equals( AnzeigeInhaltTyp.DUNKEL ) || inhalt.equals( AnzeigeInhaltTyp.NICHT_DUNKEL ) )
				{
					// Both DUNKEL and NICHT_DUNKEL use the empty icon.
					imagepath = "icons/a1_leer.png"; // DUNKEL
				}
				else if( inhalt.equals( AnzeigeInhaltTyp.DUNKEL_STAU ) || inhalt.equals( AnzeigeInhaltTyp.NICHT_DUNKEL_STAU ) )
				{
					imagepath = "icons/a1_dunkelStau.png";
				}
				else if( inhalt.equals( AnzeigeInhaltTyp.DUNKEL_HP ) || inhalt.equals( AnzeigeInhaltTyp.NICHT_DUNKEL_HP ) )
				{
					imagepath = "icons/a1_dunkelHP.png";
				}
				else if( inhalt.equals( AnzeigeInhaltTyp.TLS_FAHRSTREIFEN_GESPERRT ) || inhalt.equals( AnzeigeInhaltTyp.NICHT_TLS_FAHRSTREIFEN_GESPERRT ) )
				{
					imagepath = "icons/a1_111.png"; // FAHRSTREIFEN_GESPERRT
				}
				else if( inhalt.equals( AnzeigeInhaltTyp.TLS_FAHRSTREIFEN_WECHSELN_NACH_LINKS ) || inhalt.equals( AnzeigeInhaltTyp.NICHT_TLS_FAHRSTREIFEN_WECHSELN_NACH_LINKS ) )
				{
					imagepath = "icons/a1_113.png"; // FAHRSTREIFEN_WECHSELN_NACH_LINKS
				}
				else if( inhalt.equals( AnzeigeInhaltTyp.TLS_FAHRSTREIFEN_WECHSELN_NACH_RECHTS ) || inhalt.equals( AnzeigeInhaltTyp.NICHT_TLS_FAHRSTREIFEN_WECHSELN_NACH_RECHTS ) )
				{
					imagepath = "icons/a1_114.png"; // FAHRSTREIFEN_WECHSELN_NACH_RECHTS
				}
				else if( inhalt.equals( AnzeigeInhaltTyp.TLS_ZULAESSIGE_HOECHST_40 ) || inhalt.equals( AnzeigeInhaltTyp.NICHT_TLS_ZULAESSIGE_HOECHST_40 ) )
				{
					imagepath = "icons/a1_22.png"; // ZULAESSIGE_HOECHST_40
				}
				else if( inhalt.equals( AnzeigeInhaltTyp.TLS_ZULAESSIGE_HOECHST_50 ) || inhalt.equals( AnzeigeInhaltTyp.NICHT_TLS_ZULAESSIGE_HOECHST_50 ) )
				{
					imagepath = "icons/a1_23.png";// ZULAESSIGE_HOECHST_50
				}
				else if( inhalt.equals( AnzeigeInhaltTyp.TLS_ZULAESSIGE_HOECHST_60 ) || inhalt.equals( AnzeigeInhaltTyp.NICHT_TLS_ZULAESSIGE_HOECHST_60 ) )
				{
					imagepath = "icons/a1_24.png";// ZULAESSIGE_HOECHST_60
				}
				else if( inhalt.equals( AnzeigeInhaltTyp.TLS_ZULAESSIGE_HOECHST_80 ) || inhalt.equals( AnzeigeInhaltTyp.NICHT_TLS_ZULAESSIGE_HOECHST_80 ) )
				{
					imagepath = "icons/a1_26.png";// ZULAESSIGE_HOECHST_80
				}
				else if( inhalt.equals( AnzeigeInhaltTyp.TLS_ZULAESSIGE_HOECHST_100 ) || inhalt.equals( AnzeigeInhaltTyp.NICHT_TLS_ZULAESSIGE_HOECHST_100 ) )
				{
					imagepath = "icons/a1_28.png";// ZULAESSIGE_HOECHST_100
				}
				else if( inhalt.equals( AnzeigeInhaltTyp.TLS_ZULAESSIGE_HOECHST_120 ) || inhalt.equals( AnzeigeInhaltTyp.NICHT_TLS_ZULAESSIGE_HOECHST_120 ) )
				{
					imagepath = "icons/a1_30.png";// ZULAESSIGE_HOECHST_120
				}
				else if( inhalt.equals( AnzeigeInhaltTyp.TLS_ZULAESSIGE_HOECHST_130 ) || inhalt.equals( AnzeigeInhaltTyp.NICHT_TLS_ZULAESSIGE_HOECHST_130 ) )
				{
					imagepath = "icons/a1_33.png";// ZULAESSIGE_HOECHST_130
				}
				else if( inhalt.equals( AnzeigeInhaltTyp.TLS_ENDE_ZULAESSIGE_HOECHST_40 ) || inhalt.equals( AnzeigeInhaltTyp.NICHT_TLS_ENDE_ZULAESSIGE_HOECHST_40 ) )
				{
					imagepath = "icons/a1_42.png";// ENDE_ZULAESSIGE_HOECHST_40
				}
				else if( inhalt.equals( AnzeigeInhaltTyp.TLS_ENDE_ZULAESSIGE_HOECHST_50 ) || inhalt.equals( AnzeigeInhaltTyp.NICHT_TLS_ENDE_ZULAESSIGE_HOECHST_50 ) )
				{
					imagepath = "icons/a1_43.png";// ENDE_ZULAESSIGE_HOECHST_50
				}
				else if( inhalt.equals( AnzeigeInhaltTyp.TLS_ENDE_ZULAESSIGE_HOECHST_60 ) || inhalt.equals( AnzeigeInhaltTyp.NICHT_TLS_ENDE_ZULAESSIGE_HOECHST_60 ) )
				{
					imagepath = "icons/a1_44.png";// ENDE_ZULAESSIGE_HOECHST_60
				}
				else if( inhalt.equals( AnzeigeInhaltTyp.TLS_ENDE_ZULAESSIGE_HOECHST_80 ) || inhalt.equals( AnzeigeInhaltTyp.NICHT_TLS_ENDE_ZULAESSIGE_HOECHST_80 ) )
				{
					imagepath = "icons/a1_46.png";// ENDE_ZULAESSIGE_HOECHST_80
				}
				else if( inhalt.equals( AnzeigeInhaltTyp.TLS_ENDE_ZULAESSIGE_HOECHST_100 ) || inhalt.equals( AnzeigeInhaltTyp.NICHT_TLS_ENDE_ZULAESSIGE_HOECHST_100 ) )
				{
					imagepath = "icons/a1_48.png";// ENDE_ZULAESSIGE_HOECHST_100
				}
				else if( inhalt.equals( AnzeigeInhaltTyp.TLS_ENDE_ZULAESSIGE_HOECHST_120 ) || inhalt.equals( AnzeigeInhaltTyp.NICHT_TLS_ENDE_ZULAESSIGE_HOECHST_120 ) )
				{
					imagepath = "icons/a1_50.png";// ENDE_ZULAESSIGE_HOECHST_120
				}
				else if( inhalt.equals( AnzeigeInhaltTyp.TLS_ENDE_ALLER_STRECKENVERBOTE ) || inhalt.equals( AnzeigeInhaltTyp.NICHT_TLS_ENDE_ALLER_STRECKENVERBOTE ) )
				{
					imagepath = "icons/a1_53.png";// TLS_ENDE_ALLER_STRECKENVERBOTE
				}
				else if( inhalt.equals( AnzeigeInhaltTyp.TLS_ENDE_ZULAESSIGE_HOECHST_130 ) || inhalt.equals( AnzeigeInhaltTyp.NICHT_TLS_ENDE_ZULAESSIGE_HOECHST_130 ) )
				{
					imagepath = "icons/a1_54.png";// ENDE_ZULAESSIGE_HOECHST_130
				}
				else if( inhalt.equals( AnzeigeInhaltTyp.TLS_STAU ) || inhalt.equals( AnzeigeInhaltTyp.NICHT_TLS_STAU ) )
				{
					imagepath = "icons/a1_9.png";// STAU
				}
				else
				{
					// Any WZG_A content not listed above gets this type's fallback icon instead of
					// null. So a valid type always yields a path.
					imagepath = "icons/a1_unbekannt.png";
				}
			}
			else if( typ.equals( AnzeigeElementTyp.WZG_B ) )
			{
				if( inhalt.equals( AnzeigeInhaltTyp.BELIEBIG ) )
				{
					imagepath = "icons/b1_beliebig.png";
				}
				else if( inhalt.equals( AnzeigeInhaltTyp.INAKTIV ) )
				{
					imagepath = "icons/b1_inaktiv.png";
				}
				else if( inhalt.equals( AnzeigeInhaltTyp.DONT_CARE ) )
				{
					imagepath = "icons/b1_inaktiv.png";
				}
				else if( inhalt.equals( AnzeigeInhaltTyp.DUNKEL ) || inhalt.equals( AnzeigeInhaltTyp.NICHT_DUNKEL ) )
				{
					imagepath = "icons/b1_leer.png";// DUNKEL
				}
				else if( inhalt.equals( AnzeigeInhaltTyp.DUNKEL_STAU ) || inhalt.equals( AnzeigeInhaltTyp.NICHT_DUNKEL_STAU ) )
				{
					imagepath = "icons/b1_dunkelStau.png";
				}
				else if( inhalt.equals( AnzeigeInhaltTyp.DUNKEL_HP ) || inhalt.equals( AnzeigeInhaltTyp.NICHT_DUNKEL_HP ) )
				{
					imagepath = "icons/b1_dunkelHP.png";
				}
				else if( inhalt.equals( AnzeigeInhaltTyp.TLS_GEFAHRENSTELLE ) || inhalt.equals( AnzeigeInhaltTyp.NICHT_TLS_GEFAHRENSTELLE ) )
				{
					imagepath = "icons/b1_1.png"; // GEFAHRENSTELLE
				}
				else if( inhalt.equals( AnzeigeInhaltTyp.TLS_GLAETTEGEFAHR ) || inhalt.equals( AnzeigeInhaltTyp.NICHT_TLS_GLAETTEGEFAHR ) )
				{
					imagepath = "icons/b1_3.png";// GLAETTEGEFAHR
				}
				else if( inhalt.equals( AnzeigeInhaltTyp.TLS_SCHLEUDERGEFAHR ) || inhalt.equals( AnzeigeInhaltTyp.NICHT_TLS_SCHLEUDERGEFAHR ) )
				{
					imagepath = "icons/b1_4.png";// SCHLEUDERGEFAHR
				}
				else if( inhalt.equals( AnzeigeInhaltTyp.TLS_BAUSTELLE ) || inhalt.equals( AnzeigeInhaltTyp.NICHT_TLS_BAUSTELLE ) )
				{
					imagepath = "icons/b1_8.png";// BAUSTELLE
				}
				else if( inhalt.equals( AnzeigeInhaltTyp.TLS_STAU ) || inhalt.equals( AnzeigeInhaltTyp.NICHT_TLS_STAU ) )
				{
					imagepath = "icons/b1_9.png";// STAU
				}
				else if( inhalt.equals( AnzeigeInhaltTyp.TLS_UEBERHOLVERBOT_ALLGEMEIN ) || inhalt.equals( AnzeigeInhaltTyp.NICHT_TLS_UEBERHOLVERBOT_ALLGEMEIN ) )
				{
					imagepath = "icons/b1_31.png"; // TLS_UEBERHOLVERBOT_ALLGEMEIN
				}
				else if( inhalt.equals( AnzeigeInhaltTyp.TLS_UEBERHOLVERBOT_LKW ) || inhalt.equals( AnzeigeInhaltTyp.NICHT_TLS_UEBERHOLVERBOT_LKW ) )
				{
					imagepath = "icons/b1_32.png"; // TLS_UEBERHOLVERBOT_LKW
				}
				else if( inhalt.equals( AnzeigeInhaltTyp.TLS_ENDE_UEBERHOLVERBOT_ALLGEMEIN ) || inhalt.equals( AnzeigeInhaltTyp.NICHT_TLS_ENDE_UEBERHOLVERBOT_ALLGEMEIN ) )
				{
					imagepath = "icons/b1_51.png"; // TLS_ENDE_UEBERHOLVERBOT_ALLGEMEIN
				}
				else if( inhalt.equals( AnzeigeInhaltTyp.TLS_ENDE_UEBERHOLVERBOT_LKW ) || inhalt.equals( AnzeigeInhaltTyp.NICHT_TLS_ENDE_UEBERHOLVERBOT_LKW ) )
				{
					imagepath = "icons/b1_52.png"; // TLS_ENDE_UEBERHOLVERBOT_LKW
				}
				else if( inhalt.equals( AnzeigeInhaltTyp.TLS_ENDE_ALLER_STRECKENVERBOTE ) || inhalt.equals( AnzeigeInhaltTyp.NICHT_TLS_ENDE_ALLER_STRECKENVERBOTE ) )
				{
					imagepath = "icons/b1_53.png"; // TLS_ENDE_ALLER_STRECKENVERBOTE
				}
				else if( inhalt.equals( AnzeigeInhaltTyp.BAG_LKW ) )
				{
					imagepath = "icons/b1_222.png"; // BAG_LKW
				}
				else
				{
					// Fallback for contents this type does not list.
					imagepath = "icons/b1_unbekannt.png";
				}
			}

			// Starts a new if rather than extending the chain above. When typ has already matched
			// WZG_A or WZG_B, this test and the one for WZG_D do not match, so the path chosen
			// above stays as it is.
			if( typ.equals( AnzeigeElementTyp.WZG_C ) )
			{
				if( inhalt.equals( AnzeigeInhaltTyp.BELIEBIG ) )
				{
					imagepath = "icons/c1_beliebig.png";
				}

				else if( inhalt.equals( AnzeigeInhaltTyp.INAKTIV ) )
				{
					imagepath = "icons/c1_inaktiv.png";
				}
				else if( inhalt.equals( AnzeigeInhaltTyp.DONT_CARE ) )
				{
					imagepath = "icons/c1_inaktiv.png";
				}
				else if( inhalt.equals( AnzeigeInhaltTyp.DUNKEL ) || inhalt.equals( AnzeigeInhaltTyp.NICHT_DUNKEL ) )
				{
					imagepath = "icons/c1_leer.png";// DUNKEL
				}
				else if( inhalt.equals( AnzeigeInhaltTyp.DUNKEL_STAU ) || inhalt.equals( AnzeigeInhaltTyp.NICHT_DUNKEL_STAU ) )
				{
					imagepath = "icons/c1_dunkelStau.png";// DUNKEL_STAU
				}
				else if( inhalt.equals( AnzeigeInhaltTyp.DUNKEL_HP ) || inhalt.equals( AnzeigeInhaltTyp.NICHT_DUNKEL_HP ) )
				{
					imagepath = "icons/c1_dunkelHP.png";// DUNKEL_HP
				}
				else if( inhalt.equals( AnzeigeInhaltTyp.TLS_STAU ) || inhalt.equals( AnzeigeInhaltTyp.NICHT_TLS_STAU ) )
				{
					imagepath = "icons/c1_62.png";// TLS_STAU
				}
				else if( inhalt.equals( AnzeigeInhaltTyp.TLS_STAUGEFAHR ) || inhalt.equals( AnzeigeInhaltTyp.NICHT_TLS_STAUGEFAHR ) )
				{
					imagepath = "icons/c1_63.png";// TLS_STAUGEFAHR
				}
				else if( inhalt.equals( AnzeigeInhaltTyp.TLS_NEBEL ) || inhalt.equals( AnzeigeInhaltTyp.NICHT_TLS_NEBEL ) )
				{
					imagepath = "icons/c1_64.png";// TLS_NEBEL
				}
				else if( inhalt.equals( AnzeigeInhaltTyp.TLS_NAESSE ) || inhalt.equals( AnzeigeInhaltTyp.NICHT_TLS_NAESSE ) )
				{
					imagepath = "icons/c1_65.png";// TLS_NAESSE
				}
				else if( inhalt.equals( AnzeigeInhaltTyp.TLS_UNFALL ) || inhalt.equals( AnzeigeInhaltTyp.NICHT_TLS_UNFALL ) )
				{
					imagepath = "icons/c1_66.png";// TLS_UNFALL
				}
				else if( inhalt.equals( AnzeigeInhaltTyp.TLS_SICHT ) || inhalt.equals( AnzeigeInhaltTyp.NICHT_TLS_SICHT ) )
				{
					imagepath = "icons/c1_67.png";// TLS_SICHT
				}
				else if( inhalt.equals( AnzeigeInhaltTyp.TLS_SMOG ) || inhalt.equals( AnzeigeInhaltTyp.NICHT_TLS_SMOG ) )
				{
					imagepath = "icons/c1_68.png";// TLS_SMOG
				}
				else if( inhalt.equals( AnzeigeInhaltTyp.TLS_500M ) || inhalt.equals( AnzeigeInhaltTyp.NICHT_TLS_500M ) )
				{
					imagepath = "icons/c1_81.png";// TLS_500M
				}
				else if( inhalt.equals( AnzeigeInhaltTyp.TLS_1000M ) || inhalt.equals( AnzeigeInhaltTyp.NICHT_TLS_1000M ) )
				{
					imagepath = "icons/c1_82.png";// TLS_1000M
				}
				else if( inhalt.equals( AnzeigeInhaltTyp.TLS_1500M ) || inhalt.equals( AnzeigeInhaltTyp.NICHT_TLS_1500M ) )
				{
					imagepath = "icons/c1_83.png";// TLS_1500M
				}
				else if( inhalt.equals( AnzeigeInhaltTyp.TLS_2000M ) || inhalt.equals( AnzeigeInhaltTyp.NICHT_TLS_2000M ) )
				{
					imagepath = "icons/c1_84.png";// TLS_2000M
				}
				else if( inhalt.equals( AnzeigeInhaltTyp.TLS_2500M ) || inhalt.equals( AnzeigeInhaltTyp.NICHT_TLS_2500M ) )
				{
					imagepath = "icons/c1_85.png";// TLS_2500M
				}
				else if( inhalt.equals( AnzeigeInhaltTyp.TLS_3000M ) || inhalt.equals( AnzeigeInhaltTyp.NICHT_TLS_3000M ) )
				{
					imagepath = "icons/c1_86.png";// TLS_3000M
				}
				else if( inhalt.equals( AnzeigeInhaltTyp.TLS_AUF_500M ) || inhalt.equals( AnzeigeInhaltTyp.NICHT_TLS_AUF_500M ) )
				{
					imagepath = "icons/c1_91.png";// TLS_AUF_500M
				}
				else if( inhalt.equals( AnzeigeInhaltTyp.TLS_AUF_1000M ) || inhalt.equals( AnzeigeInhaltTyp.NICHT_TLS_AUF_1000M ) )
				{
					imagepath = "icons/c1_92.png";// TLS_AUF_1000M
				}
				else if( inhalt.equals( AnzeigeInhaltTyp.TLS_AUF_1500M ) || inhalt.equals( AnzeigeInhaltTyp.NICHT_TLS_AUF_1500M ) )
				{
					imagepath = "icons/c1_93.png";// TLS_AUF_1500M
				}
				else if( inhalt.equals( AnzeigeInhaltTyp.TLS_AUF_2000M ) || inhalt.equals( AnzeigeInhaltTyp.NICHT_TLS_AUF_2000M ) )
				{
					imagepath = "icons/c1_94.png";// TLS_AUF_2000M
				}
				else if( inhalt.equals( AnzeigeInhaltTyp.TLS_AUF_2500M ) || inhalt.equals( AnzeigeInhaltTyp.NICHT_TLS_AUF_2500M ) )
				{
					imagepath = "icons/c1_95.png";// TLS_AUF_2500M
				}
				else if( inhalt.equals( AnzeigeInhaltTyp.TLS_7KOMMA5TONNEN ) || inhalt.equals( AnzeigeInhaltTyp.NICHT_TLS_7KOMMA5TONNEN ) )
				{
					imagepath = "icons/c1_102.png";// TLS_7KOMMA5TONNEN
				}
				else if( inhalt.equals( AnzeigeInhaltTyp.TLS_GLAETTE ) || inhalt.equals( AnzeigeInhaltTyp.NICHT_TLS_GLAETTE ) )
				{
					imagepath = "icons/c1_203.png";// TLS_GLAETTE
				}
				else if( inhalt.equals( AnzeigeInhaltTyp.TLS_OELSPUR ) || inhalt.equals( AnzeigeInhaltTyp.NICHT_TLS_OELSPUR ) )
				{
					imagepath = "icons/c1_204.png";// TLS_OELSPUR
				}
				else if( inhalt.equals( AnzeigeInhaltTyp.TLS_TIERE ) || inhalt.equals( AnzeigeInhaltTyp.NICHT_TLS_TIERE ) )
				{
					imagepath = "icons/c1_213.png";// TLS_TIERE
				}
				else if( inhalt.equals( AnzeigeInhaltTyp.TLS_KONTROLLE ) || inhalt.equals( AnzeigeInhaltTyp.NICHT_TLS_KONTROLLE ) )
				{
					imagepath = "icons/c1_214.png";// TLS_KONTROLLE
				}
				else if( inhalt.equals( AnzeigeInhaltTyp.TLS_1KM ) || inhalt.equals( AnzeigeInhaltTyp.NICHT_TLS_1KM ) )
				{
					imagepath = "icons/c1_75.png";// TLS_1KM
				}
				else if( inhalt.equals( AnzeigeInhaltTyp.TLS_1KOMMA5KM ) || inhalt.equals( AnzeigeInhaltTyp.NICHT_TLS_1KOMMA5KM ) )
				{
					imagepath = "icons/c1_76.png";// TLS_1KOMMA5KM
				}
				else if( inhalt.equals( AnzeigeInhaltTyp.TLS_2KM ) || inhalt.equals( AnzeigeInhaltTyp.NICHT_TLS_2KM ) )
				{
					imagepath = "icons/c1_77.png";// TLS_2KM
				}
				else if( inhalt.equals( AnzeigeInhaltTyp.TLS_2KOMMA5KM ) || inhalt.equals( AnzeigeInhaltTyp.NICHT_TLS_2KOMMA5KM ) )
				{
					imagepath = "icons/c1_218.png";// TLS_2KOMMA5KM
				}
				else if( inhalt.equals( AnzeigeInhaltTyp.TLS_3KM ) || inhalt.equals( AnzeigeInhaltTyp.NICHT_TLS_3KM ) )
				{
					imagepath = "icons/c1_219.png";// TLS_3KM
				}
				else
				{
					imagepath = "icons/c1_unbekannt.png";
				}
			}

			// This type has only one content of its own besides the shared BELIEBIG, INAKTIV,
			// DONT_CARE and DUNKEL cases. Everything else gets "icons/d1_unbekannt.png".
			if( typ.equals( AnzeigeElementTyp.WZG_D ) )
			{
				if( inhalt.equals( AnzeigeInhaltTyp.BELIEBIG ) )
				{
					imagepath = "icons/d1_beliebig.png";
				}
				else if( inhalt.equals( AnzeigeInhaltTyp.INAKTIV ) )
				{
					imagepath = "icons/d1_inaktiv.png";
				}
				else if( inhalt.equals( AnzeigeInhaltTyp.DONT_CARE ) )
				{
					imagepath = "icons/d1_inaktiv.png";
				}
				else if( inhalt.equals( AnzeigeInhaltTyp.DUNKEL ) || inhalt.equals( AnzeigeInhaltTyp.NICHT_DUNKEL ) )
				{
					imagepath = "icons/d1_leer.png";// DUNKEL
				}
				else if( inhalt.equals( AnzeigeInhaltTyp.TLS_FAHRSTREIFEN_HALTEN ) || inhalt.equals( AnzeigeInhaltTyp.NICHT_TLS_FAHRSTREIFEN_HALTEN ) )
				{
					imagepath = "icons/d1_112.png";// TLS_FAHRSTREIFEN_HALTEN
				}
				else
				{
					imagepath = "icons/d1_unbekannt.png";
				}
			}
			else if( typ.equals( AnzeigeElementTyp.BLINKER ) )
			{
				// The blinker's DUNKEL state maps to the "aus" icon instead of an empty icon. The
				// three blink variants each have their own file.
				if( inhalt.equals( AnzeigeInhaltTyp.BELIEBIG ) )
				{
					imagepath = "icons/blinker_beliebig.png";
				}
				else if( inhalt.equals( AnzeigeInhaltTyp.INAKTIV ) )
				{
					imagepath = "icons/blinker_inaktiv.png";
				}
				else if( inhalt.equals( AnzeigeInhaltTyp.DONT_CARE ) )
				{
					imagepath = "icons/blinker_inaktiv.png";
				}
				else if( inhalt.equals( AnzeigeInhaltTyp.DUNKEL ) || inhalt.equals( AnzeigeInhaltTyp.NICHT_DUNKEL ) )
				{
					imagepath = "icons/blinker_aus.png";// DUNKEL
				}
				else if( inhalt.equals( AnzeigeInhaltTyp.TLS_GELBES_BLINKLICHT ) || inhalt.equals( AnzeigeInhaltTyp.NICHT_TLS_GELBES_BLINKLICHT ) )
				{
					imagepath = "icons/blinker_ein.png";// TLS_GELBES_BLINKLICHT
				}
				else if( inhalt.equals( AnzeigeInhaltTyp.TLS_GELBES_BLINKLICHT_SYNCHRON ) || inhalt.equals( AnzeigeInhaltTyp.NICHT_TLS_GELBES_BLINKLICHT_SYNCHRON ) )
				{
					imagepath = "icons/blinker_synchron.png";// TLS_GELBES_BLINKLICHT_SYNCHRON
				}
				else if( inhalt.equals( AnzeigeInhaltTyp.TLS_GELBES_BLINKLICHT_ASYNCHRON ) || inhalt.equals( AnzeigeInhaltTyp.NICHT_TLS_GELBES_BLINKLICHT_ASYNCHRON ) )
				{
					imagepath = "icons/blinker_asynchron.png";// TLS_GELBES_BLINKLICHT_ASYNCHRON
				}
				else
				{
					imagepath = "icons/blinker_unbekannt.png";
				}
			}
			else if( typ.equals( AnzeigeElementTyp.WZG_BAQ ) )
			{
				// Here INAKTIV is tested before BELIEBIG. Because each content matches only one
				// branch, the order of these tests does not change the result.
				if( inhalt.equals( AnzeigeInhaltTyp.INAKTIV ) )
				{
					imagepath = "icons/b2_inaktiv.png";
				}
				else if( inhalt.equals( AnzeigeInhaltTyp.BELIEBIG ) )
				{
					imagepath = "icons/b2_beliebig.png";
				}
				else if( inhalt.equals( AnzeigeInhaltTyp.DONT_CARE ) )
				{
					imagepath = "icons/b2_inaktiv.png";
				}
				else if( inhalt.equals( AnzeigeInhaltTyp.DUNKEL ) || inhalt.equals( AnzeigeInhaltTyp.NICHT_DUNKEL ) )
				{
					imagepath = "icons/b2_leer.png";// DUNKEL
				}
				else if( inhalt.equals( AnzeigeInhaltTyp.BAQ_BA_LKW_STOP ) || inhalt.equals( AnzeigeInhaltTyp.NICHT_BAQ_BA_LKW_STOP ) )
				{
					imagepath = "icons/b2_1.png";// BAQ_BA_LKW_STOP
				}
				else if( inhalt.equals( AnzeigeInhaltTyp.BAQ_BA_LKW ) || inhalt.equals( AnzeigeInhaltTyp.NICHT_BAQ_BA_LKW ) )
				{
					imagepath = "icons/b2_2.png";// BAQ_BA_LKW
				}
				else
				{
					imagepath = "icons/b2_unbekannt.png";
				}
			}
			else if( typ.equals( AnzeigeElementTyp.WZG_TAQ ) )
			{
				// Neutral has two separate icons, one for TAQ_NEUTRAL and one for TAQ_NEUTRAL_S3.
				// This type has no DUNKEL branch, so DUNKEL contents fall through to
				// "icons/t1_unbekannt.png".
				if( inhalt.equals( AnzeigeInhaltTyp.BELIEBIG ) )
				{
					imagepath = "icons/t1_beliebig.png";
				}
				else if( inhalt.equals( AnzeigeInhaltTyp.INAKTIV ) )
				{
					imagepath = "icons/t1_inaktiv.png";
				}
				else if( inhalt.equals( AnzeigeInhaltTyp.DONT_CARE ) )
				{
					imagepath = "icons/t1_inaktiv.png";
				}
				else if( inhalt.equals( AnzeigeInhaltTyp.TAQ_NEUTRAL ) || inhalt.equals( AnzeigeInhaltTyp.NICHT_TAQ_NEUTRAL ) )
				{
					imagepath = "icons/t1_neutral_s1.png";// TAQ_NEUTRAL
				}
				else if( inhalt.equals( AnzeigeInhaltTyp.TAQ_NEUTRAL_S3 ) || inhalt.equals( AnzeigeInhaltTyp.NICHT_TAQ_NEUTRAL_S3 ) )
				{
					imagepath = "icons/t1_neutral_s3.png";// TAQ_NEUTRAL_S3
				}
				else if( inhalt.equals( AnzeigeInhaltTyp.TAQ_BEFAHREN ) || inhalt.equals( AnzeigeInhaltTyp.NICHT_TAQ_BEFAHREN ) )
				{
					imagepath = "icons/t1_1.png";// TAQ_BEFAHREN
				}
				else if( inhalt.equals( AnzeigeInhaltTyp.TAQ_NICHT_BEFAHREN ) || inhalt.equals( AnzeigeInhaltTyp.NICHT_TAQ_NICHT_BEFAHREN ) )
				{
					imagepath = "icons/t1_2.png";// TAQ_NICHT_BEFAHREN
				}
				else if( inhalt.equals( AnzeigeInhaltTyp.TAQ_RAEUMEN ) || inhalt.equals( AnzeigeInhaltTyp.NICHT_TAQ_RAEUMEN ) )
				{
					imagepath = "icons/t1_3.png";// TAQ_RAEUMEN
				}
				else
				{
					imagepath = "icons/t1_unbekannt.png";
				}
			}
			else if( typ.equals( AnzeigeElementTyp.WZG_WAQ ) )
			{
				// Each of the four side contents has its own icon. DUNKEL is not handled here and
				// gets the fallback icon.
				if( inhalt.equals( AnzeigeInhaltTyp.INAKTIV ) )
				{
					imagepath = "icons/w1_inaktiv.png";
				}
				else if( inhalt.equals( AnzeigeInhaltTyp.BELIEBIG ) )
				{
					imagepath = "icons/w1_beliebig.png";
				}
				else if( inhalt.equals( AnzeigeInhaltTyp.DONT_CARE ) )
				{
					imagepath = "icons/w1_inaktiv.png";
				}
				else if( inhalt.equals( AnzeigeInhaltTyp.WAQ_SEITE_1 ) || inhalt.equals( AnzeigeInhaltTyp.NICHT_WAQ_SEITE_1 ) )
				{
					imagepath = "icons/w1_1.png";// WAQ_SEITE_1
				}
				else if( inhalt.equals( AnzeigeInhaltTyp.WAQ_SEITE_2 ) || inhalt.equals( AnzeigeInhaltTyp.NICHT_WAQ_SEITE_2 ) )
				{
					imagepath = "icons/w1_2.png";// WAQ_SEITE_2
				}
				else if( inhalt.equals( AnzeigeInhaltTyp.WAQ_SEITE_3 ) || inhalt.equals( AnzeigeInhaltTyp.NICHT_WAQ_SEITE_3 ) )
				{
					imagepath = "icons/w1_3.png";// WAQ_SEITE_3
				}
				else if( inhalt.equals( AnzeigeInhaltTyp.WAQ_SEITE_4 ) || inhalt.equals( AnzeigeInhaltTyp.NICHT_WAQ_SEITE_4 ) )
				{
					imagepath = "icons/w1_4.png";// WAQ_SEITE_4
				}
				else
				{
					imagepath = "icons/w1_unbekannt.png";
				}
			}
			else if( typ.equals( AnzeigeElementTyp.WZG_BAG ) )
			{
				// DUNKEL uses the empty icon. BAG_LKW and NICHT_BAG_LKW share "icons/bag_1.png",
				// which getImage crosses out for the negated form.
				if( inhalt.equals( AnzeigeInhaltTyp.INAKTIV ) )
				{
					imagepath = "icons/bag_inaktiv.png";// INAKTIV
				}
				else if( inhalt.equals( AnzeigeInhaltTyp.BELIEBIG ) )
				{
					imagepath = "icons/bag_beliebig.png";// BELIEBIG
				}
				else if( inhalt.equals( AnzeigeInhaltTyp.DONT_CARE ) )
				{
					imagepath = "icons/bag_inaktiv.png";
				}
				else if( inhalt.equals( AnzeigeInhaltTyp.DUNKEL ) || inhalt.equals( AnzeigeInhaltTyp.NICHT_DUNKEL ) )
				{
					imagepath = "icons/bag_leer.png";// DUNKEL
				}
				else if( inhalt.equals( AnzeigeInhaltTyp.BAG_LKW ) || inhalt.equals( AnzeigeInhaltTyp.NICHT_BAG_LKW ) )
				{
					imagepath = "icons/bag_1.png";// BAG_LKW
				}
				else
				{
					imagepath = "icons/bag_unbekannt.png";
				}
			}
			// The path is relative to the plugin and is resolved by Activator.getImageDescriptor
			// only in getImage.
			return imagepath;
		}
		// Each missing argument is reported on its own line, so passing both as null prints two
		// messages.
		if( typ == null )
		{
			System.out.println( "AnzeigeElementFigure.createImagePath() Typ = null" );
		}
		if( inhalt == null )
		{
			System.out.println( "AnzeigeElementFigure.createImagePath() Inhalt = null" );
		}
		// Null here makes getImage return null without looking anything up. The constructor then
		// leaves the icon unset.
		return null;
	}
}
