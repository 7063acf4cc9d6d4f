/*
 * Serves daily prayer-time tables from a SQLite file shipped in the app's assets. ensureDatabase
 * copies the asset into the app's database directory when no file exists there yet, and
 * openDatabase opens that file directly. getAllPrayerTimes uses today's day and month to query
 * five city tables. Each table gives a list of five named Category entries whose descriptions are
 * times rewritten with the digit characters of toPersianDigits. The SQLiteOpenHelper callbacks do
 * nothing, because the schema comes from the copied file.
 */
package com.Vellalio;

import android.content.Context;
import android.database.Cursor;
import android.database.CursorIndexOutOfBoundsException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.Vellalio.model.Category;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class PrayerDatabase extends SQLiteOpenHelper {

	private static String DB_NAME="bangbezh";
	private String databasePath=null;  
	private SQLiteDatabase database=null;      
	private final Context context;
	private String tag=null;
	/**
	 * Indexed by digit value: element i is the character that toLatinDigits maps back to the Latin
	 * digit i.
	 */
	static String[] persianDigits={"\u06f0","\u0661","\u0662","\u0663","\u0664","\u0665","\u0666","\u0667","\u0668","\u0669"};
	
	
	/**
	 * Kind 0 gives the day and kind 1 the month. Both pass through toLatinDigits, which drops
	 * leading zeros, so day "05" becomes "5". Kind 2 gives the four-digit year, kind 3 the short
	 * weekday name, and any other kind returns null. Formatting uses the default locale.
	 */
	public static String getDatePart(int datePartKind)
	{
		Calendar cal=Calendar.getInstance();
		String result=null;
		switch(datePartKind)
		{
		case 0:
			SimpleDateFormat dfDay=new SimpleDateFormat("dd");
			result= toLatinDigits(dfDay.format(cal.getTime()));
			break;
		case 1:
			SimpleDateFormat dfMonth=new SimpleDateFormat("MM");
			result= toLatinDigits(dfMonth.format(cal.getTime()));
			break;
		case 2:
			SimpleDateFormat dfYear=new SimpleDateFormat("yyyy");
			result= dfYear.format(cal.getTime());
			break;
		case 3:
			SimpleDateFormat dfDayOfWeek=new SimpleDateFormat("EEE");
			result= dfDayOfWeek.format(cal.getTime());
			break;
		}
		
		
		return result;
	}
	
	/**
	 * Each replace works on the result of the previous one. The replacement characters are not
	 * Latin digits, so no character is replaced twice.
	 */
	public static String toPersianDigits(String latinDigits)
	{
		return latinDigits.replace("0", "\u06f0")
			    .replace("1", "\u0661")
			    .replace("2", "\u0662")
			    .replace("3", "\u0663")
			    .replace("4", "\u0664")
			    .replace("5", "\u0665")
			    .replace("6", "\u0666")
			    .replace("7", "\u0667")
			    .replace("8", "\u0668")
			    .replace("9", "\u0669");
	}
	
	private static String toLatinDigits(String persianDigits)
	{
		// The input is parsed as an int and printed back, so "07" becomes "7". Input that
		// Integer.valueOf cannot parse throws NumberFormatException.
		int integer=Integer.valueOf(persianDigits); 		
		String number=String.valueOf(integer).trim();
		for(int i=0;i<PrayerDatabase.persianDigits.length;i++)
			number=number.replace(PrayerDatabase.persianDigits[i], String.valueOf(i));
		return number;
	}
	
    public PrayerDatabase(Context context) 
    { 	    
        super(context, DB_NAME, null, 1);        
        this.context = context;
		this.tag=PrayerDatabase.class.getName();
	    // Holds the parent directory of the helper's own database file plus a trailing slash, so
	    // the copied asset lands at the path SQLiteOpenHelper uses for DB_NAME.
	    this.databasePath=context.getDatabasePath(DB_NAME).getParent()+"/";
    }
    
    @Override
    public void onCreate(SQLiteDatabase db) 
    {    	//empty
    }
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {    	//empty
    }              
    
	private boolean databaseExists()
	{    	
	    File dbFile = new File(databasePath+DB_NAME);
	    return dbFile.exists();                        
	} 
	
	private void copyDatabaseFromAssets() throws IOException 
    {        
        InputStream is = context.getAssets().open(DB_NAME);
        String outputFileName = databasePath + DB_NAME;
        OutputStream dbOutputStream = new FileOutputStream(outputFileName);
        byte[] buffer = new byte[1024];

        int length;
        while( (length = is.read(buffer))>0)
            dbOutputStream.write(buffer, 0, length);

        dbOutputStream.flush();
        dbOutputStream.close();
        is.close();

        Log.v(tag, "database created");
    }
	
	public void ensureDatabase()
	{
		if (!databaseExists()) 
	    {
		    // Called first so the helper creates the database directory and file, which the copy
		    // below then overwrites.
		    getReadableDatabase();    	
    	    try 
    	    {
                Log.v(tag, "start creating db");
                copyDatabaseFromAssets();
            } 
    	    catch (IOException e) 
            {    	    	
                Log.v(tag, e.getMessage());
                // A failed copy is logged and rethrown as an unchecked RuntimeException wrapping
                // the IOException.
                throw new RuntimeException(e);
            }
		  } 	
	}
	public void openDatabase()
	{
		 String myPath = databasePath + DB_NAME;		 
		 // Opens a new handle only when there is none yet or the previous one was closed.
		 // Otherwise the existing handle is reused.
		 if(database==null)
		 {
			 database=SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.NO_LOCALIZED_COLLATORS|SQLiteDatabase.CREATE_IF_NECESSARY);
		 }
		 else if(!database.isOpen())
		 {
			 database=SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.NO_LOCALIZED_COLLATORS|SQLiteDatabase.CREATE_IF_NECESSARY);
		 }
	}
	
	public ArrayList<Category> queryPrayerTimes(String day,String month,String tableName)
	{
		
		openDatabase();
		// tableName goes into the SQL text, so it must be a table that exists in the file. month
		// and day are bound as parameters and must match the stored form, for example "5" rather
		// than "05".
		String sql="SELECT * FROM "+tableName+" WHERE m=? AND d=?";
		 Cursor cursor=database.rawQuery(sql,new String[]{month,day});
		 ArrayList<Category> categories= new ArrayList<>();
		 String[] names={"\u0628\u0647\u200c\u06cc\u0627\u0646\u06cc","\u0646\u06cc\u0648\u0647\u200c\u0695\u06c6","\u0639\u0647\u200c\u0633\u0631","\u0634\u06ce\u0648\u0627\u0646","\u0639\u06cc\u0634\u0627"};
		 // names[t] pairs with column columnIndexes[t]; column 2 is never read.
		 int[] columnIndexes={1,3,4,5,6};
		 try
		 {
			 // Only the first matching row is used. The list is built from the last name down to
			 // the first. With no row, the first getString throws before anything is added, and
			 // the catch fills five entries in forward order with empty descriptions.
			 cursor.moveToNext();
			 int t=names.length-1;
			 while(t>-1)
			 {
				 Category c=new Category();
				 c.setName(names[t]);
				 c.setDescription(PrayerDatabase.toPersianDigits(cursor.getString(columnIndexes[t])));
				 categories.add(c);
				 t--;
			 }
		 }
		 catch(CursorIndexOutOfBoundsException e)
		 {
			 for(int i=0;i<names.length;i++)
			 {
				 Category c=new Category();
				 c.setName(names[i]);
				 c.setDescription("");
				 categories.add(c);
			 }
		 }
		cursor.close();
		return categories;
	}
	
	public ArrayList<ArrayList<Category>> getAllPrayerTimes()
	{
		String day=getDatePart(0);
		String month=getDatePart(1);
		ArrayList<ArrayList<Category>> prayerTimes=new ArrayList<>();
		// tableOrder visits the city tables from last to first, so the result holds bang_4,
		// bang_5, bang_3, bang_1, bang_2 in that order.
		String[] cityTables={"bang_2","bang_1","bang_3","bang_5","bang_4"};
		int[] tableOrder={4,3,2,1,0};
		for(int i=0;i<cityTables.length;i++)
		{
			ArrayList<Category> categories=queryPrayerTimes(day,month,cityTables[tableOrder[i]]);
			prayerTimes.add(categories);
		}
		return prayerTimes;
	}
	
}
