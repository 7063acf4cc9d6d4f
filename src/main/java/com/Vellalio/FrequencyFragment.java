/*
 * Fills a fragment's frequency panel from MainActivity.frequencyInfo when its view is created.
 * onCreateView inflates the layout and then calls populateFrequency, which finds four text views
 * inside the linear_frequncy container. The title text is replaced outright. The other three keep
 * their inflated label text and get their value appended after a space. All four get the Roman
 * typeface from MainActivity.typefaceProvider.
 */
package com.Vellalio;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public class FrequencyFragment extends Fragment
{
	View rootView;
	private void populateFrequency()
	{
		
		LinearLayout linearLay=(LinearLayout) rootView.findViewById(R.id.linear_frequncy);
		TextView title=(TextView) linearLay.findViewById(R.id.title);
		TextView freq=(TextView) linearLay.findViewById(R.id.frequncy);
		TextView symbl=(TextView) linearLay.findViewById(R.id.symbl);
		TextView polarity=(TextView) linearLay.findViewById(R.id.polarity);
		
		title.setText(MainActivity.frequencyInfo.getTitle());
		// The value is appended to the current text, so the layout's label stays as a prefix: a
		// label "Freq:" and a frequency of 11766 give "Freq: 11766". This relies on each call
		// working on a freshly inflated view.
		freq.setText(freq.getText().toString()+" "+MainActivity.frequencyInfo.getFrequency());
		symbl.setText(symbl.getText().toString()+" "+MainActivity.frequencyInfo.getSymbolRate());
		polarity.setText(polarity.getText().toString()+" "+MainActivity.frequencyInfo.getPolarity());
		
		title.setTypeface(MainActivity.typefaceProvider.getTypeface(TypefaceProvider.FontStyle.Roman));
		freq.setTypeface(MainActivity.typefaceProvider.getTypeface(TypefaceProvider.FontStyle.Roman));
		symbl.setTypeface(MainActivity.typefaceProvider.getTypeface(TypefaceProvider.FontStyle.Roman));
		polarity.setTypeface(MainActivity.typefaceProvider.getTypeface(TypefaceProvider.FontStyle.Roman));	
		
	}
	
	   @Override
	   public View onCreateView(LayoutInflater inflater, ViewGroup container,
	       Bundle savedInstanceState) 
	   {	          
	      rootView = inflater.inflate(R.layout.frequncy_frag , container, false);    	      	          
          populateFrequency();
	      return rootView;
	   }        
	   
	   
}
