/*
 * Loads font files from the assets' fonts/ folder by style. The file name for each style comes
 * from the font_name string array, at the position given by the style's enum ordinal.
 */
package com.Vellalio;

import android.content.Context;
import android.graphics.Typeface;

public class TypefaceProvider 
{
	/**
	 * Declaration order matters, because ordinal indexes font_name: Bold reads entry 0, Light 1,
	 * Roman 2 and Style4 3. The array therefore needs at least four entries.
	 */
	public static enum FontStyle
	{
		Bold,
	  Light,
		Roman,
		Style4
	}
	private Typeface defaultTypeface;
	private Typeface boldTypeface;
	private Typeface lightTypeface; 
	private Typeface romanTypeface;
	private Typeface style4Typeface;
	private String[] fontNames;
	Context context;
	
	/**
	 * Returns t unchanged when it is not null, and otherwise creates a Typeface from "fonts/" plus
	 * fontName. The caller's field is not assigned here, so a null field leads to a fresh load on
	 * every call.
	 */
	private Typeface loadTypeface(Typeface t,String fontName)
	{
		if(t==null)
		{
			t=Typeface.createFromAsset(context.getAssets(), "fonts/"+fontName);
		}
		return t;
	}
	
	public TypefaceProvider(Context context)
	{
		this.context=context;
		fontNames=context.getResources().getStringArray(R.array.font_name);
	}
	
	public Typeface getTypeface(FontStyle fontStyle)
	{
		Typeface typeface=null;
		
		if(fontStyle==FontStyle.Bold)
		{
			typeface=loadTypeface(boldTypeface,fontNames[fontStyle.ordinal()]);
		}
		else if(fontStyle==FontStyle.Light)
		{
			typeface=loadTypeface(lightTypeface,fontNames[fontStyle.ordinal()]);
		}
		else if(fontStyle==FontStyle.Roman)
		{
			typeface=loadTypeface(romanTypeface,fontNames[fontStyle.ordinal()]);
		}
		else if(fontStyle==FontStyle.Style4)
		{
			typeface=loadTypeface(style4Typeface,fontNames[fontStyle.ordinal()]);
		}
		else
		{
			typeface=loadTypeface(defaultTypeface,fontNames[fontStyle.ordinal()]);
		}
		return typeface;
	}
	
}
